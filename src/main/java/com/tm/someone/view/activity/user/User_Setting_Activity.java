/*
 * A settings screen. It fills its verification, phone and notification labels from an optional
 * UserInfo passed as the "bean" extra. It then sends three independent POSTs: one loads user info
 * to set the privacy switches, one loads a service list for a popup, and one loads the withdrawal
 * account status. Toggling a privacy switch posts the current invite, hall and filter flags. One
 * click handler routes each row to another screen or popup, and the same teardown is used for
 * logout and, after a server-confirmed code, for account cancellation. The views read userInfo
 * from the intent, and the server row reads serverListResult, which stays null until its request
 * has been parsed.
 */
package com.tm.someone.view.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.tm.someone.bean.activity.MicEvent;
import com.tm.someone.bean.activity.ServerBeam;
import com.tm.someone.bean.login.UserInfo;
import com.tm.someone.bean.usercenter.QuaSeting_Bean;
import com.tm.someone.bean.usercenter.WithdrawBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseListBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.logic.main.aActivity.MainActivity;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.login.TwoTrueActivity;
import com.tm.someone.view.fragment.main.Fragment_First;
import com.tm.someone.view.popwindows.ActivatePopupWindow;
import com.tm.someone.view.popwindows.ServerPopWindow;
import com.tm.someone.view.popwindows.VerifyCodePopupWindow;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;

