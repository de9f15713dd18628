/*
 * Shows a profile screen built from one server reply, and lets the user add or delete profile
 * videos. On every resume, loadUserInfo posts to the user-info endpoint and stores the parsed
 * reply in userInfo. From that reply it fills the banner, the badges, the text rows and the five
 * RecyclerView adapters, and the video adapter's popup reads and edits userInfo's vod list. Adding
 * a video is a chain of callbacks: a capture or pick result sets uploadFile, requestUploadToken
 * gets an upload token, uploadToQiniu sends the video and grabs its first frame, uploadCoverImage
 * sends that frame, and addVideo registers both URLs. The steps pass data through the uploadFile,
 * qiniuUrl, videoUrl and coverUrl fields, so each step must finish before the next one reads them.
 */
package com.tm.someone.view.activity.user;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.crazysunj.cardslideview.CardViewPager;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.storage.UpCompletionHandler;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tm.someone.R;
import com.tm.someone.adapter.BannerPagerAdapter;
import com.tm.someone.bean.login.QNBean;
import com.tm.someone.bean.login.SettingUserInfo;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.utils.MediaUtils;
import com.tm.someone.view.activity.home.Cp_ListActivity;
import com.tm.someone.view.adapter.activity.UserSetting_Circle_Adapter;
import com.tm.someone.view.adapter.activity.UserSetting_Gift_Adapter;
import com.tm.someone.view.adapter.activity.UserSetting_Level_Adapter;
import com.tm.someone.view.adapter.activity.UserSetting_Video_Adapter;
import com.tm.someone.view.popwindows.ChangeVideoPopupWindow;
import com.tm.someone.view.popwindows.VideoPopupWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the gift adapter's GiftSelectListener, since initData registers this activity with
 * giftAdapter.setListener(this).
 */
public class UserSetting_activity extends BaseActivity implements UserSetting_Gift_Adapter.GiftSelectListener {

