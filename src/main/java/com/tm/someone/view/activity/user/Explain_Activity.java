/*
 * Lets the user file a complaint for an order. It sends a text reason of up to 200 characters and
 * a grid of photos to URLs.SKILL_PROTEST, with the order id taken from the launching intent. The
 * grid is backed by imgs, whose last entry is an empty placeholder drawn as an add button. Tapping
 * a cell opens a camera, gallery or delete choice and records the tapped position in
 * selectedIndex. A captured or picked photo goes through uploadImage, which fetches an upload
 * token and base URL, and then through uploadToQiniu, whose completion calls applyUploadedImage to
 * store the final URL at selectedIndex.
 */
package com.tm.someone.view.activity.user;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.qiniu.android.storage.UpCompletionHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tm.someone.R;
import com.tm.someone.bean.login.ImgsBean;
import com.tm.someone.bean.login.QNBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.common.widget.MyGridView;
import com.tm.someone.textpic.ImagePicker;
import com.tm.someone.textpic.ImageUrlUtils;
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

/**
 * 类描述： 申诉页面
 */

public class Explain_Activity extends BaseActivity {


    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.evalute_edt)
    EditText evaluteEdt;
    @BindView(R.id.edt_num_tv)
    TextView edtNumTv;
    @BindView(R.id.edt_layout)
    RelativeLayout edtLayout;
    @BindView(R.id.noScrollgridview)
    MyGridView noScrollgridview;
    @BindView(R.id.commit_tv)
    TextView commitTv;

    /**
     * Read from the "order_id" intent extra and sent as the id of the complaint.
     */
    private String orderId;

    ImageAdapter adapter;

    private Uri photoUri;
    /**
     * Cell views keyed by grid position; getView reuses these instead of the convert view it is
     * given.
     */
    private HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

    /**
     * Position of the cell being replaced or removed, with -1 meaning none. An upload result goes
     * to whatever position this holds when the upload completes.
     */
    private int selectedIndex = -1;
    private List<ImgsBean> imgs = new ArrayList<>();
    /**
     * Scratch list used only during a delete; it is emptied afterwards so the next delete starts
     * empty.
     */
    private List<ImgsBean> tempImgs = new ArrayList<>();
    /**
     * Replaced with a timestamped file each time the camera is chosen; its path is read back when
     * the camera returns.
     */
    private File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    /**
     * The comma-joined image URLs, rebuilt on each submit.
     */
    private String reasonImgs = "";
    /**
     * Base URL from the token response; the uploaded key is appended to it to form each image URL.
     */
    String qiniuBaseUrl = "";

    @Override
    public int addContentView() {
        return R.layout.explain_activity;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("申诉");

        orderId = getIntent().getStringExtra("order_id");

        evaluteEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank text resets the counter to 0/200. Otherwise the counter shows the length,
                // so 150 characters gives 150/200.
                if (CommonUtils.isBlankString(editable.toString())) {
                    edtNumTv.setText("0/200");
                } else {
                    if (editable.toString().length() > 200) {
                        // Over 200 characters only a toast appears and the counter keeps its
                        // previous value; the text itself is not cut.
                        Toast.makeText(Explain_Activity.this, "字数不能超过200", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        edtNumTv.setText(editable.toString().length() + "/200");
                    }
                }

            }
        });


        // Seeds the list with the placeholder entry that the adapter draws as the add button.
        ImgsBean bean = new ImgsBean();
        bean.setImg("");
        bean.setImg_id(0);
        imgs.add(bean);

        adapter = new ImageAdapter(this);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        noScrollgridview.setAdapter(adapter);
        adapter.refresh();
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                PhotoChoicePopWindow popWindow = new PhotoChoicePopWindow(Explain_Activity.this, noScrollgridview, Explain_Activity.this);
                // The last cell is the add button, so its popup hides the delete choice.
                if (position == imgs.size() - 1) {
                    popWindow.setDeleteVisible(false);
                } else {
                    popWindow.setDeleteVisible(true);
                }
                popWindow.setSelectListener(new PhotoChoicePopWindow.SelectListener() {

                    @Override
                    public void onSelect(int which) {
                        // Recorded on every choice so the upload completion or the delete below
                        // knows which cell to change.
                        selectedIndex = position;
                        if (which == 1) {
                            // The file name starts with the current time in milliseconds, so each
                            // capture lands in a new file.
                            photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "photo.jpg");
                            photoUri = Uri.fromFile(photoFile);
                            // The camera app gets a content URI for photoFile from the
                            // FileProvider with this authority. Request code 5 brings the result
                            // back to onActivityResult.
                            photoUri = FileProvider.getUriForFile(Explain_Activity.this, "com.tm.someone.FileProvider", photoFile);
                            PhotoUtils.takePhoto(Explain_Activity.this, photoUri, 5);
                        } else if (which == 2) {
                            PhotoUtils.pickPhoto(Explain_Activity.this, 2);
                        } else if (which == 3) {
                            // Copies every entry except the selected one into tempImgs and swaps
                            // it into imgs. For imgs [a, b, placeholder] with selectedIndex 1, the
                            // result is [a, placeholder].
                            for (int i = 0; i < imgs.size(); i++) {
                                if (selectedIndex != i)
                                    tempImgs.add(imgs.get(i));
                            }
                            imgs.clear();
                            imgs.addAll(tempImgs);
                            tempImgs.clear();
                            selectedIndex = -1;
                            adapter.refresh();
                        }
                    }
                });

            }
        });
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.commit_tv:
                // The reason must be non-blank after trimming before anything is sent.
                if (CommonUtils.isBlankString(evaluteEdt.getText().toString().trim())) {
                    Toast.makeText(this, "请填写申诉理由", Toast.LENGTH_SHORT).show();
                    return;
                }
                reasonImgs = "";
                // Each entry's URL, including the placeholder's empty one, is followed by a comma,
                // and then the last comma is dropped. For [url1, placeholder] this gives "url1,".
                for (int i = 0; i < imgs.size(); i++) {
                    reasonImgs += imgs.get(i).getImg() + ",";
                }

                if (reasonImgs.length() > 0) {
                    reasonImgs = reasonImgs.substring(0, reasonImgs.length() - 1);
                } else {
                    Toast.makeText(this, "请上传申诉照片", Toast.LENGTH_SHORT).show();
                    return;
                }

                submitProtest(URLs.SKILL_PROTEST);
                break;
        }
    }

    private void submitProtest(String url) {
        HttpParams httpParams = new HttpParams();
        // The order id, the joined image URLs and the untrimmed reason text are sent as form
        // fields.
        httpParams.put("id", orderId, new boolean[0]);
        httpParams.put("reason_img", reasonImgs, new boolean[0]);
        httpParams.put("reason", evaluteEdt.getText().toString(), new boolean[0]);
        PostRequest request = (PostRequest) OkGo.post(url).params(httpParams);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The loading dialog closes before parsing, and the server message is shown
                // whatever the code.
                UIhelper.stopLoadingDialog();
                Type moneyBlock = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean bean = GsonHelper.gson.fromJson(response.body(), moneyBlock);
                UIhelper.ToastMessage(bean.getMsg());
                // Only code 1 counts as success: the caller gets result 5789 with an empty intent
                // and the activity closes. Any other code leaves the form as it is.
                if (bean.getCode() == 1) {
                    setResult(5789, new Intent());
                    finish();
                }
            }

            @Override
            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Explain_Activity.this);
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
        // Request code 0 is handled without checking resultCode. It also clears ImagePicker's
        // shared list of selected paths.
        if (requestCode == 0) {
            if (PhotoUtils.isSdCardAvailable()) {
                uploadImage(Uri.parse(PhotoUtils.resolvePath(this, data.getData())).getPath());
            } else {
                Toast.makeText(this, "设备没有SD卡", Toast.LENGTH_LONG).show();
            }
            ImagePicker.selectedPaths.clear();//清楚已选择的图片
        }

        // Camera results (code 5) are read from photoFile, where the camera wrote them. Gallery
        // results (code 2) are resolved from the returned URI to a file path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5:
                    uploadImage(photoFile.getPath());
                    break;
                case 2:
                    if (PhotoUtils.isSdCardAvailable()) {
                        uploadImage(Uri.parse(PhotoUtils.resolvePath(this, data.getData())).getPath());
                    } else {
                        Toast.makeText(this, "设备没有SD卡", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    }

    private void uploadImage(final String path) {
        // Step one of two: this request fetches an upload token and base URL, and the file goes to
        // the upload service only on success. On a failed response the server message is shown and
        // the grid is not touched.
        OkGo.<String>post(URLs.GET_QIUNIU_PIC_TOKEN).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type qnJsonType = new TypeToken<BaseBean<QNBean>>() {
                }.getType();
                BaseBean<QNBean> bean = GsonHelper.gson.fromJson(response.body(), qnJsonType);
                if (bean.isSuccess()) {
                    qiniuBaseUrl = bean.getData().getUrl();
                    // The key is the current time in milliseconds; uploadToQiniu appends ".jpg" to
                    // it.
                    uploadToQiniu(new File(path), System.currentTimeMillis() + "", bean.getData().getToken());
                } else {
                    CommonUtils.showToast(Explain_Activity.this, bean.getMsg());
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

    private void uploadToQiniu(final File data, String key, String token) {
        // Chunk size is 512 KiB and the put threshold 1 MiB. The connect timeout is 10 seconds and
        // the response timeout 30 seconds, against a fixed zone.
        com.qiniu.android.storage.Configuration config = new com.qiniu.android.storage.Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .useHttps(false)
                .responseTimeout(30)
                .zone(com.qiniu.android.common.FixedZone.zone0)
                .build();

        com.qiniu.android.storage.UploadManager mUploadManager = new com.qiniu.android.storage.UploadManager(config);

        mUploadManager.put(data, key + ".jpg", token, new UpCompletionHandler() {
            @Override
            public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject res) {
                // Only a successful upload changes the grid. On failure the result is just logged
                // and selectedIndex keeps its value.
                if (info.isOK()) {
                    Log.i("qiniu", "Upload Success");
                    try {
                        // The image URL is the base URL from the token step followed by the key
                        // from the upload response.
                        String url = qiniuBaseUrl + res.getString("key");
                        applyUploadedImage(url);
                        Log.e("QNUPUPUPUP", "最后上传文件路径：" + url);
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
     * Writes the URL into the entry at selectedIndex. If that entry was the trailing placeholder,
     * a new empty entry is appended so an add button stays at the end; with imgs [placeholder] and
     * selectedIndex 0, the list becomes [url, placeholder]. selectedIndex then returns to -1 and
     * the grid is redrawn.
     */
    void applyUploadedImage(String imgUrl) {
        for (int i = 0; i < imgs.size(); i++) {
            if (i == selectedIndex) {
                imgs.get(i).setImg(imgUrl);
            }
        }
        if (selectedIndex == imgs.size() - 1) {
            ImgsBean bean = new ImgsBean();
            bean.setImg("");
            bean.setImg_id(-1);
            imgs.add(bean);
        }
        selectedIndex = -1;
        adapter.refresh();
    }

    @SuppressLint("HandlerLeak")
    public class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        /**
         * Redraws the grid when it receives a message whose what is 1.
         */
        Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    adapter.notifyDataSetChanged();
                }
                super.handleMessage(msg);
            }

        };

        public ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void refresh() {
            notifyDataSetChanged();
        }

        /**
         * One cell per entry in imgs, including the trailing placeholder.
         */
        public int getCount() {
            return imgs.size();
        }

        public Object getItem(int position) {
            return imgs.get(position);
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Item设置
         */
        public View getView(final int position, View v, ViewGroup parent) {
            // A cached view for this position is reused as it is; otherwise a new one is inflated,
            // given a holder and cached under the position.
            View roView = viewCache.get(position);
            if (viewCache.containsKey(position) && roView != null) {
            } else {
                roView = inflater.inflate(R.layout.item_published_grida, parent, false);
                ViewHolder holder = new ViewHolder();

                holder.image = (ImageView) roView.findViewById(R.id.item_grida_image);
                roView.setTag(holder);
                viewCache.put(position, roView);
            }
            //取得holder

            ViewHolder holder = (ViewHolder) roView.getTag();
            //为view设置数据
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.getScreenWidth(Explain_Activity.this) / 4 - 23,
                    Utils.getScreenWidth(Explain_Activity.this) / 4 - 23);

            if (position == imgs.size() - 1) {//最后一个item需要显示+号图片
                holder.image.setImageResource(R.mipmap.add_image);
            } else {
                // Other cells load their URL with Glide only when ImageUrlUtils accepts it, using
                // the add image as both placeholder and error image.
                if (ImageUrlUtils.isValidUrl(imgs.get(position).getImg())) {
                    Glide.with(Explain_Activity.this).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.add_image).error(R.mipmap.add_image)).load(imgs.get(position).getImg()).into(holder.image);
                }

            }
            // Each cell is a square a quarter of the screen width minus 23 pixels, with 3-pixel
            // margins; a 1080-pixel-wide screen gives 247 by 247.
            params.setMargins(3, 3, 3, 3);
            holder.image.setLayoutParams(params);

            return roView;
        }

        /**
         * Holder with View
         */
        public class ViewHolder {
            public ImageView image;
        }
    }
}
