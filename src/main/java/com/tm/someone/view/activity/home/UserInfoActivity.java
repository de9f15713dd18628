/*
 * Shows another user's profile and lets the viewer follow, block, report, share or start a private
 * chat with that user. initData wires the lists and adapters, then fetches the viewer's own
 * profile and coin balance once. onResume fetches the viewed user's profile each time the screen
 * comes back, and that response fills the header, banner, sections and adapters. otherUserInfo and
 * selfUserInfo are shared by the click handlers, which return early while the one they need is
 * still null. Follow, blacklist and chat requests post to the server, then patch the local
 * is_follow value and button text instead of reloading.
 */
package com.tm.someone.view.activity.home;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.crazysunj.cardslideview.CardViewPager;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tm.someone.R;
import com.tm.someone.adapter.BannerPagerAdapter;
import com.tm.someone.bean.activity.MicEvent;
import com.tm.someone.bean.activity.OtherUserInfoBean;
import com.tm.someone.bean.activity.XinDongBean;
import com.tm.someone.bean.login.UserInfo;
import com.tm.someone.bean.usercenter.BalanceBean;
import com.tm.someone.chatmessage.provider.RedPackedMessage;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.listener.RoomListener;
import com.tm.someone.service.FloatingService;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.utils.EmojiResources;
import com.tm.someone.view.activity.login.Login_Pay_Activity;
import com.tm.someone.view.activity.login.TwoTrueActivity;
import com.tm.someone.view.activity.user.Player_Activity;
import com.tm.someone.view.adapter.activity.UserInfoAdapter;
import com.tm.someone.view.adapter.activity.UserSetting_Circle_Adapter;
import com.tm.someone.view.adapter.activity.UserSetting_Gift_Adapter;
import com.tm.someone.view.adapter.activity.UserSetting_Level_Adapter;
import com.tm.someone.view.adapter.activity.UserSetting_Video_Adapter;
import com.tm.someone.view.popwindows.CoinPayPopupWindow;
import com.tm.someone.view.popwindows.GiftPopwindow;
import com.tm.someone.view.popwindows.ReviewPopupWindow;
import com.tm.someone.view.popwindows.SharePopupWindow;
import com.tm.someone.view.popwindows.TextConfirmPopWindow;
import com.tm.someone.view.popwindows.UserActionPopupWindow;
import com.tm.someone.view.popwindows.WalkPopWindow;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;



/**
 * Implements the Weibo share callback and the listeners of the gift adapter, share popup and
 * user-action popup, so those components call back into this activity directly.
 */
