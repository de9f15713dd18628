/*
 * Lets the user enter a real name and an account and submits them to the account endpoint as
 * payment details. initData sets the title texts and, when the launching intent carries a "state"
 * extra, keeps that account's id. The submit tap checks both inputs and then calls submitAlipay,
 * which posts the form and closes the screen only if the server reports success. The id kept by
 * initData decides whether the request carries an "id" field.
 */
package com.tm.someone.view.activity.user;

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
import com.lzy.okgo.model.Response;
import com.tm.someone.R;
import com.tm.someone.bean.usercenter.WithdrawBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.utils.CommonUtils;

import java.lang.reflect.Type;

public class Alipay_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.name_edt)
    EditText nameEdt;
    @BindView(R.id.alipay_edt)
    EditText alipayEdt;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    /**
     * Filled from the two inputs on each submit tap and read by submitAlipay when it builds the
     * request.
     */
    private String realName;
    private String account;
    /**
     * Stays null unless the intent had a "state" extra; when it is set and non-blank it is sent as
     * "id".
     */
    private String accountId;
    WithdrawBean.AlipayBean alipayBean;


    @Override
    public void initData() {
        darkImmerseFontColor();
        if (getIntent().hasExtra("state")) {
            // The extra must have been stored as a WithdrawBean.AlipayBean; any other Serializable
            // fails this cast with a ClassCastException.
            alipayBean = (WithdrawBean.AlipayBean) getIntent().getSerializableExtra("state");
            accountId = alipayBean.getAccount_id();
            if (alipayBean.equals("1")) {
                stateTv.setText("已审核");
            } else if (alipayBean.equals("2")) {
                stateTv.setText("审核中");
            } else if (alipayBean.equals("3")) {

            } else {
                stateTv.setText("未审核");
            }
        }

        activityTitleIncludeCenterTv.setText("我的支付宝");
        activityTitleIncludeRightTv.setText("说明");
    }


    @OnClick({R.id.activity_title_include_left_iv, R.id.activity_title_include_right_tv, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.activity_title_include_right_tv:

                break;
            case R.id.submit_tv:
                // Inputs are checked in order, name first: a blank name shows its toast and
                // returns before the account is read, so at most one toast appears per tap.
                realName = nameEdt.getText().toString();
                if (CommonUtils.isBlankString(realName)) {
                    Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                account = alipayEdt.getText().toString();
                if (CommonUtils.isBlankString(account)) {
                    Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only when neither check rejected its field.
                submitAlipay();
                break;
        }
    }

    /**
     * 提交支付宝账号信息
     */
    private void submitAlipay() {
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        // Every submission sends type "2" with the two entered values; the "id" key is added only
        // when an account id came in with the intent, so a first-time submit omits it.
        params.put("type", "2");
        params.put("real_name", realName);
        params.put("account", account);
        if (!CommonUtils.isBlankString(accountId)) {
            params.put("id", accountId);
        }
        OkGo.<String>post(URLs.ACCOUNT)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean data = GsonHelper.gson.fromJson(response.body(), type);
                        // The server message is shown whether or not the request succeeded; only a
                        // success flag closes the screen, so after a failure the inputs stay for
                        // another try.
                        UIhelper.ToastMessage(data.getMsg());
                        if (data.isSuccess()) {
                            finish();
                        }
                    }

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Alipay_Activity.this);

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
        // Layout resource whose views the bindings look up.
        return R.layout.activity_alipay;
    }
}
