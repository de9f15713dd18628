/*
 * Receives WeChat pay results through its own IWXAPI built from AppContext.APP_ID, for the
 * launching intent and for later ones that arrive through onNewIntent. A successful payment posts
 * one string event on the EventBus, chosen by preferences: "Main" if "pay" is blank, otherwise
 * "converpay" if that preference is set, otherwise "pay". The preference matching the posted event
 * is then cleared. A failed payment just finishes. Responses that are not pay results are ignored
 * and leave the activity open.
 */
package com.tm.someone.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tm.someone.common.AppContext;
import com.tm.someone.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		wxApi = WXAPIFactory.createWXAPI(this, AppContext.APP_ID);
        wxApi.handleIntent(getIntent(), this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() returning the latest intent rather than the one that first
		// launched the activity.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);

		if (resp.getType() ==ConstantsAPI.COMMAND_PAY_BY_WX) {

			if (resp.errCode == 0){
				if (CommonUtils.isBlankString(CommonUtils.getStringPref(getApplicationContext(),"pay"))){
					EventBus.getDefault().post("Main");
					finish();
				}else {
					if (!CommonUtils.isBlankString(CommonUtils.getStringPref(getApplicationContext(),"converpay"))){
						EventBus.getDefault().post("converpay");
						// Only "converpay" is cleared here, so "pay" stays set. For example, with
						// pay "x" and converpay "y", the first success posts "converpay" and the
						// next one posts "pay".
						CommonUtils.putStringPref(getApplicationContext(),"converpay","");
						finish();
					}else {
						EventBus.getDefault().post("pay");
						CommonUtils.putStringPref(getApplicationContext(),"pay","");
						finish();
					}

				}

			} else {

				finish();
			}
		}

	}
}
