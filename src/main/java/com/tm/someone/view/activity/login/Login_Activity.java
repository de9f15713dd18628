/*
 * Signs a user in by phone with either an SMS code or a password, and offers static token checks
 * for other screens. Taps on the two tab labels or their underline views swap which input row is
 * visible. That visibility later decides which credential is checked and which login endpoint is
 * used. A successful login adds the token and app headers to later OkGo requests and records
 * membership. It then either hands a new account to CompleteActivity, or stores the profile in
 * preferences and connects Rong IM, whose success opens MainActivity. Server code 405 opens an
 * activation popup that calls activateAccount. The code button uses the same countdown runnable
 * and handler loop as the reset screen.
 */
package com.tm.someone.view.activity.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.bean.login.LoginBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.DateUtil;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.logic.main.aActivity.MainActivity;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.utils.DeviceHelper;
import com.tm.someone.view.activity.home.WebViewActivity;
import com.tm.someone.view.popwindows.ActivatePopupWindow;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Login_Activity extends BaseActivity {

    @BindView(R.id.login_phone_edt)
    EditText loginPhoneEdt;
    @BindView(R.id.cod_t)
    TextView cod_t;

    @BindView(R.id.code_edt)
    EditText code_edt;
    @BindView(R.id.pas_t)
    TextView pas_t;
    @BindView(R.id.psd_layout)
    RelativeLayout psd_layout;
    @BindView(R.id.code_layout)
    RelativeLayout code_layout;

    @BindView(R.id.get_code_iv)
    TextView get_code_iv;
    @BindView(R.id.login_code_edt)
    EditText loginCodeEdt;
    @BindView(R.id.forget_tv)
    TextView forget_tv;
    @BindView(R.id.login_code_iv)
    ImageView loginCodeIv;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.login_layout)
    LinearLayout login_layout;
    @BindView(R.id.code_v)
    View code_v;
    @BindView(R.id.psd_v)
    View psd_v;
    @BindView(R.id.xy_box)
    CheckBox xy_box;
    /**
     * True means the next tap on the eye icon reveals the password and false means it masks it;
     * the value flips after every tap.
     */
    private boolean passwordVisible = true;

    /**
     * Next countdown value. It is handed out and then decremented by the runnable, and set back to
     * 60 after a zero is handled.
     */
    private int countdownSeconds = 60;
    private String phone;
    /**
     * login() overwrites this before each request with the endpoint that matches the credential in
     * use.
     */
    private String loginUrl = "";
    private String code;
    private String password;

    @Override
    public void initData() {
        darkImmerseFontColor();
        openMessagesOnPopupTap = false;
    }

    @Override
    protected void onDestroy() {
        // removeCallbacksAndMessages(null) empties everything this handler has queued. Later
        // countdown ticks are posted on get_code_iv, so they are removed there too.
        countdownHandler.removeCallbacksAndMessages(null);
        get_code_iv.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    /**
     * Returns true when the token preference is non-blank. Otherwise it sets
     * MainActivity.pendingTab to 2, starts MainActivity from the given context and returns false,
     * so callers should stop their own action on false.
     */
    public static boolean requireLogin(Context context) {
        if (CommonUtils.isBlankString(CommonUtils.getStringPref(context, "token"))) {
            MainActivity.pendingTab = 2;

            context.startActivity(new Intent(context, MainActivity.class));
            return false;
        }
        return true;
    }

    /**
     * Runs the same token test as requireLogin, with no navigation.
     */
    public static boolean isLoggedIn(Context context) {
        return !CommonUtils.isBlankString(CommonUtils.getStringPref(context, "token"));
    }

    @OnClick({R.id.cod_t, R.id.pas_t, R.id.get_code_iv, R.id.login_code_iv, R.id.forget_tv, R.id.login_tv, R.id.user_xieyi_tv, R.id.user_sxieyi_tv, R.id.psd_v, R.id.code_v})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The password label and its underline share one branch: it shows the password row,
            // its underline and the forgot-password link, darkens the password label and greys the
            // code label. The code branch below mirrors it and hides the forgot-password link.
            // login_tv later reads code_layout's visibility to pick the login mode.
            case R.id.psd_v:
            case R.id.pas_t:
                psd_v.setVisibility(View.VISIBLE);
                forget_tv.setVisibility(View.VISIBLE);
                pas_t.setTextColor(Color.parseColor("#2C2C2C"));

                code_v.setVisibility(View.GONE);
                cod_t.setTextColor(Color.parseColor("#707070"));

                psd_layout.setVisibility(View.VISIBLE);
                code_layout.setVisibility(View.GONE);
                break;
            case R.id.code_v:
            case R.id.cod_t:
                forget_tv.setVisibility(View.GONE);
                code_v.setVisibility(View.VISIBLE);
                cod_t.setTextColor(Color.parseColor("#2C2C2C"));

                psd_v.setVisibility(View.GONE);
                pas_t.setTextColor(Color.parseColor("#707070"));

                psd_layout.setVisibility(View.GONE);
                code_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.user_xieyi_tv:
                //用户协议
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("url", "file:///android_asset/user_protocol.html"));
                break;
            case R.id.user_sxieyi_tv:
                //隐私协议
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("url", "file:///android_asset/privacy.html"));
                break;
            case R.id.get_code_iv:
                phone = loginPhoneEdt.getText().toString();
                if (CommonUtils.isBlankString(phone)) {
                    Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabled until the handler reaches zero. The first tick comes one second after
                // the tap, so the label counts 60 down to 1 before the button comes back. The code
                // request is sent regardless.
                get_code_iv.setEnabled(false);
                countdownHandler.postDelayed(countdownRunnable, 1000);
                sendVerifyCode(phone);
                break;
            case R.id.forget_tv:

                startActivity(new Intent(this, ForgetPsd_Activity.class));
                break;
            case R.id.login_code_iv:
                if (passwordVisible) {
                    loginCodeIv.setImageResource(R.mipmap.dakaimima);
                    loginCodeEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    loginCodeEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    loginCodeIv.setImageResource(R.mipmap.guanbimima);
                }
                passwordVisible = !passwordVisible;
                break;
            case R.id.login_tv:

                // The agreement checkbox is checked first, so leaving it unchecked blocks both
                // login modes before any field is read.
                if (!xy_box.isChecked()) {
                    Toast.makeText(this, "请同意用户协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both credentials are cleared on every submit, so only the one read below is
                // non-blank, and login() relies on that. For example, in password mode code stays
                // empty, so the request goes to LOGINPSD with a password parameter; in code mode
                // it goes to LOGIN with the code.
                password = "";
                code = "";
                phone = loginPhoneEdt.getText().toString();
                if (CommonUtils.isBlankString(phone)) {
                    Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (code_layout.getVisibility() == View.VISIBLE) {
                    code = code_edt.getText().toString();
                    if (CommonUtils.isBlankString(code)) {
                        Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    login();
                } else {
                    password = loginCodeEdt.getText().toString();
                    if (CommonUtils.isBlankString(password)) {
                        Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    login();
                }
                break;
        }
    }

    // 登录
    private void login() {
        // Sends either the code or the password, never both. It also sends the device model, the
        // app name, and a version built as app name + "V" + version name.
        String model = Build.MODEL;
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        if (CommonUtils.isBlankString(code)) {
            params.put("password", password);
            loginUrl = URLs.LOGINPSD;
        } else {
            params.put("code", code);
            loginUrl = URLs.LOGIN;
        }

        params.put("model", model);
        params.put("register_name", CommonUtils.getAppName(this));
        params.put("version", CommonUtils.getAppName(this) + "V" + CommonUtils.getVersionName(this));

        // IMEI is added only when DeviceHelper returns a non-blank id.
        String deviceId = DeviceHelper.getInstance(this).getDeviceId();
        if (!CommonUtils.isBlankString(deviceId)) {
            params.put("IMEI", deviceId);
        }

        // Location is sent only when a Longitude preference is present. Latitude and District are
        // then read without their own check and sent as whatever the preferences hold.
        if (!CommonUtils.isBlankString(CommonUtils.getStringPref(AppContext.applicationContext, "Longitude"))) {
            params.put("log", CommonUtils.getStringPref(AppContext.applicationContext, "Longitude"));
            params.put("lat", CommonUtils.getStringPref(AppContext.applicationContext, "Latitude"));
            params.put("place", CommonUtils.getStringPref(AppContext.applicationContext, "District"));
        }

        OkGo.<String>post(loginUrl)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<LoginBean>>() {}.getType();
                        BaseBean<LoginBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {

                            // These common headers are added before the registration branch, so
                            // later OkGo requests carry the new token even for accounts sent to
                            // CompleteActivity. Header values pass through urlEncodeIfNeeded,
                            // unlike the form parameters above.
                            HttpHeaders headers = new HttpHeaders();
                            headers.put("token", bean.getData().getToken());
                            headers.put("register_name", CommonUtils.urlEncodeIfNeeded(CommonUtils.getAppName(Login_Activity.this)));
                            headers.put("version", CommonUtils.urlEncodeIfNeeded(CommonUtils.getAppName(Login_Activity.this) +
                                    "V" + CommonUtils.getVersionName(Login_Activity.this)));
                            OkGo.getInstance().addCommonHeaders(headers);

                            // Formats the current time as "yyyy-MM-dd HH:mm:ss", converts it with
                            // DateUtil.dateToTimeStamp, divides the result by 1000 and compares it
                            // with member_time. is_member becomes "1" only when that value is
                            // strictly smaller; an equal value gives "0".
                            if ((DateUtil.dateToTimeStamp(
                                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))/ 1000) < bean.getData().getMember_time()) {
                                CommonUtils.putStringPref(AppContext.applicationContext, "is_member", "1");
                            } else {
                                CommonUtils.putStringPref(AppContext.applicationContext, "is_member", "0");
                            }
                            // When is_register is 1, the token, sex, r_token and uuid go to
                            // CompleteActivity as extras, nothing is written to preferences, and
                            // this screen stays open. Any other value stores them here as the
                            // logged-in user.
                            if (bean.getData().getIs_register() == 1) {
                                startActivity(new Intent(Login_Activity.this, CompleteActivity.class)
                                        .putExtra("token", bean.getData().getToken()).putExtra("sex", bean.getData().getSex())
                                        .putExtra("r_token", bean.getData().getR_token()).putExtra("uuid", bean.getData().getUuid() + ""));
                            } else {
                                CommonUtils.putIntPref(AppContext.applicationContext, "is_pay", bean.getData().getIs_pay());
                                CommonUtils.putStringPref(AppContext.applicationContext, "token", bean.getData().getToken());
                                CommonUtils.putStringPref(AppContext.applicationContext, "nick_name", bean.getData().getNick_name());
                                CommonUtils.putStringPref(AppContext.applicationContext, "r_token", bean.getData().getR_token());
                                CommonUtils.putStringPref(AppContext.applicationContext, "uuid", bean.getData().getUuid() + "");
                                CommonUtils.putIntPref(AppContext.applicationContext, "sex", bean.getData().getSex());

                                // With a non-blank r_token, the screen stays open until Rong IM
                                // connects and its success callback closes it. Without one, the
                                // screen closes at once and MainActivity is not opened.
                                if (!CommonUtils.isBlankString(bean.getData().getR_token())) {
                                    connectRongIm(bean.getData().getR_token());
                                } else {
                                    finish();
                                }

                            }
                        } else if (bean.getCode() == 405) {
                            //账号未激活
                            ActivatePopupWindow activatePopupWindow = new ActivatePopupWindow(Login_Activity.this, login_layout, 1);
                            // The popup is given login_layout. Its activate action calls
                            // activateAccount, which reuses the phone from this login attempt.
                            activatePopupWindow.setActivateListener(new ActivatePopupWindow.ActivateListener() {
                                @Override
                                public void onActivate() {
                                    //激活按钮
                                    activateAccount();
                                }
                            });


                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Login_Activity.this);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }


    // 激活账号
    private void activateAccount() {
        // Posts only the phone from the last login attempt and shows no loading dialog. Success
        // only shows a toast asking the user to log in again; it does not retry the login.
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        OkGo.<String>post(URLs.ACTIVATION)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean>() {}.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            UIhelper.ToastMessage("激活成功请重新登录");
                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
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

    // 发送验证码
    private void sendVerifyCode(String phone) {
        // Posts only the phone. onStart shows the loading dialog, and both onSuccess and onError
        // close it.
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        OkGo.<String>post(URLs.GETCODE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {}.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            Toast.makeText(Login_Activity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Login_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    private void connectRongIm(String token) {
        // Connects only when the current process name equals the package name, which is the app's
        // default process. In any other process nothing happens and the screen stays open.
        if (getApplicationInfo().packageName.equals(AppContext.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.e("LoginActivity", "--onTokenIncorrect" + "token错误");
                }

                @Override
                public void onSuccess(String userId) {
                    // Sets the "login" preference, sets MainActivity.pendingTab to 1 and posts the
                    // "finishChange" string on the default EventBus for any subscribers. It then
                    // opens MainActivity and closes this screen.
                    Log.e("LoginActivity", "--onSuccess" + userId);
                    CommonUtils.putStringPref(Login_Activity.this, "login", "login");
                    MainActivity.pendingTab = 1;

                    EventBus.getDefault().post("finishChange");
                    startActivity(new Intent(Login_Activity.this, MainActivity.class));
                    finish();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Both failure callbacks only log. The loading dialog is already closed, the
                    // token is already saved in preferences, and the user stays on this screen.
                    Log.e("LoginActivity", "--onSuccess" + errorCode);
                }
            });
        }
    }

    @Override
    public int addContentView() {
        return R.layout.activity_login;
    }

    /**
     * Sends the current countdownSeconds as "count" in a message with what 0, then decrements, so
     * the handler receives 60, 59, and so on down to 0.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 0;
            Bundle data = new Bundle();
            data.putInt("count", countdownSeconds--);
            message.setData(data);
            countdownHandler.sendMessage(message);
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {

        // A nonzero count updates the label and schedules the next tick one second later through
        // get_code_iv. Zero restores the resend label, re-enables the button and resets
        // countdownSeconds to 60 so the next tap starts a full countdown.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                int count = msg.getData().getInt("count");
                if (count != 0) {
                    get_code_iv.setText(count + " 秒后重发");
                    get_code_iv.postDelayed(countdownRunnable, 1000);
                } else {
                    get_code_iv.setSelected(false);
                    get_code_iv.setText("重新发送");
                    get_code_iv.setEnabled(true);
                    countdownSeconds = 60;
                }
            }
        }
    };

}
