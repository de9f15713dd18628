/*
 * Add-friend screen with two modes: an initial search box and a results mode showing the keyword
 * in a second box. A search starts from the keyboard's search action or the search icon. Both
 * paths store the trimmed text in keyword, switch modes and call searchFriends, which posts it as
 * nick_name and shows either the results list or an empty-result layout. Other taps open the
 * condition search screen, share an app page to WeChat or QQ through ShareSDK, or return to the
 * initial mode. onResume resets the screen to the initial mode each time it shows.
 */
package com.tm.someone.view.activity.msg;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.bean.activity.Add_Friennd_Bean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.home.Condition_Serach_Activity;
import com.tm.someone.view.adapter.activity.Search_Add_Friend_Adapter;

import java.lang.reflect.Type;
import java.util.HashMap;

/*添加好友*/
public class Search_Add_Friend_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_edt)
    EditText searchEdt;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    @BindView(R.id.search_wechat_layout)
    RelativeLayout searchWechatLayout;
    @BindView(R.id.search_qq_layout)
    RelativeLayout searchQqLayout;
    @BindView(R.id.search_rv)
    RecyclerView searchRv;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    @BindView(R.id.search_one_layout)
    LinearLayout search_one_layout;
    @BindView(R.id.search_two_layout)
    LinearLayout search_two_layout;
    @BindView(R.id.invite_no_layout)
    LinearLayout inviteNoLayout;
    @BindView(R.id.search_two_edt)
    EditText searchTwoEdt;
    Search_Add_Friend_Adapter adapter;
    /**
     * Shared by both search triggers and read by searchFriends when it builds the request.
     */
    String keyword;

    @Override
    public int addContentView() {
        return R.layout.activity_search_add_friend;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("添加好友");

        searchRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Search_Add_Friend_Adapter();
        searchRv.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears both boxes and shows the first layout again, so coming back from another screen
        // starts a fresh search.
        searchTwoEdt.setText("");
        searchEdt.setText("");
        search_one_layout.setVisibility(View.VISIBLE);
        search_two_layout.setVisibility(View.GONE);
        // Set again on every resume, replacing the previous listener rather than adding another
        // one.
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the unspecified action (as sent with an Enter key event) and the search
                // action are handled. Other actions such as Done fall through.
                if (i == EditorInfo.IME_ACTION_UNSPECIFIED || i == EditorInfo.IME_ACTION_SEARCH) {
                    // The search runs when a key event is supplied or the keyboard sends the
                    // search action.
                    if (null != keyEvent || i == EditorInfo.IME_ACTION_SEARCH) {
                        keyword = searchEdt.getText().toString().trim();

                        // A blank keyword only shows a prompt, and the layouts stay as they were.
                        if (CommonUtils.isBlankString(keyword)) {
                            Toast.makeText(Search_Add_Friend_Activity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                        } else {
                            // Copies the keyword so the results mode shows what was searched.
                            searchTwoEdt.setText(keyword);
                            search_one_layout.setVisibility(View.GONE);
                            search_two_layout.setVisibility(View.VISIBLE);

                            searchFriends();
                            hideSoftInput();
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.search_iv, R.id.search_layout, R.id.search_wechat_layout, R.id.search_qq_layout, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.search_iv:
                // Same steps as the keyboard path, so both triggers leave the screen in the same
                // state.
                keyword = searchEdt.getText().toString().trim();

                if (CommonUtils.isBlankString(keyword)) {
                    Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                } else {
                    searchTwoEdt.setText(keyword);
                    search_one_layout.setVisibility(View.GONE);
                    search_two_layout.setVisibility(View.VISIBLE);

                    searchFriends();
                    hideSoftInput();
                }
                break;
            case R.id.search_layout:
                startActivity(new Intent(Search_Add_Friend_Activity.this, Condition_Serach_Activity.class));
                break;
            case R.id.search_wechat_layout:
                shareToPlatform(Wechat.NAME);
                break;
            case R.id.search_qq_layout:
                shareToPlatform(QQ.NAME);
                break;
            // Returns to the initial mode without sending a request.
            case R.id.cancel_tv:
                searchTwoEdt.setText("");
                searchEdt.setText("");
                search_one_layout.setVisibility(View.VISIBLE);
                search_two_layout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 分享
     */
    private void shareToPlatform(String plat) {
        // Fills in share params for WeChat (chat or moments) or QQ (chat or zone). Any other name
        // leaves the params empty. This class only passes Wechat.NAME and QQ.NAME.
        Platform.ShareParams sp = new Platform.ShareParams();

        if (plat.equals(Wechat.NAME) || plat.equals(WechatMoments.NAME)) {
            // WeChat shares a web page through setUrl, while the QQ branch links through
            // setTitleUrl and sets no share type.
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle("某人");
            sp.setText("某人");
            sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon));
            sp.setUrl("http://www.share-site.example/");
        } else if (plat.equals(QQ.NAME) || plat.equals(QZone.NAME)) {
            sp.setTitle("某人");
            sp.setTitleUrl("http://www.share-site.example/"); // 标题的超链接
            sp.setText("某人");
            sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon));
        }

        Platform platform = ShareSDK.getPlatform(plat);
        // Each outcome (error, success or cancel) shows its own toast and writes a log line.
        platform.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int arg1, Throwable arg2) {
                Log.e("Wechat分享", "onError:" + arg2.toString());
                CommonUtils.showToast(Search_Add_Friend_Activity.this, "分享失败");
            }

            @Override
            public void onComplete(Platform platform, int arg1,
                                   HashMap<String, Object> arg2) {
                Log.e("Wechat分享", "onComplete");
                CommonUtils.showToast(Search_Add_Friend_Activity.this,
                        "分享成功");

            }

            @Override
            public void onCancel(Platform platform, int arg1) {
                CommonUtils.showToast(Search_Add_Friend_Activity.this,
                        "取消分享");

                Log.e("Wechat分享", "onCancel");

            }
        });
        // 执行图文分享
        platform.share(sp);
    }

    /*搜索*/
    private void searchFriends() {
        // Reads the keyword field, so the caller must set it first. Both callers do so after the
        // blank check.
        HttpParams httpParams = new HttpParams();
        httpParams.put("nick_name", keyword);
        PostRequest<String> postRequest = OkGo.post(URLs.SEARCH);
        postRequest.params(httpParams);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The dialog opened here is closed in both onSuccess and onError.
                UIhelper.showLoadingDialog(Search_Add_Friend_Activity.this);
            }

            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean<Add_Friennd_Bean>>() {
                }.getType();
                BaseBean<Add_Friennd_Bean> bean = GsonHelper.gson.fromJson(response.body(), type);
                // On success the list and the empty-result layout are swapped by result count. For
                // example, zero matches hide the list and show the empty layout.
                if (bean.isSuccess()) {
                    if (bean.getData().getData().size() > 0) {
                        searchRv.setVisibility(View.VISIBLE);
                        inviteNoLayout.setVisibility(View.GONE);
                    } else {
                        searchRv.setVisibility(View.GONE);
                        inviteNoLayout.setVisibility(View.VISIBLE);
                    }
                    // The adapter always gets the new list, even when it is empty, so results from
                    // an earlier search are replaced.
                    adapter.setData(bean.getData().getData());

                } else {
                    // A failed response only shows the server message, and the visibility of the
                    // list and empty layout is left unchanged.
                    UIhelper.ToastMessage(bean.getMsg());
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
