/*
 * Shows an order summary built from Intent extras, lets the user pick one of three payment methods
 * and then places the order. Paying posts the order in submitOrder, keeps the reply in
 * createResult, and then asks requestPaySign for payment parameters that go to the Alipay or
 * WeChat SDK. A balance payment and a successful Alipay result send a RongIM invite built by
 * sendInviteMessage. That method reads createResult, so it needs a successful order first; the
 * sender profile from loadUserInfo is optional. The type code is shared across these methods: 0
 * means balance, 1 means WeChat and 2 means Alipay.
 */
package com.tm.someone.view.activity.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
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
import com.tm.someone.bean.activity.Createbean;
import com.tm.someone.bean.activity.WXPayDemo;
import com.tm.someone.bean.home.OfferBean;
import com.tm.someone.bean.login.UserInfo;
import com.tm.someone.chatmessage.InviteMessage;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.StringUtils;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.pay.PayResult;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderActivity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.pay_image)
    RoundImageView payImage;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.sign_tv)
    TextView signTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.pay_style_tv)
    TextView payStyleTv;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.balance_check)
    CheckBox balanceCheck;
    @BindView(R.id.weichat_tv)
    TextView weichatTv;
    @BindView(R.id.weichat_check)
    CheckBox weichatCheck;
    @BindView(R.id.alipay_tv)
    TextView alipayTv;
    @BindView(R.id.alipay_check)
    CheckBox alipayCheck;
    @BindView(R.id.pay_tv)
    TextView payTv;
    @BindView(R.id.yue_tv)
    TextView yue_tv;
    /**
     * initData hides this row unless the stored has_wechat preference equals "1".
     */
    @BindView(R.id.chat_laout)
    RelativeLayout chat_laout;


    /**
     * Copied from the Intent. initData replaces orderTime with a seconds value, and that value is
     * later sent as order_time.
     */
    private String formId, skillId, orderTime;
    private String giftId;
    private String toUser;

    private String price;
    private String signText;
    /**
     * Defaults to "1", but initData overwrites it with the num extra whenever skill_id is present.
     * If that extra is absent, num becomes null.
     */
    private String num = "1";

    /**
     * Balance taken from the Intent; it must parse as a double because initData formats it.
     */
    private String total;
    private String remark;
    /**
     * Filled asynchronously by loadUserInfo. sendInviteMessage accepts a null value here and then
     * sends blank sender fields.
     */
    BaseBean<UserInfo> userInfoResult;
    /**
     * Set from submitOrder's reply. sendInviteMessage reads its data without a null check.
     */
    BaseBean<Createbean> createResult;
    /**
     * The other party's profile, taken from the Intent. It is required whenever skill_id is
     * present, because initData reads its nickname straight away.
     */
    OfferBean.UserInfoBean userInfo;

    @Override
    public int addContentView() {
        return R.layout.activity_payorder;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("支付订单");
        // The order extras are read only when skill_id is present. Without it the fields stay
        // null, num keeps "1", and the summary views keep their layout text.
        if (getIntent().hasExtra("skill_id")) {
            skillId = getIntent().getStringExtra("skill_id");
            formId = getIntent().getStringExtra("form_id");
            orderTime = getIntent().getStringExtra("order_time");

            giftId = getIntent().getStringExtra("gift_id");
            num = getIntent().getStringExtra("num");
            toUser = getIntent().getStringExtra("to_user");
            signText = getIntent().getStringExtra("string");

            price = getIntent().getStringExtra("price");
            // The conversion below appends ":00" so the parser receives a seconds field, then
            // divides the millisecond result by 1000; for example, 90000 becomes "90".
            total = getIntent().getStringExtra("total");
            // 时间字符串转换为秒级时间戳
            orderTime = "" + StringUtils.date_fromat_change_4(orderTime + ":00") / 1000;

            userInfo = (OfferBean.UserInfoBean) getIntent().getSerializableExtra("userInfo");
            signTv.setText("" + signText);
            nameTv.setText(userInfo.getNick_name());
            Glide.with(this).load(userInfo.getHeader_img())
                    .into(payImage);
            priceTv.setText("￥" + price);

            // %.1f rounds to one decimal in the default locale, so "12.34" shows as 12.3. A null
            // or non-numeric total throws here.
            String str = String.format("%.1f", Double.valueOf(total));
            yue_tv.setText("(可用余额: " + str + "钻)");
        }

        if (getIntent().hasExtra("remark")) {
            remark = getIntent().getStringExtra("remark");

        }
        // Runs asynchronously. Until the reply arrives, userInfoResult stays null.
        loadUserInfo();
        // Each listener acts only when isPressed() is true, which means a real tap. The setChecked
        // calls inside fire the other boxes' listeners, but those boxes are not pressed, so they
        // return without recursing. A tap always leaves the tapped box checked, even if the tap
        // unchecked it, which makes the three boxes behave like radio buttons.
        balanceCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    balanceCheck.setChecked(true);
                    weichatCheck.setChecked(false);
                    alipayCheck.setChecked(false);
                }
            }
        });
        weichatCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    weichatCheck.setChecked(true);
                    balanceCheck.setChecked(false);
                    alipayCheck.setChecked(false);
                }
            }
        });
        alipayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    alipayCheck.setChecked(true);
                    balanceCheck.setChecked(false);
                    weichatCheck.setChecked(false);
                }
            }
        });

        if (!CommonUtils.getStringPref(AppContext.applicationContext, "has_wechat").equals("1")) {
            chat_laout.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.pay_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.pay_tv:
                // Checked in the order WeChat, Alipay, balance, mapping to types 1, 2 and 0. If no
                // box is checked, the tap does nothing.
                if (weichatCheck.isChecked()) {
                    submitOrder(1);

                } else if (alipayCheck.isChecked()) {
                    submitOrder(2);
                } else if (balanceCheck.isChecked()) {
                    submitOrder(0);
                }
                break;
        }
    }

    /**
     * Creates the order on the server. Only type 0 adds type=integral; the other types send no
     * payment field at this step.
     */
    private void submitOrder(final int type) {
        HttpParams params = new HttpParams();
        params.put("skill_id", skillId);
        params.put("to_user", toUser);
        params.put("form_id", formId);
        params.put("gift_id", giftId);
        params.put("num", num);
        params.put("order_time", orderTime);
        // A blank remark is left out of the request entirely.
        if (!CommonUtils.isBlankString(remark)){
            params.put("remark",remark);
        }

        if (type == 0) {
            params.put("type", "integral");
        }
        OkGo.<String>post(URLs.SkiLL_ORDER)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type1 = new TypeToken<BaseBean<Createbean>>() {
                        }.getType();
                        // Kept in a field rather than a local because sendInviteMessage reads it
                        // later, including from the Alipay handler.
                        createResult = GsonHelper.gson.fromJson(response.body(), type1);
                        if (createResult.isSuccess()) {
                            // A balance order sends its invite with status "1" as soon as the
                            // order exists.
                            if (type == 0) {//余额支付
                                sendInviteMessage("1");
                            }
                            // Runs for every type. For type 0, requestPaySign posts without a
                            // payType, and its reply only dismisses the loading dialog.
                            requestPaySign(type, "" + createResult.getData().getOrder_id());
                        } else {
                            UIhelper.ToastMessage(createResult.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The same loading dialog is shown here and dismissed in both onSuccess
                        // and onError.
                        UIhelper.showLoadingDialog(PayOrderActivity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    // 客户端消息的发送：融云
    public void sendInviteMessage(String status) {
        //发送tt定制的邀请消息
        String msgContentStr = "";
        // Builds the JSON payload from three sources: the receiver from userInfo, the sender from
        // userInfoResult and the order from createResult. Callers pass status "1" or "-1", and
        // only "1" also opens the chat and closes this screen.
        JSONObject jo = new JSONObject();
        try {

            // When userInfo is null, the receiver keys are left out entirely.
            if (userInfo != null) {
                jo.put("acceptUserHeadImage", userInfo.getHeader_img()); // 接收方头像
                jo.put("acceptUserId", toUser); // 接收方id
                jo.put("acceptUserNickName", userInfo.getNick_name()); // 接收方昵称
            }

            String nowRongId = CommonUtils.getStringPref(AppContext.applicationContext, "token");
            // Uses the first 8 characters of the stored token as the sender id. substring throws
            // if the token is shorter than 8 characters, and that exception is not a
            // JSONException.
            nowRongId = nowRongId.substring(0, 8);

            // If loadUserInfo has not answered yet, the sender avatar and nickname are sent as
            // empty strings.
            boolean hasUserInfo = userInfoResult != null && userInfoResult.getData() != null;
            jo.put("sendUserHeadImage", "" + (hasUserInfo ? userInfoResult.getData().getHeader_img() : ""));
            jo.put("sendUserId", "" + nowRongId);
            jo.put("sendUserNickName", "" + (hasUserInfo ? userInfoResult.getData().getNick_name() : ""));


            jo.put("status", status);
            jo.put("img", createResult.getData().getImg());
            jo.put("spec", createResult.getData().getSpec());
            jo.put("num", num);
            // create_time uses the raw order_time extra plus ":00", not the converted seconds
            // value held in orderTime.
            jo.put("create_time", getIntent().getStringExtra("order_time") + ":00");
            jo.put("price", price);
            jo.put("skill_name", createResult.getData().getSkill_name());
            jo.put("skill_img", createResult.getData().getSkill_img());
            jo.put("form_name", createResult.getData().getForm_name());
            jo.put("content", "");
            jo.put("score", createResult.getData().getScore());
            jo.put("order_id", "" + createResult.getData().getOrder_id());
            jo.put("gift_id", "" + giftId);
            jo.put("gift_name", createResult.getData().getGift_name());
            jo.put("thumbnail", createResult.getData().getThumbnail());

        } catch (JSONException e) {
            // After a JSON error, the message is still sent below with whatever keys were added
            // before the failure.
            e.printStackTrace();
        }

        msgContentStr = jo.toString();

        InviteMessage inviteMessage = new InviteMessage();

        inviteMessage.setTt_invite_jsonString(msgContentStr);
        //发送tt定制的邀请消息
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE,
                toUser,
                inviteMessage,
                createResult.getData().getGift_name(),
                null,
                null);
        // For status "1", a background thread waits 500 ms after sendMessage. It then opens the
        // private conversation with toUser, titled with the receiver's nickname, and finishes the
        // activity. userInfo must be non-null at that point.
        if (status.equals("1")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                        RongIM.getInstance().startConversation(PayOrderActivity.this, Conversation.ConversationType.PRIVATE, toUser, userInfo.getNick_name());
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }


    /**
     * Created while the field is initialised, so it uses the looper of the thread that constructs
     * the activity. It receives the Alipay result that payWithAlipay's worker thread posts with
     * what = 1.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj is the map returned by PayTask.payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                        // A success sends two invites in order, "-1" and then "1". The second one
                        // also opens the chat and finishes the screen after 500 ms.
                        sendInviteMessage("-1");
                        sendInviteMessage("1");

                    } else {
                        Toast.makeText(PayOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                default:
                    break;
            }
        };
    };


    /**
     * 支付宝支付业务
     *
     * @param payInfo 服务端返回的支付信息
     */
    public void payWithAlipay(final String payInfo) {
        if (TextUtils.isEmpty("") && TextUtils.isEmpty("RSA_PRIVATE_PLACEHOLDER")) {
            new AlertDialog.Builder(this).setTitle("警告").setMessage("需要配置APPID | RSA_PRIVATE")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialoginterface, int i) {
                            finish();
                        }
                    }).show();
            return;
        }


        // payV2 blocks while the Alipay flow runs, so it is called on a new thread. Its result map
        // comes back through handler, which shows the toast and sends the invites.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayOrderActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    IWXAPI wxApi;

    /**
     * Creates and registers a WeChat API object on every call, copies the server-signed fields
     * into a PayReq and sends it. Nothing in this method waits for or handles the payment result.
     */
    public void payWithWechat(WXPayDemo.DataBean demo) {
        wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");

        PayReq request = new PayReq();
        request.appId = demo.getAppid();
        request.partnerId = demo.getPartnerid();
        request.prepayId = demo.getPrepayid();
        request.packageValue = demo.getPackageX();
        request.nonceStr = demo.getNoncestr();
        // The numeric timestamp is turned into the String that PayReq expects.
        request.timeStamp = "" + demo.getTimestamp();
        request.sign = demo.getSign();

        wxApi.sendReq(request);
    }

    /**
     * Requests payment parameters for an order that already exists. Type 2 sends payType=alipay
     * and expects an AliPayBean whose data is the order string for payWithAlipay. Type 1 sends
     * payType=wechat and expects a WXPayDemo for payWithWechat. For any other type, or a code
     * other than 1, the reply only dismisses the loading dialog.
     */
    private void requestPaySign(final int type, String orderId) {
        HttpParams params = new HttpParams();
        params.put("type", "invite");
        params.put("order_id", orderId);
        if (type == 2) {
            params.put("payType", "alipay");
        } else if (type == 1) {
            params.put("payType", "wechat");
        }
        OkGo.<String>post(URLs.PAY_SIGN)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();

                        if (type == 2) {
                            Type type1 = new TypeToken<AliPayBean>() {
                            }.getType();
                            AliPayBean alipayresult = GsonHelper.gson.fromJson(response.body(), type1);
                            if (alipayresult.getCode() == 1) {
                                payWithAlipay(alipayresult.getData());
                            }
                        } else if (type == 1) {
                            Type type1 = new TypeToken<WXPayDemo>() {
                            }.getType();
                            WXPayDemo wxPayDemo = GsonHelper.gson.fromJson(response.body(), type1);
                            if (wxPayDemo.getCode() == 1) {
                                payWithWechat(wxPayDemo.getData());
                            }

                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(PayOrderActivity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * Fetches the current user's profile with an empty parameter set. A failed reply shows the
     * server message; a network error only closes the dialog.
     */
    private void loadUserInfo(){
        HttpParams params = new HttpParams();

        OkGo.<String>post(URLs.GETUSER_INFO)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();

                        Type type1 = new TypeToken<BaseBean<UserInfo>>() {
                        }.getType();
                        // The parsed result is stored even when isSuccess is false, which is why
                        // sendInviteMessage also checks getData for null.
                        userInfoResult = GsonHelper.gson.fromJson(response.body(), type1);
                        if (!userInfoResult.isSuccess()) {
                            UIhelper.ToastMessage(userInfoResult.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(PayOrderActivity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
