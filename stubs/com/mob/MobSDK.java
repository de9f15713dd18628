// Stands in for Mob's com.mob.MobSDK (not served by any registry; the share service can't be had here).
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
