/*
 * Guild-ID screen: it sets the title and shows an ID edit field and a submit button. Its fields
 * are filled by a generated binding before `initData` reads them. Only the back arrow has a click
 * handler, and it closes the screen.
 */
package com.tm.someone.view.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tm.someone.R;
import com.tm.someone.common.base.BaseActivity;

public class Conference_Activity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.id_edt)
    EditText idEdt;
    @BindView(R.id.submit_tv)
    TextView submitTv;

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("工会ID");
    }

    @Override
    public int addContentView() {
        return R.layout.activity_conference;
    }

    /**
     * Registers just the back arrow; `submit_tv` has no handler here and the text in `idEdt` is
     * never read.
     */
    @OnClick(R.id.activity_title_include_left_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }
}
