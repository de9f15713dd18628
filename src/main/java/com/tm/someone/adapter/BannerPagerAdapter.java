/*
 * Builds one card per photo. Each card loads the image with Glide and sends taps to onItemClick,
 * which subclasses such as BannerCardAdapter can override to open a link instead.
 */
package com.tm.someone.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.crazysunj.cardslideview.CardHandler;
import com.tm.someone.R;
import com.tm.someone.bean.login.ImgsBean;
import com.tm.someone.view.activity.home.Big_Image_Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Card pages of a user's photos. Tapping one opens the full image viewer on that photo: the
 * viewer starts at the image whose bid is 1, so the tapped one gets 1 and the others -1.
 */
public class BannerPagerAdapter implements CardHandler<ImgsBean> {
    protected final List<ImgsBean> items;

    public BannerPagerAdapter(List<ImgsBean> items) {
        this.items = items;
    }

    @Override
    public View onBind(final Context context, final ImgsBean data, final int position) {
        // Inflated without a parent; the card view that receives the returned view attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(data.getImg()).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(context, data, position);
            }
        });
        return view;
    }

    /**
     * position must be a valid index into items, since it selects the photo to mark.
     */
    protected void onItemClick(Context context, ImgsBean data, int position) {
        ArrayList<ImgsBean> contents = new ArrayList<>();
        for (int k = 0; k < items.size(); k++) {
            // The marks are written onto the shared items, so each tap overwrites the last. With
            // three photos, tapping position 1 leaves bids -1, 1, -1.
            items.get(k).setBid(k == position ? 1 : -1);
            contents.add(items.get(k));
        }
        // An ArrayList is built because the Intent's putExtra takes it as a Serializable.
        context.startActivity(new Intent(context, Big_Image_Activity.class).putExtra("ImgsBean", contents));
    }
}
