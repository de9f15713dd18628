package com.tm.someone.logic.main.aActivity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.tm.someone.R;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.view.activity.login.Change_Login_Activity;
import com.tm.someone.view.fragment.main.Fragment_First;
import com.tm.someone.view.fragment.main.Fragment_Mine;
import com.tm.someone.view.fragment.main.Fragment_Msg;

/**
 * The tab shell: messages (0), home (1) and mine (2). Callers set pendingTab before starting it;
 * it is read when the screen is created and each time it is started again (singleTask). The
 * logout screens set logoutFlag and the login screens loginFlag before starting it; both are read
 * at the same times.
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
        loginFlag = 0;
        if (loggedOut()) return;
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
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (tabs[i] != null) restored.hide(tabs[i]);
        }
        restored.commitAllowingStateLoss();
        selectTab(pendingTab);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (loggedOut()) return;
        // After a login the tabs are made again, so they show the new user.
        if (loginFlag == 1) {
            loginFlag = 0;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < tabs.length; i++) {
                if (tabs[i] != null) ft.remove(tabs[i]);
                tabs[i] = null;
            }
            ft.commitAllowingStateLoss();
            current = -1;
        }
        selectTab(pendingTab);
    }

    /**
     * After a logout: blanks OkGo's common "token" header (the token preference is already blank),
     * opens the login choice as AppLoading does for a user without a token, and closes.
     */
    private boolean loggedOut() {
        if (logoutFlag != 1) return false;
        logoutFlag = 0;
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", "");
        OkGo.getInstance().addCommonHeaders(httpHeaders);
        startActivity(new Intent(this, Change_Login_Activity.class));
        finish();
        return true;
    }

    public void selectTab(int index) {
        if (index < 0 || index >= tabs.length) index = 1;
        if (index == current) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) ft.hide(tabs[current]);
        if (tabs[index] == null) {
            tabs[index] = index == 0 ? Fragment_Msg.newInstance("main")
                    : index == 1 ? Fragment_First.newInstance("main") : Fragment_Mine.newInstance("main");
            ft.add(R.id.main_content, tabs[index], "tab" + index);
        } else {
            ft.show(tabs[index]);
        }
        ft.commitAllowingStateLoss();
        for (int i = 0; i < tabViews.length; i++) tabViews[i].setSelected(i == index);
        current = index;
    }
}