/*设置*/
public class User_Setting_Activity extends BaseActivity {
    /**
     * Views are injected by ButterKnife by the id in each annotation, and the handlers below read
     * and write them directly.
     */
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.withdraw_layout)
    RelativeLayout withdrawLayout;
    @BindView(R.id.true_layout)
    RelativeLayout true_layout;
    @BindView(R.id.phone_layout)
    RelativeLayout phoneLayout;
    @BindView(R.id.QQ_layout)
    RelativeLayout QQLayout;
    @BindView(R.id.weichat_layout)
    RelativeLayout weichatLayout;
    @BindView(R.id.server_layout)
    RelativeLayout serverLayout;
    @BindView(R.id.about_layout)
    RelativeLayout aboutLayout;
    @BindView(R.id.quit_tv)
    TextView quitTv;
    @BindView(R.id.to_next_tv1)
    ImageView toNextTv1;
    @BindView(R.id.to_next_tv2)
    ImageView toNextTv2;
    @BindView(R.id.to_next_tv3)
    ImageView toNextTv3;
    @BindView(R.id.to_next_tvserver)
    ImageView toNextTvserver;
    @BindView(R.id.authentication_layout)
    RelativeLayout authenticationLayout;
    @BindView(R.id.authentication_tv)
    TextView authenticationTv;
    @BindView(R.id.withdraw_tv)
    TextView withdraw_tv;
    @BindView(R.id.true_tv)
    TextView true_tv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.server_tv)
    TextView serverTv;

    /**
     * Four privacy switches; only the invite, piazza (hall) and shielding (filter) states are sent
     * to the server.
     */
    @BindView(R.id.switch_view)
    SwitchView inviteSwitchView;
    @BindView(R.id.switch_view2)
    SwitchView piazzaSwitchView;
    @BindView(R.id.switch_view3)
    SwitchView receptionSwitchView;
    @BindView(R.id.switch_view4)
    SwitchView shieldingSwitchView;
    /**
     * Notification switch, saved only in the local "OpenNotif" preference, not sent to the server.
     */
    @BindView(R.id.message_SwitchView)
    SwitchView message_SwitchView;
    @BindView(R.id.conference_layout)
    RelativeLayout conferenceLayout;
    @BindView(R.id.logout_layout)
    RelativeLayout user_setting_layout;
    /**
     * Last parsed response of each request; each callback overwrites its field.
     */
    BaseBean<WithdrawBean> withdrawResult;
    BaseBean<QuaSeting_Bean> extraSettingResult;
    BaseBean<UserInfo> userInfoResult;
    /**
     * Stays null until loadServerList parses a successful list, and the server row click checks
     * for that.
     */
    BaseListBean<ServerBeam> serverListResult;

    /**
     * Set only from the intent extra in initData; the withdraw, authentication, true and phone
     * click cases read its ID, is_real and phone.
     */
    UserInfo userInfo;
    /**
     * These three flags are recomputed from the switches on every save and only carry values into
     * the request params.
     */
    private int inviteFlag;//1开启,0关闭
    private int hallFlag;//1开启,0关闭
    private int filterFlag;//1开启,0关闭
    @Override
    public int addContentView() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("设置");
        // The extra is optional: without it the labels keep their layout text and userInfo stays
        // null.
        if(getIntent().hasExtra("bean")){
            userInfo= (UserInfo) getIntent().getSerializableExtra("bean");
            if(userInfo!=null){
                // ID carries the identity verification state. A positive value shows verified, -1
                // shows under review, and any other value shows not verified; for example ID 0
                // gives "未认证".
                if(userInfo.getID()>0){
                    authenticationTv.setText("已认证");
                }else if(userInfo.getID()==-1){
                    authenticationTv.setText("审核中");
                }else {
                    authenticationTv.setText("未认证");
                }
                // Appending "" turns whatever getPhone returns into a String for setText.
                phoneTv.setText(userInfo.getPhone()+"");
                // A missing or blank "OpenNotif" preference counts as on, and any stored value
                // other than exactly "false" also counts as on. The message_SwitchView click case
                // writes this value.
                if(CommonUtils.isBlankString(CommonUtils.getStringPref(this,"OpenNotif"))){
                    message_SwitchView.setOpened(true);
                }else {
                    if(!CommonUtils.getStringPref(this,"OpenNotif").equals("false")){
                        message_SwitchView.setOpened(true);
                    }else {
                        message_SwitchView.setOpened(false);
                    }
                }

                // is_real: 0 is rejected, 1 is passed and 2 is under review. Any other value
                // leaves the label unchanged. Only 0 lets the true_layout row open
                // re-verification.
                if(userInfo.getIs_real()==0){
                    true_tv.setText("审核驳回,请重新审核");
                }else if(userInfo.getIs_real()==1){
                    true_tv.setText("审核通过");
                }else if(userInfo.getIs_real()==2){
                    true_tv.setText("审核中");
                }
            }
        }

        // Each listener sets the switch state before saving, because saveSwitchSettings reads
        // isOpened() to build its flags.
        inviteSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                inviteSwitchView.setOpened(true);
                saveSwitchSettings();
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                inviteSwitchView.setOpened(false);
                saveSwitchSettings();
            }
        });
        // The reception switch also triggers a save, but its own state is not among the params, so
        // the request carries the current states of the other three switches.
        receptionSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                receptionSwitchView.setOpened(true);
                saveSwitchSettings();
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                receptionSwitchView.setOpened(false);
                saveSwitchSettings();
            }
        });
        shieldingSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                shieldingSwitchView.setOpened(true);
                saveSwitchSettings();
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                shieldingSwitchView.setOpened(false);
                saveSwitchSettings();
            }
        });
        piazzaSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                piazzaSwitchView.setOpened(true);
                saveSwitchSettings();
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                piazzaSwitchView.setOpened(false);
                saveSwitchSettings();
            }
        });

        // The three requests run concurrently with no ordering between them; each callback updates
        // only its own views and fields.
        loadUserInfo();
        loadServerList();
        loadWithdrawInfo();
    }

    /**
     * Empty body: results returned to this activity are not handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    //发送验证码
    private void sendVerificationCode() {
        // Posts GETCODE with no params. A loading dialog is shown in onStart and dismissed in
        // onSuccess or onError.
        String url = URLs.GETCODE;
        HttpParams params = new HttpParams();
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        // Parsed as a raw BaseBean because only the success flag and message are
                        // read; on failure the server message is toasted.
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean verificationResult;
                        verificationResult = GsonHelper.gson.fromJson(response.body(), type);
                        if(!verificationResult.isSuccess()){
                            UIhelper.ToastMessage(verificationResult.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(User_Setting_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });

    }
    /**
     * ButterKnife routes clicks from every listed id to this one method, which dispatches on the
     * view id.
     */
    @OnClick({R.id.activity_title_include_left_iv, R.id.withdraw_layout, R.id.phone_layout, R.id.QQ_layout, R.id.weichat_layout, R.id.server_layout, R.id.about_layout, R.id.quit_tv,R.id.authentication_layout,R.id.true_layout,R.id.message_SwitchView,R.id.logout_layout,R.id.conference_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.withdraw_layout:
                // Withdrawal needs verified identity (ID above 0). ID 0 or -1 shows a toast and
                // returns before any screen opens.
                if(userInfo.getID()<=0){
                    Toast.makeText(this,"请先认证身份",Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(User_Setting_Activity.this, Withdraw_Activity.class));
                break;
            case R.id.conference_layout:
                startActivity(new Intent(this,Conference_Activity.class));
                break;
            case R.id.authentication_layout:
                // Opens authentication only when ID is 0 or below and not -1, so it is neither
                // verified nor under review. For example, ID -1 does nothing and ID 0 starts
                // Authentication_Activity with "id" set to 0.
                if(userInfo.getID()!=-1&&userInfo.getID()<=0){
                    Intent mIntent = new Intent(User_Setting_Activity.this, Authentication_Activity.class);
                    mIntent.putExtra("id",userInfo.getID());
                    startActivity(mIntent);
                }
                break;
            case R.id.true_layout:
                // Only a rejected status (is_real 0) reopens TwoTrueActivity; any other value
                // returns.
                if(userInfo.getIs_real()!=0){
                    return;
                }
                Intent m = new Intent(User_Setting_Activity.this, TwoTrueActivity.class);
                startActivity(m);
                break;
            case R.id.phone_layout:
                Intent mIntent2 = new Intent(User_Setting_Activity.this, Change_Phone_Activity.class);
                // Passes the current phone as the "phone" extra to the change-phone screen.
                mIntent2.putExtra("phone",userInfo.getPhone());
                startActivity(mIntent2);
                break;
            case R.id.server_layout:
                // The popup appears only after loadServerList has stored a list with at least one
                // row; taps before that response arrives do nothing.
                if(serverListResult!=null&&serverListResult.getRows().size()>0){
                    new ServerPopWindow(this,user_setting_layout,serverListResult.getRows());
                }
                break;
            case R.id.about_layout:
                Intent mIntent5 = new Intent(User_Setting_Activity.this, About_Activity.class);
                startActivity(mIntent5);
                break;
            case R.id.quit_tv:
                // Logout posts a MicEvent with outroom "-2" for EventBus subscribers, logs out of
                // RongIM, resets the member and year prefs to "0" and the token to empty, then
                // starts MainActivity and finishes.
                MicEvent event = new MicEvent();
                event.setOutroom("-2");
                EventBus.getDefault().post(event);
                //断开融云服务
                RongIM.getInstance().logout();
                CommonUtils.putStringPref(AppContext.applicationContext, "is_member", "0");
                CommonUtils.putStringPref(AppContext.applicationContext, "is_year", "0");
                CommonUtils.putStringPref(AppContext.applicationContext, "token", "");
                RongIM.getInstance().logout();
                Intent intent = new Intent(User_Setting_Activity.this, MainActivity.class);
                // Both static fields are set before startActivity, so they already hold the logout
                // values when MainActivity starts.
                MainActivity.logoutFlag = 1;
                Fragment_First.loadState = 0;
                startActivity(intent);
                finish();
                break;
            case R.id.message_SwitchView:
                // Stores the switch's state after the click as "true" or "false". initData reads
                // it back the next time this screen opens.
                if(message_SwitchView.isOpened()){
                    CommonUtils.putStringPref(this, "OpenNotif", "true");
                }else {
                    CommonUtils.putStringPref(this, "OpenNotif", "false");
                }
                break;
            //注销账号
            case R.id.logout_layout:
                // Account cancellation takes two popups: a confirmation, then a code entry. The
                // string "2" from the code popup calls sendVerificationCode, and any other string
                // is sent as the code to cancelAccount.
                ActivatePopupWindow avPopupWindow =new ActivatePopupWindow(User_Setting_Activity.this, user_setting_layout, 0);
                avPopupWindow.setActivateListener(new ActivatePopupWindow.ActivateListener() {
                    @Override
                    public void onActivate() {

                        VerifyCodePopupWindow codePopupWindow = new VerifyCodePopupWindow(User_Setting_Activity.this, user_setting_layout);
                        codePopupWindow.setListener(new VerifyCodePopupWindow.OnCodeConfirmListener() {
                            @Override
                            public void onConfirm(String code) {
                                if(code.equals("2")){
                                    sendVerificationCode();
                                }else {
                                    cancelAccount(code);
                                }
                            }
                        });
                    }
                });
                break;
        }
    }

    //注销账号
    private void cancelAccount(String code) {
        // Posts the entered code as "code". On success it runs the same teardown as the quit case,
        // except that Fragment_First.loadState is not touched. On failure it toasts the server
        // message. No loading dialog is shown here.
        String url = URLs.CANCELL;
        HttpParams params = new HttpParams();
        params.put("code", code);
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean verificationResult;
                        verificationResult = GsonHelper.gson.fromJson(response.body(), type);
                        // Teardown order matches logout: EventBus event, RongIM logout, pref
                        // reset, logoutFlag, then the MainActivity start and finish.
                        if(verificationResult.isSuccess()){
                            MicEvent event = new MicEvent();
                            event.setOutroom("-2");
                            EventBus.getDefault().post(event);
                            //断开融云服务
                            RongIM.getInstance().logout();
                            CommonUtils.putStringPref(AppContext.applicationContext, "is_member", "0");
                            CommonUtils.putStringPref(AppContext.applicationContext, "is_year", "0");
                            CommonUtils.putStringPref(AppContext.applicationContext, "token", "");
                            RongIM.getInstance().logout();
                            Intent intent = new Intent(User_Setting_Activity.this, MainActivity.class);
                            MainActivity.logoutFlag = 1;
                            startActivity(intent);
                            finish();
                        }else {
                            UIhelper.ToastMessage(verificationResult.getMsg());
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

    //刷新提现状态
    private void loadWithdrawInfo() {
        // Reads the withdrawal account status from CASH_VIEW and shows it in withdraw_tv; a failed
        // response toasts the server message.
        String url = URLs.CASH_VIEW;
        HttpParams params = new HttpParams();
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<WithdrawBean>>() {
                        }.getType();
                        withdrawResult = GsonHelper.gson.fromJson(response.body(), type);
                        if(withdrawResult.isSuccess()){
                            // Alipay status "1" shows the account, "2" shows under review, and "3"
                            // leaves the label unchanged. Any other value shows not verified; for
                            // example "0" gives "未认证".
                            if(withdrawResult.getData().getAlipay().getStatus().equals("1")){
                                withdraw_tv.setText(""+withdrawResult.getData().getAlipay().getAccount());
                            }else if(withdrawResult.getData().getAlipay().getStatus().equals("2")){
                                withdraw_tv.setText("审核中 ");
                            }else if(!withdrawResult.getData().getAlipay().getStatus().equals("3")){
                                withdraw_tv.setText("未认证");
                            }
                        }else {
                            UIhelper.ToastMessage(withdrawResult.getMsg());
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


    //保存开关设置
    private void saveSwitchSettings() {
        // Each save rebuilds all three flags from the current switches, so one toggle always posts
        // the full set.
        String url = URLs.SKILL_EDITEXTRA;
        HttpParams params = new HttpParams();
        // Open maps to 1 and closed to 0. For example, invite on, shielding off and piazza on
        // gives invite=1, filter=0, hall=1.
        if (inviteSwitchView.isOpened()) {
            inviteFlag = 1;
        } else {
            inviteFlag = 0;
        }
        if (shieldingSwitchView.isOpened()) {
            filterFlag = 1;
        } else {
            filterFlag = 0;
        }
        if (piazzaSwitchView.isOpened()) {
            hallFlag = 1;
        } else {
            hallFlag = 0;
        }
        // The "filter" key carries shieldingSwitchView and the "hall" key carries
        // piazzaSwitchView.
        params.put("invite", inviteFlag);
        params.put("hall", hallFlag);
        params.put("filter", filterFlag);
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog from onStart is dismissed before parsing. The response is
                        // parsed as QuaSeting_Bean, but only a failure message is used.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<QuaSeting_Bean>>() {
                        }.getType();
                        extraSettingResult = GsonHelper.gson.fromJson(response.body(), type);
                        if(!extraSettingResult.isSuccess()){
                            UIhelper.ToastMessage(extraSettingResult.getMsg());
                        }

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(User_Setting_Activity.this);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * Fetches fresh user info to set the three server-backed switches. The loading dialog opens in
     * onStart and closes on success or error.
     */
    private void loadUserInfo() {
        String url = URLs.GETUSER_INFO;
        HttpParams params = new HttpParams();
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<UserInfo>>() {
                        }.getType();
                        userInfoResult = GsonHelper.gson.fromJson(response.body(), type);
                        if(userInfoResult.isSuccess()){
                            // A value of 1 opens a switch. No branch closes one, so other values
                            // leave the switch in its current state.
                            if(userInfoResult.getData().getInvite()==1){
                                inviteSwitchView.setOpened(true);
                            }
                            if(userInfoResult.getData().getFilter()==1){
                                shieldingSwitchView.setOpened(true);
                            }
                            if(userInfoResult.getData().getHall()==1){
                                piazzaSwitchView.setOpened(true);
                            }
                        }else {
                            // A failed response toasts the server message and leaves every switch
                            // as it was.
                            UIhelper.ToastMessage(userInfoResult.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(User_Setting_Activity.this);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }


    /**
     * Loads the service list that the server row shows in ServerPopWindow. No dialog or error
     * message is shown for this request.
     */
    private void loadServerList(){
        String url = URLs.GET_SERVICE;
        HttpParams params = new HttpParams();
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed twice: first as a raw BaseBean to check success,
                        // returning silently if it failed, and only then as a typed list.
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean serverResult = GsonHelper.gson.fromJson(response.body(), type);
                        if(!serverResult.isSuccess()){
                            return;
                        }
                        Type listType = new TypeToken<BaseListBean<ServerBeam>>() {
                        }.getType();
                        // serverListResult is replaced only once the first check passes, so after
                        // a failure it keeps its previous value, which is null on first load.
                        serverListResult = GsonHelper.gson.fromJson(response.body(), listType);
                        // The typed parse is checked again and toasts the server message if it
                        // reports failure.
                        if(!serverListResult.isSuccess()){
                            UIhelper.ToastMessage(serverListResult.getMsg());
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
