/*
 * Shows the user's wallet. On start it issues two asynchronous requests back to back: one for the
 * balance, which fills the diamond and cash labels, and one for withdrawal account info, which is
 * kept in withdrawInfo. Clicks on the title back icon, the four detail rows and the top-up button
 * open other screens directly. The withdraw button depends on both authStatus, taken from the
 * launching intent, and the loaded withdrawInfo. It either opens the withdraw screen, shows a
 * popup anchored on walletlayout, or does nothing.
 */
package com.tm.someone.view.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.tm.someone.view.popwindows.SharePopupWindow2;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 钱包界面
 */
public class Wallet_Activity extends BaseActivity {
    /**
     * Read from the intent extra named "id" and parsed with Integer.valueOf on each withdraw
     * click. A value above 0, exactly -1, and any other value each lead to a different branch.
     */
    String authStatus;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.my_balance_tv)
    TextView myBalanceTv;
    @BindView(R.id.balance_tv)
    TextView balanceTv;

    @BindView(R.id.top_up_tv)
    TextView topUpTv;
    @BindView(R.id.withdraw_tv)
    TextView withdrawTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;

    @BindView(R.id.balance_layout)
    LinearLayout balanceLayout;
    @BindView(R.id.income_layout)
    RelativeLayout incomeLayout;
    @BindView(R.id.disburse_layout)
    RelativeLayout disburseLayout;
    @BindView(R.id.top_up_layout)
    RelativeLayout topUpLayout;
    @BindView(R.id.withdraw_layout)
    RelativeLayout withdrawLayout;
    /**
     * walletlayout, a separate field from walletLayout below, is the anchor on which every
     * withdraw popup is shown.
     */
    @BindView(R.id.walletlayout)
    RelativeLayout walletlayout;
    @BindView(R.id.wallet_layout)
    RelativeLayout walletLayout;
    @BindView(R.id.wallet_iv)
    ImageView walletIv;
    /**
     * Stays null until the cash info request returns; a withdraw click before then returns without
     * any feedback.
     */
    BaseBean<WithdrawBean> withdrawInfo;
    @Override
    public int addContentView() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("钱包");
        authStatus =getIntent().getStringExtra("id");
        loadBalance();
        loadCashInfo();
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.income_layout, R.id.disburse_layout,
            R.id.top_up_layout, R.id.withdraw_layout, R.id.top_up_tv, R.id.withdraw_tv})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.activity_title_include_left_iv: //左上角返回
                finish();
                break;
            case R.id.income_layout: // 收入明细
                startActivity(new Intent(Wallet_Activity.this, Income_Detail_Activity.class));
                break;
            case R.id.disburse_layout: // 支出明细
                startActivity(new Intent(Wallet_Activity.this, Disburse_Detail_Activity.class));
                break;
            case R.id.top_up_layout: // 充值明细
                startActivity(new Intent(Wallet_Activity.this, Top_Up_Activity.class));
                break;
            case R.id.withdraw_layout: // 提现明细
                startActivity(new Intent(Wallet_Activity.this, Withdraw_Detaile_Activity.class));
                break;
            case R.id.top_up_tv: // 充值
                startActivity(new Intent(Wallet_Activity.this, Top_Uping_Activity.class));
                break;
            case R.id.withdraw_tv:  //提现
                // The guard order matters: withdrawInfo is checked first, then authStatus, and the
                // Alipay status is read only when authStatus is above 0.
                if (withdrawInfo==null) return;
                // With authStatus "2" the Alipay branch runs. With "-1" an ID-review popup shows,
                // and its confirm finishes this activity. With "0" the popup sends the user to
                // authentication.
                if (Integer.valueOf(authStatus)>0) {
                    if (withdrawInfo.getData() == null) return;
                    // Alipay status strings: "1" opens Withdraw_Activity, "2" shows a review popup
                    // whose confirm does nothing, "3" returns silently, and any other value offers
                    // the Alipay binding screen.
                    if (withdrawInfo.getData().getAlipay().getStatus().equals("1")){
                        startActivity(new Intent(Wallet_Activity.this, Withdraw_Activity.class));
                    }else if(withdrawInfo.getData().getAlipay().getStatus().equals("2")){
                        new SharePopupWindow2(this, walletlayout,"提现账号审核中").setShareListener(new SharePopupWindow2.ShareListener() {
                            @Override
                            public void onShare() {

                            }
                        });
                    }else if(withdrawInfo.getData().getAlipay().getStatus().equals("3")){
                        return;
                    }else {
                        new SharePopupWindow2(this, walletlayout,"请先进行支付宝绑定").setShareListener(new SharePopupWindow2.ShareListener() {
                            @Override
                            public void onShare() {
                                // The Alipay object from withdrawInfo is passed on as the "state"
                                // extra; it is read when the user confirms, not when the popup is
                                // built.
                                startActivity(new Intent(Wallet_Activity.this, Alipay_Activity.class).putExtra("state",withdrawInfo.getData().getAlipay()));
                            }
                        });
                    }
                }else if (Integer.valueOf(authStatus) == -1){
                    new SharePopupWindow2(this, walletlayout,"身份证审核中").setShareListener(new SharePopupWindow2.ShareListener() {
                        @Override
                        public void onShare() {
                            finish();
                        }
                    });
                }else {
                    new SharePopupWindow2(this, walletlayout,"请先进行身份认证").setShareListener(new SharePopupWindow2.ShareListener() {
                        @Override
                        public void onShare() {
                            startActivity(new Intent(Wallet_Activity.this,Authentication_Activity.class));
                        }
                    });
                }

                break;
        }
    }

    /**
     * Posts an empty parameter set. The parsed reply is stored whole, whatever its success flag,
     * so withdraw_tv's checks decide from getData().
     */
    private void loadCashInfo() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.CASH_VIEW)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The anonymous TypeToken keeps the full generic type
                        // BaseBean<WithdrawBean>, so Gson fills the data as a WithdrawBean.
                        Type type = new TypeToken<BaseBean<WithdrawBean>>() {
                        }.getType();
                        withdrawInfo = GsonHelper.gson.fromJson(response.body(), type);
                        withdrawInfo.isSuccess();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }
    /**
     * Fetches the balances, with a loading dialog shown from onStart until onSuccess or onError
     * stops it.
     */
    private void loadBalance() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.BALANCE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Wallet_Activity.this);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<BalanceBean>>() {
                        }.getType();
                        BaseBean<BalanceBean> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        // Labels are updated only on success; otherwise the server's message is
                        // toasted and the labels keep their previous text.
                        if (baseBean.isSuccess()) {
                            // Money is formatted with String.format's half-up rounding to one
                            // decimal, so 12.36 shows as "12.4钻". Cash below uses truncation, so
                            // the two labels round differently.
                            String diamondText = String.format("%.1f",Double.valueOf(baseBean.getData().getMoney()));
                            myBalanceTv.setText(diamondText+"钻");
                            // For example, a cash value of 7.89 becomes "7.8".
                            String cashText = new BigDecimal(baseBean.getData().getCash()).setScale(1, RoundingMode.DOWN).toPlainString();
                            // Cash is cut (not rounded) to one decimal, so it never shows more than
                            // can be withdrawn; no unit.
                            balanceTv.setText(cashText+"");
                        }else {
                            UIhelper.ToastMessage(baseBean.getMsg());
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        // On failure only the dialog is dismissed; the labels stay as they were.
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
