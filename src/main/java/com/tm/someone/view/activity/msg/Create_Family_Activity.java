/*
 * Lets the user create a group, either a family (intent extra "type" equal to "2") or a chat room
 * (any other value), by picking members, typing a name, choosing a label and uploading an avatar.
 * Results from the friend picker, the label picker, the camera and the gallery all come back
 * through onActivityResult. Each picture is uploaded in two steps: uploadImage fetches an upload
 * token and base URL from the app server, then uploadToQiniu sends the file to Qiniu storage and
 * stores the resulting URL in imageUrl. The submit click checks the members, the name and the
 * image URL, and only then does createGroup post the form and open the new group conversation in
 * RongIM.
 */
package com.tm.someone.view.activity.msg;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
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
import com.tm.someone.bean.fragment.CreateGroupBean;
import com.tm.someone.bean.fragment.FrendBean;
import com.tm.someone.bean.login.QNBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.utils.PhotoUtils;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.adapter.activity.Create_Family_Adapter;
import com.tm.someone.view.popwindows.PhotoChoicePopWindow;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Create_Family_Activity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.family_image)
    RoundImageView familyImage;
    @BindView(R.id.family_edt)
    EditText familyEdt;
    @BindView(R.id.label_layout)
    RelativeLayout labelLayout;
    @BindView(R.id.family_rv)
    RecyclerView familyRv;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.create_family_layout)
    RelativeLayout create_family_layout;
    @BindView(R.id.tag_tv)
    TextView tag_tv;
    Create_Family_Adapter adapter;
    @BindView(R.id.chat_name_tv)
    TextView chat_name_tv;
    @BindView(R.id.chat_head_tv)
    TextView chat_head_tv;
    @BindView(R.id.chat_type_tv)
    TextView chat_type_tv;
    @BindView(R.id.chat_num_tv)
    TextView chat_num_tv;
    /**
     * Holds the picked friends followed by one trailing placeholder entry whose room_id is -1; the
     * adapter's data is always set from this list.
     */
    ArrayList<FrendBean.DataBean> selectedFriends;
    /**
     * Base URL returned with the upload token; the key that Qiniu returns is appended to it to
     * form imageUrl.
     */
    String imageBaseUrl="";
    /**
     * Default capture target; it is replaced by a timestamped file each time the camera option is
     * chosen.
     */
    private File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File cropFile = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    private Uri photoUri;
    /**
     * Comma-separated user ids of the picked members; submitting is blocked while it is blank.
     */
    private String userIds="";
    /**
     * Set only after a Qiniu upload succeeds, so submitting is refused until an avatar upload has
     * finished.
     */
    private String imageUrl="";
    private String groupName="";
    private String tag;
    /**
     * Sent unchanged as the "type" form field; it also selects the title and labels in initData.
     */
    private String type;
    @Override
    public void initData() {
        darkImmerseFontColor();
        type = getIntent().getStringExtra("type");
        // A value of "2" keeps the layout's own labels and sets the family title; every other
        // value switches the labels to chat-room wording.
        if(type.equals("2")){
            activityTitleIncludeCenterTv.setText("创建家族");
        }else {
            chat_head_tv.setText("聊天室头像");
            chat_name_tv.setText("聊天室昵称");
            chat_type_tv.setText("请选择聊天室标签");
            chat_num_tv.setText("添加聊天室成员");
            activityTitleIncludeCenterTv.setText("创建聊天室");
        }
        adapter=new Create_Family_Adapter();
        // Grid with five member cells per row.
        familyRv.setLayoutManager(new GridLayoutManager(this,5));
        familyRv.setAdapter(adapter);
        selectedFriends =new ArrayList<>();
        // Before any member is picked, the list holds only the placeholder, so the grid shows a
        // single cell.
        final FrendBean.DataBean dataBean = new FrendBean.DataBean();
        dataBean.setRoom_id(-1);
        selectedFriends.add(dataBean);
        adapter.setData(selectedFriends);
        adapter.setOnAddClickListener(new Create_Family_Adapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                Intent intent = new Intent(Create_Family_Activity.this, Change_Friend_Actiivty.class);
                // Request code 10101; the picked list comes back in the "list" extra.
                startActivityForResult(intent,10101);
            }
        });
    }

    @Override
    public int addContentView() {
        return R.layout.activity_create_family;
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.family_image, R.id.label_layout, R.id.commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.family_image:
                PhotoChoicePopWindow popWindow = new PhotoChoicePopWindow(Create_Family_Activity.this, create_family_layout, this);
                popWindow.setDeleteVisible(false);
                popWindow.setSelectListener(new PhotoChoicePopWindow.SelectListener() {
                    @Override
                    public void onSelect(int view) {
                        // 1 means camera and 2 means gallery; any other value does nothing.
                        if (view == 1) {
                            // The timestamp gives each capture a new file name. The field must be
                            // set here because onActivityResult uploads photoFile.getPath() when
                            // request code 5 returns.
                            photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "photo.jpg");
                            photoUri = Uri.fromFile(photoFile);
                            // The camera receives a content URI from FileProvider under the
                            // "com.tm.someone.FileProvider" authority; request code 5 marks a
                            // camera result.
                            photoUri = FileProvider.getUriForFile(Create_Family_Activity.this, "com.tm.someone.FileProvider", photoFile);
                            PhotoUtils.openCamera(Create_Family_Activity.this, photoUri, 5);
                        } else if (view == 2) {
                            // Request code 2 marks a gallery result.
                            PhotoUtils.openGallery(Create_Family_Activity.this, 2);
                        }
                    }
                });
                break;
            case R.id.commit_tv:
                // Checks run in order (members, then name, then image), and the first blank value
                // shows a toast and stops the submit.
                if(CommonUtils.isBlankString(userIds)){
                    Toast.makeText(this, "请选择成员", Toast.LENGTH_SHORT).show();
                    return;
                }
                groupName = familyEdt.getText().toString();
                if(CommonUtils.isBlankString(groupName)){
                    Toast.makeText(this, "请填写名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(CommonUtils.isBlankString(imageUrl)){
                    Toast.makeText(this, "请上传头像", Toast.LENGTH_SHORT).show();
                    return;
                }
                createGroup();
                break;
            case R.id.label_layout:
                // Request code 1451; the chosen label comes back in the "tag" extra.
                startActivityForResult(new Intent(Create_Family_Activity.this,LabelActivity.class),1451);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This branch is chosen by the result code 10101, not the request code, and it replaces
        // the whole member list with the returned one.
        if(resultCode == 10101){
            selectedFriends =(ArrayList<FrendBean.DataBean>) data.getSerializableExtra("list");
            // Builds the comma-separated list of selected member ids
            userIds = "";
            for(int i=0;i<selectedFriends.size();i++){
                userIds += selectedFriends.get(i).getUser_id()+",";
            }
            // Drops the trailing comma: user ids 7 and 9 build "7,9," and become "7,9". An empty
            // list leaves "" and the submit check then rejects it.
            if(userIds.length()>0){
                userIds = userIds.substring(0,userIds.length()-1);
            }
            // The placeholder is appended after userIds is built, so its id never enters the comma
            // list.
            final FrendBean.DataBean dataBean = new FrendBean.DataBean();
            dataBean.setRoom_id(-1);
            selectedFriends.add(dataBean);
            adapter.setData(selectedFriends);
        }else if(requestCode == 1451 && data != null){
            tag = data.getStringExtra("tag");
            tag_tv.setText(""+tag);
        }

        // This is a separate if, not part of the chain above, so it runs after those branches for
        // the same result.
        if(resultCode==RESULT_OK){
            switch (requestCode) {
                case 5:
                        // Uploads the file that was created when the camera was launched.
                        uploadImage(photoFile.getPath());
                    break;
                case 2:
                    if (PhotoUtils.hasSdcard()) {
                        // PhotoUtils.getPath turns the gallery content URI into a file path, and
                        // Uri.parse(...).getPath() reduces that to its path part before upload.
                        String photoPath = PhotoUtils.getPath(this, data.getData());
                        uploadImage(Uri.parse(photoPath).getPath());
                    } else {
                        Toast.makeText(this, "设备没有SD卡", Toast.LENGTH_LONG).show();
                    }

                    break;

            }
        }
    }
    /**
     * First upload step. It asks the app server for a Qiniu token and base URL, then passes the
     * local file on to uploadToQiniu.
     */
    private void uploadImage(final String imagePath){
        OkGo.<String>post(URLs.GET_QIUNIU_PIC_TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<QNBean>>(){}.getType();
                        BaseBean<QNBean> model = GsonHelper.gson.fromJson(response.body(),type);
                        // On a failed result the server message is shown and nothing is uploaded.
                        if(model.isSuccess()){
                            imageBaseUrl = model.getData().getUrl();
                            // The key is the current time in milliseconds; uploadToQiniu appends
                            // ".jpg" to it.
                            uploadToQiniu(new File(imagePath),""+System.currentTimeMillis(),model.getData().getToken());
                        }else{
                            CommonUtils.showToast(Create_Family_Activity.this,model.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        CommonUtils.showToast(Create_Family_Activity.this,"上传失败");
                    }
                });
    }
    /**
     * Second upload step. It sends the file to Qiniu with the given token and, on success, stores
     * and shows the final image URL.
     */
    private void uploadToQiniu(File file,String key,String token){
        // Chunks are 512 KiB. Files above the 1 MiB put threshold are sent in chunks, and smaller
        // ones in a single request. Connections time out after 10 s and responses after 30 s, and
        // the zone is fixed.
        com.qiniu.android.storage.Configuration config = new com.qiniu.android.storage.Configuration.Builder()

                .chunkSize(1024 * 512)
                .putThreshhold(1024 *1024)
                .connectTimeout(10)
                .useHttps(false)
                .responseTimeout(30)
                .zone(FixedZone.zone0)
                .build();
        com.qiniu.android.storage.UploadManager uploadManager = new com.qiniu.android.storage.UploadManager(config);
        // The final null means no extra upload options are passed.
        uploadManager.put(file, key+".jpg", token,
                new UpCompletionHandler() {

                    @Override
                    public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject response) {
                        if(info.isOK()) {
                            Log.i("qiniu", "Upload Success");
                            try {
                                // The URL joins the server base URL with the key Qiniu reports,
                                // for example base plus "123.jpg".
                                String url = imageBaseUrl+response.getString("key");
                                // This is the only place imageUrl is set, which is what lets the
                                // submit check pass.
                                imageUrl=url;
                                Glide.with(Create_Family_Activity.this).load(url).into(familyImage);
                                if(cropFile.exists()){
                                    cropFile.delete();
                                }
                                Log.e("QNUPUPUPUP",
                                        "最后上传文件路径："+url
                                );
                            } catch (JSONException e) {
                                // If the response has no "key", imageUrl keeps its earlier value.
                                e.printStackTrace();
                            }
                        } else {
                            Log.i("qiniu", "Upload Fail");
                            CommonUtils.showToast(Create_Family_Activity.this,"上传失败");
                        }
                        Log.i("qiniuInfo+++",key +",\r\n "+info+",\r\n "+response );
                    }
                }, null);
    }
    /**
     * Called only after onViewClicked has checked userIds, groupName and imageUrl.
     */
    private void createGroup(){
        HttpParams params = new HttpParams();
        params.put("userIds", userIds,new boolean[0]);
        params.put("group_name", groupName,new boolean[0]);
        // The img and tag fields are omitted when blank; tag stays unset unless a label result has
        // arrived.
        if(!CommonUtils.isBlankString(imageUrl)){
            params.put("img",imageUrl,new boolean[0]);
        }
        if(!CommonUtils.isBlankString(tag)){
            params.put("tag",tag,new boolean[0]);
        }
        params.put("type",type,new boolean[0]);

        OkGo.<String>post(URLs.CREATE_GROUP)
                .params(params)
                .execute(new StringCallback(){

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The loading dialog shown in onStart is closed on both success and error.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<CreateGroupBean>>(){}.getType();
                        BaseBean<CreateGroupBean> models = GsonHelper.gson.fromJson(response.body(),type);
                        // The server message is shown whether or not the request succeeded.
                        UIhelper.ToastMessage(models.getMsg());
                        if(models.isSuccess()) {
                            // Opens the new group conversation using the server's group id and the
                            // name the user typed, then closes this screen.
                            RongIM.getInstance().startConversation(Create_Family_Activity.this, Conversation.ConversationType.GROUP, models.getData().getGroup_id(), groupName);
                            finish();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Create_Family_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
