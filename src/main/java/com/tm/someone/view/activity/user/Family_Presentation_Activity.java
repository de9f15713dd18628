/*
 * Shows a family group's profile screen. initData reads the group id from the intent extra "id"
 * and starts loadFamilyInfo, which POSTs that id and fills in the owner block, the rank label, the
 * member count and list, the room list, up to four tags and the join button's text. The join
 * button's current text decides whether a click sends an apply request or a sign-out request, and
 * either request closes the screen when the server reports success. The parsed response is kept in
 * familyInfo, which the owner-image click reads to open that user's profile. Every request shows a
 * loading dialog in onStart and hides it in onSuccess or onError.
 */
package com.tm.someone.view.activity.user;

import com.bumptech.glide.Glide;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tm.someone.R;
import com.tm.someone.bean.activity.Family_InfoBean;
import com.tm.someone.bean.activity.MicEvent;
import com.tm.someone.listener.RoomListener;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.common.widget.RoundImageView;
import com.tm.someone.view.activity.home.UserInfoActivity;
import com.tm.someone.view.adapter.activity.Family_Presentation_H_Adapter;
import com.tm.someone.view.adapter.activity.Family_Presentation_V_Adapter;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The BindView fields are assigned, and later nulled, by Family_Presentation_Activity_ViewBinding,
 * which also sends clicks on the three OnClick ids to onViewClicked.
 */
public class Family_Presentation_Activity extends BaseActivity {


    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;


