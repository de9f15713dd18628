/*
 * Runs the paid-unlock flow. initData builds the list and buttons, then calls loadPayInfo, which
 * fills in the fee rows and the price. Once a price exists, the pay button opens a method picker,
 * and the chosen method goes to requestPaySign. The signed order that comes back is handed either
 * to Alipay on a worker thread, with the result returning through payHandler, or to WeChat, whose
 * outcome arrives as an EventBus string. Both paths end in checkPaid, which stores the server's
 * is_pay and, when it is 1, marks the login, opens MainActivity and closes this screen.
 */
package com.tm.someone.view.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tm.someone.R;
import com.tm.someone.bean.activity.AliPayBean;
import com.tm.someone.bean.activity.WXPayDemo;
import com.tm.someone.bean.activity.refrebean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.logic.main.aActivity.MainActivity;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.pay.PayResult;
import com.tm.someone.view.adapter.activity.Login_Pay_Adapter;
import com.tm.someone.view.popwindows.PayChoicePopWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 付费解锁: the screen every unpaid gate (pref is_pay 0) leads to. It lists what the fee covers,
 * pays it through PAY_SIGN and Alipay/WeChat, and unlocks only when REFRESH answers is_pay 1.
 */
public class Login_Pay_Activity extends BaseActivity {
    LinearLayout loginPayLayout;
    TextView priceTv;
    /**
     * payTexts and moneyValues are parallel: entry i of each comes from the same row, and the
     * adapter was built on these two list objects.
     */
    List<String> payTexts = new ArrayList<>();
    List<String> moneyValues = new ArrayList<>();
    Login_Pay_Adapter adapter;
    /** Fee from the server; null until it has answered, and paying waits for it. */
    String price;

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the map that payWithAlipay got from payV2, and PayResult reads the status
            // from it.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // 9000 only says Alipay took the order; the server still has to report is_pay.
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                checkPaid();
            } else {
                // Any other status only shows the failure toast; the screen stays open, so pay can
                // be tapped again.
                UIhelper.ToastMessage("支付失败");
            }
        }
    };

    @Override
    public int addContentView() {
        return R.layout.activity_login_pay;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        ((TextView) findViewById(R.id.activity_title_include_center_tv)).setText("付费解锁");
        loginPayLayout = findViewById(R.id.login_pay_layout);
        priceTv = findViewById(R.id.price_tv);
        RecyclerView payRv = findViewById(R.id.pay_rv);
        payRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Login_Pay_Adapter(payTexts, moneyValues);
        payRv.setAdapter(adapter);
        findViewById(R.id.activity_title_include_left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.pay_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until loadPayInfo has set a price, and they also do nothing if
                // that parse failed on the first load.
                if (price == null) return;
                new PayChoicePopWindow(Login_Pay_Activity.this, loginPayLayout, price).setCallback(new PayChoicePopWindow.PayMethodListener() {
                    @Override
                    public void onPayMethodChosen(int payMethod) {
                        requestPaySign(payMethod);
                    }
                });
            }
        });
        // Runs last, after the adapter and priceTv exist, because its callback writes to both.
        loadPayInfo();
    }

    /** RECHATRGE type "login": data.price and data.rows [{title, money}]. */
    private void loadPayInfo() {
        HttpParams params = new HttpParams();
        params.put("type", "login");
        OkGo.<String>post(URLs.RECHATRGE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog closes before parsing, so a bad body still leaves the screen
                        // usable.
                        UIhelper.stopLoadingDialog();
                        try {
                            JSONObject body = new JSONObject(response.body());
                            // A code other than 1 shows the server's msg and leaves the lists and
                            // the price as they were.
                            if (body.optInt("code") != 1) {
                                UIhelper.ToastMessage(body.optString("msg"));
                                return;
                            }
                            JSONObject data = body.getJSONObject("data");
                            JSONArray rows = data.getJSONArray("rows");
                            // The lists are cleared and refilled in place rather than reassigned,
                            // so a repeated load replaces the rows instead of appending to them.
                            payTexts.clear();
                            moneyValues.clear();
                            for (int i = 0; i < rows.length(); i++) {
                                payTexts.add(rows.getJSONObject(i).getString("title"));
                                moneyValues.add(rows.getJSONObject(i).getString("money"));
                            }
                            // Set only after every row has parsed. For example, data {price:"30",
                            // rows:[{title:"A", money:"10"}]} shows one row, and priceTv reads
                            // ¥30.
                            price = data.getString("price");
                            priceTv.setText("¥" + price);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            // A missing key or wrong type lands here, and price keeps whatever
                            // value it had, which is null on a first load.
                            UIhelper.ToastMessage("数据异常");
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Login_Pay_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * @param payMethod as PayChoicePopWindow reports it: 1 Alipay, 2 WeChat
     */
    private void requestPaySign(final int payMethod) {
        HttpParams params = new HttpParams();
        params.put("type", "login");
        // Any method other than 1 is sent as wechat and is later handled by the WeChat branch.
        params.put("payType", payMethod == 1 ? "alipay" : "wechat");
        OkGo.<String>post(URLs.PAY_SIGN)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        // The body is parsed as the bean for the chosen method. A code other than
                        // 1 only closes the dialog and shows no message.
                        if (payMethod == 1) {
                            Type type = new TypeToken<AliPayBean>() {
                            }.getType();
                            AliPayBean bean = GsonHelper.gson.fromJson(response.body(), type);
                            if (bean.getCode() == 1) {
                                payWithAlipay(bean.getData());
                            }
                        } else {
                            Type type = new TypeToken<WXPayDemo>() {
                            }.getType();
                            WXPayDemo bean = GsonHelper.gson.fromJson(response.body(), type);
                            if (bean.getCode() == 1) {
                                payWithWechat(bean.getData());
                            }
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Login_Pay_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    private void payWithAlipay(final String orderInfo) {
        // payV2 blocks until Alipay is done, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The second argument asks the Alipay SDK to show its own loading indicator while
                // it works.
                Map<String, String> result = new PayTask(Login_Pay_Activity.this).payV2(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                // Passing the map to payHandler moves the result back to the main thread, where
                // toasts and checkPaid can run.
                payHandler.sendMessage(msg);
            }
        }).start();
    }

    private void payWithWechat(WXPayDemo.DataBean payData) {
        // The app is registered with AppContext.APP_ID before sendReq, and the request fields are
        // copied one by one from the server's signed data.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, AppContext.APP_ID);
        wxApi.registerApp(AppContext.APP_ID);
        PayReq req = new PayReq();
        req.appId = payData.getAppid();
        req.partnerId = payData.getPartnerid();
        req.prepayId = payData.getPrepayid();
        req.packageValue = payData.getPackageX();
        req.nonceStr = payData.getNoncestr();
        // timeStamp is a String in PayReq, so the value is turned into text.
        req.timeStamp = payData.getTimestamp() + "";
        req.sign = payData.getSign();
        // The "pay" pref is left blank, so WXPayEntryActivity posts "Main" on success.
        wxApi.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(String event) {
        if ("Main".equals(event)) {
            checkPaid();
        }
    }

    /** Asks the server whether the fee is paid; only its is_pay opens the gates. */
    private void checkPaid() {
        HttpParams params = new HttpParams();
        params.put("model", Build.MODEL);
        OkGo.<String>post(URLs.REFRESH)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<refrebean>>() {
                        }.getType();
                        BaseBean<refrebean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        // A failed or empty answer shows the server's msg and leaves the stored
                        // is_pay untouched.
                        if (!bean.isSuccess() || bean.getData() == null) {
                            UIhelper.ToastMessage(bean.getMsg());
                            return;
                        }
                        // Stored whatever its value, so the gates read the server's latest answer.
                        // For 0, the screen stays open with the not-finished toast.
                        CommonUtils.putIntPref(AppContext.applicationContext, "is_pay", bean.getData().getIs_pay());
                        if (bean.getData().getIs_pay() == 1) {
                            UIhelper.ToastMessage("支付成功");
                            // The login pref and loginFlag are set before finishChange is posted
                            // and MainActivity is started, so both already hold the new values
                            // when those run.
                            CommonUtils.putStringPref(AppContext.applicationContext, "login", "login");
                            MainActivity.loginFlag = 1;
                            EventBus.getDefault().post("finishChange");
                            startActivity(new Intent(Login_Pay_Activity.this, MainActivity.class));
                            finish();
                        } else {
                            UIhelper.ToastMessage("支付未完成");
                        }
                    }
                });
    }
}
