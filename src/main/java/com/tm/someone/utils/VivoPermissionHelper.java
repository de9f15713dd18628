package com.tm.someone.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Vivo devices grant the floating-window permission on their own permission manager page.
 */
public class VivoPermissionHelper {

    /** Opens vivo's permission page for this app, or the app's settings page when it is absent. */
    public static void openPermissionPage(Activity activity) {
        Intent intent = new Intent().setComponent(new ComponentName("com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"))
                .putExtra("packagename", activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivity(intent);
    }
}
