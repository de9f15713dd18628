/*
 * Shows a four-column grid of category items fetched from the server. initAllMembersView sets up
 * the grid and the adapter, turns off both pull gestures, and then calls loadCateList once.
 * loadCateList posts type "1" to URLs.CATE and parses the reply into a CateBean. On code 1 it
 * gives the items to the adapter and sets the adapter type to "1"; on any other code it shows the
 * server message as a toast. While refresh stays disabled, a pull does not trigger the refresh
 * listener.
 */
package com.tm.someone.view.fragment.main.chatchild;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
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
import com.tm.someone.view.adapter.fragment.Fragment_Warm_Adapter;

import java.lang.reflect.Type;

public class Fragment_Warm extends BaseFragment {

    @BindView(R.id.about_play_rv)
    RecyclerView aboutPlayRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    /**
     * Set in onAttach; the grid layout manager uses it as its context.
     */
    Activity activity;
    Fragment_Warm_Adapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Stores the argument under the key "from"; nothing in this class reads it back.
     */
    public static Fragment_Warm newInstance(String username) {
        Fragment_Warm startFragment = new Fragment_Warm();
        Bundle args = new Bundle();
        args.putString("from", username);
        startFragment.setArguments(args);
        return startFragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        // Span count 4, so items fill rows of four cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        aboutPlayRv.setLayoutManager(gridLayoutManager);
        adapter = new Fragment_Warm_Adapter();
        aboutPlayRv.setAdapter(adapter);
        // Both gestures are turned off, but the listeners below stay attached.
        refreshFind.setEnableLoadMore(false);
        refreshFind.setEnableRefresh(false);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadCateList();
                // Ends the refresh animation after 1000 ms whether or not the request has
                // returned.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Only closes the indicator; this grid has no paging.
                refreshFind.finishLoadMore();
            }
        });
        loadCateList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadCateList() {

        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        // The same "1" is passed to adapter.setType on success.
        params.put("type", "1");
        com.lzy.okgo.OkGo.<String>post(URLs.CATE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        Type type = new TypeToken<CateBean>() {
                        }.getType();
                        // The reply is parsed even when the view is already gone; the check below
                        // only protects the views.
                        CateBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        // The binding sets aboutPlayRv to null on unbind, so a reply that arrives
                        // after the view is destroyed is dropped here before any view is touched.
                        if (aboutPlayRv == null) {
                            return;
                        }
                        // Code 1 means success; any other code shows the server message and leaves
                        // the grid as it was.
                        if (bean.getCode() == 1) {
                            aboutPlayRv.setVisibility(View.VISIBLE);
                            adapter.setItems(bean.getData());
                            adapter.setType("1");
                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Defers to the default handling only, so a failed request shows nothing
                        // and the grid keeps its earlier contents.
                        super.onError(response);
                    }
                });
    }


    @Override
    public int getContentViewId() {
        // The layout must contain about_play_rv and refresh_find for the binding to succeed.
        return R.layout.fragement_about_play;
    }

}
