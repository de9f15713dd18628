/*
 * Shows one user's skill detail page with their profile, skill text, media items, an optional
 * voice clip with a seconds countdown, follow state and buttons to make an offer or start a paid
 * private chat. initData fires three independent requests: user info, skill detail and skill
 * counts, which can finish in any order. The skill-detail response is stored in a field and handed
 * to the handler, which binds the views and starts the voice loading. Click handlers, the chat
 * flow and the follow calls all read that stored skill detail, so most actions do nothing until it
 * has arrived. The voice countdown shares remainingSeconds between a Runnable, the handler,
 * onPause and the voice button.
 */
package com.tm.someone.view.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.bean.activity.XinDongBean;
import com.tm.someone.bean.home.Server_CountBean;
import com.tm.someone.bean.home.Server_Style_Adapter;
import com.tm.someone.bean.home.SkillDetailBean;
import com.tm.someone.bean.login.ImgsBean;
import com.tm.someone.bean.login.UserInfo;
import com.tm.someone.chatmessage.provider.RedPackedMessage;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.login.Login_Pay_Activity;
import com.tm.someone.view.activity.user.UserSetting_activity;
import com.tm.someone.view.adapter.Server_Im_Adapter;
import com.tm.someone.view.popwindows.CoinPayPopupWindow;
import com.tm.someone.view.popwindows.TextConfirmPopWindow;
import com.tm.someone.view.popwindows.WalkPopWindow;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Holds the loaded responses (userInfoBean, skillDetailBean, xinDongBean) as fields so that later
 * clicks and callbacks can use data that arrived earlier from separate requests.
 */
