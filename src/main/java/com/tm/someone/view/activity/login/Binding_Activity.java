/*
 * Lets the user bind a new phone number. A tap on the code button checks the phone field, disables
 * the button, starts a one-second countdown and asks the server to send a verification code. A tap
 * on the bind button checks both fields, then posts three values: the code taken from the
 * launching Intent, the new phone and the new code. The countdown runnable and the handler pass a
 * shrinking count back and forth until it reaches zero, and then the button is re-enabled. Both
 * requests show a loading dialog on start and hide it on success or error, and a successful bind
 * closes the screen.
 */
package com.tm.someone.view.activity.login;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.tm.someone.R;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.utils.CommonUtils;

import java.lang.reflect.Type;

//绑定手机号
public class Binding_Activity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.login_phone_edt)
    EditText loginPhoneEdt;
    @BindView(R.id.login_code_iv)
    ImageView loginCodeIv;
    @BindView(R.id.login_code_v)
    View loginCodeV;
    @BindView(R.id.login_code_edt)
    EditText loginCodeEdt;
    @BindView(R.id.activity_login_code_tv)
    TextView activityLoginCodeTv;
    @BindView(R.id.binding_tv)
    TextView bindingTv;
    /**
     * Seconds left on the resend button. The runnable reads it and then lowers it, so the first
     * tick shows 60. The handler puts it back to 60 once a tick carries 0.
     */
    private int countdown = 60;//60秒倒计时
    /**
     * One countdown tick, always run on the main thread. It wraps the current count in a message
     * with what == 0 and hands it to the handler, which schedules the next tick.
     */
    Runnable countdownRunnable = new Runnable() {//倒计时任务
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 0;
            Bundle data = new Bundle();
            // Post-decrement: the message carries the value before it is lowered. Ticks therefore
            // show 60, 59 … 1 and then deliver 0, about 61 seconds after the tap.
            data.putInt("count", countdown--);
            msg.setData(data);//设置data
            handler.sendMessage(msg);
        }
    };
    /**
     * Created with the default constructor while the activity is built, so its messages are
     * handled on the main thread, where touching the views is allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                int count = msg.getData().getInt("count");
                // A non-zero count shows the remaining seconds and posts the runnable again one
                // second later through the text view.
                if (count != 0) {
                    activityLoginCodeTv.setText(count + " 秒后重发");
                    activityLoginCodeTv.setTextColor(Color.parseColor("#3A3708"));
                    //一秒后再次执行倒计时任务
                    activityLoginCodeTv.postDelayed(countdownRunnable, 1000);
                } else {
                    // A count of zero ends the countdown: the button can be tapped again and
                    // countdown is reset, so the next request starts again from 60.
                    activityLoginCodeTv.setSelected(false);
                    activityLoginCodeTv.setText("重新发送");
                    activityLoginCodeTv.setEnabled(true);
                    countdown = 60;
                    activityLoginCodeTv.setTextColor(Color.parseColor("#3A3708"));
                }
            }
        }
    };
    /**
     * phone and code come from the launching Intent and stay null when it has no "code" extra.
     * newPhone and newCode are read from the input fields on each tap.
     */
    private String phone;
    private String code;
    private String newPhone;
    private String newCode;

    @Override
    public int addContentView() {
        return R.layout.activity_binding;
    }

    @Override
    protected void onDestroy() {
        // The first tick is posted on the handler and later ticks are posted on the text view, so
        // both queues are cleared. Without this, a pending tick could touch views after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        activityLoginCodeTv.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("绑定手机号");
        // Only an Intent carrying "code" fills phone and code; the "code" value is later sent by
        // changePhone.
        if(getIntent().hasExtra("code")){
            phone = getIntent().getStringExtra("phone");
            code = getIntent().getStringExtra("code");
        }
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.activity_login_code_tv, R.id.binding_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.activity_login_code_tv:
                // Verification-code button: a blank phone field only shows a toast and leaves the
                // button enabled.
                newPhone = loginPhoneEdt.getText().toString();
                if (CommonUtils.isBlankString(newPhone)) {
                    Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabled before the request so repeated taps cannot start a second countdown.
                // The first tick arrives one second later, and the countdown runs even if the
                // request fails.
                activityLoginCodeTv.setEnabled(false);
                handler.postDelayed(countdownRunnable, 1000);
                sendVerifyCode(newPhone);
                break;
            case R.id.binding_tv:
                // Bind button: the phone field is checked before the code field, so when both are
                // blank only the phone warning is shown.
                newPhone = loginPhoneEdt.getText().toString();
                if (CommonUtils.isBlankString(newPhone)) {
                    Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                newCode = loginCodeEdt.getText().toString();
                if (CommonUtils.isBlankString(newCode)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                changePhone();
                break;
        }
    }
    //修改手机绑定,提交原验证码、新手机号和新验证码
    private void changePhone() {
        // Sends the code from the launching Intent together with the new phone and code typed on
        // this screen.
        HttpParams httpParams = new HttpParams();
        httpParams.put("code", code);
        httpParams.put("newCode", newCode);
        httpParams.put("newPhone", newPhone);
        OkGo.<String>post(URLs.CHNAGE_PHONE).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type jsonType = new TypeToken<BaseBean>() {
                }.getType();
                // The server message is toasted whatever the outcome, but the screen closes only
                // when isSuccess() is true. A failed bind leaves the fields in place for another
                // try.
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), jsonType);
                UIhelper.ToastMessage(baseBean.getMsg());
                if(baseBean.isSuccess()){
                    finish();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Binding_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    /**
     * Asks the server to send a code to the given number. Both outcomes toast the server message,
     * one through Toast and the other through UIhelper. An error only hides the dialog, and the
     * countdown keeps running.
     */
    private void sendVerifyCode(String phone) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        OkGo.<String>post(URLs.GETCODE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type jsonType = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), jsonType);
                        if (baseBean.isSuccess()) {
                            Toast.makeText(Binding_Activity.this,baseBean.getMsg(),Toast.LENGTH_SHORT).show();
                        } else {
                            UIhelper.ToastMessage(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Binding_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
