/*
 * A bound service: callers bind and call startDownload on the binder. OkGo fetches the file in the
 * background, the callbacks show toasts, and on success they run the hook set on the binder.
 */
package com.tm.someone.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * Downloads room music into the "sausage" folder that ChangeMusicActivity scans, as
 * "<name>.<extension of the url>".
 */
public class DownloadService extends Service {
    private final DownloadBinder binder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownloadBinder extends Binder {
        /** Run on the main thread after each finished download. */
        public Runnable onDownloaded;

        public void startDownload(String url, String name) {
            final String dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/sausage";
            // The name keeps the URL's extension. For example, ".../abc.mp3?x=1" with name "Song"
            // gives "abc.mp3?x=1", then "abc.mp3", then "Song.mp3"; a last segment without a dot
            // gives just "Song".
            String last = url.substring(url.lastIndexOf('/') + 1);
            int q = last.indexOf('?');
            if (q >= 0) last = last.substring(0, q);
            final String fileName = last.contains(".") ? name + last.substring(last.lastIndexOf('.')) : name;
            Toast.makeText(DownloadService.this, "开始下载", Toast.LENGTH_SHORT).show();
            OkGo.<File>get(url).execute(new FileCallback(dir, fileName) {
                @Override
                public void onSuccess(Response<File> response) {
                    Toast.makeText(DownloadService.this, "下载完成", Toast.LENGTH_SHORT).show();
                    // The hook is read when the download finishes, so setting it after
                    // startDownload still takes effect.
                    if (onDownloaded != null) onDownloaded.run();
                }

                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    // A partial file would be taken for a finished download by the music list.
                    new File(dir, fileName).delete();
                    Toast.makeText(DownloadService.this, "下载失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
