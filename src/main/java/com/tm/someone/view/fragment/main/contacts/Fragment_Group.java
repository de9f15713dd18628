/*
 * Shows a paged list from URLs.GROUPLIST requested with type "1", with items passed to a
 * Fragment_Group_Adapter. initAllMembersView attaches the adapter and the refresh and load-more
 * listeners, then makes the first request. A refresh resets to page 1, and load-more advances only
 * while the last reply reported more. The response callbacks update the shared page, hasNext and
 * dataList, then switch between the list and the empty-state layout.
 */
package com.tm.someone.view.fragment.main.contacts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.someone.R;
import com.tm.someone.bean.fragment.GroupBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.fragment.Fragment_Group_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 群组列表项
 */

public class Fragment_Group extends BaseFragment {
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.attention_iv)
    RecyclerView attentionIv;
    /**
     * Empty-state layout, visible only when a successful reply leaves no items.
     */
    @BindView(R.id.invite_no_layout)
    LinearLayout invite_no_layout;
    Activity activity;
    Fragment_Group_Adapter adapter;
    /**
     * 1-based page sent with the next request; onError steps it back after a failed load-more.
     */
    private int page = 1;
    /**
     * Set from each successful reply; while false, load-more sends nothing.
     */
    private boolean hasNext = true;
    /**
     * All loaded items: replaced on page 1, appended to on later pages.
     */
    private List<GroupBean.DataBean> dataList = new ArrayList<>();
    @Override
    public int getContentViewId() {
        return R.layout.fragment_attention;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used for the layout manager and the loading dialog; the cast throws for a non-Activity
        // host.
        activity = (Activity) context;
    }
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        attentionIv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new Fragment_Group_Adapter();
        attentionIv.setAdapter(adapter);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                hasNext = true;
                loadData();
                // The indicator closes after 1000 ms, not when the reply arrives.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasNext) {
                    page++;
                    loadData();
                }
                // Runs even when no request was sent, so the load-more indicator never stays open.
                refreshFind.finishLoadMore();
            }
        });
        loadData();
    }
    private void loadData() {
        com.lzy.okgo.model.HttpParams params=new com.lzy.okgo.model.HttpParams();
        params.put("page",page);
        // Fragment_Family posts to the same URL with type "2".
        params.put("type","1");
        com.lzy.okgo.OkGo.<String>post(URLs.GROUPLIST)
                .params(params)
                .execute(new StringCallback(){

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Closes the dialog that onStart opened.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<GroupBean>>() {
                        }.getType();
                        BaseBean<GroupBean> result = GsonHelper.gson.fromJson(response.body(),type);
                        if (result.isSuccess()){
                            hasNext = result.getData().isHasNext();
                            // Example: a refresh with a 12-item page 1 shows 12 rows; page 2 with
                            // 12 more brings it to 24.
                            if (page == 1) {
                                dataList = result.getData().getData();
                            } else {
                                dataList.addAll(result.getData().getData());
                            }
                            if (dataList.size()>0){
                                invite_no_layout.setVisibility(View.GONE);
                            }else {
                                invite_no_layout.setVisibility(View.VISIBLE);
                            }
                            adapter.setData(dataList);
                        }else {
                            // A reported failure shows the server message and leaves page, hasNext
                            // and dataList as they are.
                            UIhelper.ToastMessage(result.getMsg());
                        }
                    }

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(activity);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                        // Example: a failed request for page 2 returns page to 1, so the next
                        // pull-up requests 2 again.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }
}
