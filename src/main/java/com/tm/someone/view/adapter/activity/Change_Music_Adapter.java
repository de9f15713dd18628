/*
 * Shows each song by name next to a button whose label comes from music_state. setData swaps in a
 * fresh copy of the list and redraws. A button tap passes the row position and the song's state to
 * OnMusicActionListener, which chooses the action.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tm.someone.R;
import com.tm.someone.bean.MusicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Songs with one action button each. The button reports the song's music_state as the action:
 * 0 (not on the device) asks for a download, 1 (downloaded) picks the song.
 */
public class Change_Music_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MusicBean.DataBean> songs = new ArrayList<>();
    OnMusicActionListener listener;

    public void setData(List<MusicBean.DataBean> songs) {
        // A new list is built instead of refilling the old one, so the caller's list is neither
        // kept nor changed.
        this.songs = new ArrayList<>(songs);
        notifyDataSetChanged();
    }

    public void setOnMusicActionListener(OnMusicActionListener listener) {
        this.listener = listener;
    }

    public interface OnMusicActionListener {
        void onAction(int position, int action);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Change_Music_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.change_music_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Change_Music_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public class Change_Music_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.song_name_tv)
        TextView songNameTv;
        @BindView(R.id.action_tv)
        TextView actionTv;

        public Change_Music_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(int position) {
            // Appending "" makes a null song name show as the text null.
            songNameTv.setText(songs.get(position).getSong_name() + "");
            // Only state 1 shows 使用 (use); 0 and every other value show 下载 (download).
            actionTv.setText(songs.get(position).getMusic_state() == 1 ? "使用" : "下载");
            actionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The raw state is read when tapped, not when bound, so a value other than 0
                    // or 1 also reaches the listener.
                    listener.onAction(position, songs.get(position).getMusic_state());
                }
            });
        }
    }
}
