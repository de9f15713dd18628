/*
 * Appointment-cancel screen: it sets the title, then shows a vertical list backed by
 * CancleSubscribeAdapter above an edit field, a counter text and a confirm button. Fields are
 * filled by CancleSubscribeActivity_ViewBinding before `initData` uses them. Only the back arrow
 * has a click handler, and it closes the screen.
 */
package com.tm.someone.view.activity.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tm.someone.R;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.view.adapter.activity.CancleSubscribeAdapter;

public class CancleSubscribeActivity  extends BaseActivity{
    /**
     * Created in `initData` with no arguments; nothing in this class supplies it with data.
     */
    CancleSubscribeAdapter cancelSubscribeAdapter;
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.cancle_rv)
    RecyclerView cancleRv;
    @BindView(R.id.cancle_edt)
    EditText cancleEdt;
    @BindView(R.id.edt_num_tv)
    TextView edtNumTv;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("取消预约");
        // The layout manager is set before the adapter; without one the RecyclerView lays out no
        // items.
        cancleRv.setLayoutManager(new LinearLayoutManager(this));
        cancelSubscribeAdapter = new CancleSubscribeAdapter();
        cancleRv.setAdapter(cancelSubscribeAdapter);
    }

    @Override
    public int addContentView() {
        return R.layout.activity_canclesubscribe;
    }
    /**
     * Only the back arrow is registered, so taps on `confirm_tv` reach no handler here and the
     * edit text is never read.
     */
    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }
}
