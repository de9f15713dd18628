/*
 * Shows the gifts recorded for a room in a paged, pull-to-refresh list. Refresh resets page to 1
 * and load-more raises it while hasNext holds. Both call loadGiftList, which posts the room id
 * from the "from" argument with the page number, then either replaces giftList (page 1) or adds to
 * it before passing it to the adapter. A late response for a page beyond the current one is
 * dropped, and a failed load-more steps page back so that page is retried.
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
import com.tm.someone.bean.fragment.GiftListBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.fragment.Fragment_Reward_Adapter;

import java.lang.reflect.Type;
import java.util.List;

public class Fragment_Reward extends BaseFragment {
    @BindView(R.id.online_rv)
    RecyclerView onlineRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    private boolean hasNext = true;
    private int page = 1;
    Fragment_Reward_Adapter adapter;
    /**
     * Null until the first successful page-1 response; later pages are appended to this same list.
     */
    private List<GiftListBean.DataBean> giftList;

    Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    public static Fragment_Reward newInstance(String lz) {
        Fragment_Reward ofp = new Fragment_Reward();
        Bundle yeaBundle = new Bundle();
        yeaBundle.putString("from", lz);
        ofp.setArguments(yeaBundle);
        return ofp;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadGiftList();
                // Closes the refresh animation after 1000 ms, whether or not the request has
                // finished.
                refreshFind.finishRefresh(1000);
            }
        });

        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasNext) {
                    page++;
                    loadGiftList();
                }
                // Runs even when hasNext is false, so the footer stops loading without a request
                // being sent.
                refreshFind.finishLoadMore();
            }
        });
        onlineRv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new Fragment_Reward_Adapter();
        onlineRv.setAdapter(adapter);
        // Runs onRefresh to load page 1 once the listeners and adapter are in place.
        refreshFind.autoRefresh();
    }

    private void loadGiftList() {
        // The page captured at send time lets the callbacks detect that a refresh or another
        // load-more changed page meanwhile.
        final int requestPage = page;
        HttpParams params = new HttpParams();
        params.put("room_id", getArguments().getString("from"));
        params.put("page", requestPage);
        OkGo.<String>post(URLs.ROOMGIFT).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The stale check runs before parsing: a page-2 request that returns after a
                // refresh has reset page to 1 is discarded unparsed.
                if (requestPage > page) {
                    return;
                }
                Type type = new TypeToken<BaseBean<GiftListBean>>() {
                }.getType();
                BaseBean<GiftListBean> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (baseBean.isSuccess()) {
                    hasNext = baseBean.getData().isHasNext();
                    // Page 1 replaces the list and later pages extend it, e.g. 15 gifts plus a
                    // 15-gift page 2 gives 30.
                    if (requestPage == 1) {
                        giftList = baseBean.getData().getData();
                    } else {
                        giftList.addAll(baseBean.getData().getData());
                    }
                    adapter.setData(giftList);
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
                // Same rollback as Fragment_Online with the operands swapped: a failed page 3 sets
                // page back to 2 only if page is still 3.
                if (requestPage == page && page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        // Shares the online-list layout, which provides the bound IDs online_rv and refresh_find.
        return R.layout.fragment_online;
    }

}
