/*
 * Parses three JSON replies with the shared GsonHelper.gson, passing anonymous TypeToken
 * subclasses so the String type argument survives erasure. It then checks isSuccess and the parsed
 * fields of both BaseBean and BaseListBean.
 */
package com.tm.someone.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.tm.someone.common.utils.GsonHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Replies parsed the way every screen parses them: code 1 (resCode 1 for lists) is success. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseBeanTest {

    @Test
    public void codeOneIsSuccess() {
        BaseBean<String> ok = GsonHelper.gson.fromJson("{\"code\":1,\"msg\":\"ok\",\"data\":\"x\"}",
                new TypeToken<BaseBean<String>>() {}.getType());
        // A reply with code 0 and no data field must still parse, and isSuccess is then false.
        BaseBean<String> refused = GsonHelper.gson.fromJson("{\"code\":0,\"msg\":\"no\"}",
                new TypeToken<BaseBean<String>>() {}.getType());
        // List replies signal success through resCode, not code.
        BaseListBean<String> rows = GsonHelper.gson.fromJson("{\"resCode\":1,\"rows\":[\"a\",\"b\"]}",
                new TypeToken<BaseListBean<String>>() {}.getType());
        assertTrue(ok.isSuccess());
        assertEquals("x", ok.getData());
        assertFalse(refused.isSuccess());
        assertEquals("no", refused.getMsg());
        assertTrue(rows.isSuccess());
        assertEquals(2, rows.getRows().size());
        // A list bean that was never filled from JSON does not count as success.
        assertFalse(new BaseListBean<String>().isSuccess());
    }
}