public class UserInfoActivity extends BaseActivity implements
        WbShareCallback,
        UserSetting_Gift_Adapter.GiftSelectListener,
        SharePopupWindow.OnShareTargetListener,
        UserActionPopupWindow.OnUserActionListener {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.circleRv)
    RecyclerView circleRv;
    @BindView(R.id.circle_tv)
    TextView circleTv;
    /**
     * Two instances of the same adapter class: circleAdapter receives the group list and
     * roomAdapter the room list, and only roomAdapter gets a RoomListener in initData.
     */
    UserSetting_Circle_Adapter circleAdapter;
    UserSetting_Circle_Adapter roomAdapter;
    @BindView(R.id.room_rv)
    RecyclerView room_rv;
    @BindView(R.id.gitfRv)
    RecyclerView gitfRv;
    @BindView(R.id.Level_Rv)
    RecyclerView LevelRv;
    @BindView(R.id.date_rv)
    RecyclerView videoRv;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.signatureTv)
    TextView signatureTv;
    @BindView(R.id.all_tv)
    TextView allTv;
    @BindView(R.id.class_tv)
    TextView classTv;
    @BindView(R.id.onlineTv)
    TextView onlineTv;
    @BindView(R.id.connection_tv)
    TextView connectionTv;
    @BindView(R.id.profession_tv)
    TextView professionTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.offer_tv)
    TextView offerTv;
    @BindView(R.id.userinfo_bottom_layout)
    LinearLayout userinfoBottomLayout;
    /**
     * Profile of the viewed user. It is null until the first successful OTHERINFO response and is
     * replaced on each later successful load in onResume. Its is_follow value is also patched
     * locally by follow, cancelFollow and the blacklist calls, with 1 meaning followed and 2
     * blacklisted.
     */
    BaseBean<OtherUserInfoBean> otherUserInfo;
    /**
     * Viewer's own profile from GETUSER_INFO, stored whatever its success flag. The chat bar reads
     * its sex and is_real and ignores taps while it is null.
     */
    BaseBean<UserInfo> selfUserInfo;
    @BindView(R.id.user_info_layout)
    RelativeLayout user_info_layout;
    @BindView(R.id.video_tv)
    TextView videoTv;
    @BindView(R.id.profession_tv1)
    TextView profession_tv1;
    @BindView(R.id.gift_num_tv)
    TextView giftNumTv;
    @BindView(R.id.circle_layout)
    RelativeLayout circle_layout;
    @BindView(R.id.id_tv)
    TextView id_tv;
    /**
     * Id of the viewed user, read from the user_id extra. It is the request id, the chat target
     * and the report extra.
     */
    private String userId;
    BaseBean<BalanceBean> balanceInfo;
    /**
     * When non-null, loadBalance writes the fetched total into this popup's price.
     */
    GiftPopwindow balanceView;
    UserSetting_Level_Adapter levelAdapter;
    UserSetting_Video_Adapter videoAdapter;
    @BindView(R.id.tag_rv)
    RecyclerView tag_rv;
    @BindView(R.id.tag_layout)
    RelativeLayout tag_layout;
    @BindView(R.id.gift_layout)
    RelativeLayout gift_layout;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;
    @BindView(R.id.recycler)
    CardViewPager recycler;
    /**
     * Last STRANGE response, kept as a field because the coin-pay confirm callback reads its coin
     * and price after the request has finished.
     */
    BaseBean<XinDongBean> strangeInfo;
    @BindView(R.id.real_tv)
    TextView real_tv;
    @BindView(R.id.profession_layout)
    LinearLayout profession_layout;
    @BindView(R.id.real_iv)
    ImageView real_iv;
    /**
     * Drives the banner auto-scroll. It is created only while the field is null, so repeated
     * profile loads do not start a second scroll chain. onDestroy sets it to null, which stops
     * AutoScrollTask from posting itself again.
     */
    Handler autoScrollHandler;
    @BindView(R.id.online_image)
    ImageView online_image;
    UserInfoAdapter tagAdapter;
    @BindView(R.id.Level_layout)
    RelativeLayout Level_layout;
    @BindView(R.id.guard_iv)
    ImageView guard_iv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.guard_layout)
    RelativeLayout guard_layout;
    @BindView(R.id.noble_iv)
    ImageView noble_iv;
    /**
     * Created and registered the first time Weibo is picked as share target, then reused for later
     * Weibo shares.
     */
    private WbShareHandler weiboShareHandler;

    @Override
    public int addContentView() {
        return R.layout.userinfoactivity;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        getIntent().hasExtra("add");
        activityTitleIncludeCenterTv.setText("Ta的个人资料");
        activityTitleIncludeRightIv.setImageResource(R.mipmap.icon_nav_more);
        // Must be non-null, because userId.equals is called on it a few lines below.
        userId = getIntent().getStringExtra("user_id");
        circleRv.setLayoutManager(new LinearLayoutManager(this));
        room_rv.setLayoutManager(new LinearLayoutManager(this));
        circleAdapter = new UserSetting_Circle_Adapter();
        roomAdapter = new UserSetting_Circle_Adapter();
        circleRv.setAdapter(circleAdapter);
        room_rv.setAdapter(roomAdapter);
        roomAdapter.setRoomListener(new RoomListener() {
            @Override
            public void jinRoom(String roomId, String s) {
                // Runs only when expressionTextsEnabled is false and FloatingService is not among
                // the running services. It posts a MicEvent carrying the room id on EventBus, then
                // sets the flag, so later taps skip the event while the flag stays true. The room
                // id is stored in lastEmojiName in either case.
                if (!EmojiResources.expressionTextsEnabled&&!isServiceExisted(UserInfoActivity.this,FloatingService.class.getName())) {
                    MicEvent microphoneBean = new MicEvent();
                    microphoneBean.setOutroom("" + roomId);
                    EventBus.getDefault().post(microphoneBean);
                    EmojiResources.expressionTextsEnabled = true;
                }
                EmojiResources.lastEmojiName = roomId;
            }
        });
        // These lists do not take part in nested scrolling with their parent.
        circleRv.setNestedScrollingEnabled(false);
        room_rv.setNestedScrollingEnabled(false);
        // The first eight characters of the stored token are compared with userId to tell whether
        // the viewer is on their own profile. substring needs a token of at least eight
        // characters. On a match the chat bar and the more menu are hidden.
        String substring = CommonUtils.getStringPref(AppContext.applicationContext, "token").substring(0, 8);
        if (userId.equals(substring)) {
            userinfoBottomLayout.setVisibility(View.GONE);
            activityTitleIncludeRightIv.setVisibility(View.GONE);
        }
        gitfRv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        // The activity registers itself as the gift adapter's listener through the
        // GiftSelectListener interface it implements.
        giftAdapter = new UserSetting_Gift_Adapter();
        gitfRv.setAdapter(giftAdapter);
        giftAdapter.setListener(this);
        LevelRv.setLayoutManager(new LinearLayoutManager(this));
        LevelRv.setNestedScrollingEnabled(false);
        levelAdapter = new UserSetting_Level_Adapter();
        LevelRv.setAdapter(levelAdapter);
        videoRv.setLayoutManager(new LinearLayoutManager(this));
        videoRv.setNestedScrollingEnabled(false);
        videoAdapter = new UserSetting_Video_Adapter();
        videoRv.setAdapter(videoAdapter);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager();
        flexboxLayoutManager.setFlexWrap(1);
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setAlignItems(4);
        flexboxLayoutManager.setJustifyContent(2);
        // Interest tags are shown three per row by a GridLayoutManager.
        tag_rv.setLayoutManager(new GridLayoutManager(this,3));
        tagAdapter = new UserInfoAdapter();
        tag_rv.setAdapter(tagAdapter);
        videoAdapter.setListener(new UserSetting_Video_Adapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(String url, String imgPath, int position) {
                // position indexes straight into the vod list of otherUserInfo, the same list
                // given to setVideos, so the play id and play count belong to the tapped item.
                // Both are sent as strings.
                startActivity(new Intent(UserInfoActivity.this, Player_Activity.class)
                        .putExtra("url", url)
                        .putExtra("id", "" + otherUserInfo.getData().getVod().get(position).getPid())
                        .putExtra("num", "" + otherUserInfo.getData().getVod().get(position).getPlay_num()));
            }
        });
        // Own profile and balance are fetched only here. The viewed profile is fetched in onResume
        // instead, so it refreshes on each return to the screen.
        loadSelfUserInfo();
        loadBalance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up follow, list and profile changes made after leaving
        // the screen.
        loadOtherUserInfo(userId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the field cleared, the next AutoScrollTask run does not repost itself, which ends
        // the loop. A run already queued still fires once.
        autoScrollHandler = null;
    }

    /**
     * Posts the viewed id to OTHERINFO. On a successful response it rebuilds the profile views
     * from the data. A failed response only shows its message, and network errors are left to the
     * base callback.
     */
    private void loadOtherUserInfo(String userId) {
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        params.put("id", userId, new boolean[0]);
        ((PostRequest) com.lzy.okgo.OkGo.post(URLs.OTHERINFO).params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The TypeToken keeps the generic BaseBean<OtherUserInfoBean> type for
                        // Gson, which erasure would otherwise lose.
                        Type type = new TypeToken<BaseBean<OtherUserInfoBean>>() {
                        }.getType();
                        BaseBean<OtherUserInfoBean> result = GsonHelper.gson.fromJson(response.body(), type);
                        if (result.isSuccess()) {
                            otherUserInfo = result;
                            // Guard data decides the relationship badge. Types 1 to 3 each set a
                            // label and icon, other types leave them as they are, and a missing
                            // guard hides both the avatar image and the guard section.
                            if (otherUserInfo.getData().getGuard() != null){
                                switch (otherUserInfo.getData().getGuard().getType()){
                                    case 1:
                                        name_tv.setText("小萌新");
                                        guard_iv.setImageResource(R.mipmap.xmx_selected);
                                        break;
                                    case 2:
                                        name_tv.setText("小甜心");
                                        guard_iv.setImageResource(R.mipmap.xtx_selected);
                                        break;
                                    case 3:
                                        name_tv.setText("CP");
                                        guard_iv.setImageResource(R.mipmap.cp_selected);
                                        break;
                                }
                                // The avatar load is posted to the view's queue and skipped unless
                                // CommonUtils.isMainThread() reports true, so Glide starts from
                                // the UI thread.
                                online_image.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!CommonUtils.isMainThread()){
                                            return;
                                        }
                                        Glide.with(UserInfoActivity.this)
                                                .load(otherUserInfo.getData().getGuard().getHeader_img())
                                                .into(online_image);
                                    }
                                });
                            }else {
                                online_image.setVisibility(View.GONE);
                                guard_layout.setVisibility(View.GONE);
                            }
                            // Sex 1 puts the man_ icon to the right of the name and any other
                            // value puts the gar_ icon there. setCompoundDrawables draws with the
                            // bounds as set, so they are taken from the drawable size first.
                            if (otherUserInfo.getData().getSex() == 1) {
                                Drawable drawable = getResources().getDrawable(R.mipmap.man_);
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                                userName.setCompoundDrawables(null, null, drawable, null);
                            } else {
                                Drawable drawable = getResources().getDrawable(R.mipmap.gar_);
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                                userName.setCompoundDrawables(null, null, drawable, null);
                            }
                            // is_member 0 hides the badge, while 1 and 2 each show their own badge
                            // image. Other values keep the badge's current state.
                            if (otherUserInfo.getData().getIs_member() == 0){
                                noble_iv.setVisibility(View.GONE);
                            }else if (otherUserInfo.getData().getIs_member() == 1){
                                noble_iv.setVisibility(View.VISIBLE);
                                noble_iv.setImageResource(R.mipmap.vip_top);
                            }else if (otherUserInfo.getData().getIs_member() == 2){
                                noble_iv.setVisibility(View.VISIBLE);
                                noble_iv.setImageResource(R.mipmap.nianfei);
                            }
                            // The same image list feeds both the banner adapter and the pager.
                            recycler.bind(getSupportFragmentManager(), new BannerPagerAdapter(otherUserInfo.getData().getImgs()), otherUserInfo.getData().getImgs());
                            // The 3000 ms chain starts only when the handler is first created and
                            // there is at least one image. With zero images the handler is still
                            // created but nothing is posted, so later reloads with images do not
                            // start the chain either.
                            if (autoScrollHandler == null) {
                                autoScrollHandler = new Handler();
                                if (otherUserInfo.getData().getImgs().size() > 0) {
                                    autoScrollHandler.postDelayed(new AutoScrollTask(), 3000);
                                }
                            }
                            userName.setText(otherUserInfo.getData().getNick_name() + "");
                            // A blank signature falls back to a fixed placeholder line.
                            if (CommonUtils.isBlankString(otherUserInfo.getData().getSign())){
                                signatureTv.setText("你不主动，我们之间怎么会有故事～");
                            }else {
                                signatureTv.setText(otherUserInfo.getData().getSign() + "");
                            }
                            if (CommonUtils.isBlankString(otherUserInfo.getData().getTag())){
                                classTv.setVisibility(View.GONE);
                            }else {
                                classTv.setText(otherUserInfo.getData().getTag() + "");
                            }
                            // Builds one summary line from constellation, age, sex and job,
                            // joining the parts that are present with three spaces. For example,
                            // constellation X, age 22, sex 2 and job teacher give "X   22   女
                            // teacher". With no constellation or age the line starts with the sex
                            // word.
                            String getconstellation = "";
                            String getage = "";
                            if (!CommonUtils.isBlankString(otherUserInfo.getData().getConstellation())) {
                                getconstellation = "" + otherUserInfo.getData().getConstellation();
                            }
                            if (!CommonUtils.isBlankString(otherUserInfo.getData().getAge())) {
                                if (CommonUtils.isBlankString(getconstellation)) {
                                    getconstellation = otherUserInfo.getData().getAge();
                                } else {
                                    getconstellation = getconstellation + "   " + otherUserInfo.getData().getAge();
                                }
                            }
                            if (otherUserInfo.getData().getSex() == 1) {
                                getage = "男";
                            } else {
                                getage = "女";
                            }
                            if (!CommonUtils.isBlankString(getconstellation)) {
                                getage = getconstellation + "   " + getage;
                            }
                            if (!CommonUtils.isBlankString(otherUserInfo.getData().getJob())) {
                                if (CommonUtils.isBlankString(getage)) {
                                    getage = otherUserInfo.getData().getJob();
                                } else {
                                    getage = getage + "   " + otherUserInfo.getData().getJob();
                                }
                            }
                            // The id line is written only for a non-blank uuid; otherwise the view
                            // keeps its current text.
                            if (!CommonUtils.isBlankString(otherUserInfo.getData().getUuid())){
                                id_tv.setText("ID:"+otherUserInfo.getData().getUuid());
                            }

                            if (CommonUtils.isBlankString(getage)){
                                professionTv.setText("这家伙很懒，什么都没留下");
                                profession_tv1.setText("这家伙很懒，什么都没留下");
                            }else {
                                professionTv.setText(getage + "");
                                profession_tv1.setText(getage + "");
                            }
                            // is_real 2 shows the verified icon and text and hides profession_tv1.
                            // Any other value shows profession_tv1 alone and hides professionTv,
                            // its layout and both badge views.
                            if (otherUserInfo.getData().getIs_real() == 2) {
                                real_iv.setVisibility(View.VISIBLE);
                                real_tv.setVisibility(View.VISIBLE);
                                profession_tv1.setVisibility(View.GONE);
                            } else {
                                profession_tv1.setVisibility(View.VISIBLE);
                                professionTv.setVisibility(View.GONE);
                                profession_layout.setVisibility(View.GONE);
                                real_iv.setVisibility(View.GONE);
                                real_tv.setVisibility(View.GONE);
                            }
                            onlineTv.setText(otherUserInfo.getData().getStatus() + "");
                            // The address appears only when the place and the stored City
                            // preference are both non-blank and the place contains the city as a
                            // substring. For example, place "Hangzhou Xihu" with City "Hangzhou"
                            // is shown, and with City "Ningbo" it is hidden.
                            if (CommonUtils.isBlankString(otherUserInfo.getData().getPlace())||
                                    CommonUtils.isBlankString(CommonUtils.getStringPref(AppContext.applicationContext, "City"))||
                                    !otherUserInfo.getData().getPlace().contains(CommonUtils.getStringPref(AppContext.applicationContext, "City"))){
                                addressTv.setVisibility(View.GONE);
                            }else {
                                addressTv.setText(otherUserInfo.getData().getPlace() + "");
                            }
                            // A non-empty group list hides circle_layout and fills circleAdapter.
                            // With no groups, the layout is hidden only if the room list is empty
                            // too. roomAdapter receives the room list in both cases.
                            if (otherUserInfo.getData().getGroup_list().size() > 0) {
                                circle_layout.setVisibility(View.GONE);
                                circleAdapter.setGroupList(otherUserInfo.getData().getGroup_list());
                            } else if (otherUserInfo.getData().getRoom_list().size()==0){
                                circle_layout.setVisibility(View.GONE);
                            }
                            roomAdapter.setRoomList(otherUserInfo.getData().getRoom_list());
                            //礼物
                            if (otherUserInfo.getData().getGift_list().size() > 0) {
                                // A non-empty gift list shows the section and fills the adapter,
                                // and an empty one hides both the list and the section. The total
                                // count below is written either way.
                                gift_layout.setVisibility(View.VISIBLE);
                                giftAdapter.setGiftList(otherUserInfo.getData().getGift_list());
                            } else {
                                gitfRv.setVisibility(View.GONE);
                                gift_layout.setVisibility(View.GONE);
                            }
                            giftNumTv.setText("总数:" + otherUserInfo.getData().getGift_count());
                            //聊天技能
                            if (otherUserInfo.getData().getSkill_list().size() > 0) {
                                // A non-empty skill list fills the level adapter and also hides
                                // the bottom chat bar. An empty list hides the skill section
                                // instead.
                                levelAdapter.setSkillList(otherUserInfo.getData().getSkill_list());
                                userinfoBottomLayout.setVisibility(View.GONE);
                            }else {
                                Level_layout.setVisibility(View.GONE);
                            }
                            //视频功能
                            if (otherUserInfo.getData().getVod().size() > 0) {
                                // Videos go to the adapter only when present; otherwise the video
                                // section is hidden.
                                videoAdapter.setVideos(otherUserInfo.getData().getVod());
                            }else {
                                video_layout.setVisibility(View.GONE);
                            }
                            // Only is_follow 1 shows the unfollow label. Both 0 and the blacklist
                            // value 2 show the follow label.
                            if (otherUserInfo.getData().getIs_follow() == 1) {
                                offerTv.setText("取消关注");
                            } else {
                                offerTv.setText("+ 关注");
                            }
                            if (otherUserInfo.getData().getInterestTag().size() > 0){
                                tagAdapter.setTags(otherUserInfo.getData().getInterestTag());
                            }else {
                                // An empty interest-tag list hides the whole tag section.
                                tag_layout.setVisibility(View.GONE);
                            }
                        } else {
                            // A server-side failure only shows its message, and any earlier
                            // otherUserInfo stays in place.
                            UIhelper.ToastMessage(result.getMsg());
                        }
                    }

                    // The start and error overrides only delegate to the base callback.
                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Moves the banner forward one page, for example from item 2 to item 3, and reposts itself
     * after 3000 ms only while autoScrollHandler is non-null.
     */
    class AutoScrollTask implements Runnable {

        @Override
        public void run() {
            int current = recycler.getCurrentItem();
            recycler.setCurrentItem(current + 1);
            if (autoScrollHandler != null) {
                autoScrollHandler.postDelayed(this, 3000);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and returns true so the default handling is skipped. Other
        // keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getIntent().hasExtra("mic");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every branch except the back arrow first reads the is_pay preference, defaulting to 0. A
     * value of 0 shows WalkPopWindow, whose choice 2 opens Login_Pay_Activity. The real action
     * runs only for other values.
     */
    @OnClick({R.id.activity_title_include_left_iv,
            R.id.activity_title_include_right_iv,
            R.id.offer_tv,
            R.id.online_image,
            R.id.userinfo_bottom_layout
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                getIntent().hasExtra("mic");
                finish();
                break;
            case R.id.activity_title_include_right_iv:
                if (CommonUtils.getIntPref(AppContext.applicationContext, "is_pay", 0) == 0){
                    new WalkPopWindow(this,user_info_layout).setListener(new WalkPopWindow.OnSelectListener() {
                        @Override
                        public void onSelect(int choice) {
                            if (choice == 2){
                                startActivity(new Intent(UserInfoActivity.this,Login_Pay_Activity.class));
                            }
                        }
                    });
                }else {
                    // otherUserInfo stays null until the first successful profile response
                    // arrives, so the menu needs it for the follow state.
                    if (otherUserInfo == null) {
                        return;
                    }
                    // The current is_follow value is passed to the menu, and the chosen item comes
                    // back through onAction.
                    new UserActionPopupWindow(this, user_info_layout, otherUserInfo.getData().getIs_follow()).setListener(this);
                }
                break;
            case R.id.offer_tv:
                if (CommonUtils.getIntPref(AppContext.applicationContext, "is_pay", 0) == 0){
                    new WalkPopWindow(this,user_info_layout).setListener(new WalkPopWindow.OnSelectListener() {
                        @Override
                        public void onSelect(int choice) {
                            if (choice == 2){
                                startActivity(new Intent(UserInfoActivity.this,Login_Pay_Activity.class));
                            }
                        }
                    });
                }else {
                    // Without a loaded profile the follow state is unknown, so the tap is ignored.
                    if (otherUserInfo == null) {
                        return;
                    }
                    // is_follow 1 sends an unfollow; 0 and 2 both send a follow request.
                    if (otherUserInfo.getData().getIs_follow() == 1) {
                        cancelFollow(userId + "");
                    } else {
                        follow(userId + "");
                    }
                }
                break;
            case R.id.online_image:
                if (CommonUtils.getIntPref(AppContext.applicationContext, "is_pay", 0) == 0){
                    new WalkPopWindow(this,user_info_layout).setListener(new WalkPopWindow.OnSelectListener() {
                        @Override
                        public void onSelect(int choice) {
                            if (choice == 2){
                                startActivity(new Intent(UserInfoActivity.this,Login_Pay_Activity.class));
                            }
                        }
                    });
                }else {
                    // The avatar opens the CP list for the viewed user.
                    startActivity(new Intent(this, Cp_ListActivity.class).putExtra("id", userId));
                }
                break;
            case R.id.userinfo_bottom_layout:
                if (CommonUtils.getIntPref(AppContext.applicationContext, "is_pay", 0) == 0){
                    new WalkPopWindow(this,user_info_layout).setListener(new WalkPopWindow.OnSelectListener() {
                        @Override
                        public void onSelect(int choice) {
                            if (choice == 2){
                                startActivity(new Intent(UserInfoActivity.this,Login_Pay_Activity.class));
                            }
                        }
                    });
                }else {
                    // The chat bar needs the viewer's own profile to have arrived.
                    if (selfUserInfo == null) {
                        return;
                    }
                    // A viewer with sex 2 and is_real other than 1 gets the review popup instead
                    // of a chat. Any option chosen in it opens TwoTrueActivity.
                    if (selfUserInfo.getData().getSex() == 2 && selfUserInfo.getData().getIs_real() != 1) {
                        new ReviewPopupWindow(this, user_info_layout,selfUserInfo.getData().getIs_real()).setListener(new ReviewPopupWindow.OnReviewListener() {
                            @Override
                            public void onOption(int option) {
                                startActivity(new Intent(UserInfoActivity.this, TwoTrueActivity.class));
                            }
                        });
                        return;
                    }
                    if (otherUserInfo == null) {
                        return;
                    }
                    // 如果自己为男性，对方为女性，此时判断自己是否能够主动发起会话
                    if (otherUserInfo.getData().getSex() != -1 && otherUserInfo.getData().getSex() == 2 && selfUserInfo.getData().getSex() == 1) {
                        // For a male viewer and a female target, the firstName preference is
                        // checked for userId with a plain substring test. If the preference is
                        // null or lacks the id, requestStrangeChat decides whether a paid first
                        // message is needed; otherwise the chat opens directly.
                        String firstName = CommonUtils.getStringPref(AppContext.applicationContext, "firstName");
                        if (firstName == null || !firstName.contains(userId)) {
                            // 调取接口弹出相关信息
                            requestStrangeChat("yes");
                        } else {
                            RongIM.getInstance().startConversation(UserInfoActivity.this, Conversation.ConversationType.PRIVATE, userId, otherUserInfo.getData().getNick_name());
                        }
                    } else {
                        RongIM.getInstance().startConversation(UserInfoActivity.this, Conversation.ConversationType.PRIVATE, userId, otherUserInfo.getData().getNick_name());
                    }
                }
                break;
        }
    }

    /**
     * Sends no parameters. The parsed result is stored even when its success flag is false, so
     * selfUserInfo becomes non-null once any response body parses.
     */
    private void loadSelfUserInfo() {
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        ((PostRequest) com.lzy.okgo.OkGo.post(URLs.GETUSER_INFO).params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<UserInfo>>() {
                        }.getType();
                        selfUserInfo = GsonHelper.gson.fromJson(response.body(), type);
                        //绑定bean
                        if (selfUserInfo != null) {
                            selfUserInfo.isSuccess();
                        }
                    }

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Fetches the viewer's coin balance. A failed response shows its message; on success the total
     * reaches balanceView only if that popup exists.
     */
    private void loadBalance() {
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        ((PostRequest) com.lzy.okgo.OkGo.post(URLs.BALANCE).params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<BalanceBean>>() {
                        }.getType();
                        balanceInfo = GsonHelper.gson.fromJson(response.body(), type);
                        if (balanceInfo.isSuccess()) {
                            if (balanceView != null) {
                                balanceView.setPrice(balanceInfo.getData().getTotal());
                            }
                        } else {
                            UIhelper.ToastMessage(balanceInfo.getMsg());
                        }
                    }

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }


    /**
     * Asks STRANGE whether the viewer may start a chat with userId. Any non-blank select adds
     * select=yes, and a blank or null one leaves the parameter out.
     */
    private void requestStrangeChat(String select) {
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        params.put("id", userId, new boolean[0]);
        if (!CommonUtils.isBlankString(select)) {
            params.put("select", "yes", new boolean[0]);
        }
        ((PostRequest) com.lzy.okgo.OkGo.post(URLs.STRANGE).params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<XinDongBean>>() {
                        }.getType();
                        strangeInfo = GsonHelper.gson.fromJson(response.body(), type);
                        // Code 401 reports the daily chat limit for the level in the response.
                        // Code 1 either opens the chat or, when is_first is 1, offers to pay the
                        // returned price. Any other code shows the server message.
                        if (strangeInfo.getCode() == 401) {
                            Toast.makeText(UserInfoActivity.this, "V" + strangeInfo.getData().getLevel() + "以下用户今日聊天已达上限", Toast.LENGTH_SHORT).show();
                        } else if (strangeInfo.getCode() == 1) {
                            if (strangeInfo.getData() != null && strangeInfo.getData().getIs_first() == 1) {
                                new CoinPayPopupWindow(UserInfoActivity.this, user_info_layout, strangeInfo.getData().getPrice(),1).setListener(new CoinPayPopupWindow.OnStartChatListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Coin and price are parsed as doubles, and coin must be
                                        // strictly greater. For example, coin 10 with price 10
                                        // leads to the recharge prompt, while coin 11 with price
                                        // 10 leads to sendRedPacket. A non-numeric string throws
                                        // NumberFormatException.
                                        if (Double.valueOf(strangeInfo.getData().getCoin()) > Double.valueOf(strangeInfo.getData().getPrice())) {
                                            sendRedPacket(userId);
                                            // 开启对话并发送红包信息
                                        } else {
                                            new TextConfirmPopWindow(UserInfoActivity.this, user_info_layout, "当前心币不足，请及时充值").setConfirmListener(new TextConfirmPopWindow.ConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    startActivity(new Intent(UserInfoActivity.this, HeartBRechargeActivity.class));
                                                }
                                            });
                                        }
                                    }
                                });
                            } else {
                                RongIM.getInstance().startConversation(UserInfoActivity.this, Conversation.ConversationType.PRIVATE, userId, otherUserInfo.getData().getNick_name());
                            }
                        } else {
                            Toast.makeText(UserInfoActivity.this, "" + strangeInfo.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Posts the target id to BECKONING. On success it sends a red-packet message with state 1,
     * online 1 and the accept id, then a text message, both to userId's private conversation, and
     * only then opens that conversation. A failed response only shows its message.
     */
    private void sendRedPacket(String id) {
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        params.put("id", id, new boolean[0]);
        ((PostRequest) com.lzy.okgo.OkGo.post(URLs.BECKONING).params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            RedPackedMessage redPackedMessage = new RedPackedMessage();
                            redPackedMessage.setState(1);
                            redPackedMessage.setOnline(1);
                            redPackedMessage.setAccept_id(userId);
                            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, userId,redPackedMessage,"红包消息",null,null);
                            TextMessage textMessage  = TextMessage.obtain("我送了一个心动红包给你！快来聊天领取吧！");
                            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, userId,textMessage,"红包消息",null,null);
                            RongIM.getInstance().startConversation(UserInfoActivity.this, Conversation.ConversationType.PRIVATE, userId, otherUserInfo.getData().getNick_name());
                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Set in initData and given the gift list on each profile load that has gifts.
     */
    UserSetting_Gift_Adapter giftAdapter;

    /**
     * Weibo share outcomes are not acted on; the three callbacks are empty.
     */
    @Override
    public void onWbShareSuccess() {

    }

    @Override
    public void onWbShareCancel() {

    }

    @Override
    public void onWbShareFail() {

    }

    //关注
    private void follow(String id) {
        // A loading dialog is shown from onStart until success or error. The server message is
        // shown either way. On success is_follow becomes 1 and the button shows unfollow, without
        // a reload.
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        params.put("id", id, new boolean[0]);
        ((PostRequest) com.lzy.okgo.OkGo.post(URLs.FOLLOW).params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(bean.getMsg());
                        if (bean.isSuccess()) {
                            otherUserInfo.getData().setIs_follow(1);
                            offerTv.setText("取消关注");
                        }
                    }

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(UserInfoActivity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    //取消关注
    private void cancelFollow(String id) {
        // Works like follow, except that a successful response sets is_follow to 0 and the button
        // back to follow.
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        params.put("id", id, new boolean[0]);
        ((PostRequest) com.lzy.okgo.OkGo.post(URLs.CANCEL_FOLLOW).params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(bean.getMsg());
                        if (bean.isSuccess()) {
                            otherUserInfo.getData().setIs_follow(0);
                            offerTv.setText("+ 关注");
                        }
                    }

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(UserInfoActivity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    @Override
    public void onAction(int action) {
        switch (action) {
            case 1:
                new SharePopupWindow(this, user_info_layout).setListener(this);
                break;
            case 2:
                startActivity(new Intent(this, Report_Activity.class).putExtra("user_id", userId));
                break;
            case 3:
                if (otherUserInfo.getData().getIs_follow() == 2) {
                    removeFromBlacklist(userId);
                } else {
                    addToBlacklist(userId);
                }
                break;
        }
    }

    /**
     * On success sets is_follow to 2 and resets the button to follow, so the next menu choice 3
     * removes the block.
     */
    private void addToBlacklist(String id) {
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        params.put("id", id, new boolean[0]);
        ((PostRequest) com.lzy.okgo.OkGo.post(URLs.PULLLACK).params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(bean.getMsg());
                        if (bean.isSuccess()) {
                            otherUserInfo.getData().setIs_follow(2);
                            offerTv.setText("+ 关注");
                        }
                    }

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(UserInfoActivity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }


    /**
     * On success resets is_follow to 0. The button already reads follow from addToBlacklist, so it
     * is left unchanged.
     */
    private void removeFromBlacklist(String id) {
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        params.put("id", id, new boolean[0]);
        ((PostRequest) com.lzy.okgo.OkGo.post(URLs.REMOVEPULLLACK).params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(bean.getMsg());
                        if (bean.isSuccess()) {
                            otherUserInfo.getData().setIs_follow(0);
                        }
                    }

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(UserInfoActivity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    @Override
    public void onTargetSelected(int platform) {
        switch (platform) {
            case 0:
                shareToPlatform(Wechat.NAME);
                break;
            case 1:
                shareToPlatform(WechatMoments.NAME);
                break;
            case 2:
                shareToPlatform(QQ.NAME);
                break;
            case 3:
                shareToPlatform(QZone.NAME);
                break;
            case 4:
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                ImageObject imageObject = new ImageObject();
                imageObject.setImageObject(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon));
                weiboMessage.mediaObject = imageObject;
                TextObject textObj = new TextObject();
                textObj.text = "我在某人发现了个有趣的"+(otherUserInfo.getData().getSex()==1?"小哥哥":"小姐姐")+"#" + "http://www.sharepage.example/";
                weiboMessage.textObject = textObj;
                if (weiboShareHandler == null) {
                    weiboShareHandler = new WbShareHandler(this);
                    weiboShareHandler.registerApp();
                }
                weiboShareHandler.shareMessage(weiboMessage, false);
                break;
        }
    }

    /**
     * WeChat targets share a web page with title, text, icon and link, while QQ and QZone set a
     * title link instead. Other platform names reach share with empty parameters. The listener is
     * attached before share so the success, failure and cancel toasts come from this activity.
     */
    private void shareToPlatform(String platformName) {
        Platform.ShareParams sp = new Platform.ShareParams();
        if (platformName.equals(Wechat.NAME) || platformName.equals(WechatMoments.NAME)) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle("我在某人发现了个有趣的"+(otherUserInfo.getData().getSex()==1?"小哥哥":"小姐姐"));
            sp.setText("某人");
            sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon));
            sp.setUrl("http://www.sharepage.example/");
        } else if (platformName.equals(QQ.NAME) || platformName.equals(QZone.NAME)) {
            sp.setTitle("我在某人发现了个有趣的"+(otherUserInfo.getData().getSex()==1?"小哥哥":"小姐姐"));
            sp.setTitleUrl("http://www.sharepage.example/");//点击后的跳转页面
            sp.setText("某人");
            sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon));
        }
        //分享之前先对该平台添加回调函数
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.e("Wechat分享", "onError:" + throwable.toString());
                CommonUtils.showToast(UserInfoActivity.this,"分享失败");
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap hashMap) {
                Log.e("Wechat分享", "onComplete");
                CommonUtils.showToast(UserInfoActivity.this,"分享成功");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                CommonUtils.showToast(UserInfoActivity.this,"取消分享");
                Log.e("Wechat分享", "onCancel");
            }
        });
        platform.share(sp);
    }

    @Override
    public boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context
                .ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                return true;
            }
        }
        return false;
    }
}
