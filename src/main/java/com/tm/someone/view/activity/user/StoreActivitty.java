/*
 * Shows a two-page screen titled 我的装扮, where a TabLayout labels and switches a ViewPager holding
 * two HeadwearFragment pages, 头饰 and 坐骑. initData sets the title and calls setupTabs. setupTabs
 * fills the pager, links the tabs to it and sets their text. It then recolours the selection
 * indicator and, on a later UI message, shrinks each tab to its text width with fixed side
 * margins. Both styling steps read private members of the support TabLayout through reflection. A
 * failure there is printed and leaves that step's default look in place.
 */
package com.tm.someone.view.activity.user;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tm.someone.R;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.view.adapter.MyPagerAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 我的装扮
 */

public class StoreActivitty extends BaseActivity {


    /**
     * The left icon is the back button handled in onViewClicked, and the centre text shows the
     * screen title.
     */
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    /**
     * TabLayout whose tabs are linked to contactsViewpager in setupTabs; the reflection helpers
     * below also read its internal child views.
     */
    @BindView(R.id.contacts_tabHost)
    TabLayout contactsTabHost;
    @BindView(R.id.contacts_viewpager)
    ViewPager contactsViewpager;

    @Override
    public int addContentView() {
        // The layout must contain every id bound by the fields above, because each binding is
        // required and a missing view fails at startup.
        return R.layout.storeactivitty;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("我的装扮");
        setupTabs();
    }
    /**
     * The pages are built and given to the adapter first, because setupWithViewPager takes its tab
     * count from the adapter set just before it.
     */
    private void setupTabs() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // 添加头饰fragment
        fragments.add(HeadwearFragment.newInstance("头饰"));
        // 添加坐骑fragment
        fragments.add(HeadwearFragment.newInstance("坐骑"));

        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        // A limit equal to the page count (2) keeps both fragments alive while the other page
        // shows, so swiping does not recreate them.
        contactsViewpager.setOffscreenPageLimit(fragments.size());
        contactsViewpager.setAdapter(pagerAdapter);
        // 创建tab（只需要两个tab）
        contactsTabHost.addTab(contactsTabHost.newTab());
        contactsTabHost.addTab(contactsTabHost.newTab());
        contactsTabHost.setupWithViewPager(contactsViewpager);
        // 获取两个tab并设置文本
        contactsTabHost.getTabAt(0).setText("头饰");
        contactsTabHost.getTabAt(1).setText("坐骑");

        tintTabIndicator(contactsTabHost);
        // Deferred so that the tab views exist and have layout params when the width pass reads
        // them.
        contactsTabHost.post(new Runnable() {
            @Override
            public void run() {
                adjustTabWidths(contactsTabHost);
            }
        });
    }

    /**
     * Fetches the private mTabStrip object from the support TabLayout and invokes its
     * setSelectedIndicatorColor with the colour parsed from the hex string. Any failure, such as a
     * renamed field or method, is caught and printed, and the default indicator colour stays.
     */
    private void tintTabIndicator(TabLayout tabLayout) {
        try {
            Field tabStripField = TabLayout.class.getDeclaredField("mTabStrip");
            tabStripField.setAccessible(true);
            Object tabStrip = tabStripField.get(tabLayout);
            Method setColorMethod = tabStrip.getClass()
                    .getDeclaredMethod("setSelectedIndicatorColor", int.class);
            setColorMethod.setAccessible(true);
            setColorMethod.invoke(tabStrip, Color.parseColor("#FdF07a"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts again, so the work runs on a later UI message than its caller's. The first child of
     * the TabLayout is cast to the LinearLayout strip that holds one view per tab.
     */
    public void adjustTabWidths(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    // Converts 60 dp with the system display metrics; at density 3.0 this is 180
                    // px, used as each tab's left and right margin.
                    int paddingPx = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 60,
                            Resources.getSystem().getDisplayMetrics());

                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        // Reads each tab view's private mTextView. A missing field throws
                        // NoSuchFieldException, which is caught below and stops the loop for the
                        // remaining tabs.
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        // Set before measuring, so the width reflects the 15sp size.
                        mTextView.setTextSize(15); // set text size to 15sp

                        // Remove default padding
                        tabView.setPadding(0, 0, 0, 0); // Ensure no default padding is applied

                        // Zero specs mean UNSPECIFIED for width and height, so the measured width
                        // is the text's natural width at the new size.
                        mTextView.measure(0, 0);
                        int width = mTextView.getMeasuredWidth();
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Example: a 90 px label with 180 px margins takes 90 + 2 × 180 = 450 px
                        // of the strip.
                        params.width = width; // The tab width is now exactly the width of the text
                        params.leftMargin = paddingPx;
                        params.rightMargin = paddingPx;
                        // Setting the params again requests a new layout so the changed width and
                        // margins take effect.
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only the back icon is registered, and it closes the screen.
     */
    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.activity_title_include_left_iv) {
            finish();
        }
    }
}
