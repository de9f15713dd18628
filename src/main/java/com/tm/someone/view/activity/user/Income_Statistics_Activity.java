/*
 * Shows an income statistics screen with a vertical list driven by Income_Statistics_Adapter and a
 * back icon that closes the activity. initData only attaches the adapter. The title, wallet icon
 * and total-price views are bound, but this class never writes to them.
 */
package com.tm.someone.view.activity.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tm.someone.R;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.view.adapter.activity.Income_Statistics_Adapter;

public class Income_Statistics_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.income_rv)
    RecyclerView incomeRv;
    @BindView(R.id.wallet_iv)
    ImageView walletIv;
    @BindView(R.id.all_price_tv)
    TextView allPriceTv;
    @BindView(R.id.income_layout)
    RelativeLayout incomeLayout;

    Income_Statistics_Adapter adapter;

    @Override
    public int addContentView() {
        return R.layout.activity_income_statistics;
    }

    @Override
    public void initData() {
        // Sets the status bar text to the dark style before the list is set up.
        darkImmerseFontColor();
        incomeRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Income_Statistics_Adapter();
        incomeRv.setAdapter(adapter);
    }

    /**
     * Only the back icon is routed here. Because it is the sole case, the missing break has no
     * effect.
     */
    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
        }

    }
}
