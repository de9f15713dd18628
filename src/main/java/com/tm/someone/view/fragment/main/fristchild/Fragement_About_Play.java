/*
 * Shows a four-column grid of categories, loaded once from the category endpoint with type "2".
 * initAllMembersView sets up the grid and adapter, turns off both pull-to-refresh and load-more,
 * and calls loadCategories. The refresh listener that would reload is still attached but cannot
 * fire while refresh is disabled. loadCategories hands a successful reply to the adapter and shows
 * the grid, or toasts the server message.
 */
package com.tm.someone.view.fragment.main.fristchild;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.tm.someone.bean.home.CateBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.fragment.Fragement_About_Adapter;

import java.lang.reflect.Type;

public class Fragement_About_Play extends BaseFragment {
    Activity activity;
    @BindView(R.id.about_play_rv)
    RecyclerView aboutPlayRv;
    Fragement_About_Adapter adapter;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    /**
     * Stores param1 in the arguments bundle under the key "from" before the fragment is attached.
     */
    public static Fragement_About_Play newInstance(String param1) {
        Fragement_About_Play fragment = new Fragement_About_Play();
        Bundle args = new Bundle();
        args.putString("from", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Four cells per row; no span lookup is set, so every item takes one cell.
        final GridLayoutManager manager = new GridLayoutManager(activity, 4);
        aboutPlayRv.setLayoutManager(manager);
        adapter = new Fragement_About_Adapter();
        aboutPlayRv.setAdapter(adapter);
        // Both gestures are disabled, so the listeners below run only if something enables them
        // again.
        refreshFind.setEnableLoadMore(false);
        refreshFind.setEnableRefresh(false);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadCategories();
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshFind.finishLoadMore();
            }
        });
        loadCategories();
    }

    private void loadCategories() {
        HttpParams params = new HttpParams();
        // Type "2" is sent as a string; the same value is given to the adapter as its list type
        // after a successful reply.
        params.put("type", "2");
        OkGo.<String>post(URLs.CATE).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<CateBean>() {
                }.getType();
                CateBean res = GsonHelper.gson.fromJson(response.body(), type);
                // The reply can arrive after the view is destroyed and the binding has nulled this
                // field; returning here keeps the adapter and views from being touched then.
                if (aboutPlayRv == null) {
                    return;
                }
                // A code of 1 means success; any other code shows the server's message and leaves
                // the grid as it was.
                if (res.getCode() == 1) {
                    aboutPlayRv.setVisibility(View.VISIBLE);
                    adapter.setDataList(res.getData());
                    adapter.setListType("2");
                } else {
                    UIhelper.ToastMessage(res.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragement_about_play;
    }
}
