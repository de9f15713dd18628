/*
 * Shows a ranking list in a pull-to-refresh RecyclerView, titled 手气榜 in the screen header.
 * initData wires the refresh callbacks and the adapter, then makes the first request. loadRankList
 * posts to the ranking endpoint and hands the parsed rows to the adapter, or toasts the server
 * message when the reply is not a success. Back, from either the header icon or the hardware key,
 * closes the screen.
 */
package com.tm.someone.view.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.tm.someone.bean.activity.LuckBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.activity.LuckList_Adapter;

import java.lang.reflect.Type;

public class LuckList_Activity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.family_msg_rv)
    RecyclerView familyMsgRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    /**
     * Created in initData before the first request, so the network callback has an adapter to
     * fill. Every reload hands its rows to this same adapter.
     */
    LuckList_Adapter adapter;

    @Override
    public int addContentView() {
        return R.layout.activity_family_msg;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("手气榜");
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull starts a new request and closes the refresh indicator after a fixed 1000
                // ms delay, without waiting for the response to arrive.
                loadRankList();
                refreshFind.finishRefresh(1000);
            }
        });

        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Pulling up only closes the load-more indicator at once. No further request is
                // made here.
                refreshFind.finishLoadMore();
            }
        });

        adapter = new LuckList_Adapter();
        familyMsgRv.setLayoutManager(new LinearLayoutManager(this));
        familyMsgRv.setAdapter(adapter);

        // The initial load runs after the adapter is attached, so onSuccess always finds an
        // adapter to pass the rows to.
        loadRankList();
    }

    /**
     * Only the header's left icon is bound, so the switch has a single case. It closes the screen
     * whether or not the intent carries the mic extra.
     */
    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                if (getIntent().hasExtra("mic")) {
                    finish();
                }

                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: finish() runs and true is returned, so super.onKeyDown never sees
        // the key. Any other key falls through to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {// 确认按键为返回键
            if (getIntent().hasExtra("mic")) {
                finish();
            }

            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void loadRankList() {
        HttpParams params = new HttpParams();
        // Every request asks for cid 2. The reply wraps the list one level deeper, which is why
        // onSuccess reads getData().getData().
        params.put("cid", "2");
        OkGo.<String>post(URLs.RANKLIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds a BaseBean<LuckBean> rather than a raw BaseBean.
                        Type type = new TypeToken<BaseBean<LuckBean>>() {
                        }.getType();
                        BaseBean<LuckBean> temp = GsonHelper.gson.fromJson(response.body(),
                                type);
                        // isSuccess decides between showing the rows and toasting the server's msg
                        // text.
                        if (temp.isSuccess()) {
                            adapter.setItems(temp.getData().getData());
                        } else {
                            UIhelper.ToastMessage(temp.getMsg());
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
}
