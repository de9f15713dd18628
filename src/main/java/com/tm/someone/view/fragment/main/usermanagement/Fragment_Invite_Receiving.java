/*
 * Lists the invites the user has received, fetched page by page with type "receipt". The initial
 * call in initAllMembersView and pull-to-refresh both start at page 1. loadReceivedInvites uses
 * the shared page, hasNext and dataList fields to replace or extend the list before handing it to
 * the adapter. Load-more is disabled, so the paging branch only runs if that setting is turned
 * back on. A loading dialog spans each request.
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

public class Fragment_Invite_Receiving extends BaseFragment {

    Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is used for the layout manager and the loading dialog; a host context that is
        // not an Activity makes this cast throw ClassCastException.
        activity = (Activity) context;
    }

    public static Fragment_Invite_Receiving newInstance(String from) {

        Fragment_Invite_Receiving fragment = new Fragment_Invite_Receiving();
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
     * Starts false, so load-more requests nothing until a refresh sets it or a successful response
     * reports a next page.
     */
    private boolean hasNext;
    private int page = 1;
    private List<InviteBean.DataBean> dataList;

    Invite_Adapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_invite_receiving;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // hasNext is set before any response arrives, and page 1 makes that response
                // replace dataList. The animation ends after 1000 ms regardless of the response.
                hasNext = true;
                page = 1;
                loadReceivedInvites();
                refreshFind.finishRefresh(1000);
            }
        });
        // Pull-up loading is switched off. The listener below stays registered, so turning it on
        // would page using hasNext.
        refreshFind.setEnableLoadMore(false);
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                if (hasNext) {
                    page++;
                    loadReceivedInvites();
                }
                refreshFind.finishLoadMore();
            }
        });
        adapter = new Invite_Adapter();
        inviteRv.setLayoutManager(new LinearLayoutManager(activity));
        inviteRv.setAdapter(adapter);
        // The first load is called directly rather than through autoRefresh, so no refresh
        // animation runs for it.
        loadReceivedInvites();
    }

    private void loadReceivedInvites() {

        HttpParams params = new HttpParams();
        params.put("type", "receipt");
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
                        // leaves the list, page and hasNext unchanged.
                        if (baseBean.getCode() == 1) {
                            // This reads the shared page field when the response arrives, not a
                            // copy of the value that was sent. Page 1 replaces dataList, and later
                            // pages append to the list from earlier responses.
                            if (page == 1) {
                                dataList = baseBean.getData().getData();
                            } else {
                                dataList.addAll(baseBean.getData().getData());
                            }
                            hasNext = baseBean.getData().isHasNext();
                            // Only a non-empty list changes the empty-state layout; an empty
                            // result leaves its visibility as it was.
                            if (dataList.size() > 0) {
                                inviteNoLayout.setVisibility(View.GONE);
                            }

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

                        // Failure closes the dialog but does not undo a page++ made by load-more.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
