package com.tm.someone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.tm.someone.common.api.URLs;
import com.tm.someone.logic.main.aActivity.MainActivity;
import com.tm.someone.utils.CommonUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.backend.Backend;
import standin.backend.Store;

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

    /** The backend stand-in's user of the phone, made (password "pw" + phone) if there is none. */
    public static Store.User user(String phone, String nick) throws IOException {
        Store store = Backend.start().store();
        Store.User u = store.byPhone(phone);
        return u != null ? u : store.createUser(phone, "pw" + phone, nick, 1);
    }

    /** Starts the manifest's launcher activity, as a returning user (past the first launch's guide pages) or not. */
    public static Activity launch(boolean returning) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        if (returning) app.getSharedPreferences("frist", 0).edit().putBoolean("is", false).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
    }

    /** Starts a screen with the intent's extras and lets its requests finish. */
    public static <T extends Activity> T open(Class<T> cls, Intent extras) throws InterruptedException {
        return cls.cast(settle(Robolectric.buildActivity(cls, extras.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get(), 1000, 8000));
    }

    /** The main screen opened on a tab (0 messages, 1 home, 2 mine), as the start screen and notices open it. */
    public static MainActivity main(int tab) throws InterruptedException {
        MainActivity.pendingTab = tab;
        return open(MainActivity.class, new Intent());
    }

    /** Hosts a fragment whose own host screen is missing, as its host would, and lets its requests finish. */
    public static FragmentActivity host(Fragment f) throws InterruptedException {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        settle(a, 1000, 8000);
        return a;
    }

    /** A tap: the app's click handlers let one through only after the previous one's turn ended. */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the screen and follows what it starts; returns the activity on top. */
    public static Activity click(Activity a, View v) throws InterruptedException {
        v.performClick();
        return settle(a, 1500, 10000);
    }

    public static Activity click(Activity a, int id) throws InterruptedException {
        return click(a, a.findViewById(id));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The popup the app showed last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A view of the popup the app showed last. */
    public static <T extends View> T popup(int id) {
        return popup().getContentView().findViewById(id);
    }

    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The texts of the visible text views under a view, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The first view under v of the type (and, given one, the text). */
    public static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    /** Lays a list out so its rows exist, and returns it. */
    public static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** Runs the main looper until the screen asks for another one, which is returned unstarted. */
    public static Intent nextStarted(Activity a) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        throw new AssertionError("nothing started");
    }

    /**
     * Answers the gallery or camera the screen opened last as that app would: a new size x size
     * photo in external storage (named by the camera's output, else by name), RESULT_OK. Returns it.
     */
    public static File photo(Activity a, String name, int size) throws Exception {
        Intent picker = null;
        for (Intent next; (next = shadowOf(a).getNextStartedActivity()) != null; ) picker = next;
        Uri out = picker.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File f = new File(Environment.getExternalStorageDirectory(), out == null ? name : out.getLastPathSegment());
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, out == null ? new Intent().setData(Uri.fromFile(f)) : null);
        return f;
    }

    /**
     * Logs a user in through the backend stand-in's password login and keeps what the app's own
     * login keeps (the token preferences and the token header of every later request).
     */
    public static void logIn(Application app, String phone, String password) throws Exception {
        JsonObject body = post(URLs.LOGINPSD, null, "phone", phone, "password", password);
        if (body.get("code").getAsInt() != 1) throw new IllegalStateException(body.get("msg").getAsString());
        JsonObject data = body.getAsJsonObject("data");
        for (String key : new String[]{"token", "r_token", "nick_name", "uuid"}) {
            CommonUtils.putStringPref(app, key, data.get(key).getAsString());
        }
        CommonUtils.putIntPref(app, "is_pay", data.get("is_pay").getAsInt());
        CommonUtils.putIntPref(app, "sex", data.get("sex").getAsInt());
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", data.get("token").getAsString());
        OkGo.getInstance().addCommonHeaders(headers);
    }

    /** Posts a form to the backend stand-in as the token's user (none: logged out) and returns the answer. */
    public static JsonObject post(String url, String token, String... kv) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request.Builder req = new Request.Builder().url(url).post(form.build());
        if (token != null) req.header("token", token);
        try (Response r = new OkHttpClient().newCall(req.build()).execute()) {
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        }
    }
}
