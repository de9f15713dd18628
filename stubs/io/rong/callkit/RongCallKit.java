// Stands in for RongCloud CallKit io.rong.callkit.RongCallKit: audio/video calls, which need the
// call service and devices that can't be had here; starting one says so.
package io.rong.callkit;

import android.content.Context;
import android.widget.Toast;

public class RongCallKit {

    public enum CallMediaType {
        CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO
    }

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        Toast.makeText(context, "Calls are not available here", Toast.LENGTH_SHORT).show();
    }
}
