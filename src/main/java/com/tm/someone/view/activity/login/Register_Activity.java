/*
 * Registration screen: the user enters a phone number, asks for an SMS code, and submits phone,
 * code and password together with the sex passed in by the caller. Requesting a code disables the
 * button and starts a countdown. Each second a Runnable sends the remaining count to a Handler,
 * which updates the label and schedules the next tick until the count reaches zero. Submitting
 * posts to the login endpoint. On a new registration it stores the token in the common request
 * headers and opens CompleteActivity. Pressing back clears the stored tokens before finishing.
 */
package com.tm.someone.view.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.utils.DeviceHelper;

import java.lang.reflect.Type;

public class Register_Activity extends BaseActivity {
    @BindView(R.id.login_phone_edt)
    EditText loginPhoneEdt;
    @BindView(R.id.code_edt)
    EditText codeEdt;
    @BindView(R.id.get_code_iv)
    TextView getCodeIv;
    @BindView(R.id.login_code_edt)
    EditText loginCodeEdt;
    @BindView(R.id.login_code_iv)
    ImageView loginCodeIv;
    @BindView(R.id.user_xieyi_tv)
    TextView userXieyiTv;
    @BindView(R.id.user_sxieyi_tv)
    TextView userSxieyiTv;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;
    //性别
    private int  sex = 1;

    /**
     * Reads the sex chosen on the previous screen; without the "sex" extra the field keeps its
     * default of 1.
     */
    @Override
    public void initData() {

        darkImmerseFontColor();

        if(getIntent().hasExtra("sex")){
            sex = getIntent().getIntExtra("sex",1);
        }

    }

    @Override
    public int addContentView() {
        return R.layout.register_activity;
    }

