/*
 * Broadcast receiver for ACTION_CLOSE_SYSTEM_DIALOGS that reads the "reason" extra. A short Home
 * press posts a MicEvent with show set to 1 on the default EventBus; the recent-apps, lock and
 * assist reasons are only logged.
 */
package com.tm.someone.view.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tm.someone.bean.activity.MicEvent;

import org.greenrobot.eventbus.EventBus;

public class HomeKeyReceiver extends BroadcastReceiver {
// 继承这个BroadcastReceiver类



// 重载onReceive方法

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();

		Log.i(" TAG HomeReceiver", "onReceive: action: " + action);

		// Any other action ends here after the log line above.
		if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {

			String reason = intent.getStringExtra("reason");

			Log.i(" TAG HomeReceiver", "reason: " + reason);

			// Comparing from the literal side makes a missing reason extra, which is null, fall
			// through every branch instead of throwing.
			if ("homekey".equals(reason)) {
				// 短按Home键
				MicEvent micEvent = new MicEvent();
				micEvent.setShow(1);
				// Delivered to whatever subscribes to MicEvent on the default EventBus; this
				// receiver keeps no reference to them.
				EventBus.getDefault().post(micEvent);
				Log.i(" TAG HomeReceiver", "homekey");

			} else if ("recentapps".equals(reason)) {

				// 长按Home键 或者 activity切换键

				Log.i(" TAG HomeReceiver", "long press home key or activity switch");

			} else if ("lock".equals(reason)) {

				// 锁屏

				Log.i(" TAG HomeReceiver", "lock");

			} else if ("assist".equals(reason)) {

				Log.i(" TAG HomeReceiver", "assist");

			}

		}

	}

}
