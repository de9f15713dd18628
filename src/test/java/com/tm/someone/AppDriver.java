package com.tm.someone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.tm.someone.common.api.URLs;
import com.tm.someone.utils.CommonUtils;

import org.robolectric.Robolectric;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Drives the app as a user would: follows the screens it starts and lets its requests finish. */
public final class AppDriver {
    private AppDriver() {
    }

    /**
     * Runs the main looper, waiting for the app's background work (HTTP answers, timers) to post
     * back, and starts each activity the app asks for, until nothing new happens for quiet ms or
     * max ms pass. Returns the activity on top.
     */
    public static Activity settle(Activity top, long quietMs, long maxMs) throws InterruptedException {
        Application app = top.getApplication();
        long end = System.currentTimeMillis() + maxMs, lastChange = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - lastChange < quietMs) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    top = Robolectric.buildActivity(cls, next).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                lastChange = System.currentTimeMillis();
                continue;
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return top;
    }

    public static Activity settle(Activity top) throws InterruptedException {
        return settle(top, 4000, 20000);
    }

    /**
     * Logs a user in through the backend stand-in's password login and keeps what the app's own
     * login keeps (the token preferences and the token header of every later request).
     */
    public static void logIn(Application app, String phone, String password) throws Exception {
        OkHttpClient client = new OkHttpClient();
        Request req = new Request.Builder().url(URLs.LOGINPSD)
                .post(new FormBody.Builder().add("phone", phone).add("password", password).build()).build();
        JsonObject data;
        try (Response r = client.newCall(req).execute()) {
            JsonObject body = new JsonParser().parse(r.body().string()).getAsJsonObject();
            if (body.get("code").getAsInt() != 1) throw new IllegalStateException(body.get("msg").getAsString());
            data = body.getAsJsonObject("data");
        }
        for (String key : new String[]{"token", "r_token", "nick_name", "uuid"}) {
            CommonUtils.putStringPref(app, key, data.get(key).getAsString());
        }
        CommonUtils.putIntPref(app, "is_pay", data.get("is_pay").getAsInt());
        CommonUtils.putIntPref(app, "sex", data.get("sex").getAsInt());
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", data.get("token").getAsString());
        OkGo.getInstance().addCommonHeaders(headers);
    }
}
