/*
 * Shows the fans list page by page, POSTing the current page to URLs.FOLLOW_FANS and feeding the
 * accumulated results to a Fragment_Attention_Adapter. initAllMembersView sets up the RecyclerView
 * and the refresh and load-more listeners, then makes the first request. Pull-to-refresh restarts
 * at page 1, and load-more asks for the next page while the server reports more. The callbacks
 * rebuild or extend dataList and switch between the list and the empty-state layout. page, hasNext
 * and dataList are the state shared between the listeners and the asynchronous callbacks.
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
import com.tm.someone.bean.fragment.FrendBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.fragment.Fragment_Attention_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取粉丝列表数据
 */

public class Fragment_Fans extends BaseFragment {
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.attention_iv)
    RecyclerView attentionIv;
    /**
     * Empty-state layout, visible only when a successful reply leaves dataList empty.
     */
    @BindView(R.id.invite_no_layout)
    LinearLayout invite_no_layout;
    Activity activity;
    Fragment_Attention_Adapter adapter;
    /**
     * Current 1-based page; decremented again when a load-more request fails, so the same page is
     * retried on the next pull-up.
     */
    private int page = 1;
    /**
     * Mirrors the server's hasNext flag from the last successful reply and gates load-more.
     */
    private boolean hasNext = true;
    /**
     * Holds every item loaded so far: replaced by the parsed list on page 1, extended on later
     * pages.
     */
    private List<FrendBean.DataBean> dataList = new ArrayList<>();
    @Override
    public int getContentViewId() {
        return R.layout.fragment_attention;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for the layout manager and the loading dialog; a host that is not an Activity
        // makes this cast throw.
        activity = (Activity) context;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        attentionIv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new Fragment_Attention_Adapter();
        attentionIv.setAdapter(adapter);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                hasNext = true;
                loadData();
                // Closes the refresh indicator after 1000 ms regardless of when the reply comes
                // back.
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
                // Called even when no request is made, so a pull-up past the last page just closes
                // the indicator.
                refreshFind.finishLoadMore();
            }
        });
        loadData();
    }

    private void loadData() {
        com.lzy.okgo.model.HttpParams params=new com.lzy.okgo.model.HttpParams();
        // No other parameter is sent; the page alone selects the slice of the fans list.
        params.put("page",page);
        com.lzy.okgo.OkGo.<String>post(URLs.FOLLOW_FANS)
                .params(params)
                .execute(new StringCallback(){

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Ends the dialog that onStart opened for this request.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<FrendBean>>() {
                        }.getType();
                        BaseBean<FrendBean> result = GsonHelper.gson.fromJson(response.body(),type);
                        if (result.isSuccess()){
                            hasNext = result.getData().isHasNext();
                            // A page-1 reply discards earlier items. Example: after a refresh,
                            // page 1 with 15 items shows 15; a later page 2 with 15 more shows 30.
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
                            adapter.setDataList(dataList);
                        }else {
                            // A reported failure shows the server message, steps a load-more page
                            // back and leaves the list unchanged.
                            if (page > 1) {
                                page--;
                            }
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
                        // Example: if the request for page 2 fails, page returns to 1, and the
                        // next pull-up requests 2 again; the list is unchanged.
                        if (page > 1) {
                            page--;
                        }
                        UIhelper.stopLoadingDialog();
                    }

                });
    }
}
