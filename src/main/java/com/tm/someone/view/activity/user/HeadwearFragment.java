/*
 * A fragment that shows a three-column grid inside a SmartRefreshLayout and tracks a page number
 * through its refresh and load-more listeners. A refresh sets refreshed and resets page to 1.
 * Load-more, which is disabled in setup, increments page only after a refresh has run. Neither
 * listener requests data or passes anything to the adapter, and the autoRefresh at the end of
 * setup fires the refresh listener once.
 */
package com.tm.someone.view.activity.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.someone.R;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.view.adapter.fragment.HeadwearAdapter;

public class HeadwearFragment extends BaseFragment {


    @BindView(R.id.invite_rv)
    RecyclerView inviteRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    HeadwearAdapter adapter;
    /**
     * Page counter that starts at 1 and is set back to 1 by every refresh.
     */
    private int page = 1;
 /**
  * Set by the first refresh and never cleared, so page can advance only once a refresh has
  * happened.
  */
 private boolean refreshed;
    Activity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; the stored reference is the context for
        // the grid's layout manager.
        hostActivity = (Activity) context;
    }

    @Override
    public int getContentViewId() {
        return R.layout.headwearfragment;
    }

    /**
     * Stores the given value under the key "from" in the arguments Bundle before the fragment is
     * returned.
     */
    public static HeadwearFragment newInstance(String from) {
        HeadwearFragment orderSuccessFragment = new HeadwearFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        orderSuccessFragment.setArguments(bundle);
        return orderSuccessFragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                refreshed = true;
                page = 1;
                refreshFind.finishRefresh(1000);
            }
        });
        // With load-more switched off, the listener below is not triggered by scrolling to the
        // bottom.
        refreshFind.setEnableLoadMore(false);
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (refreshed){
                    page++;
                }
                refreshFind.finishLoadMore();
            }
        });
        adapter = new HeadwearAdapter();
        // Three columns per row, so for example seven items take three rows.
        inviteRv.setLayoutManager(new GridLayoutManager(hostActivity,3));
        inviteRv.setAdapter(adapter);
        refreshFind.autoRefresh();
    }

    @Override public void onDestroyView() {

        super.onDestroyView();
    }
}
