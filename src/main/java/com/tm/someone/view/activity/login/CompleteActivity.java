/*
 * Collects a new user's profile (nickname, avatar, birthday, height and weight) and passes it with
 * the login tokens to True_Verify_Activity. Every click goes through onViewClicked: popups and a
 * date picker fill the fields. The avatar takes a longer path: camera or gallery, then
 * onActivityResult, then requestUploadToken, which fetches an upload token and URL prefix, then
 * uploadToQiniu, which sets headerImg only when the upload succeeds. Submitting checks each field,
 * then either shows the survey popup, whose onSubmit and onSurveyClosed callbacks lead on, or goes
 * straight to verification once the stored "survey" value is 4 or more.
 */
package com.tm.someone.view.activity.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.storage.UpCompletionHandler;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tm.someone.R;
import com.tm.someone.bean.login.QNBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.utils.PhotoUtils;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.popwindows.CompleteInfoPopup;
import com.tm.someone.view.popwindows.EstimatePopWindow;
import com.tm.someone.view.popwindows.HeightPopWindow;
import com.tm.someone.view.popwindows.WeightPopWindow;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CompleteActivity extends BaseActivity implements EstimatePopWindow.EstimateListener {

    /**
     * Built once by initTimePicker during initData; tapping the birthday row only shows it, so
     * initData must have run before any click.
     */
    TimePickerView timePicker;


    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.comple_iv)
    ImageView compleIv;
    @BindView(R.id.birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.birthday_layout)
    RelativeLayout birthdayLayout;
    @BindView(R.id.stature_tv)
    TextView statureTv;
    @BindView(R.id.stature_layout)
    RelativeLayout statureLayout;
    @BindView(R.id.weight_tv)
    TextView weightTv;
    @BindView(R.id.weight_layout)
    RelativeLayout weightLayout;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.complete_layout)
    LinearLayout complete_layout;
    @BindView(R.id.nick_name_edt)
    EditText nickNameEdt;

    /**
     * Stays 1 unless the launching intent carries a "sex" extra; it is passed to CompleteInfoPopup
     * and forwarded to the next screen.
     */
    private int sex = 1;
    /**
     * URL prefix returned with the upload token; uploadToQiniu appends the stored object key to it
     * to build headerImg. Every upload shares this field, so the latest token response decides the
     * prefix.
     */
    String imageUrl = "";
    /**
     * Content URI from the FileProvider that the camera app writes the photo into.
     */
    private Uri imageUri;
    /**
     * Replaced by a timestamped file on each camera launch. Request code 5 uploads whatever this
     * field points to, so it must be the same file handed to the camera. Its path is saved with
     * the instance state and restored when the activity is recreated.
     */
    private File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    /**
     * Stays empty until an upload finishes with a readable key, so the avatar check on submit
     * fails until then; a failed upload keeps the previous value.
     */
    private String headerImg = "";
    /**
     * Each stays null until filled: birthday by the date picker, height and weight by their
     * popups, nickName at submit, and the three tokens from intent extras.
     */
    private String birthday, height, weight, nickName, token, refreshToken, uuid;


    @Override
    public void initData() {
        darkImmerseFontColor();
        if (getIntent().hasExtra("sex")) {
            sex = getIntent().getIntExtra("sex", 1);
        }

        // r_token and uuid are read only when a "token" extra is present; otherwise all three stay
        // null and are forwarded that way.
        if (getIntent().hasExtra("token")) {
            token = getIntent().getStringExtra("token");
            refreshToken = getIntent().getStringExtra("r_token");
            uuid = getIntent().getStringExtra("uuid");
        }

        activityTitleIncludeCenterTv.setText("基本信息");
        // The picker must exist before the birthday row can be tapped.
        initTimePicker();
    }


    /**
     * Single handler for the six views wired in the binding class; each branch either opens a
     * chooser that writes back into a field or runs the submit checks.
     */
    @OnClick({R.id.activity_title_include_left_iv, R.id.comple_iv, R.id.birthday_layout, R.id.stature_layout,
            R.id.weight_layout, R.id.login_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                // Only closes the screen; unlike the back key, the stored tokens are left in
                // place.
                finish();
                break;
            case R.id.birthday_layout:
                timePicker.show(complete_layout);
                break;
            case R.id.stature_layout:
                // The popup reports the chosen text, which is stored unchanged in height and shown
                // in the label; the weight branch below works the same way.
                new HeightPopWindow(this, complete_layout).setHeightListener(new HeightPopWindow.OnHeightSelectedListener() {
                    @Override
                    public void onHeightSelected(String height) {
                        CompleteActivity.this.height = height;
                        statureTv.setText(height);
                    }
                });

                break;
            case R.id.weight_layout:
                new WeightPopWindow(this, complete_layout).setWeightListener(new WeightPopWindow.OnWeightSelectedListener() {
                    @Override
                    public void onWeightSelected(String weight) {
                        CompleteActivity.this.weight = weight;
                        weightTv.setText(weight);
                    }
                });

                break;
            case R.id.comple_iv:
                // Hides the keyboard before the chooser popup appears over complete_layout.
                hideSoftInput();
                CompleteInfoPopup completeInfoPopup = new CompleteInfoPopup(this, complete_layout, sex);
                completeInfoPopup.setListener(new CompleteInfoPopup.OnRegisterLoginListener() {
                    @Override
                    public void onRegisterLogin(int type) {
                        //开启图库或打开相机 1 相机  2 图库
                        if (type == 1) {
                            // The camera path needs all three permissions at once; if any is
                            // missing, all three are requested under request code 0 and this tap
                            // does nothing more.
                            if (ContextCompat.checkSelfPermission(CompleteActivity.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(CompleteActivity.this,
                                    Manifest.permission.CAMERA)
                                    == PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(CompleteActivity.this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED) {


                                // A fresh file name on each launch: a clock value of 123 gives
                                // "123photo.jpg" in the storage root.
                                photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "photo.jpg");
                                imageUri = Uri.fromFile(photoFile);
                                // The camera app receives a content URI through this FileProvider
                                // authority, replacing the file URI from the line above; request
                                // code 5 later routes the result to the upload of photoFile.
                                imageUri = FileProvider.getUriForFile(CompleteActivity.this,
                                        "com.tm.someone.FileProvider", photoFile);
                                PhotoUtils.takePicture(CompleteActivity.this, imageUri, 5);

                            } else {
                                ActivityCompat.requestPermissions(CompleteActivity.this, new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                            }
                        } else {
                            // The gallery needs only read access; without it, request code 1 asks
                            // for it and stops, otherwise the picker opens with request code 2.
                            if (ContextCompat.checkSelfPermission(CompleteActivity.this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager
                                    .PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(CompleteActivity.this, new String[]{Manifest
                                        .permission.READ_EXTERNAL_STORAGE}, 1);
                            } else {
                                PhotoUtils.openPic(CompleteActivity.this, 2);
                            }
                        }
                    }
                });
                break;
            case R.id.login_tv:
                // The checks run in the order nickname, avatar, birthday, height, weight; the
                // first blank one shows its toast and ends the submit.
                nickName = nickNameEdt.getText().toString().trim();
                if (CommonUtils.isBlankString(nickName)) {
                    Toast.makeText(CompleteActivity.this, "请输入昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (CommonUtils.isBlankString(headerImg)) {
                    Toast.makeText(CompleteActivity.this, "请上传头像", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (CommonUtils.isBlankString(birthday)) {
                    Toast.makeText(CompleteActivity.this, "请选择生日", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (CommonUtils.isBlankString(height)) {
                    Toast.makeText(CompleteActivity.this, "请选择身高", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (CommonUtils.isBlankString(weight)) {
                    Toast.makeText(CompleteActivity.this, "请选择体重", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A missing "survey" value, or a number below 4, shows the survey popup with this
                // activity as its callback; 4 or more goes straight to verification. For example,
                // "2" opens the popup and "4" opens True_Verify_Activity; submitFeedback writes
                // "4", so after one accepted survey later submits skip it.
                if (CommonUtils.getStringPref(AppContext.applicationContext, "survey") != null) {
                    if (Integer.valueOf(CommonUtils.getStringPref(AppContext.applicationContext, "survey")) < 4) {
                        //没做过评测
                        EstimatePopWindow estimatePopWindow = new EstimatePopWindow(this, complete_layout);
                        estimatePopWindow.setCallback(this);
                    } else {
                        //已经做过评测了
                        startActivity(new Intent(this, True_Verify_Activity.class)
                                .putExtra("nick_name", nickName)
                                .putExtra("header_img", headerImg)
                                .putExtra("birthday", birthday)
                                .putExtra("height", height)
                                .putExtra("weight", weight)
                                .putExtra("sex", sex)
                                .putExtra("token", token)
                                .putExtra("r_token", refreshToken)
                                .putExtra("uuid", uuid + ""));
                    }
                } else {
                    //没做过评测
                    EstimatePopWindow estimatePopWindow = new EstimatePopWindow(this, complete_layout);
                    estimatePopWindow.setCallback(this);
                }

                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key logs out: it clears the stored token and r_token and sets the shared OkGo
        // "token" header to empty, so later requests carry no token, then closes. Other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CommonUtils.putStringPref(AppContext.applicationContext, "token", "");
            CommonUtils.putStringPref(AppContext.applicationContext, "r_token", "");
            com.lzy.okgo.model.HttpHeaders headers = new com.lzy.okgo.model.HttpHeaders();
            headers.put("token", "");
            com.lzy.okgo.OkGo.getInstance().addCommonHeaders(headers);

            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_file", photoFile.getPath());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("photo_file");
        // If the key is missing, the file already in the field stays in place.
        if (path != null) {
            photoFile = new File(path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The intent data is not read here; the photo is in photoFile. The loading dialog
                // opened here is closed on every outcome of the upload chain.
                case 5:
                    UIhelper.showLoadingDialog(this);
                    requestUploadToken(photoFile.getPath());
                    break;

                case 2: //图库
                    if (PhotoUtils.hasSdcard()) {

                        // PhotoUtils.getPath turns the picked content URI into a file path string;
                        // parsing that as a Uri and taking getPath gives the path handed to the
                        // upload.
                        Uri uri = Uri.parse(PhotoUtils.getPath(this, data.getData())); //转换Uri
                        UIhelper.showLoadingDialog(this);
                        requestUploadToken(uri.getPath());

                    } else {
                        Toast.makeText(this, "设备没有SD卡", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    }


    /**
     * First step of the avatar upload: a POST returns an upload token and URL prefix, and the
     * local file at path is then passed to uploadToQiniu.
     */
    private void requestUploadToken(final String path) {
        StringCallback responseCallback = new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<QNBean>>() {
                }.getType();
                BaseBean<QNBean> qnBean = GsonHelper.gson.fromJson(response.body(), type);
                if (qnBean.isSuccess()) {
                    // The prefix is stored before the upload starts, because the completion
                    // handler reads imageUrl; the object name is the current millis, and
                    // uploadToQiniu adds ".jpg".
                    imageUrl = qnBean.getData().getUrl();
                    uploadToQiniu(new File(path), System.currentTimeMillis() + "", qnBean.getData().getToken());
                } else {
                    // On refusal the server message is shown and the dialog from onActivityResult
                    // is closed here, since no upload follows.
                    CommonUtils.showToast(CompleteActivity.this, qnBean.getMsg());
                    UIhelper.stopLoadingDialog();
                }
            }

            @Override
            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure also closes the dialog, so the screen is not left blocked.
                CommonUtils.showToast(CompleteActivity.this, "网络异常，请稍后重试");
                UIhelper.stopLoadingDialog();
            }
        };
        com.lzy.okgo.OkGo.<String>post(URLs.GET_QIUNIU_PIC_TOKEN).execute(responseCallback);
    }


    /**
     * Uploads cropFile under the key imageName + ".jpg". The completion handler closes the loading
     * dialog before it checks the outcome.
     */
    private void uploadToQiniu(final File cropFile, final String imageName, String token) {
        // 524288 bytes is 512 KiB and 1048576 is 1 MiB: files above the threshold are uploaded in
        // 512 KiB chunks, smaller ones in one request, over plain HTTP to fixed zone0.
        com.qiniu.android.storage.Configuration config = new com.qiniu.android.storage.Configuration.Builder()
                .chunkSize(524288)
                .putThreshhold(1048576)
                .connectTimeout(10)
                .useHttps(false)
                .responseTimeout(30)
                .zone(com.qiniu.android.common.FixedZone.zone0)
                .build();
        com.qiniu.android.storage.UploadManager uploadManager = new com.qiniu.android.storage.UploadManager(config);
        uploadManager.put(cropFile, imageName + ".jpg", token, new UpCompletionHandler() {
            @Override
            public void complete(String s, com.qiniu.android.http.ResponseInfo responseInfo, JSONObject jsonObject) {
                UIhelper.stopLoadingDialog();
                if (responseInfo.isOK()) {
                    Log.i("qiniu", "Upload Success");
                    try {
                        // The key comes from the upload response, not from imageName: prefix P and
                        // key "123.jpg" give "P123.jpg". A JSONException leaves headerImg
                        // unchanged, so submit still asks for an avatar.
                        String finalUrl = imageUrl + jsonObject.getString("key");

                        headerImg = finalUrl;
                        // The callback can arrive after the screen has closed; Glide is skipped
                        // then, but headerImg is still set.
                        if (!isDestroyed()) {
                            Glide.with(CompleteActivity.this).load(finalUrl).into(compleIv);
                        }
                        Log.e("QNUPUPUPUP", "最后上传文件路径：" + finalUrl);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // headerImg is not touched here, so an avatar uploaded earlier stays the one
                    // submitted.
                    Log.i("qiniu", "Upload Fail");
                }
                Log.i("qiniuInfo+++", s + ",\r\n " + responseInfo + ",\r\n " + jsonObject);
            }
        }, null);
    }

    private void initTimePicker() {
        // Today's year Y, month M and day D are read by formatting now as "yyyy,MM,dd" and
        // splitting on commas.
        String format = new SimpleDateFormat("yyyy,MM,dd").format(System.currentTimeMillis());

        Log.i("format", format);
        Calendar startDate = Calendar.getInstance();
        String[] split = format.split(",");
        // The range runs from January 1 of Y-60 to M/D of Y-18. Calendar months are 0-based, hence
        // 0 for January and M-1 at the end.
        startDate.set(Integer.parseInt(split[0]) - 60, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(Integer.parseInt(split[0]) - 18, Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // formatDate's pattern ends with a space, so the stored birthday text ends with
                // one too.
                birthday = formatDate(date);
                birthdayTv.setText(birthday + "");
            }
        }).setTimeSelectChangeListener(new com.bigkoo.pickerview.listener.OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setRangDate(startDate, endDate).setType(new boolean[]{true, true, true, false, false,
                false}).isDialog(true).build();

        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            // The container is stretched to full width at the bottom, and the picker starts at the
            // end of the range, the youngest allowed age.
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            timePicker.setDate(endDate);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }


    }

    private String formatDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd ");
        return format.format(date);
    }

    @Override
    public int addContentView() {
        // Layout resource for this screen, returned to BaseActivity.
        return R.layout.completeactivity;
    }


    /**
     * Called by EstimatePopWindow when the survey is sent; the next screen opens only after the
     * server accepts the feedback.
     */
    @Override
    public void onSubmit(String content) {
        submitFeedback(content);
    }

    /**
     * Closing the survey skips feedback and does not write "survey", so the popup comes back on
     * the next submit.
     */
    @Override
    public void onSurveyClosed() {
        startActivity(new Intent(this, True_Verify_Activity.class)
                .putExtra("nick_name", nickName)
                .putExtra("header_img", headerImg)
                .putExtra("birthday", birthday)
                .putExtra("height", height)
                .putExtra("weight", weight)
                .putExtra("sex", sex)
                .putExtra("token", token)
                .putExtra("r_token", refreshToken)
                .putExtra("uuid", uuid + ""));
    }


    /**
     * Posts the survey text with type 2 and a market label made of the channel meta-data, "-", and
     * the app name. On error, or on a body that is not a success, nothing happens and the user
     * stays on this screen.
     */
    private void submitFeedback(final String content) {
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();


        params.put("market", AppContext.getAppMetaData(this, "UMENG_CHANNEL") + "-" + CommonUtils.getAppName
                (this), new boolean[0]);
        params.put("content", content, new boolean[0]);
        params.put("type", 2, new boolean[0]);
        ((com.lzy.okgo.request.PostRequest) com.lzy.okgo.OkGo.post(URLs.FEEDBACK).params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type feedbackType = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean fe_bean = GsonHelper.gson.fromJson(response.body(), feedbackType);
                        if (fe_bean.isSuccess()) {
                            /*提交完成反馈表后*/
                            CommonUtils.putStringPref(CompleteActivity.this, "survey", "4");
                            startActivity(new Intent(CompleteActivity.this, True_Verify_Activity.class)
                                    .putExtra("nick_name", nickName)
                                    .putExtra("header_img", headerImg)
                                    .putExtra("birthday", birthday)
                                    .putExtra("height", height)
                                    .putExtra("weight", weight)
                                    .putExtra("sex", sex)
                                    .putExtra("token", token)
                                    .putExtra("r_token", refreshToken)
                                    .putExtra("uuid", uuid + ""));
                        }

                    }

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });

    }
}
