/*
 * Shows the luck ranking in a pull-to-refresh list. initAllMembersView wires the header to
 * loadData, sets up the adapter and sends the first request. loadData posts cid 2 to RANKLIST,
 * parses the body as BaseBean<LuckBean> and hands the inner list to LuckList_Adapter. The adapter
 * field is shared between setup and the asynchronous callback, and it is set before the first
 * loadData call.
 */
package com.tm.someone.view.fragment.main.startshowchild;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.someone.R;
import com.tm.someone.bean.activity.LuckBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.activity.LuckList_Adapter;

import java.lang.reflect.Type;

/**
 * 手气榜: the treasure-box winnings, the list LuckList_Activity shows (RANKLIST cid 2).
 * One request gives the whole list; pull to refresh asks again, load more asks nothing.
 */
public class Fragment_LuckList extends BaseFragment {

    @BindView(R.id.luck_rv)
    RecyclerView luckRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    Activity activity;
    LuckList_Adapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_lucklist;
    }

    /**
     * Stores from under the key "from" in the fragment's arguments, which survive the fragment
     * being recreated.
     */
    public static Fragment_LuckList newInstance(String from) {
        Fragment_LuckList my = new Fragment_LuckList();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        my.setArguments(bundle);
        return my;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity, and any other Context throws
        // ClassCastException here. The layout manager later uses activity as its context.
        activity = (Activity) context;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
                // The header closes 1000 ms after the request is sent, whether or not the response
                // has arrived by then.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Without this call the footer would stay in its loading state after a pull.
                refreshFind.finishLoadMore();
            }
        });

        adapter = new LuckList_Adapter();
        luckRv.setLayoutManager(new LinearLayoutManager(activity));
        luckRv.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        HttpParams params = new HttpParams();
        // The cid picks this ranking on the shared RANKLIST endpoint, which the sibling fragments
        // call with 1 and 3.
        params.put("cid", "2");

        OkGo.<String>post(URLs.RANKLIST)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds a LuckBean inside BaseBean rather than a map.
                        Type type = new TypeToken<BaseBean<LuckBean>>() {
                        }.getType();
                        BaseBean<LuckBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            // The whole list is replaced on every success.
                            adapter.setItems(bean.getData().getData());
                        } else {
                            // On failure the server message is shown and the current list stays.
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }
                });
    }
}
