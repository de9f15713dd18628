/*
 * Shows a screen with a fixed title over a pull-to-refresh list, and the back icon closes it.
 * Refresh and load-more gestures are only acknowledged and fetch nothing. initData uses the
 * @BindView fields directly, so it needs them bound before it runs.
 */
package com.tm.someone.view.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.someone.R;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.view.adapter.activity.Accept_Offer_Adapter;

public class Accept_Offer_Activity extends BaseActivity {


    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.accept_rv)
    RecyclerView acceptRv;
    Accept_Offer_Adapter adapter;
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;

    @Override
    public int addContentView() {
        return R.layout.activity_accept_offer;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("对方信息");
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(1000) ends the refresh animation after a 1000 ms delay. Nothing is
                // reloaded, so the list stays as it was.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more is closed at once, so paging never adds rows.
                refreshFind.finishLoadMore();
            }
        });
        adapter = new Accept_Offer_Adapter();
        // A RecyclerView with no layout manager shows no rows, so a vertical LinearLayoutManager
        // is set here.
        acceptRv.setLayoutManager(new LinearLayoutManager(this));
        acceptRv.setAdapter(adapter);
    }

    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        // Only the left title icon is registered, so any other id falls through the switch and
        // does nothing.
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }

}
