// Stands in for RongCloud IMKit 2.x io.rong.imkit.plugin.location.AMapRealTimeActivity: the
// real-time location sharing map. No map can be had here: it closes at once.
package io.rong.imkit.plugin.location;

import android.app.Activity;
import android.os.Bundle;

public class AMapRealTimeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
