/*
 * Runs a Rong IM private or group chat screen and adds an order progress bar, gift animations,
 * guard purchases and red-packet claims. initData reads the conversation type and target from the
 * intent URI. For an ordinary private peer it then starts independent requests whose callbacks
 * fill shared fields such as chatStatus, myUserInfo, balance and targetUserInfo; a loaded
 * myUserInfo leads to fetchInviteOrder, then loadSkillList, then loadGuardQuery. Order buttons go
 * through handleInviteAction and a status request to sendInviteStatus, which sends and redraws the
 * new state. Gifts pass through giftQueue, playNextGift, playGiftAnimation and advanceGiftQueue.
 * onPause finishes the screen unless skipFinishOnPause is set.
 */
package com.tm.someone.view.activity.msg;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tm.someone.R;
import com.tm.someone.bean.activity.AliPayBean;
import com.tm.someone.bean.activity.Decided_Bean;
import com.tm.someone.bean.activity.GiftListBean;
import com.tm.someone.bean.activity.GuardBean;
import com.tm.someone.bean.activity.GuardQBean;
import com.tm.someone.bean.activity.MegTextBean;
import com.tm.someone.bean.activity.OherInfoBean;
import com.tm.someone.bean.activity.OpenEvent;
import com.tm.someone.bean.activity.UserInfoBean;
import com.tm.someone.bean.activity.WXPayDemo;
import com.tm.someone.bean.activity.WaitBean;
import com.tm.someone.bean.activity.XinDongBean;
import com.tm.someone.bean.login.SettingUserInfo;
import com.tm.someone.bean.message.GiftMessageBean;
import com.tm.someone.bean.message.InviteMessagBean;
import com.tm.someone.bean.usercenter.BalanceBean;
import com.tm.someone.chatmessage.GiftMessage;
import com.tm.someone.chatmessage.InviteMessage;
import com.tm.someone.chatmessage.provider.RedPackedMessage;
import com.tm.someone.chatroom.config.ChatRoomConfig;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.utils.EmojiResources;
import com.tm.someone.utils.ImmerseUtils;
import com.tm.someone.utils.OverlayPermissionManager;
import com.tm.someone.utils.PhotoUtils;
import com.tm.someone.utils.VivoPermissionHelper;
import com.tm.someone.view.activity.pay.PayResult;
import com.tm.someone.view.activity.home.UserInfoActivity;
import com.tm.someone.view.activity.user.UserSetting_activity;
import com.tm.someone.view.activity.user.Wait_Decided_Activity;
import com.tm.someone.view.adapter.activity.Conversation_Server_Adapter;
import com.tm.someone.view.popwindows.CancelPopWindow;
import com.tm.someone.view.popwindows.EvaluatePopwindow;
import com.tm.someone.view.popwindows.ExpressionPopwindow;
import com.tm.someone.view.popwindows.GiftPayPopwindow;
import com.tm.someone.view.popwindows.GiftPopwindow;
import com.tm.someone.view.popwindows.GuardPopwindow;
import com.tm.someone.view.popwindows.PhotoChoicePopWindow;
import com.tm.someone.view.popwindows.RefundPopWindow;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.AudioPlayManager;
import io.rong.imkit.manager.AudioRecordManager;
import io.rong.imkit.plugin.location.AMapLocationActivity;
import io.rong.imkit.plugin.location.AMapRealTimeActivity;
import io.rong.imkit.plugin.location.LocationManager;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own listener for the gift, evaluation and expression popups, which report back
 * through onGiftSend, onEvaluateSubmit and onExpressionSelected. It is also the kit's user info
 * provider, so the kit asks getUserInfo for names and avatars. Most state lives in fields filled
 * by OkGo callbacks, which arrive on the main thread in whatever order the responses come back.
 */
