/*
 * Shows one room's list of entries and lets the user act on an entry by tapping it. The room id
 * and a room type arrive as arguments, and the type picks one of three endpoint sets (1, 3, or any
 * other value) for both the list request and the action request. A tap opens a confirmation pop
 * window; on confirm, the tapped row's user id is posted with the room id, and a successful reply
 * reloads the whole list. The last parsed list is kept in a field so that clicks can map a row
 * position back to a user id.
 */
package com.tm.someone.view.fragment.main.usermanagement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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
import com.tm.someone.bean.ShutupBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.base.BaseListBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.fragment.Fragment_Shutup_Adapter;
import com.tm.someone.view.popwindows.CanBandTimePopWindow;

import java.lang.reflect.Type;

public class Fragment_Shutup extends BaseFragment implements Fragment_Shutup_Adapter.OnItemClickListener {

    Fragment_Shutup_Adapter adapter;

    @BindView(R.id.online_rv)
    RecyclerView onlineRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;

    /**
     * Holds the last parsed list reply. onItemClick reads the user id from its rows by position,
     * so the adapter's items and this field must come from the same reply.
     */
    BaseListBean<ShutupBean> shutups;

    /**
     * Set in onAttach by casting the context, so a host that is not an Activity throws
     * ClassCastException. It is used for the layout manager, the loading dialogs and the pop
     * window.
     */
    Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * "from" is sent as room_id on every request, and roomType selects the endpoints. For example,
     * roomType 3 sends the list request to DDBANDLIST and the action to DDCANBANNED.
     */
    public static Fragment_Shutup newInstance(String from, int roomType) {
        Fragment_Shutup fragment_shutup = new Fragment_Shutup();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putInt("roomType", roomType);
        fragment_shutup.setArguments(bundle);
        return fragment_shutup;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadShutups();
                // The refresh header closes after a fixed 1000 ms delay, whenever the reply
                // actually arrives.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load more only closes the footer; the list request carries no page, so the whole
                // list comes back in one reply.
                refreshFind.finishLoadMore();
            }
        });
        adapter = new Fragment_Shutup_Adapter();
        onlineRv.setLayoutManager(new LinearLayoutManager(activity));
        onlineRv.setAdapter(adapter);
        adapter.setListener(this);
        loadShutups();
    }

    private void loadShutups() {
        HttpParams params = new HttpParams();
        params.put("room_id", getArguments().getString("from"));
        int canshu = getArguments().getInt("roomType");
        String url;
        // Example: roomType 1 uses BANDLIST, 3 uses DDBANDLIST, and 0, 2 or any other value falls
        // through to YLBANDLIST.
        if (canshu == 1) {
            url = URLs.BANDLIST;
        } else if (canshu == 3) {
            url = URLs.DDBANDLIST;
        } else {
            url = URLs.YLBANDLIST;
        }
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is stopped before parsing, so it closes even when the reply
                        // is rejected below.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        // The reply is first read as a bare envelope. If it reports failure, the
                        // method returns without a toast and the adapter keeps its old items.
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (!baseBean.isSuccess()) {
                            return;
                        }
                        Type type1 = new TypeToken<BaseListBean<ShutupBean>>() {
                        }.getType();
                        // Only after the envelope passes is the same body parsed again with the
                        // list type, and the result replaces the field that clicks read from.
                        shutups = GsonHelper.gson.fromJson(response.body(), type1);
                        if (shutups.isSuccess()) {
                            adapter.setItems(shutups.getRows());
                        } else {
                            UIhelper.ToastMessage(shutups.getMsg());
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
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    @Override
    public void onItemClick(final int position) {
        new CanBandTimePopWindow(activity, refreshFind)
                .setListener(new CanBandTimePopWindow.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The position is captured when the row is tapped, but the user id is read
                        // only on confirm, from whatever list shutups holds at that moment.
                        banUser(shutups.getRows().get(position).getUser_id());
                    }
                });
    }

    /**
     * Sends the user id as id together with the room id. The reply's message is toasted whether or
     * not it succeeded, and success triggers a full reload so the list reflects the change.
     */
    private void banUser(String userId) {
        HttpParams params = new HttpParams();
        params.put("id", userId);
        params.put("room_id", getArguments().getString("from"));
        int canshu = getArguments().getInt("roomType");
        String url;
        if (canshu == 1) {
            url = URLs.CANBANNED;
        } else if (canshu == 3) {
            url = URLs.DDCANBANNED;
        } else {
            url = URLs.YLCANBANNED;
        }
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(baseBean.getMsg());
                        if (baseBean.isSuccess()) {
                            loadShutups();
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
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_online;
    }
}
