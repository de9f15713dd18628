/*
 * Keeps its own copy of the joined providers, which setRows replaces in full. Each bind loads the
 * avatar with Glide, writes the nickname and shows the voice button only for a non-blank voice
 * path. A tap on that button forwards the path to OnPlayListener, which handles playback.
 */
package com.tm.someone.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.someone.R;
import com.tm.someone.bean.activity.SocketBean;
import com.tm.someone.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The providers who joined a lightning invite. A row with a voice intro shows a voice button,
 * whose tap hands the clip's address to the listener to play.
 */
public class Call_okami_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SocketBean.RowsBean> rows = new ArrayList<>();
    OnPlayListener listener;

    public void setRows(List<SocketBean.RowsBean> rows) {
        this.rows.clear();
        this.rows.addAll(rows);
        notifyDataSetChanged();
    }

    public void setListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public interface OnPlayListener {
        void playAudio(String path);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Call_okami_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.call_okami_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Call_okami_AdapterHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public class Call_okami_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_iv)
        ImageView headIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.voice_tv)
        TextView voiceTv;

        public Call_okami_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(int position) {
            // Loading on every bind makes a recycled row replace the previous provider's avatar.
            Glide.with(itemView.getContext()).load(rows.get(position).getHeader_img()).into(headIv);
            nameTv.setText(rows.get(position).getNick_name());
            // Visibility is set both ways on every bind, because a recycled row may have shown a
            // provider who had a voice intro.
            voiceTv.setVisibility(CommonUtils.isBlankString(rows.get(position).getVoice()) ? View.GONE : View.VISIBLE);
            // The click listener is attached even when the button is hidden; a GONE view receives
            // no taps.
            voiceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path is read when tapped, from the position captured at bind; the
                    // listener must be set before any tap.
                    listener.playAudio(rows.get(position).getVoice());
                }
            });
        }
    }
}
