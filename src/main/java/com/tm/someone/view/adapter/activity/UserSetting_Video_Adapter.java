/*
 * Shows a user's videos in a RecyclerView, one looping IjkVideoView player per row. setVideos
 * replaces the adapter's own list and redraws every row. onCreateViewHolder inflates each row, and
 * ButterKnife fills backPlayPlayer from it. On each bind, the holder builds a fresh controller and
 * looping config and attaches them to the player. Tapping the thumbnail forwards the play URL, the
 * pid as text and the row position to the registered OnVideoClickListener.
 */
package com.tm.someone.view.adapter.activity;

import com.bumptech.glide.Glide;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.tm.someone.R;
import com.tm.someone.bean.login.SettingUserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserSetting_Video_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Owned by the adapter and never replaced, only cleared and refilled, so a caller's list is
     * never kept by reference.
     */
    private List<SettingUserInfo.VodBean> videos=new ArrayList<>();
    OnVideoClickListener listener;

    public void setListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter until
     * setVideos is called again; a null argument makes addAll throw.
     */
    public void setVideos(List<SettingUserInfo.VodBean> videos) {
        this.videos.clear();
        this.videos.addAll(videos);
        notifyDataSetChanged();
        
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserSetting_Video_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.usersetting_video_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns this holder type, whatever
        // viewType is.
        UserSetting_Video_AdapterHolder userSetting_gift_adapterHolder = (UserSetting_Video_AdapterHolder) holder;
        userSetting_gift_adapterHolder.bind(videos.get(position),position);

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class UserSetting_Video_AdapterHolder extends RecyclerView.ViewHolder {
        private StandardVideoController videoController;

        @BindView(R.id.back_play_player)
        IjkVideoView backPlayPlayer;

        private PlayerConfig playerConfig;

        public UserSetting_Video_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind, including recycled rows, so each call replaces the previous
         * controller and config with new ones rather than reusing them.
         */
        void bind(SettingUserInfo.VodBean vod_bean, int position) {


            DisplayMetrics dm = itemView.getResources().getDisplayMetrics();
            int mScreenWidth = dm.widthPixels;

            videoController = new StandardVideoController(itemView.getContext());
            playerConfig = new PlayerConfig.Builder()
                    .setLooping()
                    .build();


            // White is used both while loading and on failure, so a row never shows a previous
            // row's recycled thumbnail in the meantime.
            RequestOptions options = new RequestOptions()
                    .placeholder(android.R.color.white)
                    .error(android.R.color.white);

            // Loads the video's play URL into the controller's thumbnail image, so Glide decodes a
            // preview image from that URL.
            com.bumptech.glide.Glide.with(itemView.getContext())
                    .applyDefaultRequestOptions(options)
                    .load(vod_bean.getPlay_url())
                    .into(videoController.getThumb());


            backPlayPlayer.setPlayerConfig(playerConfig);


            backPlayPlayer.setUrl(vod_bean.getPlay_url());
            backPlayPlayer.setTitle("");
            backPlayPlayer.setVideoController(videoController);


            // listener must have been set through setListener before a thumbnail is tapped,
            // because onClick calls it directly.
            videoController.getThumb().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The pid is turned into text by string concatenation, so 42 becomes "42".
                    listener.onVideoClick(vod_bean.getPlay_url(),vod_bean.getPid()+"",position);

                }
            });



        }

    }

    public interface OnVideoClickListener {
        void onVideoClick(String vodUrl, String vid, int position);
    }
}
