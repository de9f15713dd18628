/*
 * Pages through a list of ready-made views. A view is added to the pager container when its page
 * is created and removed when the page is destroyed. Because instantiateItem returns the view
 * itself as the page key, isViewFromObject only needs an identity check.
 */
package com.tm.someone.view.adapter.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BigViewAdapter extends PagerAdapter {

    private List<View> views = null;
    public BigViewAdapter(List<View> views) {
        this.views = views;
    }
    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }
}