    @BindView(R.id.owner_image)
    RoundImageView ownerImage;
    @BindView(R.id.owner_name_tv)
    TextView ownerNameTv;
    @BindView(R.id.v_tv)
    TextView vTv;
    @BindView(R.id.owner_layout)
    RelativeLayout ownerLayout;
    @BindView(R.id.presentation_rv)
    RecyclerView presentationRv;
    @BindView(R.id.num_tv)
    TextView num_tv;
    @BindView(R.id.join_tv)
    TextView join_tv;
    @BindView(R.id.presentation_room_rv)
    RecyclerView presentationRoomRv;
    @BindView(R.id.presentation_image)
    ImageView presentationImage;
    @BindView(R.id.presentation_head_image)
    RoundImageView presentationHeadImage;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.tag_tv1)
    TextView tag_tv1;
    @BindView(R.id.tag_tv2)
    TextView tag_tv2;
    @BindView(R.id.tag_tv3)
    TextView tag_tv3;
    @BindView(R.id.tag_tv4)
    TextView tag_tv4;
    @BindView(R.id.family_lyout)
    RelativeLayout family_lyout;

    /**
     * memberAdapter is created once in initData. roomAdapter is created only when a loaded
     * response contains rooms, so it can still be null when it is attached.
     */
    Family_Presentation_H_Adapter memberAdapter;
    Family_Presentation_V_Adapter roomAdapter;
    /**
     * Read once from the intent and sent as the "id" parameter by the load, apply and sign-out
     * requests alike. It is null when the extra is absent.
     */
    private String familyId;


    @Override
    public int addContentView() {
        return R.layout.activity_family_presentation;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("家族介绍");
        // Both lists scroll horizontally. The room list gets its adapter only after loadFamilyInfo
        // succeeds.
        presentationRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        memberAdapter = new Family_Presentation_H_Adapter();
        presentationRv.setAdapter(memberAdapter);
        presentationRoomRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        // Must be read before loadFamilyInfo, because the request takes the id from this field.
        familyId = getIntent().getStringExtra("id");

        loadFamilyInfo();  //获取家族信息

    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.join_tv, R.id.owner_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:

                finish();

                break;
            case R.id.join_tv:

                // The join state is carried only by the button's text. When the text equals the
                // apply label, an application is sent. Any other text, including the quit label
                // that loadFamilyInfo sets for members, sends a sign-out request.
                if (join_tv.getText().toString().equals("申请加入")) {

                    applyJoinGroup(familyId);

                } else {

                    signOut(familyId);

                }

                break;
            case R.id.owner_image:

                // Ignored until loadFamilyInfo has parsed a successful (code 1) response; a failed
                // response also sets familyInfo.
                if (familyInfo != null && familyInfo.getCode() == 1)
                    startActivity(new Intent(Family_Presentation_Activity.this, UserInfoActivity.class).putExtra("user_id", familyInfo.getData().getMaster().getUser_id()));


                break;
        }
    }

    /**
     * Null until the first load response is parsed. After that it holds the response whether its
     * code signals success or not.
     */
    Family_InfoBean familyInfo;


    //退出家族

    private void signOut(String groupId) {

        // Posts the group id to the sign-out endpoint. The server's message is toasted, and the
        // activity finishes only when the response reports success.
        HttpParams params = new HttpParams();
        params.put("id", groupId);
        OkGo.<String>post(URLs.SINGN_OUT)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        UIhelper.stopLoadingDialog();

                        // The anonymous TypeToken subclass captures the target type for Gson.
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();

                        BaseBean backBean = GsonHelper.gson.fromJson(response.body(), type);

                        // The message is shown for both success and failure, so the user always
                        // sees the server's reason.
                        UIhelper.ToastMessage(backBean.getMsg());

                        if (backBean.isSuccess()) {

                            finish();

                        }

                    }

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);

                        // Shows the loading dialog when the request starts. onSuccess and onError
                        // both stop it, so it does not stay on screen after either outcome.
                        UIhelper.showLoadingDialog(Family_Presentation_Activity.this);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        // A transport error only closes the dialog. No message is shown, and the
                        // screen stays open.
                        UIhelper.stopLoadingDialog();

                    }

                });


    }


    /**
     * 申请加入家族
     */
    private void applyJoinGroup(String groupId) {

        // Same request flow as signOut, but against the apply endpoint. A successful application
        // also closes the screen.
        HttpParams params = new HttpParams();
        params.put("id", groupId);
        OkGo.<String>post(URLs.APPLYGROUP)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        UIhelper.stopLoadingDialog();

                        Type type = new TypeToken<BaseBean>() {
                        }.getType();

                        BaseBean backBean = GsonHelper.gson.fromJson(response.body(), type);

                        UIhelper.ToastMessage(backBean.getMsg());

                        if (backBean.isSuccess()) {

                            finish();

                        }

                    }

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {

                        super.onStart(request);

                        UIhelper.showLoadingDialog(Family_Presentation_Activity.this);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        UIhelper.stopLoadingDialog();


                    }
                });


    }


    /**
     * Fetches the group's details and renders them. The UI is updated only when the response code
     * is 1; any other code just toasts the server message.
     */
    private void loadFamilyInfo() {

        HttpParams params = new HttpParams();
        params.put("id", familyId);
        OkGo.<String>post(URLs.GRUOPINFO)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        UIhelper.stopLoadingDialog();

                        Type type = new TypeToken<Family_InfoBean>() {
                        }.getType();

                        familyInfo = GsonHelper.gson.fromJson(response.body(), type);

                        if (familyInfo.getCode() == 1) {

                            Glide.with(Family_Presentation_Activity.this)
                                    .load(familyInfo.getData().getMaster().getHeader_img())
                                    .into(ownerImage); //群主头像
                            ownerNameTv.setText(familyInfo.getData().getMaster().getNick_name()); //群主名字
                            // noble_id values 1 to 5 each map to a fixed title. Any other value,
                            // including 0, shows the placeholder text.
                            if (familyInfo.getData().getMaster().getNoble_id() == 1) {

                                vTv.setText("藩王");

                            } else if (familyInfo.getData().getMaster().getNoble_id() == 2) {

                                vTv.setText("郡王");

                            } else if (familyInfo.getData().getMaster().getNoble_id() == 3) {
                                vTv.setText("亲王");

                            } else if (familyInfo.getData().getMaster().getNoble_id() == 4) {

                                vTv.setText("皇帝");

                            } else if (familyInfo.getData().getMaster().getNoble_id() == 5) {

                                vTv.setText("上神");

                            } else {

                                vTv.setText("暂无");

                            }

                            // The count is shown as members over maximum. For example, user_count
                            // 12 and group_max 50 give "家族成员(12/50)".
                            num_tv.setText("家族成员(" + familyInfo.getData().getGroup().getUser_count() + "/" + familyInfo.getData().getGroup().getGroup_max() + ")"); //成员数量
                            memberAdapter.setData(familyInfo.getData().getRows());

                            // When the response has no room list, roomAdapter keeps its earlier
                            // value. On the first load that value is null, so the room list stays
                            // empty.
                            if (familyInfo.getData().getGroupRoom() != null) {
                                roomAdapter = new Family_Presentation_V_Adapter(familyInfo.getData().getGroupRoom());
                                roomAdapter.setRoomListener(new RoomListener() {
                                    @Override
                                    public void jinRoom(String roomId, String password) {
                                        // Asks the room service to take the user into the family's room.
                                        MicEvent event = new MicEvent();
                                        // Only the room id goes into the event, via setOutroom.
                                        // The password parameter is not forwarded.
                                        event.setOutroom(roomId);
                                        EventBus.getDefault().post(event);
                                    }
                                });
                            }

                            presentationRoomRv.setAdapter(roomAdapter);

                            // Only a value of 1 switches the button to the quit label. Otherwise
                            // the button keeps its current text.
                            if (familyInfo.getData().getGroup().getIn() == 1) {

                                join_tv.setText("退出家族");

                            }

                            nameTv.setText(familyInfo.getData().getGroup().getGroup_name()); //群名字


                            // All four tags are hidden first, then one view is shown per tag, up
                            // to four. For example, two tags show tag_tv1 and tag_tv2 and leave
                            // tag_tv3 and tag_tv4 gone. Tags past the fourth are not displayed.
                            tag_tv1.setVisibility(View.GONE);
                            tag_tv2.setVisibility(View.GONE);
                            tag_tv3.setVisibility(View.GONE);
                            tag_tv4.setVisibility(View.GONE);

                            if (familyInfo.getData().getGroup().getTag().size() > 0) {

                                tag_tv1.setVisibility(View.VISIBLE);
                                // Concatenating with "" turns the list element into a String for
                                // setText.
                                tag_tv1.setText(familyInfo.getData().getGroup().getTag().get(0) + ""); //标签


                            }

                            if (familyInfo.getData().getGroup().getTag().size() > 1) {

                                tag_tv2.setVisibility(View.VISIBLE);
                                tag_tv2.setText(familyInfo.getData().getGroup().getTag().get(1) + ""); //标签


                            }


                            if (familyInfo.getData().getGroup().getTag().size() > 2) {

                                tag_tv3.setVisibility(View.VISIBLE);
                                tag_tv3.setText(familyInfo.getData().getGroup().getTag().get(2) + ""); //标签


                            }


                            if (familyInfo.getData().getGroup().getTag().size() > 3) {

                                tag_tv4.setVisibility(View.VISIBLE);
                                tag_tv4.setText(familyInfo.getData().getGroup().getTag().get(3) + ""); //标签


                            }


                        } else {

                            UIhelper.ToastMessage(familyInfo.getMsg());

                        }

                    }

                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {

                        super.onStart(request);

                        UIhelper.showLoadingDialog(Family_Presentation_Activity.this);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        UIhelper.stopLoadingDialog();


                    }
                });


    }


    /**
     * 服务是否在运行
     *
     * @param className 全包名的服务类名
     * @return true 运行 false 停止
     */
    @Override
    public boolean isServiceExisted(Context context, String className) {

        // Lists every running service (the limit is Integer.MAX_VALUE) and returns true as soon as
        // one's class name equals className exactly.
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);

        // An empty list returns false at once. The loop below would also return false in that
        // case.
        if (!(serviceList.size() > 0)) {
            return false;
        }

        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

}
