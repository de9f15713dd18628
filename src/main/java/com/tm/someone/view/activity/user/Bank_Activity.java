/*
 * Shows the user's bank card details and submits an account for withdrawal. initData sets the
 * title and reads a WithdrawBean.CardBean from the "state" intent extra, keeping its account id. A
 * tap on submit validates four text fields in screen order and stores them in member fields.
 * submitAccount then posts those fields, plus the id when there is one, to URLs.ACCOUNT. A loading
 * dialog covers the request. The server's message is always toasted, and the screen closes only
 * when the response reports success.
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
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.bean.usercenter.WithdrawBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.utils.CommonUtils;

import java.lang.reflect.Type;

public class Bank_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.name_edt)
    EditText nameEdt;
    @BindView(R.id.card_id_edt)
    EditText cardIdEdt;
    @BindView(R.id.bank_name_edt)
    EditText bankNameEdt;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;

    /**
     * Card passed in by the caller; only its account id is used for the request.
     */
    WithdrawBean.CardBean cardBean;
    @BindView(R.id.bank_name_child_edt)
    EditText bank_name_child_edt;
    /**
     * These five fields are filled by onViewClicked and read by submitAccount, so submitAccount
     * must run after the fields have been validated.
     */
    private String accountId;
    private String accountNumber;
    private String accountName;
    private String branchName;
    private String bankName;

    @Override
    public int addContentView() {
        return R.layout.activity_bank;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("我的银行卡");
        // The "state" extra must be present and hold a CardBean; otherwise the getAccount_id call
        // on the next line throws NullPointerException.
        cardBean = (WithdrawBean.CardBean) getIntent().getSerializableExtra("state");
        accountId = cardBean.getAccount_id();

        if (cardBean.equals("1")) {
            stateTv.setText("已审核");
        } else if (cardBean.equals("2")) {
            stateTv.setText("审核中");
        } else if (!cardBean.equals("3")) {
            stateTv.setText("未审核");
        }
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.submit_tv})
    public void onViewClicked(View view) {
        // Only the back icon and submit button are routed here, as listed in the @OnClick
        // annotation.
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                //返回
                this.finish();
                break;
            case R.id.submit_tv:
                //提交

                accountName = nameEdt.getText().toString();
                // Fields are checked in on-screen order. The first blank one shows its toast and
                // returns, so later fields are not read and no request is sent.
                if (CommonUtils.isBlankString(accountName)) {
                    Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                    return;
                }

                accountNumber = cardIdEdt.getText().toString();
                if (CommonUtils.isBlankString(accountNumber)) {
                    Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
                    return;
                }

                bankName = bankNameEdt.getText().toString();
                if (CommonUtils.isBlankString(bankName)) {
                    Toast.makeText(this, "请输入开户行", Toast.LENGTH_SHORT).show();
                    return;
                }

                branchName = bank_name_child_edt.getText().toString();
                if (CommonUtils.isBlankString(branchName)) {
                    Toast.makeText(this, "请输入开户支行", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Reached only when name, account, bank and branch are all non-blank.
                submitAccount();
                break;
        }
    }

    /**
     * 提交银行卡账户
     */
    private void submitAccount() {
        HttpParams params = new HttpParams();
        // The bank name is sent as "remark" and the branch name as "child_remark".
        params.put("type", "1");
        params.put("real_name", accountName);
        params.put("account", accountNumber);
        params.put("remark", bankName);
        params.put("child_remark", branchName);
        // The id is sent only when the card carried a non-blank account id; without it the request
        // goes out with no id.
        if (!CommonUtils.isBlankString(accountId)) {
            params.put("id", accountId);
        }

        OkGo.<String>post(URLs.ACCOUNT)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Closes the dialog opened in onStart; onError closes it as well, so it
                        // does not stay open after a failed request.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        // The body is parsed as a plain BaseBean. Its message is toasted whether
                        // or not the call succeeded, and the activity finishes only when isSuccess
                        // is true.
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(bean.getMsg());
                        if (bean.isSuccess()) {
                            Bank_Activity.this.finish();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Bank_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }


}
