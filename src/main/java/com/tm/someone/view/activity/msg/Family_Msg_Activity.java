/*
 * Shows the pending applications for the group whose id arrives in the "groupid" intent extra, and
 * lets the user accept or refuse each one. Opening the screen calls autoRefresh, which runs
 * loadApplyList and fills the adapter from the APPLYLIST response. A row action comes back through
 * the adapter's MsgClickListener and goes to acceptApply or refuseApply. On success, each of those
 * calls autoRefresh again, so the list is fetched fresh rather than edited locally. Every request
 * shows the loading dialog in onStart and closes it in onSuccess or onError, so the dialog closes
 * on either outcome.
 */
package com.tm.someone.view.activity.msg;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.someone.R;
import com.tm.someone.bean.activity.MsgBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.activity.Family_Msg_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Family_Msg_Activity extends BaseActivity {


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
    Family_Msg_Adapter adapter;


    /**
     * Holds the last list the server returned; a successful load replaces the reference instead of
     * appending to it.
     */
    private List<MsgBean.DataBean> msgList=new ArrayList<>();
    /**
     * Set once in initData. It is sent as "id" when listing and as "group_id" when accepting or
     * refusing, and stays null if the extra is absent.
     */
    String groupId;

    @Override
    public int addContentView() {
        return R.layout.activity_family_msg;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        // Must be read before autoRefresh below, because the refresh it triggers calls
        // loadApplyList, which sends groupId.
        groupId=getIntent().getStringExtra("groupid");
        activityTitleIncludeCenterTv.setText("申请列表");
        familyMsgRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Family_Msg_Adapter();
        familyMsgRv.setAdapter(adapter);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                loadApplyList();
                // The pull animation ends after a fixed 1000 ms delay, whether or not the request
                // has finished; the loading dialog is what follows the request itself.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There is no paging here: load-more ends at once and fetches nothing.
                refreshFind.finishLoadMore();
            }
        });
        // The first load happens through this call, which fires onRefresh; accept and refuse reuse
        // it to reload after a change.
        refreshFind.autoRefresh();
        adapter.setItemOnclickListener(new Family_Msg_Adapter.MsgClickListener() {
            @Override
            public void onMsgAction(int action, String userId) {
                // action 1 accepts the application, any other value refuses it
                if (action==1)
                    acceptApply(userId);
                else
                    refuseApply(userId);
            }
        });
    }


    /**
     * Posts the group id to APPLYLIST. The reply is a BaseBean wrapping a MsgBean, and the rows
     * are the MsgBean's own data list.
     */
    private void loadApplyList(){
        com.lzy.okgo.model.HttpParams params=new com.lzy.okgo.model.HttpParams();
        params.put("id",groupId);
        com.lzy.okgo.OkGo.<String>post(URLs.APPLYLIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        // The anonymous TypeToken subclass keeps the full generic type
                        // BaseBean<MsgBean>, so Gson builds the nested beans instead of plain
                        // maps.
                        Type type = new TypeToken<BaseBean<MsgBean>>() {
                        }.getType();
                        BaseBean<MsgBean> msgBaseBean=GsonHelper.gson.fromJson(response.body(),type);
                        // The clear runs before the success check. On a failed response msgList
                        // ends up empty, but the adapter keeps its previous rows because setData
                        // is not called.
                        msgList.clear();

                        if (msgBaseBean.isSuccess()){
                            // The outer getData is the BaseBean payload (a MsgBean); the inner one
                            // is its list of application rows.
                            msgList=msgBaseBean.getData().getData();
                            adapter.setData(msgList);
                        }
                    }

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Family_Msg_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });


    }


    /**
     * Posts to INVITE with the applicant under "userIds", the group, and type "1". On success it
     * reloads the list and toasts the server's message; a non-success reply shows nothing.
     */
    private void acceptApply(String userId){

        com.lzy.okgo.model.HttpParams params=new com.lzy.okgo.model.HttpParams();
        params.put("userIds",userId);
        params.put("group_id",groupId);
        params.put("type","1");
        com.lzy.okgo.OkGo.<String>post(URLs.INVITE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        // Parsed as a raw BaseBean because only isSuccess and getMsg are read, so
                        // the payload type does not matter.
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(),type);
                        if (bean.isSuccess()){
                            refreshFind.autoRefresh();
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Family_Msg_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });





    }


    /**
     * Posts to REFUSE. The applicant goes under "user_id" here, not the "userIds" key that
     * acceptApply uses, and no type is sent.
     */
    private void refuseApply(String userId){

        com.lzy.okgo.model.HttpParams params=new com.lzy.okgo.model.HttpParams();
        params.put("user_id",userId);
        params.put("group_id",groupId);
        com.lzy.okgo.OkGo.<String>post(URLs.REFUSE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(),type);
                        if (bean.isSuccess()){
                            refreshFind.autoRefresh();
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Family_Msg_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });



    }


    /**
     * Only the back arrow is bound to this handler, so the switch has that single case, which
     * closes the screen.
     */
    @OnClick(R.id.activity_title_include_left_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }
}
