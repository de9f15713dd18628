/*
 * Shows a paged music list from the server, downloads tracks through a bound DownloadService, and
 * returns the path of a chosen downloaded file to the caller. initData wires the refresh and
 * load-more gestures to loadMusic, which fetches a page and merges it into musicList. After every
 * load and every finished download, markDownloadedFiles scans the local folder, marks the matching
 * entries and pushes the list to the adapter. The gesture handlers and the network callbacks share
 * page, hasNextPage and musicList. Picking a downloaded track ends the activity with result code
 * 11112 and the path in the music extra.
 */
package com.tm.someone.view.activity.home;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.someone.R;
import com.tm.someone.bean.MusicBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.service.DownloadService;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.adapter.activity.Change_Music_Adapter;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

public class ChangeMusicActivity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.music_rv)
    RecyclerView musicRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;

    Change_Music_Adapter musicAdapter;

    /**
     * Set when the service connects, and its completion callback is cleared in onDestroy; it is
     * null until the connection completes.
     */
    private DownloadService.DownloadBinder downloadBinder;

    @Override
    public int addContentView() {
        return R.layout.changemusicactivity;
    }

    /**
     * Null until the first successful load. A page-1 response replaces it and later pages are
     * appended, so adapter positions index into it.
     */
    private List<MusicBean.DataBean> musicList;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the completion callback so the service no longer calls markDownloadedFiles on
        // this destroyed activity; the binder is still null if the connection never completed.
        if (downloadBinder != null) {
            downloadBinder.onDownloaded = null;
        }
        unbindService(serviceConnection);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Each time the service reports a finished download, the folder is rescanned so the
            // new file gets marked and becomes selectable.
            downloadBinder = (DownloadService.DownloadBinder) service;
            downloadBinder.onDownloaded = new Runnable() {
                @Override
                public void run() {
                    markDownloadedFiles();
                }
            };
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("我的音乐");
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the refresh animation after a fixed one-second delay, whenever the request
                // finishes. Resetting page makes the response replace the list.
                refreshFind.finishRefresh(1000);
                page = 1;
                loadMusic();
            }
        });

        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Once the server reports no further page, the gesture only closes the load-more
                // indicator, which is closed on both branches.
                if (hasNextPage) {
                    page++;
                    loadMusic();
                }
                refreshFind.finishLoadMore();
            }
        });

        musicAdapter = new Change_Music_Adapter();
        musicRv.setLayoutManager(new LinearLayoutManager(this));
        musicRv.setAdapter(musicAdapter);
        musicAdapter.setOnMusicActionListener(new Change_Music_Adapter.OnMusicActionListener() {
            @Override
            public void onAction(int position, int action) {
                // Action 0 downloads, action 1 selects, and any other value marks the entry as
                // state 1 locally without touching the disk.
                if (action == 0) {
                    // The name puts the music id before the first underscore, which is the part
                    // markDownloadedFiles compares with each id; id 42 and song Rain give 42_Rain.
                    downloadBinder.startDownload(
                            musicList.get(position).getMusic_url(),
                            musicList.get(position).getMusic_id() + "_" +
                                    musicList.get(position).getSong_name()
                    );
                } else if (action == 1) {
                    // Only entries that markDownloadedFiles has given a file path can be selected;
                    // tapping an entry without a path does nothing.
                    if (!CommonUtils.isBlankString(musicList.get(position).getMusic_file())) {
                        final Intent intent = new Intent();
                        intent.putExtra("music",
                                musicList.get(position).getMusic_file());
                        setResult(11112, intent);
                        finish();
                    }
                } else {
                    musicList.get(position).setMusic_state(1);
                    musicAdapter.setData(musicList);
                }
            }
        });
        Intent intent = new Intent(this, DownloadService.class);
        // The service is started as well as bound, so the unbind in onDestroy does not by itself
        // stop it.
        startService(intent);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        // The request code 1 used here is the one onRequestPermissionsResult checks. The list
        // loads at once, whatever the answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        loadMusic();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // A denial closes the activity. An empty result array, as when the request is
                // interrupted, leaves it open.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "拒绝权限将无法使用程序", Toast.LENGTH_SHORT).show();
                    finish();
                }
        }
    }

    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }

    private boolean hasNextPage = true;
    /**
     * Page number of the latest request, starting at 1; onError rolls it back when a load-more
     * fails.
     */
    private int page = 1;

    private void loadMusic() {
        HttpParams params = new HttpParams();
        // Captured so the callbacks know which page this response belongs to, even if a refresh or
        // load-more has changed page in the meantime.
        final int requestPage = page;
        params.put("page", requestPage);
        OkGo.<String>post(URLs.MUSIC)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<MusicBean>>() {
                        }.getType();
                        BaseBean<MusicBean> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean.isSuccess()) {
                            hasNextPage = baseBean.getData().isHasNext();
                            // A page-1 response always replaces the list, so a refresh discards
                            // earlier pages.
                            if (requestPage == 1 || musicList == null) {
                                musicList = baseBean.getData().getData();
                            } else {
                                musicList.addAll(baseBean.getData().getData());
                            }
                            markDownloadedFiles();
                        } else {
                            UIhelper.ToastMessage(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(ChangeMusicActivity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                        // Rolls back a failed load-more so the next attempt asks for the same
                        // page: if page 3 fails, page returns to 2 and the next load-more requests
                        // 3 again. This is skipped for page 1 and when page has moved since the
                        // request.
                        if (requestPage > 1 && page == requestPage) {
                            page = requestPage - 1;
                        }
                    }
                });
    }

    /**
     * Marks each entry whose music id matches the start of a file name in the sausage subfolder of
     * the external downloads directory, storing state 1 and the file path.
     */
    void markDownloadedFiles() {

        //通过查找本地下载的文件，判断已下载的音乐
        String sausage = AppContext.applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/sausage";
        File dir = new File(sausage);
        File[] files = dir.listFiles();
        // listFiles returns null when the folder does not exist; the list is still shown, just
        // unmarked.
        if (files == null) {
            musicAdapter.setData(musicList);
            return;
        }
        for (int i = 0; i < musicList.size(); i++) {
            for (int j = 0; j < files.length; j++) {
                // The id is the last path segment up to its first underscore:
                // .../sausage/42_Rain.mp3 gives 42, which matches music id 42. A name without an
                // underscore gives the whole name.
                String[] arr = files[j].getPath().split("/");
                String fileMusicId = arr[arr.length - 1].split("_")[0];
                if (fileMusicId.equals(String.valueOf(musicList.get(i).getMusic_id()))) {
                    musicList.get(i).setMusic_state(1);
                    musicList.get(i).setMusic_file(files[j].getPath());
                }
            }
        }
        musicAdapter.setData(musicList);
    }
}
