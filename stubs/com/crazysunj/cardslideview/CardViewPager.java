// Stands in for CardSlideView's com.crazysunj.cardslideview.CardViewPager (not served by any registry):
// a ViewPager showing one card per data item, in plain form.
package com.crazysunj.cardslideview;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CardViewPager extends ViewPager {
    private int count;

    public CardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
    }

    /** The cards are plain views made by the handler, so the fragment manager is not needed here. */
    public <T> void bind(FragmentManager fm, final CardHandler<T> handler, final List<T> data) {
        count = data.size();
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View card = handler.onBind(container.getContext(), data.get(position), position);
                container.addView(card);
                return card;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
    }

    /** How off-centre cards fade and shrink in card mode; the app shows plain pages only (notifyUI(1)). */
    public void setCardTransformer(float minAlpha, float minScale) {
    }

    /** mode 1: plain full pages, which a ViewPager shows as it is. */
    public void notifyUI(int mode) {
    }

    public void setCardPadding(float padding) {
        setPadding((int) padding, getPaddingTop(), (int) padding, getPaddingBottom());
    }

    public void setCardMargin(float margin) {
        setPageMargin((int) margin);
    }

    public int getCurrentIndex() {
        return getCurrentItem();
    }

    /** Past the last card it wraps round to the first. */
    public void setCurrentIndex(int index) {
        setCurrentItem(count == 0 ? 0 : index % count);
    }
}
