/*
 * Shows a room's log as a paged list, loaded from ROOMLOG with the room id and a page number. page
 * and hasNext are shared by the refresh and load-more handlers and the reply callbacks. Refresh
 * resets to page 1 and replaces the list, while load more advances the page as long as the server
 * reports more and appends. Each request remembers the page it asked for, so late replies and
 * failed requests can be matched against the current page.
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
import com.tm.someone.bean.fragment.LogBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.fragment.Frament_Log_Adapter;

import java.lang.reflect.Type;
import java.util.List;

public class Frament_Log extends BaseFragment {

    Frament_Log_Adapter adapter;

    @BindView(R.id.online_rv)
    RecyclerView onlineRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    Activity activity;

    /**
     * Copied from each successful reply. When it is false, load more only closes the footer and
     * sends nothing.
     */
    private boolean hasNext = true;
    private int page = 1;
    /**
     * Takes the list object from the first page's reply; later pages are appended to it, and the
     * same list is handed to the adapter each time.
     */
    private List<LogBean.DataBean> logs;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    public static Frament_Log newInstance(String from) {
        Frament_Log fragment_online = new Frament_Log();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment_online.setArguments(bundle);
        return fragment_online;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting before loadLogs makes the request ask for page 1, and its reply
                // replaces the list rather than appending to it.
                page = 1;
                loadLogs();
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (hasNext) {
                    // The page advances before the request, so the request carries the page it
                    // asks for and its reply appends.
                    page++;
                    loadLogs();
                }
                refreshFind.finishLoadMore();
            }
        });
        adapter = new Frament_Log_Adapter();
        onlineRv.setLayoutManager(new LinearLayoutManager(activity));
        onlineRv.setAdapter(adapter);
        loadLogs();
    }

    private void loadLogs() {
        // Snapshot of the page this request asks for, compared with page when the reply arrives.
        final int requestPage = page;
        HttpParams params = new HttpParams();
        params.put("room_id", getArguments().getString("from"));
        params.put("page", page);
        OkGo.<String>post(URLs.ROOMLOG)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        // Example: load more raises page to 3, then a refresh sets it to 1 before
                        // the page-3 reply arrives. Since 3 > 1, that reply is dropped instead of
                        // being appended to the fresh first page. The dialog has already been
                        // stopped above.
                        if (requestPage > page) {
                            return;
                        }
                        Type type = new TypeToken<BaseBean<LogBean>>() {
                        }.getType();
                        BaseBean<LogBean> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean.isSuccess()) {
                            hasNext = baseBean.getData().isHasNext();
                            // The null check covers a later page succeeding before any first page
                            // did, when there is no list to append to.
                            if (requestPage == 1 || logs == null) {
                                logs = baseBean.getData().getData();
                            } else {
                                logs.addAll(baseBean.getData().getData());
                            }
                            adapter.setData(logs);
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
                        UIhelper.stopLoadingDialog();
                        // Rolls back only if no other load has moved the page since. For example,
                        // a failed page-3 request leaves page at 2, so the next load more asks for
                        // page 3 again. Page 1 is never lowered.
                        if (requestPage > 1 && page == requestPage) {
                            page--;
                        }
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_online;
    }
}
