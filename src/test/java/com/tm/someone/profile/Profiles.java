package com.tm.someone.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tm.someone.AppDriver;
import com.tm.someone.utils.CommonUtils;

import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.backend.Backend;
import standin.backend.Store;

/** Helpers of the Mine tab, profile and settings tests. */
final class Profiles {
    private Profiles() {
    }

    /** Creates an account that has paid to unlock the app and logs it in. */
    static Store.User paidUser(String phone) throws Exception {
        Store.User u = Backend.start().store().createUser(phone, "pw", "用户" + phone.substring(7), 1);
        u.is_pay = 1;
        AppDriver.logIn(RuntimeEnvironment.getApplication(), phone, "pw");
        return u;
    }

    /** Posts a form to the backend as the logged-in user and returns the answer. */
    static JsonObject post(String url, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request req = new Request.Builder().url(url).post(form.build())
                .header("token", CommonUtils.getStringPref(RuntimeEnvironment.getApplication(), "token")).build();
        try (Response r = new OkHttpClient().newCall(req).execute()) {
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        }
    }

    /** Taps a view and lets the tap's work (and the click guard's reset) run. */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity settle(Activity a) throws InterruptedException {
        return AppDriver.settle(a, 1000, 10000);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Lays a list out so its rows exist, and returns it. */
    static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }
}
