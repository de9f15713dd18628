package com.tm.someone.profile;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.tm.someone.AppDriver;
import com.tm.someone.utils.CommonUtils;

import org.robolectric.RuntimeEnvironment;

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
        return AppDriver.post(url, CommonUtils.getStringPref(RuntimeEnvironment.getApplication(), "token"), kv);
    }

    static Activity settle(Activity a) throws InterruptedException {
        return AppDriver.settle(a, 1000, 10000);
    }

}
