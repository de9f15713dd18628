/*
 * Room user-management screen. initData sets the title and reads the room id, room type and power
 * level from the launching intent, then builds six tab titles. setupTabs pairs those titles, in
 * order, with six fragments created from the same intent values, and hands both to the
 * SlidingTabLayout and ViewPager. The left title icon and the hardware back key both close the
 * screen.
 */
package com.tm.someone.view.activity.home;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.tm.someone.R;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.widget.CustomViewPager;
import com.tm.someone.view.fragment.main.usermanagement.Fragment_Banned;
import com.tm.someone.view.fragment.main.usermanagement.Fragment_Online;
import com.tm.someone.view.fragment.main.usermanagement.Fragment_Reward;
import com.tm.someone.view.fragment.main.usermanagement.Fragment_Shutup;
import com.tm.someone.view.fragment.main.usermanagement.Frament_Log;
import com.tm.someone.view.fragment.main.usermanagement.Framgent_Manage;

import java.util.ArrayList;
import java.util.List;

/**
 * disc: 用户管理
 */

public class User_Management_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.manage_tl)
    SlidingTabLayout manageTl;
    @BindView(R.id.manage_vp)
    CustomViewPager manageVp;

    /**
     * Filled from intent extras in initData before setupTabs passes them to the fragments.
     */
    private String roomId;
    private int roomType;
    private int power;
    /**
     * Title order must match the fragment order in setupTabs, because tab i labels fragment i.
     */
    private List<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int addContentView() {
        return R.layout.activity_user_management;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("用户管理");
        roomId = getIntent().getStringExtra("room_id");
        // When the extras are absent, roomType falls back to 1 and power to -1, and the fragments
        // receive those values.
        roomType = getIntent().getIntExtra("roomType",1);
        power = getIntent().getIntExtra("power", -1);
        tabTitles.add("在线");
        tabTitles.add("打赏");
        tabTitles.add("管理员");
        tabTitles.add("封禁");
        tabTitles.add("日志");
        tabTitles.add("禁言");
        setupTabs();
    }

    private void setupTabs() {
        // The titles are copied into a fresh list before conversion, so the array passed to the
        // tab layout is separate from tabTitles.
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < tabTitles.size(); i++) {
            list.add(tabTitles.get(i));
        }
        String[] mTitle = toArray(list);
        // Fragments are added in the same order as the titles. For example, index 0 "在线" is
        // Fragment_Online and index 5 "禁言" is Fragment_Shutup.
        fragments.add(Fragment_Online.newInstance(roomId, power,roomType));
        fragments.add(Fragment_Reward.newInstance(roomId));
        fragments.add(Framgent_Manage.newInstance(roomId, power,roomType));
        fragments.add(Fragment_Banned.newInstance(roomId,roomType));
        fragments.add(Frament_Log.newInstance(roomId));
        fragments.add(Fragment_Shutup.newInstance(roomId,roomType));
        // The activity is passed so the tab layout can page the fragment list. Titles and
        // fragments must stay equal in length.
        manageTl.setViewPager(manageVp, mTitle, this, fragments);
    }

    /**
     * Builds an array of exactly list.size() entries in list order. Six titles give a six-element
     * array, and an empty list gives an empty array.
     */
    public static String[] toArray(List<String> list) {
        String[] mTitle = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            mTitle[i] = list.get(i);
        }
        return mTitle;
    }

    /**
     * The binding attaches only the left title icon to this method, so the id check passes only
     * for that view.
     */
    @OnClick
    public void onViewClicked(View view) {
        if (view.getId() == R.id.activity_title_include_left_iv)
            finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and returns true, so the default back handling is
        // skipped. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
