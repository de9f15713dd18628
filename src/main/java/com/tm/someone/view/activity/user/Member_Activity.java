/*
 * Shows the user's rank and VIP level, previews the privileges of each rank, and buys a rank
 * either from the account balance or through Alipay or WeChat Pay. initData sets up two lists and
 * starts three independent OkGo POSTs (balance, level, rank). Their callbacks parse the bodies
 * with Gson into the balanceBean, levelBean and nobleBean fields and fill the views. Tapping a
 * rank in the horizontal list updates nobleId and selectedPosition, which the buy button reads
 * later. If the balance covers that row's price, buyVip spends it; otherwise a PayPopWindow leads
 * to pay, which fetches a signed order for startAliPay or startWxPay, and Alipay results return to
 * the main thread through payHandler.
 */
package com.tm.someone.view.activity.user;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tm.someone.R;
import com.tm.someone.bean.activity.AliPayBean;
import com.tm.someone.bean.activity.WXPayDemo;
import com.tm.someone.bean.usercenter.BalanceBean;
import com.tm.someone.bean.usercenter.MemberLeave_Bean;
import com.tm.someone.bean.usercenter.MemberNonle_Bean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.activity.pay.PayResult;
import com.tm.someone.view.adapter.activity.Member_H_Adapter;
import com.tm.someone.view.adapter.activity.Member_V_Adapter;
import com.tm.someone.view.popwindows.PayPopWindow;
import com.tm.someone.view.popwindows.WebPopWindow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Member_Activity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activity_title_include_right_tv;
    @BindView(R.id.noble_time_tv)
    TextView noble_time_tv;
    @BindView(R.id.member_layout)
    RelativeLayout memberLayout;
    @BindView(R.id.v_tv)
    TextView v_tv;
    @BindView(R.id.v_next_tv)
    TextView v_next_tv;
    @BindView(R.id.userCenterPBar)
    ProgressBar userCenterPBar;
    @BindView(R.id.describeTv)
    TextView describeTv;
    @BindView(R.id.tq_tv)
    TextView tq_tv;
    @BindView(R.id.memberIv)
    ImageView memberIv;
    @BindView(R.id.member_h_rv)
    RecyclerView memberHRv;
    @BindView(R.id.member_v_rv)
    RecyclerView memberVRv;
    @BindView(R.id.buy_tv)
    TextView buy_tv;
    @BindView(R.id.member_relayout)
    RelativeLayout member_relayout;
    @BindView(R.id.member_rv_image)
    ImageView memberRvImage;
    /**
     * horizontalAdapter lists the rank rows from nobleBean and marks one as selected;
     * verticalAdapter shows the privilege-id grid and speed for whichever rank is being shown.
     */
    Member_H_Adapter horizontalAdapter;
    Member_V_Adapter verticalAdapter;
    @BindView(R.id.level_layout)
    LinearLayout levelLayout;
    @BindView(R.id.VIP_tv)
    TextView VIPTv;
    @BindView(R.id.nobility_tv)
    TextView nobilityTv;
    @BindView(R.id.nobility_layout)
    LinearLayout nobility_layout;
    @BindView(R.id.vip_layout)
    LinearLayout vip_layout;
    @BindView(R.id.canUserTimeTv)
    TextView canUserTimeTv;
    /**
     * Created again and registered on every startWxPay call rather than once per activity.
     */
    IWXAPI wxApi;
    /**
     * Each of these three is null until its response arrives, and is then replaced by the parsed
     * body even when isSuccess is false, so a non-null value is not proof of success.
     */
    BaseBean<BalanceBean> balanceBean;
    BaseBean<MemberLeave_Bean> levelBean;
    BaseBean<MemberNonle_Bean> nobleBean;
    /**
     * Shared working list rebuilt from scratch by both the rank-click listener and loadNoble
     * before each hand-off to verticalAdapter; the two writers can interleave only on the main
     * thread, so no locking is used.
     */
    private List<Integer> privilegeIds = new ArrayList<Integer>();
    /**
     * Rank id sent as noble_id by both buyVip and pay; it starts at 1 and changes only when a rank
     * is tapped, not when loadNoble reports the rank the user already owns.
     */
    private int nobleId = 1;//默认藩王
    /**
     * Index into nobleBean's rows used by the buy check to look up a price, so it must match the
     * order the adapter shows the rows in.
     */
    private int selectedPosition = 0;//默认index=0，藩王

    @Override
    public int addContentView() {
        return R.layout.activity_member;
    }

    /**
     * Called by BaseActivity to wire the views: one horizontal list of ranks, one three-column
     * grid of privileges, the rank-tap listener, and the three initial requests.
     */
    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("爵位");

        memberHRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .HORIZONTAL, false));
        memberVRv.setLayoutManager(new GridLayoutManager(this, 3));

        horizontalAdapter = new Member_H_Adapter();
        memberHRv.setAdapter(horizontalAdapter);
        verticalAdapter = new Member_V_Adapter();
        memberVRv.setAdapter(verticalAdapter);
        // Turns off the grid's own nested scrolling so it does not compete with the scrolling of
        // the views around it.
        memberVRv.setNestedScrollingEnabled(false);

        //爵位选择点击事件
        horizontalAdapter.setOnMemberClickListener(new Member_H_Adapter.OnMemberClickListener() {
            @Override
            public void onMemberClick(int nobleId, int _selectedPosition) {
                horizontalAdapter.setSelectedPosition(_selectedPosition);
                Member_Activity.this.nobleId = nobleId;
                Member_Activity.this.selectedPosition = _selectedPosition;
                // The list always starts with ids 1 to 5; rank 3 adds 9, and ranks 4 and 5 add 8
                // and 9. For example, a tap on rank 4 yields [1, 2, 3, 4, 5, 8, 9]. An id outside
                // 1 to 5 keeps just 1 to 5 and leaves tq_tv's text unchanged.
                privilegeIds.clear();
                privilegeIds.add(1);
                privilegeIds.add(2);
                privilegeIds.add(3);
                privilegeIds.add(4);
                privilegeIds.add(5);
                if (nobleId == 1) {
                    tq_tv.setText("藩王特权");
                } else if (nobleId == 2) {
                    tq_tv.setText("郡王特权");
                } else if (nobleId == 3) {
                    tq_tv.setText("亲王特权");
                    privilegeIds.add(9);
                } else if (nobleId == 4) {
                    tq_tv.setText("皇帝特权");
                    privilegeIds.add(8);
                    privilegeIds.add(9);
                } else if (nobleId == 5) {
                    tq_tv.setText("上神特权");
                    privilegeIds.add(8);
                    privilegeIds.add(9);
                }
                verticalAdapter.setPrivileges(privilegeIds, nobleId);
                // Linear scan of all rows for the tapped noble_id; if several rows match, the last
                // one's speed wins, and if none match, the grid keeps the speed from the previous
                // selection.
                for (int i = 0; i < nobleBean.getData().getRows().size(); i++) {
                    if (nobleId == nobleBean.getData().getRows().get(i).getNoble_id()) {
                        verticalAdapter.setSpeed(nobleBean.getData().getRows().get(i).getSpeed());
                    }
                }
            }
        });

        // The three requests run independently and their callbacks may complete in any order; only
        // buyVip and pay wait for a user action.
        loadBalance();
        loadLevel();
        loadNoble();
    }

    /**
     * One handler for the back arrow, the tips link, the buy button and the two tabs, dispatched
     * on the clicked view's id.
     */
    @OnClick({R.id.activity_title_include_left_iv, R.id.activity_title_include_right_tv, R.id.buy_tv, R.id.nobility_tv, R.id.VIP_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.activity_title_include_right_tv:
                // The tips text comes from the rank response, so the link does nothing until
                // loadNoble has stored nobleBean; the window object is not kept after
                // construction.
                if (nobleBean != null) {
                    WebPopWindow webPopWindow = new WebPopWindow(this, member_relayout, nobleBean.getData().getTips());
                }
                break;
            case R.id.buy_tv:
                // The price of the row at selectedPosition is compared with the balance total
                // parsed as a double. For example, a price of 100 against a total of "150" calls
                // buyVip, while a total of "80", or a balance that has not loaded yet, opens the
                // payment popup instead.
                if (balanceBean != null && nobleBean.getData().getRows() != null
                        && nobleBean.getData().getRows().get(selectedPosition).getPrice() <= Double.valueOf(balanceBean.getData().getTotal())) {
                    buyVip();
                } else {
                    //初始化支付弹窗
                    PayPopWindow payPopWindow = new PayPopWindow(this, member_relayout);
                    //初始化支付类型点击事件
                    payPopWindow.setPayTypeListener(new PayPopWindow.PayTypeListener() {
                        @Override
                        public void onPayType(int payType) {
                            // The popup is closed before the order request starts; pay types other
                            // than 1 and 2 just close it.
                            payPopWindow.dismiss();
                            if (payType == 1) {
                                //alipay
                                pay(1);
                            } else if (payType == 2) {
                                //wxpay
                                pay(2);
                            }
                        }
                    });
                }


                break;
            // The two tab cases mirror each other: each moves the white rounded background to the
            // tapped tab, swaps which of nobility_layout and vip_layout is visible, and toggles
            // buy_tv, noble_time_tv and memberRvImage. INVISIBLE keeps the hidden views' space,
            // while GONE collapses buy_tv.
            case R.id.VIP_tv:
                noble_time_tv.setVisibility(View.INVISIBLE);
                memberRvImage.setVisibility(View.INVISIBLE);
                VIPTv.setBackground(getDrawable(R.drawable.boder_all_line_circle_white_16));
                nobilityTv.setBackground(null);
                nobility_layout.setVisibility(View.VISIBLE);
                vip_layout.setVisibility(View.INVISIBLE);
                buy_tv.setVisibility(View.GONE);

                break;
            case R.id.nobility_tv:
                nobilityTv.setBackground(getDrawable(R.drawable.boder_all_line_circle_white_16));
                VIPTv.setBackground(null);
                noble_time_tv.setVisibility(View.VISIBLE);
                memberRvImage.setVisibility(View.VISIBLE);
                nobility_layout.setVisibility(View.INVISIBLE);
                vip_layout.setVisibility(View.VISIBLE);
                buy_tv.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Fetches the account balance with no parameters and, unlike the other requests, shows no
     * loading dialog; onStart and onError only defer to the base callback.
     */
    private void loadBalance() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.BALANCE)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        Type dataType = new TypeToken<BaseBean<BalanceBean>>() {
                        }.getType();
                        balanceBean = GsonHelper.gson
                                .fromJson(response
                                        .body(), dataType);
                        // A successful balance is not displayed anywhere; it is only kept for the
                        // price check on the buy button.
                        if (balanceBean.isSuccess()) {

                            return;
                        }
                        UIhelper.ToastMessage(balanceBean.getMsg());
                        return;
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Spends the balance on the rank in the nobleId field. The loading dialog opens in onStart and
     * closes on success or error, the server's message is toasted either way, and the activity
     * finishes only when the purchase succeeds.
     */
    private void buyVip() {
        HttpParams params = new HttpParams();
        params.put("noble_id", nobleId);
        OkGo.<String>post(URLs.BUY_VIP)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        // The raw BaseBean type is enough here because only the success flag and
                        // the message are read.
                        Type dataType = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson
                                .fromJson(response
                                        .body(), dataType);
                        UIhelper.ToastMessage(baseBean.getMsg());
                        if (baseBean.isSuccess()) {
                            finish();
                            return;
                        }
                        return;
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Member_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * Fetches the user's level and experience and fills the level header, progress bar and hint
     * text; a failed result only toasts the message.
     */
    private void loadLevel() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.USER_LEVEL)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type dataType = new TypeToken<BaseBean<MemberLeave_Bean>>() {
                        }.getType();
                        levelBean = GsonHelper.gson
                                .fromJson(response
                                        .body(), dataType);
                        if (levelBean.isSuccess()) {
                            // For example, level 3 with next level 4 shows "V3" and "V4". The
                            // bar's maximum comes from experience and its progress from
                            // nextExperience, and ProgressBar clamps progress to that maximum. The
                            // hint repeats nextExperience as the diamond amount.
                            v_tv.setText("V" + levelBean.getData().getLevel());
                            v_next_tv.setText("V" + levelBean.getData().getNexLevel());
                            userCenterPBar.setMax(levelBean.getData().getExperience());
                            userCenterPBar.setProgress(levelBean.getData().getNextExperience());
                            describeTv.setText("聊天室打赏" + levelBean.getData().getNextExperience() + "钻后可以升级");
                            return;
                        }
                        UIhelper.ToastMessage(levelBean.getMsg());
                        return;
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Member_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * Fetches the owned rank and the list of all ranks, then sets the title, badge, selected tab,
     * expiry text, privilege grid and rank list from one response.
     */
    private void loadNoble() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.USER_NOBLE)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type dataType = new TypeToken<BaseBean<MemberNonle_Bean>>() {
                        }.getType();
                        nobleBean = GsonHelper.gson
                                .fromJson(response
                                        .body(), dataType);
                        if (nobleBean.isSuccess()) {
                            //已开通爵位
                            if (nobleBean.getData().getNoble().getNoble_id() == 1) {//藩王
                                tq_tv.setText("藩王特权");
                                Glide.with(Member_Activity.this).load(R.mipmap.img_pw).into(memberRvImage);
                                horizontalAdapter.setSelectedPosition(0);
                            } else if (nobleBean.getData().getNoble().getNoble_id() == 2) {
                                tq_tv.setText("郡王特权");
                                Glide.with(Member_Activity.this).load(R.mipmap.img_jw).into(memberRvImage);
                                horizontalAdapter.setSelectedPosition(1);
                            } else if (nobleBean.getData().getNoble().getNoble_id() == 3) {
                                tq_tv.setText("亲王特权");
                                Glide.with(Member_Activity.this).load(R.mipmap.img_qw).into(memberRvImage);
                                horizontalAdapter.setSelectedPosition(2);
                            } else if (nobleBean.getData().getNoble().getNoble_id() == 4) {
                                tq_tv.setText("皇帝特权");
                                Glide.with(Member_Activity.this).load(R.mipmap.img_hd).into(memberRvImage);
                                horizontalAdapter.setSelectedPosition(3);
                            } else if (nobleBean.getData().getNoble().getNoble_id() == 5) {
                                tq_tv.setText("上神特权");
                                Glide.with(Member_Activity.this).load(R.mipmap.img_god).into(memberRvImage);
                                horizontalAdapter.setSelectedPosition(4);
                            } else {
                                tq_tv.setText("暂无特权");
                                Glide.with(Member_Activity.this).load(R.mipmap.img_zw).into(memberRvImage);
                                horizontalAdapter.setSelectedPosition(5);
                            }

                            //加载爵位有效期
                            if (nobleBean.getData().getNoble().getNoble_id() != 0) {
                                noble_time_tv.setVisibility(View.VISIBLE);
                                noble_time_tv.setText(nobleBean.getData().getNoble().getNoble_time());
                            }

                            //权限图标
                            privilegeIds.clear();
                            privilegeIds.add(1);
                            privilegeIds.add(2);
                            privilegeIds.add(3);
                            privilegeIds.add(4);
                            privilegeIds.add(5);
                            // This local shadows the field: the owned rank drives the grid here,
                            // but buyVip and pay still send the field, which stays 1 until the
                            // user taps a rank.
                            int nobleId = nobleBean.getData().getNoble().getNoble_id();
                            for (int i = 0; i < nobleBean.getData().getRows().size(); i++) {
                                if (nobleId == nobleBean.getData().getRows().get(i).getNoble_id()) {
                                    verticalAdapter.setSpeed(nobleBean.getData().getRows().get(i).getSpeed());

                                }
                            }
                            // Same additions as the click listener, with one difference: any id
                            // outside 1 to 5 clears the list entirely, so the grid gets no ids,
                            // whereas a tap on such an id keeps 1 to 5.
                            if (nobleId == 1 || nobleId == 2) {

                            } else if (nobleId == 3) {
                                privilegeIds.add(9);
                            } else if (nobleId == 4) {
                                privilegeIds.add(8);
                                privilegeIds.add(9);
                            } else if (nobleId == 5) {
                                privilegeIds.add(8);
                                privilegeIds.add(9);
                            } else {
                                privilegeIds.clear();
                            }
                            verticalAdapter.setPrivileges(privilegeIds, nobleId);
                            // Rows reach the horizontal adapter last, after its selected position
                            // was set above.
                            horizontalAdapter.setItems(nobleBean.getData().getRows());
                            return;
                        }
                        // On a failed result only the message is toasted; every view keeps its
                        // previous content.
                        UIhelper.ToastMessage(nobleBean.getMsg());
                        return;
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Member_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * 支付：id 支付类型：payType
     */
    private void pay(int payType) {
        // Requests a signed order for the rank in the nobleId field with payment type "alipay" or
        // "wechat". The same payType decides which bean the reply is parsed into, and the callback
        // can read it because the parameter is effectively final. A reply code other than 1
        // returns without starting a payment or showing a message.
        HttpParams params = new HttpParams();
        params.put("type", "noble");
        params.put("noble_id", nobleId);
        if (payType == 1) {
            params.put("payType", "alipay");
        } else if (payType == 2) {
            params.put("payType", "wechat");
        }
        OkGo.<String>post(URLs.PAY_SIGN)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        if (payType == 1) {
                            //alipay
                            Type dataType = new TypeToken<AliPayBean>() {
                            }.getType();
                            AliPayBean payBean = GsonHelper.gson
                                    .fromJson(response
                                            .body(), dataType);
                            if (payBean.getCode() == 1) {
                                startAliPay(payBean.getData());
                                return;
                            }
                        } else if (payType == 2) {
                            //wxpay
                            Type dataType = new TypeToken<WXPayDemo>() {
                            }.getType();
                            WXPayDemo payBean = GsonHelper.gson
                                    .fromJson(response
                                            .body(), dataType);
                            if (payBean.getCode() == 1) {
                                startWxPay(payBean.getData());
                                return;
                            }
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Member_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * Copies the server's prepay fields one by one into a WeChat PayReq and sends it through the
     * SDK. The timestamp is turned into a String by concatenation because PayReq stores it as
     * text. The outcome is not delivered back to this method.
     */
    public void startWxPay(WXPayDemo.DataBean data) {
        wxApi = WXAPIFactory.createWXAPI(Member_Activity.this, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
        com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageX();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp() + "";
        req.sign = data.getSign();
        wxApi.sendReq(req);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so handleMessage can show Toasts for results posted from the Alipay worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj holds the map returned by payV2, hence the unchecked cast; PayResult
                    // reads the status and result entries from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only a status equal to the success code counts as paid; every other
                        // status, including a cancel, shows the failure toast. Neither branch
                        // reloads the rank or the balance.
                        Toast.makeText(Member_Activity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Toast.makeText(Member_Activity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
            }
        }
    };

    /**
     * 支付宝支付业务
     */

    public void startAliPay(String payInfo) {
        // 未配置APPID和密钥时提示并退出
        if (TextUtils.isEmpty("") && TextUtils.isEmpty("YOUR_RSA_PRIVATE_KEY")) {
            // The dialog's only button finishes the whole activity, not just the dialog.
            new AlertDialog.Builder(this).setTitle("警告").setMessage("需要配置APPID | RSA_PRIVATE")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            finish();
                        }
                    }).show();
            return;
        }

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result map is
        // wrapped in a Message with what = 1, the only case payHandler handles, to get back to the
        // main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(Member_Activity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);
                // The full result map is written to the log under the tag "msp" before it is
                // handed over.
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        // A fresh thread is started for each payment and is not kept or joined; it ends once the
        // message is sent.
        payThread.start();
    }
}
