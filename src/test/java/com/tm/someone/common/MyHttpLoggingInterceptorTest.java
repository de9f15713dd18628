/*
 * Routes java.util.logging records from the logger named "httpTest" into a list through a custom
 * Handler. A form POST then goes through an OkHttpClient whose logging interceptor wraps a second
 * interceptor that returns a 200 JSON reply without touching the network. The test reads the reply
 * body and looks for the request line and both bodies, each matched as one whole log message.
 */
package com.tm.someone.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** At BODY level both bodies are logged and the caller still reads the whole reply. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyHttpLoggingInterceptorTest {

    @Test
    public void logsBodiesWithoutConsumingThem() throws Exception {
        final List<String> lines = new ArrayList<>();
        // Must use the same logger name that is given to the interceptor, or its records never
        // reach this handler.
        Logger.getLogger("httpTest").addHandler(new Handler() {
            @Override public void publish(LogRecord r) { lines.add(r.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        });
        MyHttpLoggingInterceptor logging = new MyHttpLoggingInterceptor("httpTest");
        logging.setPrintLevel(MyHttpLoggingInterceptor.Level.BODY);
        // Records reach the handler only when logged at or above the logger's effective level,
        // which by default is the root logger's INFO.
        logging.setColorLevel(java.util.logging.Level.INFO);
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        // Added first, the logging interceptor sees the request before, and the reply after, the
        // second interceptor, which never calls chain.proceed, so nothing connects to localhost.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logging)
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK").body(ResponseBody.create(json, "{\"code\":1}")).build())
                .build();
        Request request = new Request.Builder().url("http://localhost/api/refresh")
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "model=x")).build();

        Response response = client.newCall(request).execute();

        // Reading the whole body after logging shows the interceptor left the one-shot response
        // stream readable for the caller.
        assertEquals("{\"code\":1}", response.body().string());
        assertTrue(lines.contains("--> POST http://localhost/api/refresh"));
        assertTrue(lines.contains("model=x"));
        assertTrue(lines.contains("{\"code\":1}"));
    }
}
