/*
 * Shows the true-love ranking in a pull-to-refresh list whose rows can lead into a room.
 * initAllMembersView connects the header to loadData, gives Fragment_True_Love_Adapter a
 * RoomListener and makes the first request. loadData posts cid 1 to RANKLIST, parses
 * BaseBean<True_Love_Bean> and replaces the adapter's items. A room tap becomes an EventBus
 * MicEvent, so this fragment never opens the room itself.
 */
package com.tm.someone.view.fragment.main.startshowchild;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.someone.R;
import com.tm.someone.bean.activity.MicEvent;
import com.tm.someone.bean.fragment.True_Love_Bean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.listener.RoomListener;
import com.tm.someone.view.adapter.fragment.Fragment_True_Love_Adapter;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 * 真爱榜: true-love gifts given in rooms (RANKLIST cid 1).
 * One request gives the whole list; pull to refresh asks again, load more asks nothing.
 */
public class Fragment_True_Love extends BaseFragment {

    @BindView(R.id.true_love_rv)
    RecyclerView trueLoveRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    Activity activity;
    Fragment_True_Love_Adapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_true_love;
    }

    /**
     * Stores from under "from" in the arguments, which are kept across recreation.
     */
    public static Fragment_True_Love newInstance(String from) {
        Fragment_True_Love my = new Fragment_True_Love();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        my.setArguments(bundle);
        return my;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A non-Activity Context throws ClassCastException on this cast. activity is the layout
        // manager's context.
        activity = (Activity) context;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
                // The header closes 1000 ms after sending, whether or not the reply has come.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Closing the footer at once stops it from remaining in its loading state.
                refreshFind.finishLoadMore();
            }
        });

        adapter = new Fragment_True_Love_Adapter();
        // A row's room tap calls jinRoom. Only roomId is passed on, placed in a MicEvent as its
        // outroom; password goes no further.
        adapter.setListener(new RoomListener() {
            @Override
            public void jinRoom(String roomId, String password) {
                MicEvent event = new MicEvent();
                event.setOutroom(roomId);
                // Posting on the default bus reaches whichever subscriber is registered for
                // MicEvent, so the fragment holds no reference to that receiver.
                EventBus.getDefault().post(event);
            }
        });
        trueLoveRv.setLayoutManager(new LinearLayoutManager(activity));
        trueLoveRv.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        HttpParams params = new HttpParams();
        // cid 1 selects this ranking on the shared RANKLIST endpoint.
        params.put("cid", "1");

        OkGo.<String>post(URLs.RANKLIST)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The anonymous TypeToken keeps the generic argument so Gson builds
                        // True_Love_Bean inside BaseBean.
                        Type type = new TypeToken<BaseBean<True_Love_Bean>>() {
                        }.getType();
                        BaseBean<True_Love_Bean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            // The whole list is replaced on every success.
                            adapter.setItems(bean.getData().getData());
                        } else {
                            // On failure the server message is shown and the current list stays.
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }
                });
    }
}
