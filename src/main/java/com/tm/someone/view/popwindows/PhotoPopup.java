/*
 * Shows an image URL full screen in a zoomable photo view inside a popup anchored to the bottom of
 * a parent view. The left title icon closes the popup. The right title icon only notifies the
 * listener and leaves the popup open, so the caller decides whether to dismiss it. Glide loads the
 * image after the popup is already displayed.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.tm.someone.R;

public class PhotoPopup extends PopupWindow {

    ImageView leftIv;
    ImageView rightIv;
    RelativeLayout zpLayout;
    PhotoView photoView;


    public PhotoPopup(Context context, View parent, String imageUrl) {
        super(context);
        initView(context, parent, imageUrl);
    }

    OnRightClickListener listener;

    public void setListener(OnRightClickListener listener) {
        this.listener = listener;
    }


    /**
     * imageUrl is passed straight to Glide; the popup is shown before loading starts, so the photo
     * view can stay empty until the load completes.
     */
    void initView(Context context, View parent, final String imageUrl) {
        View view = View.inflate(context, R.layout.popwindows_change_userinfo_head, null);
        ButterKnife.bind(this, view);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        leftIv = (ImageView) view.findViewById(R.id.activity_title_include_left_iv);
        rightIv = (ImageView) view.findViewById(R.id.activity_title_include_right_iv);
        zpLayout = (RelativeLayout) view.findViewById(R.id.zp_layout);
        photoView = (PhotoView) view.findViewById(R.id.phone_v);
        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the left icon, this does not dismiss; it requires setListener to have
                // been called first.
                listener.onRightClick();
            }
        });

        // enable() turns on touch zooming in the photo view, and FIT_CENTER makes the unzoomed
        // image fit inside it.
        photoView.enable();
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        //设置最大缩放倍数
        photoView.setMaxScale(2.5f);
        Glide.with(context).load(imageUrl).into(photoView);
    }

    public interface OnRightClickListener {
        void onRightClick();
    }
}
