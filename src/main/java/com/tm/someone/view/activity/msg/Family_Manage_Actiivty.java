/*
 * Manages one family group whose id and title arrive in the starting Intent. Every onResume
 * reloads the group from the server into familyBean, and that reply decides the whole screen: the
 * name field, the member row, the shield switch, and whether the join-requests entry or the quit
 * button is shown. The shield switch, the back actions and the quit button all read familyBean or
 * the group id and post their own requests. Leaving with a changed name first saves the name and
 * closes the page only when that save succeeds.
 */
package com.tm.someone.view.activity.msg;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.bean.activity.Family_Bean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.logic.main.aActivity.MainActivity;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.adapter.activity.Family_Manage_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Family_Manage_Actiivty extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.member_rv)
    RecyclerView memberRv;
    @BindView(R.id.family_name_edt)
    EditText familyNameEdt;
    @BindView(R.id.manage_SwitchView)
    SwitchView manageSwitchView;
    @BindView(R.id.quit_tv)
    TextView quit_tv;
    Family_Manage_Adapter adapter;
    /**
     * Last server reply for this group; it is null until the first load returns, so every check on
     * the user's rights tests it for null first.
     */
    BaseBean<Family_Bean> familyBean;
    /**
     * Members shown in the horizontal list, replaced on each successful load.
     */
    private List<Family_Bean.RowsBean> memberList = new ArrayList<>();

    private String groupId;//群id
    private String title;
    @Override
    public void initData() {
        darkImmerseFontColor();

        // Without the groupid extra, groupId and title stay null.
        if(getIntent().hasExtra("groupid")){
            groupId = getIntent().getStringExtra("groupid");
            title = getIntent().getStringExtra("title");
        }
        activityTitleIncludeCenterTv.setText("" + title);

        adapter = new Family_Manage_Adapter();
        memberRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        memberRv.setAdapter(adapter);
        // The adapter is given the group id as well as the rows.
        adapter.setGroupId(groupId);
        bindSwitchListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the screen each time it returns to the
        // front, for example after the join-requests page.
        loadFamilyInfo(groupId);
    }

    void bindSwitchListener() {
        manageSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView v) {
                // The listener sets the new switch state itself, and only when the loaded group
                // has has_power equal to 1; for other users, or before the first load, it does
                // nothing.
                if (familyBean != null && familyBean.getData() != null && familyBean.getData().getGroup().getHas_power() == 1){
                    manageSwitchView.setOpened(true);
                    // Only the group id is posted; the switch's new state is not part of the
                    // request.
                    updateShield(groupId);
                }
            }

            @Override
            public void toggleToOff(SwitchView v) {

                if (familyBean != null && familyBean.getData() != null && familyBean.getData().getGroup().getHas_power() == 1) {
                    manageSwitchView.setOpened(false);
                    updateShield(groupId);
                }
            }
        });
    }

    @Override
    public int addContentView() {
        return R.layout.actiivty_family_manage;
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.activity_title_include_right_tv,R.id.quit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                // Example: a name loaded as A and edited to B sends the change, and the page
                // closes only after the server accepts it; a blank field or an unchanged A just
                // finishes.
                if (!CommonUtils.isBlankString(familyNameEdt.getText().toString()) && familyBean != null && familyBean.getData() != null && !familyBean.getData().getGroup().getGroup_name().equals(familyNameEdt.getText().toString())) {
                    changeGroupName(groupId, familyNameEdt.getText().toString());
                } else {
                    finish();
                }
                break;
            case R.id.activity_title_include_right_tv:
                // Opens the join-requests page for this group; this title text is set only for
                // users with has_power 1.
                startActivity(new Intent(Family_Manage_Actiivty.this, Family_Msg_Activity.class).putExtra("groupid", groupId));
                break;
            case R.id.quit_tv:
                quitFamily(groupId);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled like the left title icon and always consumed, so the system never closes
        // the activity on its own here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!CommonUtils.isBlankString(familyNameEdt.getText().toString()) && familyBean != null && familyBean.getData() != null && !familyBean.getData().getGroup().getGroup_name().equals(familyNameEdt.getText().toString())) {
                changeGroupName(groupId, familyNameEdt.getText().toString());
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }


    private void loadFamilyInfo(String groupId) {
        HttpParams params = new HttpParams();
        params.put("id", groupId);
        OkGo.<String>post(URLs.GROUP_MANAGE)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<Family_Bean>>() {
                        }.getType();
                        familyBean = GsonHelper.gson.fromJson(response.body(), type);

                        // The old list is emptied before the result is checked, so a failed reply
                        // shows only the two blank rows added below.
                        memberList.clear();
                        if (familyBean.isSuccess()) {

                            // On success the list becomes the server's rows, followed by two blank
                            // RowsBean entries that go to the adapter with them.
                            memberList = familyBean.getData().getRows();
                            memberList.add(new Family_Bean.RowsBean());
                            memberList.add(new Family_Bean.RowsBean());
                            familyNameEdt.setText(familyBean.getData().getGroup().getGroup_name());
                            // has_power 1 keeps the name editable and shows the join-requests text
                            // instead of the quit button; any other value locks the name field and
                            // shows quit.
                            if (familyBean.getData().getGroup().getHas_power() == 1) {
                                quit_tv.setVisibility(View.GONE);
                                activityTitleIncludeRightTv.setText("加入申请");
                            } else {
                                familyNameEdt.setFocusable(false);
                                familyNameEdt.setClickable(false);
                                quit_tv.setVisibility(View.VISIBLE);
                            }

                            // is_shield 1 shows the switch off; any other value shows it on.
                            if (familyBean.getData().getGroup().getIs_shield() == 1) {
                                manageSwitchView.setOpened(false);
                            } else {
                                manageSwitchView.setOpened(true);
                            }
                            // The adapter gets the rows together with the has_power value, or with
                            // -1 when the reply failed.
                            adapter.setData(memberList, familyBean.getData().getGroup().getHas_power());
                        } else {
                            memberList.add(new Family_Bean.RowsBean());
                            memberList.add(new Family_Bean.RowsBean());
                            adapter.setData(memberList, -1);
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Family_Manage_Actiivty.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network error only the dialog is closed and the screen keeps its
                        // previous state.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    private void updateShield(String groupid) {
        HttpParams params = new HttpParams();
        params.put("id", groupid);
        OkGo.<String>post(URLs.SHIELD_EDIT)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean info = GsonHelper.gson.fromJson(response.body(), type);
                        // Only a success shows the server's message; a failed reply leaves the
                        // switch where the listener already put it, with no message.
                        if (info.isSuccess()) {
                            UIhelper.ToastMessage(info.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Family_Manage_Actiivty.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    private void changeGroupName(String groupid, String groupname) {
        HttpParams params = new HttpParams();
        params.put("group_id", groupid);
        params.put("group_name", groupname);
        OkGo.<String>post(URLs.CHANGE_NAME)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean info = GsonHelper.gson.fromJson(response.body(), type);
                        // Leaving waits for this success; on failure the message is shown and the
                        // page stays open with the edited name.
                        if (info.isSuccess()) {
                            //家族名称修改成功返回家族
                            finish();
                        } else {
                            UIhelper.ToastMessage(info.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Family_Manage_Actiivty.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    private void quitFamily(String groupid) {
        HttpParams params = new HttpParams();
        params.put("id", groupid);
        OkGo.<String>post(URLs.SignOut)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean info = GsonHelper.gson.fromJson(response.body(), type);
                        if (info.isSuccess()) {
                            // The tab index is stored on MainActivity before it is started, and
                            // this page closes afterwards.
                            MainActivity.pendingTab = 0;
                            startActivity(new Intent(Family_Manage_Actiivty.this, MainActivity.class));
                            finish();
                        } else {
                            UIhelper.ToastMessage(info.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Family_Manage_Actiivty.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
