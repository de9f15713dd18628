/*
 * Shows a list of room categories loaded from the server and returns the tapped one to the caller.
 * initData sets up the list and its click listener and then starts loadRoomCates. The response is
 * kept in roomCate, and a tap returns roomCate's item at that position as a Serializable "bean"
 * extra with result code 1205, then closes the screen.
 */
package com.tm.someone.view.activity.msg;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.bean.activity.RoomCateBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.activity.Create_Room_Class_Adapter;

import java.io.Serializable;
import java.lang.reflect.Type;

public class Create_Room_Class_Activity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.room_cate_rv)
    RecyclerView room_cate_rv;
    Create_Room_Class_Adapter adapter;
    /**
     * Null until the first response arrives, so taps made before loading finishes are ignored.
     */
    RoomCateBean roomCate;
    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("分类");
        room_cate_rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Create_Room_Class_Adapter();
        room_cate_rv.setAdapter(adapter);
        adapter.setCateOnclickListener(new Create_Room_Class_Adapter.OnCateClickListener() {
            @Override
            public void onCateClick(int position) {
                Intent intent = new Intent();
                if(roomCate != null) {
                    // The position indexes roomCate.getData() directly, and the item is cast to
                    // Serializable so it can travel in the result intent.
                    intent.putExtra("bean", (Serializable) roomCate.getData().get(position));
                    // The caller tells this result apart by code 1205, not by RESULT_OK.
                    setResult(1205, intent);
                    finish();
                }
            }
        });
        loadRoomCates();
    }

    @Override
    public int addContentView() {
        return R.layout.activity_create_room_class;
    }

    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }
    private void loadRoomCates() {
        // The request is posted with no parameters.
        HttpParams httpParams = new HttpParams();
        OkGo.<String>post(URLs.ROOM_CATE)
                .params(httpParams)
                .execute(new StringCallback(){

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<RoomCateBean>(){}.getType();
                        // The body is parsed straight into RoomCateBean, not through the BaseBean
                        // wrapper used elsewhere.
                        roomCate = GsonHelper.gson.fromJson(response.body(),type);
                        // The list is filled before the code check, so items still show when the
                        // server reports a non-success code.
                        adapter.setData(roomCate.getData());
                        // A code of 1 counts as success, and any other code shows the server
                        // message.
                        if(roomCate.getCode() != 1) {
                            UIhelper.ToastMessage(roomCate.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Create_Room_Class_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The loading dialog shown in onStart is closed on both error and success.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
