/*
 * Shows a room's online users in a paged, pull-to-refresh list and lets the viewer act on a chosen
 * user. The refresh and load-more listeners call loadOnlineList, which posts the room id and page
 * number and then either replaces dataList or adds to it before handing it to the adapter. Tapping
 * a row records selectedPosition and opens OnlinePopwindow, whose choice comes back through
 * onLineOptionSelected; the mute option opens a TimeListPopWindow, whose chosen time comes back
 * through onTimeSelected. Each action request picks its endpoint from the roomType argument, and
 * three of them reload page 1 on success so the list shows the change.
 */
package com.tm.someone.view.fragment.main.usermanagement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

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
import com.tm.someone.bean.fragment.OnLineBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.home.UserInfoActivity;
import com.tm.someone.view.adapter.popwindows.Fragment_Online_Adapter;
import com.tm.someone.view.popwindows.OnlinePopwindow;
import com.tm.someone.view.popwindows.TimeListPopWindow;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.List;

public class Fragment_Online extends BaseFragment implements TimeListPopWindow.OnTimeListener, OnlinePopwindow.OnLineOptionListener {
    @BindView(R.id.online_rv)
    RecyclerView onlineRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    /**
     * Set from the last successful response; once it is false, load-more sends no request until a
     * later successful response sets it again.
     */
    private boolean hasNext = true;
    /**
     * Page last requested, starting at 1; load-more raises it before sending, refresh resets it to
     * 1, and a failed load-more steps it back so the same page is requested next time.
     */
    private int page = 1;
    Fragment_Online_Adapter adapter;
    /**
     * Null until the first successful page-1 response; later pages are appended to this same list,
     * and both adapter positions and selectedPosition index into it.
     */
    private List<OnLineBean.DataBean> dataList;

    /**
     * Host activity, captured in onAttach and used as the context for the layout manager, popups,
     * loading dialogs, toasts and navigation.
     */
    Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Stores the room id under "from", the viewer's own power level under "power" and the room
     * type under "roomType"; every request and permission check later reads these back from
     * getArguments().
     */
    public static Fragment_Online newInstance(String lz, int power, int roomtype) {
        Fragment_Online ofp = new Fragment_Online();
        Bundle yeaBundle = new Bundle();
        yeaBundle.putString("from", lz);
        yeaBundle.putInt("power", power);
        yeaBundle.putInt("roomType", roomtype);
        ofp.setArguments(yeaBundle);
        return ofp;
    }

