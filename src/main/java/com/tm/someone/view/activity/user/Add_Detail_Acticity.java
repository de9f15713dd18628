/*
 * Runs a screen where the user applies for, or edits an application for, one skill. It shows the
 * skill's examples and any saved application, collects media and text, uploads each media file to
 * Qiniu storage and then submits the application. initData reads the extras and calls
 * loadSkillDetail, which fills detailResult; nearly every click handler and result handler reads
 * detailResult afterwards. Each capture returns through onActivityResult, which calls either
 * requestUploadToken (video, voice) or uploadLocalFile (images). Both fetch a token and call
 * uploadToQiniu, whose completion handler uses the flags isHeadImageUpload, isVideoUpload and
 * hasNewVoice to decide which URL field the result fills. submitApply sends the collected URLs and
 * texts, and one shared MediaPlayer with a one-second countdown plays the voice clip.
 */
package com.tm.someone.view.activity.user;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.qiniu.android.storage.UpCompletionHandler;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.tm.someone.R;
import com.tm.someone.bean.login.ImgsBean;
import com.tm.someone.bean.login.QNBean;
import com.tm.someone.bean.usercenter.Add_Detail_Bean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.utils.ImmerseUtils;
import com.tm.someone.utils.MediaUtils;
import com.tm.someone.utils.PhotoUtils;
import com.tm.someone.view.activity.home.Big_Image_Activity;
import com.tm.someone.view.activity.home.VideoPlay_Activity;
import com.tm.someone.view.activity.home.WebViewActivity;
import com.tm.someone.view.fragment.main.usermanagement.RecordAudioDialogFragment;
import com.tm.someone.view.popwindows.Add_Detail_Grade_Activity;
import com.tm.someone.view.popwindows.ChangeVideoPopupWindow;
import com.tm.someone.view.popwindows.PhotoChoicePopWindow;
import com.tm.someone.view.popwindows.SharePopupWindow2;
import com.tm.someone.view.popwindows.VoicePopWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VoicePopWindow.OnSelectListener so that the voice pop window set up in the
 * voice_layout click case reports the chosen action back to onSelect.
 */
