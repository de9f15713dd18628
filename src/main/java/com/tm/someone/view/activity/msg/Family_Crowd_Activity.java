/*
 * Shows a paged list of family groups in a RecyclerView with pull-to-refresh and load-more. The
 * first call from initData and both gestures go through loadGroupList. It posts the shared page
 * counter with type "2". On success it replaces the list for page 1 or appends to it otherwise,
 * hands the list to the adapter and shows or hides the empty layout. The page and hasNext fields
 * are the state shared between the listeners and the callback, and a failed or errored request
 * steps page back so the same page is asked for next time.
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
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.someone.R;
import com.tm.someone.bean.fragment.RoomListBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.activity.Family_Crowd_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Family_Crowd_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.crowd_rv)
    RecyclerView crowdRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    Family_Crowd_Adapter adapter;
    @BindView(R.id.invite_no_layout)
    LinearLayout invite_no_layout;
    /**
     * Page number sent to the server, starting at 1; load-more raises it and refresh resets it.
     */
    private int page = 1;
    /**
     * Set from the server's hasNext on each successful reply; while it is false, load-more asks
     * for no further page.
     */
    private boolean hasNext = true;
    private List<RoomListBean.DataBean> dataList = new ArrayList<>();

    @Override
    public void initData() {

        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("家族群");
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 so the success branch replaces the list instead of
                // appending to it.
                page = 1;
                hasNext = true;
                loadGroupList();
                // The refresh animation is closed after a fixed 1000 ms delay, not when the
                // request finishes.
                refreshFind.finishRefresh(1000);
            }
        });

        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no next page the counter is left alone and only the footer is closed, so
                // repeated pulls at the end send no requests.
                if (hasNext) {
                    page++;
                    loadGroupList();
                }
                refreshFind.finishLoadMore();

            }
        });

        adapter = new Family_Crowd_Adapter();
        crowdRv.setLayoutManager(new LinearLayoutManager(this));
        crowdRv.setAdapter(adapter);

        // First load on entry, using page 1.
        loadGroupList();
    }

    @Override
    public int addContentView() {
        return R.layout.activity_family_crowd;
    }

    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;

        }
    }

    private void loadGroupList() {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("type", "2");
        OkGo.<String>post(URLs.GROUPLIST)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The loading dialog opened in onStart is closed first, whatever the
                        // result.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<RoomListBean>>() {
                        }.getType();
                        BaseBean<RoomListBean> info = GsonHelper.gson.fromJson(response.body(), type);
                        if (info.isSuccess()) {
                            hasNext = info.getData().isHasNext();

                            // Example: page 1 replaces the list with the server's rows, while page
                            // 3 adds its rows after those already loaded for pages 1 and 2.
                            if (page == 1)
                                dataList = info.getData().getData();
                            else
                                dataList.addAll(info.getData().getData());

                            // The empty layout shows only when the combined list has no rows at
                            // all.
                            if (dataList.size() <= 0) {
                                invite_no_layout.setVisibility(View.VISIBLE);
                            } else {
                                invite_no_layout.setVisibility(View.GONE);

                            }
                            adapter.setData(dataList);
                        } else {
                            // On a failed result the list is left as it was, the message is shown
                            // and a later page is stepped back so it is asked for again.
                            if (page > 1) page--;
                            UIhelper.ToastMessage(info.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Family_Crowd_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed load-more of page 3 sets page back to 2, so the next pull asks
                        // for 3 again; page 1 is never lowered.
                        if (page > 1) page--;
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

}