    /**
     * Row of the user tapped most recently, or -1 before any tap; tapping your own row leaves it
     * unchanged. The option and time callbacks take their target from here.
     */
    int selectedPosition = -1;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadOnlineList();
                // Ends the refresh animation after a 1000 ms delay without waiting for the
                // request, which completes asynchronously.
                refreshFind.finishRefresh(1000);
            }
        });


        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When the server reported no further pages nothing is requested, but
                // finishLoadMore still runs so the footer stops loading.
                if (hasNext) {
                    page++;
                    loadOnlineList();
                }
                refreshFind.finishLoadMore();
            }
        });

        adapter = new Fragment_Online_Adapter();
        onlineRv.setLayoutManager(new LinearLayoutManager(activity));
        onlineRv.setAdapter(adapter);

        adapter.setListener(new Fragment_Online_Adapter.OnlineClickListener() {
            @Override
            public void onOnlineClicked(int position) {
                // token 的前 8 位即当前用户 id
                String userId = CommonUtils.getStringPref(AppContext.applicationContext, "token").substring(0, 8);
                // The popup only opens for other users; it receives the viewer's power, the
                // target's power and the room type, and reports the chosen option back to this
                // fragment.
                if (!dataList.get(position).getUser_id().equals(userId)) {
                    selectedPosition = position;
                    new OnlinePopwindow(activity, refreshFind, getArguments().getInt("power"), dataList.get(selectedPosition).getPower(),getArguments().getInt("roomType")).setOnLineListener(Fragment_Online.this);
                } else {
                    Toast.makeText(activity, "不能对自己操作", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Triggers onRefresh, which loads page 1; it comes last so the listeners and adapter are
        // in place before the first response arrives.
        refreshFind.autoRefresh();
    }

    private void loadOnlineList() {
        // Captures the page number at send time so the callbacks can tell whether page changed
        // while the request was in flight.
        final int requestPage = page;
        HttpParams params = new HttpParams();
        params.put("room_id", getArguments().getString("from"));
        params.put("page", requestPage);
        OkGo.<String>post(URLs.ONLINELIST).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<OnLineBean>>() {
                }.getType();
                // Drops a response for a page beyond the current one. For example, load-more sends
                // page 3, then a refresh resets page to 1; the late page-3 result is ignored and
                // not appended to the fresh list.
                if (requestPage > page) {
                    return;
                }
                BaseBean<OnLineBean> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (baseBean.isSuccess()) {
                    hasNext = baseBean.getData().isHasNext();
                    // Page 1 replaces the list outright and any other page is appended, so 20 rows
                    // plus a 20-row page 2 gives 40; the same list object is then passed to the
                    // adapter again.
                    if (requestPage == 1) {
                        dataList = baseBean.getData().getData();
                    } else {
                        dataList.addAll(baseBean.getData().getData());
                    }
                    adapter.setUsers(dataList);
                } else {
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
                // Steps page back after a failed load-more so the next scroll retries it: if page
                // 2 fails, page returns to 1. Page 1 is never decremented, and nothing changes if
                // a refresh or another load-more has already moved page.
                if (requestPage > 1 && requestPage == page) {
                    page--;
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        // Fragment_Reward uses this same layout and binds the same two view IDs.
        return R.layout.fragment_online;
    }

    /**
     * Carries out popup options 1 to 6 against the user at selectedPosition; any other number does
     * nothing.
     */
    @Override
    public void onLineOptionSelected(int position) {
        switch (position) {
            case 1:
                if (selectedPosition != -1) {
                    // Option 1 blacklists the target only when the viewer's power is 1 or the
                    // target's power is 4; otherwise nothing is sent.
                    if (getArguments().getInt("power") == 1) {
                        addToBlacklist(dataList.get(selectedPosition).getUser_id(), getArguments().getString("from"));
                    } else if (dataList.get(selectedPosition).getPower() == 4) {
                        addToBlacklist(dataList.get(selectedPosition).getUser_id(), getArguments().getString("from"));
                    }
                }
                break;

            case 2://赠送礼物
                // Posts the plain string "give_gift" on the default EventBus for a subscriber
                // elsewhere, then closes the host activity.
                EventBus.getDefault().post("give_gift");
                activity.finish();
                break;
            case 3://查看资料
                activity.startActivity(new Intent(activity, UserInfoActivity.class).putExtra("user_id", dataList.get(selectedPosition).getUser_id() + ""));
                break;
            case 4:
                // Options 4 and 5 act only when the target's power number is higher than the
                // viewer's. A power-4 target gets setManageStatus with status 2; any other
                // qualifying target goes to cancelManager. For example, a viewer with power 1 and
                // a target with power 3 leads to cancelManager.
                if (dataList.get(selectedPosition).getPower() > getArguments().getInt("power")) {
                    if (dataList.get(selectedPosition).getPower() != 4) {
                        cancelManager(dataList.get(selectedPosition).getUser_id(), getArguments().getString("from"));
                    } else {
                        setManageStatus(dataList.get(selectedPosition).getUser_id(), getArguments().getString("from"), 2);
                    }
                }
                break;
            case 5:
                if (dataList.get(selectedPosition).getPower() > getArguments().getInt("power")) {
                    if (dataList.get(selectedPosition).getPower() != 4) {
                        cancelManager(dataList.get(selectedPosition).getUser_id(), getArguments().getString("from"));
                    } else {
                        // Same rule as option 4, except that a power-4 target is sent status 3.
                        setManageStatus(dataList.get(selectedPosition).getUser_id(), getArguments().getString("from"), 3);
                    }
                }
                break;
            case 6://禁言
                // Muting needs a duration first, so this only opens the time picker; the request
                // is sent from onTimeSelected.
                new TimeListPopWindow(activity,refreshFind).setListener(this);
                break;
        }
    }


    @Override
    public void onTimeSelected(int time) {
        // Uses selectedPosition as it stands when the time is picked, which is the row tapped
        // before the option popup opened.
        banUser(dataList.get(selectedPosition).getUser_id(), getArguments().getString("from"), time);
    }

    /**
     * Sends the mute request with the chosen time; on success it only shows the server message and
     * does not reload the list.
     */
    private void banUser(String user_id, String room_id, int time) {
        HttpParams params = new HttpParams();
        params.put("id", user_id);
        params.put("room_id", room_id);
        params.put("time", time);
        String url;
        // roomType 1 selects the plain endpoint, 3 the DD one, and any other value the YL one,
        // including 0 when the argument is missing. The other three actions branch the same way.
        if (getArguments().getInt("roomType") == 1) {
            url = URLs.BANNED;
        } else if (getArguments().getInt("roomType") == 3) {
            url = URLs.DDBANNED;
        } else {
            url = URLs.YLBANNED;
        }
        OkGo.<String>post(url).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The loading dialog opened in onStart is closed on both success and error.
                UIhelper.stopLoadingDialog();
                // The body is read as a raw BaseBean, so only the success flag and the message are
                // used; the message is shown whether or not the call succeeded.
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean<String> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                UIhelper.ToastMessage(baseBean.getMsg());
                if (baseBean.isSuccess()) {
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

    private void addToBlacklist(String user_id, String room_id) {
        HttpParams params = new HttpParams();
        params.put("id", user_id);
        params.put("room_id", room_id);
        // The blacklist request always sends a fixed time of 60 along with the target and room.
        params.put("time", 60);
        String url;
        int roomType = getArguments().getInt("roomType");
        if (roomType == 1){
            url = URLs.ADDBLACK;
        }else if (roomType == 3){
            url = URLs.DDADDBLACK;
        }else{
            url = URLs.YLADDBLACK;
        }
        OkGo.<String>post(url).params(params).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean<String> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(baseBean.getMsg());
                        // On success the list restarts from page 1 so the affected user is shown
                        // in its new state.
                        if (baseBean.isSuccess()) {
                            page = 1;
                            loadOnlineList();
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


    private void cancelManager(String user_id, String room_id) {
        HttpParams params = new HttpParams();
        params.put("id", user_id);
        params.put("room_id", room_id);
        String url;
        int roomType = getArguments().getInt("roomType");
        if (roomType == 1) {
            url = URLs.CANCELMANAGE;
        } else if (roomType == 3) {
            url = URLs.DDCANCELMANAGE;
        } else {
            url = URLs.YLCANCELMANAGE;
        }
        OkGo.<String>post(url).params(params).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean<String> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(baseBean.getMsg());
                        // Reloads from page 1 on success, as addToBlacklist does.
                        if (baseBean.isSuccess()) {
                            page = 1;
                            loadOnlineList();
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

    /**
     * Sends the given status for the target in this room; onLineOptionSelected passes 2 for option
     * 4 and 3 for option 5.
     */
    private void setManageStatus(String user_id, String room_id, int status) {
        HttpParams params = new HttpParams();
        params.put("id", user_id);
        params.put("room_id", room_id);
        params.put("status", status);
        String url;
        int roomType = getArguments().getInt("roomType");
        if (roomType == 1) {
            url = URLs.ROOMMANAGE;
        } else if (roomType == 3) {
            url = URLs.DDMANAGE;
        } else {
            url = URLs.YLMANAGE;
        }
        OkGo.<String>post(url).params(params).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean<String> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(baseBean.getMsg());
                        if (baseBean.isSuccess()) {
                            page = 1;
                            loadOnlineList();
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

}
