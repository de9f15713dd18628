/*
 * Lets the user pick people for a group and submit them. initData reads the group id and the mode,
 * then loads either the friend list or the group's members. Both are mapped to FriendBean, sorted,
 * and shown by show, which resets the shared checkedList to one false per row. The done button
 * calls commit, which joins the checked rows' ids and posts them to the add or remove endpoint,
 * closing the screen when the server reports success. ListCallback wraps every request with the
 * loading dialog.
 */
package com.tm.someone.view.activity.msg;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.bean.activity.Family_Bean;
import com.tm.someone.bean.activity.FriendBean;
import com.tm.someone.bean.fragment.FrendBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.sortlist.FriendAdapter;
import com.tm.someone.sortlist.FriendComparator;
import com.tm.someone.sortlist.PinyinHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 管理家族成员, opened from Family_Manage_Adapter with "groupid": adds checked friends to the group
 * (INVITE), or with "delete" removes checked members from it (SignOut).
 */
public class Manage_Friend_Actiivty extends BaseActivity {
    /** Checked state by row of the shown (sorted) list; FriendAdapter reads and toggles it. */
    public static List<Boolean> checkedList = new ArrayList<>();
    ListView sortlist;
    List<FriendBean> people = new ArrayList<>();
    String groupId;
    /**
     * True whenever the delete extra is present; its value is never read.
     */
    boolean deleteMode;

    @Override
    public int addContentView() {
        return R.layout.activity_manage_friend;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        groupId = getIntent().getStringExtra("groupid");
        deleteMode = getIntent().hasExtra("delete");
        ((TextView) findViewById(R.id.activity_title_include_center_tv)).setText(deleteMode ? "删除成员" : "添加成员");
        sortlist = findViewById(R.id.sortlist);
        findViewById(R.id.activity_title_include_left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView doneTv = findViewById(R.id.activity_title_include_right_tv);
        doneTv.setText("完成");
        doneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        if (deleteMode) {
            loadMembers();
        } else {
            loadFriends();
        }
    }

    private void loadFriends() {
        HttpParams params = new HttpParams();
        // Only page 1 is requested, so only the friends on that page can be added.
        params.put("page", 1);
        OkGo.<String>post(URLs.FRENDI_LIST).params(params).execute(new ListCallback() {
            @Override
            void onList(String body) {
                Type type = new TypeToken<BaseBean<FrendBean>>() {
                }.getType();
                BaseBean<FrendBean> bean = GsonHelper.gson.fromJson(body, type);
                if (!bean.isSuccess()) {
                    UIhelper.ToastMessage(bean.getMsg());
                    return;
                }
                List<FriendBean> list = new ArrayList<>();
                // The server's nested data list holds the friends, and each is reduced to name, id
                // and avatar.
                for (FrendBean.DataBean f : bean.getData().getData()) {
                    list.add(toFriendBean(f.getNick_name(), f.getUser_id(), f.getHeader_img()));
                }
                show(list);
            }
        });
    }

    private void loadMembers() {
        HttpParams params = new HttpParams();
        params.put("id", groupId);
        OkGo.<String>post(URLs.GROUP_MANAGE).params(params).execute(new ListCallback() {
            @Override
            void onList(String body) {
                Type type = new TypeToken<BaseBean<Family_Bean>>() {
                }.getType();
                BaseBean<Family_Bean> bean = GsonHelper.gson.fromJson(body, type);
                if (!bean.isSuccess()) {
                    UIhelper.ToastMessage(bean.getMsg());
                    return;
                }
                List<FriendBean> list = new ArrayList<>();
                for (Family_Bean.RowsBean m : bean.getData().getRows()) {
                    list.add(toFriendBean(m.getNick_name(), m.getUser_id(), m.getHeader_img()));
                }
                show(list);
            }
        });
    }

    private FriendBean toFriendBean(String name, String id, String head) {
        FriendBean friend = new FriendBean();
        friend.setUsername(name);
        friend.setId(id);
        friend.setHeadurl(head);
        // Appending # gives substring a character even when the pinyin is empty. For example, the
        // pinyin zhang gives Z, while a first character outside A-Z, such as a digit, falls to #.
        String letter = (PinyinHelper.getInstance().toPinyin(name) + "#").substring(0, 1).toUpperCase();
        friend.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
        return friend;
    }

    private void show(List<FriendBean> list) {
        // Sorting happens before checkedList is rebuilt and the adapter is set, so row i of the
        // list, people.get(i) and checkedList.get(i) all describe the same person.
        Collections.sort(list, new FriendComparator());
        people = list;
        // checkedList is static, so it is cleared and refilled here; otherwise ticks from an
        // earlier list or screen would carry over.
        checkedList.clear();
        for (int i = 0; i < people.size(); i++) {
            checkedList.add(false);
        }
        sortlist.setAdapter(new FriendAdapter(this, people));
    }

    private void commit() {
        // For example, rows 0 and 2 checked with ids 7 and 9 give 7,9. With nothing checked the
        // string stays empty, and no request is sent.
        String ids = "";
        for (int i = 0; i < people.size(); i++) {
            if (checkedList.get(i)) {
                ids = ids + (ids.isEmpty() ? "" : ",") + people.get(i).getId();
            }
        }
        if (ids.isEmpty()) {
            UIhelper.ToastMessage("请选择成员");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("userIds", ids);
        String url;
        // Removal sends the group as id to SignOut, while adding sends it as group_id with type 1
        // to INVITE. Both take the same userIds string.
        if (deleteMode) {
            params.put("id", groupId);
            url = URLs.SignOut;
        } else {
            params.put("group_id", groupId);
            params.put("type", "1");
            url = URLs.INVITE;
        }
        OkGo.<String>post(url).params(params).execute(new ListCallback() {
            @Override
            void onList(String body) {
                BaseBean bean = GsonHelper.gson.fromJson(body, BaseBean.class);
                UIhelper.ToastMessage(bean.getMsg());
                // The server's msg is shown either way. On failure, the screen stays open with the
                // ticks intact.
                if (bean.isSuccess()) {
                    finish();
                }
            }
        });
    }

    /** Loading dialog around each request. */
    abstract class ListCallback extends StringCallback {
        /**
         * Receives the raw body after the loading dialog has closed, so a parse error in a
         * subclass cannot leave the dialog showing.
         */
        abstract void onList(String body);

        @Override
        public void onSuccess(Response<String> response) {
            UIhelper.stopLoadingDialog();
            onList(response.body());
        }

        @Override
        public void onStart(Request<String, ? extends Request> request) {
            super.onStart(request);
            UIhelper.showLoadingDialog(Manage_Friend_Actiivty.this);
        }

        @Override
        public void onError(Response<String> response) {
            // Errors only close the dialog. No message is shown, and the list stays as it was.
            super.onError(response);
            UIhelper.stopLoadingDialog();
        }
    }
}
