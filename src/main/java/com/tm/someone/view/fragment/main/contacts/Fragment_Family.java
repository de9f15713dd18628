/*
 * Shows a paged list fetched by POSTing to URLs.GROUPLIST with type "2", inside a pull-to-refresh
 * layout that wraps a RecyclerView. initAllMembersView attaches the adapter and the refresh and
 * load-more listeners, then issues the first request. Every request goes through loadData, which
 * sends the current page. The listeners and the response callbacks share page, hasNext and
 * dataList: a refresh resets them to the first page, load-more advances page only while hasNext is
 * true, and a successful reply either replaces or extends dataList and toggles the empty-state
 * layout.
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
import com.tm.someone.bean.fragment.RoomListBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.fragment.Fragment_Family_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取家族列表数据
 */

public class Fragment_Family extends BaseFragment{
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.attention_iv)
    RecyclerView attentionIv;
    /**
     * Empty-state view, shown only when the accumulated list has no items after a successful
     * reply.
     */
    @BindView(R.id.invite_no_layout)
    LinearLayout invite_no_layout;
    Fragment_Family_Adapter adapter;
    Activity activity;
    /**
     * 1-based page number sent with each request; the callbacks step it back after a failed
     * load-more so that page is asked for again.
     */
    private int page = 1;
    /**
     * Taken from the last successful reply; while it is false, load-more only closes its
     * indicator.
     */
    private boolean hasNext = true;
    /**
     * Items from page 1 up to the current page: a page-1 reply replaces this reference with the
     * parsed list, and later pages are appended to that same list.
     */
    private List<RoomListBean.DataBean> dataList = new ArrayList<>();
    @Override
    public int getContentViewId() {
        return R.layout.fragment_attention;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the layout manager and the loading dialog; the cast throws ClassCastException
        // if the host context is not an Activity.
        activity = (Activity) context;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        adapter = new Fragment_Family_Adapter();
        attentionIv.setLayoutManager(new LinearLayoutManager(activity));
        attentionIv.setAdapter(adapter);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                hasNext = true;
                loadData();
                // The refresh indicator closes after a fixed 1000 ms delay, whether or not the
                // response has arrived.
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
                // Runs in both branches, so with hasNext false the indicator closes at once and no
                // request is sent.
                refreshFind.finishLoadMore();
            }
        });
        loadData();
    }

    private void loadData() {
        com.lzy.okgo.model.HttpParams params=new com.lzy.okgo.model.HttpParams();
        params.put("page",page);
        // Fragment_Group posts to the same URL with type "1"; this list sends "2".
        params.put("type","2");
        com.lzy.okgo.OkGo.<String>post(URLs.GROUPLIST)
                .params(params)
                .execute(new StringCallback(){
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Closes the dialog that onStart opened, before the body is parsed.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<RoomListBean>>() {
                        }.getType();
                        BaseBean<RoomListBean> result = GsonHelper.gson.fromJson(response.body(),type);
                        if (result.isSuccess()){
                            hasNext = result.getData().isHasNext();
                            // Example: after a refresh page is 1, so a 20-item reply becomes the
                            // whole list; a following load-more with page 2 appends its items,
                            // giving 40.
                            if (page == 1) {
                                dataList = result.getData().getData();
                            } else {
                                dataList.addAll(result.getData().getData());
                            }
                            if (dataList.size()>0){
                                invite_no_layout.setVisibility(View.GONE);
                            }else {
                                if (invite_no_layout!=null) {
                                    invite_no_layout.setVisibility(View.VISIBLE);
                                }
                            }
                            adapter.setItems(dataList);
                        }else {
                            // On failure, dataList and hasNext keep their previous values, and a
                            // load-more page is stepped back so it is requested again.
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
                        UIhelper.stopLoadingDialog();
                        // A failed request leaves dataList and hasNext untouched; if page 3 fails,
                        // page drops to 2, so the next pull-up asks for 3 again.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }
}
