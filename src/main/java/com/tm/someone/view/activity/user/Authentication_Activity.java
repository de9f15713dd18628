/*
 * Collects an ID number, a real name and three photos, uploads each photo to Qiniu storage, and
 * submits the resulting URLs for identity verification. initData loads example images and an
 * explanation text from the check-view endpoint. Tapping an image slot records that slot in
 * pickType and opens a camera-or-gallery chooser. The activity result passes the file path to
 * fetchUploadToken, which gets a token and URL prefix and calls uploadToQiniu; its completion
 * stores the full URL in the matching slot field. The commit tap goes ahead only when all five
 * values are present, then posts them.
 */
package com.tm.someone.view.activity.user;

import com.bumptech.glide.Glide;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.qiniu.android.storage.UpCompletionHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tm.someone.R;
import com.tm.someone.bean.activity.Authent_Bean;
import com.tm.someone.bean.login.QNBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.utils.PhotoUtils;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.popwindows.PhotoChoicePopWindow;

import java.io.File;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class Authentication_Activity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.aithentication_layout)
    RelativeLayout aithentication_layout;
    @BindView(R.id.id_card_edt)
    EditText idCardEdt;
    @BindView(R.id.name_edt)
    EditText nameEdt;
    @BindView(R.id.id_card_z_image)
    RoundImageView idCardZImage;
    @BindView(R.id.id_card_f_image)
    RoundImageView idCardFImage;
    @BindView(R.id.zp_image)
    RoundImageView zpImage;
    @BindView(R.id.explain_rv)
    RecyclerView explainRv;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.img_idcard_iv)
    ImageView img_idcard_iv;
    @BindView(R.id.img_idcard_fm_iv)
    ImageView img_idcard_fm_iv;
    @BindView(R.id.cd_card_tv)
    TextView cd_card_tv;

    @BindView(R.id.head_iv)
    ImageView head_iv;

    /**
     * Content URI handed to the camera so the shot is written to photoFile.
     */
    private Uri photoUri;
    /**
     * Set by fetchUploadToken from the token response and read when an upload completes to build
     * the image URL; starts empty.
     */
    String imageUrlPrefix = "";
    /**
     * The three image URLs stay null until their upload succeeds, and commit refuses while any of
     * them is blank.
     */
    String faceImageUrl;
    String backImageUrl;
    String selfImageUrl;
    /**
     * Copied from the inputs on each commit tap and sent by submitAuthentication.
     */
    String idCardNumber;
    String realName;
    //原图片File
    private File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    //裁剪后图片File
    private File cropPhotoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    /**
     * Stays -1 until an image is tapped. Each upload keeps the value that was current when its
     * pick result arrived.
     */
    private int pickType = -1;//1:正面照，2:反面照，3:生活照

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("身份认证");
        // Called once from initData, so the example images and the explanation come from the
        // server rather than the layout.
        loadCheckView();
    }


    @OnClick({R.id.commit_tv, R.id.id_card_z_image, R.id.id_card_f_image, R.id.zp_image, R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            // Checks run in the order ID number, name, front, back, life photo; the first blank
            // one shows its toast and returns, so the request goes out only when all five are set.
            case R.id.commit_tv:
                idCardNumber = idCardEdt.getText().toString();
                if (CommonUtils.isBlankString(idCardNumber)) {
                    Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
                    return;
                }
                realName = nameEdt.getText().toString();
                if (CommonUtils.isBlankString(realName)) {
                    Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (CommonUtils.isBlankString(faceImageUrl)) {
                    Toast.makeText(this, "请上传正面照", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (CommonUtils.isBlankString(backImageUrl)) {
                    Toast.makeText(this, "请上传反面照", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (CommonUtils.isBlankString(selfImageUrl)) {
                    Toast.makeText(this, "请输上传生活照", Toast.LENGTH_SHORT).show();
                    return;
                }

                submitAuthentication();
                break;
            case R.id.id_card_z_image:
                // pickType is set before the chooser opens so the later activity result knows
                // which slot the picture belongs to; tapping another slot first overwrites it.
                pickType = 1;
                showPhotoPicker();
                break;
            case R.id.id_card_f_image:
                pickType = 2;
                showPhotoPicker();
                break;
            case R.id.zp_image:
                pickType = 3;
                showPhotoPicker();
                break;
            default:
                break;
        }
    }

    //选择相册和拍照
    void showPhotoPicker() {
        // Shown over the authentication layout with the delete option hidden, leaving camera (type
        // 1) and gallery (type 2).
        PhotoChoicePopWindow choicePopWindow = new PhotoChoicePopWindow(this, aithentication_layout, this);
        choicePopWindow.setDeleteVisible(false);
        //监听选择点击事件
        choicePopWindow.setSelectListener(new PhotoChoicePopWindow.SelectListener() {
            @Override
            public void onSelect(int type) {
                if (type == 1) {
                    //点击了相机选项
                    photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "photo.jpg");
                    photoUri = Uri.fromFile(photoFile);
                    photoUri = FileProvider.getUriForFile(Authentication_Activity.this, "com.tm.someone.FileProvider", photoFile);
                    // Request code 5 marks camera results; the shot is written to photoUri, so the
                    // result intent's data is not read for it.
                    PhotoUtils.takePicture(Authentication_Activity.this, photoUri, 5);

                } else if (type == 2) {
                    //点击了相册选项
                    PhotoUtils.openPic(Authentication_Activity.this, 2);
                }
            }
        });
    }

    /***
     * 接收拍照或选择照片后的图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored, so the slot keeps any URL it already had.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    if (PhotoUtils.hasSdcard()) {
                        // Gallery results (code 2) resolve the picked content URI to a path;
                        // parsing that path as a Uri and taking getPath gives the plain file path
                        // that is passed on.
                        String imageUriPath = PhotoUtils.getPath(this, data.getData());
                        Uri imageUri = Uri.parse(imageUriPath);
                        fetchUploadToken(imageUri.getPath());
                    } else {
                        Toast.makeText(this, "设备没有SD卡", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 5:
                    // Camera results (code 5) upload the file at photoFile, where the camera wrote
                    // the shot.
                    fetchUploadToken(photoFile.getPath());
                    break;
            }
        }
    }

    /**
     * 实名认证接口
     */
    private void submitAuthentication() {
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        // The check request sends the number, the name and the front, back and life-photo URLs
        // under these keys.
        params.put("ID_num",idCardNumber);
        params.put("real_name",realName);
        params.put("face",faceImageUrl);
        params.put("back",backImageUrl);
        params.put("img",selfImageUrl);
        OkGo.<String>post(URLs.CHECK)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean data = GsonHelper.gson.fromJson(response.body(), type);
                        // The server message is shown either way; only success closes the screen,
                        // so the entries stay for another attempt.
                        UIhelper.ToastMessage(data.getMsg());
                        if (data.isSuccess()) {
                            finish();
                        }

                    }

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Authentication_Activity.this);;

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * 实名认证页面详情
     */
    private void loadCheckView() {
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        OkGo.<String>post(URLs.CHECKVIEW)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        // The token names the Authent_Bean type argument so Gson fills the payload
                        // as that class rather than leaving it untyped.
                        Type type = new TypeToken<BaseBean<Authent_Bean>>() {
                        }.getType();

                        BaseBean<Authent_Bean> data = GsonHelper.gson.fromJson(response.body(), type);
                        if (data.isSuccess()) {
                            // The three example images fill the preview views: front into
                            // img_idcard_iv, back into img_idcard_fm_iv, life photo into head_iv.
                            Glide.with(Authentication_Activity.this)
                                    .load(data.getData().getFace_example())
                                    .into(img_idcard_iv);
                            Glide.with(Authentication_Activity.this)
                                    .load(data.getData().getBack_example())
                                    .into(img_idcard_fm_iv);
                            Glide.with(Authentication_Activity.this)
                                    .load(data.getData().getSelf_example())
                                    .into(head_iv);
                            // A blank explanation hides its text view instead of showing an empty
                            // line.
                            if (CommonUtils.isBlankString(data.getData().getCheck_explain())) {
                                cd_card_tv.setVisibility(View.GONE);

                            } else {
                                cd_card_tv.setText(data.getData().getCheck_explain());
                            }

                        } else {
                            UIhelper.ToastMessage(data.getMsg());
                        }
                    }

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Authentication_Activity.this);;

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /***
     * 请求七牛的token，再上传七牛
     */
    private void fetchUploadToken(final String path) {
        // pickType is copied when the result arrives, so a tap on another slot while the token
        // request is in flight cannot send this picture to the wrong slot.
        final int uploadPickType = pickType;
        // The token request shows no loading dialog, and its error handler only calls super, so a
        // failure here shows the user nothing.
        OkGo.<String>post(URLs.GET_QIUNIU_PIC_TOKEN).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<QNBean>>() {
                }.getType();
                BaseBean<QNBean> data = GsonHelper.gson.fromJson(response.body(), type);
                if (data.isSuccess()) {
                    // Kept in a field because the upload completion, not this method, builds the
                    // final URL from it.
                    imageUrlPrefix = data.getData().getUrl();
                    // The object key is the current time in milliseconds; for a clock value of
                    // 12345 the file is stored as 12345.jpg.
                    uploadToQiniu(new File(path), System.currentTimeMillis() + "", data.getData().getToken(), uploadPickType);
                } else {
                    CommonUtils.showToast(Authentication_Activity.this, data.getMsg());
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

    /***
     * 上传图片到七牛
     *
     * @param file  选择的图片文件
     * @param files 图片名字
     * @param token token
     * @param uploadPickType the pickType the picture was picked for
     */
    private void uploadToQiniu(File file, String files, String token, final int uploadPickType) {
        // Chunk size is 512 * 1024 = 524288 bytes and the put threshold is 1024 * 1024 = 1048576
        // bytes, so a 2 MB picture is sent in 512 KB chunks while smaller ones go in one request;
        // the timeouts are 10 s to connect and 30 s for a response.
        com.qiniu.android.storage.Configuration config = new com.qiniu.android.storage.Configuration.Builder().chunkSize(512 * 1024).putThreshhold(1024 * 1024).connectTimeout(10).useHttps(false).responseTimeout(30).zone(com.qiniu.android.common.FixedZone.zone0).build();
        // Only a file at the current camera path counts as a camera shot to delete after upload; a
        // gallery file at another path is kept.
        final File cameraFile = file.getPath().equals(photoFile.getPath()) ? file : null;
        com.qiniu.android.storage.UploadManager uploadManager = new com.qiniu.android.storage.UploadManager(config);
        uploadManager.put(file, files + ".jpg", token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, com.qiniu.android.http.ResponseInfo responseInfo, JSONObject response) {
                        if (responseInfo.isOK()) {
                            Log.i("qiniu", "Upload Success");
                            try {
                                // The URL is the prefix from the token response plus the key Qiniu
                                // returns; prefix A and key 12345.jpg give A12345.jpg.
                                String imageUrl = imageUrlPrefix + response.getString("key");
                                // The captured slot number chooses both the preview view and the
                                // URL field; any other value, such as -1, stores nothing.
                                if (uploadPickType == 1) {
                                    Glide.with(Authentication_Activity.this).load(imageUrl).into(idCardZImage);
                                    faceImageUrl = imageUrl;

                                } else if (uploadPickType == 2) {
                                    Glide.with(Authentication_Activity.this).load(imageUrl).into(idCardFImage);
                                    backImageUrl = imageUrl;

                                } else if (uploadPickType == 3) {
                                    Glide.with(Authentication_Activity.this).load(imageUrl).into(zpImage);
                                    selfImageUrl = imageUrl;

                                }

                                // Temporary files are removed only after a successful upload, so a
                                // failed upload leaves them in storage.
                                if (cropPhotoFile.exists()) {
                                    cropPhotoFile.delete();
                                }
                                if (cameraFile != null && cameraFile.exists()) {
                                    cameraFile.delete();
                                }
                                Log.e("QNUPUPUPUP", "最后上传文件路径：" + imageUrl);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            Log.i("qiniu", "Upload Fail");

                        }
                        Log.i("qiniuInfo+++", key + ",\r\n " + responseInfo + ",\r\n " + response);

                    }
                }, null
        );
    }


    @Override
    public int addContentView() {
        // Layout resource whose views are bound to the fields above.
        return R.layout.activity_authentication;
    }
}
