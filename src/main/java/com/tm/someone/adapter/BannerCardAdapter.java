package com.tm.someone.adapter;

import android.content.Context;
import android.content.Intent;

import com.tm.someone.bean.login.ImgsBean;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.home.WebViewActivity;

import java.util.List;

/**
 * The home page's banner cards. A banner with a link opens it in WebViewActivity; one without
 * opens the image viewer like a photo page.
 */
public class BannerCardAdapter extends BannerPagerAdapter {

    public BannerCardAdapter(List<ImgsBean> items) {
        super(items);
    }

    @Override
    protected void onItemClick(Context context, ImgsBean data, int position) {
        if (CommonUtils.isBlankString(data.getUrl())) {
            super.onItemClick(context, data, position);
        } else {
            context.startActivity(new Intent(context, WebViewActivity.class)
                    .putExtra("title", data.getTitle()).putExtra("url", data.getUrl()));
        }
    }
}
