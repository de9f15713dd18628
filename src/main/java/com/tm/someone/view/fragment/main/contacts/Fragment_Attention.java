/*
 * Lists the accounts the user follows, page by page, in a single-column list with an empty-state
 * view. initAllMembersView wires the list, the adapter, pull-to-refresh and load-more, then
 * fetches page 1. The shared page and hasNext fields drive loadFollowList: refresh resets page to
 * 1, and load-more increments it while hasNext is true. Each request captures page, so its reply
 * can tell whether it is still current. A successful reply replaces the list (page 1) or extends
 * it (later pages), then passes it to the adapter. A network error steps page back.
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
 * 我关注的人
 */
public class Fragment_Attention extends BaseFragment {
    @BindView(R.id.attention_iv)
    RecyclerView attentionIv;
    /**
     * Shown when the merged list is empty, hidden otherwise.
     */
    @BindView(R.id.invite_no_layout)
    LinearLayout invite_no_layout;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    Activity activity;
    /**
     * 1-based number of the last page requested. hasNext comes from the server's most recent
     * successful reply and gates load-more.
     */
    private int page = 1;
    private boolean hasNext = true;

    /**
     * Holds all pages loaded so far. A page-1 reply replaces it with the server's list.
     */
    private List<FrendBean.DataBean> dataList = new ArrayList<>();
    Fragment_Attention_Adapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        attentionIv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new Fragment_Attention_Adapter();
        attentionIv.setAdapter(adapter);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting before the request makes the reply count as page 1, so it replaces the
                // list instead of appending to it.
                page = 1;
                hasNext = true;
                loadFollowList();
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // When hasNext is false, page is not advanced and no request is sent. The
                // indicator is closed either way.
                if (hasNext) {
                    page++;
                    loadFollowList();
                }
                // Closes the indicator at once, not when the reply arrives.
                refreshFind.finishLoadMore();
            }
        });
        loadFollowList();
    }

    private void loadFollowList() {
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        params.put("page", page);
        // Snapshot of the requested page. Example: load-more sets page to 3, then a refresh sets
        // it to 1 before the reply. requestPage 3 > page 1, so the late reply is dropped and does
        // not append to the fresh list.
        final int requestPage = page;
        com.lzy.okgo.OkGo.<String>post(URLs.FOLLOW_LIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is closed before the stale check, so a dropped reply still
                        // hides it.
                        UIhelper.stopLoadingDialog();
                        if (requestPage > page) {
                            return;
                        }
                        Type type = new TypeToken<BaseBean<FrendBean>>() {
                        }.getType();
                        BaseBean<FrendBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            hasNext = bean.getData().isHasNext();
                            // Page 1 takes the server's list object itself; later pages are
                            // appended to that object.
                            if (requestPage == 1) {
                                dataList = bean.getData().getData();
                            } else {
                                dataList.addAll(bean.getData().getData());
                            }
                            // After unbind the view is null: the data is still merged into
                            // dataList, but no view is touched.
                            if (invite_no_layout == null) {
                                return;
                            }
                            if (dataList.size() <= 0) {
                                invite_no_layout.setVisibility(View.VISIBLE);
                            } else {
                                invite_no_layout.setVisibility(View.GONE);
                            }
                            adapter.setDataList(dataList);
                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        // Opens one loading dialog per request, using the attached activity.
                        UIhelper.showLoadingDialog(activity);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                        // Example: load-more set page to 4 and the request fails while page is
                        // still 4, so page goes back to 3 and the next load-more asks for 4 again.
                        // A reply that parses but is not successful leaves page unchanged.
                        if (requestPage == page && page > 1) {
                            page--;
                        }
                    }
                });
    }




    @Override
    public int getContentViewId() {
        // The layout must contain attention_iv, invite_no_layout and refresh_find.
        return R.layout.fragment_attention;
    }
}
