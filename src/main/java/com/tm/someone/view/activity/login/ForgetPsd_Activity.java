/*
 * Lets a user reset a forgotten password by phone. A tap on the code button checks the phone
 * field, disables the button, starts a countdown and posts the phone to the code endpoint. A tap
 * on submit checks phone, code and new password, posts all three to the change-password endpoint,
 * and closes the screen on success. The countdown is a loop: countdownRunnable packs the current
 * countdownSeconds into a message and decrements it, and countdownHandler relabels the button and
 * reposts the runnable until the count reaches zero. onViewClicked stores phone, code and
 * newPassword in fields, and resetPassword then reads those fields to build its request.
 */
package com.tm.someone.view.activity.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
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

public class ForgetPsd_Activity extends BaseActivity {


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
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;

    /**
     * True means the next tap on the eye icon reveals the text and false means it masks it again;
     * the value flips after every tap.
     */
    private boolean passwordVisible = true;
    /**
     * Next value the countdown will show. The runnable hands out the current value and then
     * decrements it, and the handler sets it back to 60 once a zero has been handled, so each new
     * countdown starts from 60.
     */
    private int countdownSeconds = 60;
    private String code;
    private String newPassword;
    private String phone;

    @Override
    public void initData() {
        darkImmerseFontColor();
    }

    @OnClick({R.id.get_code_iv, R.id.login_code_iv, R.id.login_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code_iv:
                phone = loginPhoneEdt.getText().toString();
                if (CommonUtils.isBlankString(phone)) {
                    Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button stays disabled until the handler sees a count of zero. The first tick
                // is delayed one second, so the label reads 60 one second after the tap and the
                // button comes back about 61 seconds later (labels 60 down to 1, then the reset on
                // 0). The request is sent whether or not the countdown runs.
                getCodeIv.setEnabled(false);
                countdownHandler.postDelayed(countdownRunnable, 1000);
                sendVerifyCode(phone);
                break;
            case R.id.login_code_iv:
                // Switches between the visible-password and masked-password input types and shows
                // the matching eye icon.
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
                // Checks run in the order phone, code, new password. The first blank one shows a
                // toast and stops, so resetPassword only runs once all three fields have been
                // filled from the views.
                phone = loginPhoneEdt.getText().toString();
                if (CommonUtils.isBlankString(phone)) {
                    Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                code = codeEdt.getText().toString();
                if (CommonUtils.isBlankString(code)) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                newPassword = loginCodeEdt.getText().toString();
                if (CommonUtils.isBlankString(newPassword)) {
                    Toast.makeText(this, "请设置密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                resetPassword();
                break;
        }
    }

    // 发送验证码
    private void sendVerifyCode(String phone) {
        // Posts only the phone. onStart shows the loading dialog, and both onSuccess and onError
        // close it, so the dialog never stays open after a reply or a failure.
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        OkGo.<String>post(URLs.GETCODE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {}.getType();
                        // The body is parsed as a plain BaseBean, since only isSuccess and getMsg
                        // are read; the server's msg is shown in both branches, only the toast
                        // helper differs.
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            Toast.makeText(ForgetPsd_Activity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(ForgetPsd_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    // 重置密码
    private void resetPassword() {
        // Uses the phone, code and newPassword fields rather than the views, so it depends on the
        // submit branch having just filled and checked them.
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("newPassword", newPassword);
        OkGo.<String>post(URLs.CHANGEPSD)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            Toast.makeText(ForgetPsd_Activity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            // Only a successful reset closes the screen; a failure shows the
                            // server message and leaves the inputs for another try.
                            finish();
                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(ForgetPsd_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    @Override
    public int addContentView() {
        return R.layout.forgetpsd_activity;
    }

    @Override
    protected void onDestroy() {
        // The first tick is posted through countdownHandler, but later ticks are posted on
        // getCodeIv, so callbacks are removed from both queues. removeMessages(0) also drops any
        // tick message already sent but not yet handled.
        countdownHandler.removeCallbacks(countdownRunnable);
        countdownHandler.removeMessages(0);
        if (getCodeIv != null) {
            getCodeIv.removeCallbacks(countdownRunnable);
        }
        super.onDestroy();
    }

    /**
     * Sends the current countdownSeconds as "count" in a message with what 0, then decrements, so
     * the handler receives 60, 59, and so on down to 0, one per second.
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

        // Runs on the main thread, so it may touch getCodeIv. A nonzero count shows "N 秒后重发" and
        // schedules the next tick one second later through the view. Zero restores the resend
        // label, re-enables the button and resets countdownSeconds for the next request.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                int count = msg.getData().getInt("count");
                if (count != 0) {
                    getCodeIv.setText(count + " 秒后重发");
                    getCodeIv.postDelayed(countdownRunnable, 1000);
                } else {
                    getCodeIv.setSelected(false);
                    getCodeIv.setText("重新发送");
                    getCodeIv.setEnabled(true);
                    countdownSeconds = 60;
                }
            }
        }
    };
}
