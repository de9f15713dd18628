/*
 * Shows a room's managers as a paged list and lets the user remove one after a power check. The
 * room id, a power value and a room type arrive as arguments; the type picks one of three endpoint
 * sets (1, 3, or any other) for listing and removing. page, hasNext and users are shared by
 * refresh, load more and the reply callbacks: page 1 replaces users, higher pages append, and
 * failures step the page back. A successful removal resets to page 1 and reloads.
 */
package com.tm.someone.view.fragment.main.usermanagement;

import android.app.Activity;
import android.content.Context;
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
import com.tm.someone.bean.fragment.ManageListBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.fragment.Framgent_Manage_Adapter;
import com.tm.someone.view.popwindows.ManagePopupWindow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Framgent_Manage extends BaseFragment {

    Framgent_Manage_Adapter adapter;
    Activity activity;

    @BindView(R.id.online_rv)
    RecyclerView onlineRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;

    /**
     * Starts empty rather than null. Row taps read the status and user id by position from this
     * list, so it must match what the adapter shows.
     */
    private List<ManageListBean.DataBean> users = new ArrayList<>();
    /**
     * Set from each successful reply. When it is false, load more only closes the footer.
     */
    private boolean hasNext = true;
    private int page = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * power is compared with each member's status on tap. roomType picks the endpoints and is also
     * passed to the adapter.
     */
    public static Framgent_Manage newInstance(String from, int power, int roomType) {
        Framgent_Manage fragment_online = new Framgent_Manage();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putInt("roomType", roomType);
        bundle.putInt("power", power);
        fragment_online.setArguments(bundle);
        return fragment_online;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadManageList();
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (hasNext) {
                    page++;
                    loadManageList();
                }
                refreshFind.finishLoadMore();
            }
        });
        adapter = new Framgent_Manage_Adapter(getArguments().getInt("roomType"));
        onlineRv.setLayoutManager(new LinearLayoutManager(activity));
        onlineRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new Framgent_Manage_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // only members whose status value is above the caller's power can be removed
                if (getArguments().getInt("power") < users.get(position).getStatus()) {
                    new ManagePopupWindow(activity, refreshFind)
                            .setManageListener(new ManagePopupWindow.ManageListener() {
                                @Override
                                public void onManage() {
                                    // The position is captured at tap time, but the user id is
                                    // read on confirm from whatever users holds by then, and the
                                    // room id comes from the arguments.
                                    cancelManage(users.get(position).getUser_id(), getArguments().getString("from"));
                                }
                            });
                } else {
                    Toast.makeText(activity, "权限不够", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // autoRefresh runs the refresh listener above, so the first load also goes through the
        // page = 1 path.
        refreshFind.autoRefresh();
    }

    /**
     * Posts the room id and the current page to the endpoint for the room type. No loading dialog
     * is shown here, since onStart only calls super.
     */
    private void loadManageList() {
        HttpParams params = new HttpParams();
        params.put("room_id", getArguments().getString("from"));
        params.put("page", page);
        int canshu = getArguments().getInt("roomType");
        String url;
        if (canshu == 1) {
            url = URLs.MANAGELIST;
        } else if (canshu == 3) {
            url = URLs.DDMANAGELIST;
        } else {
            url = URLs.YLMANAGELIST;
        }
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<ManageListBean>>() {
                        }.getType();
                        BaseBean<ManageListBean> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean.isSuccess()) {
                            hasNext = baseBean.getData().isHasNext();
                            // The branch follows the value of page when the reply arrives, not
                            // when the request was sent.
                            if (page == 1) {
                                // Clears the previous list object, then takes the reply's list as
                                // users. When that list is empty, a new ArrayList takes its place.
                                users.clear();
                                users = baseBean.getData().getData();
                                if (baseBean.getData().getData().size() == 0) {
                                    users = new ArrayList<>();
                                }
                            } else {
                                // Later pages are appended to the same list that is handed to the
                                // adapter.
                                users.addAll(baseBean.getData().getData());
                            }
                            adapter.setData(users);
                        } else {
                            // A rejected page steps back so the next load more asks for it again;
                            // for example, a rejected page 3 leaves page at 2. Page 1 is never
                            // lowered.
                            if (page > 1) {
                                page--;
                            }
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
                        // Applies the same rollback when the request fails at the transport level.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    /**
     * Posts the member's user id as id, with the room id, to the endpoint for the room type. The
     * reply's message is toasted either way, and success resets page to 1 and reloads the list
     * from its first page.
     */
    private void cancelManage(String userId, String roomId) {
        HttpParams params = new HttpParams();
        params.put("id", userId);
        params.put("room_id", roomId);
        int canshu = getArguments().getInt("roomType");
        String url;
        if (canshu == 1) {
            url = URLs.CANCELMANAGE;
        } else if (canshu == 3) {
            url = URLs.DDCANCELMANAGE;
        } else {
            url = URLs.YLCANCELMANAGE;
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
                            page = 1;
                            loadManageList();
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
