/*
 * Plays one video with a standard controller. initData reads the video and thumbnail URLs from a
 * nested "video" bundle extra and builds a looping player config. It then loads the thumbnail into
 * the controller and starts playback. onDestroy pauses the player if it is playing and releases
 * it.
 */
package com.tm.someone.view.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.tm.someone.R;
import com.tm.someone.common.base.BaseActivity;

public class VideoPlay_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.video_player)
    IjkVideoView videoPlayer;
    /**
     * Both URLs stay null when the intent has no "video" extra.
     */
    private String videoUrl, thumbUrl;
    private StandardVideoController controller;
    private PlayerConfig playerConfig;

    @Override
    public int addContentView() {
        return R.layout.videoplay_activity;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        // The extra is itself a Bundle. Its "video" key holds the stream URL and "video_img" holds
        // the thumbnail URL.
        if (getIntent().hasExtra("video")) {
            Bundle bundle = getIntent().getBundleExtra("video");
            videoUrl = bundle.getString("video");
            thumbUrl = bundle.getString("video_img");
        }
        activityTitleIncludeCenterTv.setText("视频");
        controller = new StandardVideoController(this);
        // With setLooping, playback restarts when the video ends.
        playerConfig = new PlayerConfig.Builder()
                .setLooping()
                .build();
        // The thumbnail goes into the controller's thumb view. White is shown while it loads and
        // if loading fails.
        Glide.with(this).applyDefaultRequestOptions(new RequestOptions().placeholder(android.R.color.white).error(android.R.color.white)).load(thumbUrl).into(controller.getThumb());
        // Config, URL, title and controller are all set before start(), which begins playback.
        videoPlayer.setPlayerConfig(playerConfig);
        videoPlayer.setUrl(videoUrl);
        videoPlayer.setTitle("");
        videoPlayer.setVideoController(controller);
        videoPlayer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is paused only if it is currently playing. release() then runs in every case,
        // so player resources are freed on destroy.
        if (videoPlayer != null) {
            if (videoPlayer.isPlaying()) {
                videoPlayer.pause();
            }
            videoPlayer.release();
        }
    }


    @OnClick(R.id.activity_title_include_left_iv)
    public void onViewClicked(View view) {
        // The id check closes the screen only for the left title icon.
        if (view.getId() == R.id.activity_title_include_left_iv)
            finish();
    }
}
