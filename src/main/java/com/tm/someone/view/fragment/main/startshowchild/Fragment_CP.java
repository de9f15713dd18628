/*
 * Shows a paged list from the GUARDTLIST endpoint and loads page 1 as soon as the views are set
 * up. Pull-to-refresh resets page and hasNext and reloads, while load-more advances page only
 * while the server reports more pages. loadData captures the page it asked for, so its callbacks
 * can tell a first page, which replaces dataList, from a later page, which appends to it. The same
 * capture lets it roll page back only for the request that moved it. A loading dialog opens when
 * each request starts and closes when the reply or an error arrives.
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
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.someone.R;
import com.tm.someone.bean.fragment.CPbean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.fragment.Fragment_CP_Adapter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @ Describe 守护榜
 */

public class Fragment_CP extends BaseFragment {


    @BindView(R.id.cp_rv)
    RecyclerView cpRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    Activity activity;
    Fragment_CP_Adapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_cp;
    }


    public static Fragment_CP newInstance(String from) {
        Fragment_CP my = new Fragment_CP();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        my.setArguments(bundle);
        return my;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }


    /**
     * The last page requested. Only load-more moves it past 1, and it steps back when that page's
     * request fails.
     */
    int page = 1;


    private List<CPbean.DataBean> dataList;
    /**
     * Replaced by the server's hasNext after each success and reset to true on refresh.
     */
    private boolean hasNext = true;


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                hasNext = true;
                page = 1;

                loadData();

                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // When no pages remain, page stays where it is and the footer is just closed.
                if (hasNext) {
                    page++;
                    loadData();
                }


                refreshFind.finishLoadMore();

            }
        });

        adapter = new Fragment_CP_Adapter();
        cpRv.setLayoutManager(new LinearLayoutManager(activity));
        cpRv.setAdapter(adapter);
        // The first load runs right after the adapter is attached, without waiting for a pull.
        loadData();
    }

    private void loadData() {
        // Captured so each reply acts on the page it asked for, even if page changes while the
        // request is in flight.
        final int requestPage = page;
        HttpParams params = new HttpParams();
        params.put("page", requestPage);

        OkGo.<String>post(URLs.GUARDTLIST) // api接口
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<CPbean>>() {
                        }.getType();
                        BaseBean<CPbean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            if (requestPage == 1 || dataList == null) {
                                // Page 1 takes the response list itself. Later pages append into
                                // that list, or take the response list when none exists yet.
                                dataList = bean.getData().getData();

                            } else {
                                dataList.addAll(bean.getData().getData());
                            }
                            hasNext = bean.getData().isHasNext();
                            adapter.setItems(dataList);

                        } else {

                            // Rolls back only if no newer load-more has moved page since. If page
                            // 2 fails while page is still 2, page returns to 1 and the next
                            // load-more asks for 2 again.
                            if (requestPage > 1 && page == requestPage) {
                                page--;
                            }
                            UIhelper.ToastMessage(bean.getMsg());
                        }


                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Paired with stopLoadingDialog, which both onSuccess and onError call.
                        UIhelper.showLoadingDialog(activity);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (requestPage > 1 && page == requestPage) {
                            page--;
                        }
                        UIhelper.stopLoadingDialog();
                    }

                });
    }
}
