/*
 * Each resume sends two separate POSTs with empty parameters. BALANCE fills the cash label.
 * CASH_VIEW stores the Alipay record in alipay and labels the account view by the record's status.
 * The withdraw button depends on alipay: it does nothing until CASH_VIEW has answered, and it
 * shows a prompt unless the status is "1". A non-blank amount then goes to CASH with the record's
 * account_id while a loading dialog is shown, and the screen closes only when the server reports
 * success.
 */
package com.tm.someone.view.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.bean.usercenter.BalanceBean;
import com.tm.someone.bean.usercenter.WithdrawBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.utils.CommonUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 提现: shows the withdrawable cash (BALANCE) and the bound Alipay account (CASH_VIEW), and sends
 * the amount to CASH. The server checks the amount against the balance and answers with its
 * message.
 */
public class Withdraw_Activity extends BaseActivity {
    /**
     * Shows the withdrawable cash, cut down to one decimal place.
     */
    TextView cashTv;
    TextView accountTv;
    /**
     * The amount the user types; here it is only trimmed and checked for blank, never parsed.
     */
    EditText moneyEdt;
    /** Null until CASH_VIEW has answered. */
    WithdrawBean.AlipayBean alipay;

    @Override
    public int addContentView() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        ((TextView) findViewById(R.id.activity_title_include_center_tv)).setText("提现");
        cashTv = findViewById(R.id.cash_tv);
        accountTv = findViewById(R.id.account_tv);
        moneyEdt = findViewById(R.id.money_edt);
        findViewById(R.id.activity_title_include_left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        accountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole record as the "state" extra, whatever its status; a tap made
                // before CASH_VIEW answers is ignored.
                if (alipay != null) {
                    startActivity(new Intent(Withdraw_Activity.this, Alipay_Activity.class).putExtra("state", alipay));
                }
            }
        });
        findViewById(R.id.withdraw_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the account record is still unknown, the tap is dropped without any
                // message.
                if (alipay == null) return;
                // Only status "1" may withdraw; "2" and any other value get the prompt to bind
                // first.
                if (!"1".equals(alipay.getStatus())) {
                    UIhelper.ToastMessage("请先进行支付宝绑定");
                    return;
                }
                // The trimmed text is sent as typed, so a value such as "abc" or "0" is left for
                // the server to reject.
                String money = moneyEdt.getText().toString().trim();
                if (CommonUtils.isBlankString(money)) {
                    UIhelper.ToastMessage("请输入提现金额");
                    return;
                }
                withdraw(money);
            }
        });
    }

    /** Reloaded on every resume, so a binding made in Alipay_Activity shows on return. */
    @Override
    protected void onResume() {
        super.onResume();
        // The two requests run side by side and may answer in either order; neither one reads what
        // the other sets.
        loadBalance();
        loadAccount();
    }

    private void loadBalance() {
        OkGo.<String>post(URLs.BALANCE)
                .params(new HttpParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<BalanceBean>>() {
                        }.getType();
                        BaseBean<BalanceBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            // DOWN cuts toward zero at one decimal, so 12.39 shows as 12.3 and
                            // 0.05 as 0.0; toPlainString keeps large amounts out of exponent
                            // notation.
                            cashTv.setText(new BigDecimal(bean.getData().getCash()).setScale(1, RoundingMode.DOWN).toPlainString());
                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }
                });
    }

    private void loadAccount() {
        OkGo.<String>post(URLs.CASH_VIEW)
                .params(new HttpParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<WithdrawBean>>() {
                        }.getType();
                        BaseBean<WithdrawBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (!bean.isSuccess()) {
                            UIhelper.ToastMessage(bean.getMsg());
                            return;
                        }
                        // The record is stored before the status check, so an unbound or pending
                        // record can still be used by the account tap and the withdraw check.
                        alipay = bean.getData().getAlipay();
                        // Status "1" shows the account, "2" shows 审核中 (under review), and any
                        // other status shows 未绑定 (not bound).
                        if ("1".equals(alipay.getStatus())) {
                            accountTv.setText(alipay.getAccount());
                        } else if ("2".equals(alipay.getStatus())) {
                            accountTv.setText("审核中");
                        } else {
                            accountTv.setText("未绑定");
                        }
                    }
                });
    }

    /**
     * Precondition: alipay is non-null with status "1", which the click handler checks before
     * calling this.
     */
    private void withdraw(String money) {
        HttpParams params = new HttpParams();
        params.put("money", money);
        params.put("account_id", alipay.getAccount_id());
        OkGo.<String>post(URLs.CASH)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog closes before the body is parsed, so it is gone whatever the
                        // body holds.
                        UIhelper.stopLoadingDialog();
                        // Only the success flag and msg are read, so the raw BaseBean type is
                        // enough.
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        // The server's message is shown on both outcomes; on failure the screen
                        // stays open so the amount can be corrected.
                        UIhelper.ToastMessage(bean.getMsg());
                        if (bean.isSuccess()) {
                            finish();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Withdraw_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or HTTP failures only close the dialog; this code shows no toast
                        // for them.
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
