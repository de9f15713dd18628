/*
 * Shows banner images, one ImgsBean per row, loaded with Glide. Tapping an image opens
 * WebViewActivity with the item's title and URL when the URL is not blank, and otherwise opens the
 * image viewer with the whole list. The list given to the constructor is kept as the same object,
 * so the caller's changes to it show here, and changes made here show to the caller.
 */
package com.tm.someone.view.adapter.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.library.banner.BannerLayout;
import com.tm.someone.R;
import com.tm.someone.bean.login.ImgsBean;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.home.Big_Image_Activity;
import com.tm.someone.view.activity.home.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class WebBannerAdapter extends RecyclerView.Adapter {

    private List<ImgsBean> items;
    private Context context;
    private BannerLayout.OnBannerItemClickListener listener;

    public WebBannerAdapter(Context context, List<ImgsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((BannerImageHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    public BannerImageHolder createImageHolder(ViewGroup parent, int viewType) {
        BannerImageHolder holder = new BannerImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item, parent, false));
        return holder;
    }

    public void bindImage(BannerImageHolder holder, final int position) {
        if (items != null && !items.isEmpty()) {
            // getItemCount equals the list size, so position is already below the size and the
            // modulo leaves it unchanged; for example, position 2 of 3 items stays 2. The isEmpty
            // check keeps the modulo from dividing by zero.
            int realPosition = position % items.size();

            String img = items.get(realPosition).getImg();

            ImageView image = holder.image;

            Glide.with(context).load(img).into(image);

            // Each bind replaces the previous click listener. The listener reads items when
            // tapped, so it sees the list as it is then, not as it was at bind time.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtils.isBlankString(items.get(position).getUrl())) {
                        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("title", items.get(position).getTitle()).putExtra("url", items.get(position).getUrl()));
                    } else {
                        // No link: open the image viewer with the tapped image marked by bid 1
                        ArrayList<ImgsBean> contents = new ArrayList<>();
                            // The bids are written into the shared ImgsBean objects, so the marks
                            // stay on the items after the viewer opens; tapping position 1 of 3
                            // sets bids -1, 1, -1.
                            for (int k = 0; k < items.size(); k++) {
                                if (position == k) {
                                    items.get(k).setBid(1);
                                } else {
                                    items.get(k).setBid(-1);
                                }
                                contents.add(items.get(k));
                        }
                        context.startActivity(new Intent(context, Big_Image_Activity.class).putExtra("ImgsBean", contents));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, which matches bindImage drawing nothing for a null or empty
        // list.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    class BannerImageHolder extends RecyclerView.ViewHolder {
        ImageView image;

        BannerImageHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
        }
    }
}
