/*
 * Shows a paged list of guard entries for the user id passed in the intent, plus a title-bar
 * action that opens a GuardPopwindow for choosing a guard option. initData wires the list and the
 * pull-to-refresh and load-more handlers, then fires four independent OkGo requests whose replies
 * fill shared fields: the list page, guardQBean, userInfoResult with userInfo, and guardResult.
 * Replies can arrive in any order, so the popup gets data and a selection listener only once all
 * three non-list results are present. Choosing an option posts an update and, on success, reloads
 * guardQBean. The page counter is shared between refresh, load-more and the list request
 * callbacks.
 */
package com.tm.someone.view.activity.home;

import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.tm.someone.bean.activity.GuardBean;
import com.tm.someone.bean.activity.GuardQBean;
import com.tm.someone.bean.activity.UserInfoBean;
import com.tm.someone.bean.fragment.CPbean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.activity.Cp_ListAdapter;
import com.tm.someone.view.popwindows.GuardPopwindow;

import io.rong.imlib.model.UserInfo;

import java.lang.reflect.Type;
import java.util.List;

public class Cp_ListActivity extends BaseActivity {


    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.c_rv)
    RecyclerView cRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.cp_layout)
    LinearLayout cp_layout;
    /**
     * Receives the whole cpList on every successful list reply.
     */
    Cp_ListAdapter cpListAdapter;
    /**
     * User id read from the intent extra "id". It is sent as the id of the list and guard-query
     * requests and names the user whose info is loaded.
     */
    private String guardId;
    /**
     * Highest page requested so far, starting at 1. Refresh resets it, load-more increments it,
     * and a failed load-more request rolls it back.
     */
    int page = 1;
    /**
     * Copied from the last successful list reply. While false, load-more only stops the footer
     * spinner and sends no request.
     */
    private boolean hasNextPage = true;
    /**
     * Rows shown so far. A page-1 reply replaces the list and later pages extend it.
     */
    private List<CPbean.DataBean> cpList;
    /**
     * Results of the guard, user-info and guard-query requests. Each stays null until its reply
     * arrives, and the popup check relies on that.
     */
    BaseBean<GuardBean> guardResult;
    BaseBean<UserInfoBean> userInfoResult;
    GuardQBean guardQBean;
    UserInfo userInfo;

    @Override
    public int addContentView() {
        return R.layout.cp_listactivity;
    }


    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("甜蜜守护");
        guardId = getIntent().getStringExtra("id");
        activityTitleIncludeRightTv.setText("开通-续费");
        activityTitleIncludeRightTv.setTextSize(15);

        cRv.setLayoutManager(new LinearLayoutManager(this));
        cpListAdapter = new Cp_ListAdapter();
        cRv.setAdapter(cpListAdapter);

        // When the intent carries a "my" extra, the right title action is hidden, so the popup
        // branch of onViewClicked cannot be reached by tapping it.
        if (getIntent().hasExtra("my")) {
            activityTitleIncludeRightTv.setVisibility(View.GONE);
        }



        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(1000) ends the refresh animation after a 1000 ms delay instead of
                // waiting for the reply. The list is then reloaded from page 1, whose reply
                // replaces cpList.
                refreshFind.finishRefresh(1000);
                page = 1;
                loadCpList();
            }
        });
        //上拉加载
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page only when the server reported more rows. finishLoadMore runs
                // in both cases so the footer does not stay spinning.
                if (hasNextPage) {
                    page++;
                    loadCpList();
                }
                refreshFind.finishLoadMore();

            }
        });
        // The four requests are independent and run concurrently; none waits for another.
        loadCpList();
        loadGuardQuery();
        loadUserInfo(guardId);
        loadGuard();

    }


    @OnClick({R.id.activity_title_include_left_iv, R.id.activity_title_include_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.activity_title_include_right_tv:
                GuardPopwindow guardPopwindow = new GuardPopwindow(this, cp_layout);
                // bindData and the option listener are attached only after the responses of
                // loadGuard, loadUserInfo and loadGuardQuery have been stored.
                if (guardResult != null && userInfo != null && guardQBean != null) {
                    // userInfoResult is set in the same callback that creates userInfo, so a
                    // non-null userInfo means userInfoResult holds a successful reply.
                    guardPopwindow.
                            bindData(guardResult.getData(),
                                    userInfoResult.getData().getHeader_img(),
                                    userInfo.getName(), guardQBean.getData());
                    // The index of the selected option is sent to the server as the update type.
                    guardPopwindow.setOptionListener(new GuardPopwindow.OnGuardOptionListener() {
                        @Override
                        public void onGuardOptionSelected(int index) {
                            updateGuardUser(index);
                        }
                    });
                }


                break;
        }
    }

    /**
     * Fetches the guard query result for guardId into guardQBean. It is called at start and again
     * after a successful update, so the popup data reflects the change.
     */
    private void loadGuardQuery() {
        HttpParams params = new HttpParams();
        params.put("id", guardId);

        OkGo.<String>post(URLs.GUARDQUERY)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();

                        // The TypeToken subclass gives Gson the full type to parse the body into.
                        Type type = new TypeToken<GuardQBean>() {
                        }.getType();
                        guardQBean = GsonHelper.gson.fromJson(response.body(), type);
                        guardQBean.getCode();

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Cp_ListActivity.this);
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
    /**
     * 获取用户信息
     */
    public void loadUserInfo(final String userId) {
        HttpParams params = new HttpParams();
        params.put("id", userId);

        OkGo.<String>post(URLs.USERINFO)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<UserInfoBean>>() {
                        }.getType();
                        userInfoResult = GsonHelper.gson.fromJson(response.body(), type);
                        // userInfo is built from the given id, the nickname and the avatar URL
                        // only on a successful reply. Otherwise it stays null and the popup never
                        // binds.
                        if (userInfoResult.isSuccess()) {
                            userInfo = new UserInfo(userId, userInfoResult.getData().getNick_name(), Uri.parse(userInfoResult.getData().getHeader_img()));
                        }

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Posts the chosen option index as type and the loaded user's id as guard_user. It is reached
     * only from the popup listener, which is attached only when userInfo is non-null.
     */
    private void updateGuardUser(int index) {
        HttpParams params = new HttpParams();
        params.put("type", index);
        params.put("guard_user", userInfo.getUserId());

        OkGo.<String>post(URLs.GUARDUSER)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        // The server message is shown for success and failure alike. Only success
                        // triggers a fresh guard query.
                        Toast.makeText(Cp_ListActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                        if (baseBean.isSuccess()) {
                            loadGuardQuery();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Cp_ListActivity.this);
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * Requests the guard data with no parameters and stores the parsed reply in guardResult for
     * the popup.
     */
    private void loadGuard() {
        HttpParams params = new HttpParams();

        OkGo.<String>post(URLs.GUARD)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();

                        Type type = new TypeToken<BaseBean<GuardBean>>() {
                        }.getType();
                        guardResult = GsonHelper.gson.fromJson(response.body(), type);
                        guardResult.isSuccess();

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Cp_ListActivity.this);
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }


    /**
     * Requests one page of guard entries for guardId. The page the request was sent for decides
     * whether rows are replaced or appended; a reply overtaken by a refresh is dropped.
     */
    private void loadCpList() {
        HttpParams params = new HttpParams();
        params.put("page", page);
        // Captures the page this request is for, because page can change before the reply arrives.
        final int requestPage = page;
        params.put("id", guardId);

        OkGo.<String>post(URLs.GUARDTLIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<CPbean>>() {
                        }.getType();
                        BaseBean<CPbean> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean.isSuccess()) {
                            // Drops a reply that a refresh has overtaken. For example, load-more
                            // sends page 3 and a refresh then sets page to 1. When the page-3
                            // reply arrives, 1 < 3, so it is ignored instead of appended.
                            if (page < requestPage) {
                                return;
                            }
                            // Page 1 replaces the list and any later page appends to it. Appending
                            // assumes a page-1 reply has already set cpList.
                            if (requestPage == 1) {
                                cpList = baseBean.getData().getData();
                            } else {
                                cpList.addAll(baseBean.getData().getData());
                            }
                            // hasNextPage is updated only by accepted replies, so a dropped stale
                            // reply cannot change it.
                            hasNextPage = baseBean.getData().isHasNext();
                            cpListAdapter.setData(cpList);

                        } else {
                            UIhelper.ToastMessage(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Cp_ListActivity.this);
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                        // Rolls back the load-more increment so the same page is requested next
                        // time. For example, page 3 failing while page is still 3 sets page to 2.
                        // A failed page 1, or a refresh that has already reset page below
                        // requestPage, leaves page alone.
                        if (requestPage > 1 && page >= requestPage) {
                            page = requestPage - 1;
                        }
                    }
                });
    }


}
