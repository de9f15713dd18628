/*
 * Lists invite records page by page from the same SKILL_RECEIOT endpoint as the receiving screen,
 * sending only page and no type. Pull-to-refresh and the direct call at the end of
 * initAllMembersView start from page 1. loadRecords uses the shared page and hasNext fields to
 * replace or extend dataList, sets the adapter to type 1 and hands it the list. Load-more is
 * disabled, and a loading dialog spans each request.
 */
package com.tm.someone.view.fragment.main.usermanagement;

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
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.someone.R;
import com.tm.someone.bean.activity.InviteBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.activity.Invite_Adapter;

import java.lang.reflect.Type;
import java.util.List;

public class Fragment_Invite_Record extends BaseFragment {

    Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is used for the layout manager and the loading dialog; a host context that is
        // not an Activity makes this cast throw ClassCastException.
        activity = (Activity) context;
    }

    public static Fragment_Invite_Record newInstance(String from) {

        Fragment_Invite_Record fragment = new Fragment_Invite_Record();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.invite_no_layout)
    LinearLayout inviteNoLayout;
    @BindView(R.id.invite_rv)
    RecyclerView inviteRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;

    /**
     * Starts false; only a refresh or a successful response that reports a next page lets
     * load-more request anything.
     */
    private boolean hasNext;
    private int page = 1;
    private List<InviteBean.DataBean> dataList;

    Invite_Adapter adapter;

    @Override
    public int getContentViewId() {
        // Inflates the same layout as Fragment_Invite_Receiving, so the same three view ids are
        // bound.
        return R.layout.fragment_invite_receiving;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // hasNext is set ahead of the response, and page 1 makes the response replace
                // dataList. The animation ends after 1000 ms whether or not the request has
                // finished.
                hasNext = true;
                page = 1;
                loadRecords();
                refreshFind.finishRefresh(1000);
            }
        });
        // Pull-up loading is off. The listener stays registered, so enabling it would page using
        // hasNext.
        refreshFind.setEnableLoadMore(false);
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                if (hasNext) {
                    page++;
                    loadRecords();
                }
                refreshFind.finishLoadMore();
            }
        });

        adapter = new Invite_Adapter();
        inviteRv.setLayoutManager(new LinearLayoutManager(activity));
        inviteRv.setAdapter(adapter);
        // The first load is called directly, without autoRefresh, so no refresh animation runs for
        // it.
        loadRecords();
    }

    private void loadRecords() {

        HttpParams params = new HttpParams();
        params.put("page", page);
        ((PostRequest) com.lzy.okgo.OkGo.post(URLs.SKILL_RECEIOT)
                .params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<InviteBean>>() {
                        }.getType();
                        BaseBean<InviteBean> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        // Success is a code of 1. Any other code shows the server message and
                        // leaves dataList, page and hasNext as they were.
                        if (baseBean.getCode() == 1) {
                            // The shared page field is read when the response arrives. Page 1
                            // replaces dataList, and later pages append to the list built by
                            // earlier responses.
                            if (page == 1) {
                                dataList = baseBean.getData().getData();
                            } else {
                                dataList.addAll(baseBean.getData().getData());
                            }
                            hasNext = baseBean.getData().isHasNext();
                            // Only a non-empty list changes the empty-state layout; an empty
                            // result keeps its current visibility.
                            if (dataList.size() > 0) {
                                inviteNoLayout.setVisibility(View.GONE);
                            }

                            // Type 1 is set before the list on every successful response, so the
                            // adapter already has it when it receives the data.
                            adapter.setType(1);
                            adapter.setDataList(dataList);
                        } else {
                            UIhelper.ToastMessage(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(activity);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        // Failure only closes the dialog; a page++ from load-more is not undone.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
