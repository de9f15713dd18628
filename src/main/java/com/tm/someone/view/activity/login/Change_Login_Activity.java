/*
 * Entry screen that offers either login or registration. Each button first checks for a network
 * connection and, when offline, shows a toast and stays on this screen. Otherwise login opens
 * Login_Activity, and registration opens Change_Sex_Activity, where sign-up begins by choosing a
 * sex. This screen is not finished, so Back returns to it.
 */
package com.tm.someone.view.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.tm.someone.R;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.utils.CommonUtils;

public class Change_Login_Activity extends BaseActivity {

    @Override
    public int addContentView() {
        return R.layout.changelogin_activity;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
    }

    @OnClick({R.id.login_tv, R.id.register_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_tv:
                if(!CommonUtils.isNetworkAvailable(Change_Login_Activity.this)){
                    Toast.makeText(this,"请打开网络链接",Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(Change_Login_Activity.this,Login_Activity.class));
                break;
            case R.id.register_tv:
                // Registration applies the same network check as login before moving on.
                if(!CommonUtils.isNetworkAvailable(Change_Login_Activity.this)){
                    Toast.makeText(this,"请打开网络链接",Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(Change_Login_Activity.this, Change_Sex_Activity.class));
                break;
        }
    }
}
