/*
 * Shows the detail of one invitation order, named by the "order_id" Intent extra, and lets the
 * user act on it according to its status. initData starts three independent POSTs: the order
 * detail fills decidedBean and every widget, the user's own profile fills userInfoBean, and the
 * evaluation data fills waitBean. Taps branch on the order status and on receiptFlag, then call
 * requestOrderAction, applyRefund or postEvaluation. On a server code of 1 each of these sends an
 * InviteMessage through RongIM via sendInviteMessage and closes the screen. The requests run in
 * parallel, so handlers read only what has arrived.
 */
package com.tm.someone.view.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.bean.activity.Decided_Bean;
import com.tm.someone.bean.activity.ServerBean;
import com.tm.someone.bean.activity.WaitBean;
import com.tm.someone.bean.login.UserInfo;
import com.tm.someone.chatmessage.InviteMessage;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.home.UserInfoActivity;
import com.tm.someone.view.adapter.activity.Server_Detail_H_Childe_Adapter;
import com.tm.someone.view.adapter.activity.Wait_Decided_Adapter;
import com.tm.someone.view.popwindows.CancelPopWindow;
import com.tm.someone.view.popwindows.EvaluatePopwindow;
import com.tm.someone.view.popwindows.RefundPopWindow;
import com.tm.someone.view.popwindows.SvgaPopupWindow;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements EvaluatePopwindow.OnEvaluateListener so that the evaluation popup opened from
 * onViewClicked can hand its form back through onEvaluateSubmit.
 */
public class Wait_Decided_Activity extends BaseActivity implements EvaluatePopwindow.OnEvaluateListener {


    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;

    @Override
    public int addContentView() {
        return R.layout.activity_wait_decided;
    }