public class ConversationActivity extends BaseActivity implements GiftPopwindow.OnGiftSendListener, EvaluatePopwindow.OnEvaluateListener, ExpressionPopwindow.OnExpressionSelectListener, RongIM.UserInfoProvider {
    /**
     * Set once in initData by upper-casing the last path segment of the intent URI and passing it
     * to ConversationType.valueOf; a segment of private gives PRIVATE and group gives GROUP. Every
     * later branch on the kind of chat compares getValue() against these constants.
     */
    private Conversation.ConversationType conversationType;
    private String title;
    /**
     * Peer user id for PRIVATE chats and null otherwise. sendImageMessage, onExpressionSelected
     * and giveGift test it for null to choose between PRIVATE with targetId and GROUP with
     * groupId. Its content also picks the layout in initData: ids containing admin, the ids system
     * and sysOrder, and all others.
     */
    private String targetId;
    /**
     * Group id taken from the same targetId query parameter, set only for GROUP chats and passed
     * on to the group management screen.
     */
    private String groupId;
    /**
     * Order shown in the progress bar, replaced by fetchInviteOrder, by received InviteMessages
     * and by sendInviteStatus. Its cus_isReceipt flag is true when this user is the receiving side
     * of the order, and showInviteStatus picks the visible buttons by it.
     */
    private InviteMessagBean currentInvite;
    /**
     * First eight characters of the stored token preference. It serves as this user's id when
     * compared against sendUserId, to_user and accept_id from server responses and message
     * payloads.
     */
    private String myUserId;
    private boolean recordPaused;
    /**
     * Finger Y position at ACTION_DOWN; on ACTION_MOVE the offset from it is compared with
     * -recordSlop to decide whether a paused recording resumes.
     */
    private float touchStartY;
    private float recordSlop;
    /**
     * When false, onPause unregisters the receive listener and finishes the screen. Each path that
     * opens another screen, the camera, a call or a permission request sets it first, so returning
     * lands in this same instance; onResume clears it again.
     */
    private boolean skipFinishOnPause = false;
    /**
     * Emoji resource ids and names, refilled by the expression click each time the popup opens.
     * onExpressionSelected reads emojiNames at the selected position, so the popup's positions and
     * this list must line up.
     */
    private List<Integer> emojiIds = new ArrayList<>();
    private List<String> emojiNames = new ArrayList<>();
    /**
     * Gate for the animation view, where true means idle. playNextGift closes it before starting
     * an animation and advanceGiftQueue reopens it afterwards. It starts true so the first queued
     * gift plays at once.
     */
    private boolean playingGift = true;
    /**
     * Used as a stack. playNextGift plays the last element and advanceGiftQueue removes the
     * element that was played. A gift that arrives while another plays therefore runs before the
     * older ones that are still waiting.
     */
    List<GiftMessageBean> giftQueue = new ArrayList<>();
    /**
     * Exact object handed to playGiftAnimation. advanceGiftQueue removes entries by reference, not
     * by equality, so only this instance leaves the queue even if another bean carries the same
     * fields.
     */
    private GiftMessageBean playingGiftBean;
    /**
     * Created in a field initializer, so it belongs to the main thread and each message runs
     * playNextGift there. Messages carry no data; they only ask for the queue to be checked, and
     * messages that arrive while an animation plays find the gate closed and do nothing.
     */
    @SuppressLint("HandlerLeak")
    Handler giftHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            playNextGift();
        }
    };
    /**
     * Handles incoming messages while registered; it sees messages from every conversation, and
     * only the gift branch compares the sender with targetId. Invites redraw the order bar, gifts
     * from the peer join the animation queue and red packets may show the claim hint. Each view
     * change is posted to a view so it runs on the main thread. It is registered in initData and
     * onResume and removed in onPause when the screen finishes.
     */
    RongIMClient.OnReceiveMessageListener receiveMessageListener = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(io.rong.imlib.model.Message message, int i) {
            // Chat room messages go to EventBus subscribers as an OpenEvent and skip the
            // private-chat handling below.
            if(message.getConversationType().getValue()==Conversation.ConversationType.CHATROOM.getValue()) {
                OpenEvent event = new OpenEvent();
                event.setMessage(message);
                EventBus.getDefault().post(event);
            }else{
                if (message.getContent() instanceof InviteMessage) {
                    InviteMessage inviteMessage = (InviteMessage) message.getContent();
                    Type listType = new TypeToken<InviteMessagBean>() {
                    }.getType();
                    final InviteMessagBean invite = GsonHelper.gson.fromJson(inviteMessage.getTt_invite_jsonString(), listType);
                    whitted_tv.post(new Runnable() {
                        @Override
                        public void run() {
                            yue_title.setVisibility(View.VISIBLE);
                            Glide.with(ConversationActivity.this).load(invite.getSkill_img()).into(offer_image);
                            time_tv.setText(invite.getCreate_time());
                            gift_num_tv.setText(invite.getNum());
                            content_tv.setText(invite.getSkill_name()+"["+invite.getForm_name()+"]");
                            Glide.with(ConversationActivity.this).load(invite.getThumbnail()).into(gift1_iv);
                            String myUserId = CommonUtils.getStringPref(AppContext.applicationContext, "token").substring(0, 8);
                            // Status 1 is a new order, so the side follows from the sender: if
                            // this user sent it they are not the receiver, otherwise they are. Any
                            // other status copies the flag from currentInvite; with no
                            // currentInvite the flag keeps the parsed bean's value.
                            if (invite.getStatus().equals("1")) {
                                if (myUserId.equals(invite.getSendUserId())) {
                                    invite.setCus_isReceipt(false);
                                } else {
                                    invite.setCus_isReceipt(true);
                                }
                            }else {
                                if (currentInvite != null) {
                                    invite.setCus_isReceipt(currentInvite.isCus_isReceipt());
                                }
                            }
                            currentInvite = invite;
                            showInviteStatus(invite);
                        }
                    });
                }
                // Gifts are queued only when their sender is the peer; this user's own gifts are
                // queued by giveGift right after sending. In a group chat targetId is null, so
                // equals returns false and no received gift is queued. The queue is touched only
                // inside the posted runnable, which keeps queue access on the main thread.
                if (message.getContent() instanceof GiftMessage) {
                    GiftMessage giftMessage = (GiftMessage) message.getContent();
                    if (!CommonUtils.isBlankString(giftMessage.getTt_gift_jsonString())) {
                        Type type = new TypeToken<GiftMessageBean>() {
                        }.getType();
                        final GiftMessageBean giftBean = GsonHelper.gson.fromJson(giftMessage.getTt_gift_jsonString(), type);
                        if (giftBean.getSendUserId().equals(targetId)) {
                            conver_layout.post(new Runnable() {
                                @Override
                                public void run() {
                                    giftQueue.add(giftBean);
                                    giftHandler.obtainMessage().sendToTarget();
                                }
                            });
                        }
                    }
                }
                // A received red packet shows the claim hint only for users whose profile sex is
                // 2. Nothing is shown while myUserInfo is not loaded.
                if (message.getContent() instanceof RedPackedMessage) {
                    chav_tv.post(new Runnable() {
                        @Override
                        public void run() {
                            if(myUserInfo!=null&&myUserInfo.getData()!=null&&myUserInfo.getData().getSex()==2){
                                chav_tv.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
            return false;
        }
    };

    @Override
    public int addContentView() {
        return R.layout.activity_conversation;
    }

    /**
     * Sets up the screen: parses the conversation from the intent, registers the kit listeners,
     * adapts the toolbar to the kind of chat and starts the data loads.
     */
    @Override
    public void initData() {
        darkImmerseFontColor();
        ImmerseUtils.fitStatusBar(this, conver_layout);
        Intent intent = getIntent();
        myUserId = CommonUtils.getStringPref(AppContext.applicationContext, "token").substring(0, 8);
        try {
            if (intent.getData() != null) {
                // Upper-cases with the default locale before valueOf, which matches enum names
                // exactly. An unknown segment throws IllegalArgumentException, caught below, and
                // leaves conversationType, targetId and title unset.
                conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.getDefault()));
                if (conversationType.getValue() == Conversation.ConversationType.PRIVATE.getValue()) {
                    targetId = intent.getData().getQueryParameter("targetId");
                } else if (conversationType.getValue() == Conversation.ConversationType.GROUP.getValue()) {
                    groupId = intent.getData().getQueryParameter("targetId");
                    addIv.setVisibility(View.GONE);
                }
                title = intent.getData().getQueryParameter("title");
                // Extras are optional. A non-blank type extra shows the chat_tv hint and
                // convet__layout from the start; sex is only stored in a field.
                if (intent.getExtras() != null) {
                    sex = intent.getExtras().getString("sex");
                    type = intent.getExtras().getString("type");
                    if(!CommonUtils.isBlankString(type)) {
                        chat_tv.setVisibility(View.VISIBLE);
                        convet__layout.setVisibility(View.VISIBLE);
                    }
                }
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        activityTitleIncludeCenterTv.setText(title);
        // The second argument asks the kit to cache the UserInfo returned by getUserInfo. The
        // click handler and receive listener registered next are set on the kit globally, not on a
        // view of this screen.
        RongIM.setUserInfoProvider(this, true);
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        RongIM.getInstance().setConversationClickListener(new ConversationClickHandler());
        RongIM.setOnReceiveMessageListener(receiveMessageListener);
        setupInputListeners();
        // Three private layouts: ids containing admin lose every extra input button; system and
        // sysOrder lose the whole input area and get a fixed title. Any other peer gets the
        // profile button and starts the chat-status, gift list, balance, own profile, guard price
        // and peer profile loads, which finish independently and in any order.
        if (conversationType.getValue() == Conversation.ConversationType.PRIVATE.getValue()) {
            if (targetId.contains("admin")) {
                addIv.setVisibility(View.GONE);
                memberIv.setVisibility(View.GONE);
                giftIv.setVisibility(View.GONE);
                expressionIv.setVisibility(View.GONE);
                voiceIv.setVisibility(View.GONE);
            }else if(targetId.equals("system")||targetId.equals("sysOrder")){
                // For these two ids the title becomes fixed text, and both the custom input row
                // and the kit's extension view are hidden, so nothing can be typed or sent.
                activityTitleIncludeCenterTv.setText("系统消息");
                conversationBottomLayout.setVisibility(View.GONE);
                View root = findViewById(R.id.rc_extension);
                root.setVisibility(View.GONE);
            }else {
                // Loads chatStatus without the reply step; fetchStrangeStatus explains why the
                // argument "no" still sends select=yes.
                fetchStrangeStatus("no");
                activityTitleIncludeRightIv.setVisibility(View.VISIBLE);
                loadGiftList();
                loadBalance();
                loadUserInfo();
                loadGuardInfo();
                fetchUserInfo(targetId);
            }
        } else if (conversationType.getValue() == Conversation.ConversationType.GROUP.getValue()) {
            activityTitleIncludeRightIv.setVisibility(View.VISIBLE);
            giftIv.setVisibility(View.GONE);
            memberIv.setVisibility(View.GONE);
        }
        setReadReceiptRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Takes the newest queued gift when the gate is open; when it is closed the call does nothing
     * and the gift waits until advanceGiftQueue reopens the gate and posts again. Example: while A
     * plays, B and C arrive and post two messages that both find the gate closed; after A ends and
     * is removed, C plays, then B.
     */
    public void playNextGift() {
        if(playingGift) {
            playingGift = false;
            if (giftQueue.size() > 0) {
                playingGiftBean = giftQueue.get(giftQueue.size() - 1);
                playGiftAnimation(playingGiftBean.getImg(), this, playingGiftBean.getGift_name());
            }
        }
    }

    /**
     * Loads the current order with the peer and mirrors it into the bar. The success branch reads
     * myUserInfo's data, so it is reached from loadUserInfo's success path or from onResume once
     * that field is set. Both the order and the no-order branch continue to loadSkillList, which
     * in turn leads to loadGuardQuery.
     */
    private void fetchInviteOrder() {
        HttpParams params = new HttpParams();
        params.put("id", targetId);
        PostRequest postRequest = (PostRequest) OkGo.post(URLs.INVITEDE).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type listType = new TypeToken<BaseBean<Decided_Bean>>() {
                }.getType();
                BaseBean<Decided_Bean> decided_beanBaseBean = GsonHelper.gson.fromJson(response.body(), listType);
                if (decided_beanBaseBean.isSuccess()) {
                    InviteMessagBean invite = new InviteMessagBean();
                    invite.setRemark(decided_beanBaseBean.getData().getRemark());
                    invite.setStatus(decided_beanBaseBean.getData().getStatus() + "");
                    invite.setOrder_id(decided_beanBaseBean.getData().getOrder_id()+"");
                    invite.setSpec(decided_beanBaseBean.getData().getSpec());
                    invite.setNum(decided_beanBaseBean.getData().getNum()+"");
                    invite.setCreate_time(decided_beanBaseBean.getData().getCreate_time()+"");
                    invite.setPrice(decided_beanBaseBean.getData().getPrice()+"");
                    invite.setSkill_name(decided_beanBaseBean.getData().getSkill_name()+"");
                    invite.setForm_name(decided_beanBaseBean.getData().getForm_name()+"");
                    invite.setContent(decided_beanBaseBean.getData().getContent()+"");
                    invite.setScore(decided_beanBaseBean.getData().getScore()+"");
                    invite.setGift_name(decided_beanBaseBean.getData().getGift_name()+"");
                    invite.setThumbnail(decided_beanBaseBean.getData().getThumbnail()+"");
                    invite.setImg(decided_beanBaseBean.getData().getImg()+"");
                    invite.setReason(decided_beanBaseBean.getData().getReason()+"");
                    invite.setSkill_img(decided_beanBaseBean.getData().getSkill_img()+"");
                    Glide.with(ConversationActivity.this).load(invite.getSkill_img()).into(offer_image);
                    time_tv.setText(invite.getCreate_time());
                    gift_num_tv.setText(invite.getNum());
                    // Parses the price text and prints one decimal with the default locale, e.g. a
                    // price of 12 becomes ￥:12.0 and 12.34 becomes ￥:12.3.
                    price_tv.setText("￥:"+String.format("%.1f", Double.valueOf(invite.getPrice())));
                    content_tv.setText(invite.getSkill_name()+"["+invite.getForm_name()+"]");
                    Glide.with(ConversationActivity.this).load(invite.getThumbnail()).into(gift1_iv);
                    // to_user is the order's receiver. If it is this user, the receiver fields
                    // come from this user's own profile and the sender fields from the order, with
                    // cus_isReceipt true; otherwise the roles swap and cus_isReceipt is false.
                    if (myUserId.equals(decided_beanBaseBean.getData().getTo_user())) {
                        invite.setCus_isReceipt(true);
                        invite.setAcceptUserHeadImage(myUserInfo.getData().getHeader_img());
                        invite.setAcceptUserId(myUserId);
                        invite.setAcceptUserNickName(myUserInfo.getData().getNick_name());
                        invite.setSendUserId(decided_beanBaseBean.getData().getUser_id());
                        invite.setSendUserHeadImage(decided_beanBaseBean.getData().getHeader_img());
                        invite.setSendUserNickName(decided_beanBaseBean.getData().getNick_name());
                    }else{
                        invite.setSendUserHeadImage(myUserInfo.getData().getHeader_img());
                        invite.setSendUserId(myUserId);
                        invite.setSendUserNickName(myUserInfo.getData().getNick_name());
                        invite.setAcceptUserId(decided_beanBaseBean.getData().getUser_id());
                        invite.setAcceptUserHeadImage(decided_beanBaseBean.getData().getHeader_img());
                        invite.setAcceptUserNickName(decided_beanBaseBean.getData().getNick_name());
                        invite.setCus_isReceipt(false);
                    }
                    // Statuses 12 and 11 that the bar has not shown yet are passed on as
                    // InviteMessages so the peer's bar moves too. pendingInvite must be set first
                    // because sendInviteStatus builds its payload from it. The check needs a
                    // previous order, so the first load after opening never resends. Example: bar
                    // at 7 and server now at 11 sends 11; a bar already at 11 sends nothing.
                    InviteMessagBean previousInvite = currentInvite;
                    currentInvite = invite;
                    yue_title.setVisibility(View.VISIBLE);
                    // private_layout's tag records whether an order exists: -1 here, and 1 when
                    // none was found or after following. loadSkillList and loadGuardQuery read it
                    // to decide whether the follow or guard prompt may appear.
                    private_layout.setVisibility(View.GONE);
                    private_layout.setTag("-1");
                    if(decided_beanBaseBean.getData().getStatus()==12&&previousInvite!=null&&!previousInvite.getStatus().equals("12")){
                        yue_title.setVisibility(View.GONE);
                        pendingInvite = currentInvite;
                        sendInviteStatus(12);
                    }else if(decided_beanBaseBean.getData().getStatus()==11&&previousInvite!=null&&!previousInvite.getStatus().equals("11")){
                        yue_title.setVisibility(View.GONE);
                        pendingInvite = currentInvite;
                        sendInviteStatus(11);
                    }
                    // Always redraws after any forwarding above; statuses 11 and 12 then hide the
                    // bar.
                    showInviteStatus(currentInvite);
                    loadSkillList(targetId);
                }else {
                    private_layout.setTag("1");
                    loadSkillList(targetId);
                }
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
     * Closes the skill panel and clears skipFinishOnPause now that this screen is in front again.
     * The receive listener is registered again because the kit keeps a single listener, set
     * through a static call, that another screen may have replaced. Private chats also install a
     * send listener and scan recent history for hints.
     */
    @Override
    protected void onResume() {
        super.onResume();
        skill_layout.setVisibility(View.GONE);
        skill_layout.setTag(null);
        skipFinishOnPause = false;
        RongIM.setOnReceiveMessageListener(receiveMessageListener);
        if (conversationType.getValue() == Conversation.ConversationType.PRIVATE.getValue()) {
            // After each send callback, whatever the error code, an allowed chatStatus whose
            // is_reply is 0 is flipped to 1 locally. The red-packet claim in onMessageClick
            // refuses while is_reply is 0, so the first sent reply unlocks claiming without
            // another request.
            RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
                @Override
                public io.rong.imlib.model.Message onSend(io.rong.imlib.model.Message message) {
                    return message;
                }

                @Override
                public boolean onSent(io.rong.imlib.model.Message message, RongIM.SentMessageErrorCode errorCode) {
                    if(chatStatus!=null) {
                        if(chatStatus.getData() !=null) {
                            if (chatStatus.getCode() == 1) {
                                if (chatStatus.getData().getIs_reply() == 0) {
                                    chatStatus.getData().setIs_reply(1);
                                }
                            }
                        }
                    }
                    return false;
                }
            });
            // The first order load comes from loadUserInfo; here it only refreshes when the own
            // profile is already in memory, because fetchInviteOrder reads it.
            if(myUserInfo!=null){
                fetchInviteOrder();
            }
            // -1 asks for the newest messages, at most 20. The scan stops at the first red packet
            // and shows the claim hint if that packet is addressed to this user. A text with the
            // offline-invite phrase seen before that packet shows the chat hint. Example: [text
            // with the phrase, packet for someone else] shows the chat hint only; [packet for
            // someone else, text with the phrase] shows nothing.
            RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, -1, 20, new RongIMClient.ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleHistoryMessages((List<io.rong.imlib.model.Message>) o);
                }
                public void handleHistoryMessages(List<io.rong.imlib.model.Message> o) {
                    for(int i=0;i<o.size();i++) {
                        if(o.get(i).getContent() instanceof RedPackedMessage) {
                            RedPackedMessage redPacketBean = ((RedPackedMessage) o.get(i).getContent());
                            if(redPacketBean.getAccept_id().equals(myUserId)) {
                                chav_tv.setVisibility(View.VISIBLE);
                            }
                            break;
                        }else{
                            if (o.get(i).getContent() instanceof TextMessage) {
                                TextMessage textMessage = (TextMessage) o.get(i).getContent();
                                if(textMessage.getContent().contains("我邀约了你线下")){
                                    chat_tv.setVisibility(View.VISIBLE);
                                    convet__layout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }
    /**
     * Redraws the four progress steps and the two action buttons from the order's status and this
     * user's side. All step icons are first reset to the undone icon, then each case marks the
     * steps reached. A status not listed leaves only the reset icons, and the buttons keep what
     * the previous status set. Labels here must stay in step with handleInviteAction, which acts
     * on status plus the button tapped.
     */
    void showInviteStatus(InviteMessagBean invite){
        private_layout.setVisibility(View.GONE);
        // setCompoundDrawables draws a drawable at its current bounds, so the bounds are set to
        // the intrinsic size first; without them the icons would have no size and not appear.
        Drawable stepDoneIcon = this.getResources().getDrawable(R.mipmap.icon_step_selectd);
        stepDoneIcon.setBounds(0, 0, stepDoneIcon.getIntrinsicWidth(),
                stepDoneIcon.getIntrinsicHeight());
        Drawable stepIcon = this.getResources().getDrawable(R.mipmap.icon_step);
       stepIcon.setBounds(0, 0, stepIcon.getIntrinsicWidth(),
                stepIcon.getIntrinsicHeight());
        whit_tv.setCompoundDrawables(null, stepIcon, null, null);
        whit_start_tv.setCompoundDrawables(null, stepIcon, null, null);
        whiting_tv.setCompoundDrawables(null, stepIcon, null, null);
        whitted_tv.setCompoundDrawables(null, stepIcon, null, null);
        // Cases: -1 marks the first step; 1 is new (sender sees the 3-day refund note, receiver
        // can cancel or confirm); 2 accepted (sender can start, receiver cancel); 3 started
        // (sender can request a refund or complete); 4 completed; 5, 11 and 12 hide the bar; 6, 9
        // and 13 hide bar and buttons; 7 refund requested (receiver confirms or refuses); 8
        // refused (receiver can appeal); 10 lets the sender evaluate.
        switch (invite.getStatus()) {
            case "-1":
                whit_tv.setCompoundDrawables(null,stepDoneIcon,null,null);
                break;
            case "1":
                bz_layout.setVisibility(View.VISIBLE);
                if(!invite.isCus_isReceipt()){
                    affirm_tv.setVisibility(View.VISIBLE);
                    affirm_tv.setText("[对方3天未接单，钻石将自动退回]");
                    cancel_tv.setVisibility(View.GONE);
                }else{
                    cancel_tv.setText("取消订单");
                    affirm_tv.setText("确认订单");
                    affirm_tv.setVisibility(View.VISIBLE);
                    cancel_tv.setVisibility(View.VISIBLE);
                }
                convet_con_layout.setVisibility(View.VISIBLE);
                whit_tv.setCompoundDrawables(null,stepDoneIcon,null,null);
                break;
            case "2":
                whit_tv.setCompoundDrawables(null,stepDoneIcon,null,null);
                whit_start_tv.setCompoundDrawables(null,stepDoneIcon,null,null);
                if(!invite.isCus_isReceipt()){
                    cancel_tv.setVisibility(View.GONE);
                    affirm_tv.setVisibility(View.VISIBLE);
                    affirm_tv.setText("开始订单");
                }else{
                    cancel_tv.setText("取消订单");
                    affirm_tv.setVisibility(View.GONE);
                    cancel_tv.setVisibility(View.VISIBLE);
                }
                break;
            case "3":
                whit_tv.setCompoundDrawables(null,stepDoneIcon,null,null);
                whit_start_tv.setCompoundDrawables(null,stepDoneIcon,null,null);
                whiting_tv.setCompoundDrawables(null,stepDoneIcon,null,null);
                if(!invite.isCus_isReceipt()){
                    affirm_tv.setVisibility(View.VISIBLE);
                    cancel_tv.setVisibility(View.VISIBLE);
                    cancel_tv.setText("申请退款");
                    affirm_tv.setText("完成订单");
                }else{
                    // INVISIBLE keeps the buttons' space in the row, while GONE in other cases
                    // lets the row close up.
                    cancel_tv.setVisibility(View.INVISIBLE);
                    affirm_tv.setVisibility(View.INVISIBLE);
                }
                break;
            case "4":
                whit_tv.setCompoundDrawables(null,stepDoneIcon,null,null);
                whit_start_tv.setCompoundDrawables(null,stepDoneIcon,null,null);
                whiting_tv.setCompoundDrawables(null,stepDoneIcon,null,null);
                whitted_tv.setCompoundDrawables(null,stepDoneIcon,null,null);
                yue_title.setVisibility(View.GONE);

                break;
            case "5":
                yue_title.setVisibility(View.GONE);

                break;
            case "6":
            case "13":
                bz_layout.setVisibility(View.GONE);
                cancel_tv.setVisibility(View.INVISIBLE);
                affirm_tv.setVisibility(View.INVISIBLE);
                yue_title.setVisibility(View.GONE);
                break;
            case "7":
                if(!invite.isCus_isReceipt()){
                    cancel_tv.setVisibility(View.INVISIBLE);
                    affirm_tv.setVisibility(View.INVISIBLE);
                }else{
                    affirm_tv.setVisibility(View.VISIBLE);
                    cancel_tv.setVisibility(View.VISIBLE);
                    cancel_tv.setText("确认退款");
                    affirm_tv.setText("拒绝退款");
                }
                break;
            case "8":
                cancel_tv.setVisibility(View.GONE);
                if(!invite.isCus_isReceipt()){
                    affirm_tv.setVisibility(View.INVISIBLE);
                }else {
                    affirm_tv.setVisibility(View.VISIBLE);
                    affirm_tv.setText("申诉");
                }
                break;
            case "9":
                bz_layout.setVisibility(View.GONE);
                yue_title.setVisibility(View.GONE);
                cancel_tv.setVisibility(View.INVISIBLE);
                affirm_tv.setVisibility(View.INVISIBLE);
                break;
            case "10":
                cancel_tv.setVisibility(View.GONE);
                if (!invite.isCus_isReceipt()) {
                    affirm_tv.setVisibility(View.VISIBLE);
                    affirm_tv.setText("评价");
                }else {
                    affirm_tv.setVisibility(View.GONE);
                }
                break;
            case "11":
                yue_title.setVisibility(View.GONE);
                break;
            case "12":
                yue_title.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Wires the text box, the hold-to-record button and the send button. In private chats voice
     * and send are gated: when chatStatus is loaded with a code other than 1, the server's message
     * is shown instead. A chatStatus that has not arrived yet does not block either action.
     */
    void setupInputListeners(){
        rc_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the send button after every edit, including one that empties the box;
                // sendTextMessage refuses blank text.
                rc_send_toggle.setVisibility(View.VISIBLE);
            }
        });
        voiceIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (conversationType.getValue() == Conversation.ConversationType.PRIVATE.getValue()) {
                    if (chatStatus != null && chatStatus.getCode() != 1) {
                        // A single press delivers DOWN, MOVE and UP events here, so
                        // checkClickInterval limits the refusal toast to one per 1.5 s.
                        if (checkClickInterval()) {
                            Toast.makeText(ConversationActivity.this, "" + chatStatus.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        handleVoiceTouch(v, event);
                    }
                } else {
                    handleVoiceTouch(v, event);
                }

                // Returning false leaves the event unconsumed, so the button's own press handling
                // still runs.
                return false;
            }
        });
        rc_send_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (conversationType.getValue() == Conversation.ConversationType.PRIVATE.getValue()) {
                    if (chatStatus != null && chatStatus.getCode() != 1) {
                        Toast.makeText(ConversationActivity.this, "" + chatStatus.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        sendTextMessage();
                    }
                } else {
                    sendTextMessage();
                }
            }
        });
    }
    private long lastClickTime;
    /**
     * Returns true at most once per 1500 ms and records the time only when it does. Example: last
     * accepted at 10,000 ms; a call at 11,000 gives 1000 and false without updating; at 11,600 it
     * gives 1600, true, and 11,600 becomes the new mark. A zero or negative interval also returns
     * true.
     */
    public boolean checkClickInterval() {
        long curTime = System.currentTimeMillis();
        long interval = curTime - lastClickTime;
        if (0L < interval && interval < 1500L) {// 过滤掉频繁点击
            return false;
        }
        lastClickTime = curTime;
        return true;
    }
    /**
     * Fields from here to skill_tv are injected by Butter Knife from the listed view ids and stay
     * null until binding runs.
     */
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.whit_tv)
    TextView whit_tv;
    @BindView(R.id.whit_start_tv)
    TextView whit_start_tv;
    @BindView(R.id.whiting_tv)
    TextView whiting_tv;
    @BindView(R.id.chat_tv)
    TextView chat_tv;
    @BindView(R.id.whitted_tv)
    TextView whitted_tv;
    @BindView(R.id.conversation_bottom_layout)
    LinearLayout conversationBottomLayout;
    @BindView(R.id.mGiftAnimSIV)
    SVGAImageView mGiftAnimSIV;
    @BindView(R.id.chatLayout)
    RelativeLayout chatLayout;
    @BindView(R.id.rc_send_toggle)
    FrameLayout rc_send_toggle;
    @BindView(R.id.rc_edit_text)
    EditText rc_edit_text;
    @BindView(R.id.conver_layout)
    RelativeLayout conver_layout;
    @BindView(R.id.yue_title)
    RelativeLayout yue_title;
    @BindView(R.id.affirm_tv)
    TextView affirm_tv;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.member_iv)
    ImageView memberIv;
    @BindView(R.id.gift_iv)
    ImageView giftIv;
    @BindView(R.id.expression_iv)
    ImageView expressionIv;
    @BindView(R.id.voice_iv)
    ImageButton voiceIv;
    @BindView(R.id.rcext_tv)
    TextView rcext_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.chav_tv)
    TextView chav_tv;
    @BindView(R.id.bz_layout)
    LinearLayout bz_layout;
    @BindView(R.id.pic_iv)
    ImageView picIv;
    @BindView(R.id.gift_num_tv)
    TextView gift_num_tv;
    @BindView(R.id.gift1_iv)
    ImageView gift1_iv;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.rcextension)
    RongExtension mRongExtension;
    @BindView(R.id.btclose_iv)
    ImageView btclose_iv;
    @BindView(R.id.btclose__iv)
    ImageView btclose__iv;
    @BindView(R.id.video_tv)
    TextView video_tv;
    @BindView(R.id.voice_tv)
    TextView voice_tv;
    /**
     * Shade shown together with the bottom or skill panel; its tag is show while visible, and a
     * tap on it closes both panels.
     */
    @BindView(R.id.conversation_v)
    View conversation_v;
    @BindView(R.id.guard_tv)
    TextView guard_tv;
    @BindView(R.id.attention_tv)
    TextView attention_tv;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.private_layout)
    RelativeLayout private_layout;
    @BindView(R.id.add_attention_tv)
    TextView add_attention_tv;
    @BindView(R.id.offer_image)
    ImageView offer_image;
    @BindView(R.id.content_tv)
    TextView content_tv;
    /**
     * Tag show means the extra-actions panel is open and null means closed; add_iv, member_iv and
     * conversation_v read the tag, not the visibility.
     */
    @BindView(R.id.private_bottom_layout)
    LinearLayout private_bottom_layout;
    @BindView(R.id.convet_con_layout)
    RelativeLayout convet_con_layout;
    @BindView(R.id.convet__layout)
    RelativeLayout convet__layout;
    /**
     * Skill panel, with the same show/null tag convention; onResume closes it and clears the tag.
     */
    @BindView(R.id.skill_layout)
    RelativeLayout skill_layout;
    @BindView(R.id.server_layout)
    RelativeLayout server_layout;
    @BindView(R.id.server_rv)
    RecyclerView server_rv;
    @BindView(R.id.skill_tv)
    TextView skill_tv;
    /**
     * Rebuilt with the peer id each time the skill panel opens, then fed otherInfo's filtered
     * skill list.
     */
    Conversation_Server_Adapter serverAdapter;

    /**
     * One click dispatcher for every listed view id; the cases depend on the panel tags,
     * chatStatus and the order held in currentInvite.
     */
    @OnClick({R.id.activity_title_include_left_iv, R.id.activity_title_include_right_iv, R.id.add_attention_tv,
            R.id.add_iv, R.id.address_tv, R.id.affirm_tv, R.id.btclose__iv, R.id.btclose_iv, R.id.cancel_tv,
            R.id.close_iv, R.id.conversation_v, R.id.expression_iv, R.id.gift1_iv, R.id.gift_iv, R.id.guard_tv,
            R.id.member_iv, R.id.pic_iv, R.id.video_tv, R.id.voice_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btclose__iv:
                convet__layout.setVisibility(View.GONE);
                break;
            case R.id.btclose_iv:
                convet_con_layout.setVisibility(View.GONE);
                break;
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.activity_title_include_right_iv:
                if (conversationType.getValue() == Conversation.ConversationType.GROUP.getValue()) {
                    skipFinishOnPause = true;//跳过onPause finish 闭环
                    Intent intent = new Intent(ConversationActivity.this, Family_Manage_Actiivty.class).
                            putExtra("groupid", groupId).putExtra("title", title);
                    startActivity(intent);
                } else {
                    skipFinishOnPause = true;//跳过onPause finish 闭环
                    startActivity(new Intent(ConversationActivity.this, UserInfoActivity.class).putExtra("user_id", targetId));
                }
                break;
            // Toggles the extra-actions panel in private chats, closing the skill panel first so
            // only one panel is open.
            case R.id.add_iv://+
                if (conversationType.getValue() == Conversation.ConversationType.PRIVATE.getValue()) {
                    if (private_bottom_layout.getTag() == null) {
                        if (skill_layout.getTag()!=null) {
                            skill_layout.setVisibility(View.GONE);
                            skill_layout.setTag(null);
                        }
                        private_bottom_layout.setVisibility(View.VISIBLE);
                        private_bottom_layout.setTag("show");
                        conversation_v.setVisibility(View.VISIBLE);
                        conversation_v.setTag("show");
                    } else {
                        private_bottom_layout.setTag(null);
                        private_bottom_layout.setVisibility(View.GONE);
                        conversation_v.setVisibility(View.GONE);
                        conversation_v.setTag(null);
                    }
                }
                break;
            // The button's text picks the action. loadGuardQuery sets it to 守护 once the peer is
            // followed and has no guards, and then it opens the guard popup. Before that a tap
            // follows the peer and sets needRefreshGuard, so the guard query that follows from
            // followUser re-evaluates the prompt and switches the text.
            case R.id.add_attention_tv://关注
                if(add_attention_tv.getText().toString().equals("守护")) {
                    showGuardPopup();
                } else {
                    needRefreshGuard=true;
                    followUser(targetId);
                }
                break;
            case R.id.guard_tv://守护列表
                showGuardPopup();
                break;
            case R.id.affirm_tv://确认订单
                // The 3-day note shown to the sender of a new order reuses affirm_tv, so a tap on
                // that text does nothing. Any other label sends the bar's order with cancel 1, the
                // affirm side of handleInviteAction.
                if(affirm_tv.getText().equals("[对方3天未接单，钻石将自动退回]")){

                }else {
                    currentInvite.setCancel(1);
                    handleInviteAction(currentInvite);
                }
                break;
            case R.id.cancel_tv://取消订单
                // cancel 0 selects the cancel side of handleInviteAction for the bar's order.
                currentInvite.setCancel(0);
                handleInviteAction(currentInvite);
                break;
            case R.id.gift1_iv:
                // Replays the order's gift animation locally through the same queue as received
                // gifts; it reads currentInvite, which fetchInviteOrder sets after the own profile
                // loads.
                if(myUserInfo!=null) {
                    GiftMessageBean giftBean = new GiftMessageBean();
                    giftBean.setImg(currentInvite.getImg());
                    giftBean.setGift_name(currentInvite.getGift_name());
                    giftQueue.add(giftBean);
                    giftHandler.obtainMessage().sendToTarget();
                }
                break;
            case R.id.close_iv:
                private_layout.setVisibility(View.GONE);
                break;
            case R.id.address_tv:
                showLocationOptions();
                break;
            case R.id.conversation_v:
                if (conversationType.getValue() == Conversation.ConversationType.PRIVATE.getValue()) {
                    if (conversation_v.getTag() != null) {
                        skill_layout.setVisibility(View.GONE);
                        skill_layout.setTag(null);
                        conversation_v.setVisibility(View.GONE);
                        conversation_v.setTag(null);
                        private_bottom_layout.setVisibility(View.GONE);
                        private_bottom_layout.setTag(null);
                    }
                }
                break;
            // Private chats open the popup only once chatStatus has arrived with code 1; another
            // code shows the server message, and before chatStatus arrives a tap does nothing.
            // Group chats always open it.
            case R.id.expression_iv:
                if (conversationType.getValue() == Conversation.ConversationType.PRIVATE.getValue()) {
                    if (chatStatus != null) {
                        if (chatStatus.getCode() == 1) {
                            ExpressionPopwindow expressionPopup = new ExpressionPopwindow(this, conver_layout);
                            // Both lists are cleared before refilling so a second opening does not
                            // append another set after the first and shift the positions
                            // onExpressionSelected reads.
                            emojiIds.clear();
                            emojiNames.clear();
                            expressionPopup.setData(EmojiResources.addExpressionImages(emojiIds, 1), EmojiResources.addExpressionTexts(emojiNames, 1));
                            expressionPopup.setSelectListener(this);
                        }else{
                            if(chatStatus.getMsg()!=null)
                            Toast.makeText(this, ""+chatStatus.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    ExpressionPopwindow expressionPopup = new ExpressionPopwindow(this, conver_layout);
                    emojiIds.clear();
                    emojiNames.clear();
                    expressionPopup.setData(EmojiResources.addExpressionImages(emojiIds, 1), EmojiResources.addExpressionTexts(emojiNames, 1));
                    expressionPopup.setSelectListener(this);
                }
                break;
            case R.id.gift_iv:
                // Starts a balance refresh and opens the popup with the cached total; when the
                // refresh returns, loadBalance pushes the new total into giftPopup. If the gift
                // list has not loaded yet, the popup gets no list and no send listener.
                loadBalance();
                giftPopup = new GiftPopwindow(this, conver_layout);
                if (giftList != null) {
                    giftPopup.setGiftList(giftList.getData());
                    if (balance != null) {
                        giftPopup.setPrice(balance.getData().getTotal());
                    }
                    giftPopup.setSendListener(this);
                }
                break;
            case R.id.pic_iv:
                if (conversationType.getValue() == Conversation.ConversationType.PRIVATE.getValue()) {
                    // Admin targets may send pictures even when chatStatus is missing or refuses;
                    // other peers need code 1, and with no chatStatus at all a tap does nothing.
                    if (chatStatus != null && chatStatus.getCode() == 1) {
                        showImagePicker();
                    } else if (targetId.contains("admin")) {
                        showImagePicker();
                    } else if (chatStatus != null) {
                        Toast.makeText(this, "" + chatStatus.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showImagePicker();
                }
                break;
            case R.id.video_tv:
                // Video calls go straight to the call kit, while audio calls from voice_tv go
                // through startVoiceRecord's overlay permission check first.
                if (conversationType.getValue() == Conversation.ConversationType.PRIVATE.getValue()) {
                    if (chatStatus != null && chatStatus.getCode() != 1) {
                        Toast.makeText(this, "" + chatStatus.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        skipFinishOnPause = true;//跳过onPause finish 闭环
                        RongCallKit.startSingleCall(this, targetId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                    }
                }
                break;
            case R.id.voice_tv:
                startVoiceRecord();
                break;
            case R.id.member_iv:
                // Toggles the skill panel, closing an open extra-actions panel first. The list
                // shows otherInfo's skills, which loadSkillList has already stripped of type 2
                // entries; an unloaded, failed or empty otherInfo shows the empty-state text
                // instead.
                if(skill_layout.getTag()==null) {
                    if(private_bottom_layout.getTag()!=null) {
                        private_bottom_layout.setVisibility(View.GONE);
                        private_bottom_layout.setTag(null);
                        skill_layout.setVisibility(View.GONE);
                        skill_layout.setTag(null);
                    }
                    skill_layout.setVisibility(View.VISIBLE);
                    server_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    serverAdapter = new Conversation_Server_Adapter(targetId);
                    server_rv.setAdapter(serverAdapter);
                    if (otherInfo != null) {
                        if (otherInfo.isSuccess()) {
                            if (otherInfo.getData().getSkill_list().size() > 0) {
                                skill_tv.setVisibility(View.GONE);
                                serverAdapter.setData(otherInfo.getData().getSkill_list());
                            } else {
                                skill_tv.setVisibility(View.VISIBLE);
                            }
                        }else {
                            skill_tv.setVisibility(View.VISIBLE);
                        }
                    }else {
                        skill_tv.setVisibility(View.VISIBLE);
                    }
                    skill_layout.setTag("show");
                    conversation_v.setVisibility(View.VISIBLE);
                    conversation_v.setTag("show");
                } else {
                    skill_layout.setVisibility(View.GONE);
                    skill_layout.setTag(null);
                }
                break;
        }
    }
    /**
     * Starts an audio call with the peer in private chats only, refused with the server message
     * when chatStatus is loaded and its code is not 1.
     */
    void startAudioCall() {
        if (conversationType.getValue() == Conversation.ConversationType.PRIVATE.getValue()) {
            if (chatStatus != null && chatStatus.getCode() != 1) {
                Toast.makeText(this, "" + chatStatus.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                RongCallKit.startSingleCall(this, targetId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
            }
        }
    }
    /**
     * Checks overlay permission, then calls startAudioCall. On API 23 and up, devices of the one
     * brand tested read a vendor permission provider where 0 means granted and otherwise open the
     * vendor permission page. Other devices use OverlayPermissionManager, either its own request
     * flow or the system overlay settings screen for this package. Below API 23 the call starts
     * directly.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void startVoiceRecord() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.BRAND.equals("vivo")) {
                int mode = getFloatWindowMode(ConversationActivity.this);
                if (mode != 0) {
                    VivoPermissionHelper.openPermissionPage(ConversationActivity.this);
                    Toast.makeText(ConversationActivity.this, "当前无权限，请点击权限-打开悬浮窗权限", Toast.LENGTH_SHORT).show();
                } else {
                    startAudioCall();
                }
            } else {
                if (!OverlayPermissionManager.getInstance().checkPermission(this)) {
                    Toast.makeText(this, "当前无权限，请授权", Toast.LENGTH_SHORT).show();
                    if (OverlayPermissionManager.getInstance().useCustomApply()) {
                        OverlayPermissionManager.getInstance().applyPermission(this);
                    } else {
                        startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                Uri.parse("package:" + getPackageName())), 0);
                    }
                } else {
                    startAudioCall();
                }
            }
        } else {
            startAudioCall();
        }
    }

    /**
     * 获取悬浮窗权限模式
     * 0：已授权
     * 1：未授权
     *
     * @param ctx 上下文对象
     * @return 权限模式
     */
    public int getFloatWindowMode(Context ctx) {
        // Queries a vendor content provider for the row of this package and returns the mode
        // column of the first row. When the query gives no cursor or no row, the second provider
        // in getVivoFloatWindowMode is asked instead. Each cursor is closed before returning.
        if (ctx == null) {
            throw new IllegalArgumentException("context is null");
        }
        String pkg = ctx.getPackageName();
        Uri uri = Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp");
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{pkg};
        Cursor cursor = ctx.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            String[] columnNames = cursor.getColumnNames();
            if (cursor.moveToFirst()) {
                int currentmode = cursor.getInt(cursor.getColumnIndex("currentlmode"));
                cursor.close();
                return currentmode;
            } else {
                cursor.close();
                return getVivoFloatWindowMode(ctx);
            }
        } else {
            // 由于该内容提供者不一定存在于每个 vivo 设备,加个保险,从 vivo 的内容提供者中获取权限
            return getVivoFloatWindowMode(ctx);
        }
    }

    /**
     * 从 vivo 内容提供者获取权限
     *
     * @param ctx 上下文
     * @return 权限模式
     */
    private static int getVivoFloatWindowMode(Context ctx) {
        // Second source for the same mode. A missing provider or a missing row returns 1, which
        // startVoiceRecord treats as not granted and answers by opening the permission page.
        String pkg = ctx.getPackageName();
        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps");
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{pkg};
        Cursor cursor = ctx.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int currentmode = cursor.getInt(cursor.getColumnIndex("currentmode"));
                cursor.close();
                return currentmode;
            } else {
                cursor.close();
                return 1;
            }
        } else {
            return 1;
        }
    }
    /**
     * Opens the guard purchase popup once guardInfo has loaded. It also reads targetUserInfo,
     * guardQuery and, after a choice, balance, so those loads must have finished. Option 1, 2 or 3
     * picks guard_1, guard_2 or guard_3 as the price.
     */
    void showGuardPopup(){
        if (guardInfo != null) {
            if (guardInfo.getData() != null) {
                GuardPopwindow guardPopup = new GuardPopwindow(this,conver_layout);
                guardPopup.bindData(guardInfo.getData(),
                        targetUserInfo.getData().getHeader_img(),
                        targetUserInfo.getData().getNick_name(), guardQuery.getData());
                guardPopup.setOptionListener(new GuardPopwindow.OnGuardOptionListener() {
                    @Override
                    public void onGuardOptionSelected(final int option) {
                        Double needNum = 0.0;
                        switch (option) {
                            case 1:
                                needNum = Double.valueOf(guardInfo.getData().getGuard_1());
                                break;
                            case 2:
                                needNum = Double.valueOf(guardInfo.getData().getGuard_2());
                                break;
                            case 3:
                                needNum = Double.valueOf(guardInfo.getData().getGuard_3());
                                break;
                            default:
                                break;
                        }
                        // Compares balance and price as doubles. Example: balance 50 and guard_2
                        // at 99 gives 50 < 99, so the pay popup opens and requestPayOrder runs
                        // with hint guard; balance 120 calls buyGuard to pay from balance. An
                        // option outside 1 to 3 keeps price 0, so any non-negative balance goes to
                        // buyGuard.
                        if (Double.valueOf(balance.getData().getTotal()) < needNum) {
                            GiftPayPopwindow payPopup = new GiftPayPopwindow(ConversationActivity.this, conver_layout);
                            payPopup.setPayTypeListener(new GiftPayPopwindow.OnPayTypeListener() {
                                @Override
                                public void onPayTypeSelected(int payType) {
                                    requestPayOrder(payType, null, targetId, null, option, "guard", targetId);
                                }
                            });
                        } else {
                            buyGuard(option);
                        }
                    }
                });
            }
        }
    }
    /**
     * Accepts request codes 0 to 255 and sends them as 256 plus the code, e.g. 1 becomes 257,
     * keeping them apart from the camera code 5 and gallery code 2 that onActivityResult handles.
     * A negative code or one of 256 and up has high bits set and throws.
     */
    public void startActivityWithCode(Intent intent, int requestCode) {
        if ((requestCode & 0xffffff00) != 0) {
            throw new IllegalArgumentException("requestCode must less than 256.");
        }
        skipFinishOnPause = true;
        startActivityForResult(intent, 256 + (requestCode & 0x000000ff));
    }
    /**
     * Offers a one-off location pick or live location sharing. Sharing opens only when
     * joinLocationSharing returns 0; 1 and 2 show the network and too-many-participants messages
     * named by those string resources, and any other value does nothing.
     */
    private void showLocationOptions() {
        OptionsPopupDialog.newInstance(this, new String[]{getString(R.string.rc_plugin_location_message),
                        getString(R.string.rc_plugin_location_sharing)})
                .setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                    @Override
                    public void onOptionsItemClicked(int which) {
                        if (which == 0) {
                            skipFinishOnPause = true;
                            Intent selectLocationIntent = new Intent(ConversationActivity.this, AMapLocationActivity.class);
                            startActivityWithCode(selectLocationIntent,1);
                        } else if (which == 1) {
                            int result = LocationManager.getInstance().joinLocationSharing();
                            if (result == 0) {
                                skipFinishOnPause = true;
                                Intent sharingIntent = new Intent(ConversationActivity.this, AMapRealTimeActivity.class);
                                startActivity(sharingIntent);
                            } else if (result == 1) {
                                Toast.makeText(ConversationActivity.this, R.string.rc_network_exception, Toast.LENGTH_LONG).show();
                            } else if (result == 2) {
                                Toast.makeText(ConversationActivity.this, R.string.rc_location_sharing_exceed_max, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                })
                .show();
    }
    /**
     * Drives kit voice recording from raw touch events. Missing microphone permission on DOWN
     * requests it with code 100 and records nothing. Otherwise DOWN stops playback, refuses while
     * audio is busy, starts recording and stores the start Y; MOVE resumes a paused recording
     * while the finger is no more than recordSlop above its start; UP and CANCEL stop recording.
     */
    public void handleVoiceTouch(View v, MotionEvent event) {
        String[] permissions = new String[]{"android.permission.RECORD_AUDIO"};
        // Only DOWN is diverted when permission is missing; MOVE, UP and CANCEL of the same press
        // still reach the branch below.
        if (!PermissionCheckUtil.checkPermissions(this, permissions) && event.getAction() == MotionEvent.ACTION_DOWN) {
            skipFinishOnPause = true;//跳过onPause finish 闭环
            PermissionCheckUtil.requestPermissions(ConversationActivity.this, permissions, 100);
        } else {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (AudioPlayManager.getInstance().isPlaying()) {
                    AudioPlayManager.getInstance().stopPlay();
                }
                // 请求是否可以进行语音通话
                if (!AudioPlayManager.getInstance().isInNormalMode(this)) {
                    Toast.makeText(this, getString(R.string.rc_voip_occupying), Toast.LENGTH_LONG).show();
                    return;
                }
                AudioRecordManager.getInstance().startRecord(v.getRootView(), conversationType, targetId);
                touchStartY = event.getY();
                recordPaused = false;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Example with recordSlop 0: DOWN at Y 420 and MOVE at Y 400 gives -20, not above
                // 0, so nothing resumes; MOVE at Y 430 gives 10 and resumes a paused recording.
                if (event.getY() - touchStartY > -recordSlop && recordPaused) {
                    AudioRecordManager.getInstance().continueRecord();
                    recordPaused = false;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                AudioRecordManager.getInstance().stopRecord();
            }
            // Runs for every handled event of a private chat, MOVE included; the early return on a
            // busy audio mode skips it.
            if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
                RongIMClient.getInstance().sendTypingStatus(conversationType, targetId, "RC:VcMsg");
            }
        }

    }
    /**
     * 加关注
     * @param user_id
     */
    private void followUser(String user_id) {
        // Follows the peer. Success marks otherInfo as followed, sets private_layout's tag to 1
        // and reloads skills, which refetches otherInfo from the server and then runs
        // loadGuardQuery to update the guard prompt.
        HttpParams params = new HttpParams();
        params.put("id", user_id);
        PostRequest postRequest = (PostRequest) OkGo.post(URLs.FOLLOW).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type listType = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean messageInfo = GsonHelper.gson.fromJson(response.body(), listType);
                UIhelper.ToastMessage(messageInfo.getMsg());
                if (messageInfo.isSuccess()) {
                    otherInfo.getData().setIs_follow(1);
                    private_layout.setTag("1");
                    loadSkillList(targetId);
                }
            }
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(ConversationActivity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
    private void buyGuard(int type) {
        // Buys guard tier type, 1 to 3, for the peer from the balance. Success hides the prompt
        // and refreshes guardQuery; with needRefreshGuard already false, that refresh updates
        // guardQuery only, not the prompt.
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("guard_user", targetId);
        PostRequest postRequest = (PostRequest) OkGo.post(URLs.GUARDUSER).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type listType = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean messageInfo = GsonHelper.gson.fromJson(response.body(), listType);
                Toast.makeText(ConversationActivity.this, messageInfo.getMsg(), Toast.LENGTH_SHORT).show();
                if (messageInfo.isSuccess()) {
                    private_layout.setVisibility(View.GONE);
                    loadGuardQuery();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(ConversationActivity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    /**
     * Kept so loadBalance can update the open popup's total when a balance response arrives after
     * the popup was created.
     */
    GiftPopwindow giftPopup;
    GiftListBean giftList;
    /**
     * 加载礼物列表
     */
    private void loadGiftList() {
        // Loads the gift catalogue of type 1 into giftList, which gift_iv hands to the popup;
        // giveGift reloads it after each send response.
        HttpParams params = new HttpParams();
        params.put("type", "1");
        PostRequest postRequest = (PostRequest) OkGo.post(URLs.GIFT_LIST).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type listType = new TypeToken<GiftListBean>() {
                }.getType();
                giftList = GsonHelper.gson.fromJson(response.body(), listType);
                giftList.getCode();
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
     * Peer's skills and follow and friend flags from SKILL_LIST, replaced by every loadSkillList;
     * member_iv, followUser and loadGuardQuery read it.
     */
    BaseBean<OherInfoBean> otherInfo;
    private void loadSkillList(String targetId) {
        // Loads the peer's skills. Type 2 entries are removed but remembered: with chatStatus
        // is_give 1 and such an entry, the chat hint shows; with is_give other than 1 or no
        // chatStatus, all hints hide. Example: types [1, 2, 3] keep [1, 3] and set havegive. An
        // empty list skips this and leaves the hints as they were. loadGuardQuery follows on
        // success.
        HttpParams params = new HttpParams();
        params.put("id", targetId);
        PostRequest postRequest = (PostRequest) OkGo.post(URLs.SKILL_LIST).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type listType = new TypeToken<BaseBean<OherInfoBean>>() {
                }.getType();
                otherInfo = GsonHelper.gson.fromJson(response.body(), listType);
                if (otherInfo.isSuccess()) {
                    boolean havegive = false;
                    skillList.clear();
                    if (otherInfo.getData().getSkill_list().size() > 0) {
                        for (int i = 0; i < otherInfo.getData().getSkill_list().size(); i++) {
                            if (otherInfo.getData().getSkill_list().get(i).getType() != 2) {
                                skillList.add(otherInfo.getData().getSkill_list().get(i));
                            } else {
                                havegive = true;
                            }
                        }
                        if (chatStatus != null) {
                            if (chatStatus.getData().getIs_give() == 1 && havegive == true ) {
                                chat_tv.setVisibility(View.VISIBLE);
                                convet__layout.setVisibility(View.VISIBLE);
                            }
                            if (chatStatus.getData().getIs_give() != 1) {
                                chav_tv.setVisibility(View.GONE);
                                chat_tv.setVisibility(View.GONE);
                                convet__layout.setVisibility(View.GONE);
                            }
                        }else {
                            chav_tv.setVisibility(View.GONE);
                            chat_tv.setVisibility(View.GONE);
                            convet__layout.setVisibility(View.GONE);
                        }
                        // otherInfo keeps the filtered list, so the skill panel opened by
                        // member_iv never shows type 2 entries.
                        otherInfo.getData().setSkill_list(skillList);
                    }
                    if (otherInfo.getData().getIs_friend()==1){
                        video_tv.setVisibility(View.GONE);
                        private_layout.setVisibility(View.GONE);
                    }else {
                        video_tv.setVisibility(View.GONE);
                        if(private_layout.getTag().toString().equals("-1")) {
                            if(currentInvite!=null) {
                                if (currentInvite.getStatus().equals("5") | currentInvite.getStatus().equals("6") | currentInvite.getStatus().equals("11") | currentInvite.getStatus().equals("12")) {
                                    private_layout.setVisibility(View.GONE);
                                } else {
                                    private_layout.setVisibility(View.GONE);
                                }
                            }else {
                                private_layout.setVisibility(View.GONE);
                            }
                        }else {
                            private_layout.setVisibility(View.GONE);
                        }
                    }
                    loadGuardQuery();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(ConversationActivity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
    private List<SettingUserInfo.SkillListBean> skillList = new ArrayList<>();
    /**
     * Guard tier prices guard_1 to guard_3 from GUARD, read by showGuardPopup.
     */
    BaseBean<GuardBean> guardInfo;
    /**
     * 加载守护信息
     */
    private void loadGuardInfo() {
        // Loads the guard tier prices; the response is only stored for showGuardPopup.
        HttpParams params = new HttpParams();
        PostRequest postRequest = (PostRequest) OkGo.post(URLs.GUARD).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type listType = new TypeToken<BaseBean<GuardBean>>() {
                }.getType();
                guardInfo = GsonHelper.gson.fromJson(response.body(), listType);
                guardInfo.isSuccess();
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(ConversationActivity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
    /**
     * 查询对方的守护状态
     */
    GuardQBean guardQuery;
    /**
     * Lets loadGuardQuery update the follow and guard prompt once. It starts true for the first
     * load, is cleared after that evaluation and is set again by a tap on follow. Later queries,
     * such as after a guard purchase or a payment, still refresh guardQuery for showGuardPopup but
     * leave the prompt alone.
     */
    private boolean needRefreshGuard = true;
    /**
     * Loads the peer's current guards and reads otherInfo's follow flag. When the prompt may
     * refresh and the peer is followed, no guards sets the text to 守护 and shows the prompt, except
     * with tag -1 and a currentInvite whose status is outside 5, 6, 11 and 12. Example: tag -1 and
     * status 3 hides it; status 6 shows it. Any guard hides it; not following leaves it unchanged.
     */
    private void loadGuardQuery() {
        HttpParams params = new HttpParams();
        params.put("id", targetId);
        PostRequest postRequest = (PostRequest) OkGo.post(URLs.GUARDQUERY).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type listType = new TypeToken<GuardQBean>() {
                }.getType();
                guardQuery = GsonHelper.gson.fromJson(response.body(), listType);
                if (guardQuery.getCode() == 1) {
                    if(needRefreshGuard) {
                        if (otherInfo.getData().getIs_follow() == 1) {
                            if (guardQuery.getData().size() == 0) {
                                attention_tv.setText("成为我的守护者吧!");
                                add_attention_tv.setText("守护");
                                if (private_layout.getTag().toString().equals("-1")) {
                                    if (currentInvite != null) {
                                        if (currentInvite.getStatus().equals("5") | currentInvite.getStatus().equals("6") | currentInvite.getStatus().equals("11") | currentInvite.getStatus().equals("12")) {
                                            private_layout.setVisibility(View.VISIBLE);
                                        } else {
                                            private_layout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        private_layout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    private_layout.setVisibility(View.VISIBLE);
                                }
                            } else if(otherInfo.getData().getIs_follow() == 1&&guardQuery.getData().size() > 0){
                                private_layout.setVisibility(View.GONE);
                            }
                        }
                        needRefreshGuard=false;
                    }
                }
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
     * Camera output file. showImagePicker replaces it with a timestamped file before each capture,
     * and onActivityResult code 5 reads this same field, so it must still point at that file when
     * the camera returns.
     */
    private File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File cropPhotoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    /**
     * Content URI for photoFile from the FileProvider, handed to the camera app.
     */
    private Uri photoUri;

    public void showImagePicker() {
        // Offers camera or gallery. The camera writes to a new timestamped file in external
        // storage through a FileProvider URI with request code 5; the gallery uses code 2.
        PhotoChoicePopWindow choicePopWindow = new PhotoChoicePopWindow(this, conver_layout, this);
        choicePopWindow.setDeleteVisible(false);
        choicePopWindow.setSelectListener(new PhotoChoicePopWindow.SelectListener() {
            @Override
            public void onSelect(int type) {
                skipFinishOnPause = true;//跳过onPause finish 闭环
                if (type == 1) {
                    photoFile = new File(Environment.getExternalStorageDirectory().getPath()+"/"+System.currentTimeMillis() + "photo.jpg");
                    photoUri = Uri.fromFile(photoFile);
                    photoUri = FileProvider.getUriForFile(
                            ConversationActivity.this,
                            "com.tm.someone.FileProvider", // 要与AndroidManifest中provide属性中的authorities保持一致
                            photoFile);
                    PhotoUtils.takePicture(ConversationActivity.this, photoUri, 5);
                } else if (type == 2) {
                    PhotoUtils.openPic(ConversationActivity.this, 2);
                }
            }
        });
    }

    /**
     * Sends the picked image only for RESULT_OK; other request codes are ignored. Code 5 resolves
     * the camera file's path, code 2 resolves the gallery URI to a file path when external storage
     * exists. Uri.parse of a plain path gives a URI whose getPath is that path, which
     * sendImageMessage needs to read the image size.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5://拍照
                    sendImageMessage(Uri.parse(PhotoUtils.getPath(ConversationActivity.this, Uri.fromFile(photoFile))));
                    break;
                case 2://相册
                    if (PhotoUtils.hasSdcard()) {
                        String filePath = PhotoUtils.getPath(ConversationActivity.this,data.getData());
                        sendImageMessage(Uri.parse(filePath));
                    } else {
                        Toast.makeText(ConversationActivity.this, "设备没有SD卡", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    }
    /**
     * Last UserInfo built by getUserInfo; returned to the kit when a later lookup asks for the
     * same id.
     */
    UserInfo userInfo;
    /**
     * Peer's profile from fetchUserInfo. giveGift, sendInviteStatus, replyRedPacket and
     * showGuardPopup read its user id, name or avatar.
     */
    BaseBean<UserInfoBean> targetUserInfo;
    /**
     * The lookup finishes after this returns. The loaded entry reaches the kit later through
     * refreshUserInfoCache, and this call returns userInfo only if it already holds this user id,
     * otherwise null.
     */
    @Override
    public UserInfo getUserInfo(String userId) {
        HttpParams params = new HttpParams();
        params.put("id", userId);
        PostRequest postRequest = (PostRequest) OkGo.post(URLs.USERINFO).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type listType = new TypeToken<BaseBean<UserInfoBean>>() {
                }.getType();
                BaseBean<UserInfoBean> userInfo = GsonHelper.gson.fromJson(response.body(), listType);
                if (userInfo.isSuccess()) {
                    // Builds the kit's UserInfo from the nickname and avatar and pushes it into
                    // the kit's user cache.
                    ConversationActivity.this.userInfo = new UserInfo(userId, userInfo.getData().getNick_name(), Uri.parse(userInfo.getData().getHeader_img()));
                    RongIM.getInstance().refreshUserInfoCache(ConversationActivity.this.userInfo);
                }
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
        if(userInfo!=null&&userId.equals(userInfo.getUserId())){
            return userInfo;
        }
        return null;
    }

    /**
     * Loads the peer's profile into targetUserInfo. The return value is only the userInfo field as
     * it stands when the request starts, which can be null or another user's entry; initData
     * ignores it.
     */
    public UserInfo fetchUserInfo(String userId){
        HttpParams params = new HttpParams();
        params.put("id", userId);
        PostRequest postRequest = (PostRequest) OkGo.post(URLs.USERINFO).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type listType = new TypeToken<BaseBean<UserInfoBean>>() {
                }.getType();
                targetUserInfo = GsonHelper.gson.fromJson(response.body(), listType);
                targetUserInfo.isSuccess();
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
        if(userInfo!=null){
            return userInfo;
        }
        return null;
    }
    /**
     * Sends a local image, using the same URI as thumbnail and original with the full-image flag
     * set. Only the bounds are decoded, so no pixels are loaded, and the size goes into the extra
     * as JSON, e.g. {"imageWitdh":1080,"imageHeight":1920}. If the file cannot be decoded, both
     * values are -1. Private chats use targetId and groups use groupId.
     */
    void sendImageMessage(Uri uri) {
        ImageMessage imageMsgImage = ImageMessage.obtain(uri, uri, true);
        JSONObject jsonObject = new JSONObject();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri.getPath(), opts);
        int height = opts.outHeight;
        int width = opts.outWidth;
        try {
            jsonObject.put("imageWitdh", width);
            jsonObject.put("imageHeight", height);
            imageMsgImage.setExtra(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RongIM.getInstance().sendImageMessage(targetId != null ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.GROUP,
                targetId != null ? targetId : groupId, imageMsgImage, null, null, new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

            }

            @Override
            public void onProgress(io.rong.imlib.model.Message message, int i) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {

            }
        });

    }

    void sendTextMessage() {
        // Text that is blank after trimming is refused, but the sent text is the untrimmed box
        // content, which is also used as the push text.
        if (CommonUtils.isBlankString(rc_edit_text.getText().toString().trim())) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
        } else {
            TextMessage textMessage = TextMessage.obtain(rc_edit_text.getText().toString());
            io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(this.targetId != null ? this.targetId : this.groupId,
                   this.conversationType, textMessage);
            RongIM.getInstance().sendMessage(message,
                    rc_edit_text.getText().toString(), null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(io.rong.imlib.model.Message attachedMessage) {
                        }

                        @Override
                        public void onSuccess(io.rong.imlib.model.Message sentMessage) {
                            rc_edit_text.setText(null);
                            Log.v("this","");
                            rc_send_toggle.setVisibility(View.VISIBLE);
                            hideSoftInput();
                        }

                        @Override
                        public void onError(io.rong.imlib.model.Message failedMessage, RongIMClient.ErrorCode errorCode) {
                            Log.v("this","");
                        }
                    });
        }
    }

    public void startAlipay(final String sign) {
        if (TextUtils.isEmpty("") && TextUtils.isEmpty("RSA_PRIVATE_KEY_PLACEHOLDER")) {
            new AlertDialog.Builder(this).setTitle("警告").setMessage("需要配置APPID | RSA_PRIVATE")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialoginterface, int i) {
                            ConversationActivity.this.finish();
                        }
                    }).show();
            return;
        }
        // payV2 blocks until the payment screen closes, so it runs on a new thread and returns the
        // SDK's result map to payHandler as message 1; true asks the SDK to show its loading
        // indicator.
        final String orderInfo = sign;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ConversationActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built in a field initializer, so it runs on the main thread and turns the result map into a
     * PayResult. In this class only the guard popup starts a payment through requestPayOrder, so
     * success reloads guardQuery; any other status, including a cancelled payment, shows the
     * failure toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ConversationActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        loadGuardQuery();
                    } else {
                        Toast.makeText(ConversationActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }


    };
    IWXAPI wxApi;
    /**
     * Copies the server-signed fields into a PayReq, turning the timestamp into text, writes the
     * converpay preference and hands the request to the WeChat app. The WeChat SDK delivers the
     * result outside this activity, not through payHandler.
     */
    public void startWechatPay(WXPayDemo.DataBean payDemo){
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
        PayReq request = new PayReq();
        request.appId = payDemo.getAppid();
        request.partnerId = payDemo.getPartnerid();
        request.prepayId = payDemo.getPrepayid();
        request.packageValue = payDemo.getPackageX();
        request.nonceStr = payDemo.getNoncestr();
        request.timeStamp = payDemo.getTimestamp() + "";
        request.sign = payDemo.getSign();
        CommonUtils.putStringPref(getApplicationContext(),"converpay","converpay");
        wxApi.sendReq(request);
    }
    /**
     * Asks the server to sign a gift or guard order and starts the chosen payment. A blank hint
     * builds gift parameters (id, to_user, num); any other hint builds guard ones. Example from
     * showGuardPopup: payType 2 and option 3 send type=guard, guard_type=3, guard_user=peer,
     * payType=wechat. A payType other than 1 or 2 sends no payType and its response is not acted
     * on.
     */
    private void requestPayOrder(final int payType, String gift_id, String touser, String numString, final int type, String hint, String guard) {
        HttpParams params = new HttpParams();
        if (CommonUtils.isBlankString(hint)) {
            params.put("type", "gift");
            params.put("id", gift_id);
            params.put("to_user", touser);
            params.put("num", numString);
        } else {
            params.put("type", "guard");
            params.put("guard_type", type);
            params.put("guard_user", guard);
        }
        if (payType == 1) {
            params.put("payType", "alipay");
        } else if (payType == 2) {
            params.put("payType", "wechat");
        }
        PostRequest postRequest = (PostRequest) OkGo.post(URLs.PAY_SIGN).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                if (payType == 1) {
                    Type listType = new TypeToken<AliPayBean>() {
                    }.getType();
                    AliPayBean aliPayBean = GsonHelper.gson.fromJson(response.body(), listType);
                    if (aliPayBean.getCode() == 1) {
                        startAlipay(aliPayBean.getData());
                    }
                } else if (payType == 2) {
                    Type listType = new TypeToken<WXPayDemo>() {
                    }.getType();
                    WXPayDemo wxPayDemo = GsonHelper.gson.fromJson(response.body(), listType);
                    if (wxPayDemo.getCode() == 1) {
                        startWechatPay(wxPayDemo.getData());
                    }
                }
            }
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(ConversationActivity.this);
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    @Override
    public void onExpressionSelected(int emoji) {
        // Sends the chosen emoji as a GiftMessage carrying only its name, which is also the push
        // text; the index is looked up in emojiNames as filled when the popup opened.
        GiftMessage giftMessage = new GiftMessage();
        giftMessage.setTt_emoji_name(emojiNames.get(emoji));
        RongIM.getInstance().sendMessage(targetId != null ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.GROUP,
                targetId != null ? targetId : groupId, giftMessage, emojiNames.get(emoji), null, null);
    }

    /**
     * Click hooks for the kit's message list. Returning true tells the kit the event is handled,
     * so its default action is skipped; false lets the default run.
     */
    private class ConversationClickHandler implements RongIM.ConversationClickListener {
        @Override
        public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
            // Portraits in the system conversation do nothing; otherwise this user's own portrait
            // opens settings and any other opens that user's profile.
            if(targetId.equals("system")){
                return true;
            }else {
                String myUserId = CommonUtils.getStringPref(AppContext.applicationContext, "token").substring(0, 8);
                skipFinishOnPause = true;//跳过onPause finish 闭环
                if (myUserId.equals(userInfo.getUserId())) {
                    startActivity(new Intent(ConversationActivity.this, UserSetting_activity.class));
                } else {
                    startActivity(new Intent(ConversationActivity.this, UserInfoActivity.class).putExtra("user_id", "" + userInfo.getUserId()));
                }
            return false;
            }
        }

        @Override
        public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
            if(targetId.equals("system")){
                return true;
            }
            return false;
        }

        @Override
        public boolean onMessageClick(Context context, View view, final io.rong.imlib.model.Message message) {
            // Text messages in the adminOrder conversation are consumed here, so the kit's default
            // action does not run for them.
            if (message.getTargetId().equals("adminOrder")) {
                if (message.getContent() instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) message.getContent();
                    Type orderType = new TypeToken<MegTextBean>() {}.getType();
                    MegTextBean order = GsonHelper.gson.fromJson(textMessage.getExtra(), orderType);
                    return true;
                }
            } else if (message.getContent() instanceof InviteMessage) {
                String myUserId = CommonUtils.getStringPref(AppContext.applicationContext, "token").substring(0, 8);
                InviteMessage inviteMessage = (InviteMessage) message.getContent();
                Type listType = new TypeToken<InviteMessagBean>() {
                }.getType();
                InviteMessagBean invite = GsonHelper.gson.fromJson(inviteMessage.getTt_invite_jsonString(), listType);
                skipFinishOnPause = true;//跳过onPause finish 闭环
                if (myUserId.equals(invite.getSendUserId())) {
                    startActivity(new Intent(ConversationActivity.this, Wait_Decided_Activity.class).putExtra("order_id", invite.getOrder_id()).putExtra("cus_isReceipt", 1));
                }else {
                    startActivity(new Intent(ConversationActivity.this, Wait_Decided_Activity.class).putExtra("order_id", invite.getOrder_id()).putExtra("cus_isReceipt", -1));
                }
            } else if (message.getContent() instanceof RedPackedMessage) {
                final RedPackedMessage redPackedMessage = (RedPackedMessage) message.getContent();
                if (redPackedMessage.getAccept_id().equals(myUserId)) {
                    // Claiming is refused while the user has not replied in this chat. A null or
                    // not yet loaded chatStatus passes this check, but the claim below needs it.
                    if (chatStatus != null && chatStatus.getData() != null && chatStatus.getCode() == 1
                            && chatStatus.getData().getIs_reply() == 0) {
                        Toast.makeText(context, "未回复对方，无法领取红包", Toast.LENGTH_SHORT).show();
                    } else {
                        // Finds the clicked packet among the 20 newest messages to read its local
                        // extra. A blank extra or any value but false means unclaimed;
                        // replyRedPacket writes false after a claim. The claim runs only when the
                        // packet's state is 1 and chatStatus is loaded. A packet older than the
                        // newest 20 is never matched, so nothing happens.
                        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, ConversationActivity.this.targetId, -1, 20, new RongIMClient.ResultCallback() {

                            @Override
                            public void onSuccess(Object o) {
                                handleHistoryMessages((List<io.rong.imlib.model.Message>) o);
                            }

                            public void handleHistoryMessages(List<io.rong.imlib.model.Message> o) {
                                for (int i = 0; i < o.size(); i++) {
                                    if (o.get(i).getMessageId() == message.getMessageId()) {
                                        if (o.size() > 0) {
                                            if (CommonUtils.isBlankString(o.get(i).getExtra()) || (!o.get(i).getExtra().equals("false")))
                                                if (redPackedMessage.getState() == 1 && chatStatus != null && chatStatus.getData() != null) {
                                                    replyRedPacket(chatStatus.getData().getId() + "", "is_beckoning", redPackedMessage,message.getMessageId());
                                                }
                                        }
                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });
                    }
                }
            }
            return false;
        }

        @Override
        public boolean onMessageLongClick(Context context, View view, io.rong.imlib.model.Message message) {
            if (message.getTargetId().equals("system")) {
                return true;
            }
            return false;
        }
        @Override
        public boolean onMessageLinkClick(Context context, String s, io.rong.imlib.model.Message message) {
            return true;
        }
    }

    /**
     * Sex extra from the intent, cleared after a successful reply in replyRedPacket.
     */
    private String sex;
    /**
     * Type extra from the intent; a non-blank value shows the chat hint at start.
     */
    String type;



    @Override
    public void onGiftSend(final GiftListBean.DataBean gift, final int num) {
        // Sends the chosen gift and count to the peer, with the id and count passed as text.
        giveGift(gift.getGift_id()+"",targetId,num+"",gift);
    }
    /**
     * Wallet balance; its total is shown in the gift popup and compared with guard prices in
     * showGuardPopup.
     */
    BaseBean<BalanceBean> balance;
    /**
     * 加载余额
     */
    private void loadBalance() {
        // Refreshes balance; success pushes the total into an existing gift popup and failure
        // shows the server message.
        HttpParams params = new HttpParams();
        PostRequest postRequest = (PostRequest) OkGo.post(URLs.BALANCE).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type listType = new TypeToken<BaseBean<BalanceBean>>() {
                }.getType();
                balance = GsonHelper.gson.fromJson(response.body(), listType);
                if (balance.isSuccess()) {
                    if (giftPopup != null) {
                        giftPopup.setPrice(balance.getData().getTotal());
                    }
                } else {
                    UIhelper.ToastMessage(balance.getMsg());
                }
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
     * Gates fetchInviteOrder, fills one side of each order and decides the red-packet hint by sex
     * 2; giveGift falls back to empty strings when it is absent.
     */
    BaseBean<com.tm.someone.bean.login.UserInfo> myUserInfo;  //我的信息
    private void loadUserInfo() {
        // Loads this user's profile; success is the first trigger of fetchInviteOrder, so the
        // order bar appears only after this response.
        HttpParams params = new HttpParams();
        PostRequest postRequest = (PostRequest) OkGo.post(URLs.GETUSER_INFO).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type listType = new TypeToken<BaseBean<com.tm.someone.bean.login.UserInfo>>() {
                }.getType();
                myUserInfo = GsonHelper.gson.fromJson(response.body(), listType);
                if (myUserInfo.isSuccess()) {
                    fetchInviteOrder();
                } else {
                    UIhelper.ToastMessage(myUserInfo.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(ConversationActivity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
    /**
     * 赠送礼物
     */

    private void giveGift(String gift_id, String to_user, String num, final GiftListBean.DataBean gift ) {
        // Charges the gift on the server. On success it sends a GiftMessage to the chat and queues
        // the same payload for local playback, since the receive listener queues only gifts sent
        // by the peer. to_user is left out when blank. The gift list reloads after every response
        // that reaches onSuccess.
        HttpParams params = new HttpParams();
        params.put("id", gift_id);
        if (!CommonUtils.isBlankString(to_user))
            params.put("to_user", to_user);
        params.put("num", num);
        PostRequest postRequest = (PostRequest) OkGo.post(URLs.GIFTGIVING).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type listType = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseMode = GsonHelper.gson.fromJson(response.body(), listType);
                UIhelper.ToastMessage(baseMode.getMsg());
                if (baseMode.isSuccess()) {
                    JSONObject object = new JSONObject();
                    try {
                        if(targetUserInfo!=null) {
                            object.put("acceptUserHeadImage", targetUserInfo.getData().getHeader_img().toString());
                            object.put("acceptUserId", targetUserInfo.getData().getUser_id());
                            object.put("acceptUserNickName", targetUserInfo.getData().getNick_name());
                        }
                        object.put("gift_id", gift.getGift_id() );
                        object.put("gift_name", gift.getGift_name() );
                        object.put("img", gift.getImg());
                        object.put("num", num);
                        object.put("thumbnail", gift.getThumbnail());
                        // Total price is count times unit price as doubles, e.g. count 3 and price
                        // 5.0 gives 15.0.
                        object.put("price", "" + Double.valueOf(num) * Double.valueOf(gift.getPrice()));
                        object.put("room_id", "");
                        // Sender fields fall back to empty strings while the own profile has not
                        // loaded.
                        boolean hasUserInfo = myUserInfo != null && myUserInfo.getData() != null;
                        object.put("sendUserHeadImage", "" + (hasUserInfo ? myUserInfo.getData().getHeader_img() : ""));
                        object.put("sendUserId", "" + myUserId);
                        object.put("sendUserNickName", "" + (hasUserInfo ? myUserInfo.getData().getNick_name() : ""));
                        object.put("shouldInsertToMessage", "1");
                        object.put("shouldShowGift", "1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    GiftMessage giftMessage = new GiftMessage();
                    giftMessage.setTt_gift_jsonString(object.toString());
                    RongIM.getInstance().sendMessage(targetId != null ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.GROUP,
                            targetId != null ? targetId : groupId, giftMessage, gift.getGift_name(), null, null);
                    Type type = new TypeToken<GiftMessageBean>() {
                    }.getType();
                    // Parses the payload just sent into a GiftMessageBean, so local playback uses
                    // the same fields the peer receives.
                    GiftMessageBean giftBean = GsonHelper.gson.fromJson(giftMessage.getTt_gift_jsonString(), type);
                    giftQueue.add(giftBean);
                    giftHandler.obtainMessage().sendToTarget();
                }
                loadGiftList();
            }
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(ConversationActivity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
    @Override
    public void onEvaluateSubmit(String score, String content, String anonymous, String myTag, String order_id) {
        postEvaluation(score, content,anonymous,myTag, order_id);
    }
    private void postEvaluation(String score, String content,String anonymous, String myTag, String order_id) {
        // Submits score, text, anonymity and tags for the order. Code 1 closes the popup and sends
        // status 5, built from pendingInvite, which handleInviteAction set when the evaluate
        // button was tapped.
        HttpParams params = new HttpParams();
        params.put("id", order_id);
        params.put("content", content);
        params.put("score", score);
        params.put("anonymous", anonymous);
        params.put("tags", myTag);
        PostRequest postRequest = (PostRequest) OkGo.post(URLs.SKILL_ANONYMOUS).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type listType = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseMode = GsonHelper.gson.fromJson(response.body(), listType);
                UIhelper.ToastMessage(baseMode.getMsg());
                if (baseMode.getCode()==1) {
                    evaluatePopup.dismiss();
                    sendInviteStatus(5);
                }
            }
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(ConversationActivity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
    /**
     * Source of every outgoing status message's fields. handleInviteAction sets it on each button
     * tap and fetchInviteOrder sets it before forwarding 11 or 12; sendInviteStatus only reads it.
     */
    private InviteMessagBean pendingInvite;
    /**
     * Maps status and button to a request. With cancel 0 (cancel_tv): 1 or 2 confirm, then cancel
     * giving 6; 3 asks a refund reason, then 7; 7 confirms, then check with 11. With cancel 1
     * (affirm_tv): 1 confirms, then accept giving 2; 2 start giving 3; 3 finish giving 4; 4 or 10
     * open evaluation; 7 confirms, then check with 8; 8 appeal giving 9. Other combinations do
     * nothing.
     */
    public void handleInviteAction(final InviteMessagBean invite) {
        pendingInvite = invite;
        if(invite.getCancel()==0) {
            if (invite == null) {
                return;
            }
            currentInvite = invite;
            if (invite.getStatus().equals("1")) {
                CancelPopWindow cancelPopup = new CancelPopWindow(this, conver_layout);
                cancelPopup.setReason("您确定要取消订单吗？");
                cancelPopup.setListener(new CancelPopWindow.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        updateOrderStatus(URLs.SKILL_CANCEL, -1, invite.getOrder_id());
                    }
                });
            } else if (invite.getStatus().equals("2")) {
                CancelPopWindow cancelPopup = new CancelPopWindow(this, conver_layout);
                cancelPopup.setReason("您确定要取消订单吗？");
                cancelPopup.setListener(new CancelPopWindow.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        updateOrderStatus(URLs.SKILL_CANCEL, -1, invite.getOrder_id());
                    }
                });
            } else if (invite.getStatus().equals("3")) {
                RefundPopWindow cancelPopup = new RefundPopWindow(this, conver_layout);
                cancelPopup.setListener(new RefundPopWindow.OnReasonListener() {
                    @Override
                    public void onReason(String reason) {
                        applyRefund(reason, invite.getOrder_id());
                    }
                });
            } else if (invite.getStatus().equals("7")) {
                CancelPopWindow cancelPopup = new CancelPopWindow(this, conver_layout);
                cancelPopup.setReason("确认订单意味着您认同 " + invite.getSkill_name()+"["+invite.getForm_name()+"]" + "产生的申请退款，确认之后您将无法获取报酬，请问继续吗？");
                cancelPopup.setListener(new CancelPopWindow.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        updateOrderStatus(URLs.SKILL_CHECK, 11, invite.getOrder_id());
                    }
                });
            }
        }else if(invite.getCancel()==1){
            if (invite.getStatus().equals("1")) {
                CancelPopWindow cancelPopup = new CancelPopWindow(this, conver_layout);
                cancelPopup.setReason("确认订单之后代表你接受这个订单");
                cancelPopup.setListener(new CancelPopWindow.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        updateOrderStatus(URLs.SKILL_CONFIRM, -1, invite.getOrder_id());
                    }
                });
            } else if (invite.getStatus().equals("2")) {
                updateOrderStatus(URLs.SKILL_START, -1, invite.getOrder_id());
            } else if (invite.getStatus().equals("3")) {
                updateOrderStatus(URLs.SKILL_FINISH, -1, invite.getOrder_id());
            } else if (invite.getStatus().equals("4")) {
                loadEvaluation(invite.getOrder_id(), invite.getSendUserId());
            } else if (invite.getStatus().equals("7")) {
                CancelPopWindow cancelPopup = new CancelPopWindow(this, conver_layout);
                cancelPopup.setReason("拒绝意退款味着您对 " + invite.getSkill_name()+"["+invite.getForm_name()+"]" + "产生的申请退款不认同，请问继续吗？");
                cancelPopup.setListener(new CancelPopWindow.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        updateOrderStatus(URLs.SKILL_CHECK, 8, invite.getOrder_id());
                    }
                });
            } else if (invite.getStatus().equals("8")) {
                updateOrderStatus(URLs.SKILL_PROTEST, -1, invite.getOrder_id());
            } else if (invite.getStatus().equals("10")) {
                loadEvaluation(invite.getOrder_id(), invite.getSendUserId());
            }
        }
    }
    BaseBean<WaitBean> waitInfo;
    EvaluatePopwindow evaluatePopup;
    /**
     * Loads the order's evaluation form. Code 1 opens EvaluatePopwindow for the sender id, and a
     * successful load binds the data and routes submission to onEvaluateSubmit.
     */
    private void loadEvaluation(String order_id, final String senduser) {
        HttpParams params = new HttpParams();
        params.put("id", order_id);
        PostRequest postRequest = (PostRequest) OkGo.post(URLs.SKILL_EVA).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type listType = new TypeToken<BaseBean<WaitBean>>() {
                }.getType();
                waitInfo = GsonHelper.gson.fromJson(response.body(), listType);
                if (waitInfo.getCode() == 1) {
                    evaluatePopup=new EvaluatePopwindow(ConversationActivity.this,conver_layout,senduser);
                    if (waitInfo != null) {
                        if (waitInfo.isSuccess()) {
                            evaluatePopup.bindData(waitInfo);
                            evaluatePopup.setListener(ConversationActivity.this);
                        }
                    }
                }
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
     * 改变订单状态
     * @param url 接口地址
     * @param status 新状态，-1 时不提交
     * @param id 订单 id
     */
    private void updateOrderStatus(String url, final int status, String id) {
        // On code 1 the endpoint decides the status sent to the peer: cancel gives 6, check the
        // status passed in (8 or 11), confirm 2, start 3, finish 4, appeal 9. The server message
        // is shown only to the order's sender. Example: affirm on status 2 calls SKILL_START, then
        // sendInviteStatus(3) marks three steps done.
        HttpParams params = new HttpParams();
        params.put("id", id);
        if(status!=-1){
            params.put("status", status);
        }
        PostRequest postRequest = (PostRequest) OkGo.post(url).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type listType = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean messageInfo = GsonHelper.gson.fromJson(response.body(), listType);
                if(myUserId.equals(currentInvite.getSendUserId())) {
                    UIhelper.ToastMessage(messageInfo.getMsg());
                }
                if (messageInfo.getCode()==1) {
                    if(url.equals(URLs.SKILL_CANCEL)){
                        sendInviteStatus(6);
                    }else if(url.equals(URLs.SKILL_CHECK)){
                        sendInviteStatus(status);
                    }else if(url.equals(URLs.SKILL_CONFIRM)){ //接受订单
                        sendInviteStatus(2);
                    }else if(url.equals(URLs.SKILL_START)){ //开始订单
                        sendInviteStatus(3);
                    }else if(url.equals(URLs.SKILL_FINISH)){ //完成订单
                        sendInviteStatus(4);
                    }else if(url.equals(URLs.SKILL_PROTEST)){ //申诉
                        sendInviteStatus(9);
                    }
                }
            }
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(ConversationActivity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
    private void applyRefund(String reason, String orderid) {
        // Requests a refund with the typed reason; code 1 sends status 7.
        HttpParams params = new HttpParams();
        params.put("id", orderid);
        params.put("reason", reason);
        PostRequest postRequest = (PostRequest) OkGo.post(URLs.SKILL_REFUNDAPPLY).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type listType = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean messageInfo = GsonHelper.gson.fromJson(response.body(), listType);
                UIhelper.ToastMessage(messageInfo.getMsg());
                if (messageInfo.getCode()==1) {
                    sendInviteStatus(7);
                }
            }
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(ConversationActivity.this);

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
    /**
     * 以新状态发送邀约消息并刷新订单栏
     */
    public void sendInviteStatus(int status) {
        // Copies pendingInvite into a JSON payload with the new status and blank content and gift
        // id. The message goes to targetUserInfo's user id, so the peer profile must have loaded.
        JSONObject object = new JSONObject();
        try {
            object.put("acceptUserHeadImage", pendingInvite.getAcceptUserHeadImage());
            object.put("acceptUserId", pendingInvite.getAcceptUserId());
            object.put("acceptUserNickName", pendingInvite.getAcceptUserNickName());
            object.put("sendUserHeadImage", "" + pendingInvite.getSendUserHeadImage());
            object.put("sendUserId", "" + pendingInvite.getSendUserId());
            object.put("sendUserNickName", "" + pendingInvite.getSendUserNickName());
            object.put("status", status);
            object.put("img", pendingInvite.getImg());
            object.put("spec", pendingInvite.getSpec());
            object.put("num", pendingInvite.getNum());
            object.put("create_time", pendingInvite.getCreate_time());
            object.put("price", pendingInvite.getPrice());
            object.put("skill_name", pendingInvite.getSkill_name());
            object.put("skill_img", pendingInvite.getSkill_img());
            object.put("form_name", pendingInvite.getForm_name());
            object.put("content", "");
            object.put("score", pendingInvite.getScore());
            object.put("order_id", pendingInvite.getOrder_id());
            object.put("gift_id", "");
            object.put("gift_name", pendingInvite.getGift_name());
            object.put("thumbnail", pendingInvite.getThumbnail());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        InviteMessage inviteMessage = new InviteMessage();
        inviteMessage.setTt_invite_jsonString(object.toString());
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE,
                targetUserInfo.getData().getUser_id(), inviteMessage, pendingInvite.getGift_name(), null, null);
        // Parses the sent payload back so the bar shows exactly what the peer receives. The
        // payload has no cus_isReceipt, so this user's side is copied from currentInvite before
        // redrawing.
        Type listType = new TypeToken<InviteMessagBean>() {
        }.getType();
        InviteMessagBean invite = GsonHelper.gson.fromJson(inviteMessage.getTt_invite_jsonString(), listType);
        if (currentInvite != null) {
            invite.setCus_isReceipt(currentInvite.isCus_isReceipt());
        }
        currentInvite = invite;
        showInviteStatus(currentInvite);
    }
    /**
     * Tells the server this user replied (is_reply 1). With a non-blank beckoning it also claims:
     * a fixed text chosen by the packet's online flag, 1 or other, is sent, followed by a copy of
     * the packet with state 2. fetchStrangeStatus passes an empty beckoning, a null packet and id
     * -1, so only the reply flag is sent. Success also sets is_reply 1 in chatStatus locally.
     */
    private void replyRedPacket(String id, String beckoning,final RedPackedMessage message,final int message_id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("is_reply", "1");
        params.put("is_first", "0");
        if (!CommonUtils.isBlankString(beckoning))
            params.put("is_beckoning", 1);
        PostRequest postRequest = (PostRequest) OkGo.post(URLs.CHANGECHAT).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type listType = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean messageInfo = GsonHelper.gson.fromJson(response.body(), listType);
                if (messageInfo.isSuccess()) {
                    if (!CommonUtils.isBlankString(beckoning)) {
                        // Marks the packet's local extra as false, the marker onMessageClick reads
                        // to skip claimed packets.
                        RongIM.getInstance().setMessageExtra(message_id, "false", null);
                        String content = "";
                        if(message.getOnline()==1){
                            content = "我领取你的心动红包！快来聊天吧！";
                        }else {
                            content = "我领取你的邀约红包！快来聊天吧！";
                        }
                        TextMessage textMessage = TextMessage.obtain(content);
                        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE,
                                targetUserInfo.getData().getUser_id(), textMessage, "红包消息", null, null);
                        RedPackedMessage redMessage = new RedPackedMessage();
                        redMessage.setAccept_id(message.getAccept_id());
                        redMessage.setOnline(message.getOnline());
                        redMessage.setState(2);
                        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE,
                                targetUserInfo.getData().getUser_id(), redMessage, "红包消息", null, null);
                    }
                    sex = "";
                    chatStatus.getData().setIs_reply(1);
                } else {
                    Toast.makeText(ConversationActivity.this, "" + chatStatus.getMsg(), Toast.LENGTH_LONG).show();
                }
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
     * Server verdict on chatting with this peer. Code 1 allows voice, text, pictures, expressions
     * and calls, and any other code blocks them with its message. Its data also carries is_reply,
     * is_give and the id that replyRedPacket posts back.
     */
    BaseBean<XinDongBean> chatStatus;
    private void fetchStrangeStatus(final String select) {
        HttpParams params = new HttpParams();
        params.put("id", targetId);
        // Any non-blank select sends select=yes, so initData's "no" sends it too. Code 401 shows
        // the daily limit for the level in data; missing data or a code other than 1 shows the
        // server message; otherwise only the literal "yes" goes on to replyRedPacket.
        if (!CommonUtils.isBlankString(select))
            params.put("select", "yes");
        PostRequest postRequest = (PostRequest) OkGo.post(URLs.STRANGE).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type listType = new TypeToken<BaseBean<XinDongBean>>() {
                }.getType();
                chatStatus = GsonHelper.gson.fromJson(response.body(), listType);
                if( chatStatus.getCode()==401){
                    Toast.makeText(ConversationActivity.this, "V"+chatStatus.getData().getLevel()+"以下用户今日聊天已达上限", Toast.LENGTH_SHORT).show();
                }else if(chatStatus.getData() ==null||chatStatus.getCode()!=1){
                    Toast.makeText(ConversationActivity.this, "" + chatStatus.getMsg(), Toast.LENGTH_LONG).show();
                }else if (select.equals("yes")) {
                    replyRedPacket("" + chatStatus.getData().getId(), "",null,-1);
                }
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
     * Created on first use and reused for later animations.
     */
    SVGAParser svgaParser;
    /**
     * Plays one gift. It first looks in the app's external downloads folder, subfolder
     * sausagegift, for a cached file whose path contains the URL's tail from its first vod; e.g. a
     * tail vod7.svga matches any cached path containing vod7.svga. A URL without vod never matches
     * and loads from the network. Each failure path calls advanceGiftQueue; success plays the
     * named sound, and the finish callback advances.
     */
    private void playGiftAnimation(String url, final Context context, final String soundName) {
        if (svgaParser==null) {
            svgaParser = new SVGAParser(context);
        }
        mGiftAnimSIV.setVisibility(View.VISIBLE);
        String filePath = AppContext.applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        File[] files = new File(filePath + "/sausagegift").listFiles();
        boolean found = false;
        String fileurl = "";
        if (files != null)
            for (int i = 0; i < files.length; i++) {
                if(url.indexOf("vod") >= 0 && files[i].getPath().contains(url.substring(url.indexOf("vod")))) {
                    fileurl = files[i].getPath();
                    found = true;
                    break;
                }
            }
        try {
            if (found) {
                File file1 = new File(fileurl);
                // The stream is closed once parsing completes.
                final BufferedInputStream stream = new BufferedInputStream(new FileInputStream(file1));
                svgaParser.parse(stream, file1.getPath(), new SVGAParser.ParseCompletion() {

                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        mGiftAnimSIV.setImageDrawable(drawable);
                        mGiftAnimSIV.startAnimation();
                        playGiftSound(context, soundName);
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {
                        advanceGiftQueue();
                    }
                }, true);
            } else {
                // The network path shows a load error toast before advancing the queue.
                svgaParser.parse(new URL(url), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        mGiftAnimSIV.setImageDrawable(drawable);
                        mGiftAnimSIV.startAnimation();
                        playGiftSound(context, soundName);
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(context, "动画加载错误", Toast.LENGTH_SHORT).show();
                        advanceGiftQueue();
                    }
                });
            }

        } catch (Exception e) {
            advanceGiftQueue();
        }
        // The callback is set on every call; onFinished is the normal route back to
        // advanceGiftQueue.
        mGiftAnimSIV.setCallback(new SVGACallback(){

            @Override
            public void onFinished() {
                advanceGiftQueue();
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    /**
     * Always drops the send listener. Unless in a chat room or skipFinishOnPause is set, it also
     * drops the receive listener and finishes, so sending the app to the background closes the
     * chat.
     */
    @Override
    protected void onPause() {
        super.onPause();
        RongIM.getInstance().setSendMessageListener(null);
        if (!ChatRoomConfig.isInRoom() && !skipFinishOnPause) {
            RongIM.setOnReceiveMessageListener(null);
            finish();
        }
    }
    /**
     * Runs after an animation finishes or fails. It drops the gift just played (the last element
     * when it started),
     * pauses 500 ms, reopens the gate and posts for the next gift if any remain. Example: queue
     * [A, B, C] with C just played becomes [A, B], then B plays.
     */
    public void advanceGiftQueue() {
        if (giftQueue.size() > 0) {
            conver_layout.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                        List<GiftMessageBean> newQueue = new ArrayList<>();
                        // Copies every element except the one just played, so it is removed.
                        for (int i = 0; i < giftQueue.size(); i++) {
                            if (giftQueue.get(i) != playingGiftBean) {
                                newQueue.add(giftQueue.get(i));
                            }
                        }
                        // The old list is emptied and the field then points at the filtered copy.
                        giftQueue.clear();
                        giftQueue = newQueue;
                        // The gate reopens in both branches; only a non-empty queue posts for the
                        // next gift.
                        if (newQueue.size() > 0) {
                            playingGift = true;
                            giftHandler.obtainMessage().sendToTarget();
                        } else {
                            playingGift = true;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Plays the raw sound that EmojiResources maps from the gift name and releases the player when
     * it completes.
     */
    private void playGiftSound(Context context, String soundName) {
        MediaPlayer player = MediaPlayer.create(context, EmojiResources.getRawResIdByName(soundName));
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }

    /**
     * Registers read receipt callbacks that are all empty, so receipts reach this screen but
     * change nothing.
     */
    private void setReadReceiptRequest() {
        RongIMClient.setReadReceiptListener(new RongIMClient.ReadReceiptListener() {

            @Override
            public void onReadReceiptReceived(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onMessageReceiptRequest(Conversation.ConversationType conversationType, String targetId, String messageUId) {
            }

            @Override
            public void onMessageReceiptResponse(Conversation.ConversationType conversationType, String targetId, String messageUId, HashMap<String, Long> respondUserIdList) {
            }

        });
    }
}
