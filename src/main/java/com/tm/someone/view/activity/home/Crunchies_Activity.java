/*
 * Shows two tabbed ranking pages for a room. Each page is a Crunchies_Fragment created with its
 * tab title and the room id from the intent extra "room_id". initData reads the room id first,
 * then fills tabTitles and calls setupTabs. setupTabs builds one fragment per title in the same
 * order and hands the titles and fragments to the SlidingTabLayout together with the pager. The
 * back icon and the hardware back key both finish the activity.
 */
package com.tm.someone.view.activity.home;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tm.someone.R;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.widget.CustomViewPager;
import com.tm.someone.view.fragment.main.chatchild.Crunchies_Fragment;

import java.util.ArrayList;
import java.util.List;

public class Crunchies_Activity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.chat_room_tl)
    SlidingTabLayout chatRoomTl;
    @BindView(R.id.chat_room_layout)
    RelativeLayout chatRoomLayout;
    @BindView(R.id.line_v)
    View lineV;
    @BindView(R.id.crun_vp)
    CustomViewPager crunVp;
    private String roomId;

    /**
     * Titles and fragments are matched by index, so both lists must have the same size and order
     * when passed to setViewPager.
     */
    private List<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments=new ArrayList<>();


    @Override
    public int addContentView() {
        return R.layout.crunchies_activity;
    }

    @Override
    public void initData() {
        // Read before setupTabs, because each fragment receives roomId when it is created.
        roomId=getIntent().getStringExtra("room_id");
        darkImmerseFontColor();
        tabTitles.add("钻石榜");
        tabTitles.add("魅力榜");
        setupTabs();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setupTabs() {
        List<String> tabList = new ArrayList<>();
        for (int i = 0; i <tabTitles.size(); i++) {
            tabList.add(tabTitles.get(i));
        }
        // setViewPager takes the titles as an array, one entry per fragment.
        String[] tabs = toStringArray(tabList);//这里是对应的标题
        for (int i = 0; i < tabTitles.size(); i++) {
            if (i == 0) {
                // Both branches create the fragment the same way, from the title at index i and
                // roomId.
                fragments.add(Crunchies_Fragment.newInstance(tabTitles.get(i) ,roomId));
            } else {
                fragments.add(Crunchies_Fragment.newInstance(tabTitles.get(i) ,roomId));
            }
        }
        // This overload of setViewPager builds the pager's adapter from the given fragment list,
        // using this activity as the host.
        chatRoomTl.setViewPager(crunVp, tabs, this, fragments);
        chatRoomTl.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        crunVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and finishes the activity directly; any other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Copies the list element by element into an array of the same length; an empty list gives an
     * empty array.
     */
    public static String[] toStringArray(List<String> _ar) {
        String[] str = new String[_ar.size()];
        for (int i = 0; i < _ar.size(); i++) {
            str[i] = _ar.get(i);
        }
        return str;
    }

}
