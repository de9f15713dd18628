/*
 * Runs a real-person check: it shows an example image from the server, takes a camera photo,
 * uploads it to Qiniu storage and saves the resulting URL to the user profile. At start,
 * loadExampleImage runs. A click on login_tv opens the camera with request code 5.
 * onActivityResult then shows a LoginPopupWindow, whose onLogin starts uploadPhoto; that fetches a
 * token and calls uploadToQiniu, whose success calls saveGirlImage. photoFile, qiniuBaseUrl and
 * uploadedUrl carry state between these asynchronous steps, so each must be set before the next
 * step reads it. One loading dialog spans the chain, from onLogin to the final save.
 */
package com.tm.someone.view.activity.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.storage.UpCompletionHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.bean.activity.True_Bean;
import com.tm.someone.bean.login.QNBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.logic.main.aActivity.MainActivity;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.utils.PhotoUtils;
import com.tm.someone.view.popwindows.LoginPopupWindow;

import java.io.File;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 真人验证
 */
public class TwoTrueActivity extends BaseActivity {


    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.shoushi_iv)
    ImageView shoushiIv;
    @BindView(R.id.shoushi_example_iv)
    ImageView shoushiExampleIv;
    @BindView(R.id.up_head_layout)
    RelativeLayout upHeadLayout;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.tiaoguo_tv)
    TextView tiaoguoTv;
    @BindView(R.id.true_verify_layout)
    LinearLayout true_verify_layout;
    /**
     * Parsed response of the example-image request; it is written and read only inside the success
     * callback of loadExampleImage.
     */
    BaseBean<True_Bean> result;
    /**
     * Starts as a fixed path at the root of external storage. Each click on login_tv that has
     * permission replaces it with a timestamped file, and onLogin uploads whatever file it names
     * at that moment.
     */
    private File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private Uri photoUri;
    /**
     * Base URL returned with the upload token. uploadPhoto sets it before uploadToQiniu runs, and
     * the upload callback puts it in front of the stored key.
     */
    String qiniuBaseUrl = "";
    /**
     * Full URL of the uploaded photo, set in the upload callback and sent by saveGirlImage as
     * girl_img.
     */
    private String uploadedUrl;



    @Override
    public int addContentView() {
        return R.layout.rrue_verify_activity;
    }

    @Override
    public void initData() {
        activityTitleIncludeCenterTv.setText("真人验证");
        tiaoguoTv.setVisibility(View.GONE);
        darkImmerseFontColor();
        loadExampleImage();
    }

    /**
     * Posts an empty parameter set to GETEXAMPLE and loads the returned example_img_reg image into
     * shoushiIv. The loading dialog opened in onStart is closed on both success and error.
     */
    private void loadExampleImage() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GETEXAMPLE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        // The TypeToken keeps the generic True_Bean type for Gson; with a raw
                        // BaseBean, getData would not come back as a True_Bean.
                        Type type = new TypeToken<BaseBean<True_Bean>>() {
                        }.getType();
                        result = GsonHelper.gson.fromJson(response.body(), type);
                        if (result.isSuccess()) {
                            Glide.with(TwoTrueActivity.this).load(result.getData().getExample_img_reg()).into(shoushiIv);
                        } else {
                            UIhelper.ToastMessage(result.getMsg());
                        }

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(TwoTrueActivity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return for request code 5, the camera launch in onViewClicked, is
        // handled; a cancelled capture or any other code does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5:
                    // The popup is anchored on true_verify_layout. Nothing is uploaded until its
                    // onLogin callback fires.
                    LoginPopupWindow loginPopupWindow = new LoginPopupWindow(TwoTrueActivity.this, true_verify_layout);
                    loginPopupWindow.setListener(new LoginPopupWindow.OnLoginListener() {
                        @Override
                        public void onLogin() {
                            // This dialog stays open across the token request, the upload and the
                            // profile save; the later steps close it.
                            UIhelper.showLoadingDialog(TwoTrueActivity.this);
                            // Reads photoFile when the callback runs, so it uploads the file of
                            // the most recent capture click.
                            uploadPhoto(photoFile.getPath());
                        }
                    });
                    break;
            }
        }
    }

    /**
     * First upload step: fetches a Qiniu token and base URL from GET_QIUNIU_PIC_TOKEN, then hands
     * the file at path to uploadToQiniu. Its onStart opens no dialog because onLogin already did;
     * a failed response or a network error closes that dialog.
     */
    private void uploadPhoto(final String path) {
        OkGo.<String>post(URLs.GET_QIUNIU_PIC_TOKEN).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<QNBean>>(){}.getType();
                BaseBean<QNBean> qn_bean = GsonHelper.gson.fromJson(response.body(), type);
                if (qn_bean.isSuccess()) {
                    // Stored before uploadToQiniu starts, so the completion callback can build the
                    // final URL.
                    qiniuBaseUrl = qn_bean.getData().getUrl();
                    // The current time in milliseconds becomes the object name, giving each upload
                    // its own key; a name of "123" yields the key "123.jpg".
                    uploadToQiniu(new File(path), System.currentTimeMillis()+"", qn_bean.getData().getToken());
                } else {
                    CommonUtils.showToast(TwoTrueActivity.this, qn_bean.getMsg());
                    UIhelper.stopLoadingDialog();
                }
            }


            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });

    }


    @OnClick({R.id.activity_title_include_left_iv, R.id.login_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.login_tv:
                // The camera and read-storage permissions must both be granted before capture.
                // Otherwise both are requested with request code 0, and this click takes no
                // picture.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // A new timestamped name each time keeps earlier captures from being
                    // overwritten and points photoFile at the file the camera will write.
                    photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "photo.jpg");
                    photoUri = Uri.fromFile(photoFile);
                    // The FileProvider content URI replaces the file URI. The authority string
                    // must match a provider declared in the manifest, or getUriForFile throws.
                    photoUri = FileProvider.getUriForFile(this, "com.tm.someone.FileProvider", photoFile);
                    // Request code 5 is the one onActivityResult handles.
                    PhotoUtils.takePicture(this, photoUri, 5);

                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                }
                break;
        }
    }

    /**
     * Uploads the file under name plus ".jpg" with the given token. The SDK sends files above
     * putThreshhold (1024*1024 bytes) in chunks of 512*1024 bytes, over plain HTTP, to fixed
     * zone0, with connect and response timeouts of 10 and 30. On success, the key from the
     * response is appended to qiniuBaseUrl to form uploadedUrl, and saveGirlImage runs if the
     * activity still exists.
     */
    private void uploadToQiniu(File file, String name, String token) {
        //初始化上传配置
        com.qiniu.android.storage.Configuration.Builder from = new com.qiniu.android.storage.Configuration.Builder();
        com.qiniu.android.storage.Configuration build = from
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .useHttps(false)
                .responseTimeout(30)
                .zone(com.qiniu.android.common.FixedZone.zone0)
                .build();
        //根据配置初始化上传管理器
        com.qiniu.android.storage.UploadManager uploadManager = new com.qiniu.android.storage.UploadManager(build);
        String key = name + ".jpg";
        //    参数：1.文件   2.文件名   3.上传token  4.上传结果的回调
        uploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    Log.i("qiniu", "Upload Success");
                    try {
                        // The key read back from the response JSON, not the local key, is joined
                        // to the base URL. A missing key field throws JSONException, which closes
                        // the dialog below.
                        String fileUrl = qiniuBaseUrl+res.getString("key");
                        uploadedUrl = fileUrl;
                        // The callback can arrive after the activity is destroyed; skipping the
                        // save then avoids starting a request and navigation from a dead screen.
                        if(!isDestroyed()){
                            saveGirlImage();
                        }
                        Log.e("QNUPUPUPUP", "最后上传文件路径：" + fileUrl);
                    } catch (JSONException e) {
                        UIhelper.stopLoadingDialog();
                        e.printStackTrace();
                    }
                } else {
                    UIhelper.stopLoadingDialog();
                    Log.i("qiniu", "Upload Fail");
                }
                Log.i("qiniuInfo+++", key + ",\r\n " + info + ",\r\n " + res);
            }
        }, null);

    }

    /**
     * Last step: posts uploadedUrl as girl_img to CHANGE_USER. On success it sets
     * MainActivity.pendingTab to 2 before starting MainActivity, then finishes this screen. On a
     * failed response it only shows the server message and leaves the user here.
     */
    private void saveGirlImage() {
        HttpParams params = new HttpParams();
        params.put("girl_img", uploadedUrl);
        OkGo.<String>post(URLs.CHANGE_USER)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Closes the dialog opened in onLogin, ending the chain whether the save
                        // succeeded or not.
                        UIhelper.stopLoadingDialog();
                        // A raw BaseBean is enough here because only the success flag and the
                        // message are read.
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean result = GsonHelper.gson.fromJson(response.body(), type);
                        if (result.isSuccess()) {
                            UIhelper.ToastMessage("提交成功");
                            MainActivity.pendingTab = 2;
                            startActivity(new Intent(TwoTrueActivity.this, MainActivity.class));
                            finish();
                        } else {
                            UIhelper.ToastMessage(result.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

}
