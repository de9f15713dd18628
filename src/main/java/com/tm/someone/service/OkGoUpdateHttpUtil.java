/*
 * Connects the update_app library's HttpManager interface to OkGo, so its GET, POST and file
 * download requests run through OkGo. Successful requests pass the response body to the library's
 * callback, and failures pass a fixed error string. Downloads also report when they start and how
 * far they have got.
 */
package com.tm.someone.service;

import android.support.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

public class OkGoUpdateHttpUtil implements HttpManager {
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        // The parameter map is handed to the OkGo request as its parameters; the result is
        // delivered as a String body.
        OkGo.<String>get(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                            callBack.onResponse(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The response's error detail is dropped, so the library always receives
                        // the same fixed message for any failure.
                        callBack.onError("异常");
                    }
                });
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        callBack.onResponse(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callBack.onError("异常");
                    }
                });
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final FileCallback callback) {

        // OkGo's FileCallback saves the download as fileName inside the path folder, and the
        // response body is that saved File.
        OkGo.<File>get(url)
                .execute(new com.lzy.okgo.callback.FileCallback(path, fileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        //下载成功
                        callback.onResponse(response.body());
                    }
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        //开始下载
                        callback.onBefore();
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        //下载失败
                        callback.onError("异常");
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        //接收到进度信息
                        callback.onProgress(progress.fraction,progress.totalSize);
                    }
                });

    }
}
