/*
 * Phone-change screen: the user enters a number and requests an SMS code, then submits the number
 * and typed code to Binding_Activity. Requesting a code disables the button and starts a countdown
 * while `sendCode` posts the number to `URLs.GETCODE`. The countdown runs through
 * `countdownRunnable` and `countdownHandler`, which share `countdownSeconds`. The runnable sends
 * the current value and decrements it, and the handler shows the value and reposts the runnable
 * until it reaches 0. At 0 the handler re-enables the button and resets the counter to 60.
 */
package com.tm.someone.view.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.lzy.okgo.request.PostRequest;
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
import com.tm.someone.view.activity.login.Binding_Activity;

import java.lang.reflect.Type;

public class Change_Phone_Activity  extends BaseActivity{
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.code_edt)
    EditText codeEdt;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    /**
     * Re-read from the edit texts on every click, so they always hold the latest input at the time
     * of the tap.
     */
    private String phone;
    private String code;

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("更换手机号");
        // Pre-fills the number when the caller passed a `phone` extra; otherwise the field stays
        // as the layout defines it.
        if(getIntent().hasExtra("phone")){
            phoneEdt.setText(getIntent().getStringExtra("phone"));
        }
    }

    /**
     * Shared with the handler. Post-decrement in the runnable means the first message carries 60
     * and leaves 59 here.
     */
    private int countdownSeconds = 60;
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace: runs send 60, 59, ..., 1, each followed by a repost one second later, and the
            // 61st run sends 0 (counter becomes -1), which triggers the reset branch.
            Message message = new Message();
            message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putInt("count",countdownSeconds--);
            message.setData(bundle);
            countdownHandler.sendMessage(message);
        }
    };

    @Override
    public int addContentView() {
        return R.layout.activity_change_phone;
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.get_code_tv, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.get_code_tv:
                phone = phoneEdt.getText().toString();
                if (CommonUtils.isBlankString(phone)) {
                    Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabling before starting prevents a second tap from starting a parallel chain
                // of runnable posts that would decrement the shared counter twice per second.
                getCodeTv.setEnabled(false);
                // The countdown starts whatever the request's outcome; a failed `sendCode` does
                // not stop or shorten it.
                countdownHandler.postDelayed(countdownRunnable, 1000);
                sendCode(phone);
                break;
            case R.id.submit_tv:
                phone = phoneEdt.getText().toString();
                if (CommonUtils.isBlankString(phone)) {
                    Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The code is only checked for being non-blank; it is forwarded unverified as an
                // extra.
                code = codeEdt.getText().toString();
                if (CommonUtils.isBlankString(code)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Passes `phone` and `code` as extras; this activity stays on the back stack.
                startActivity(new Intent(this , Binding_Activity.class).putExtra("phone",phone).putExtra("code",code));
                break;
        }
    }

    /**
     * Created as a field initializer on the thread building the activity, so it uses that thread's
     * looper and may touch the views.
     */
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0){
                int count = msg.getData().getInt("count");
                // Count 0 ends the countdown; any other value shows the remaining seconds and
                // schedules the next tick.
                if (count != 0) {
                    getCodeTv.setText(count + " 秒后重发");
                    getCodeTv.setTextColor(Color.parseColor("#F23030"));
                    // The next tick is posted via the view's queue, but the runnable still reports
                    // through `countdownHandler`.
                    getCodeTv.postDelayed(countdownRunnable, 1000);
                } else {
                    getCodeTv.setSelected(false);
                    getCodeTv.setText("重新发送");
                    getCodeTv.setEnabled(true);
                    // Reset here so the next code request starts again from 60.
                    countdownSeconds = 60;
                    getCodeTv.setTextColor(Color.parseColor("#F23030"));
                }
            }
        }
    };

    /**
     * `onStart` shows a loading dialog, and both `onSuccess` and `onError` stop it, so the dialog
     * closes on either outcome.
     */
    private void sendCode(String phone) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        ((PostRequest) OkGo.post(URLs.GETCODE).params(params)).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                // The body is parsed as BaseBean. On success its message is shown as a Toast;
                // otherwise it goes to `UIhelper.ToastMessage`.
                BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                if (bean.isSuccess()) {
                    Toast.makeText(Change_Phone_Activity.this,bean.getMsg(),Toast.LENGTH_SHORT).show();
                }else{
                    UIhelper.ToastMessage(bean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Change_Phone_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                // Only the dialog is closed on error; the countdown already running is left
                // untouched.
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
}