public class Add_Detail_Acticity extends BaseActivity implements VoicePopWindow.OnSelectListener {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView    activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView     activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView    activityTitleIncludeRightIv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView     activityTitleIncludeRightTv;
    @BindView(R.id.id_card_f_image)
    RoundImageView idCardFImage;
    @BindView(R.id.change_head_tv)
    TextView     changeHeadTv;
    @BindView(R.id.value_tv)
    TextView     valueTv;
    @BindView(R.id.to_next_iv1)
    ImageView    toNextIv1;
    @BindView(R.id.game_name_edt)
    EditText     gameNameEdt;
    /**
     * Taken from the "id" extra; sent as "id" when the detail is loaded and as "skill_id" on
     * submit.
     */
    private String skillId;
    /**
     * Set from the "change" extra, whose presence also switches the title text.
     */
    private String changeId;
    @BindView(R.id.style_tv)
    TextView     styleTv;
    @BindView(R.id.to_next_iv)
    ImageView    toNextIv;
    @BindView(R.id.style_layout)
    RelativeLayout     styleLayout;
    @BindView(R.id.style_detail_tv)
    TextView     style_detail_tv;
    @BindView(R.id.cover_image)
    RoundImageView coverImage;
    @BindView(R.id.change_cover_tv)
    TextView     changeCoverTv;
    @BindView(R.id.explain_edt)
    EditText     explain_edt;
    @BindView(R.id.grade_tv)
    TextView     grade_tv;
    @BindView(R.id.grade_layout)
    RelativeLayout     grade_layout;
    @BindView(R.id.had_layout)
    LinearLayout hadLayout;
    @BindView(R.id.voice_tv)
    TextView voice_tv;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.fen_example_tv)
    TextView fen_example_tv;
    @BindView(R.id.video_ex_tv)
    TextView video_ex_tv;
    @BindView(R.id.skill_detail_tv)
    TextView skillDetailTv;
    @BindView(R.id.skill_require_tv)
    TextView skillRequireTv;
    @BindView(R.id.example_head_iv)
    ImageView       example_head_iv;
    @BindView(R.id.cover_example_iv)
    ImageView       cover_example_iv;
    @BindView(R.id.video_player)
    ImageView       videoPlayer;
    @BindView(R.id.video_layout)
    LinearLayout    video_layout;
    @BindView(R.id.video_title_layout)
    LinearLayout    video_title_layout;
    @BindView(R.id.voice_layout)
    LinearLayout    voice_layout;
    @BindView(R.id.remark_tv)
    TextView    remark_tv;
    @BindView(R.id.add_detail_layout)
    RelativeLayout    add_detail_layout;
    @BindView(R.id.game_layout)
    RelativeLayout    gameLayout;
    @BindView(R.id.example_name_tv)
    TextView          example_name_tv;
    @BindView(R.id.user_join_tv)
    TextView user_join_tv;
    @BindView(R.id.up_video_tv)
    TextView upVideoTv;
    @BindView(R.id.example_video_player)
    ImageView    exampleVideoPlayer;
    /**
     * Base URL from the token response in uploadLocalFile; uploadToQiniu prefixes it to the stored
     * key to build image URLs.
     */
    String uploadedUrl = "";

    /**
     * Required by the commit check; filled from the saved application or by a successful cover
     * upload.
     */
    private String coverImageUrl;
    /**
     * Grade text from the grade screen or the saved application; required only when the skill
     * defines grades.
     */
    private String gradeText;
    private String explainText;
    /**
     * Remote URL of the voice clip; the commit check requires it, and it is set only from saved
     * data or after a voice upload completes.
     */
    private String voiceUrl;
    /**
     * Raw "forms" extra returned by the style screen; when not blank, submitApply sends it in
     * place of the array it would build from each form's my_gift_id.
     */
    private String formsJson;
    private String videoUrl;
    /**
     * Holds the uploaded thumbnail URL; between a video upload and its thumbnail upload it briefly
     * holds the local PNG path from saveBitmapToPng.
     */
    private String videoImgUrl;
    /**
     * Null until loadSkillDetail receives a response; the click handlers, onActivityResult and
     * submitApply dereference it without checking, so they rely on the detail having loaded first.
     */
    BaseBean<Add_Detail_Bean> detailResult;
    /**
     * Reused one-item list handed to Big_Image_Activity under "ImgsBean" whenever a single image
     * is opened full screen.
     */
    ArrayList<ImgsBean>       imageList;
    ImgsBean                  currentImg;
    private Uri                photoUri;
    /**
     * Default camera target; each take-photo choice replaces it with a timestamped file, and
     * request code 5 uploads whatever path it holds when the camera returns.
     */
    private File               photoFile      = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    /**
     * Deleted after every successful upload in uploadToQiniu; nothing in this class writes to it.
     */
    private File               cropPhotoFile  = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    private File               audioFile;
    /**
     * Set true only by recordVoice for an accepted recording. While true, requestUploadToken
     * uploads audioFile instead of videoFile, and the upload completion takes the voice branch and
     * clears it.
     */
    private boolean            hasNewVoice    = false;
    /**
     * String form of the recorded clip's duration, sent as the "size" parameter of the token
     * request.
     */
    private String             voiceDurationText = "";
    /**
     * Seconds still shown by the playback countdown; set to the clip length when the player is
     * prepared and set to zero to stop the countdown.
     */
    private int voiceSecondsLeft    = 0;
    /**
     * Each run sends the current count and then decrements it (post-decrement). For example, with
     * voiceSecondsLeft at 3 the message carries 3 and the field becomes 2.
     */
    Runnable voiceCountdown     = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putInt("count", voiceSecondsLeft--);
            message.setData(bundle);
            countdownHandler.sendMessage(message);
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler         countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                int num = msg.getData().getInt("count");
                Log.v("this", "num===" + num);
                if (num == 0) {
                    if (voicePlayer != null) {
                        voice_tv.setText(voicePlayer.getDuration() / 1000 + " s");
                        voiceSecondsLeft = voicePlayer.getDuration() / 1000;
                    }
                } else if (num > 0) {
                    if (voicePlayer != null) {
                        voice_tv.setText(num + " s");
                        voice_tv.postDelayed(voiceCountdown, 1000);

                    }
                }

            }
        }
    };
    /**
     * Receives the accepted recording length in milliseconds as a Long in msg.obj, starts the
     * token request for an "mp3" upload and shows whole seconds. For example, 12500 ms divides as
     * a long to 12, which is formatted as "12S".
     */
    Handler audioDurationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            requestUploadToken(voiceDurationText, "mp3");
            voice_tv.setText(String.format("%.0f", Double.valueOf((Long) msg.obj / 1000)) + "S");
        }

    };
    /**
     * Base URL from requestUploadToken's token response; the video and voice URLs are built from
     * it plus the stored key.
     */
    private String  qiniuBaseUrl = "";
    private String pickedVideoDuration = "";
    private String pickedVideoExt = "";
    private String recordedVideoDuration = "";
    private String recordedVideoExt = "";
    /**
     * File-system path read from the media store's DATA column for a picked video.
     */
    private String   pickedVideoPath  = "";
    /**
     * Recording target; each record choice replaces it with a timestamped file before the camera
     * starts.
     */
    private File     recordedVideoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.mp4");
    /**
     * Request codes for picking (6) and recording (15) a video; 2 and 5 are used for the gallery
     * and the camera photo, while 125 and 126 are checked as result codes from the grade and style
     * screens.
     */
    private final    int pickVideoRequestCode  = 6;
    private final    int recordVideoRequestCode= 15;
    /**
     * Set just before a video upload starts and cleared in its completion; it selects the video
     * branch when neither the head-image flag nor the "video_img" type applies.
     */
    private          boolean isVideoUpload = false;
    private          File   videoFile;
    /**
     * Set true by the head-image choices and false by the cover choices. It is checked first in
     * the upload completion, so while true the upload result goes to updateUserHeader.
     */
    private          boolean isHeadImageUpload = false;

    @Override
    public int addContentView() {
        return R.layout.acticity_add_detail;
    }

    @Override
    public void initData() {
        // Applies the immersive status-bar styling before the content is filled in.
        darkImmerseFontColor();
        ImmerseUtils.setLayoutImmerse(this, add_detail_layout);

        skillId = getIntent().getStringExtra("id");
        activityTitleIncludeCenterTv.setText("添加资质");
        // The "change" extra switches the title text; the same loadSkillDetail call then fills in
        // any saved application.
        if (getIntent().hasExtra("change")) {
            changeId   = getIntent().getStringExtra("change");
            activityTitleIncludeCenterTv.setText("修改资质");
        }
        loadSkillDetail();
    }

    @OnClick({
                     R.id.activity_title_include_left_iv, R.id.id_card_f_image,R.id.up_video_tv,
                     R.id.change_head_tv, R.id.change_cover_tv, R.id.style_layout,
                     R.id.grade_layout, R.id.video_player, R.id.voice_layout, R.id.example_head_iv, R.id.cover_example_iv,
                     R.id.commit_tv,R.id.example_video_player, R.id.cover_image,R.id.user_join_tv
             })
    public void onViewClicked(View view) {
        // Most cases below read detailResult, so they depend on loadSkillDetail having stored a
        // response.
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.id_card_f_image:
                // Without a head image the photo chooser opens; with one, the image opens full
                // screen, so replacing it requires change_head_tv.
                if (CommonUtils.isBlankString(detailResult.getData().getHeader_img())) {
                    final PhotoChoicePopWindow photoPopup = new PhotoChoicePopWindow(this, add_detail_layout, this);
                    photoPopup.setDeleteVisible(false);
                    photoPopup.setSelectListener(new PhotoChoicePopWindow.SelectListener() {
                        @Override
                        public void onSelect(int position) {
                            // Set before the camera or gallery starts so that the later upload
                            // completion sends the URL to updateUserHeader instead of treating it
                            // as a cover.
                            isHeadImageUpload = true;
                            // 如果position == 1，那么就是拍照
                            if (position == 1) {
                                // A new timestamped name per capture keeps earlier photos from
                                // being overwritten. The FileProvider content URI replaces the
                                // file URI and is what the camera receives; onActivityResult later
                                // reads photoFile's path for request code 5.
                                photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "photo.jpg");
                                photoUri = Uri.fromFile(photoFile);
                                photoUri = FileProvider.getUriForFile(Add_Detail_Acticity.this, "com.tm.someone.FileProvider", photoFile);
                                PhotoUtils.takePhoto(Add_Detail_Acticity.this, photoUri, 5);
                                //如果position == 2，那么就是相册选择
                            } else if (position == 2) {
                                // Request code 2 makes onActivityResult resolve the picked image's
                                // real path and upload it.
                                PhotoUtils.pickPhoto(Add_Detail_Acticity.this, 2);
                            }
                        }
                    });

                } else {
                    imageList = new ArrayList<>();
                    currentImg = new ImgsBean();
                    // The single entry is passed to the viewer with bid 1, as in the other
                    // image-viewer cases in this switch.
                    currentImg.setBid(1);
                    currentImg.setImg(detailResult.getData().getHeader_img());
                    imageList.add(currentImg);
                    startActivity(new Intent(this, Big_Image_Activity.class).putExtra("ImgsBean", imageList));
                }

                break;
            case R.id.change_head_tv:
                // 弹出选择拍照、相册的窗口
                final PhotoChoicePopWindow photoPopup = new PhotoChoicePopWindow(this, add_detail_layout, this);
                photoPopup.setDeleteVisible(false);
                photoPopup.setSelectListener(new PhotoChoicePopWindow.SelectListener() {
                    @Override
                    public void onSelect(int position) {
                        isHeadImageUpload = true;
                        // 如果position == 1，那么就是拍照
                        if (position == 1) {
                            photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "photo.jpg");
                            photoUri = Uri.fromFile(photoFile);
                            photoUri = FileProvider.getUriForFile(Add_Detail_Acticity.this, "com.tm.someone.FileProvider", photoFile);
                            PhotoUtils.takePhoto(Add_Detail_Acticity.this, photoUri, 5);
                            //如果position == 2，那么就是相册选择
                        } else if (position == 2) {
                            PhotoUtils.pickPhoto(Add_Detail_Acticity.this, 2);
                        }
                    }
                });
                break;
            case R.id.change_cover_tv:
                // 弹出选择拍照、相册的窗口
                final PhotoChoicePopWindow photoPopup1 = new PhotoChoicePopWindow(this, add_detail_layout, this);
                photoPopup1.setDeleteVisible(false);
                photoPopup1.setSelectListener(new PhotoChoicePopWindow.SelectListener() {
                    @Override
                    public void onSelect(int position) {
                        // Cleared so that the finished upload lands in the cover-image branch of
                        // uploadToQiniu's completion.
                        isHeadImageUpload = false;
                        // 如果position == 1，那么就是拍照
                        if (position == 1) {

                            photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "photo.jpg");
                            photoUri = Uri.fromFile(photoFile);
                            photoUri = FileProvider.getUriForFile(Add_Detail_Acticity.this, "com.tm.someone.FileProvider", photoFile);
                            PhotoUtils.takePhoto(Add_Detail_Acticity.this, photoUri, 5);

                            //如果position == 2，那么就是相册选择
                        } else if (position == 2) {
                            PhotoUtils.pickPhoto(Add_Detail_Acticity.this, 2);
                        }
                    }
                });
                break;
            case R.id.style_layout:
                // With saved "my" data the style screen opens directly. Otherwise a popup showing
                // the skill's tip appears first and opens the screen from its onShare callback.
                // Either way request code 126 is used, but onActivityResult reacts to result code
                // 126.
                if (detailResult != null && detailResult.getData().getMy() != null) {
                    startActivityForResult(new Intent(this, Style_Activity.class).putExtra("bean", detailResult.getData().getSkill()), 126);
                } else {
                    SharePopupWindow2 sharePopupWindow2 = new SharePopupWindow2(this, add_detail_layout, detailResult.getData().getSkill().getTip());
                    sharePopupWindow2.setShareListener(new SharePopupWindow2.ShareListener() {
                        @Override
                        public void onShare() {
                            startActivityForResult(new Intent(Add_Detail_Acticity.this, Style_Activity.class).putExtra("bean", detailResult.getData().getSkill()), 126);
                        }
                    });
                }

                break;
            case R.id.grade_layout:
                // The grade screen gets the skill bean, and onActivityResult reads its "string"
                // extra when the result code is 125.
                if (detailResult.getData().getSkill() != null) {
                    startActivityForResult(new Intent(this, Add_Detail_Grade_Activity.class).putExtra("bean", detailResult.getData().getSkill()), 125);
                }

                break;
            case R.id.up_video_tv:
                ChangeVideoPopupWindow changeVideoPopupWindow1 = new ChangeVideoPopupWindow(Add_Detail_Acticity.this, add_detail_layout);

                changeVideoPopupWindow1.setListener(new ChangeVideoPopupWindow.OnVideoSourceListener() {
                    @Override
                    public void onSourceSelected(int source) {
                        if (source == 1) {
                            // 如果source == 1，那么就是录像
                            Intent intent = new Intent();
                            intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            // A fresh timestamped file per recording; deleting an existing file
                            // first ensures the camera writes a new one, and onActivityResult
                            // reads recordedVideoFile for request code 15.
                            recordedVideoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "crop_photo.mp4");
                            if (recordedVideoFile.exists()) {
                                recordedVideoFile.delete();
                            }
                            Uri Muri = FileProvider.getUriForFile(Add_Detail_Acticity.this, "com.tm.someone.FileProvider", recordedVideoFile);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Muri);
                            startActivityForResult(intent, recordVideoRequestCode);

                        } else {
                            if (ContextCompat.checkSelfPermission(Add_Detail_Acticity.this, Manifest.permission.CAMERA) == PackageManager
                                    .PERMISSION_GRANTED && ContextCompat
                                    .checkSelfPermission(Add_Detail_Acticity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager
                                    .PERMISSION_GRANTED) {
                                // 否则从相册选择视频
                                pickVideo();
                            } else {
                                // Requests the missing permissions under request code 0 instead of
                                // opening the picker.
                                ActivityCompat.requestPermissions(Add_Detail_Acticity.this, new
                                        String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                            }
                        }

                    }
                });
                break;
            case R.id.video_player:
                // Plays the skill's example video; with no example video the tap does nothing.
                if(CommonUtils.isBlankString(detailResult.getData().getSkill().getVideo())){
                    return;
                }
                Intent playIntent = new Intent(this, VideoPlay_Activity.class);
                Bundle playBundle = new Bundle();
                playBundle.putString("video", detailResult.getData().getSkill().getVideo());
                playBundle.putString("video_img", detailResult.getData().getSkill().getVideo_img());
                playIntent.putExtra("video", playBundle);
                startActivity(playIntent);
                break;
            case R.id.example_video_player:
                // If the user already has a video it plays; otherwise execution falls through to
                // the same record-or-pick chooser as up_video_tv.
                if (detailResult.getData().getMy() != null) {
                    if (!CommonUtils.isBlankString(detailResult.getData().getMy().getVideo())) {
                        Intent intent = new Intent(this, VideoPlay_Activity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("video", detailResult.getData().getMy().getVideo());
                        bundle.putString("video_img", detailResult.getData().getMy().getVideo_img());
                        intent.putExtra("video", bundle);
                        startActivity(intent);
                        return;
                    }

                }
                ChangeVideoPopupWindow changeVideoPopupWindow = new ChangeVideoPopupWindow(Add_Detail_Acticity.this, add_detail_layout);

                changeVideoPopupWindow.setListener(new ChangeVideoPopupWindow.OnVideoSourceListener() {
                    @Override
                    public void onSourceSelected(int source) {
                        if (source == 1) {
                            // 如果source == 1，那么就是录像
                            Intent intent = new Intent();
                            intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            recordedVideoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "crop_photo.mp4");
                            if (recordedVideoFile.exists()) {
                                recordedVideoFile.delete();
                            }
                            Uri Muri = FileProvider.getUriForFile(Add_Detail_Acticity.this, "com.tm.someone.FileProvider", recordedVideoFile);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Muri);
                            startActivityForResult(intent, recordVideoRequestCode);

                        } else {
                            if (ContextCompat.checkSelfPermission(Add_Detail_Acticity.this, Manifest.permission.CAMERA) == PackageManager
                                    .PERMISSION_GRANTED && ContextCompat
                                    .checkSelfPermission(Add_Detail_Acticity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager
                                    .PERMISSION_GRANTED) {
                                // 否则从相册选择视频
                                pickVideo();
                            } else {
                                ActivityCompat.requestPermissions(Add_Detail_Acticity.this, new
                                        String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                            }
                        }

                    }
                });
                break;
            case R.id.voice_layout:
                // With saved "my" data, or a player that reports a positive duration, the voice
                // pop window opens and reports back to onSelect; otherwise a new recording starts.
                if (detailResult.getData().getMy() != null || (voicePlayer.getDuration() > 0)) {
                    VoicePopWindow voicePopWindow = new VoicePopWindow(Add_Detail_Acticity.this, add_detail_layout);
                    voicePopWindow.setListener(this);
                } else {
                    if (detailResult.getData().getMy() != null) {
                        if (!CommonUtils.isBlankString(detailResult.getData().getMy().getVoice())&&voicePlayer.getDuration()/1000>0) {
                            toggleVoicePlayback();
                            return;
                        }

                    }
                    recordVoice();
                }
                break;
            case R.id.cover_image:
                // An existing cover opens full screen; without one, the photo chooser opens in
                // cover mode.
                if (detailResult.getData().getMy() != null && !CommonUtils.isBlankString(detailResult.getData().getMy().getImg())) {
                    imageList = new ArrayList<>();
                    currentImg = new ImgsBean();
                    currentImg.setBid(1);
                    currentImg.setImg(detailResult.getData().getMy().getImg());
                    imageList.add(currentImg);
                    startActivity(new Intent(Add_Detail_Acticity.this, Big_Image_Activity.class).putExtra("ImgsBean", imageList));
                } else {
                    // 弹出选择拍照、相册的窗口
                    final PhotoChoicePopWindow photoPopup2 = new PhotoChoicePopWindow(Add_Detail_Acticity.this, add_detail_layout, this);
                    photoPopup2.setDeleteVisible(false);
                    photoPopup2.setSelectListener(new PhotoChoicePopWindow.SelectListener() {
                        @Override
                        public void onSelect(int position) {
                            isHeadImageUpload = false;
                            // 如果position == 1，那么就是拍照
                            if (position == 1) {

                                photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "photo.jpg");
                                photoUri = Uri.fromFile(photoFile);
                                photoUri = FileProvider.getUriForFile(Add_Detail_Acticity.this, "com.tm.someone.FileProvider", photoFile);
                                PhotoUtils.takePhoto(Add_Detail_Acticity.this, photoUri, 5);

                                //如果position == 2，那么就是相册选择
                            } else if (position == 2) {
                                PhotoUtils.pickPhoto(Add_Detail_Acticity.this, 2);
                            }
                        }
                    });
                }
                break;
            case R.id.example_head_iv:
                // Opens the skill's example head image full screen; a blank URL makes the tap do
                // nothing.
                if(CommonUtils.isBlankString(detailResult.getData().getSkill().getHeader_exp())){
                    return;
                }
                imageList = new ArrayList<>();
                currentImg = new ImgsBean();
                currentImg.setBid(1);
                currentImg.setImg(detailResult.getData().getSkill().getHeader_exp());
                imageList.add(currentImg);
                startActivity(new Intent(this, Big_Image_Activity.class).putExtra("ImgsBean", imageList));
                break;
            case R.id.cover_example_iv:
                if(CommonUtils.isBlankString(detailResult.getData().getSkill().getSkill_img())){
                    return;
                }
                imageList = new ArrayList<>();
                currentImg = new ImgsBean();
                currentImg.setBid(1);
                currentImg.setImg(detailResult.getData().getSkill().getSkill_img());
                imageList.add(currentImg);
                startActivity(new Intent(this, Big_Image_Activity.class).putExtra("ImgsBean", imageList));
                break;
            case R.id.commit_tv:
                // Checks run in a fixed order (explanation, voice URL, cover URL, then grade only
                // when the skill lists grades), each stopping at the first gap with a toast.
                // submitApply then checks the game name and the forms.
                explainText = explain_edt.getText().toString();
                if (CommonUtils.isBlankString(explainText)) {
                    Toast.makeText(Add_Detail_Acticity.this, "请填写技能申请说明", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (CommonUtils.isBlankString(voiceUrl)) {
                    Toast.makeText(Add_Detail_Acticity.this, "请语音介绍说明", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (CommonUtils.isBlankString(coverImageUrl)) {
                    Toast.makeText(Add_Detail_Acticity.this, "请上传技能封面照", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (detailResult.getData().getSkill().getGrade() != null && detailResult.getData().getSkill().getGrade().size() > 0) {
                    if (CommonUtils.isBlankString(gradeText)) {
                        Toast.makeText(Add_Detail_Acticity.this, "请选择等级", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                submitApply();
                break;
            case R.id.user_join_tv:
                startActivity(new Intent(this, WebViewActivity.class).putExtra("url", "file:///android_asset/user_protocol.html"));
                break;

        }
    }

    /**
     * Pausing sets the counter to 0, so the next pending tick restores the full-length label and
     * stops the chain. Starting posts the first tick one second later, and each tick counts down
     * from the current voiceSecondsLeft.
     */
    public void toggleVoicePlayback() {
        if (voicePlayer.isPlaying()) {
            voiceSecondsLeft = 0;
            voicePlayer.pause();
        } else {
            voicePlayer.start();
            countdownHandler.postDelayed(voiceCountdown, 1000);
        }
    }

    /**
     * Clears the "audio_path" and "elpased" preferences before the dialog opens, so that onCancel
     * reads only values left by this recording; a blank path afterwards means nothing was
     * recorded.
     */
    public void recordVoice() {
        final SharedPreferences sp = getSharedPreferences("sp_name_audio", MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putString("audio_path", "").putLong("elpased", 0).apply();
        final RecordAudioDialogFragment dialog = RecordAudioDialogFragment.newInstance();
        dialog.show(getSupportFragmentManager(), RecordAudioDialogFragment.class.getSimpleName());
        dialog.setCancelable(false);
        dialog.setOnCancelListener(new RecordAudioDialogFragment.OnCancelListener() {
            @Override
            public void onCancel() {
                final SharedPreferences sp = getSharedPreferences("sp_name_audio", MODE_PRIVATE);
                final String mAudioPath = sp.getString("audio_path", "");
                if (CommonUtils.isBlankString(mAudioPath)) {
                    dialog.dismiss();
                    return;
                }
                // MediaUtils measures the file's duration, which only serves as the "size" text
                // for the token request; the acceptance check below uses the timer value instead.
                Double duration = MediaUtils.getMediaDuration(mAudioPath, 3);
                audioFile = new File(mAudioPath);
                Log.v("this", "this==" + audioFile.getPath());
                hasNewVoice = true;
                voiceDurationText = duration + "";
                // 获取计时器时间（毫秒）
                final long elapsed = sp.getLong("elpased", 0);
                // Accepts 5000 to 61000 ms inclusive. For example, 4999 and 61001 are rejected
                // with a toast and hasNewVoice reset to false, while 61000 passes.
                if (elapsed < 5 * 1000 || elapsed > 61 * 1000) {
                    hasNewVoice = false;
                    Toast.makeText(Add_Detail_Acticity.this, "录音时间最少 5 秒,最多 60 秒", Toast.LENGTH_SHORT).show();
                } else {
                    // The message goes to audioDurationHandler, which starts the token request and
                    // shows the length; the code 789 is not inspected there.
                    audioDurationHandler.obtainMessage(789, elapsed).sendToTarget();
                }
                dialog.dismiss();
            }
        });
    }

    private void pickVideo() {
        startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI),
                pickVideoRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 125) {
            if (data.hasExtra("string")) {
                gradeText = data.getStringExtra("string");
                grade_tv.setText(gradeText);
            }
        } else if (resultCode == 126) {
            if (data.hasExtra("forms")) {
                formsJson = data.getStringExtra("forms");
                String temp = "";
                // For each form that Style_Activity.checkedForms marks, selectedGiftIndexes holds
                // the first selected gift index. Gifts from that index to the end are joined into
                // my_gift_id. For example, gift ids [7,8,9] with index 1 give "8,9". An index of
                // -1 leaves the method before the label is updated.
                for (int i = 0; i < detailResult.getData().getSkill().getForms().size(); i++) {
                    if (Style_Activity.checkedForms.get(i)) {
                        if (Style_Activity.selectedGiftIndexes.get(i) == -1) {
                            return;
                        }
                        String tempId = "";
                        boolean isFirst = true;
                        for (int j = 0; j < detailResult.getData().getSkill().getForms().get(i).getGifts().size(); j++) {
                            if (j >= Style_Activity.selectedGiftIndexes.get(i)) {
                                // The form name is added once per form, on its first included
                                // gift, so the label lists each selected form a single time.
                                if (isFirst) {
                                    temp += detailResult.getData().getSkill().getForms().get(i).getForm_name() + ",";
                                    isFirst = false;
                                }
                                tempId += detailResult.getData().getSkill().getForms().get(i).getGifts().get(j).getGift_id() + ",";
                            }
                        }
                        detailResult.getData().getSkill().getForms().get(i).setMy_gift_id(tempId.substring(0, tempId.length() - 1));
                    }
                }
                if (temp.length() > 0) {
                    // Drops the trailing comma, so "A,B," displays as "A,B".
                    styleTv.setText(temp.substring(0, temp.length() - 1));
                }
            }
        }

        // Only RESULT_OK results are handled below; a cancelled camera or picker leaves every
        // field as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 如果是直接从相册获取
                case 2:
                    // 如果有SD卡，则获取图片路径并上传
                if (PhotoUtils.isSdCardMounted()) {
                    // Resolves the gallery content URI to a file path; type "png" is not
                    // "video_img", so uploadLocalFile stores the key with an empty type and the
                    // isHeadImageUpload flag decides head versus cover.
                    String path = PhotoUtils.getRealPath(Add_Detail_Acticity.this, data.getData());
                    uploadLocalFile(Uri.parse(path).getPath(), "png", "jpg");
                    } else {
                        Toast.makeText(this, "设备没有SD卡", Toast.LENGTH_LONG).show();
                    }
                    break;
                // 如果是调用相机拍照时
                case 5:
                    // Uploads the file chosen by the take-photo option before the camera started.
                    uploadLocalFile(photoFile.getPath(), "png", "jpg");
                    break;
                case pickVideoRequestCode:
                    if (data != null) {
                        // 得到视频的 content Uri
                        Uri uri = data.getData();
                        // 只处理视频类型的文件
                        String contentUriPath = data.getDataString();
                        // Only URIs whose text mentions video are accepted; anything else is
                        // ignored without a message.
                        if (contentUriPath.contains("VIDEO") || contentUriPath.contains("video")) {
                            // 获取选择的视频
                            String[] filePathColumn = {MediaStore.Video.Media.DATA};
                            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                            if (cursor == null) {
                                return;
                            }
                            try {
                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                if (!cursor.moveToFirst() || columnIndex < 0) {
                                    return;
                                }
                                // The cursor is closed in the finally block, including on the
                                // early returns for an empty result or a missing DATA column.
                                pickedVideoPath = cursor.getString(columnIndex);
                            } finally {
                                cursor.close();
                            }
                            pickedVideoExt = getFileExtension(pickedVideoPath);
                            pickedVideoDuration = MediaUtils.getMediaDuration(pickedVideoPath, 3) + "";
                            videoFile = new File(pickedVideoPath);
                            // Whole seconds from 5 to 60 inclusive are accepted. For example, a
                            // 60900 ms clip truncates to 60 and passes, while 61000 ms gives 61
                            // and is rejected.
                            if (getVideoDurationSeconds(videoFile.getPath()) >= 5 && getVideoDurationSeconds(videoFile.getPath()) <= 60) {
                                requestUploadToken(pickedVideoDuration, pickedVideoExt);
                            } else {
                                Toast.makeText(this, "视频上传时长限制5-60秒", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    break;
            }
            // Recorded videos are read from the file chosen before capture; metadata errors are
            // caught and logged here, so a failed read only skips the upload.
            if (resultCode == RESULT_OK && requestCode == recordVideoRequestCode) {
                try {
                    recordedVideoExt = getFileExtension(recordedVideoFile.toString());
                    recordedVideoDuration = MediaUtils.getMediaDuration(recordedVideoFile.toString(), 3) + "";
                    videoFile = recordedVideoFile;
                    if (getVideoDurationSeconds(videoFile.getPath()) >= 5 && getVideoDurationSeconds(videoFile.getPath()) <= 60) {
                        requestUploadToken(recordedVideoDuration, recordedVideoExt);
                    } else {
                        Toast.makeText(this, "视频上传时长限制5-60秒", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取视频时长（秒）
     *
     * @param path 视频文件的路径
     * @return int 返回视频时长
     */
    private int getVideoDurationSeconds(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
        media.setDataSource(path);
        // The duration metadata is in milliseconds and integer division truncates, so 4999 ms
        // gives 4; if the duration is missing, parseInt throws, and the finally block still
        // releases the retriever.
        return Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        } finally {
            releaseRetriever(media);
        }
    }

    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        // Failures while releasing are logged and swallowed so that they cannot replace the result
        // or exception of the caller.
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestUploadToken(String duration, final String ext) {
        String url = URLs.GET_QIUNIU_PIC_TOKEN;
        HttpParams params = new HttpParams();
        // "size" carries the duration text and "ext" the extension; the same ext later forms the
        // suffix of the stored key.
        params.put("size", duration);
        params.put("ext", ext);
        PostRequest request = (PostRequest) com.lzy.okgo.OkGo.post(url).params(params);
        request.execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                super.onStart(request);
                // The loading dialog stays up through the upload; on success it is closed by
                // uploadToQiniu's completion, otherwise by the failure branches here.
                UIhelper.showLoadingDialog(Add_Detail_Acticity.this);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                Type type = new TypeToken<BaseBean<QNBean>>() {
                }.getType();
                BaseBean<QNBean> result = GsonHelper.gson.fromJson(response.body(), type);
                if (result.isSuccess()) {
                    // Stores the base URL used to build the final video or voice URL after the
                    // upload completes.
                    qiniuBaseUrl = result.getData().getUrl();
                    if (hasNewVoice) {
                        SharedPreferences sp = getSharedPreferences("sp_name_audio", MODE_PRIVATE);
                        long elapsed = sp.getLong("elpased", 0);
                        // The voice key is uid, current millis and whole recorded seconds. For
                        // example, uid 42 with 12500 ms elapsed gives "42_<millis>_12", and
                        // uploadToQiniu appends ".mp3".
                        uploadToQiniu(audioFile, CommonUtils.getStringPref(AppContext.applicationContext, "uid") + "_" + System.currentTimeMillis() + "_" +Integer.valueOf(elapsed/1000+""), ext, result.getData().getToken(), "");
                    }else {
                        // Any token success without a pending voice is treated as a video upload,
                        // so the flag is raised before the upload starts.
                        isVideoUpload = true;
                        uploadToQiniu(videoFile, System.currentTimeMillis() + "", ext, result.getData().getToken(), "");
                    }
                } else {
                    UIhelper.stopLoadingDialog();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }

        });
    }

    /**
     * 该方法用来从文件路径、url链接中获取文件扩展名
     */
    public static String getFileExtension(String path) {
        // Empty or null input gives "".
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Strips a fragment and then a query, each only when its marker is past index 0. For
        // example, "/a/b.mp4?x=1#t" becomes "/a/b.mp4".
        int fragment = path.lastIndexOf('#');
        if (fragment > 0) {
            path = path.substring(0, fragment);
        }

        int query = path.lastIndexOf('?');
        if (query > 0) {
            path = path.substring(0, query);
        }

        int filenamePos = path.lastIndexOf('/');
        // Takes the text after the last '/'; a path with no slash is used whole.
        String filename = 0 <= filenamePos ? path.substring(filenamePos + 1) : path;

        // if the filename contains special characters, we don't
        // consider it valid for our matching purposes:
        if (!filename.isEmpty() && Pattern.matches("[a-zA-Z_0-9\\.\\-\\(\\)\\%]+", filename)) {
            // Returns the text after the last dot. For example, "clip.v2.mp4" gives "mp4", while
            // "/sdcard/my clip.mp4" gives "" because the space fails the pattern, and "file" gives
            // "".
            int dotPos = filename.lastIndexOf('.');
            if (0 <= dotPos) {
                return filename.substring(dotPos + 1);
            }
        }

        return "";
    }

    /**
     * Fetches an upload token and uploads filePath under a key made of the "uid" preference and
     * the current milliseconds. type only matters when it is "video_img"; any other value is
     * passed on as "".
     */
    private void uploadLocalFile(final String filePath, final String type, final String ext) {
        String url = URLs.GET_QIUNIU_PIC_TOKEN;
        // Unlike requestUploadToken, this token request sends no size or extension and shows no
        // loading dialog.
        PostRequest request = com.lzy.okgo.OkGo.post(url);
        request.execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                Type type_ = new TypeToken<BaseBean<QNBean>>() {
                }.getType();
                BaseBean<QNBean> result = GsonHelper.gson.fromJson(response.body(), type_);
                if (result.isSuccess()) {
                    // Stored in a field because uploadToQiniu builds the image URL from it when
                    // the upload completes.
                    uploadedUrl = result.getData().getUrl();
                    if (type.equals("video_img")) {
                        uploadToQiniu(new File(filePath), CommonUtils.getStringPref(Add_Detail_Acticity.this, "uid") + "_" + System.currentTimeMillis(), ext, result.getData().getToken(), type);
                    } else {
                        uploadToQiniu(new File(filePath), CommonUtils.getStringPref(Add_Detail_Acticity.this, "uid") + "_" + System.currentTimeMillis(), ext, result.getData().getToken(), "");
                    }
                } else {
                    // A refused token shows the server message, and no upload is attempted.
                    CommonUtils.showToast(Add_Detail_Acticity.this, result.getMsg());
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
            }

        });
    }

    private void uploadToQiniu(final File file, String fileName, String ext, String token, final String type) {
        //上传
        com.qiniu.android.storage.Configuration config = new com.qiniu.android.storage.Configuration.Builder()
                .chunkSize(512 * 1024)                  // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)                 // 启用分片上传阀值
                .connectTimeout(10)                          // 链接超时（秒）
                .useHttps(false)                       // 是否使用https上传域名
                .responseTimeout(30)                          // 服务器响应超时（秒）
                .zone(com.qiniu.android.common.FixedZone.zone0)             // 设置区域
                .build();
        com.qiniu.android.storage.UploadManager uploadManager = new com.qiniu.android.storage.UploadManager(config);

        // The stored key is fileName plus "." plus ext, and the completion handler reads that key
        // back from the response JSON.
        uploadManager.put(file, fileName + "." + ext, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            // Branches are checked in order: the head-image flag, then type
                            // "video_img", then isVideoUpload, then hasNewVoice. Anything else is
                            // treated as a cover image.
                            UIhelper.stopLoadingDialog();
                            try {
                                String url = uploadedUrl + res.getString("key");
                                Log.i("qiniu", "Upload Success" + url);
                                if (isHeadImageUpload) {
                                    isHeadImageUpload = false;
                                    updateUserHeader(url);
                                } else {
                                    // Completion of the thumbnail upload started from the video
                                    // branch below: the local PNG path in videoImgUrl is replaced
                                    // by the uploaded URL and stored on the "my" bean that the
                                    // video branch created or updated.
                                    if (type.equals("video_img")) {
                                        videoImgUrl = url;
                                        Glide.with(Add_Detail_Acticity.this)
                                                .applyDefaultRequestOptions(new RequestOptions().placeholder(android.R.color.white).error(android.R.color.white)).load(videoImgUrl)
                                                .into(exampleVideoPlayer);
                                        detailResult.getData().getMy().setVideo_img(videoImgUrl);
                                    } else if (isVideoUpload) {
                                        // Video URLs use qiniuBaseUrl from requestUploadToken, not
                                        // uploadedUrl.
                                        videoUrl = qiniuBaseUrl + res.getString("key");
                                        Log.i("qiniu", "Upload Success" + videoUrl);
                                        isVideoUpload = false;
                                        try {
                                            MediaMetadataRetriever media1 = new MediaMetadataRetriever();
                                            media1.setDataSource(file.getPath());
                                            // Grabs the sync frame closest to time 0 as the
                                            // thumbnail, writes it as a PNG and uploads it with
                                            // type "video_img", which triggers a second completion
                                            // through the branch above.
                                            Bitmap bitmap = media1.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                            releaseRetriever(media1);
                                            videoImgUrl = saveBitmapToPng(bitmap, "_" + System.currentTimeMillis());
                                            uploadLocalFile(videoImgUrl, "video_img", "jpg");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                        // Creates the "my" bean when none was loaded, so the
                                        // example-video tap can play the new video and the
                                        // thumbnail branch can store its URL.
                                        if(detailResult.getData().getMy()==null){
                                            Add_Detail_Bean.MyBean mybean = new Add_Detail_Bean.MyBean();
                                            mybean.setVideo(videoUrl);
                                            detailResult.getData().setMy(mybean);
                                        }else {
                                            detailResult.getData().getMy().setVideo(videoUrl);
                                        }
                                    }else if(hasNewVoice){
                                        // Voice URLs also use qiniuBaseUrl. The player is reset
                                        // and prepared synchronously from the remote URL, and the
                                        // countdown length is taken from the prepared listener.
                                        voiceUrl = qiniuBaseUrl + res.getString("key");
                                        hasNewVoice = false;
                                        Uri uri = Uri.parse(voiceUrl);
                                        try {
                                            voicePlayer.reset();
                                            voicePlayer.setDataSource(Add_Detail_Acticity.this, uri);
                                            voicePlayer.prepare();
                                        voicePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                            @Override
                                            public void onPrepared(MediaPlayer mp) {

                                                voiceSecondsLeft = voicePlayer.getDuration() / 1000;
                                            }
                                        });
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }else {
                                        // Cover branch: sets the URL the commit check requires,
                                        // shows it and records it on the "my" bean, creating the
                                        // bean if needed, so later taps on cover_image view the
                                        // image instead of choosing one.
                                        coverImageUrl = url;
                                        Glide.with(Add_Detail_Acticity.this).load(url).into(coverImage);
                                        if(detailResult.getData().getMy()==null){
                                            Add_Detail_Bean.MyBean mybean = new Add_Detail_Bean.MyBean();
                                            mybean.setImg(url);
                                            detailResult.getData().setMy(mybean);
                                        }else {
                                            detailResult.getData().getMy().setImg(url);
                                        }
                                    }
                                }
                                // Runs after every successful upload, whatever the branch.
                                if (cropPhotoFile.exists()) {
                                    cropPhotoFile.delete();
                                }
                                Log.e("QNUPUPUPUP", "最后上传文件路径：" + url);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // On failure only the dialog closes; no URL field changes, so the
                            // commit checks still see the previous values.
                            UIhelper.stopLoadingDialog();
                            Log.i("qiniu", "Upload Fail");
                        }
                        Log.i("qiniuInfo+++", key + ",\r\n " + info + ",\r\n " + res);
                    }
                }, null);
    }

    private String saveBitmapToPng(Bitmap bitmap, String podcast_name) throws IOException {
        String bgPath = "";
        // Writes to the root of external storage under the given name plus ".png", deleting any
        // existing file of that name first.
        File bgFile = new File(Environment.getExternalStorageDirectory() + "/" + podcast_name + ".png");
        if (bgFile.exists()) {
            bgFile.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(bgFile);
            try {
                // PNG is lossless, so the quality argument 90 has no effect on the output.
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                    out.flush();
                }
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned even if writing failed, because the exceptions are only logged.
        bgPath = bgFile.getPath();
        return bgPath;

    }

    private void updateUserHeader(final String url) {
        String phoneModel = Build.MODEL;
        String url_ = URLs.CHANGE_USER;
        HttpParams params = new HttpParams();
        // Adds the image URL and the device model only when they are not blank.
        if (!CommonUtils.isBlankString(url))
            params.put("header_img", url);
        if (!CommonUtils.isBlankString(phoneModel))
            params.put("model", phoneModel);
        PostRequest request = (PostRequest) com.lzy.okgo.OkGo.post(url_).params(params);
        request.execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Add_Detail_Acticity.this);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean result = GsonHelper.gson.fromJson(response.body(), type);
                // The server message is shown whether or not the update succeeded.
                UIhelper.ToastMessage(result.getMsg());
                if (result.isSuccess()) {
                    Glide.with(Add_Detail_Acticity.this).load(url).into(idCardFImage);
                    // Recording the new header makes the next id_card_f_image tap open the viewer
                    // instead of the chooser.
                    detailResult.getData().setHeader_img(url);
                }

            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    private void submitApply() {
        String url = URLs.SKILL_APPLY;
        HttpParams params = new HttpParams();
        // Video and thumbnail are sent only when a video URL exists, either loaded or uploaded.
        if (!CommonUtils.isBlankString(videoUrl)) {
            params.put("video", videoUrl);
            params.put("video_img", videoImgUrl + "");
        }

        // The in-game name is required only when the skill has an ID; otherwise a blank field is
        // simply left out.
        if (!CommonUtils.isBlankString(gameNameEdt.getText().toString())) {
            params.put("my_ID", gameNameEdt.getText().toString());
        } else {
            if (!CommonUtils.isBlankString(detailResult.getData().getSkill().getID())) {
                Toast.makeText(this, "请填写游戏昵称", Toast.LENGTH_SHORT).show();
                return;
            }
        }


        // With no forms result from the style screen, the forms come from each form's my_gift_id.
        // For example, form 3 with my_gift_id "8,9" becomes {"form_id":3,"gift_id":"8,9"}, and
        // forms with a blank my_gift_id are skipped.
        if (CommonUtils.isBlankString(formsJson)) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < detailResult.getData().getSkill().getForms().size(); i++) {
                if (!CommonUtils.isBlankString(detailResult.getData().getSkill().getForms().get(i).getMy_gift_id())) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("form_id", detailResult.getData().getSkill().getForms().get(i).getForm_id());
                        obj.put("gift_id", detailResult.getData().getSkill().getForms().get(i).getMy_gift_id());
                        array.put(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
            // An empty array ("[]") means no form is selected, so the request is not sent.
            if (CommonUtils.isBlankString(array.toString()) || array.toString().equals("[]")) {
                Toast.makeText(this, "请选择形式", Toast.LENGTH_SHORT).show();
                return;
            }
            params.put("forms", array.toString());
        } else {
            if (CommonUtils.isBlankString(formsJson) || formsJson.equals("[]")) {
                Toast.makeText(this, "请选择形式", Toast.LENGTH_SHORT).show();
                return;
            }
            params.put("forms", formsJson);
        }
        // The cover and voice URLs were checked in the commit case before this method was called;
        // the grade is added only when set.
        params.put("img", coverImageUrl);
        if (!CommonUtils.isBlankString(gradeText)) {
            params.put("my_grade", gradeText);
        }
        params.put("skill_id", skillId);
        params.put("voice", voiceUrl);
        params.put("explain", explainText);
        PostRequest request = (PostRequest) com.lzy.okgo.OkGo.post(url).params(params);
        request.execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Add_Detail_Acticity.this);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean result = GsonHelper.gson.fromJson(response.body(), type);
                UIhelper.ToastMessage(result.getMsg());
                // Closes the screen only when the server reports success; otherwise its message is
                // shown and the form stays open.
                if (result.isSuccess()) {
                    finish();
                }

            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the player only if it is playing when the activity pauses.
        if (voicePlayer.isPlaying()) {
            // Zeroing the counter makes the next countdown tick restore the full-length label and
            // stop posting further ticks.
            voiceSecondsLeft = 0;
            voicePlayer.pause();
        }
    }

    /**
     * Single player shared by the loaded voice, a newly uploaded voice, playback toggling and
     * onSelect; created with the activity and released in onDestroy.
     */
    MediaPlayer voicePlayer = new MediaPlayer();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        voicePlayer.release();
        // Nulling the field lets countdownHandler's null checks end a countdown that is still
        // pending after destruction.
        voicePlayer = null;
    }

    private void loadSkillDetail() {
        String url = URLs.SKILL_DETAIL;
        HttpParams params = new HttpParams();
        // The same "id" extra is sent again as "skill_id" on submit.
        params.put("id", skillId);
        PostRequest request = (PostRequest) com.lzy.okgo.OkGo.post(url).params(params);
        request.execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Add_Detail_Acticity.this);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean<Add_Detail_Bean>>() {
                }.getType();
                detailResult = GsonHelper.gson.fromJson(response.body(), type);
                if (detailResult.isSuccess()) {
                    // Sections for grade, game name and forms are hidden when the skill defines
                    // none, which also matches the conditional checks in the commit path.
                    if (detailResult.getData().getSkill().getGrade() == null || detailResult.getData().getSkill().getGrade().size() <= 0) {
                        grade_layout.setVisibility(View.GONE);
                    }
                    remark_tv.setText("提示：" + detailResult.getData().getRemark());
                    if (CommonUtils.isBlankString(detailResult.getData().getSkill().getID())) {
                        gameLayout.setVisibility(View.GONE);
                    } else {
                        example_name_tv.setText(detailResult.getData().getSkill().getID());
                    }
                    if (detailResult.getData().getSkill().getForms().size() > 0) {
                        String temp = "";
                        // Builds the style label from forms that already carry a my_gift_id, and
                        // trims the trailing comma as onActivityResult does.
                        for (int i = 0; i < detailResult.getData().getSkill().getForms().size(); i++) {
                            if (!CommonUtils.isBlankString(detailResult.getData().getSkill().getForms().get(i).getMy_gift_id()))
                                temp += detailResult.getData().getSkill().getForms().get(i).getForm_name() + ",";
                        }
                        style_detail_tv.setText(detailResult.getData().getSkill().getSpec() + "");
                        if (temp.length() > 0)
                            styleTv.setText(temp.substring(0, temp.length() - 1));
                    } else {
                        styleLayout.setVisibility(View.GONE);
                    }

                    fen_example_tv.setText(detailResult.getData().getSkill().getImg_tip() + "");
                    video_ex_tv.setText(detailResult.getData().getSkill().getVideo_tip() + "");
                    skillDetailTv.setText(detailResult.getData().getSkill().getExplain() + "");
                    skillRequireTv.setText(detailResult.getData().getSkill().getRequest() + "");

                    Glide.with(Add_Detail_Acticity.this).load(detailResult.getData().getSkill().getHeader_exp()).into(example_head_iv);
                    Glide.with(Add_Detail_Acticity.this).load(detailResult.getData().getSkill().getSkill_img()).into(cover_example_iv);
                    // With no example video, both the video section and its title are hidden.
                    if (CommonUtils.isBlankString(detailResult.getData().getSkill().getVideo())) {
                        video_layout.setVisibility(View.GONE);
                        video_title_layout.setVisibility(View.GONE);
                    } else {
                        Glide.with(Add_Detail_Acticity.this)
                                .applyDefaultRequestOptions(new RequestOptions().placeholder(android.R.color.white).error(android.R.color.white))
                                .load(detailResult.getData().getSkill().getVideo_img()).into(videoPlayer);
                    }
                    Glide.with(Add_Detail_Acticity.this).load(detailResult.getData().getHeader_img()).into(idCardFImage);
                    // Prefills the form from the saved application so that an edit can be
                    // submitted without re-uploading existing media.
                    if (detailResult.getData().getMy() != null) {
                        gameNameEdt.setText(detailResult.getData().getMy().getMy_ID());
                        valueTv.setText(detailResult.getData().getMy().getMini_price());
                        if (!CommonUtils.isBlankString(detailResult.getData().getMy().getImg())) {
                            Glide.with(Add_Detail_Acticity.this).load(detailResult.getData().getMy().getImg()).into(coverImage);
                            coverImageUrl = detailResult.getData().getMy().getImg();
                            // The saved video and thumbnail URLs are copied only inside the cover
                            // check, so they are loaded only when a saved cover exists.
                            if (!CommonUtils.isBlankString(detailResult.getData().getMy().getVideo())) {
                                Glide.with(Add_Detail_Acticity.this)
                                        .applyDefaultRequestOptions(new RequestOptions().placeholder(android.R.color.white).error(android.R.color.white))
                                        .load(detailResult.getData().getMy().getVideo_img()).into(exampleVideoPlayer);
                            }
                            videoImgUrl = detailResult.getData().getMy().getVideo_img();
                            videoUrl = detailResult.getData().getMy().getVideo();
                        }
                        if (!CommonUtils.isBlankString(detailResult.getData().getMy().getMy_grade())) {
                            grade_tv.setText(detailResult.getData().getMy().getMy_grade());
                            gradeText = detailResult.getData().getMy().getMy_grade();
                        }
                        if (!CommonUtils.isBlankString(detailResult.getData().getMy().getExplain())) {
                            explain_edt.setText(detailResult.getData().getMy().getExplain());
                            explainText = detailResult.getData().getMy().getExplain();
                        }
                        if (!CommonUtils.isBlankString(detailResult.getData().getMy().getVoice())) {
                            Uri uri = Uri.parse(detailResult.getData().getMy().getVoice());
                            voiceUrl = detailResult.getData().getMy().getVoice();
                            try {
                                voicePlayer.setDataSource(Add_Detail_Acticity.this, uri);
                                // Prepares asynchronously; the listener then sets the label and
                                // the countdown start from the clip length. For example, 12800 ms
                                // divides as a long to 12, which shows as "12S".
                                voicePlayer.prepareAsync();
                                voicePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        Log.v("this", "this==" + voicePlayer.getDuration() / 1000);
                                        voice_tv.setText(String.format("%.0f", Double.valueOf(Long.valueOf(voicePlayer.getDuration()) / 1000)) + "S");
                                        voiceSecondsLeft = voicePlayer.getDuration() / 1000;

                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Status 0 changes the commit button's text and background to the
                        // under-review look.
                        if (detailResult.getData().getMy().getStatus() == 0) {
                            commitTv.setText("审核中");
                            commitTv.setBackgroundColor(Color.parseColor("#e6e6e6"));
                        }
                    }

                } else {
                    UIhelper.ToastMessage(detailResult.getMsg());
                }

            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }


    /**
     * 选择录音的点击事件
     *
     * @param position 选中的操作
     */
    @Override
    public void onSelect(int position) {
        // Position 0 stops and resets the player before recording again, 1 resets the player and
        // shows "0S", and 2 toggles playback through toggleVoicePlayback.
        switch (position) {
            case 0:
                voicePlayer.stop();
                voicePlayer.reset();
                recordVoice();
                break;
            case 1:
                if(voicePlayer!=null){
                    voicePlayer.reset();
                    voice_tv.setText("0S");
                }
                break;
            case 2:
                toggleVoicePlayback();
                break;
        }
    }
}
