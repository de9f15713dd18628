/*
 * Shows a paged list of rooms with pull-to-refresh and load-more, and posts a MicEvent on the
 * event bus when an entry's room action fires. initAllMembersView wires the adapter and both
 * listeners, then asks for the first page. Every request goes through loadRooms, which posts the
 * current pageIndex. pageIndex, hasNext and rooms are shared between the listeners and the network
 * callbacks: a refresh resets the page to 1 and replaces the list, load-more advances the page
 * only while the server reports more, and a failed request steps the page back.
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
import com.tm.someone.bean.activity.MicEvent;
import com.tm.someone.listener.RoomListener;
import com.tm.someone.bean.fragment.RoomBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.fragment.Fragment_Room_Adapter;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Fragment_Room extends BaseFragment {

    /**
     * Page to request next; starts at 1 and is lowered again by onError so that a failed page is
     * asked for once more.
     */
    private int pageIndex=1;
    /**
     * Copied from the last successful reply; while it is false, load-more stops advancing the
     * page.
     */
    private boolean hasNext=true;
    Activity activity;
    @BindView(R.id.attention_iv)
    RecyclerView attentionIv;
    Fragment_Room_Adapter adapter;
    /**
     * Holds every loaded entry; it is replaced by the reply's list on page 1 and appended to on
     * later pages.
     */
    private List<RoomBean.DataBean> rooms = new ArrayList<>();

    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.invite_no_layout)
    LinearLayout invite_no_layout;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_attention;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        adapter = new Fragment_Room_Adapter();
        adapter.setListener(new RoomListener() {
            @Override
            public void jinRoom(String roomId, String password) {
                // Asks the room service to take the user into the room, as the profile's room list does.
                MicEvent event = new MicEvent();
                // The room id travels in the event's outroom field, so subscribers on the default
                // bus receive it.
                event.setOutroom(roomId);
                EventBus.getDefault().post(event);
            }
        });
        attentionIv.setLayoutManager(new LinearLayoutManager(activity));
        attentionIv.setAdapter(adapter);

        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshFind.finishRefresh(1000);
                // A refresh always restarts from page 1, so the reply replaces the list instead of
                // being appended to it.
                pageIndex = 1;
                loadRooms();
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no further page the request is skipped, but finishLoadMore still runs below
                // so the footer stops spinning.
                if (hasNext) {
                    pageIndex++;
                    loadRooms();
                }
                refreshFind.finishLoadMore();
            }
        });
        loadRooms();
    }


    private void loadRooms() {
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        OkGo.<String>post(URLs.MYROOMLIST).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog opened in onStart is closed before parsing, so it also closes when
                // the reply reports failure.
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean<RoomBean>>() {
                }.getType();
                BaseBean<RoomBean> res = GsonHelper.gson.fromJson(response.body(), type);
                if (res.isSuccess()) {
                    hasNext = res.getData().isHasNext();
                    if (pageIndex==1) {
                        rooms = res.getData().getData();
                    }else {
                        rooms.addAll(res.getData().getData());
                    }
                    // The empty view shows only when the whole accumulated list is empty, not
                    // merely this page.
                    if (rooms.size()<=0) {
                        invite_no_layout.setVisibility(View.VISIBLE);
                    }else {
                        invite_no_layout.setVisibility(View.GONE);
                    }
                    // The adapter always receives the full accumulated list, not just the new
                    // page.
                    adapter.setRooms(rooms);
                } else {
                    // A reply that is not successful keeps pageIndex advanced, so the next
                    // load-more asks for the page after it.
                    UIhelper.ToastMessage(res.getMsg());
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
                // Example: a failed request for page 3 sets pageIndex back to 2, so the next
                // load-more asks for page 3 again; page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        });
    }
}
