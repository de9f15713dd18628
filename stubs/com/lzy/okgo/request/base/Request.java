// Stand-in for OkGo 3.x (com.lzy.okgo.request.base.Request): one request; execute() sends it through OkHttp
// with the common headers and params, retrying a failed connection, and reports to the callback on the main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map, boolean... isReplace) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) params.put(e.getKey(), e.getValue(), isReplace);
        }
        return (R) this;
    }

    /** The OkHttp request for this url, headers and params (common params first, then this request's). */
    protected abstract okhttp3.Request buildRequest(HttpUrl url, Headers headers, HttpParams all);

    public void execute(final Callback<T> callback) {
        final Request<T, R> self = this;
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onStart(self);
                OkGo okGo = OkGo.getInstance();
                HttpParams all = new HttpParams();
                all.put(okGo.getCommonParams());
                all.put(params);
                HttpUrl httpUrl = HttpUrl.parse(url);
                if (httpUrl == null) {
                    deliver(callback, com.lzy.okgo.model.Response.<T>error(new IOException("bad url " + url), null));
                    return;
                }
                Headers headers = Headers.of(okGo.getCommonHeaders().headersMap);
                send(okGo.getOkHttpClient(), buildRequest(httpUrl, headers, all), callback, okGo.getRetryCount());
            }
        });
    }

    private void send(final OkHttpClient client, final okhttp3.Request request, final Callback<T> callback, final int retriesLeft) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any connection failure is retried here, whereas OkGo retries only a
                // SocketTimeoutException; each retry re-enqueues the same OkHttp request, and the
                // count comes from OkGo's retry setting.
                if (retriesLeft > 0 && !call.isCanceled()) {
                    send(client, request, callback, retriesLeft - 1);
                } else {
                    deliver(callback, com.lzy.okgo.model.Response.<T>error(e, null));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                com.lzy.okgo.model.Response<T> result;
                int code = raw.code();
                if (code == 404 || code >= 500) {
                    result = com.lzy.okgo.model.Response.error(new IOException("HTTP " + code), raw);
                } else {
                    try {
                        result = com.lzy.okgo.model.Response.success(callback.convertResponse(raw), raw);
                    } catch (Throwable t) {
                        result = com.lzy.okgo.model.Response.error(t, raw);
                    }
                }
                raw.close();
                deliver(callback, result);
            }
        });
    }

    private void deliver(final Callback<T> callback, final com.lzy.okgo.model.Response<T> result) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result.getException() == null) callback.onSuccess(result);
                else callback.onError(result);
                callback.onFinish();
            }
        });
    }
}
