/*
 * Shows two fragment pages under a tab bar, first the order-taking records and then the invitation
 * records. setupTabs builds the pager adapter, links the TabLayout to the ViewPager and sets the
 * tab labels. It then changes the tab styling by reflection: the indicator colour is changed at
 * once, and tab widths and margins are adjusted after layout. setTabIndicatorColor catches any
 * Exception. adjustTabSpacing catches only missing-field and access errors, so in both cases a
 * failed lookup leaves the default look.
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
import com.tm.someone.view.fragment.main.usermanagement.Fragment_Invite_Receiving;
import com.tm.someone.view.fragment.main.usermanagement.Fragment_Invite_Record;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class Invite_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.contacts_tabHost)
    TabLayout contactsTabHost;
    @BindView(R.id.contacts_viewpager)
    ViewPager contactsViewpager;

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("邀约");
        setupTabs();
    }

    private void setupTabs() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(Fragment_Invite_Receiving.newInstance("接单记录"));
        fragments.add(Fragment_Invite_Record.newInstance("邀约记录"));
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        myPagerAdapter.setFragments(fragments);
        // The limit equals the page count, which is 2, so both fragments stay in memory while the
        // user switches tabs.
        contactsViewpager.setOffscreenPageLimit(fragments.size());
        contactsViewpager.setAdapter(myPagerAdapter);
        // setupWithViewPager rebuilds the tabs from the pager's pages, so the two tabs that
        // getTabAt reaches are the ones it creates.
        contactsTabHost.addTab(contactsTabHost.newTab());
        contactsTabHost.addTab(contactsTabHost.newTab());
        contactsTabHost.setupWithViewPager(contactsViewpager);
        // Assumes exactly two pages. The text set here replaces any title the pager adapter
        // supplies.
        contactsTabHost.getTabAt(0).setText("接单记录");
        contactsTabHost.getTabAt(1).setText("邀约记录");
        setTabIndicatorColor(contactsTabHost);
        // Posted so the tabs are measured after the first layout. adjustTabSpacing posts again, so
        // the resizing runs one message-queue pass later still.
        contactsTabHost.post(new Runnable() {
            @Override
            public void run() {
                adjustTabSpacing(contactsTabHost);
            }
        });
    }

    // Recolors the selected-tab indicator through the TabLayout's private tab strip
    private void setTabIndicatorColor( TabLayout tabLayout) {
        try {
            // Reads the TabLayout's private tab strip field. If the field is absent, the catch
            // prints the error and the indicator keeps its default colour.
            Field tabStripField = TabLayout.class.getDeclaredField("mTabStrip");
            tabStripField.setAccessible(true);
            Object tabStrip = tabStripField.get(tabLayout);
            Method setSelectedIndicatorColorMethod = tabStrip.getClass().getDeclaredMethod("setSelectedIndicatorColor", int.class);
            setSelectedIndicatorColorMethod.setAccessible(true);
            // The colour comes from a hex string, so it does not depend on the theme.
            setSelectedIndicatorColorMethod.invoke(tabStrip, Color.parseColor("#FdF07a"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sizes each tab to its text width and spaces the tabs 60dp apart
    public void adjustTabSpacing(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The TabLayout's first child is taken as the LinearLayout that holds one view
                    // per tab.
                    LinearLayout llTab = (LinearLayout) tabLayout.getChildAt(0);
                    // 60dp is converted with the system display metrics. At density 2.0 this gives
                    // 120 px on each side of every tab, so two adjacent tabs end up 240 px apart.
                    int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, Resources.getSystem().getDisplayMetrics());
                    for (int i = 0; i < llTab.getChildCount(); i++) {
                        View child = llTab.getChildAt(i);
                        Field mTextViewField = child.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(child);
                        // Size 15 is in sp. It is set before measuring, so the width
                        // matches the new size.
                        mTextView.setTextSize(15);
                        child.setPadding(0, 0, 0, 0);
                        // Both measure specs are 0, meaning unspecified, so the measured width is
                        // the label's natural single-line width.
                        mTextView.measure(0,0);
                        int width  = mTextView.getMeasuredWidth();
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        // The tab becomes exactly as wide as its text, because its padding was set
                        // to zero just above.
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        child.setLayoutParams(params);
                        // Forces a redraw so the new size and margins show without waiting for
                        // another change.
                        child.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int addContentView() {
        return R.layout.activity_invite;
    }

    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
        }

    }
}