public class Server_Detail_Activity extends BaseActivity {
    Server_Style_Adapter styleAdapter;
    Server_Im_Adapter imAdapter;
    @BindView(R.id.voice_iv)
    TextView voice_iv;
    @BindView(R.id.server_im_rv)
    RecyclerView server_im_rv;
    /**
     * Created along with the activity but only given a data source once the skill detail is bound
     * and has a voice URL. onDestroy releases it and sets it to null, which is why the countdown
     * code checks it for null.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    @BindView(R.id.attention_iv)
    ImageView attentionIv;
    @BindView(R.id.attention_layout)
    LinearLayout attentionLayout;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;
    @BindView(R.id.attention_tv)
    TextView attentionTv;
    @BindView(R.id.class_tv)
    TextView class_tv;
    @BindView(R.id.server_d_layout)
    RelativeLayout server_d_layout;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.age_tv)
    TextView age_tv;
    @BindView(R.id.offer_tv)
    TextView offer_tv;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.style_rv)
    RecyclerView style_rv;
    @BindView(R.id.introduce_tv)
    TextView introduce_tv;
    /**
     * Filled by loadUserInfo and read only by openChat for the sex check. While it is null,
     * openChat does nothing for type 1 skills.
     */
    BaseBean<UserInfo> userInfoBean;
    /**
     * Filled by loadSkillDetail and read by the handler, the click handlers, the chat flow and
     * both follow calls. Those reads check for null, except the ones that only run after a
     * successful load.
     */
    BaseBean<SkillDetailBean> skillDetailBean;
    @BindView(R.id.server_iv_image)
    RoundImageView serverIvImage;
    @BindView(R.id.server_title_iv)
    ImageView serverTitleIv;
    @BindView(R.id.online_tv)
    TextView onlineTv;
    /**
     * Sent as "id" to both the skill-detail and skill-count requests. If the intent has no
     * "apply_id" extra, a null id is sent.
     */
    private String applyId;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.skill_name_tv)
    TextView skill_name_tv;

    /**
     * Used only by the offer button, to pass "skill_id" on to Offer_Activity when the extra was
     * supplied.
     */
    private String skillId;
    /**
     * Set by each startChat response and read again later in the coin popup's confirm listener, so
     * the balance and price it compares come from the most recent startChat reply.
     */
    BaseBean<XinDongBean> xinDongBean;

    /**
     * Reads the intent extras before the requests are built, because loadSkillDetail and
     * loadSkillCount put applyId into their parameters when called.
     */
    @Override
    public void initData() {
        if (getIntent().hasExtra("apply_id")) {
            applyId = getIntent().getStringExtra("apply_id");
        }
        if (getIntent().hasExtra("skill_id")) {
            skillId = getIntent().getStringExtra("skill_id");
        }
        // Style tags scroll horizontally and are filled later by loadSkillCount through setForms.
        style_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        styleAdapter = new Server_Style_Adapter();
        style_rv.setAdapter(styleAdapter);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager();
        layoutManager.setFlexWrap(1);
        layoutManager.setFlexDirection(0);
        layoutManager.setAlignItems(4);
        layoutManager.setJustifyContent(2);
        // Media items are shown in a horizontal LinearLayoutManager. The items are set by the
        // handler once the skill detail arrives.
        server_im_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imAdapter = new Server_Im_Adapter();
        server_im_rv.setAdapter(imAdapter);


        // The three requests run independently and nothing orders their replies. Only the
        // skill-detail reply drives the page binding, via handler message 23155.
        loadUserInfo();
        loadSkillDetail();
        loadSkillCount();
    }
    //用户信息

    private void loadUserInfo() {
        // Posts with no parameters. On success the parsed bean is stored even when isSuccess is
        // false, so openChat's null checks still pass and it works with whatever getData returns.
        HttpParams params = new HttpParams();
        PostRequest postRequest = OkGo.<String>post(URLs.GETUSER_INFO);
        postRequest.params(params).execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<UserInfo>>() {
                }.getType();
                userInfoBean = GsonHelper.gson.fromJson(response.body(), type);
                // Only a failure message is shown to the user. A successful reply updates no
                // views.
                if (!userInfoBean.isSuccess()) {
                    UIhelper.ToastMessage(userInfoBean.getMsg());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public int addContentView() {
        return R.layout.activity_server_detail;
    }

    /**
     * Pausing playback also sets remainingSeconds to 0, so the next pending countdown tick posts
     * 0. That makes the handler reset the label to the full duration and reload the counter.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            remainingSeconds = 0;
            mediaPlayer.pause();
        }

    }

    /**
     * After release the player is set to null. A countdown tick still queued then reaches the
     * handler's null checks and stops without touching the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
        mediaPlayer = null;
        voiceThread = null;
    }

    /**
     * Asks the server whether the current user may chat with the skill owner. Any non-blank select
     * adds "select"="yes". openChat passes "yes" on every call.
     */
    private void startChat(String select) {
        HttpParams params = new HttpParams();
        // Requires skillDetailBean to be loaded. openChat only calls this after its own null
        // checks.
        params.put("id", skillDetailBean.getData().getUser_id(), new boolean[0]);
        if (!CommonUtils.isBlankString(select)) {
            params.put("select", "yes", new boolean[0]);
        }

        PostRequest postRequest = OkGo.<String>post(URLs.STRANGE);
        postRequest.params(params).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<XinDongBean>>() {
                }.getType();
                xinDongBean = GsonHelper.gson.fromJson(response.body(), type);
                // Code 401 means the daily chat limit was reached. The toast embeds the level from
                // the reply data, for example "V3" followed by the limit text when getLevel
                // returns 3.
                if (xinDongBean.getCode() == 401) {
                    Toast.makeText(Server_Detail_Activity.this, "V" + xinDongBean.getData().getLevel() + "以下用户今日聊天已达上限", Toast.LENGTH_SHORT).show();
                } else if (xinDongBean.getCode() == 1) {
                    // For code 1, is_first equal to 1 opens the coin payment popup. A null data
                    // object or any other is_first value opens the private conversation directly.
                    if (xinDongBean.getData() != null && xinDongBean.getData().getIs_first() == 1) {
                        String price;
                        price = xinDongBean.getData().getPrice();
                        // For type 2 skills the popup shows the skill's mini_price instead of the
                        // price from the reply, and the skill type is passed to the popup as well.
                        if (skillDetailBean.getData().getType() == 2) {
                            price = skillDetailBean.getData().getMini_price();
                        }

                        CoinPayPopupWindow popupWindow = new CoinPayPopupWindow(Server_Detail_Activity.this, server_d_layout, price, skillDetailBean.getData().getType());
                        popupWindow.setListener(new CoinPayPopupWindow.OnStartChatListener() {
                            @Override
                            public void onConfirm() {
                                // Both strings are parsed as doubles and the balance must be
                                // strictly greater than the reply's price. For example, coin "10"
                                // and price "10" goes to the top-up prompt. This compares against
                                // the reply price even when the popup displayed mini_price.
                                if (Double.valueOf(xinDongBean.getData().getCoin()) > Double.valueOf(xinDongBean.getData().getPrice())) {

                                    //发送红包邀约
                                    if (skillDetailBean.getData().getType() == 2) {
                                        // Type 2 skills send the user's form id so the server and
                                        // message text treat the request as an offline-skill
                                        // invitation. Other types send an empty form id, which
                                        // leaves "form_id" out of the request.
                                        sendBeckonRedPacket(skillDetailBean.getData().getUser_id(), skillDetailBean.getData().getMy_form_id());
                                    } else {
                                        sendBeckonRedPacket(skillDetailBean.getData().getUser_id(), "");
                                    }

                                } else {
                                    TextConfirmPopWindow confirmPopWindow = new TextConfirmPopWindow(Server_Detail_Activity.this,
                                            server_d_layout, "当前心币不足，请及时充值");

                                    confirmPopWindow.setConfirmListener(new TextConfirmPopWindow.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            startActivity(new Intent(Server_Detail_Activity.this, HeartBRechargeActivity.class));
                                        }
                                    });
                                }

                            }
                        });

                    } else {
                        // The conversation is opened with the owner's user id as the target and
                        // the nick name as its title.
                        RongIM.getInstance().startConversation(Server_Detail_Activity.this, Conversation.ConversationType.PRIVATE,
                                skillDetailBean.getData().getUser_id(), skillDetailBean.getData().getNick_name());
                    }
                } else {
                    // Any code other than 401 or 1 shows the server's message. The "" +
                    // concatenation prints "null" if no message came back.
                    Toast.makeText(Server_Detail_Activity.this, "" + xinDongBean.getMsg(), Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Calls the server to charge the greeting red packet. Only when that succeeds does it send a
     * red-packet message and a text message to the owner through RongIM and open the conversation.
     */
    private void sendBeckonRedPacket(String user_id, String my_form) {

        HttpParams params = new HttpParams();
        params.put("id", user_id, new boolean[0]);
        // A blank form id omits "form_id" entirely. That blank check is repeated in onSuccess to
        // choose which pair of messages to send.
        if (!CommonUtils.isBlankString(my_form))
            params.put("form_id", my_form, new boolean[0]);

        OkGo.<String>post(URLs.BECKONING).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean.isSuccess()) {
                            TextMessage textMessage = null;
                            // With a form id the red packet is marked online 2 and paired with the
                            // invitation text that names the skill. Without one it is marked
                            // online 1 and paired with the plain heart red-packet text.
                            if (!CommonUtils.isBlankString(my_form)) {
                                RedPackedMessage redPackedMessage = new RedPackedMessage();
                                redPackedMessage.setState(1);
                                redPackedMessage.setOnline(2);
                                redPackedMessage.setAccept_id(skillDetailBean.getData().getUser_id());
                                RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE,
                                        skillDetailBean.getData().getUser_id(),
                                        redPackedMessage, "红包消息", null, null);
                                textMessage = TextMessage.obtain("我邀约了你【" + skillDetailBean.getData().getSkill_name() + "】线下技能，并赠送你一个红包以表诚意，期待与你开启聊天");
                            } else {
                                RedPackedMessage redPackedMessage = new RedPackedMessage();
                                redPackedMessage.setState(1);
                                redPackedMessage.setOnline(1);
                                redPackedMessage.setAccept_id(skillDetailBean.getData().getUser_id());
                                RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE,
                                        skillDetailBean.getData().getUser_id(),
                                        redPackedMessage, "红包消息", null, null);
                                textMessage = TextMessage.obtain("我送了一个心动红包给你！快来聊天领取吧！");
                            }
                            // The text message is sent after the red-packet message, with the same
                            // push content. The conversation is then opened so the user lands in
                            // the chat.
                            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE,
                                    skillDetailBean.getData().getUser_id(),
                                    textMessage, "红包消息", null, null);
                            RongIM.getInstance().startConversation(Server_Detail_Activity.this, Conversation.ConversationType.PRIVATE,
                                    skillDetailBean.getData().getUser_id(), skillDetailBean.getData().getNick_name());

                        } else {
                            // On failure no RongIM messages are sent and the conversation is not
                            // opened.
                            UIhelper.ToastMessage(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }


    /**
     * One handler for every clickable view. Offer, follow and chat check the "is_pay" preference
     * first and stop after showing the payment popup when it is 0.
     */
    @OnClick({R.id.video_layout, R.id.server_iv_image, R.id.attention_iv, R.id.connection_tv, R.id.back_iv,
            R.id.attention_layout, R.id.server_title_iv, R.id.voice_iv, R.id.offer_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.offer_tv:
                // An "is_pay" preference of 0, or no stored value, shows the WalkPopWindow. Only
                // button 2 leads to Login_Pay_Activity, and the break ends the click so no offer
                // or chat starts.
                if (CommonUtils.getIntPref(AppContext.applicationContext, "is_pay", 0) == 0) {
                    WalkPopWindow program_pop_window = new WalkPopWindow(this, server_d_layout);
                    program_pop_window.setListener(new WalkPopWindow.OnSelectListener() {
                        @Override
                        public void onSelect(int whichButton) {
                            if (whichButton == 2) {
                                startActivity(new Intent(Server_Detail_Activity.this, Login_Pay_Activity.class));
                            }
                        }
                    });
                    break;
                }

                // Type 1 skills open Offer_Activity. Skill_id is added only when the intent
                // carried one. Any other type goes through openChat. Nothing happens until the
                // skill detail has loaded.
                if (CommonUtils.isBlankString(skillId)) {
                    if (skillDetailBean != null && skillDetailBean.getData() != null) {
                        if (skillDetailBean.getData().getType() == 1) {
                            startActivity(new Intent(this, Offer_Activity.class).putExtra("user_id", skillDetailBean.getData().getUser_id()));
                        } else {
                            openChat();
                        }
                    }
                } else {
                    if (skillDetailBean != null && skillDetailBean.getData() != null) {
                        if (skillDetailBean.getData().getType() == 1) {
                            startActivity(new Intent(this, Offer_Activity.class).putExtra("user_id", skillDetailBean.getData().getUser_id()).putExtra("skill_id", skillId));
                        } else {
                            openChat();
                        }
                    }
                }


                break;
            case R.id.voice_iv:
                // Starts or pauses the already-prepared player. Starting posts a fresh countdown
                // tick that continues from the current remainingSeconds.
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    handler.postDelayed(countdownTask, 1000);
                } else {
                    // Setting the counter to 0 before pausing makes the next tick reset the label
                    // to the full length instead of counting on.
                    remainingSeconds = 0;
                    mediaPlayer.pause();
                }
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.attention_layout:
                // Same payment gate as the offer button. Past it, is_follow equal to 1 unfollows
                // and any other value follows, using the owner's id as a string.
                if (CommonUtils.getIntPref(AppContext.applicationContext, "is_pay", 0) == 0) {
                    WalkPopWindow program_pop_window = new WalkPopWindow(this, server_d_layout);
                    program_pop_window.setListener(new WalkPopWindow.OnSelectListener() {
                        @Override
                        public void onSelect(int whichButton) {
                            if (whichButton == 2) {
                                startActivity(new Intent(Server_Detail_Activity.this, Login_Pay_Activity.class));
                            }
                        }
                    });
                    break;
                }

                if (skillDetailBean != null && skillDetailBean.getData() != null) {
                    if (skillDetailBean.getData().getIs_follow() == 1) {
                        cancelFollow("" + skillDetailBean.getData().getUser_id());
                    } else {
                        follow("" + skillDetailBean.getData().getUser_id());
                    }
                }

                break;
            case R.id.connection_tv:
                openChat();
                break;
            case R.id.server_iv_image:
                if (skillDetailBean != null && skillDetailBean.getData() != null) {
                    // The first eight characters of the stored "token" preference are compared
                    // with the owner id. A match opens the settings screen, otherwise the other
                    // user's profile opens. The handler uses the same test to hide the bottom bar.
                    if (CommonUtils.getStringPref(AppContext.applicationContext, "token").substring(0, 8).equals(skillDetailBean.getData().getUser_id())) {
                        startActivity(new Intent(this, UserSetting_activity.class).putExtra("user_id", "" + skillDetailBean.getData().getUser_id()));
                    } else {
                        startActivity(new Intent(this, UserInfoActivity.class).putExtra("user_id", skillDetailBean.getData().getUser_id()));
                    }
                }

                break;
            case R.id.server_title_iv:
                if (skillDetailBean != null && skillDetailBean.getData() != null) {
                    // Wraps the single skill title image in a one-element list, which is the form
                    // Big_Image_Activity takes through its "ImgsBean" extra.
                    ArrayList<ImgsBean> imgs = new ArrayList<>();
                    ImgsBean imgsBean = new ImgsBean();
                    imgsBean.setImg(skillDetailBean.getData().getImg() + "");
                    imgsBean.setBid(1);
                    imgs.add(imgsBean);
                    startActivity(new Intent(this, Big_Image_Activity.class).putExtra("ImgsBean", imgs));
                }

                break;
        }
    }

    /**
     * Gates chat behind the "is_pay" preference, then decides between opening the conversation
     * directly and going through startChat's server check.
     */
    private void openChat() {
        if (CommonUtils.getIntPref(AppContext.applicationContext, "is_pay", 0) == 0) {
            WalkPopWindow program_pop_window = new WalkPopWindow(this, server_d_layout);
            program_pop_window.setListener(new WalkPopWindow.OnSelectListener() {
                @Override
                public void onSelect(int whichButton) {
                    if (whichButton == 2) {
                        startActivity(new Intent(Server_Detail_Activity.this, Login_Pay_Activity.class));
                    }
                }
            });
            return;
        }

        // skill details may not be loaded yet
        if (skillDetailBean == null || skillDetailBean.getData() == null) {
            return;
        }

        // For type 1 skills the route depends on the sexes of the owner and the viewer, so both
        // beans must be loaded. If the user info has not arrived yet, the method does nothing.
        if (skillDetailBean.getData().getType() == 1) {
            if (skillDetailBean != null && skillDetailBean.getData() != null && userInfoBean != null && userInfoBean.getData() != null) {
                // Owner sex 2 with viewer sex 1: the conversation opens directly only if the
                // "firstName" preference string contains the owner id, otherwise startChat runs.
                // The sex != -1 test is implied by the == 2 test that follows it.
                if (skillDetailBean.getData().getSex() != -1 && skillDetailBean.getData().getSex() == 2 && userInfoBean.getData().getSex() == 1) {
                    String firstNme = CommonUtils.getStringPref(AppContext.applicationContext, "firstName");
                    if (firstNme != null && firstNme.contains(skillDetailBean.getData().getUser_id())) {
                        RongIM.getInstance().startConversation(Server_Detail_Activity.this, Conversation.ConversationType.PRIVATE,
                                skillDetailBean.getData().getUser_id(), skillDetailBean.getData().getNick_name());
                    } else {
                        startChat("yes");
                    }
                } else if (userInfoBean.getData().getSex() == 2 && skillDetailBean.getData().getSex() == 1) {
                    startChat("yes");
                } else if (userInfoBean.getData().getSex() == 1 && skillDetailBean.getData().getSex() == 1) {
                    startChat("yes");
                } else {
                    RongIM.getInstance().startConversation(Server_Detail_Activity.this, Conversation.ConversationType.PRIVATE,
                            skillDetailBean.getData().getUser_id(), skillDetailBean.getData().getNick_name());
                }

            }
        } else {
            // Skills of any type other than 1 always go through startChat without a sex check.
            startChat("yes");
        }

    }

    /**
     * Seconds left in the voice clip. It is set from the player's duration when the clip is
     * prepared, decremented by countdownTask, reloaded by the handler on 0 and set to 0 by pause
     * actions.
     */
    int remainingSeconds = 0;//声音播放剩余时长
    /**
     * Holds the worker thread that sets up the voice player. onDestroy only drops the reference
     * and does not stop the thread.
     */
    Thread voiceThread;

    private void loadSkillDetail() {
        HttpParams params = new HttpParams();
        // Uses the same applyId as loadSkillCount. Both requests describe the same skill entry.
        params.put("id", applyId, new boolean[0]);

        PostRequest postRequest = OkGo.<String>post(URLs.SKILLDETAIL);
        postRequest.params(params).execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<SkillDetailBean>>() {
                }.getType();
                skillDetailBean = GsonHelper.gson.fromJson(response.body(), type);
                if (skillDetailBean.isSuccess()) {
                    // The view binding and voice setup are moved to the handler by posting message
                    // 23155. That handler case is the only place they happen, and only after a
                    // successful reply.
                    handler.obtainMessage(23155).sendToTarget();
                } else {
                    UIhelper.ToastMessage(skillDetailBean.getMsg());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Loads the style forms for the horizontal style list. Failures show the server message and
     * leave the list empty.
     */
    private void loadSkillCount() {
        HttpParams params = new HttpParams();
        params.put("id", applyId, new boolean[0]);

        PostRequest postRequest = OkGo.<String>post(URLs.SKILLCOUNT);
        postRequest.params(params).execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Server_CountBean>>() {
                }.getType();
                BaseBean<Server_CountBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                if (bean.isSuccess()) {
                    styleAdapter.setForms(bean.getData().getForms());
                } else {
                    UIhelper.ToastMessage(bean.getMsg());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Each run sends the current remainingSeconds to the handler as "count" and then decrements
     * it. With a 5300 ms clip, prepared sets 5, the ticks carry 5, 4, 3, 2, 1 and then 0.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putInt("count", remainingSeconds--);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    };
    /**
     * Created as a field on the thread that builds the activity, so its messages are handled
     * there. It handles two message codes: 23155 binds the loaded skill detail, and 0 advances the
     * voice countdown.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 23155:
                    // If the owner's id equals the first eight characters of the stored token, the
                    // bottom action bar and the follow control are hidden, so users do not act on
                    // their own skill.
                    String token = CommonUtils.getStringPref(AppContext.applicationContext, "token").substring(0, 8);
                    if (skillDetailBean.getData().getUser_id().equals(token)) {
                        bottomLayout.setVisibility(View.GONE);
                        attentionLayout.setVisibility(View.GONE);
                    }
                    // The media items are set before the isDestroyed check. The return below only
                    // skips the image loads and the rest of the binding.
                    imAdapter.setItems(skillDetailBean.getData().getItems());
                    // Glide refuses to start loads for a destroyed activity, so binding stops here
                    // if the page closed before the reply arrived.
                    if (isDestroyed()) {
                        return;
                    }
                    Glide.with(Server_Detail_Activity.this).load(skillDetailBean.getData().getHeader_img())
                            .into(serverIvImage);
                    nameTv.setText(skillDetailBean.getData().getNick_name());
                    age_tv.setText(skillDetailBean.getData().getAge() + "");

                    // A sex of 1 gets the boy badge as the age background. Any other value,
                    // including 0 or -1, gets the girl badge.
                    if (skillDetailBean.getData().getSex() == 1) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_sex_boy);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                        age_tv.setBackground(drawable);
                    } else {

                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_sex_girl);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                        age_tv.setBackground(drawable);
                    }
                    onlineTv.setText(skillDetailBean.getData().getStatus());
                    if (this != null) {
                        Glide.with(Server_Detail_Activity.this).load(skillDetailBean.getData().getImg()+"")
                                .into(serverTitleIv);
                    }

                    skill_name_tv.setText(skillDetailBean.getData().getSkill_name());
                    // A blank grade hides the grade label rather than showing empty text.
                    if (CommonUtils.isBlankString(skillDetailBean.getData().getMy_grade())) {
                        class_tv.setVisibility(View.GONE);
                    } else {
                        class_tv.setText(skillDetailBean.getData().getMy_grade());
                    }

                    introduce_tv.setText(skillDetailBean.getData().getExplain());
                    // With no media items the video area is hidden. A null items list would fail
                    // here and in imAdapter.setItems above.
                    if (skillDetailBean.getData().getItems().size() <= 0) {
                        video_layout.setVisibility(View.GONE);
                    }
                    // The follow label and icon match what follow and cancelFollow show after they
                    // succeed, so the page looks the same either way.
                    if (skillDetailBean.getData().getIs_follow() == 1) {
                        attentionTv.setText("已关注");
                        attentionIv.setVisibility(View.GONE);
                    } else {
                        attentionTv.setText("关注");
                        attentionIv.setVisibility(View.VISIBLE);
                    }

                    // Sets up the voice player on a separate thread. View changes are posted back
                    // with runOnUiThread. A blank voice URL or an IOException hides the voice
                    // button.
                    voiceThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (!CommonUtils.isBlankString(skillDetailBean.getData().getVoice())) {
                                Uri uri = Uri.parse(skillDetailBean.getData().getVoice());

                                try {
                                    mediaPlayer.setDataSource(Server_Detail_Activity.this, uri);
                                    // Preparation is asynchronous, and the prepared listener
                                    // starts playback and the first countdown tick. Playback
                                    // therefore begins on its own once the clip is ready.
                                    mediaPlayer.prepareAsync();
                                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            mediaPlayer.start();

                                            // Whole seconds, rounded down: a duration of 5300 ms
                                            // gives 5.
                                            remainingSeconds = mediaPlayer.getDuration() / 1000;

                                            handler.postDelayed(countdownTask, 1000);

                                        }
                                    });

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            voice_iv.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            } else {
                                // views belong to the main thread
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        voice_iv.setVisibility(View.GONE);
                                    }
                                });
                            }

                        }
                    });
                    voiceThread.start();


                    break;

                case 0: {
                    // Count values above 0 show "n s" and schedule the next tick. Count 0 ends a
                    // run. Negative values fall through and stop the chain.
                    int num = msg.getData().getInt("count");
                    Log.v("this", "num===" + num);
                    // At 0 the label shows the full clip length again and the counter is reloaded,
                    // so the next press of the voice button counts down from the start.
                    if (num == 0) {
                        if (mediaPlayer != null) {
                            voice_iv.setText(mediaPlayer.getDuration() / 1000 + " s");

                            remainingSeconds = mediaPlayer.getDuration() / 1000;
                        }

                    } else {
                        if (num > 0) {
                            if (mediaPlayer != null) {
                                voice_iv.setText(num + " s");
                                // The next tick is posted through the voice view rather than the
                                // handler. Both paths run countdownTask after about one second.
                                voice_iv.postDelayed(countdownTask, 1000);
                            }

                        }
                    }

                }

                break;

                default:
                    break;
            }
        }
    };

    /**
     * Follows the owner by id with a loading dialog open during the request. The dialog is closed
     * in onSuccess and in onError.
     */
    private void follow(String id) {
        HttpParams params = new HttpParams();
        params.put("id", id, new boolean[0]);

        PostRequest postRequest = OkGo.<String>post(URLs.FOLLOW);
        postRequest.params(params).execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Server_Detail_Activity.this);
            }

            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                // The server message is shown whether or not the follow succeeded. Local state
                // changes only on success.
                UIhelper.ToastMessage(baseBean.getMsg());
                if (baseBean.isSuccess()) {
                    // Updates the cached is_follow, so the next click on the follow control calls
                    // cancelFollow.
                    skillDetailBean.getData().setIs_follow(1);
                    attentionTv.setText("已关注");
                    attentionIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    /**
     * Mirrors follow with the cancel endpoint, showing the same loading dialog and message.
     */
    private void cancelFollow(String id) {
        HttpParams params = new HttpParams();
        params.put("id", id, new boolean[0]);

        PostRequest postRequest = OkGo.<String>post(URLs.CANCEL_FOLLOW);
        postRequest.params(params).execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Server_Detail_Activity.this);
            }

            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                UIhelper.ToastMessage(baseBean.getMsg());
                if (baseBean.isSuccess()) {
                    // Setting is_follow to 2 makes the next click call follow again, because the
                    // click handler treats every value other than 1 as not followed.
                    skillDetailBean.getData().setIs_follow(2);
                    attentionTv.setText("关注");
                    attentionIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
}