    private String phone ;
    private String code  ;
    private String password;
    /**
     * Starts true, so the first tap shows the password in plain text and then flips the flag to
     * false; the flag therefore describes what the next tap will do.
     */
    private boolean isPasswordVisible = true;
    @OnClick({R.id.get_code_iv, R.id.login_code_iv, R.id.login_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code_iv:
                phone = loginPhoneEdt.getText().toString() ;
                if (CommonUtils.isBlankString(phone)){
                    Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button stays disabled until the countdown handler sees a count of 0, which
                // blocks repeated code requests during the countdown.
                getCodeIv.setEnabled(false);
                // The first tick runs one second after the click, so the label first shows 60.
                handler.postDelayed(countdownTask,1000);
                requestVerifyCode(phone) ;
                break;
            case R.id.login_code_iv:
                // Switching inputType between visible-password and password variations, both
                // combined with TYPE_CLASS_TEXT, changes whether the text is masked without
                // clearing it.
                if (isPasswordVisible){
                    loginCodeIv.setImageResource(R.mipmap.dakaimima);
                    loginCodeEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);   // 明文显示
                }else {
                    loginCodeEdt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
                    loginCodeIv.setImageResource(R.mipmap.guanbimima);
                }
                isPasswordVisible = !isPasswordVisible;

                break;
            case R.id.login_tv:
                // The fields are reset first so a submit that fails validation leaves no values
                // from an earlier attempt.
                password =""  ;
                code ="" ;
                phone = loginPhoneEdt.getText().toString() ;
                // Checks run in the order phone, code, password; the first blank one shows a toast
                // and returns, so submitRegister runs only when all three are non-blank.
                if (CommonUtils.isBlankString(phone)){
                    Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                code = codeEdt.getText().toString();
                if (CommonUtils.isBlankString(code)){
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                password = loginCodeEdt.getText().toString();
                if (CommonUtils.isBlankString(password)){
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                    // submitRegister reads the phone, code and password fields just set here
                    // rather than taking parameters.
                    submitRegister();

                break;
        }
    }

    /**
     * 请求验证码
     * @param phone
     */
    private void requestVerifyCode(String phone) {
        // Sends only the phone number; the server response decides the message shown to the user.
        HttpParams params = new HttpParams();
        params.put("phone",phone);
        OkGo.<String>post(URLs.GETCODE).
                params(params).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The loading dialog shown in onStart is closed in both onSuccess and
                        // onError, so each request outcome dismisses it.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        // The server message is shown in both branches; only the toast helper
                        // differs.
                        if(bean.isSuccess()){

                            Toast.makeText(Register_Activity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }else{
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Register_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });


    }

    //验证码倒计时60秒
    private int countdownSeconds = 60;
    /**
     * Runs on the thread that created the activity, so the label can be updated directly from
     * handleMessage.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // The count is the value countdownSeconds held before countdownTask decremented
                // it.
                int count = msg.getData().getInt("count");
                // A non-zero count updates the label and schedules the next tick on the button
                // view one second later, so the loop continues through the view's queue after the
                // first tick.
                if (count != 0) {
                    getCodeIv.setText(count+" 秒后重发");
                    getCodeIv.postDelayed(countdownTask,1000);
                } else {
                    // On a count of 0 the button is re-enabled and countdownSeconds, now -1 after
                    // the last decrement, is reset to 60 for the next request.
                    getCodeIv.setSelected(false);
                    getCodeIv.setText("重新发送");
                    getCodeIv.setEnabled(true);
                    countdownSeconds = 60;
                }
            }
        }
    };
    /**
     * Each run sends one message: for example, the first run sends 60 and leaves 59, and the 61st
     * run sends 0, which ends the countdown about 61 seconds after the click.
     */
    Runnable countdownTask = new Runnable() {

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 0;
            Bundle bundle = new Bundle();
            bundle.putInt("count",countdownSeconds--);
            msg.setData(bundle);
            handler.sendMessage(msg);

        }
    };
    /**
     * Back clears the saved "token" and "r_token" preferences and blanks the shared "token" header
     * for later OkGo requests, then finishes; returning true keeps the default back handling from
     * running.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){
            case android.view.KeyEvent.KEYCODE_BACK :
                //清空本地数据
                CommonUtils.putStringPref(AppContext.applicationContext, "token","");
                CommonUtils.putStringPref(AppContext.applicationContext, "r_token","");

                HttpHeaders headerParams = new HttpHeaders();
                headerParams.put("token","");
                OkGo.getInstance().addCommonHeaders(headerParams);
                finish();
                return true ;
            default :
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Removes queued handler messages and any tick posted on the button, so the countdown cannot
     * touch views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        getCodeIv.removeCallbacks(countdownTask);
        super.onDestroy();
    }
    /**
     * Builds the registration request from the validated fields, the device model, the app name
     * and version, and optional device and location values. It then posts to URLs.LOGIN.
     */
    private void submitRegister() {
        String model = android.os.Build.MODEL;
        HttpParams params = new HttpParams();
        params.put("phone",phone);
        params.put("code",code);
        params.put("password",password);
        params.put("sex",sex);
        params.put("model",model);
        String deviceId = DeviceHelper.getInstance(this).getDeviceId();
        params.put("register_name",CommonUtils.getAppName(this));
        // The version string is the app name, a literal "V", and the version name; an app named
        // "X" at version 1.2 sends "XV1.2".
        params.put("version", CommonUtils.getAppName(this)+"V"+CommonUtils.getVersionName(this));
        // The IMEI parameter is omitted when the device ID is blank.
        if (!CommonUtils.isBlankString(deviceId)) {
            params.put("IMEI",deviceId);
        }
        // Location is sent only when a Longitude preference is stored; Latitude and District are
        // then read without their own blank checks.
        if(!CommonUtils.isBlankString(CommonUtils.getStringPref(AppContext.applicationContext,"Longitude")))
        {
            params.put("log",CommonUtils.getStringPref(AppContext.applicationContext,"Longitude"));
            params.put("lat",CommonUtils.getStringPref(AppContext.applicationContext,"Latitude"));
            params.put("place",CommonUtils.getStringPref(AppContext.applicationContext,"District"));
        }
        OkGo.<String>post(URLs.LOGIN).
                params(params).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<LoginBean>>() {}.getType();
                        BaseBean<LoginBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        // On success the token is always installed as a common header first,
                        // before the code checks whether this was a new registration.
                        if(bean.isSuccess()) {

                            HttpHeaders headerParams = new HttpHeaders();
                            headerParams.put("token",bean.getData().getToken());
                            // register_name and version are URL-encoded for the header but were
                            // sent unencoded as form parameters above.
                            headerParams.put("register_name",CommonUtils.urlEncodeIfNeeded(CommonUtils.getAppName(Register_Activity.this)));
                            headerParams.put("version", CommonUtils.urlEncodeIfNeeded(
                                    (CommonUtils.getAppName(Register_Activity.this))+"V"+CommonUtils.getVersionName(Register_Activity.this)));
                            OkGo.getInstance().addCommonHeaders(headerParams);
                            // is_register equal to 1 means a new account was created; any other
                            // value takes the branch that may report an existing account.
                            if(bean.getData().getIs_register()== 1) {

                                // A room ID is saved only when it is non-blank and not "0".
                                if(!CommonUtils.isBlankString(bean.getData().getRoom_id())&&!bean.getData().getRoom_id().equals("0"))
                                {
                                    CommonUtils.putStringPref(AppContext.applicationContext, "login_room_id",bean.getData().getRoom_id());
                                }
                                CommonUtils.putIntPref(AppContext.applicationContext, "is_pay",bean.getData().getIs_pay());
                            // CompleteActivity receives the token, sex, r_token and uuid; uuid is
                            // converted to a string by concatenating it with "".
                            startActivity(new Intent(Register_Activity.this, CompleteActivity.class)
                                    .putExtra("token",bean.getData().getToken())
                                    .putExtra("sex",sex)
                                    .putExtra("r_token",bean.getData().getR_token())
                                    .putExtra("uuid",bean.getData().getUuid()+""));

                            }else{
                                // For is_register values other than 1, the account-exists toast
                                // appears only when the server message matches this exact text;
                                // otherwise nothing is shown.
                                if (bean.getMsg().equals("登陆成功")) {
                                    Toast.makeText(Register_Activity.this, "该账号已被注册", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }else{
                            // A failure response shows the server message unless its code is 2002,
                            // in which case nothing is shown here.
                            if(bean.getCode() != 2002) {
                                UIhelper.ToastMessage(bean.getMsg());
                            }

                        }
                    }

                    // Shows the loading dialog for the whole request; onSuccess and onError both
                    // close it.
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Register_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