    @BindView(R.id.gift_iv)
    ImageView gift_iv;
    @BindView(R.id.gift_num_tv)
    TextView gift_num_tv;
    @BindView(R.id.decided_image)
    RoundImageView decidedImage;
    @BindView(R.id.gift_adapter_name_tv)
    TextView gift_adapter_name_tv;
    @BindView(R.id.bottom_tv)
    TextView bottom_tv;
    @BindView(R.id.chat_iv)
    ImageView chatIv;
    @BindView(R.id.stateTv)
    TextView stateTv;
    @BindView(R.id.refund_tv)
    TextView refund_tv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.levelTv)
    TextView levelTv;
    @BindView(R.id.decided_bottom_layout)
    LinearLayout decided_bottom_layout;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.content_tv)
    TextView content_tv;
    @BindView(R.id.classTv)
    TextView classTv;
    @BindView(R.id.styleTv)
    TextView styleTv;
    @BindView(R.id.user_posture_rb)
    RatingBar user_posture_rb;
    @BindView(R.id.remarkTv)
    TextView remarkTv;
    @BindView(R.id.label_rv)
    RecyclerView label_rv;
    @BindView(R.id.commit_layout)
    LinearLayout commit_layout;
    @BindView(R.id.accomplish_layout)
    LinearLayout accomplish_layout;
    /**
     * Root layout passed as the anchor view to every popup window this screen opens (Svga, Cancel,
     * Refund and Evaluate).
     */
    @BindView(R.id.decided_layout)
    RelativeLayout decided_layout;
    @BindView(R.id.reason_tv)
    TextView reason_tv;

    Wait_Decided_Adapter adapter;
    /**
     * Stays null until the detail request succeeds; the avatar, bottom-button and refund handlers
     * return early while it is null.
     */
    BaseBean<Decided_Bean> decidedBean;//订单详情
    /**
     * The evaluation popup gets its data and listener only when this is non-null and reports
     * success.
     */
    BaseBean<WaitBean> waitBean;//判断评价
    /**
     * Read by sendInviteMessage for the sender's avatar and nickname. Those fields are sent empty
     * when the profile request has not loaded.
     */
    BaseBean<UserInfo> userInfoBean;//自己的用户消息

    /**
     * Read from the "cus_isReceipt" extra, with -1 when the extra is absent. The code only tests
     * -1 against any other value, which splits the screen into two roles: for example, status 7
     * offers confirm/reject refund only for -1, and status 3 offers refund/finish only for other
     * values.
     */
    private int receiptFlag;

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("邀约详情");
        // Sent as the "id" parameter of the detail, evaluation, action and refund requests, and as
        // "order_id" in the invite message.
        orderId = getIntent().getStringExtra("order_id");
        receiptFlag = getIntent().getIntExtra("cus_isReceipt",-1);
        // Placeholder: status cases that set a label overwrite it, but unknown statuses leave the
        // order id on screen.
        stateTv.setText(orderId);
        adapter = new Wait_Decided_Adapter();
        // The three requests are not chained and may answer in any order. Each shows the loading
        // dialog in onStart and stops it in onSuccess or onError.
        loadUserInfo();
        loadOrderDetail();
        loadEvaluation();
    }

    /**
     * 获取订单详情
     */
    private void loadOrderDetail() {
        HttpParams params = new HttpParams();
        params.put("id", orderId);
        String url = URLs.SKILL_INVITEDETAIL;
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds a BaseBean<Decided_Bean> instead of a raw BaseBean.
                        Type jsonType = new TypeToken<BaseBean<Decided_Bean>>() {
                        }.getType();
                        decidedBean = GsonHelper.gson.fromJson(response.body(), jsonType);
                        // Code 1 is success; any other code only shows the server message in a
                        // toast and leaves the widgets as laid out.
                        if (decidedBean.getCode() == 1) {
                            Glide.with(Wait_Decided_Activity.this)
                                    .load(decidedBean.getData().getHeader_img())
                                    .into(decidedImage);
                            Glide.with(Wait_Decided_Activity.this)
                                    .load(decidedBean.getData().getThumbnail()).into(gift_iv);
                            // Prefixes the count, so num 3 shows "X3".
                            gift_num_tv.setText("X" + decidedBean.getData().getNum());
                            gift_adapter_name_tv.setText(decidedBean.getData().getGift_name());
                            nameTv.setText(decidedBean.getData().getNick_name());
                            // Concatenation turns the number into text; passing an int straight to
                            // TextView.setText would be read as a string resource id.
                            levelTv.setText("" + decidedBean.getData().getLevel());
                            classTv.setText(decidedBean.getData().getSkill_name());
                            styleTv.setText(decidedBean.getData().getForm_name());
                            remarkTv.setText(decidedBean.getData().getRemark());
                            // Joins creation time, count and spec; with num 2 and spec S the line
                            // reads create_time + " 2次 S/次".
                            timeTv.setText(decidedBean.getData().getCreate_time() + " " + decidedBean.getData().getNum() + "次 " + decidedBean.getData().getSpec() + "/次");
                            // Each case sets the status label and the visibility and text of the
                            // bottom bar. Statuses 6, 9, 12 and 13 set only the label, so the bar
                            // keeps whatever the layout declares. onViewClicked branches on the
                            // same status values, so a button label set here must match the action
                            // taken there.
                            switch (decidedBean.getData().getStatus()) {
                                case 0:
                                    decided_bottom_layout.setVisibility(View.GONE);
                                    refund_tv.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    stateTv.setText("待确定");
                                    decided_bottom_layout.setVisibility(View.VISIBLE);
                                    refund_tv.setText("取消");
                                    bottom_tv.setText("确认");

                                    // With a flag present, refund_tv becomes a notice rather than
                                    // a button. onViewClicked ignores refund taps by comparing
                                    // against this exact text, so the two literals must stay
                                    // identical. The confirm button is hidden for this role.
                                    if(receiptFlag != -1){
                                        refund_tv.setText("[对方3天未接单，钻石将自动退回]");
                                        reason_tv.setBackgroundColor(Color.parseColor("#FdF07a"));
                                        bottom_tv.setVisibility(View.GONE);
                                    }

                                    break;
                                case 2:
                                    stateTv.setText("待开始");
                                    decided_bottom_layout.setVisibility(View.VISIBLE);
                                    refund_tv.setText("取消");
                                    bottom_tv.setText("开始");

                                    // The -1 role keeps only the cancel button at this status.
                                    if(receiptFlag == -1){
                                        bottom_tv.setVisibility(View.GONE);
                                    }

                                    break;
                                case 3:
                                    decided_bottom_layout.setVisibility(View.VISIBLE);

                                    // The bar is made visible for both roles, but the -1 role has
                                    // both of its buttons hidden, which leaves the bar empty.
                                    if(receiptFlag != -1){
                                        refund_tv.setText("申请退款");
                                        bottom_tv.setText("完成");
                                    }else {
                                        refund_tv.setVisibility(View.GONE);
                                        bottom_tv.setVisibility(View.GONE);
                                    }

                                    stateTv.setText("进行中");
                                    break;
                                case 4:
                                    decided_bottom_layout.setVisibility(View.VISIBLE);

                                    // The evaluate button is offered only to the flagged role;
                                    // refund_tv is hidden for both.
                                    if(receiptFlag != -1){
                                        refund_tv.setVisibility(View.GONE);
                                        bottom_tv.setText("评价");
                                    }else {
                                        refund_tv.setVisibility(View.GONE);
                                        bottom_tv.setVisibility(View.GONE);
                                    }

                                    stateTv.setText("已完成");
                                    break;
                                case 5:
                                    stateTv.setText("已完成");
                                    decided_bottom_layout.setVisibility(View.GONE);
                                    // An empty tag list leaves commit_layout as laid out.
                                    // Otherwise the tags fill a three-column grid, so five tags
                                    // give rows of 3 and 2.
                                    if (decidedBean.getData().getTags().size() > 0) {
                                        commit_layout.setVisibility(View.VISIBLE);
                                        // This local adapter shadows the field of the same name;
                                        // only this one is attached to label_rv.
                                        Server_Detail_H_Childe_Adapter adapter = new Server_Detail_H_Childe_Adapter();
                                        label_rv.setLayoutManager(new GridLayoutManager(Wait_Decided_Activity.this, 3));
                                        label_rv.setAdapter(adapter);
                                        adapter.setData(decidedBean.getData().getTags());
                                    }
                                    break;
                                case 6:
                                // Statuses 6 and 13 share a label and leave the bar untouched.
                                case 13:
                                    stateTv.setText("已取消");
                                    break;
                                case 7:
                                    stateTv.setText("申请退款中");
                                    // Shows the refund reason from the detail. Only the -1 role
                                    // gets the confirm/reject pair, which onViewClicked handles
                                    // through SKILL_CHECK.
                                    reason_tv.setText("退款原因:" + decidedBean.getData().getReason());
                                    decided_bottom_layout.setVisibility(View.VISIBLE);

                                    if(receiptFlag == -1){
                                        refund_tv.setText("确认退款");
                                        bottom_tv.setText("拒绝退款");
                                    }else {
                                        refund_tv.setVisibility(View.GONE);
                                        bottom_tv.setVisibility(View.GONE);
                                    }

                                    break;
                                case 8:
                                    decided_bottom_layout.setVisibility(View.VISIBLE);
                                    // At this status the flagged role gets the appeal button,
                                    // which onViewClicked maps to Explain_Activity.
                                    if(receiptFlag != -1){
                                        refund_tv.setVisibility(View.GONE);
                                        bottom_tv.setText("申诉");
                                    }else {
                                        refund_tv.setVisibility(View.GONE);
                                        bottom_tv.setVisibility(View.GONE);
                                    }

                                    stateTv.setText("退款驳回");
                                    break;
                                case 9:
                                    stateTv.setText("申述中");
                                    break;
                                case 10:
                                    decided_bottom_layout.setVisibility(View.VISIBLE);

                                    // Same layout as status 4: the flagged role gets an evaluate
                                    // button, and onViewClicked opens the same evaluation popup
                                    // for both statuses.
                                    if(receiptFlag != -1){
                                        refund_tv.setVisibility(View.GONE);
                                        bottom_tv.setText("评价");

                                    }else{
                                        refund_tv.setVisibility(View.GONE);
                                        bottom_tv.setVisibility(View.GONE);
                                    }

                                    stateTv.setText("申述失败");
                                    break;
                                case 11:
                                    decided_bottom_layout.setVisibility(View.GONE);
                                    stateTv.setText("已退款");
                                    break;
                                case 12:
                                    stateTv.setText("已过期");
                                    break;
                                // Unknown statuses change no widget at all.
                                default:
                                    break;
                            }
                        } else {
                            UIhelper.ToastMessage(decidedBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Wait_Decided_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Failures only close the dialog; no toast is shown and the fields stay as
                        // they were.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * A single handler for six views, dispatched on the view id.
     */
    @OnClick({R.id.activity_title_include_left_iv, R.id.bottom_tv, R.id.chat_iv, R.id.refund_tv, R.id.gift_iv,R.id.decided_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                this.finish();
                break;
            case R.id.decided_image:
                // The flag picks whose profile opens: user_id when it is absent, to_user when it
                // is present. Nothing opens until the order detail has loaded.
                if(decidedBean == null)return;
                if(receiptFlag == -1){
                    startActivity(new Intent(Wait_Decided_Activity.this, UserInfoActivity.class).putExtra("user_id", decidedBean.getData().getUser_id() + ""));
                }else {
                    startActivity(new Intent(Wait_Decided_Activity.this, UserInfoActivity.class).putExtra("user_id", decidedBean.getData().getTo_user() + ""));
                }
                //跳转到详情页
                break;
            case R.id.gift_iv:
                // play runs only once the detail has loaded, using its img and gift name.
                SvgaPopupWindow svgaPopUpWindow = new SvgaPopupWindow(Wait_Decided_Activity.this, decided_layout);
                if (decidedBean != null) {
                    svgaPopUpWindow.play(decidedBean.getData().getImg(), decidedBean.getData().getGift_name());
                }
                break;
            case R.id.bottom_tv:
                if(decidedBean == null)return;
                // Branches mirror the labels set in the status switch: 1 confirms after a prompt,
                // 2 starts, 3 finishes, 4 and 10 evaluate, 7 rejects the refund after a prompt,
                // and 8 opens the appeal screen. Any other status does nothing.
                if (decidedBean.getData().getStatus() == 1) {
                    // Creating the popup sends nothing; the request is posted only from onConfirm.
                    CancelPopWindow cancelPopWindow = new CancelPopWindow(Wait_Decided_Activity.this, decided_layout);
                    cancelPopWindow.setReason("确认订单之后代表你接受这个订单");
                    cancelPopWindow.setListener(new CancelPopWindow.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // A status of -1 means requestOrderAction posts no "status" parameter.
                            requestOrderAction(URLs.SKILL_CONFIRM, -1);
                        }
                    });
                } else if (decidedBean.getData().getStatus() == 2) {
                    // Start and finish are posted directly, without a confirmation prompt.
                    requestOrderAction(URLs.SKILL_START, -1);
                } else if (decidedBean.getData().getStatus() == 3) {
                    requestOrderAction(URLs.SKILL_FINISH, -1);
                } else if (decidedBean.getData().getStatus() == 4) {
                    // The popup is built with the order's user_id. Without a successful waitBean
                    // it has neither data nor listener, so a submission never reaches
                    // onEvaluateSubmit.
                    EvaluatePopwindow evaluatePopwindow = new EvaluatePopwindow(Wait_Decided_Activity.this, decided_layout, decidedBean.getData().getUser_id());
                    if (waitBean != null && waitBean.isSuccess()) {
                        evaluatePopwindow.bindData(waitBean);
                        evaluatePopwindow.setListener(this);
                    }
                }
                else if (decidedBean.getData().getStatus() == 7) {
                    /**  拒绝退款*/
                    CancelPopWindow cancelPopWindow = new CancelPopWindow(Wait_Decided_Activity.this, decided_layout);
                    cancelPopWindow.setReason("拒绝意退款味着您对 " + decidedBean.getData().getSkill_name() + "[" + decidedBean.getData().getForm_name() + "]产生的申请退款不认同，请问继续吗？");
                    cancelPopWindow.setListener(new CancelPopWindow.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Posts status 8 to SKILL_CHECK; requestOrderAction forwards the same
                            // 8 as the invite message status.
                            requestOrderAction(URLs.SKILL_CHECK, 8);
                        }
                    });
                } else if (decidedBean.getData().getStatus() == 8) {
                    /**  申诉*/
                    startActivityForResult(new Intent(Wait_Decided_Activity.this, Explain_Activity.class).putExtra("order_id", orderId), 5789);
                } else if (decidedBean.getData().getStatus() == 10) {
                    EvaluatePopwindow evaluatePopwindow = new EvaluatePopwindow(Wait_Decided_Activity.this, decided_layout, decidedBean.getData().getUser_id());
                    if (waitBean != null && waitBean.isSuccess()) {
                        evaluatePopwindow.bindData(waitBean);
                        evaluatePopwindow.setListener(this);
                    }
                }
                break;
            case R.id.chat_iv:
                // Asks the server for a contact and opens a chat; no order data is needed.
                startChat();
                break;
            case R.id.refund_tv:

                if(decidedBean == null)return;
                // Taps do nothing while refund_tv shows the auto-return notice set for status 1
                // with a flag. The check compares the displayed text.
                if (!refund_tv.getText().equals("[对方3天未接单，钻石将自动退回]")) {
                    // Statuses 1 and 2 both prompt and then post SKILL_CANCEL, which
                    // requestOrderAction reports as invite status 6.
                    if (decidedBean.getData().getStatus() == 1) {
                        CancelPopWindow cancelPopWindow = new CancelPopWindow(Wait_Decided_Activity.this, decided_layout);
                        cancelPopWindow.setReason("您确定要取消订单吗？");
                        cancelPopWindow.setListener(new CancelPopWindow.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                requestOrderAction(URLs.SKILL_CANCEL, -1);
                            }
                        });
                    } else if (decidedBean.getData().getStatus() == 2) {
                        /**  取消订单*/
                        CancelPopWindow cancelPopWindow = new CancelPopWindow(Wait_Decided_Activity.this, decided_layout);
                        cancelPopWindow.setReason("您确定要取消订单吗？");
                        cancelPopWindow.setListener(new CancelPopWindow.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                requestOrderAction(URLs.SKILL_CANCEL, -1);
                            }
                        });
                    } else if (decidedBean.getData().getStatus() == 3) {
                        /**  申请退款*/
                        RefundPopWindow refundPopWindow = new RefundPopWindow(Wait_Decided_Activity.this, decided_layout);
                        refundPopWindow.setListener(new RefundPopWindow.OnReasonListener() {
                            @Override
                            public void onReason(String reason) {
                                applyRefund(reason);
                            }
                        });
                    } else if (decidedBean.getData().getStatus() == 7) {
                        /**  确认退款*/
                        CancelPopWindow cancelPopWindow = new CancelPopWindow(Wait_Decided_Activity.this, decided_layout);
                        cancelPopWindow.setReason("确认订单意味着您认同 " + decidedBean.getData().getSkill_name() + "[" + decidedBean.getData().getForm_name() + "]产生的申请退款，确认之后您将无法获取报酬，请问继续吗？");
                        cancelPopWindow.setListener(new CancelPopWindow.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Posts 11, the status for which the detail switch hides the
                                // bottom bar, and forwards 11 as the invite message status.
                                requestOrderAction(URLs.SKILL_CHECK, 11);
                            }
                        });
                    }
                }

                break;
        }
    }

    /*
     * 联系服务
     * <p>
     * */
    private void startChat() {
        // Posts with no parameters and always shows the server message. On code 1 it opens a
        // private RongIM conversation with the first entry of the returned list, using its user_id
        // as target id and its nick_name as title.
        HttpParams params = new HttpParams();
        String url = URLs.SERVICE;
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type jsonType = new TypeToken<ServerBean>() {
                        }.getType();
                        ServerBean bean = GsonHelper.gson.fromJson(response.body(), jsonType);
                        UIhelper.ToastMessage(bean.getMsg());
                        if (bean.getCode() == 1) {
                            RongIM.getInstance().startConversation(Wait_Decided_Activity.this, Conversation.ConversationType.PRIVATE, "" + bean.getData().get(0).getUser_id(), "" + bean.getData().get(0).getNick_name());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Wait_Decided_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    private String orderId;


    /**
     * 确认订单、开始服务、完成操作、取消订单、确认或拒绝退款
     */
    private void requestOrderAction(final String url, final int status) {
        HttpParams params = new HttpParams();
        params.put("id", orderId);
        // -1 is the sentinel for "no status"; only the SKILL_CHECK calls pass a real value (8 or
        // 11).
        if (status != -1) {
            params.put("status", status);
        }
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type jsonType = new TypeToken<BaseBean>() {
                        }.getType();
                        // Read as a raw BaseBean; only code and msg are used.
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), jsonType);
                        // The toast appears for both success and failure codes.
                        UIhelper.ToastMessage(bean.getMsg());
                        if (bean.getCode() == 1) {
                            // Maps the action url to the invite status: CANCEL→6, CHECK→the status
                            // passed in, CONFIRM→2, START→3, FINISH→4, PROTEST→9. A url matching
                            // none of these sends no message but still closes the screen.
                            if (url.equals(URLs.SKILL_CANCEL)) {
                                sendInviteMessage(6);
                            } else if (url.equals(URLs.SKILL_CHECK)) {
                                sendInviteMessage(status);
                            } else if (url.equals(URLs.SKILL_CONFIRM)) {
                                sendInviteMessage(2);
                            } else if (url.equals(URLs.SKILL_START)) {
                                //进行中
                                sendInviteMessage(3);
                            } else if (url.equals(URLs.SKILL_FINISH)) {
                                //已完成
                                sendInviteMessage(4);
                            } else if (url.equals(URLs.SKILL_PROTEST)) {
                                sendInviteMessage(9);
                            }
                            // Closes only on code 1; on failure the screen stays open showing the
                            // toast.
                            finish();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Wait_Decided_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * 获取自己的详情头像
     */
    private void loadUserInfo() {
        HttpParams params = new HttpParams();
        // Posts with no parameters and keeps the parsed result in userInfoBean even on failure.
        // sendInviteMessage checks both the bean and its data before using them.
        OkGo.<String>post(URLs.GETUSER_INFO).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type jsonType = new TypeToken<BaseBean<UserInfo>>() {
                }.getType();
                userInfoBean = GsonHelper.gson.fromJson(response.body(), jsonType);
                if (!userInfoBean.isSuccess()) {
                    UIhelper.ToastMessage(userInfoBean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Wait_Decided_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    /**
     * 发送邀约消息
     * {"acceptUserHeadImage":"","acceptUserId":"","acceptUserNickName":"","sendUserHeadImage":"","sendUserId":"","sendUserNickName":"","status":"","img":"","spec":"","num":"","create_time":"","price":"","skill_name":"","skill_img":"","form_name":"","content":"","score":"","order_id":"","gift_id":"","gift_name":"","thumbnail":""}
     */
    public void sendInviteMessage(int status) {

        // Builds the InviteMessage payload. Order fields come from decidedBean, which must have
        // returned first, and the sender's avatar and nickname from userInfoBean when it loaded.
        JSONObject paramsObject = new JSONObject();
        // Starts empty. If a JSONException is thrown before uid is assigned, it stays empty and
        // the routing below falls to the else branch, sending to user_id.
        String uid = "";
        try {
            paramsObject.put("acceptUserHeadImage", decidedBean.getData().getHeader_img());
            paramsObject.put("acceptUserId", decidedBean.getData().getUser_id());
            paramsObject.put("acceptUserNickName", decidedBean.getData().getNick_name());

            // The first 8 characters of the stored "token" preference serve as the sender id and
            // as the key for choosing the recipient below. The token must be at least 8 characters
            // long, or substring throws StringIndexOutOfBoundsException, which this catch block
            // does not handle.
            uid = CommonUtils.getStringPref(AppContext.applicationContext, "token").substring(0, 8);
            boolean hasUserInfo = userInfoBean != null && userInfoBean.getData() != null;
            paramsObject.put("sendUserHeadImage", "" + (hasUserInfo ? userInfoBean.getData().getHeader_img() : ""));
            paramsObject.put("sendUserId", "" + uid);
            paramsObject.put("sendUserNickName", "" + (hasUserInfo ? userInfoBean.getData().getNick_name() : ""));
            // The status the receiver reads. Callers in this class pass 2, 3, 4, 5, 6, 7, 8, 9 or
            // 11.
            paramsObject.put("status", status);
            paramsObject.put("img", decidedBean.getData().getImg());
            paramsObject.put("spec", decidedBean.getData().getSpec());
            paramsObject.put("num", decidedBean.getData().getNum());
            paramsObject.put("create_time", decidedBean.getData().getCreate_time());
            paramsObject.put("price", decidedBean.getData().getPrice());
            paramsObject.put("skill_name", decidedBean.getData().getSkill_name());
            paramsObject.put("skill_img", decidedBean.getData().getSkill_img());
            paramsObject.put("form_name", decidedBean.getData().getForm_name());
            // content and gift_id are always sent as empty strings.
            paramsObject.put("content", "");
            paramsObject.put("score", decidedBean.getData().getScore());
            paramsObject.put("order_id", orderId);
            paramsObject.put("gift_id", "");
            paramsObject.put("gift_name", decidedBean.getData().getGift_name());
            paramsObject.put("thumbnail", decidedBean.getData().getThumbnail());

            Log.v("this", "uid==" + uid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        InviteMessage inviteMessage = new InviteMessage();
        // The whole payload travels as a single JSON string inside the custom message.
        inviteMessage.setTt_invite_jsonString(paramsObject.toString());


        Log.v("this", decidedBean.getData().getSelf() + "sele====" + decidedBean.getData().getUser_id() + "To_user==" + decidedBean.getData().getTo_user());
        // Chooses the recipient. If uid equals user_id, the message goes to to_user, unless
        // to_user also equals uid, in which case it goes to self. Otherwise it goes to user_id.
        // For example, if uid equals user_id and to_user differs, to_user receives it.
        if (uid.equals(decidedBean.getData().getUser_id())) {
            if (!uid.equals(decidedBean.getData().getTo_user())) {
                // nick_name is the push content; push data and the send callback are passed as
                // null.
                RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, decidedBean.getData().getTo_user(), inviteMessage, decidedBean.getData().getNick_name(), null, null);
            } else {
                RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, decidedBean.getData().getSelf(), inviteMessage, decidedBean.getData().getNick_name(), null, null);
            }
        } else {
            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, decidedBean.getData().getUser_id(), inviteMessage, decidedBean.getData().getNick_name(), null, null);
        }
    }


    /**
     * 获取评价标签
     */
    private void loadEvaluation() {
        HttpParams params = new HttpParams();
        // Stores the response whatever its code; the evaluate handlers check isSuccess before
        // binding it.
        params.put("id", orderId);
        OkGo.<String>post(URLs.SKILL_EVA)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type jsonType = new TypeToken<BaseBean<WaitBean>>() {
                        }.getType();
                        waitBean = GsonHelper.gson.fromJson(response.body(), jsonType);
                        waitBean.getCode();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Wait_Decided_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * 评价
     */
    private void postEvaluation(String score, String content, String anonymous, String tags, String id) {
        HttpParams params = new HttpParams();
        // id is the order id supplied by the evaluation popup through onEvaluateSubmit, not the
        // orderId field.
        params.put("id", id);
        params.put("content", content);
        params.put("score", score);
        params.put("anonymous", anonymous);
        params.put("tags", tags);
        String url = URLs.SKILL_ANONYMOUS;
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type jsonType = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), jsonType);
                        UIhelper.ToastMessage(bean.getMsg());
                        // On success, sends invite status 5, the status whose detail case shows
                        // the evaluation tags, then closes the screen.
                        if (bean.getCode() == 1) {
                            sendInviteMessage(5);
                            finish();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Wait_Decided_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });

    }

    /***
     * 申请退款
     */
    private void applyRefund(String reason) {
        HttpParams params = new HttpParams();
        // Posts the order id and the reason typed into RefundPopWindow.
        params.put("id", orderId);
        params.put("reason", reason);
        OkGo.<String>post(URLs.SKILL_REFUNDAPPLY)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type jsonType = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), jsonType);
                        UIhelper.ToastMessage(bean.getMsg());
                        if (bean.getCode() == 1) {
                            // Status 7 matches the detail case that shows the refund reason and
                            // offers confirm/reject to the -1 role.
                            sendInviteMessage(7);
                            finish();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Wait_Decided_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Tests the result code, not the request code. Status 9 is the status the detail switch
        // only labels; the screen stays open.
        if (resultCode == 5789) {

            sendInviteMessage(9);
        }
    }

    @Override
    public void onEvaluateSubmit(String rand, String content, String havaAnonimous, String tag_text,String orderId) {
        // Forwards the popup's values unchanged. The orderId parameter shadows the field, so the
        // posted id is whatever the popup supplied.
        postEvaluation(rand, content, havaAnonimous, tag_text, orderId);
    }
}
