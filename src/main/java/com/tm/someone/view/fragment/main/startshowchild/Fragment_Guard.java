/*
 * Shows one list from the PROTECTLIST endpoint, always requested with size 30 and no page
 * parameter. The list loads once the views are set up and again on every pull-to-refresh. Each
 * successful reply replaces dataList and hands it to the adapter, and a failure code shows the
 * server's message as a toast. Load-more sends nothing and only closes its footer, so the list
 * never holds more than one reply.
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
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.someone.R;
import com.tm.someone.bean.fragment.Guard_ListBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.fragment.Fragment_Guard_Adapter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @ Describe 守护榜
 */

public class Fragment_Guard extends BaseFragment {


    @BindView(R.id.guard_rv)
    RecyclerView guardRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    Activity activity;
    Fragment_Guard_Adapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_guard;
    }


    public static Fragment_Guard newInstance(String from) {
        Fragment_Guard my = new Fragment_Guard();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        my.setArguments(bundle);
        return my;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }


    /**
     * Holds the list from the last successful reply; it is replaced, never extended.
     */
    private List<Guard_ListBean.DataBean> dataList;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Reloads the whole list. The header closes after 1000 ms whether or not the reply
                // has arrived.
                loadData();

                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // No further pages are fetched here, so the footer closes without any request.
                refreshFind.finishLoadMore();

            }
        });

        adapter = new Fragment_Guard_Adapter();
        guardRv.setLayoutManager(new LinearLayoutManager(activity));
        guardRv.setAdapter(adapter);
        // The first load runs as soon as the adapter is attached.
        loadData();
    }

    private void loadData() {
        HttpParams params = new HttpParams();
        // A fixed size of 30 and no page field, so every request sends the same parameters.
        params.put("size", 30);

        OkGo.<String>post(URLs.PROTECTLIST) // api接口
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Guard_ListBean>>() {
                        }.getType();
                        BaseBean<Guard_ListBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        // On success the reply's list becomes dataList and goes to the adapter in
                        // one step.
                        if (bean.isSuccess()) {
                            dataList = bean.getData().getData();
                            adapter.setData(dataList);
                        } else {

                            UIhelper.ToastMessage(bean.getMsg());
                        }


                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);


                    }

                    // Errors go only to the base callback, so the list keeps its previous content.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }

                });
    }


}
