/*
 * Shows the paged list of users in a room, passed in as "room_id", and lets the caller pick one to
 * put on the seat given by "wheat_id". initData wires pull-to-refresh and load-more to
 * loadOnlineList, which keeps pageNo, hasNextPage and onlineUsers in step and gives the merged
 * list to the adapter. A tap is refused for the current user and, in room types 2 and 4, for a
 * user with power 1. Room type 1 first calls checkGuard with the seat's "position". Every accepted
 * pick returns result code 12345 with "user_id" and "wheat_id" and finishes. loadGuard also runs
 * at start and stores its reply in guardInfo.
 */
package com.tm.someone.view.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.someone.R;
import com.tm.someone.bean.activity.GuardBean;
import com.tm.someone.bean.activity.GuardQBean;
import com.tm.someone.bean.fragment.OnLineBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.adapter.popwindows.Fragment_Online_Adapter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 描述：// 在线成员
 */
public class OnLine_Activity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.refreshFind)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.online_rv)
    RecyclerView onlineRv;
    Fragment_Online_Adapter onlineAdapter;
    /**
     * Holds the last checkGuard reply; it is overwritten on each success.
     */
    GuardQBean guardQueryResult;
    /**
     * Defaults to 1 when the Intent has no "roomType", which sends every pick through checkGuard.
     */
    int roomType;
    /**
     * The seat index from the Intent, default 1. It is passed to checkGuard as the guard type and
     * is separate from the tapped list position.
     */
    int position;
    int selectedPosition = -1;
    private String roomId;
    /**
     * Set from each successful page reply; load-more asks for another page only while it is true.
     */
    private boolean hasNextPage =true;
    private String myUserId;
    private String wheatId;
    private String targetUserId;
    /**
     * The page the next load asks for; it is 1-based and reset to 1 by pull-to-refresh.
     */
    private int pageNo =1;
    /**
     * Null until the first successful load. It is then replaced by page 1 and extended by later
     * pages, and the adapter gets the same list.
     */
    private List<OnLineBean.DataBean> onlineUsers;
    BaseBean<GuardBean> guardInfo;

    @Override
    public int addContentView() {
        return R.layout.activity_online;
    }

    @Override
    public void initData() {
        // The list's user ids are compared with the first eight characters of the stored "token"
        // preference, so that value must have at least eight characters.
        myUserId = CommonUtils.getStringPref(AppContext.applicationContext, "token").substring(0,8);
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("在线成员");
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                loadOnlineList();
                // The refresh header closes after 1000 ms whatever the request outcome; the
                // loading dialog shows the real progress.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no next page the footer is closed and pageNo is not advanced.
                if (hasNextPage){
                    pageNo++;
                    loadOnlineList();
                }
                refreshFind.finishLoadMore();
            }
        });
        onlineAdapter = new Fragment_Online_Adapter();
        onlineRv.setLayoutManager(new LinearLayoutManager(this));
        onlineRv.setAdapter(onlineAdapter);
        onlineAdapter.setListener(new Fragment_Online_Adapter.OnlineClickListener() {
            @Override
            public void onOnlineClicked(int position) {
                selectedPosition = position;
                // Checks run in order: the current user first, then the power check in room types
                // 2 and 4. Only after both pass does the room type choose between the guard check
                // and an immediate result.
                if (onlineUsers.get(position).getUser_id().equals(myUserId)){
                    Toast.makeText(OnLine_Activity.this, "不能选择自己", Toast.LENGTH_SHORT).show();
                }else if ((roomType == 2 || roomType == 4)&&
                        onlineUsers.get(position).getPower() == 1){
                    Toast.makeText(OnLine_Activity.this, "不能选择房主", Toast.LENGTH_SHORT).show();
                }else {
                    if (roomType == 1){
                        // The guard is checked for the tapped user's id against targetUserId from
                        // the "User_id" extra, with the seat index as guard type; the result is
                        // set only in checkGuard's reply handler.
                        checkGuard(targetUserId,onlineUsers.get(position).getUser_id(),OnLine_Activity.this.position);
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("user_id",onlineUsers.get(position).getUser_id());
                        intent.putExtra("wheat_id",wheatId);
                        setResult(12345,intent);
                        finish();
                    }
                }
            }
        });
        // The extras are read after the listeners are wired but before the first loads, so
        // loadOnlineList sends the right room_id.
        roomId = getIntent().getStringExtra("room_id");
        wheatId = getIntent().getStringExtra("wheat_id");
        targetUserId = getIntent().getStringExtra("User_id");
        roomType = getIntent().getIntExtra("roomType",1);
        position = getIntent().getIntExtra("position",1);
        loadGuard();
        loadOnlineList();
    }

    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }

    /**
     * Posts with no parameters and parses the reply into guardInfo; the rest of this class does
     * not read that field.
     */
    private void loadGuard(){
        HttpParams params = new HttpParams();
        ((PostRequest) OkGo.post(URLs.GUARD)
                .params(params))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<GuardBean>>() {
                        }.getType();
                        guardInfo = GsonHelper.gson.fromJson(response.body(), type);
                        guardInfo.isSuccess();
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
     * Asks whether userId holds a guard for id. The caller passes the seat (its "position") as
     * guardType. The reply data is a list of integer codes, and guardType picks the code needed: 1
     * needs 3, 2 needs 2, and 3 or 4 needs 1.
     */
    private void checkGuard(String id,String userId,int guardType){
        // The request is asynchronous, so the screen stays open until the reply handler finishes
        // it or shows a toast.
        HttpParams params = new HttpParams();
        params.put("id",id);
        params.put("user_id",userId);
        ((PostRequest) OkGo.post(URLs.GUARDQUERY)
                .params(params))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<GuardQBean>() {
                        }.getType();
                        guardQueryResult = GsonHelper.gson.fromJson(response.body(), type);
                        // A reply whose code is not 1 produces no toast and no result.
                        if (guardQueryResult.getCode() == 1){
                            if (guardQueryResult.getData().size() == 0){
                                Toast.makeText(OnLine_Activity.this, "对方没有开通守护，不可抱上麦", Toast.LENGTH_SHORT).show();
                            }else {
                                boolean hasGuard = false;
                                // Once a matching code is found, hasGuard stays true for the rest
                                // of the loop. For example, guard type 2 with data [1, 2] ends
                                // true. A guard type outside 1 to 4 never matches.
                                for (int j=0;j<guardQueryResult.getData().size();j++){
                                    switch (guardType){
                                        case 1:
                                            if (guardQueryResult.getData().get(j) == 3){
                                                hasGuard = true;
                                                continue;
                                            }
                                            break;
                                        case 2:
                                            if (guardQueryResult.getData().get(j) == 2){
                                                hasGuard = true;
                                                continue;
                                            }
                                            break;
                                        case 3:
                                        case 4:
                                            if (guardQueryResult.getData().get(j) == 1){
                                                hasGuard = true;
                                                continue;
                                            }
                                            break;
                                    }
                                }
                                // With guard type 1 to 4 this either returns the user or shows a
                                // level-specific toast. Any other type ends with no toast and no
                                // result.
                                if (guardType != -1){
                                    if (hasGuard){
                                        Intent intent = new Intent();
                                        intent.putExtra("user_id",userId);
                                        intent.putExtra("wheat_id",wheatId);
                                        setResult(12345,intent);
                                        finish();
                                    }else {
                                        switch (guardType){
                                            case 1:
                                                Toast.makeText(OnLine_Activity.this, "对方没有开通黄金守护，不可抱上麦", Toast.LENGTH_SHORT).show();
                                                break;
                                            case 2:
                                                Toast.makeText(OnLine_Activity.this, "对方没有开通白银守护，不可抱上麦", Toast.LENGTH_SHORT).show();
                                                break;
                                            case 3:
                                            case 4:
                                                Toast.makeText(OnLine_Activity.this, "对方没有开通青铜守护，不可抱上麦", Toast.LENGTH_SHORT).show();
                                                break;
                                        }
                                    }
                                }
                            }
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen without setting a result and consumes the key event.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadOnlineList() {
        final HttpParams params = new HttpParams();
        params.put("room_id",roomId);
        params.put("page",pageNo);
        // The page number is captured for the callbacks, since pageNo may change through refresh
        // or load-more before the reply arrives.
        final int requestedPage = pageNo;
        ((PostRequest) OkGo.post(URLs.ONLINELIST)
                .params(params))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog opened in onStart is closed before parsing, so it closes on
                        // success and on a failed reply alike.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<OnLineBean>>() {}.getType();
                        BaseBean<OnLineBean> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean.isSuccess()){
                            hasNextPage = baseBean.getData().isHasNext();
                            // Page 1 replaces the list so a refresh drops old rows. Later pages
                            // are appended, except when no list exists yet, in which case the
                            // reply becomes the list.
                            if (requestedPage == 1 || onlineUsers == null){
                                onlineUsers = baseBean.getData().getData();
                            }else {
                                onlineUsers.addAll(baseBean.getData().getData());
                            }
                            onlineAdapter.setUsers(onlineUsers);
                        }else {
                            // On failure the list and hasNextPage stay unchanged; a failed later page is given back.
                            UIhelper.ToastMessage(baseBean.getMsg());
                            if (pageNo == requestedPage && requestedPage > 1) pageNo--;
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The loading dialog shows before every page request and is closed in
                        // onSuccess or onError.
                        UIhelper.showLoadingDialog(OnLine_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                        // A failed later page is given back only if nothing moved pageNo
                        // meanwhile. For example, page 3 failing while pageNo is 3 sets it to 2,
                        // so the next load-more asks for 3 again; if a refresh has set pageNo to
                        // 1, it is left alone.
                        if (pageNo == requestedPage && requestedPage > 1) pageNo--;
                    }
                });
    }

}
