/*
 * Lists blocked users page by page, with an empty-state view, and lets the user unblock one from a
 * row. loadBlackList posts the current page to URLs.BLACKLIST and captures that page, so a reply
 * can be dropped once a refresh or reset has moved page lower. Successful replies replace the list
 * on page 1 and append on later pages; both a non-successful reply and a network error step page
 * back. removeFromBlacklist posts the row's id to URLs.REMOVER. When the server reports success,
 * it resets to page 1 and reloads the whole list.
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
import com.tm.someone.bean.fragment.BlackBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.fragment.Fragment_Blacklist_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单
 */
public class Fragment_Blacklist extends BaseFragment {
    /**
     * Uses the same ids as the follow list, because getContentViewId returns the same layout,
     * R.layout.fragment_attention.
     */
    @BindView(R.id.attention_iv)
    RecyclerView attentionIv;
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
     * Holds all pages loaded so far. A page-1 reply replaces it with the server's list object.
     */
    private List<BlackBean.DataBean> dataList = new ArrayList<>();
    Fragment_Blacklist_Adapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        attentionIv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new Fragment_Blacklist_Adapter();
        attentionIv.setAdapter(adapter);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The reset makes the reply count as page 1, so it replaces the list.
                page = 1;
                hasNext = true;
                loadBlackList();
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // When hasNext is false, nothing is requested, but the indicator still closes
                // right away.
                if (hasNext) {
                    page++;
                    loadBlackList();
                }
                refreshFind.finishLoadMore();
            }
        });
        // The adapter passes the row's id through this listener. It is set right after the adapter
        // is created, before any data is loaded.
        adapter.setListener(new Fragment_Blacklist_Adapter.OnRemoveListener() {
            @Override
            public void onRemove(String id) {
                removeFromBlacklist(id);
            }
        });
        loadBlackList();
    }

    private void loadBlackList() {
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        params.put("page", page);
        // Example: page 3 is in flight when an unblock resets page to 1. requestedPage 3 > page 1,
        // so that reply is dropped.
        final int requestedPage = page;
        com.lzy.okgo.OkGo.<String>post(URLs.BLACKLIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Closed before the stale check, so a dropped reply still hides the
                        // dialog.
                        UIhelper.stopLoadingDialog();
                        if (requestedPage > page) {
                            return;
                        }
                        Type type = new TypeToken<BaseBean<BlackBean>>() {
                        }.getType();
                        BaseBean<BlackBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            hasNext = bean.getData().isHasNext();
                            // Page 1 takes the server's list object itself; later pages are
                            // appended to it.
                            if (requestedPage == 1) {
                                dataList = bean.getData().getData();
                            } else {
                                dataList.addAll(bean.getData().getData());
                            }
                            // Example: a page-1 reply with zero rows shows the empty-state view.
                            if (dataList.size() <= 0) {
                                invite_no_layout.setVisibility(View.VISIBLE);
                            } else {
                                invite_no_layout.setVisibility(View.GONE);
                            }
                            adapter.setDataList(dataList);
                        } else {
                            // A parsed but unsuccessful reply also steps page back. Example: a
                            // page-2 request fails while page is still 2, so page becomes 1 and
                            // the next load-more asks for 2 again.
                            if (requestedPage > 1 && requestedPage == page) {
                                page--;
                            }
                            UIhelper.ToastMessage(bean.getMsg());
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
                        // The same step-back applies on a network error, but only when the request
                        // is still current and above page 1.
                        if (requestedPage > 1 && requestedPage == page) {
                            page--;
                        }
                    }
                });
    }


    /**
     * 移除黑名单
     */
    private void removeFromBlacklist(String id) {
        // The id comes from the adapter row that raised onRemove.
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        params.put("id", id);
        com.lzy.okgo.OkGo.<String>post(URLs.REMOVER)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<BlackBean>>() {
                        }.getType();
                        BaseBean<BlackBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        // The server message is shown whether or not the removal succeeded.
                        UIhelper.ToastMessage(bean.getMsg());
                        if (bean.isSuccess()) {
                            // Instead of removing the row locally, the list is reloaded from page
                            // 1, so it matches the server. The page-1 reply then replaces
                            // dataList.
                            page = 1;
                            hasNext = true;
                            loadBlackList();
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
                        // On a network error only the dialog is closed; the list and page are
                        // unchanged.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    @Override
    public int getContentViewId() {
        // The same layout as the follow list, so the ids bound above must exist in it.
        return R.layout.fragment_attention;
    }
}
