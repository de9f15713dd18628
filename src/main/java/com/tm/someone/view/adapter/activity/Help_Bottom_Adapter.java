/*
 * Lists help entries built from HeleBean objects. Each row shows a title, a content text and an
 * image, and a tap opens Help_Detail_Activity. The holder's three views are filled by
 * ButterKnife.bind in the holder constructor, through the matching view binding class. setHelpList
 * copies in the given entries and redraws every row.
 */
package com.tm.someone.view.adapter.activity;

import android.content.Intent;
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
import com.tm.someone.bean.activity.HeleBean;
import com.tm.someone.view.activity.user.Help_Detail_Activity;

import java.util.ArrayList;
import java.util.List;

public class Help_Bottom_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HeleBean> helpList = new ArrayList<>();


    /**
     * Clears and refills the adapter's own list, so later changes to the caller's list are not
     * seen until the next call.
     */
    public void setHelpList(List<HeleBean> helpList) {
        this.helpList.clear();
        this.helpList.addAll(helpList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Help_Bottom_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.help_bottom_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
(       (Help_Bottom_AdapterHolder) holder).bind(helpList.get(position));
    }

    @Override
    public int getItemCount() {
        return helpList.size();
    }


    public class Help_Bottom_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.help_b_iv)
        ImageView helpBIv;
        @BindView(R.id.help_title_tv)
        TextView helpTitleTv;
        @BindView(R.id.help_content_iv)
        TextView helpContentIv;

        public Help_Bottom_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(HeleBean bean) {
            helpTitleTv.setText(bean.getTitle());
            helpContentIv.setText(bean.getContent());
            // The image field is parsed as an integer, and Glide loads an Integer as a resource
            // id. A value that is not numeric throws NumberFormatException during bind.
            Glide.with(itemView.getContext()).load(Integer.valueOf(bean.getImage())).into(helpBIv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No extras are passed, so the detail screen is the same whichever entry was
                    // tapped.
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), Help_Detail_Activity.class));
                }
            });
        }
    }
}
