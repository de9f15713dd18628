/*
 * Receives WeChat SDK callbacks through AppContext.mWxApi and finishes after each response. A
 * successful auth response (type 1) starts a two-step web exchange: the login code is traded for
 * an access token and openid, and those are then used to fetch the user profile. The profile is
 * posted on the EventBus as a MessageEvent, and the "bind" preference is cleared. For other
 * response types, a toast is shown for known share results. Both requests are asynchronous, so
 * their callbacks can run after finish() has been called.
 */
package com.tm.someone.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tm.someone.bean.login.MessageEvent;
import com.tm.someone.bean.login.WXErrCode;
import com.tm.someone.bean.login.WXResult;
import com.tm.someone.bean.login.WXUserInfo;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String APP_SECRET = "YOUR_WX_APP_SECRET";
    private static String APP_ID = "YOUR_WX_APP_ID";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent dispatches the launching intent to onReq or onResp on this activity.
        AppContext.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only failed auth responses are skipped. For example, type 1 with errCode -2 goes
        // straight to finish() with no message. Non-auth responses are handled whatever their
        // error code.
        if (baseResp.getType()!=1 || baseResp.errCode == 0){
            // type 1 is an auth response carrying the login code
            if (baseResp.getType()==1){
                fetchAccessToken(((SendAuth.Resp)baseResp).code);
            }else {
                String content = "";

                // errCode -2, -3 and 0 each map to a message. Any other code leaves content empty,
                // and no toast is shown.
                switch (baseResp.errCode) {

                    case -2:
                        content = "取消分享";
                        break;
                    case -3:
                        content = "分享失败";
                        break;
                    case 0:
                        content = "分享成功";
                        break;
                    default:
                        break;
                }
                if (!CommonUtils.isBlankString(content)) {
                    Toast.makeText(WXEntryActivity.this, content, Toast.LENGTH_LONG).show();
                }
            }

        }
        // The activity finishes on every path, even before the token request started by
        // fetchAccessToken has returned.
        finish();
    }

    private void fetchAccessToken(String code){
        // The app id, secret and login code go in the query string of a POST to the WeChat OAuth
        // token endpoint, using the authorization_code grant.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="+APP_ID+"&secret="+APP_SECRET+"&code="+code+"&grant_type=authorization_code";
        OkGo.<String>post(url).execute(new StringCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                // The same JSON body is parsed twice: once as WXErrCode to test errcode, then as
                // WXResult to get access_token and openid.
                Type type = new TypeToken<WXErrCode>() {}.getType();
                WXErrCode wxErrCode = GsonHelper.gson.fromJson(response.body(), type);
                // A token reply with a non-zero errcode, or a network error in onError, ends the
                // flow with no event posted.
                if (wxErrCode !=null && wxErrCode.errcode==0){
                    Type type2 = new TypeToken<WXResult>() {}.getType();
                    WXResult wx = GsonHelper.gson.fromJson(response.body(), type2);
                    fetchUserInfo(wx.access_token,wx.openid);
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

    private void fetchUserInfo(String access_token, String openid){
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token="+access_token+"&openid="+openid;
        OkGo.<String>post(url).execute(new StringCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<WXErrCode>() {}.getType();
                WXErrCode wxErrCode = GsonHelper.gson.fromJson(response.body(), type);
                // The profile reply is parsed the same two-pass way: errcode first, then
                // WXUserInfo.
                if (wxErrCode.errcode==0){
                    Type type2 = new TypeToken<WXUserInfo>() {}.getType();
                    WXUserInfo wx = GsonHelper.gson.fromJson(response.body(), type2);
                    if(wx!=null){
                        String avatar = "";
                        // The URL is cut at its last '/', so ".../x/132" becomes ".../x/0". The
                        // URL must contain a slash, because lastIndexOf returns -1 otherwise and
                        // substring then throws.
                        if (!CommonUtils.isBlankString(wx.headimgurl)){
                            // replace the size suffix with "/0" to get the full-size avatar
                            avatar = wx.headimgurl.substring(0,wx.headimgurl.lastIndexOf("/"))+"/0";
                        }
                        // Subscribers receive the openid, nickname, avatar and sex. The avatar
                        // stays an empty string when headimgurl is blank.
                        EventBus.getDefault().post(new MessageEvent(wx.openid, wx.nickname,avatar,wx.sex));
                        // "bind" is cleared only after a profile has been parsed and posted.
                        CommonUtils.putStringPref(WXEntryActivity.this,"bind","");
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
}
