package com.tm.someone.logic.main.aActivity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.tm.someone.R;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.view.fragment.main.Fragment_First;
import com.tm.someone.view.fragment.main.Fragment_Mine;
import com.tm.someone.view.fragment.main.Fragment_Msg;

/**
 * The tab shell: messages (0), home (1) and mine (2). Callers set pendingTab before starting it;
 * it is read when the screen is created and each time it is started again (singleTask).
 */
public class MainActivity extends BaseActivity {
    public static int pendingTab = 1;
    public static int loginFlag;
    public static int logoutFlag;
    public static boolean getMicPopVisible;

    private final Fragment[] tabs = new Fragment[3];
    private TextView[] tabViews;
    private int current = -1;

    @Override
    public int addContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        tabViews = new TextView[]{findViewById(R.id.main_tab_msg), findViewById(R.id.main_tab_first),
                findViewById(R.id.main_tab_mine)};
        for (int i = 0; i < tabViews.length; i++) {
            final int index = i;
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        selectTab(pendingTab);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(pendingTab);
    }

    public void selectTab(int index) {
        if (index < 0 || index >= tabs.length) index = 1;
        if (index == current) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) ft.hide(tabs[current]);
        if (tabs[index] == null) {
            tabs[index] = index == 0 ? Fragment_Msg.newInstance("main")
                    : index == 1 ? Fragment_First.newInstance("main") : Fragment_Mine.newInstance("main");
            ft.add(R.id.main_content, tabs[index]);
        } else {
            ft.show(tabs[index]);
        }
        ft.commitAllowingStateLoss();
        for (int i = 0; i < tabViews.length; i++) tabViews[i].setSelected(i == index);
        current = index;
    }
}