    private static final String TAG = UserSetting_activity.class.getName();

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.classTv)
    TextView classTv;
    @BindView(R.id.signatureTv)
    TextView signatureTv;
    @BindView(R.id.professionTv)
    TextView professionTv;
    @BindView(R.id.profession_tv1)
    TextView profession_tv1;
    @BindView(R.id.real_tv)
    TextView real_tv;
    @BindView(R.id.onlineTv)
    TextView onlineTv;
    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.circleRv)
    RecyclerView circleRv;
    @BindView(R.id.circleTv)
    TextView circleTv;
    @BindView(R.id.room_rv)
    RecyclerView room_rv;
    @BindView(R.id.allTv)
    TextView allTv;
    @BindView(R.id.giftNumTv)
    TextView giftNumTv;
    @BindView(R.id.gitfRv)
    RecyclerView gitfRv;
    @BindView(R.id.LevelRv)
    RecyclerView LevelRv;
    @BindView(R.id.videoTv)
    TextView videoTv;
    @BindView(R.id.videoRv)
    RecyclerView videoRv;
    @BindView(R.id.activity_user_layout)
    LinearLayout activity_user_layout;
    @BindView(R.id.up_video_layout)
    RelativeLayout upVideoLayout;
    @BindView(R.id.profession_layout)
    LinearLayout profession_layout;
    @BindView(R.id.real_iv)
    ImageView real_iv;
    @BindView(R.id.online_image)
    RoundImageView online_image;
    @BindView(R.id.guard_iv)
    ImageView guard_iv;
    @BindView(R.id.guard_iv1)
    ImageView guard_iv1;
    @BindView(R.id.noble_iv)
    ImageView noble_iv;
    @BindView(R.id.recycler)
    CardViewPager recycler;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.circle_layout)
    RelativeLayout circle_layout;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;
    @BindView(R.id.guard_layout)
    RelativeLayout guard_layout;
    @BindView(R.id.Level_layout)
    RelativeLayout Level_layout;
    /**
     * Holds the last parsed user-info reply; the video click and delete callbacks index into its
     * vod list, so they rely on loadUserInfo having succeeded first.
     */
    BaseBean<SettingUserInfo> userInfo;
    UserSetting_Circle_Adapter circleAdapter;
    /**
     * Uses the same adapter class as circleAdapter, but loadUserInfo feeds it through setRoomList
     * instead of setGroupList.
     */
    UserSetting_Circle_Adapter roomAdapter;
    UserSetting_Gift_Adapter giftAdapter;
    UserSetting_Level_Adapter levelAdapter;
    UserSetting_Video_Adapter videoAdapter;
    /**
     * The file handed to the next upload; onActivityResult sets it and requestUploadToken's
     * success callback reads it.
     */
    private File uploadFile;
    /**
     * Starts with a fixed name, but each camera capture replaces it with a timestamped file before
     * the capture intent is sent.
     */
    private File cropVideoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + "crop_photo.mp4");
    /**
     * Base URL from the video's token reply; the uploaded object key is appended to it to form
     * videoUrl.
     */
    private String qiniuUrl = "";
    private String videoSize = "";
    private String videoExt = "";
    private String imageSize = "";
    private String imageExt = "";
    private String videoPath = "";
    /**
     * Drives the banner auto-scroll; it is created once while null, and set back to null in
     * onDestroy so AutoScrollTask stops rescheduling itself.
     */
    Handler handler;
    /**
     * First holds the local path of the extracted cover frame; after the cover upload succeeds it
     * holds the remote prefix plus key, and addVideo sends that value.
     */
    private String coverUrl;
    private String videoUrl;
    private final int initialPageSize = 3;
    private final int maxPageSize = 5;
    /**
     * Scratch list used only inside deleteVideo to rebuild the vod list; it is cleared after each
     * use.
     */
    private List<SettingUserInfo.VodBean> removedVodList = new ArrayList<>();

    @Override
    public int addContentView() {
        return R.layout.activity_usersetting;
    }

    @Override
    public void initData() {
        // Sets up the title bar and the adapters once; the data itself arrives later through
        // loadUserInfo on each resume.
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("个人资料");
        activityTitleIncludeRightTv.setText("编辑");
        circleRv.setLayoutManager(new LinearLayoutManager(this));
        room_rv.setLayoutManager(new LinearLayoutManager(this));
        circleAdapter = new UserSetting_Circle_Adapter();
        roomAdapter = new UserSetting_Circle_Adapter();
        circleRv.setAdapter(circleAdapter);
        room_rv.setAdapter(roomAdapter);
        // Nested scrolling is turned off on the vertical lists so they scroll along with the
        // enclosing page rather than on their own.
        circleRv.setNestedScrollingEnabled(false);
        room_rv.setNestedScrollingEnabled(false);
        gitfRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        giftAdapter = new UserSetting_Gift_Adapter();
        gitfRv.setAdapter(giftAdapter);
        giftAdapter.setListener(this);
        LevelRv.setLayoutManager(new LinearLayoutManager(this));
        LevelRv.setNestedScrollingEnabled(false);
        levelAdapter = new UserSetting_Level_Adapter();
        LevelRv.setAdapter(levelAdapter);
        videoRv.setLayoutManager(new LinearLayoutManager(this));
        videoRv.setNestedScrollingEnabled(false);
        videoAdapter = new UserSetting_Video_Adapter();
        videoRv.setAdapter(videoAdapter);
        // Each video row opens a popup whose play and delete actions capture the clicked url, id
        // and adapter position.
        videoAdapter.setListener(new UserSetting_Video_Adapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(final String url, final String id, final int position) {
                final VideoPopupWindow videoPopupWindow = new VideoPopupWindow(UserSetting_activity.this, activity_user_layout, 1);
                videoPopupWindow.setListener(new VideoPopupWindow.OnVideoActionListener() {
                    @Override
                    public void onPlay() {
                        // Pid and play count are read from userInfo's vod list at the clicked
                        // position and sent as strings, so that list must still match the
                        // adapter's order.
                        startActivity(new Intent(UserSetting_activity.this, Player_Activity.class)
                                .putExtra("url", url)
                                .putExtra("id", (userInfo.getData().getVod().get(position).getPid() + ""))
                                .putExtra("num", userInfo.getData().getVod().get(position).getPlay_num() + ""));
                    }

                    @Override
                    public void onDelete() {
                        deleteVideo(id, position);
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so edits made in Change_User_Info_Activity show up on return
        // without extra wiring.
        loadUserInfo();
    }

    private void pickVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        // Request code 3 marks a gallery pick; onActivityResult reads the chosen file path for
        // this code.
        startActivityForResult(intent, 3);
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.activity_title_include_right_tv, R.id.up_video_layout, R.id.online_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.online_image:
                // Opens the list screen only when a token is stored, passing the token's first
                // eight characters as the id extra.
                String token = CommonUtils.getStringPref(AppContext.applicationContext, "token");
                if (CommonUtils.isBlankString(token)) {
                    return;
                }
                token = token.substring(0, 8);
                startActivity(new Intent(UserSetting_activity.this, Cp_ListActivity.class).putExtra("id", token).putExtra("my", "my"));
                break;
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.activity_title_include_right_tv:
                startActivity(new Intent(UserSetting_activity.this, Change_User_Info_Activity.class));
                break;
            case R.id.up_video_layout:
                ChangeVideoPopupWindow changeVideoPopupWindow = new ChangeVideoPopupWindow(this, activity_user_layout);
                changeVideoPopupWindow.setListener(new ChangeVideoPopupWindow.OnVideoSourceListener() {
                    @Override
                    public void onSourceSelected(int source) {
                        // Source 1 means camera capture, which returns under request code 5; any
                        // other source falls back to the gallery picker, which returns under code
                        // 3.
                        if (source == 1) {
                            Intent intent = new Intent();
                            intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            // A timestamped name keeps each capture apart, and any file already at
                            // that path is deleted so the camera writes a fresh one.
                            cropVideoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "crop_photo.mp4");
                            if (cropVideoFile.exists()) {
                                cropVideoFile.delete();
                            }
                            // The camera app gets a content Uri from the FileProvider authority
                            // instead of a raw file path, because it writes into this app's chosen
                            // file.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(UserSetting_activity.this, "com.tm.someone.FileProvider", cropVideoFile));
                            startActivityForResult(intent, 5);
                        } else {
                            pickVideo();
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pick result is taken whenever data is present; it asks the media provider for the
        // DATA column of the returned Uri to turn it into a file path.
        if (requestCode == 3 && data != null) {
            //选择完视频
            Uri selectedVideo = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedVideo,
                    filePathColumn, null, null, null);
            if (cursor == null) {
                return;
            }
            try {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // Leaves the method without uploading when the cursor has no row or no DATA
                // column; the finally block still closes the cursor.
                if (!cursor.moveToFirst() || columnIndex < 0) {
                    return;
                }
                videoPath = cursor.getString(columnIndex);
            } finally {
                cursor.close();
            }
            Log.e("video++++", "path:" + videoPath);
            Log.e("video++++", "ext:" + getFileExtension(videoPath));
            videoExt = getFileExtension(videoPath);
            // The size and extension go to the token request as form fields, and the same
            // extension later becomes the uploaded key's suffix.
            videoSize = MediaUtils.getFileSize(videoPath, 3) + "";
            uploadFile = new File(videoPath);
            requestUploadToken(videoSize, videoExt);
        }

        // The capture result is used only with RESULT_OK, and it reads the file chosen before the
        // camera launched rather than the intent data.
        if (resultCode == RESULT_OK && requestCode == 5) {
            try {
                imageExt = getFileExtension(cropVideoFile.toString());
                imageSize = MediaUtils.getFileSize(cropVideoFile.toString(), 3) + "";
                uploadFile = cropVideoFile;
                requestUploadToken(imageSize, imageExt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the handler lets any already-posted AutoScrollTask run once more but not post
        // again.
        handler = null;
    }

    /**
     * Returns the extension of a path or URL, or "" when the input is empty, has no dot, or holds
     * characters outside the allowed set.
     */
    public static String getFileExtension(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            // lastIndexOf with an int searches by character code; the pound and question cuts keep
            // only the text before that mark, and only when the mark sits after index 0.
            int poundIndex = fileName.lastIndexOf(35);
            if (poundIndex > 0) {
                fileName = fileName.substring(0, poundIndex);
            }
            int questionIndex = fileName.lastIndexOf(63);
            if (questionIndex > 0) {
                fileName = fileName.substring(0, questionIndex);
            }
            // Keeps just the last path segment, so directory names never feed the extension check.
            int slashIndex = fileName.lastIndexOf(47);
            if (slashIndex >= 0) {
                fileName = fileName.substring(slashIndex + 1);
            }

            // Only letters, digits, underscore, dot, hyphen, parentheses and percent pass; a name
            // with spaces or non-ASCII letters therefore returns "".
            if (!fileName.isEmpty()
                    && Pattern.matches("[a-zA-Z_0-9\\.\\-\\(\\)\\%]+", fileName)) {
                int dotIndex = fileName.lastIndexOf(46);
                if (dotIndex >= 0) {
                    // Returns everything after the dotIndex character, so a name ending in that
                    // character gives "".
                    return fileName.substring(dotIndex + 1);
                }
            }
        }
        return "";
    }

    /**
     * Advances the banner one page and posts itself again after 3000 ms for as long as the handler
     * field is non-null.
     */
    class AutoScrollTask implements Runnable {
        @Override
        public void run() {
            recycler.setCurrentItem(recycler.getCurrentItem() + 1);
            if (null != handler) {
                handler.postDelayed(this, 3000);
            }
        }
    }

    //用户详情
    private void loadUserInfo() {
        // Sends no parameters; the user is not named in the request body.
        HttpParams params = new HttpParams();
        ((PostRequest) com.lzy.okgo.OkGo.post(URLs.USER_INFO).params(params)).execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(UserSetting_activity.this);
            }

            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean<SettingUserInfo>>() {
                }.getType();
                userInfo = GsonHelper.gson.fromJson(response.body(), type);
                if (userInfo.isSuccess()) {
                    // Rebinds the banner pager on every load, while auto-scroll is scheduled only
                    // when the handler is first created and there is at least one image.
                    recycler.bind(getSupportFragmentManager(), new BannerPagerAdapter(userInfo.getData().getImgs()), userInfo.getData().getImgs());
                    if (handler == null) {
                        handler = new Handler();
                        if (userInfo.getData().getImgs().size() > 0) {
                            handler.postDelayed(new AutoScrollTask(), 3000);
                        }
                    }
                    userName.setText(userInfo.getData().getNick_name() + "");
                    // Membership 0 hides the noble badge, while 1 and 2 pick one of two icons; any
                    // other value leaves the badge as it was.
                    if (userInfo.getData().getIs_member() == 0) {
                        noble_iv.setVisibility(View.GONE);
                    } else if (userInfo.getData().getIs_member() == 1) {
                        noble_iv.setVisibility(View.VISIBLE);
                        noble_iv.setImageResource(R.mipmap.vip_top);
                    } else if (userInfo.getData().getIs_member() == 2) {
                        noble_iv.setVisibility(View.VISIBLE);
                        noble_iv.setImageResource(R.mipmap.nianfei);
                    }
                    if (userInfo.getData().getIs_real() == 2) {
                        real_iv.setVisibility(View.VISIBLE);
                    } else {
                        real_iv.setVisibility(View.GONE);
                    }
                    // Sex 1 gets one icon and every other value gets the other; bounds must be set
                    // by hand because setCompoundDrawables, unlike the intrinsic-bounds variant,
                    // does not size the drawable.
                    if (userInfo.getData().getSex() == 1) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.man_);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                        userName.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.gar_);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                        userName.setCompoundDrawables(null, null, drawable, null);
                    }
                    // Falls back to a fixed default line when the signature is blank.
                    if (CommonUtils.isBlankString(userInfo.getData().getSign())) {
                        signatureTv.setText("你不主动，我们之间怎么会有故事～");
                    } else {
                        signatureTv.setText(userInfo.getData().getSign() + "");
                    }
                    if (CommonUtils.isBlankString(userInfo.getData().getTag())) {
                        classTv.setVisibility(View.GONE);
                    } else {
                        classTv.setText(userInfo.getData().getTag() + "");
                    }
                    // Guard types 1 to 3 set the label and icon; other types keep whatever was
                    // shown before, but the guard avatar still loads.
                    if (userInfo.getData().getGuard() != null) {
                        switch (userInfo.getData().getGuard().getType()) {
                            case 1:
                                name_tv.setText("小萌新");
                                guard_iv.setImageResource(R.mipmap.xmx_selected);
                                break;
                            case 2:
                                name_tv.setText("小甜心");
                                guard_iv.setImageResource(R.mipmap.xtx_selected);
                                break;
                            case 3:
                                name_tv.setText("CP");
                                guard_iv.setImageResource(R.mipmap.cp_selected);
                                break;
                        }
                        Glide.with(UserSetting_activity.this).load(userInfo.getData().getGuard().getHeader_img()).into(online_image);
                    } else {
                        online_image.setVisibility(View.GONE);
                        guard_layout.setVisibility(View.GONE);
                    }

                    // Joins constellation, age and job with commas, skipping blanks; for example
                    // constellation "X", blank age and job "Y" give "X,Y".
                    String profession = "";
                    if (!CommonUtils.isBlankString(userInfo.getData().getConstellation())) {
                        profession = profession + userInfo.getData().getConstellation();
                    }
                    if (!CommonUtils.isBlankString(userInfo.getData().getAge())) {
                        if (CommonUtils.isBlankString(profession)) {
                            profession = userInfo.getData().getAge();
                        } else {
                            profession = profession + "," + userInfo.getData().getAge();
                        }
                    }
                    if (!CommonUtils.isBlankString(userInfo.getData().getJob())) {
                        if (CommonUtils.isBlankString(profession)) {
                            profession = userInfo.getData().getJob();
                        } else {
                            profession = profession + "," + userInfo.getData().getJob();
                        }
                    }
                    if (CommonUtils.isBlankString(profession)) {
                        professionTv.setText("这家伙很懒，什么都没留下");
                    } else {
                        professionTv.setText(profession);
                    }
                    // Writes the joined text or the default line into both profession views, so
                    // either one can be shown depending on the real-name check below.
                    if (CommonUtils.isBlankString(profession)) {
                        professionTv.setText("这家伙很懒，什么都没留下");
                        profession_tv1.setText("这家伙很懒，什么都没留下");
                    } else {
                        professionTv.setText(profession + "");
                        profession_tv1.setText(profession + "");
                    }
                    // Real-name status 2 shows the badge and text and hides profession_tv1; any
                    // other status shows profession_tv1 and hides professionTv, its layout and
                    // both real-name views.
                    if (userInfo.getData().getIs_real() == 2) {
                        real_iv.setVisibility(View.VISIBLE);
                        real_tv.setVisibility(View.VISIBLE);
                        profession_tv1.setVisibility(View.GONE);
                    } else {
                        profession_tv1.setVisibility(View.VISIBLE);
                        professionTv.setVisibility(View.GONE);
                        profession_layout.setVisibility(View.GONE);
                        real_iv.setVisibility(View.GONE);
                        real_tv.setVisibility(View.GONE);
                    }
                    onlineTv.setText(userInfo.getData().getStatus() + "");
                    if (CommonUtils.isBlankString(userInfo.getData().getPlace())) {
                        addressTv.setVisibility(View.GONE);
                    } else {
                        addressTv.setText(userInfo.getData().getPlace() + "");
                    }
                    // The circle section is hidden only when both the group list and the room list
                    // are empty; the room list is always passed to roomAdapter.
                    if (userInfo.getData().getGroup_list().size() > 0) {
                        circleAdapter.setGroupList(userInfo.getData().getGroup_list());
                    } else {
                        if (userInfo.getData().getRoom_list().size() == 0) {
                            circle_layout.setVisibility(View.GONE);
                        }
                    }

                    roomAdapter.setRoomList(userInfo.getData().getRoom_list());

                    if (userInfo.getData().getGift_list().size() > 0) {
                        giftAdapter.setGiftList(userInfo.getData().getGift_list());
                    } else {
                        gitfRv.setVisibility(View.GONE);
                    }
                    // Shows the server's gift count, which is a separate field from the gift list
                    // size.
                    giftNumTv.setText("总数:" + userInfo.getData().getGift_count());
                    if (userInfo.getData().getSkill_list().size() > 0) {
                        levelAdapter.setSkillList(userInfo.getData().getSkill_list());
                    } else {
                        Level_layout.setVisibility(View.GONE);
                    }
                    if (userInfo.getData().getVod().size() > 0) {
                        videoAdapter.setVideos(userInfo.getData().getVod());
                    } else {
                        videoRv.setVisibility(View.GONE);
                    }
                } else {
                    // A failed reply only shows the server message and leaves the views as they
                    // were.
                    UIhelper.ToastMessage(userInfo.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    private void requestUploadToken(String size, final String ext) {
        HttpParams params = new HttpParams();
        // Size and extension go to the token endpoint; on success the returned URL is kept in
        // qiniuUrl for building videoUrl later.
        params.put("size", size, new boolean[0]);
        params.put("ext", ext, new boolean[0]);
        ((PostRequest) com.lzy.okgo.OkGo.post(URLs.GET_QIUNIU_PIC_TOKEN).params(params)).execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                super.onStart(request);
                // The loading dialog shown here stays open across the upload and is closed in
                // uploadToQiniu's completion callback, or here on a failed reply or error.
                UIhelper.showLoadingDialog(UserSetting_activity.this);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<QNBean>>() {
                }.getType();
                BaseBean<QNBean> qNBean = GsonHelper.gson.fromJson(response.body(), type);
                if (qNBean.isSuccess()) {
                    qiniuUrl = qNBean.getData().getUrl();
                    // Null as prefix tells uploadToQiniu that this is the video, and the current
                    // millis become the key's base name.
                    uploadToQiniu(uploadFile, System.currentTimeMillis() + "", qNBean.getData().getToken(), null, ext);
                } else {
                    UIhelper.stopLoadingDialog();
                    UIhelper.ToastMessage(qNBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    private void uploadCoverImage(final String ext) {
        // Asks for a second token without size or ext fields; the reply's URL becomes the cover's
        // prefix.
        com.lzy.okgo.OkGo.<String>post(URLs.GET_QIUNIU_PIC_TOKEN).execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<QNBean>>() {
                }.getType();
                BaseBean<QNBean> qNBean = GsonHelper.gson.fromJson(response.body(), type);
                if (qNBean.isSuccess()) {
                    // Passes the local frame path kept in coverUrl and a non-null prefix, so the
                    // completion callback takes the cover branch.
                    uploadToQiniu(new File(coverUrl), ext, qNBean.getData().getToken(), qNBean.getData().getUrl(), ext);
                } else {
                    CommonUtils.showToast(UserSetting_activity.this, qNBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    // prefix == null: the video itself is uploaded, then its first frame as cover; otherwise the cover image is uploaded
    private void uploadToQiniu(final File file, String fileName, String token, final String prefix, final String ext) {
        // Uploads in 512 KiB chunks, with a 1 MiB put threshold, plain HTTP, a fixed zone, and
        // connect and response timeouts of 10 and 30.
        com.qiniu.android.storage.Configuration config = new com.qiniu.android.storage.Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .useHttps(false)
                .responseTimeout(30)
                .zone(com.qiniu.android.common.FixedZone.zone0)
                .build();
        com.qiniu.android.storage.UploadManager uploadManager = new com.qiniu.android.storage.UploadManager(config);
        // The object key is the given base name, a dot, and the extension.
        uploadManager.put(file, fileName + "." + ext, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    Log.i("qiniu", "Upload Success");
                    try {
                        UIhelper.stopLoadingDialog();
                        // The cover branch builds the remote cover URL from the prefix and key,
                        // then registers it with the videoUrl saved by the earlier video upload.
                        if (prefix != null) {
                            coverUrl = prefix + response.getString("key");
                            addVideo(videoUrl);
                        } else {
                            // The video branch builds videoUrl from the token's base URL and the
                            // stored key, then extracts a cover frame from the local file.
                            videoUrl = qiniuUrl + response.getString("key");
                            android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
                            try {
                                retriever.setDataSource(file.getPath());
                                // Takes the sync frame closest to time zero and saves it as a PNG;
                                // coverUrl briefly holds that local path until the cover upload
                                // replaces it.
                                coverUrl = saveBitmapToFile(retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC), "_" + System.currentTimeMillis());
                                uploadCoverImage(System.currentTimeMillis() + "_jpg");
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    // The retriever is released in finally so its native resources
                                    // are freed even when frame extraction or saving throws.
                                    retriever.release();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        Log.e("QNUPUPUPUP", "最后上传文件路径：" + videoUrl);
                    } catch (JSONException e) {
                        UIhelper.stopLoadingDialog();
                        e.printStackTrace();
                    }
                } else {
                    UIhelper.stopLoadingDialog();
                    Log.i("qiniu", "Upload Fail");
                }
                Log.i("qiniuInfo+++", key + ",\r\n " + info + ",\r\n " + response);
            }
        }, null);
    }

    private String saveBitmapToFile(Bitmap bitmap, String outputPath) throws IOException {
        // Writes to the external storage root as outputPath plus ".png", deleting any older file
        // of that name first.
        File f = new File(Environment.getExternalStorageDirectory() + "/" + outputPath + ".png");
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // PNG is lossless, so the quality argument of 90 has no effect on the output.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns the path whether or not the write succeeded.
        return f.getPath();
    }

    private void addVideo(String url) {
        HttpParams params = new HttpParams();
        // Sends the remote video URL together with the coverUrl field, which by now holds the
        // uploaded cover's remote URL.
        params.put("play_url", url, new boolean[0]);
        params.put("img", coverUrl, new boolean[0]);
        ((PostRequest) com.lzy.okgo.OkGo.post(URLs.ADD_VIDEO).params(params)).execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                // Shows the server message on both success and failure; the screen refreshes its
                // list only on the next loadUserInfo.
                UIhelper.ToastMessage(baseBean.getMsg());
                baseBean.isSuccess();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    //删除视频
    private void deleteVideo(final String id, final int position) {
        HttpParams params = new HttpParams();
        params.put("id", id, new boolean[0]);
        ((PostRequest) com.lzy.okgo.OkGo.post(URLs.DELETE_VIDEO).params(params)).execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(UserSetting_activity.this);
            }

            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                UIhelper.ToastMessage(baseBean.getMsg());
                if (baseBean.isSuccess()) {
                    // Rebuilds the vod list without the entry at position; for example, with three
                    // videos and position 1 it keeps indices 0 and 2 in order.
                    for (int i = 0; i < userInfo.getData().getVod().size(); i++) {
                        if (position != i) {
                            removedVodList.add(userInfo.getData().getVod().get(i));
                        }
                    }
                    userInfo.getData().getVod().clear();
                    userInfo.getData().getVod().addAll(removedVodList);
                    removedVodList.clear();
                    // Passes the trimmed list back to the adapter so that later positions match
                    // userInfo again.
                    videoAdapter.setVideos(userInfo.getData().getVod());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
}
