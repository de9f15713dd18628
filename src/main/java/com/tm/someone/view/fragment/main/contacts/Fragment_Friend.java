/*
 * Shows the friend list page by page, POSTing the current page to URLs.FRENDI_LIST and passing the
 * accumulated items to a Fragment_Attention_Adapter. initAllMembersView prepares the RecyclerView
 * and the refresh and load-more listeners, then sends the first request. Refresh goes back to page
 * 1, and load-more moves on one page only while the last reply said more exist. Responses arrive
 * in StringCallback methods that update the shared page, hasNext and dataList, then refresh the
 * adapter and the empty-state layout.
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
 * 获取好友列表数据
 */

public class Fragment_Friend extends BaseFragment {
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.attention_iv)
    RecyclerView attentionIv;
    /**
     * Empty-state layout; shown only when a successful reply leaves no items.
     */
    @BindView(R.id.invite_no_layout)
    LinearLayout invite_no_layout;
    Activity activity;
    Fragment_Attention_Adapter adapter;
    /**
     * 1-based page requested next; stepped back by the callbacks when a load-more fails so that
     * page is retried.
     */
    private int page = 1;
    /**
     * Copied from each successful reply; while false, pulling up sends no request.
     */
    private boolean hasNext = true;
    /**
     * Accumulated items: a page-1 reply swaps in the parsed list, and later pages are appended to
     * it.
     */
    private List<FrendBean.DataBean> dataList = new ArrayList<>();
    @Override
    public int getContentViewId() {
        return R.layout.fragment_attention;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used for the layout manager and the loading dialog; the cast throws if the host context
        // is not an Activity.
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
                // The refresh indicator is dismissed 1000 ms later, independent of the request
                // outcome.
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
                // Always closes the load-more indicator, including when hasNext stopped the
                // request.
                refreshFind.finishLoadMore();
            }
        });
        loadData();
    }
    private void loadData() {
        com.lzy.okgo.model.HttpParams params=new com.lzy.okgo.model.HttpParams();
        // Only the page number is sent with this request.
        params.put("page",page);
        com.lzy.okgo.OkGo.<String>post(URLs.FRENDI_LIST)
                .params(params)
                .execute(new StringCallback(){

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Hides the loading dialog opened in onStart before parsing the body.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<FrendBean>>() {
                        }.getType();
                        BaseBean<FrendBean> result = GsonHelper.gson.fromJson(response.body(),type);
                        if (result.isSuccess()){
                            hasNext = result.getData().isHasNext();
                            // Example: a refresh with a 10-item first page shows 10 rows; a
                            // load-more for page 2 with 10 more shows 20.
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
                            // On failure a message is shown and a load-more page is stepped back.
                            // The list and hasNext stay as they were.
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
                        // Example: a failed request for page 4 puts page back to 3, so the next
                        // pull-up asks for 4 again; dataList and hasNext stay as they were.
                        if (page > 1) {
                            page--;
                        }
                        UIhelper.stopLoadingDialog();
                    }

                });
    }
}
