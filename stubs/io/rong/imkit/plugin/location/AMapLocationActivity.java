// Stands in for RongCloud IMKit 2.x io.rong.imkit.plugin.location.AMapLocationActivity: picks a
// location on a map to send. No map can be had here: it closes at once, with nothing picked.
package io.rong.imkit.plugin.location;

import android.app.Activity;
import android.os.Bundle;

public class AMapLocationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
