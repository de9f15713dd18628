/*
 * Lists the user's friends sorted A to Z by the pinyin of their nicknames, lets the user check
 * some, then either returns the checked friends to the caller or creates a group chat from them.
 * initData picks the mode from intent extras: with "group", commit_tv is shown, and it builds a
 * comma-separated id list for createGroup. The title-bar right text returns the checked friends
 * with result code 10101. loadFriends rebuilds checkedList as all false and reorders friends to
 * match the sorted rows. Both click paths rely on checkedList, friends and the rows sharing one
 * index.
 */
package com.tm.someone.view.activity.msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.someone.R;
import com.tm.someone.bean.activity.FriendBean;
import com.tm.someone.bean.fragment.CreateGroupBean;
import com.tm.someone.bean.fragment.FrendBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.sortlist.FriendAdapter;
import com.tm.someone.sortlist.FriendComparator;
import com.tm.someone.sortlist.PinyinHelper;
import com.tm.someone.utils.CommonUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择好友
 */
public class Change_Friend_Actiivty extends BaseActivity {
    /**
     * Set in setupViews after loadFriends has started. The request callback reads it later on the
     * main thread, after setupViews has returned.
     */
    PinyinHelper pinyin;
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.sortlist)
    ListView sortlist;
    private FriendAdapter friendAdapter;
    private List<FriendBean> friendBeans;
    private FriendComparator pinyinComparator;
    @BindView(R.id.invite_no_layout)
    LinearLayout invite_no_layout;
    /**
     * Sent as the page parameter; page 1 replaces friends and higher pages append to it.
     */
    private int page = 1;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.commit_tv)
    TextView commitTv;

    /**
     * Index i here matches index i in checkedList and the shown row i. A page-1 load replaces this
     * list and later pages append to it.
     */
    private List<FrendBean.DataBean> friends = new ArrayList<>();
    /**
     * Static and public, so code outside this class can toggle entries, and the list outlives the
     * activity. This class only resets it to all false after each load and reads it on the two
     * submit clicks.
     */
    public static List<Boolean> checkedList = new ArrayList<>();
    /**
     * Comma-separated user ids, built when commit_tv is clicked and sent by createGroup.
     */
    private String selectedIds = "";

    @Override
    public int addContentView() {
        return R.layout.actiivty_change_friend;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("选择好友");
        // A "group" extra wins over "delete". With neither, the right text reads 完成.
        if (getIntent().hasExtra("group")) {
            commitTv.setVisibility(View.VISIBLE);
        } else if(getIntent().hasExtra("delete")){
            activityTitleIncludeCenterTv.setText("删除好友");
        }else{
            activityTitleIncludeRightTv.setText("完成");
        }
        setupViews();
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.activity_title_include_right_tv, R.id.commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.activity_title_include_right_tv:
                // Collects checked friends by index; this is correct only because loadFriends
                // reordered friends to match the rows.
                ArrayList list = new ArrayList<>();
                for (int i = 0; i < checkedList.size(); i++) {
                    if (checkedList.get(i)) {
                        list.add(friends.get(i));
                    }
                }
                // More than 12 checked, for example 13, shows the limit toast and keeps the screen
                // open without setting a result.
                if (list.size() > 12) {
                    Toast.makeText(this, "家族群上限12人", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("list", list);
                // The caller receives result code 10101 and the chosen friends under the "list"
                // extra, passed as a Serializable ArrayList.
                setResult(10101, intent);
                finish();
                break;
            case R.id.commit_tv:
                // Reset on each click so ids from an earlier attempt are not reused.
                selectedIds = "";
                for (int i = 0; i < checkedList.size(); i++) {
                    if (checkedList.get(i)) {
                        selectedIds = selectedIds + friends.get(i).getUser_id() + ",";
                    }
                }
                if (selectedIds.length() > 0) {
                    // Drops the trailing comma: checked ids 3 and 7 build "3,7," and become "3,7".
                    selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
                }
                // With nothing checked the string stays empty, so a toast asks for members and no
                // request is sent.
                if (CommonUtils.isBlankString(selectedIds)) {
                    Toast.makeText(this, "请选择群成员", Toast.LENGTH_SHORT).show();
                } else {
                    createGroup();
                }
                break;
        }
    }

    /**
     * 设置各种操作添加字母后的数据 A-Z
     */
    private void setupViews() {

        loadFriends();
        pinyin = PinyinHelper.getInstance();
        pinyinComparator = new FriendComparator();
        // Tapping a row closes the screen without setting a result.
        sortlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                finish();
            }
        });
    }


    // 为了得到首字母是英文字母还是汉字
    private List<FriendBean> toFriendBeans(List<FrendBean.DataBean> friends) {
        // Maps each friend to a FriendBean row with name, id and head URL, and takes its index
        // letter from the first character of the nickname's pinyin. A pinyin starting with "z"
        // gives "Z"; one starting with a digit or symbol gives "#". substring(0, 1) needs a
        // non-empty pinyin string and throws on an empty one.
        List<FriendBean> sortList = new ArrayList<FriendBean>();
        for (int i = 0; i < friends.size(); i++) {
            FriendBean sortModel = new FriendBean();
            sortModel.setUsername(friends.get(i).getNick_name());
            sortModel.setId(friends.get(i).getUser_id() + "");
            sortModel.setHeadurl(friends.get(i).getHeader_img());
            String firstLetter;
            String pinyin = this.pinyin.toPinyin(friends.get(i).getNick_name());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            firstLetter = sortString.toUpperCase();
            if (firstLetter.matches("[A-Z]")) {
                sortModel.setSortLetters(firstLetter.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            sortList.add(sortModel);
        }
        return sortList;
    }

    /**
     * 加载好友列表
     */
    private void loadFriends() {
        // Posts the page number to FRENDI_LIST. On success it rebuilds all list state: friends,
        // the empty-state layout, checkedList, the sorted rows and a new adapter. Every successful
        // load clears all checks, later pages included.
        HttpParams params = new HttpParams();
        params.put("page", page);
        OkGo.<String>post(URLs.FRENDI_LIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<FrendBean>>() {
                        }.getType();
                        BaseBean<FrendBean> result = GsonHelper.gson.fromJson(response.body(), type);
                        if (result.isSuccess()) {
                            if (page == 1) {
                                friends = result.getData().getData();
                            } else {
                                friends.addAll(result.getData().getData());
                            }
                            // The empty-state layout shows only when no friends are loaded at all.
                            if (friends.size() > 0) {
                                invite_no_layout.setVisibility(View.GONE);
                            } else {
                                invite_no_layout.setVisibility(View.VISIBLE);
                            }
                            // One false entry per friend, so checkedList.get(i) lines up with
                            // friends.get(i).
                            checkedList.clear();
                            for (int i = 0; i < friends.size(); i++) {
                                checkedList.add(false);
                            }
                            friendBeans = toFriendBeans(friends);
                            // The rows show in A-Z order and checkedList follows the rows, so
                            // friends is put in the same order.
                            Collections.sort(friendBeans, pinyinComparator);
                            // Rebuilds friends in row order by matching each row's string id to a
                            // friend's user_id. The contains check skips entries already placed.
                            // The nested scan grows with the square of the friend count.
                            List<FrendBean.DataBean> sorted = new ArrayList<>();
                            for (FriendBean row : friendBeans) {
                                for (FrendBean.DataBean f : friends) {
                                    if (row.getId().equals(f.getUser_id() + "") && !sorted.contains(f)) {
                                        sorted.add(f);
                                        break;
                                    }
                                }
                            }
                            friends = sorted;
                            // A fresh adapter on each load shows the newly sorted rows.
                            friendAdapter = new FriendAdapter(Change_Friend_Actiivty.this, friendBeans);
                            sortlist.setAdapter(friendAdapter);
                        } else {
                            UIhelper.ToastMessage(result.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Change_Friend_Actiivty.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * 创建群
     */
    private void createGroup() {
        // Posts the selected ids with type "1" to CREATE_GROUP and toasts the server message
        // whatever the outcome. On success it opens a RongIM group conversation for the returned
        // group_id, titled 群昵称, and closes this screen.
        HttpParams params = new HttpParams();
        params.put("userIds", selectedIds);
        params.put("type", "1");
        OkGo.<String>post(URLs.CREATE_GROUP)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<CreateGroupBean>>() {
                        }.getType();
                        BaseBean<CreateGroupBean> result = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(result.getMsg());
                        if (result.isSuccess()) {
                            RongIM.getInstance().startConversation(Change_Friend_Actiivty.this, Conversation.ConversationType.GROUP, result.getData().getGroup_id(), "群昵称");
                            finish();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Change_Friend_Actiivty.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
