/*
 * Lets a newly signed-in user complete a profile (nickname, avatar, sex, birthday) and submit it
 * before entering the main screen. An avatar is picked by camera or gallery through a popup, comes
 * back through onActivityResult, and is uploaded to Qiniu in two steps: uploadAvatar fetches an
 * upload token and base URL, then uploadToQiniu stores the public URL in headerImage. When the
 * launching intent carries "header_ing", the profile is prefilled and a phone number plus SMS code
 * are also required, with a Handler-driven 60-second resend countdown. A successful submit saves
 * the session prefs, connects RongIM, and opens MainActivity; backing out clears the stored tokens
 * instead.
 */
package com.tm.someone.view.activity.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tm.someone.R;
import com.tm.someone.bean.login.QNBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.logic.main.aActivity.MainActivity;
import com.tm.someone.utils.ImmerseUtils;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.utils.PhotoUtils;
import com.tm.someone.view.popwindows.SharePopupWindow2;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class Perfect_Data_Activity extends BaseActivity {
    /**
     * Default capture target; each camera launch replaces it with a timestamped file, and
     * onSaveInstanceState keeps its path so the camera result still finds the file if the activity
     * is recreated.
     */
    private File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.perfect_image)
    RoundImageView perfectImage;
    @BindView(R.id.man_radiobtn)
    RadioButton man_radiobtn;
    @BindView(R.id.woman_radiobtn)
    RadioButton woman_radiobtn;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.perfect_layout)
    LinearLayout perfect_layout;
    @BindView(R.id.nickName_edt)
    EditText nickNameEdt;
    @BindView(R.id.birthday_edt)
    TextView birthdayEdt;
    @BindView(R.id.login_phone_edt)
    EditText loginPhoneEdt;
    @BindView(R.id.phone_layout)
    LinearLayout phone_layout;
    @BindView(R.id.pas_layout)
    RelativeLayout pas_layout;
    @BindView(R.id.login_code_edt)
    EditText loginCodeEdt;
    @BindView(R.id.activity_login_code_tv)
    TextView activityLoginCodeTv;
    @BindView(R.id.login_code_iv)
    ImageView loginCodeIv;
    @BindView(R.id.login_code_v)
    View loginCodeV;
    /**
     * Base URL returned by the upload-token request; uploadToQiniu prefixes it to the uploaded key
     * to build headerImage, so it must be set before the upload completes.
     */
    String avatarUrl = "";
    TimePickerView timePicker;
    /**
     * Stays null until a date is picked in the birthday picker; submitting is refused while it is
     * blank.
     */
    private String birthday;
    private String sex;
    private String headerImage;
    private String nickName;
    private String token;
    private String refreshToken;
    private String verifyCode;
    private String uuid;
    private String phone;
    private Uri photoUri;
    /**
     * Seconds left before the code can be resent; countdownTask reads and decrements it, and the
     * handler resets it to 60 when it reaches 0.
     */
    private int countdown = 60;

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("完善资料");
        ImmerseUtils.fitStatusBar(this, perfect_layout);
        // "header_ing" switches the screen into phone-binding mode, and the same check decides
        // later whether a code is required and whether phone and code are sent. The prefilled
        // avatar URL already satisfies the avatar check without an upload.
        if (getIntent().hasExtra("header_ing")) {
            nickName = getIntent().getStringExtra("nick_name");
            headerImage = getIntent().getStringExtra("header_ing");
            sex = getIntent().getStringExtra("sex");
            Glide.with(this).applyDefaultRequestOptions(new RequestOptions()).load(headerImage).into(perfectImage);
            // Sex "1" selects the male button; any other value selects female, matching the
            // "1"/"2" mapping used when submitting.
            if (sex.equals("1")) {
                man_radiobtn.setChecked(true);
                woman_radiobtn.setChecked(false);
            } else {
                man_radiobtn.setChecked(false);
                woman_radiobtn.setChecked(true);
            }
            nickNameEdt.setText(nickName + "");
            phone_layout.setVisibility(View.VISIBLE);
            pas_layout.setVisibility(View.VISIBLE);
        }

        // These values are only held here; they are persisted by submitProfile after the server
        // accepts the profile.
        if (getIntent().hasExtra("token")) {
            token = getIntent().getStringExtra("token");
            refreshToken = getIntent().getStringExtra("r_token");
            uuid = getIntent().getStringExtra("uuid");
        }
        initBirthdayPicker();

    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.perfect_image, R.id.login_tv, R.id.birthday_edt, R.id.activity_login_code_tv})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.activity_title_include_left_iv:
                // Leaving the screen abandons the login: both stored tokens are blanked and the
                // OkGo common "token" header is overwritten with an empty value, so later requests
                // no longer carry the old token. onKeyDown does the same for the back key.
                CommonUtils.putStringPref(AppContext.applicationContext, "token", "");
                CommonUtils.putStringPref(AppContext.applicationContext, "r_token", "");
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.put("token", "");
                OkGo.getInstance().addCommonHeaders(httpHeaders);
                finish();
                break;

            case R.id.perfect_image:
                new PhotoPopupWindow(Perfect_Data_Activity.this, perfect_layout);
                break;
            case R.id.login_tv:
                // Sex is read before the confirmation popup, so the value sent is the radio state
                // at the moment the button is tapped.
                if (man_radiobtn.isChecked()) {
                    sex = "1";
                } else {
                    sex = "2";
                }

                new SharePopupWindow2(Perfect_Data_Activity.this, perfect_layout, "提示：完善资料后性别不可再次修改")
                        .setShareListener(new SharePopupWindow2.ShareListener() {
                            @Override
                            public void onShare() {
                                // Checks run in a fixed order (nickname, avatar, birthday, then
                                // the code in phone-binding mode) and only the first failure is
                                // shown as a toast.
                                nickName = nickNameEdt.getText().toString();
                                if (CommonUtils.isBlankString(nickName)) {
                                    Toast.makeText(Perfect_Data_Activity.this, "请输入昵称", Toast.LENGTH_SHORT).show();
                                } else if (CommonUtils.isBlankString(headerImage)) {
                                    Toast.makeText(Perfect_Data_Activity.this, "请上传头像", Toast.LENGTH_SHORT).show();
                                } else if (CommonUtils.isBlankString(birthday)) {
                                    Toast.makeText(Perfect_Data_Activity.this, "请选择生日", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (getIntent().hasExtra("header_ing")) {
                                        verifyCode = loginCodeEdt.getText().toString();
                                        if (CommonUtils.isBlankString(verifyCode)) {
                                            Toast.makeText(Perfect_Data_Activity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                                        } else {
                                            submitProfile(nickName, headerImage);
                                        }
                                    } else {
                                        submitProfile(nickName, headerImage);
                                    }

                                }
                            }
                        });

                break;
            case R.id.birthday_edt:
                timePicker.show(perfect_layout);
                break;
            case R.id.activity_login_code_tv:
                phone = loginPhoneEdt.getText().toString();
                if (CommonUtils.isBlankString(phone)) {
                    Toast.makeText(Perfect_Data_Activity.this, "电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button is disabled and the countdown starts before the request returns,
                // whatever its outcome; it is re-enabled only when the countdown reaches 0.
                activityLoginCodeTv.setEnabled(false);
                countdownHandler.postDelayed(countdownTask, 1000);
                sendSmsCode(phone);
                break;
            default:
                break;
        }
    }

    /**
     * 发送验证码
     *
     * @param phone
     */
    private void sendSmsCode(String phone) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("phone", phone);
        PostRequest postRequest = OkGo.post(URLs.GETCODE);
        postRequest.params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (baseBean.isSuccess()) {
                    Toast.makeText(Perfect_Data_Activity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    UIhelper.ToastMessage(baseBean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Perfect_Data_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    /**
     * Each run posts the current count, then decrements it, so the first message shows 60 and the
     * sequence runs 60, 59, … 0 before the reset.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putInt("count", countdown--);
            message.setData(bundle);
            countdownHandler.sendMessage(message);
        }
    };//倒计时
    /**
     * At count 0 the button text becomes "重新发送" and the button is enabled again; otherwise the
     * label shows the remaining seconds and the next tick is scheduled on the TextView, not on
     * this Handler.
     */
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                int currentCount = msg.getData().getInt("count");
                if (currentCount == 0) {
                    activityLoginCodeTv.setSelected(false);
                    activityLoginCodeTv.setText("重新发送");
                    activityLoginCodeTv.setEnabled(true);
                    countdown = 60;
                    activityLoginCodeTv.setTextColor(Color.parseColor("#3A3708"));
                } else {
                    activityLoginCodeTv.setText(currentCount + " 秒后重发");
                    activityLoginCodeTv.setTextColor(Color.parseColor("#3A3708"));
                    activityLoginCodeTv.postDelayed(countdownTask, 1000);
                }
            }
        }
    };

    @Override
    public int addContentView() {
        return R.layout.activity_perfect_data;
    }

    @Override
    protected void onDestroy() {
        // Pending ticks live in two queues, the Handler's and the TextView's, so both are cleared
        // to stop the countdown from touching views after destruction.
        countdownHandler.removeCallbacksAndMessages(null);
        activityLoginCodeTv.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_file_path", photoFile.getPath());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String savedPath = savedInstanceState.getString("photo_file_path");
        if (savedPath != null) {
            photoFile = new File(savedPath);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                CommonUtils.putStringPref(AppContext.applicationContext, "token", "");
                CommonUtils.putStringPref(AppContext.applicationContext, "r_token", "");
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.put("token", "");
                OkGo.getInstance().addCommonHeaders(httpHeaders);
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) { // resultCode == -1 代表成功
            return;
        }
        switch (requestCode) {
            case 5://拍照
                // Uses the path chosen when the camera was launched, which is why photoFile
                // survives recreation via the saved state.
                uploadAvatar(photoFile.getPath());
                break;
            case 2:

                if (PhotoUtils.hasSdcard()) {//检查sd
                    // The gallery returns a content URI; PhotoUtils.getPath turns it into a
                    // file-system path, which is parsed and read back as a plain path for the
                    // upload.
                    Uri chosenImageUri = data.getData();
                    chosenImageUri = Uri.parse(PhotoUtils.getPath(Perfect_Data_Activity.this, chosenImageUri));
                    uploadAvatar(chosenImageUri.getPath());
                } else {
                    Toast.makeText(Perfect_Data_Activity.this, "设备没有SD卡", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Limits the birthday to between January 1 of the year 60 years back and today's month and day
     * 18 years back. With today formatted as "Y,MM,DD", the start is (Y-60, month index 0, day 1)
     * and the end is (Y-18, MM-1, DD); the minus one is needed because Calendar months are
     * zero-based.
     */
    private void initBirthdayPicker() {
        String format = new SimpleDateFormat("yyyy,MM,dd").format(System.currentTimeMillis());
        Log.i("format", format);
        //时间范围
        Calendar startDate = Calendar.getInstance();
        String[] split = format.split(",");
        startDate.set(Integer.parseInt(split[0]) - 60, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(Integer.parseInt(split[0]) - 18, Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
        timePicker = new TimePickerBuilder(Perfect_Data_Activity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                birthday = formatBirthday(date);
                birthdayEdt.setText("" + birthday);

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            // The picker opens on the latest allowed date, the 18-year bound.
            timePicker.setDate(endDate);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

    }

    /**
     * 格式化生日
     *
     * @param date
     * @return
     */
    private String formatBirthday(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
        return sdf.format(date);
    }


    /**
     * Sends the profile to the change-user endpoint, adding phone and code only in phone-binding
     * mode. After the server accepts it, the session is saved and RongIM connected only when a
     * refresh token came from the intent; with a blank one, success ends here and the screen stays
     * open.
     */
    private void submitProfile(final String nickName, final String headerImg) {
        String model = Build.MODEL;
        HttpParams httpParams = new HttpParams();
        httpParams.put("nick_name", nickName);
        httpParams.put("sex", sex);
        httpParams.put("header_img", headerImg);
        httpParams.put("birthday", birthday);
        httpParams.put("model", model);
        if (getIntent().hasExtra("header_ing")) {
            httpParams.put("phone", phone);
            httpParams.put("code", verifyCode);
        }
        PostRequest postRequest = OkGo.post(URLs.CHANGE_USER);
        postRequest.params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean commonInfoBean = GsonHelper.gson.fromJson(response.body(), type);
                if (commonInfoBean.isSuccess()) {
                    if (!CommonUtils.isBlankString(refreshToken)) {
                        CommonUtils.putStringPref(AppContext.applicationContext, "token", token);
                        CommonUtils.putStringPref(AppContext.applicationContext, "r_token", refreshToken);
                        CommonUtils.putStringPref(AppContext.applicationContext, "uuid", uuid);
                        CommonUtils.putStringPref(AppContext.applicationContext, "nick_name", nickName);
                        connectRongIM(refreshToken);
                    }
                } else {
                    UIhelper.ToastMessage(commonInfoBean.getMsg());

                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Perfect_Data_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    private void connectRongIM(String refreshToken) {
        // Connects only from the app's main process, by comparing the package name with the
        // current process name.
        if (getApplicationInfo().packageName.equals(AppContext.getCurProcessName(getApplicationContext()))) {

            /**
             * 建立与服务器的连接
             */
            RongIM.connect(refreshToken, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误。
                 */
                @Override
                public void onTokenIncorrect() {

                }

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    handleConnected(userid);
                }

                // After connecting, marks the user as logged in, tells MainActivity to open on tab
                // index 2, posts "finishChange" on the EventBus for any subscribers, and replaces
                // this screen with MainActivity.
                private void handleConnected(String userid) {
                    Log.e("LoginActivity", "--onSuccess" + userid);
                    CommonUtils.putStringPref(Perfect_Data_Activity.this, "login", "login");
                    MainActivity.pendingTab = 2;
                    EventBus.getDefault().post("finishChange");
                    startActivity(new Intent(Perfect_Data_Activity.this, MainActivity.class));
                    finish();
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // A failed connection is only logged, so the user stays on this screen with
                    // the profile already submitted.
                    Log.e("LoginActivity", "--onSuccess" + errorCode);
                }
            });
        }
    }


    /**
     * First step of the avatar upload: fetches a Qiniu upload token and base URL, then hands the
     * local file to uploadToQiniu named by the current millisecond timestamp, e.g. "1700000000000"
     * becomes the key "1700000000000.jpg". On failure the server message is shown and no upload
     * happens.
     */
    private void uploadAvatar(final String avatar) {
        OkGo.<String>post(URLs.GET_QIUNIU_PIC_TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<QNBean>>() {
                        }.getType();
                        BaseBean<QNBean> headImgBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (headImgBean.isSuccess()) {
                            avatarUrl = headImgBean.getData().getUrl();
                            uploadToQiniu(new File(avatar), System.currentTimeMillis() + "", headImgBean.getData().getToken());
                        } else {
                            CommonUtils.showToast(Perfect_Data_Activity.this, headImgBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });


    }

    /**
     * @param file     图片文件
     * @param fileType 图片文件名（不含后缀）
     * @param token    token
     */
    private void uploadToQiniu(File file, String fileType, String token) {
        Configuration.Builder builder = new Configuration.Builder();
        // 524288 bytes is 512 KiB per chunk and 1048576 bytes is a 1 MiB threshold; timeouts are
        // in seconds, and the region is fixed to zone0.
        builder.chunkSize(524288)
                .putThreshhold(1048576)
                .connectTimeout(10)
                .useHttps(false)
                .responseTimeout(30)
                .zone(com.qiniu.android.common.FixedZone.zone0);

        Configuration configuration = builder.build();
        UploadManager uploadManager = new UploadManager(configuration);
        uploadManager.put(file, fileType + ".jpg", token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {

                if (info.isOK()) {
                    Log.i("qiniu", "Upload Success");
                    try {
                        // The final avatar URL is the base URL from the token request plus the key
                        // Qiniu returns; storing it in headerImage is what lets the avatar check
                        // in submit pass.
                        String finalPath = avatarUrl + res.getString("key");
                        headerImage = finalPath;
                        // The upload callback can arrive after the activity is gone, and Glide
                        // must not be started on a destroyed activity.
                        if (!isDestroyed()) {
                            Glide.with(Perfect_Data_Activity.this).load(finalPath).into(perfectImage);
                        }
                        Log.e("QNUPUPUPUP", "最后上传文件路径：" + finalPath);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.i("qiniu", "Upload Fail");
                }
                Log.i("qiniuInfo+++", key + ",\r\n " + info + ",\r\n " + res);
            }
        }, null);
    }

    /**
     * Full-screen bottom popup offering camera, gallery or cancel; it shows itself from the
     * constructor, so creating it is enough to display it.
     */
    public class PhotoPopupWindow extends PopupWindow {

        public PhotoPopupWindow(Context context, View rootview) {
            //头像上传提示
            final View PhotoView = View.inflate(context, R.layout.item_popupwindows, null);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
            PhotoView.startAnimation(animation);
            LinearLayout linearLayout = (LinearLayout) PhotoView.findViewById(R.id.ll_popup);
            Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2);
            linearLayout.startAnimation(animation1);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(PhotoView);
            //弹窗位置设置
            this.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
            this.update();
            Button kaiji = PhotoView.findViewById(R.id.item_popupwindows_camera);
            Button fenxiang = PhotoView.findViewById(R.id.item_popupwindows_Photo);
            Button quxiao = PhotoView.findViewById(R.id.item_popupwindows_cancel);
            // 设置按钮监听
            kaiji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The camera path needs both CAMERA and READ_EXTERNAL_STORAGE; if either is
                    // missing, both are requested with request code 0 and no picture is taken on
                    // this tap.
                    if (ContextCompat.checkSelfPermission(Perfect_Data_Activity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(Perfect_Data_Activity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // A fresh timestamped file per capture, exposed to the camera app as a
                        // content URI through the "com.tm.someone.FileProvider" authority; request
                        // code 5 routes the result to the camera branch of onActivityResult.
                        photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "photo.jpg");
                        photoUri = Uri.fromFile(photoFile);
                        photoUri = FileProvider.getUriForFile(Perfect_Data_Activity.this, "com.tm.someone.FileProvider", photoFile);
                        PhotoUtils.takePicture(Perfect_Data_Activity.this, photoUri, 5);
                    } else {
                        ActivityCompat.requestPermissions(Perfect_Data_Activity.this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                                0);
                    }
                    // The popup is dismissed on both branches, including when permission was only
                    // requested.
                    PhotoPopupWindow.this.dismiss();
                }
            });
            fenxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery needs READ_EXTERNAL_STORAGE (requested with code 1 when
                    // missing); with it granted, the picker opens with request code 2, matching
                    // the gallery branch of onActivityResult.
                    if (ContextCompat.checkSelfPermission(Perfect_Data_Activity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Perfect_Data_Activity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    } else {
                        PhotoUtils.openPic(Perfect_Data_Activity.this, 2);
                    }
                    PhotoPopupWindow.this.dismiss();
                }
            });
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    PhotoPopupWindow.this.dismiss();
                }
            });
        }

    }


}
