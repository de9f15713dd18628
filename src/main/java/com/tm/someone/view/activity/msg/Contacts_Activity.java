/*
 * Shows a paged list of blocked users in a RecyclerView and lets any entry be removed from it.
 * initData sets up the title, adapter and pull-to-refresh and load-more listeners, then fetches
 * page 1. loadBlacklist posts the current page and either replaces or extends the shared blacklist
 * before passing it to the adapter. The page and hasNext fields are shared by the refresh,
 * load-more and remove paths: refresh and a successful removal reset them, load-more advances page
 * only while hasNext holds, and a failed request steps page back.
 */
package com.tm.someone.view.activity.msg;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.someone.R;
import com.tm.someone.bean.fragment.BlackBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.fragment.Fragment_Blacklist_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Contacts_Activity extends BaseActivity {
    /**
     * RecyclerView that holds the blacklist rows; it gets a vertical LinearLayoutManager in
     * initData.
     */
    @BindView(R.id.attention_iv)
    RecyclerView attentionIv;
    Fragment_Blacklist_Adapter adapter;

    @Override
    public int addContentView() {
        return R.layout.activity_contacts;
    }

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;

    /**
     * Shown only when the loaded list is empty.
     */
    @BindView(R.id.invite_no_layout)
    LinearLayout invite_no_layout;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;

    /**
     * 1-based page number sent with each list request; advanced by load-more and rolled back when
     * that request fails.
     */
    private int page = 1;
    /**
     * The last hasNext value reported by the server; once it is false, load-more stops asking for
     * pages until a refresh or removal resets it.
     */
    private boolean hasNext = true;
    /**
     * Rows loaded so far across pages; replaced when page 1 arrives and appended to for later
     * pages.
     */
    private List<BlackBean.DataBean> blacklist = new ArrayList<>();

    @Override
    public void initData() {
        activityTitleIncludeCenterTv.setText("黑名单");
        darkImmerseFontColor();
        attentionIv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Fragment_Blacklist_Adapter();
        attentionIv.setAdapter(adapter);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                hasNext = true;
                loadBlacklist();
                // Ends the refresh animation after 1000 ms whether or not the request has answered
                // yet.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasNext) {
                    page++;
                    loadBlacklist();
                }
                // Called even when hasNext is false, so the footer's loading state always ends.
                refreshFind.finishLoadMore();
            }
        });
        // The adapter reports removals as ids, and each one goes through removeFromBlacklist.
        adapter.setListener(new Fragment_Blacklist_Adapter.OnRemoveListener() {
            @Override
            public void onRemove(String id) {
                removeFromBlacklist(id);
            }
        });
        loadBlacklist();
    }

    private void loadBlacklist() {
        HttpParams params = new HttpParams();
        params.put("page", page);
        PostRequest request = OkGo.post(URLs.BLACKLIST)
                .params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Each request shows a loading dialog in onStart and closes it here or in onError.
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean<BlackBean>>() {
                }.getType();
                BaseBean<BlackBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                if (bean.isSuccess()) {
                    hasNext = bean.getData().isHasNext();
                    // Example: pages 1 and 2 with 10 rows each give 20 rows; a refresh then sets
                    // page to 1 and the next reply replaces all 20.
                    if (page == 1)
                        blacklist = bean.getData().getData();
                    else
                        blacklist.addAll(bean.getData().getData());
                    if (blacklist.size() <= 0) {
                        invite_no_layout.setVisibility(View.VISIBLE);
                    } else {
                        invite_no_layout.setVisibility(View.GONE);
                    }
                    adapter.setDataList(blacklist);
                } else {
                    // Undoes the load-more increment so the same page is requested again: a failed
                    // request for page 3 leaves page at 2, and the next load-more asks for 3 once
                    // more.
                    if (page > 1)
                        page--;
                    UIhelper.ToastMessage(bean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Contacts_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
                // Same rollback as for a failed reply; page 1 stays at 1.
                if (page > 1)
                    page--;
            }
        });
    }

    /**
     * 将好友从黑名单中移除
     */
    private void removeFromBlacklist(String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        PostRequest request = OkGo.post(URLs.REMOVER)
                .params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean<BlackBean>>() {
                }.getType();
                BaseBean<BlackBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                // The server's message is shown whether the removal succeeded or not.
                UIhelper.ToastMessage(bean.getMsg());
                if (bean.isSuccess()) {
                    // Reloads from page 1 instead of changing the list locally, so the rows shown
                    // match the server once the removal has shifted later items.
                    page = 1;
                    hasNext = true;
                    loadBlacklist();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Contacts_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a network error the list stays as it was; only the dialog is closed.
                UIhelper.stopLoadingDialog();
            }
        });
    }

    /**
     * Only the back arrow is handled, and it closes the activity.
     */
    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }

}
