/*
 * Fills a user's own profile screen and routes its menu entries to other activities. Each time the
 * screen resumes it posts three OkGo requests, for the profile, the member level and the service
 * list. Gson parses each reply into a field, and the profile reply fills the header views and a
 * few shared preferences. Clicks bound by Butter Knife reach onViewClicked, which waits until a
 * profile reply exists and, for most entries, checks the "is_pay" preference before opening
 * another activity. A share target chosen by index goes to ShareSDK for WeChat and QQ, or straight
 * to the Weibo share handler set up in initAllMembersView.
 */
package com.tm.someone.view.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tm.someone.R;
import com.tm.someone.bean.activity.ServerBeam;
import com.tm.someone.bean.login.UserInfo;
import com.tm.someone.bean.usercenter.MemberLeave_Bean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.base.BaseListBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.home.HeartBRechargeActivity;
import com.tm.someone.view.activity.home.WebViewActivity;
import com.tm.someone.view.activity.login.Login_Pay_Activity;
import com.tm.someone.view.activity.msg.Contacts_Activity;
import com.tm.someone.view.activity.user.HasPutaway_Activity;
import com.tm.someone.view.activity.user.Invite_Activity;
import com.tm.someone.view.activity.user.StoreActivitty;
import com.tm.someone.view.activity.user.UserSetting_activity;
import com.tm.someone.view.activity.user.User_Setting_Activity;
import com.tm.someone.view.activity.user.VIPActivity;
import com.tm.someone.view.activity.user.Wallet_Activity;
import com.tm.someone.view.popwindows.SharePopupWindow;
import com.tm.someone.view.popwindows.ServerPopWindow;
import com.tm.someone.view.popwindows.WalkPopWindow;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Implements WbShareCallback to receive Weibo share outcomes, and
 * SharePopupWindow.OnShareTargetListener to receive the chosen share target as an index.
 */
public class Fragment_Mine extends BaseFragment implements WbShareCallback,SharePopupWindow.OnShareTargetListener {


