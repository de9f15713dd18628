/*
 * Push receiver that lets the stored "OpenNotif" preference decide the result for an arriving
 * notification, and opens MainActivity on tab 0 when a notification is tapped.
 */
package com.tm.someone.view;

import android.content.Context;
import android.content.Intent;

import com.tm.someone.common.AppContext;
import com.tm.someone.logic.main.aActivity.MainActivity;
import com.tm.someone.utils.CommonUtils;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class SealNotificationReceiver extends PushMessageReceiver {

	@Override
	public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
		// Returns true unless the stored value is exactly "false": unset, blank or "true" all give
		// true, and only "false" gives false.
		if (CommonUtils.isBlankString(CommonUtils.getStringPref(context, "OpenNotif")) || !CommonUtils.getStringPref(context, "OpenNotif").equals("false")) {

			return true;
		}
		return false;
	}

	@Override
	public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
		// Set before startActivity, so the value is already in place when MainActivity is
		// launched.
		MainActivity.pendingTab = 0;

		Intent intent = new Intent(AppContext.applicationContext, MainActivity.class);
		// Started outside any activity, so it needs a task of its own.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppContext.applicationContext.startActivity(intent);
		return true;
	}
}
