/*
 * Runs a report screen that sends a reason and one or more uploaded images against either a room
 * or a user, whose ids come from optional intent extras. The shared imgList drives the grid
 * adapter. Its last entry is always a placeholder with id -1 that draws as the add-image cell.
 * Tapping a cell records its id and starts the camera (request 5) or the gallery (request 2).
 * onActivityResult passes the picked path to requestQiniuTokenAndUpload, which fetches a token and
 * then calls uploadToQiniu. When that upload succeeds, the placeholder becomes a real entry and a
 * new placeholder is appended. submitReport joins the uploaded URLs and posts them with the
 * reason.
 */
package com.tm.someone.view.activity.home;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.UpCompletionHandler;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tm.someone.R;
import com.tm.someone.bean.login.ImgsBean;
import com.tm.someone.bean.login.QNBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.textpic.ImageUrlUtils;
import com.tm.someone.textpic.ImagePicker;
import com.tm.someone.textpic.Utils;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.utils.PhotoUtils;
import com.tm.someone.view.popwindows.PhotoChoicePopWindow;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Report_Activity extends BaseActivity {


    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.report_edt)
    EditText report_edt;

    @BindView(R.id.gridview)
    GridView noScrollgridview;

    private String userId, roomId;
    private String reportContent;


    /**
     * Grid cell views keyed by position. Entries are never removed, so each position keeps the
     * first view inflated for it.
     */
    private HashMap<Integer, View> viewCache = new HashMap<>();
    /**
     * Id of the tapped cell as a string, set before the camera or gallery opens and read when the
     * upload completes. "-1" means the add placeholder was tapped; it is reset to "" after a
     * successful upload.
     */
    private String selectedImgId = "";


    /**
     * Filled from the token response and prefixed to the key Qiniu returns to build the stored
     * image URL.
     */
    String qiniuBaseUrl = "";

    private Uri photoUri;
    /**
     * Replaced by a new timestamped file on each camera launch; the request-5 result reads this
     * field because the camera writes to the file rather than returning a path.
     */
    private File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + "photo.jpg");

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("举报");

        // Both extras are optional; submitReport treats a blank roomId as a report against userId.
        if (getIntent().hasExtra("user_id")) {
            userId = getIntent().getStringExtra("user_id");
        }
        if (getIntent().hasExtra("room_id")) {
            roomId = getIntent().getStringExtra("room_id");
        }
        report_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns once the text passes 50 characters; the text is not truncated and can
                // still be submitted.
                if (!CommonUtils.isBlankString(s.toString())) {
                    if (s.toString().length() > 50) {
                        Toast.makeText(Report_Activity.this, "字数不能超过50", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
        imageAdapter = new ImgGridAdapter(this);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        noScrollgridview.setAdapter(imageAdapter);
        // Trailing placeholder item (id -1) for the "add image" cell
        ImgsBean imgsBean = new ImgsBean();
        imgsBean.setImg("");
        imgsBean.setImg_id(-1);
        // The list starts with just the placeholder, so the grid first shows a single add cell.
        imgList.add(imgsBean);
        imageAdapter.refresh();
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, final int position, long id) {
                PhotoChoicePopWindow menuWindow = new PhotoChoicePopWindow(Report_Activity.this, noScrollgridview, Report_Activity.this);
                menuWindow.setDeleteVisible(false);
                menuWindow.setSelectListener(new PhotoChoicePopWindow.SelectListener() {
                    @Override
                    public void onSelect(int type) {
                        // Captured when the menu choice is made. Only the placeholder yields "-1";
                        // tapping any other cell still uploads, but the list is not changed.
                        selectedImgId = imgList.get(position).getImg_id()+"";
                        if (type == 1) {

                            photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "photo.jpg");
                            photoUri = Uri.fromFile(photoFile);
                            // The content URI replaces the file URI set just above. Its authority
                            // string has to match the FileProvider declared for the app, or
                            // getUriForFile throws.
                            photoUri = FileProvider.getUriForFile(Report_Activity.this, "com.tm.someone.FileProvider", photoFile);
                            // Request code 5 comes back to onActivityResult, which uploads
                            // photoFile's path.
                            PhotoUtils.takePhoto(Report_Activity.this, photoUri, 5);
                        } else if (type == 2) {
                            PhotoUtils.pickPhoto(Report_Activity.this, 2);
                        }
                    }
                });
            }
        });

        ImagePicker.setMaxCount(1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Request code 0 is handled whatever the resultCode is. It reads data.getData() and then
        // clears the picker's shared selection.
        if (requestCode == 0) {
            if (PhotoUtils.isSdCardAvailable()) {
                Uri uri = Uri.parse(PhotoUtils.getRealPath(Report_Activity.this, data.getData()));
                requestQiniuTokenAndUpload(uri.getPath());
            } else {
                Toast.makeText(Report_Activity.this, "设备没有SD卡", Toast.LENGTH_LONG)
                        .show();
            }
            ImagePicker.selectedPaths.clear();
        }
        // Gallery (2) and camera (5) results are handled only on RESULT_OK, so a cancelled pick or
        // shot uploads nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    if (PhotoUtils.isSdCardAvailable()) {
                        Uri uri = Uri.parse(PhotoUtils.getRealPath(Report_Activity.this, data.getData()));
                        requestQiniuTokenAndUpload(uri.getPath());
                    } else {
                        Toast.makeText(Report_Activity.this, "设备没有SD卡", Toast.LENGTH_LONG)
                                .show();
                    }


                    break;

                case 5:

                    requestQiniuTokenAndUpload(photoFile.getPath());
                    break;
            }

        }


    }

    /**
     * 请求七牛上传图片Token
     */
    private void requestQiniuTokenAndUpload(final String path) {
        // Every upload first asks the server for a fresh token. On a success flag it stores the
        // base URL and uploads; otherwise it shows the server message. Network errors get only the
        // callback's default handling.
        com.lzy.okgo.OkGo.<String>post(URLs.GET_QIUNIU_PIC_TOKEN).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<QNBean>>() {
                }.getType();
                BaseBean<QNBean> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (baseBean.isSuccess()) {
                    qiniuBaseUrl = baseBean.getData().getUrl();
                    // The key is the current time in milliseconds, and uploadToQiniu adds ".jpg";
                    // for example, 123 becomes key "123.jpg".
                    uploadToQiniu(new File(path), System.currentTimeMillis() + "", baseBean.getData().getToken());
                } else {
                    CommonUtils.showToast(Report_Activity.this, baseBean.getMsg());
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

    private void uploadToQiniu(File file, String key, String token) {
        // 4 << 17 is 524288 bytes (512 KiB) per chunk and 4 << 18 is 1048576 bytes (1 MiB) for the
        // threshold, so larger files go up in chunks. Connect and response timeouts are 10 and 30
        // seconds.
        com.qiniu.android.storage.Configuration config = new com.qiniu.android.storage.Configuration.Builder().chunkSize(4 << 17)
                .putThreshhold(4 << 18)
                .connectTimeout(10)
                .useHttps(false)
                .responseTimeout(30)
                .zone(FixedZone.zone0)
                .build();
        com.qiniu.android.storage.UploadManager uploadManager = new com.qiniu.android.storage.UploadManager(config);


        uploadManager.put(file, key + ".jpg", token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            Log.i("qiniu", "Upload Success");
                            try {
                                // The final URL is the base URL from the token request plus the
                                // key echoed back in the response body.
                                String filePath = qiniuBaseUrl + res.getString("key");


                                // Only a placeholder tap grows the list. The placeholder gets id
                                // equal to the list size (a one-item list gives id 1) and the
                                // uploaded URL, and a fresh placeholder is appended so the add
                                // cell stays last. Uploaded entries therefore never carry -1,
                                // which is what submitReport filters on.
                                if (selectedImgId.equals("-1")) {
                                    imgList.get(imgList.size() - 1).setImg_id(imgList.size());
                                    imgList.get(imgList.size() - 1).setImg(filePath);
                                    ImgsBean imgsBean = new ImgsBean();
                                    imgsBean.setImg("");
                                    imgsBean.setImg_id(-1);
                                    imgList.add(imgsBean);
                                }
                                // Cleared so a later upload is not treated as a placeholder fill
                                // unless a new selection sets it again.
                                selectedImgId = "";

                                imageAdapter.refresh();
                                Log.e("QNUPUPUPUP", "最后上传文件路径：" + filePath);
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

    @OnClick({R.id.activity_title_include_left_iv, R.id.commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.commit_tv:
                // The reason is read at click time; a blank value stops here before any images are
                // checked.
                reportContent = report_edt.getText().toString();
                if (CommonUtils.isBlankString(reportContent)) {
                    Toast.makeText(Report_Activity.this, "请输入举报内容", Toast.LENGTH_SHORT).show();
                } else {
                    submitReport();
                }

                break;
        }

    }

    private void submitReport() {


        HttpParams httpParams = new HttpParams();
        // A non-blank roomId wins: it sends type 1 with the room id; otherwise it sends type 2
        // with userId.
        if (CommonUtils.isBlankString(roomId)) {

            httpParams.put("type", 2);
            httpParams.put("id", userId);
        } else {

            httpParams.put("type", 1);
            httpParams.put("id", roomId);
        }
        httpParams.put("reason", reportContent);
        String img_Ids = "";
        // Collects the URLs of every non-placeholder entry, each followed by a comma.
        for (int i = 0; i < imgList.size(); i++) {
            if (imgList.get(i).getImg_id() != -1) {
                img_Ids = img_Ids + imgList.get(i).getImg() + ",";
            }
        }
        // Drops the trailing comma, for example "u1,u2," becomes "u1,u2".
        if (img_Ids.length() > 2) {
            img_Ids = img_Ids.substring(0, img_Ids.length() - 1);
        }
        // At least one uploaded image is required; with none, the request is never sent.
        if (CommonUtils.isBlankString(img_Ids)) {
            Toast.makeText(this, "请上传图片", Toast.LENGTH_SHORT).show();
            return;
        }
        httpParams.put("imgs", img_Ids);
        com.lzy.okgo.request.PostRequest postRequest = com.lzy.okgo.OkGo.post(URLs.REPORT).params(httpParams);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                super.onStart(request);
                // The loading dialog opens here and is stopped in both onSuccess and onError.
                UIhelper.showLoadingDialog(Report_Activity.this);
            }

            @Override
            public void onSuccess(Response<String> response) {

                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                // Parsed without a data type because only the message and success flag are used.
                // The message is always shown, and the screen closes only on success.
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                UIhelper.ToastMessage(baseBean.getMsg());

                if (baseBean.isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                UIhelper.stopLoadingDialog();
            }
        });
    }





    @Override
    public int addContentView() {
        return R.layout.report_activity;
    }


    @SuppressLint("HandlerLeak")
    public class ImgGridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int position = -1;


        public ImgGridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public Object getItem(int position) {
            return imgList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * A message with what == 1 refreshes the grid; any other code does nothing beyond the
         * default handling.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    imageAdapter.notifyDataSetChanged();
                }
                super.handleMessage(msg);
            }
        };

        /**
         * GridView Item设置
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final GridViewHolder holder;

            // Views are reused by position from viewCache instead of through convertView, so each
            // position is inflated only once.
            if (!viewCache.containsKey(position) || viewCache.get(position) == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);

                holder = new GridViewHolder();
                holder.imageView = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
                viewCache.put(position, convertView);
            } else {
                convertView = viewCache.get(position);
                holder = (GridViewHolder) convertView.getTag();
            }
            // Square cells a quarter of the screen width minus 23 px; for example, a 1080 px width
            // gives 270 − 23 = 247 px per side.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.getScreenWidth(Report_Activity.this) / 4 - 23,
                    Utils.getScreenWidth(Report_Activity.this) / 4 - 23);
            // The last position is always the placeholder, so it gets the add icon whatever its
            // img holds.
            if (position == imgList.size() - 1) {

                holder.imageView.setImageResource(R.mipmap.add_image);
            } else {
                // A blank URL leaves the image view as it was. The placeholder and error drawables
                // are both the add icon.
                if (!ImageUrlUtils.isBlank(imgList.get(position).getImg())) {
                    Glide.with(Report_Activity.this)
                            .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.add_image).error(R.mipmap.add_image))
                            .load(imgList.get(position).getImg())
                            .into(holder.imageView);
                }

            }
            // 3 px on each side, set on fresh params every time the view is bound.
            layoutParams.setMargins(3, 3, 3, 3);
            holder.imageView.setLayoutParams(layoutParams);


            return convertView;
        }

        public class GridViewHolder {
            public ImageView imageView;
        }

    }



    ImgGridAdapter imageAdapter;
    private List<ImgsBean> imgList = new ArrayList<>();


}
