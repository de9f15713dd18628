// Stands in for dkplayer's com.dueeeke.videoplayer.player.IjkVideoView (not served by any registry):
// a video view on Android's MediaPlayer and a SurfaceView, with the controller laid over it.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;

import java.io.IOException;

public class IjkVideoView extends FrameLayout implements SurfaceHolder.Callback {
    private final SurfaceView surface;
    private SurfaceHolder holder;
    private MediaPlayer player;
    private boolean prepared;
    private PlayerConfig config;
    private String url;
    private StandardVideoController controller;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayerConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        setContentDescription(title);
    }

    public void setVideoController(StandardVideoController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap here only plays or pauses; the library's StandardVideoController shows or
                // hides its control bar on a tap instead.
                if (isPlaying()) pause(); else start();
            }
        });
    }

    /** Prepares the url and plays it once ready; after pause() it resumes. */
    public void start() {
        if (player != null) {
            if (prepared) player.start();
            return;
        }
        player = new MediaPlayer();
        player.setLooping(config != null && config.looping);
        if (holder != null) player.setDisplay(holder);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
                if (controller != null) controller.getThumb().setVisibility(GONE);
            }
        });
        try {
            player.setDataSource(getContext(), Uri.parse(url));
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e("IjkVideoView", "cannot play " + url, e);
            release();
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void pause() {
        if (isPlaying()) player.pause();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
            prepared = false;
        }
        if (controller != null) controller.getThumb().setVisibility(VISIBLE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        if (player != null) player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
        if (player != null) player.setDisplay(null);
    }
}
