package com.tm.someone.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The permission to draw over other apps (the floating call and room window). Xiaomi and Meizu
 * devices grant it on their own permission pages rather than the system one.
 */
public class OverlayPermissionManager {
    private static final OverlayPermissionManager instance = new OverlayPermissionManager();

    public static OverlayPermissionManager getInstance() {
        return instance;
    }

    public boolean checkPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** True on devices whose own permission page has to be opened instead of the system one. */
    public boolean useCustomApply() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER) || "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Opens the device maker's permission page for this app, or the app's settings page. */
    public void applyPermission(Activity activity) {
        Intent intent;
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR")
                    .setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"))
                    .putExtra("extra_pkgname", activity.getPackageName());
        } else {
            intent = new Intent("com.meizu.safe.security.SHOW_APPSEC").putExtra("packageName", activity.getPackageName());
        }
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivity(intent);
    }
}