    @BindView(R.id.u_head_image)
    RoundImageView uHeadImage;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_num_tv)
    TextView userNumTv;
    @BindView(R.id.sex_iv)
    TextView sex_iv;
    @BindView(R.id.member_tv)//我的会员
            TextView memberTv;
    @BindView(R.id.invite_tv)//邀请朋友
            TextView inviteTv;
    @BindView(R.id.store_tv)//我的收藏
            TextView store_tv;
    @BindView(R.id.qualification_tv)//自己的资料卡
            TextView qualificationTv;
    @BindView(R.id.wallet_tv)//我的钱包
            TextView walletTv;

    @BindView(R.id.u_set_iv)
    ImageView uSetIv;
    @BindView(R.id.u_set_layout)
    RelativeLayout uSetLayout;
    @BindView(R.id.u_share_iv)
    ImageView uShareIv;
    @BindView(R.id.u_share_layout)
    RelativeLayout uShareLayout;
    @BindView(R.id.u_help_iv)//帮助
            ImageView uHelpIv;
    @BindView(R.id.u_help_layout)
    RelativeLayout uHelpLayout;
    @BindView(R.id.u_center_layout)
    LinearLayout u_center_layout;
    /**
     * Holds the last parsed profile reply as a whole envelope, so it stays null until a reply
     * parses, and a reply whose isSuccess is false still replaces it with getData possibly null;
     * onViewClicked ignores every click while it is null.
     */
    BaseBean<UserInfo> userInfo;
    /**
     * Set in onAttach and used as the context for every intent, popup, toast and Glide load, so
     * those calls need the fragment to be attached.
     */
    Activity activity;
    /**
     * Created and registered in initAllMembersView; only onTargetSelected case 4 uses it.
     */
    private WbShareHandler shareHandler;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        activity=(Activity) context;
    }

    /**
     * Puts type under the key "from" in the arguments bundle, which Android keeps when the
     * fragment is recreated.
     */
    public static Fragment_Mine newInstance(String type) {
       Fragment_Mine fragment = new Fragment_Mine();
        Bundle args = new Bundle();
        args.putString("from", type);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Builds the Weibo auth info from an app key, a redirect URL and a comma-separated
        // permission scope.
        AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // Installs the Weibo SDK before the share handler is created and registered, so the
        // handler is ready when onTargetSelected case 4 runs.
        WbSdk.install(activity,authInfo);
        shareHandler = new WbShareHandler(getActivity());
        shareHandler.registerApp();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine;
    }
    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
        loadMemberLevel();
        loadServices();
    }
    /**
     * Does the same reload as onResume except the service list, which only the help popup reads.
     */
    public void refresh() {
        loadUserInfo();
        loadMemberLevel();
    }
    @OnClick({R.id.u_head_image, R.id.u_set_layout,R.id.store_tv,  R.id.u_share_layout,R.id.wallet_tv,R.id.qualification_tv,R.id.invite_tv, R.id.user_sxieyi_tv, R.id.member_tv, R.id.huiyuan_iv, R.id.user_xieyi_tv, R.id.u_help_layout})
    public void onViewClicked(View view) {
        // Every listed entry, including the two agreement pages, does nothing until loadUserInfo
        // has stored a parsed reply.
        if(null==userInfo){
            return;
        }
        switch (view.getId()) {
            case R.id.u_head_image://查看用户信息  头像
                // The preference is read with default 0, so a missing "is_pay" key is treated as
                // not paid; that case builds a WalkPopWindow anchored on u_center_layout instead
                // of opening the screen, and the same check repeats in most cases below.
                if(CommonUtils.getIntPref(AppContext.applicationContext,"is_pay",0)==0){
                    // Only the selection listener is set here: position 2 opens Login_Pay_Activity
                    // and every other position does nothing.
                    WalkPopWindow window = new WalkPopWindow(activity,u_center_layout);
                    window.setListener(new WalkPopWindow.OnSelectListener() {
                        @Override
                        public void onSelect(int position) {
                            switch (position) {
                                case 2:
                                    startActivity(new Intent(activity, Login_Pay_Activity.class));
                                    break;
                            }
                        }
                    });
                }else {
                    startActivity(new Intent(activity, UserSetting_activity.class));
                }
                break;
            case R.id.u_set_layout://用户设置
                if(CommonUtils.getIntPref(AppContext.applicationContext,"is_pay",0)==0){
                    WalkPopWindow window = new WalkPopWindow(activity,u_center_layout);
                    window.setListener(new WalkPopWindow.OnSelectListener() {
                        @Override
                        public void onSelect(int position) {
                            switch (position) {
                                case 2:
                                    startActivity(new Intent(activity, Login_Pay_Activity.class));
                                    break;
                            }
                        }
                    });
                }else {
                    // getData is checked because userInfo can hold a failed reply; passing it with
                    // putExtra needs UserInfo to be Serializable or Parcelable.
                    if ( userInfo.getData() != null) {
                        activity.startActivity(new Intent(activity, User_Setting_Activity.class).putExtra("bean", userInfo.getData()));
                    }
                }
                break;
            case R.id.u_share_layout:// 邀请好友
                if(CommonUtils.getIntPref(AppContext.applicationContext,"is_pay",0)==0){
                    WalkPopWindow window = new WalkPopWindow(activity,u_center_layout);
                    window.setListener(new WalkPopWindow.OnSelectListener() {
                        @Override
                        public void onSelect(int position) {
                            switch (position) {
                                case 2:
                                    startActivity(new Intent(activity, Login_Pay_Activity.class));
                                    break;
                            }
                        }
                    });
                }else{
                    activity.startActivity(new Intent(activity,Contacts_Activity.class));
                }
                break;
            case R.id.wallet_tv:// 我的钱包
                if(CommonUtils.getIntPref(AppContext.applicationContext,"is_pay",0)==0){
                    WalkPopWindow window = new WalkPopWindow(activity,u_center_layout);
                    window.setListener(new WalkPopWindow.OnSelectListener() {
                        @Override
                        public void onSelect(int position) {
                            switch (position) {
                                case 2:
                                    startActivity(new Intent(activity, Login_Pay_Activity.class));
                                    break;
                            }
                        }
                    });
                }else
                if (userInfo.getData() != null) {
                    if (userInfo.getData().getID() != null) {
                        // The ID is turned into a String by concatenation, for example 57 becomes
                        // "57" under the extra "id".
                        startActivity(new Intent(activity, Wallet_Activity.class).putExtra("id",userInfo.getData().getID()+""));
                    }
                }
                break;
            case R.id.qualification_tv://我的视频
                if(CommonUtils.getIntPref(AppContext.applicationContext,"is_pay",0)==0){
                    WalkPopWindow window = new WalkPopWindow(activity,u_center_layout);
                    window.setListener(new WalkPopWindow.OnSelectListener() {
                        @Override
                        public void onSelect(int position) {
                            switch (position) {
                                case 2:
                                    startActivity(new Intent(activity, Login_Pay_Activity.class));
                                    break;
                            }
                        }
                    });
                }else
                activity.startActivity(new Intent(activity,HasPutaway_Activity.class));
                break;
            case R.id.invite_tv://邀请朋友
                if(CommonUtils.getIntPref(AppContext.applicationContext,"is_pay",0)==0){
                    WalkPopWindow window = new WalkPopWindow(activity,u_center_layout);
                    window.setListener(new WalkPopWindow.OnSelectListener() {
                        @Override
                        public void onSelect(int position) {
                            switch (position) {
                                case 2:
                                    startActivity(new Intent(activity, Login_Pay_Activity.class));
                                    break;
                            }
                        }
                    });
                }else
                startActivity(new Intent(activity, Invite_Activity.class));
                break;
            // Favourites skip the "is_pay" check and open for any loaded user.
            case R.id.store_tv://我的收藏
                startActivity(new Intent(activity, StoreActivitty.class));
                break;
            // Both agreement pages are local asset files shown through WebViewActivity's "url"
            // extra, with no "is_pay" check.
            case R.id.user_xieyi_tv:// 用户协议
                startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", "file:///android_asset/user_protocol.html"));
                break;
            case R.id.user_sxieyi_tv://隐私协议
                startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", "file:///android_asset/privacy.html"));
                break;
            case R.id.member_tv://会员充值
                if(CommonUtils.getIntPref(AppContext.applicationContext,"is_pay",0)==0){
                    WalkPopWindow window = new WalkPopWindow(activity,u_center_layout);
                    window.setListener(new WalkPopWindow.OnSelectListener() {
                        @Override
                        public void onSelect(int position) {
                            switch (position) {
                                case 2:
                                    startActivity(new Intent(activity, Login_Pay_Activity.class));
                                    break;
                            }
                        }
                    });
                }else
                startActivity(new Intent(activity, HeartBRechargeActivity.class));
                break;
            case R.id.huiyuan_iv://会员
                if(CommonUtils.getIntPref(AppContext.applicationContext,"is_pay",0)==0){
                    WalkPopWindow window = new WalkPopWindow(activity,u_center_layout);
                    window.setListener(new WalkPopWindow.OnSelectListener() {
                        @Override
                        public void onSelect(int position) {
                            switch (position) {
                                case 2:
                                    startActivity(new Intent(activity, Login_Pay_Activity.class));
                                    break;
                            }
                        }
                    });
                }else
                startActivity(new Intent(activity, VIPActivity.class));
                break;
            case R.id.u_help_layout://客服帮助
                try {
                    // The popup is built only when the service reply parsed and has at least one
                    // row; any exception while building it is caught and the click ends quietly.
                    if(services!=null)
                    if(services.getRows()!=null)
                        if(services.getRows().size()>0)
                            new ServerPopWindow(activity,u_center_layout,services.getRows());

                } catch (Exception e) {

                }
                break;
            default:
                break;
        }
    }


    /**
     * Posts with no parameters and parses the reply twice: once as a raw BaseBean to read the
     * success flag, then with the MemberLeave_Bean type.
     */
    private void loadMemberLevel() {
        HttpParams p = new HttpParams();
        PostRequest post = OkGo.<String>post(URLs.USER_LEVEL).params(p);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> o) {
                // The untyped parse reads isSuccess without knowing the shape of data; the typed
                // parse below runs only for a successful reply.
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean jsonObject = GsonHelper.gson.fromJson(o.body(), type);
                if (jsonObject != null) {
                    if (jsonObject.isSuccess()) {
                        Type dataType = new TypeToken<BaseBean<MemberLeave_Bean>>() {
                        }.getType();
                        memberLevel = GsonHelper.gson.fromJson(o.body(), dataType);
                        // Saves the level as text under "level", for example level 2 becomes "2".
                        if(memberLevel.isSuccess()){
                            CommonUtils.putStringPref(AppContext.applicationContext,"level",
                                    memberLevel.getData().getLevel()+"");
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
     * Only loadMemberLevel writes this field, after a reply whose envelope reports success.
     */
    BaseBean<MemberLeave_Bean> memberLevel;

    /**
     * Read by the help entry in onViewClicked; it stays null until the first successful reply, and
     * refresh does not reload it.
     */
    BaseListBean<ServerBeam> services;
    private void loadServices() {
        HttpParams p = new HttpParams();
        PostRequest post = OkGo.<String>post(URLs.GET_SERVICE).params(p);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> o) {
                // Same two-step parse as loadMemberLevel, first untyped for the success flag, then
                // typed as a list of ServerBeam rows.
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean jsonObject = GsonHelper.gson.fromJson(o.body(), type);
                if (jsonObject != null) {
                    if (jsonObject.isSuccess()) {
                        Type dataType = new TypeToken<BaseListBean<ServerBeam>>() {
                        }.getType();
                        services = GsonHelper.gson.fromJson(o.body(), dataType);
                        services.isSuccess();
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
     * Unlike the other loaders this parses the reply once, straight into the typed
     * BaseBean<UserInfo>, and writes the views only for a successful reply with data.
     */
    private void loadUserInfo() {
        HttpParams p = new HttpParams();
        PostRequest post = OkGo.<String>post(URLs.GETUSER_INFO).params(p);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> o) {
                // An answer that comes after the screen has gone has no views left to fill.
                if (!isAdded()) {
                    return;
                }
                Type type = new TypeToken<BaseBean<UserInfo>>() {
                }.getType();
                // The field is replaced before any success check, so a failed but parseable reply
                // still unlocks onViewClicked.
                userInfo = GsonHelper.gson.fromJson(o.body(), type);
                if (userInfo != null) {
                    if (userInfo.isSuccess() && userInfo.getData() != null) {
                        // Glide loads the header image URL into the round image view
                        // asynchronously, tied to the host activity.
                        Glide.with(activity)
                                .load(userInfo.getData().getHeader_img())
                                .into(uHeadImage);
                        userNameTv.setText(userInfo.getData().getNick_name() + "");
                        // Concatenation turns any uuid into text, for example 1024 shows as "ID:
                        // 1024".
                        userNumTv.setText("ID: " + userInfo.getData().getUuid() + "");
                        // Stores the same uuid string under "uid" in shared preferences.
                        CommonUtils.putStringPref(AppContext.applicationContext,"uid",userInfo.getData().getUuid() + "");
                        // This view shows the age as its text and the sex as an icon at its right.
                        sex_iv.setText(userInfo.getData().getAge()+"");
                        // A sex value of 1 picks the man_ icon; any other value, 0 included, picks
                        // gar_.
                        if(userInfo.getData().getSex()==1){
                            Drawable drawable= getResources().getDrawable(R.mipmap.man_);
                            // setCompoundDrawables draws with the drawable's own bounds, so
                            // without setBounds the icon would have empty bounds and not show; the
                            // width is intrinsic and the height is the minimum height.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                            sex_iv.setCompoundDrawables(null, null, drawable, null);
                        }else {
                            Drawable drawable= getResources().getDrawable(R.mipmap.gar_);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                            sex_iv.setCompoundDrawables(null, null, drawable, null);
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


    //分享到平台
    private void shareToPlatform(String type) {
        // WeChat and Moments get a webpage share with title, text, app icon and page URL; QQ and
        // QZone get title, title link, text and icon with no share type; any other name leaves the
        // params empty.
        final Platform.ShareParams shareParams = new Platform.ShareParams();
        if (type.equals(Wechat.NAME) || type.equals(WechatMoments.NAME)) {
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareParams.setTitle("这里集合线上视频聊天交友，小游戏，主题聊天室，以及各种丰富的线上线下主题互动活动等元素的社交软件，快来下载试试吧");
            shareParams.setText("某人");
            shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon));
            shareParams.setUrl("http://www.share-app.example/");
        } else if (type.equals(QQ.NAME)||type.equals(QZone.NAME)) {
            shareParams.setTitle("这里集合线上视频聊天交友，小游戏，主题聊天室，以及各种丰富的线上线下主题互动活动等元素的社交软件，快来下载试试吧");
            shareParams.setTitleUrl("http://www.share-app.example/"); // 标题的超链接
            shareParams.setText("某人");
            shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon));
        }
        // ShareSDK looks the platform up by its NAME constant, and the listener is set before
        // share so each outcome reaches a toast and a log line.
        final Platform mPlatform = ShareSDK.getPlatform(type);
        mPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.e("Wechat分享", "onComplete");
                CommonUtils.showToast(activity, "分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.e("Wechat分享", "onError:" + throwable.toString());
                CommonUtils.showToast(activity, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                CommonUtils.showToast(activity, "取消分享");
                Log.e("Wechat分享", "onCancel");
            }
        });
        // The share runs asynchronously; its result comes back only through the listener above.
        mPlatform.share(shareParams);

    }

    @Override
    public void onTargetSelected(int type) {
        switch (type) {
            case 0://微信好友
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
                // Weibo skips ShareSDK and goes through the handler from initAllMembersView,
                // sending the app icon as image and the promotional text with its link after a
                // '#'.
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
                ImageObject imageObject = new ImageObject();
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);

                imageObject.setImageObject(bitmap);
                weiboMessage.mediaObject = imageObject;
                TextObject textObject = new TextObject();
                textObject.text = "这里集合线上视频聊天交友，小游戏，主题聊天室，以及各种丰富的线上线下主题互动活动等元素的社交软件，快来下载试试吧#http://www.share-app.example/";
                weiboMessage.textObject = textObject;
                shareHandler.shareMessage(weiboMessage,false);
                break;
        }
    }

    /**
     * Weibo reports success, cancel and failure through these three WbShareCallback methods, and
     * none of them changes the screen.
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
}
