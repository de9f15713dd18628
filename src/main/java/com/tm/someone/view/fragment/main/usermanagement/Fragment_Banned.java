/*
 * Shows a room's blacklist as a paged list and lets a listed user be removed from it. The initial
 * autoRefresh and pull-to-refresh reset page to 1 and call loadBlackList. Load-more advances page
 * only while the last response reported hasNext. Each load replaces or extends dataList and hands
 * it to the adapter, with the "from" argument sent as the room id. A row tap builds a
 * BannedPopwindow whose relieve action calls removeFromBlacklist, and a successful removal reloads
 * the list from page 1.
 */
package com.tm.someone.view.fragment.main.usermanagement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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
import com.tm.someone.bean.fragment.RoomBlackListBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.fragment.Fragment_Banned_Adapter;
import com.tm.someone.view.popwindows.BannedPopwindow;

import java.lang.reflect.Type;
import java.util.List;

public class Fragment_Banned extends BaseFragment {

    Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is later given to the layout manager, the popup and the loading dialog; a host
        // context that is not an Activity makes this cast throw ClassCastException.
        activity = (Activity) context;
    }

    /**
     * The "from" string is sent as room_id for both loading and removal, and roomType selects the
     * removal endpoint; both are kept in the arguments, which Android restores when the fragment
     * is re-created.
     */
    public static Fragment_Banned newInstance(String from, int roomType) {

        Fragment_Banned fragment = new Fragment_Banned();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putInt("roomType", roomType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @BindView(R.id.online_rv)
    RecyclerView onlineRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;

    Fragment_Banned_Adapter adapter;

    /**
     * Page most recently requested, starting at 1. loadBlackList copies it for each request so the
     * response handling and rollBackPage work on the page that was actually asked for.
     */
    private int page = 1;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_online;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Reset before loading so the response replaces dataList instead of appending to
                // it. finishRefresh(1000) ends the animation after 1000 ms without waiting for the
                // response.
                page = 1;
                loadBlackList();
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // When the last response reported no next page nothing is requested, but
                // finishLoadMore still runs so the footer does not stay in its loading state.
                if (hasNext) {
                    page++;
                    loadBlackList();
                }
                refreshFind.finishLoadMore();
            }
        });
        adapter = new Fragment_Banned_Adapter();
        onlineRv.setLayoutManager(new LinearLayoutManager(activity));
        onlineRv.setAdapter(adapter);
        adapter.setListener(new Fragment_Banned_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                BannedPopwindow popwindow = new BannedPopwindow(activity, refreshFind);
                popwindow.setActionListener(new BannedPopwindow.OnBannedActionListener() {
                    @Override
                    public void onRelieve() {
                        // position indexes dataList, the same list last given to the adapter, so
                        // it picks the tapped user; the room id again comes from the "from"
                        // argument.
                        removeFromBlacklist(dataList.get(position).getUser_id(), getArguments().getString("from"));
                        popwindow.dismiss();
                    }
                });
            }
        });
        // autoRefresh fires the refresh listener above, so the first page loads through the same
        // path as a pull-to-refresh.
        refreshFind.autoRefresh();
    }

    /**
     * Starts true so a load-more is allowed before any response has arrived; each successful
     * response overwrites it.
     */
    private boolean hasNext = true;
    private List<RoomBlackListBean.DataBean> dataList;

    private void loadBlackList() {

        HttpParams params = new HttpParams();
        // Copied so the callback sees the page this request asked for even if page changes before
        // the response arrives, for example when a refresh resets it to 1.
        final int requestPage = page;
        params.put("page", requestPage);
        params.put("room_id", getArguments().getString("from"));
        ((PostRequest) com.lzy.okgo.OkGo.post(URLs.ROOMBLACKLIST)
                .params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        Type type = new TypeToken<BaseBean<RoomBlackListBean>>() {
                        }.getType();
                        BaseBean<RoomBlackListBean> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean.isSuccess()) {
                            hasNext = baseBean.getData().isHasNext();
                            // Page 1 replaces the list with the server's list. Later pages append
                            // to it, or start it when no list exists yet.
                            if (requestPage == 1 || dataList == null) {
                                dataList = baseBean.getData().getData();
                            } else {
                                dataList.addAll(baseBean.getData().getData());
                            }

                            adapter.setDataList(dataList);
                        } else {
                            // On a failed response, the list and hasNext keep their previous
                            // values, the page counter steps back and the server message is shown.
                            rollBackPage(requestPage);
                            UIhelper.ToastMessage(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport failures land in onError and roll the page back the same way
                        // as a failure reported by the server.
                        rollBackPage(requestPage);
                    }
                });
    }

    /**
     * Undoes the page++ from load-more when that page failed. Example: page is 3 and the request
     * for page 3 fails, so page drops to 2 and the next load-more asks for 3 again. Page 1 is
     * never rolled back, and if a refresh has already reset page to 1, the mismatch leaves it
     * alone.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage > 1 && page == requestPage) {
            page--;
        }
    }

    private void removeFromBlacklist(String id, String room_id) {

        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("room_id", room_id);
        // Bundle.getInt returns 0 for a missing key. 1 and 3 select their own endpoints, and any
        // other value, including that 0, selects YLROMVEBLACK.
        int roomType = getArguments().getInt("roomType");
        // the unban endpoint depends on the room type
        ((PostRequest) com.lzy.okgo.OkGo.post(roomType == 1 ? URLs.ROMVEBLACK : roomType == 3 ? URLs.DDROMVEBLACK : URLs.YLROMVEBLACK)
                .params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // Closes the dialog opened in onStart before parsing. The server message
                        // is shown whether or not the removal succeeded.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(baseBean.getMsg());
                        if (baseBean.isSuccess()) {
                            // Reloading from page 1 replaces dataList, so the removed user drops
                            // out of the list.
                            page = 1;
                            loadBlackList();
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

                        // Only the dialog is closed on failure; the list and page are left as they
                        // were.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
