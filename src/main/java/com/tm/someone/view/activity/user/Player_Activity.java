/*
 * Runs a full-screen video player screen. initData reads a url from the launching Intent and plays
 * it in an IjkVideoView with a standard controller and a looping config, starting at once. The
 * close button finishes the screen, and onDestroy pauses and releases the player.
 */
package com.tm.someone.view.activity.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.tm.someone.R;
import com.tm.someone.common.base.BaseActivity;

public class Player_Activity extends BaseActivity {


    @BindView(R.id.play_player)
    IjkVideoView playPlayer;
    @BindView(R.id.close_iv)
    ImageView closeIv;


    private StandardVideoController videoController;
    private String url;
    private String id;
    private PlayerConfig playerConfig;

    @Override
    public int addContentView() {
        return R.layout.activity_player;
    }

    @Override
    public void initData() {
        // Extras are read without defaults; the url serves both as the video source and as the
        // thumbnail image source.
        url = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");

        videoController = new StandardVideoController(this);
        playerConfig = new PlayerConfig.Builder()
                .setLooping()
                .build();
        RequestOptions options = new RequestOptions()
                .placeholder(android.R.color.white)
                .error(android.R.color.white);
        // The thumb shows plain white while Glide loads and also if the load fails.
        Glide.with(this).applyDefaultRequestOptions(options).load(url).into(videoController.getThumb());
        // Config, url, title and controller are all set before start(), which begins playback
        // using them.
        playPlayer.setPlayerConfig(playerConfig);
        playPlayer.setUrl(url);
        playPlayer.setTitle("");
        playPlayer.setVideoController(videoController);
        playPlayer.start();
    }

    @Override
    protected void onDestroy() {
        // Playback is paused and the player released before the base class's onDestroy runs.
        if (playPlayer != null) {
            playPlayer.pause();
            playPlayer.release();
        }
        super.onDestroy();
    }

    @OnClick({ R.id.close_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
        }
    }
}
