package com.tm.someone.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

/**
 * Toasts and the single loading dialog shown while a request runs.
 */
public class UIhelper {
    private static ProgressDialog loadingDialog;

    /** Shown over the current screen (the top of AppManager's stack); dropped when none is open. */
    public static void ToastMessage(String msg) {
        Activity current = AppManager.getAppManager().currentActivity();
        if (current != null) {
            Toast.makeText(current.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows one loading dialog at a time; a dialog still open from an earlier request is closed
     * first.
     */
    public static void showLoadingDialog(Activity activity) {
        stopLoadingDialog();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setOwnerActivity(activity);
        loadingDialog.setMessage("加载中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public static void stopLoadingDialog() {
        if (loadingDialog != null) {
            Activity owner = loadingDialog.getOwnerActivity();
            if (loadingDialog.isShowing() && owner != null && !owner.isDestroyed()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }
}
