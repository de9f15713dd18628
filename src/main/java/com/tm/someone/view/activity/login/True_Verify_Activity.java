/*
 * Runs a real-person photo check during sign-up: it shows an example image, lets the user take a
 * camera photo, compresses it and uploads it to Qiniu, then posts the profile to the server and
 * connects to RongIM chat. Profile fields and login tokens come in as intent extras in initData.
 * The photo path runs onViewClicked → camera (request code 5) → onActivityResult →
 * LoginPopupWindow → uploadImage → uploadToQiniu → submitUserInfo → connectChat, while the skip
 * link calls submitUserInfo directly with no image. These async callbacks share state through
 * fields: photoFile, qiniuBaseUrl, uploadedImgUrl and the example response, whose pay_switch flag
 * connectChat reads to pick the next screen.
 */
package com.tm.someone.view.activity.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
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
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.UpCompletionHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.bean.activity.True_Bean;
import com.tm.someone.bean.login.QNBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.logic.main.aActivity.MainActivity;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.utils.PhotoUtils;
import com.tm.someone.view.popwindows.LoginPopupWindow;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class True_Verify_Activity extends BaseActivity {

    /**
     * 头部左侧ImageView
     */
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    /**
     * 中间TextView
     */
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    /**
     * 头部右侧TextView
     */
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    /**
     * 头部右侧ImageView
     */
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.shoushi_iv)
    ImageView shoushiIv;
    @BindView(R.id.shoushi_example_iv)
    ImageView shoushiExampleIv;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.tiaoguo_tv)
    TextView tiaoguoTv;
    @BindView(R.id.up_head_layout)
    RelativeLayout up_head_layout;
    @BindView(R.id.true_verify_layout)
    LinearLayout true_verify_layout;

    /**
     * Defaults to 1. A value of 2 hides the skip link, loads the other example image and sends the
     * user straight to MainActivity once chat connects.
     */
    private int sex = 1;
    private String nickName;
    private String headerImg;
    private String weight;
    private String height;
    private String birthday;
    private String token;
    private String rToken;
    private String uuid;
    private Uri photoUri;
    /**
     * Replaced by a timestamped file each time login_tv opens the camera; onActivityResult
     * compresses whichever file was assigned last.
     */
    private File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    /**
     * Replaced by a timestamped path in onLogin just before compression, so each upload gets its
     * own output file.
     */
    private File endPhotoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/end_photo.jpg");
    /**
     * Set only after a successful Qiniu upload. submitUserInfo adds girl_img only when this is
     * non-blank, so the skip path sends no image unless an earlier upload succeeded.
     */
    private String uploadedImgUrl;
    /**
     * Holds the loadExample result. connectChat reads getData().isPay_switch() from it for any sex
     * other than 2, so it relies on that earlier request having filled it.
     */
    BaseBean<True_Bean> response;
    /**
     * Prefix returned with the upload token; the uploaded key is appended to it, so a key of
     * 123.jpg gives this prefix followed by 123.jpg.
     */
    String qiniuBaseUrl = "";

    @Override
    public int addContentView() {
        return R.layout.rrue_verify_activity;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        // Profile extras are read only when a "sex" extra is present; otherwise these fields stay
        // null and sex stays 1.
        if (getIntent().hasExtra("sex")) {
            sex = getIntent().getIntExtra("sex", 1);
            headerImg = getIntent().getStringExtra("header_img");
            birthday = getIntent().getStringExtra("birthday");
            height = getIntent().getStringExtra("height");
            weight = getIntent().getStringExtra("weight");
            nickName = getIntent().getStringExtra("nick_name");
        }
        // rToken from here decides later whether submitUserInfo stores credentials and connects
        // chat.
        if (getIntent().hasExtra("token")) {
            token = getIntent().getStringExtra("token");
            rToken = getIntent().getStringExtra("r_token");
            uuid = getIntent().getStringExtra("uuid");
        }
        activityTitleIncludeCenterTv.setText("真人验证");
        // setFlags replaces all paint flags with the underline flag alone.
        tiaoguoTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        if (sex == 2) {
            tiaoguoTv.setVisibility(View.GONE);
        }
        // Started at init so response is usually filled before the user reaches connectChat.
        loadExample();
    }


    @OnClick({R.id.activity_title_include_left_iv, R.id.login_tv, R.id.tiaoguo_tv, R.id.up_head_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.login_tv:
                // All three permissions must be granted. If any is missing, all three are
                // requested with code 0 and this tap does not open the camera.
                if (ContextCompat.checkSelfPermission(True_Verify_Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(True_Verify_Activity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(True_Verify_Activity.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                } else {
                    // The timestamp in the name, e.g. 123photo.jpg in the storage root, makes each
                    // capture write to a new file.
                    photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "photo.jpg");

                    photoUri = Uri.fromFile(photoFile);
                    photoUri = FileProvider.getUriForFile(this,"com.tm.someone.FileProvider", photoFile);

                    // Request code 5 is the one onActivityResult acts on.
                    PhotoUtils.takePhoto(this, photoUri, 5);
                }
                break;
            case R.id.tiaoguo_tv:
                // Skipping submits the profile without a verification photo.
                submitUserInfo();
                break;
            default:
         }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 结果码为 RESULT_OK 时
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Codes 0 and 1 are accepted but need no action.
                case 0:
                    break;
                case 1:
                    break;
                case 5:
                    // The user confirms in a popup first; onLogin then shows the loading dialog,
                    // compresses the photo and uploads it.
                    new LoginPopupWindow(this, true_verify_layout).setListener(new LoginPopupWindow.OnLoginListener() {
                        @Override
                        public void onLogin() {
                            UIhelper.showLoadingDialog(True_Verify_Activity.this);
                            endPhotoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "end_photo.jpg");
                            // Compresses the captured file into the endPhotoFile path and uploads
                            // the returned path.
                            String imagePath = PhotoUtils.compressImage(photoFile.getPath(), True_Verify_Activity.this, endPhotoFile.getPath());
                            uploadImage(imagePath);
                        }
                    });
                    break;
                default:
            }
        }
    }


    //到七牛云上传图片
    private void uploadImage(final String imagePath) {
        // First step of the upload: fetch a Qiniu upload token and URL prefix. On success it
        // continues to uploadToQiniu; on failure it stops the loading dialog.
        OkGo.<String>post(URLs.GET_QIUNIU_PIC_TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<QNBean>>() {
                        }.getType();
                        // Parsed as a raw BaseBean, so getData() is cast to QNBean below.
                        BaseBean qImageBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (qImageBean.isSuccess()) {
                            String toke = ((QNBean) qImageBean.getData()).getToken();
                            qiniuBaseUrl = ((QNBean) qImageBean.getData()).getUrl();
                            // The key is the current time in milliseconds as text; uploadToQiniu
                            // appends .jpg.
                            uploadToQiniu(new File(imagePath), System.currentTimeMillis() + "", toke);
                        } else {
                            CommonUtils.showToast(True_Verify_Activity.this, qImageBean.getMsg());
                            UIhelper.stopLoadingDialog();
                        }

                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });

    }

    /**
     * Files above putThreshhold (1 MiB) are sent in 512 KiB chunks, so a 3 MiB photo takes 6
     * chunks. Timeouts are 10 s to connect and 30 s for a response, in the fixed zone0 region.
     */
    private void uploadToQiniu(File file, final String key, String token) {
        com.qiniu.android.storage.Configuration config = new com.qiniu.android.storage.Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .useHttps(false)
                .responseTimeout(30)
                .zone(FixedZone.zone0)
                .build();


        com.qiniu.android.storage.UploadManager uploadManager = new com.qiniu.android.storage.UploadManager(config);
        // A new UploadManager is built per call. The stored name is key plus .jpg, and the
        // trailing null passes no upload options.
        uploadManager.put(file, key + ".jpg", token, new UpCompletionHandler() {
            @Override
            public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    Log.i("qiniu", "Upload Success");
                    String url = null;
                    try {
                        // The final image URL is the prefix from uploadImage plus the key Qiniu
                        // reports back.
                        url = qiniuBaseUrl + res.getString("key");
                        uploadedImgUrl = url;
                        // The callback can arrive after the activity is gone; in that case the
                        // profile is not submitted.
                        if (!isDestroyed()) {
                            submitUserInfo();
                        }
                        Log.e("QNUPUPUPUP", "最后上传文件路径：" + url);
                    } catch (JSONException e) {
                        UIhelper.stopLoadingDialog();
                        e.printStackTrace();
                    }

                } else {
                    // On a failed upload the dialog is closed and the profile is not submitted.
                    UIhelper.stopLoadingDialog();
                    Log.i("qiniu", "Upload Fail");

                }
                Log.i("qiniuInfo+++", key + ",\r\n " + info + ",\r\n " + res);
            }
        }, null);
    }

    private void loadExample() {
        HttpParams httpParams = new HttpParams();
        // The request carries no parameters.
        com.lzy.okgo.request.PostRequest request = OkGo.post(URLs.GETEXAMPLE).params(httpParams);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The loading dialog opened here is closed in both onSuccess and onError.
                UIhelper.showLoadingDialog(True_Verify_Activity.this);
            }

            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean<True_Bean>>() {
                }.getType();
                True_Verify_Activity.this.response = GsonHelper.gson.fromJson(response.body(), type);
                if (True_Verify_Activity.this.response.isSuccess()) {
                    // Sex 2 shows example_img_reg, any other value shows example_img_reg_1, both
                    // in shoushiIv.
                    if (sex == 2) {
                        Glide.with(True_Verify_Activity.this).load(True_Verify_Activity.this.response.getData().getExample_img_reg()).into(shoushiIv);
                    } else {
                        Glide.with(True_Verify_Activity.this).load(True_Verify_Activity.this.response.getData().getExample_img_reg_1()).into(shoushiIv);
                    }
                } else {
                    // The failed result still stays in the response field, with isSuccess false.
                    UIhelper.ToastMessage(True_Verify_Activity.this.response.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    /**
     * Posts the profile, reached from the skip link or after a successful upload. On the photo
     * path the loading dialog was opened in onLogin, and the callbacks below close it.
     */
    private void submitUserInfo() {
        // The device model string is sent along with the profile.
        String model = Build.MODEL;
        HttpParams params = new HttpParams();
        params.put("nick_name", nickName);
        params.put("sex", sex);
        params.put("header_img", headerImg);
        params.put("birthday", birthday);
        params.put("model", model);
        params.put("height", height);
        params.put("weight", weight);
        if (!CommonUtils.isBlankString(uploadedImgUrl)) {
            params.put("girl_img", uploadedImgUrl);
        }

        com.lzy.okgo.request.PostRequest request = OkGo.post(URLs.CHANGE_USER).params(params);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (baseBean.isSuccess()) {

                    // Credentials are saved and chat connected only when rToken is non-blank;
                    // otherwise success just closes the dialog.
                    if (!CommonUtils.isBlankString(rToken)) {
                        CommonUtils.putStringPref(AppContext.applicationContext, "token", token);
                        CommonUtils.putStringPref(AppContext.applicationContext, "r_token", rToken);
                        CommonUtils.putStringPref(AppContext.applicationContext, "uuid", uuid);
                        CommonUtils.putIntPref(AppContext.applicationContext, "sex", sex);
                        CommonUtils.putStringPref(AppContext.applicationContext, "nick_name", nickName);
                        // The stored rToken doubles as the RongIM connect token.
                        connectChat(rToken);
                    }

                } else {
                    UIhelper.ToastMessage(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    private void connectChat(String token) {
        // Connects only in the app's main process, where the current process name equals the
        // package name; in any other process nothing happens.
        if (getApplicationInfo().packageName.equals(AppContext.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.e("LoginActivity", "--onTokenIncorrecttoken错误");
                    UIhelper.ToastMessage("聊天连接失败，请重试");
                }

                @Override
                public void onSuccess(String userId) {
                    Log.e("LoginActivity", "--onSuccess" + userId);
                    // For sex 2: mark logged in, set MainActivity.loginFlag, post "finishChange"
                    // on EventBus so subscribers can react, open MainActivity and finish.
                    if (sex == 2) {
                        CommonUtils.putStringPref(True_Verify_Activity.this, "login", "login");
                        MainActivity.loginFlag = 1;
                        EventBus.getDefault().post("finishChange");
                        startActivity(new Intent(True_Verify_Activity.this, MainActivity.class));
                        finish();
                    } else {
                        // When pay_switch is on, Login_Pay_Activity opens and this screen stays on
                        // the back stack; otherwise the flow matches the sex 2 branch.
                        if (response.getData().isPay_switch()) {
                            startActivity(new Intent(True_Verify_Activity.this, Login_Pay_Activity.class));
                        } else {
                            CommonUtils.putStringPref(True_Verify_Activity.this, "login", "login");
                            MainActivity.loginFlag = 1;
                            EventBus.getDefault().post("finishChange");
                            startActivity(new Intent(True_Verify_Activity.this, MainActivity.class));
                            finish();
                        }
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Only a toast is shown, so the user can trigger the flow again.
                    Log.e("LoginActivity", "--onSuccess" + errorCode);
                    UIhelper.ToastMessage("聊天连接失败，请重试");

                }
            });
        }
    }

}
