/*
 * Shows an about screen whose title is set in initData, with a version label read through
 * CommonUtils and placed after a "V". Its only handled click is the back icon in the title bar,
 * which closes the activity.
 */
package com.tm.someone.view.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tm.someone.R;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.utils.CommonUtils;

public class About_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.v_tv)
    TextView v_tv;

    @Override
    public int addContentView() {
        return R.layout.activity_about;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("关于我们");
        // Prefixes the version name with "V", so a version name of 2.1.0 is shown as V2.1.0.
        v_tv.setText("V"+CommonUtils.getVersionName(this));
    }

    @OnClick(R.id.activity_title_include_left_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }

}
