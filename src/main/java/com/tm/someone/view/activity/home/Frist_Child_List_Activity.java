/*
 * Shows one skill category's provider list, chosen by the intent's "id", with sort tabs, form
 * chips, filter popups and a lightning-invitation form. Setup starts a member-info request and a
 * category-detail request side by side. The detail reply sets the title, fills the form chips,
 * rebuilds the shared grade and tag lists and, when forms exist, starts the first list load. Every
 * list load reads the shared filter fields (page, sex, order, grade, formId) and a generation
 * counter that lets replies from superseded filters be dropped. Voice clips of list items play
 * through one MediaPlayer that is swapped under a lock on the activity.
 */
package com.tm.someone.view.activity.home;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.someone.R;
import com.tm.someone.bean.activity.LightingLableBean;
import com.tm.someone.bean.home.CateDetailBean;
import com.tm.someone.bean.home.ClassStatic_bean;
import com.tm.someone.bean.home.First_ChildBean;
import com.tm.someone.bean.usercenter.VipBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.DateUtil;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.login.Login_Pay_Activity;
import com.tm.someone.view.adapter.activity.CJ_Adapter;
import com.tm.someone.view.adapter.activity.Child_List_Hot_Adapter;
import com.tm.someone.view.adapter.activity.Frist_Child_List_H_Adapter;
import com.tm.someone.view.popwindows.FirstChildFilterPopupWindow;
import com.tm.someone.view.popwindows.LightningPopupWindow;
import com.tm.someone.view.popwindows.OpenVipPopup;
import com.tm.someone.view.popwindows.TimeChangePopup;
import com.tm.someone.view.popwindows.WalkPopWindow;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the form-chip callback, so taps in the form row come back through onFormSelected and
 * reload the list.
 */
public class Frist_Child_List_Activity extends BaseActivity implements CJ_Adapter.OnFormSelectListener{


    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.frist_child_rv)
    RecyclerView frist_child_rv;
    @BindView(R.id.check_layout)
    RelativeLayout check_layout;
    @BindView(R.id.cj_rv)
    RecyclerView cj_rv;
    @BindView(R.id.hot_list_rv)
    RecyclerView hotListRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    @BindView(R.id.invite_no_layout)
    LinearLayout invite_no_layout;

    @BindView(R.id.first_child_layout)
    RelativeLayout first_child_layout;

    /**
     * Rows handed to hotAdapter. A page-1 reply replaces its contents, and later pages append to
     * it while skipping user ids already present.
     */
    private List<First_ChildBean.DataBean> itemList = new ArrayList<>();
    //标签适配器
    Frist_Child_List_H_Adapter tabAdapter;
    //筛选 弹窗
    FirstChildFilterPopupWindow gradeFilterPopup;
    //服务列表适配器
    Child_List_Hot_Adapter hotAdapter;
    //还有更多，上拉加载使用
    private boolean hasNextPage;
    //当前页码
    private int page = 1;
    //每次从第一页加载时递增，用于丢弃旧筛选条件的返回
    private int listGeneration;
    /**
     * Category id from the intent's "id" extra. It is sent as skill_id on every list request and
     * passed to the invitation screen, and it stays null when the extra is absent.
     */
    private String skillId;
    /**
     * Tab labels in display order. The clicked index is mapped to an order value, so the first
     * three labels must stay online, hot and discount in that order.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Forms left after dropping those whose name contains "线下" (offline). The list is rebuilt on
     * each reply for categories of type 1.
     */
    private List<CateDetailBean.FormBean> visibleForms;
    //服务列表选择关键词
    String sex;//性别 筛选
    /**
     * Count picked as the third option of the time popup and passed to the invitation screen as
     * "num".
     */
    String num = "1";//数量
    String grade;//年级 筛选
    String orderTime;//预约时间
    /**
     * Starts as online, but loadCateDetail switches it to hot before the first load, matching tab
     * 1 being preselected.
     */
    String order = "online";//排序（在线，火热，实惠等） 筛选
    /**
     * Set by the lightning popup's sex choice. It is separate from sex, which only filters the
     * list.
     */
    String sexCode = "0";//性别
    /**
     * Read from the intent's "type" extra. It decides whether the same-city tab is always shown.
     */
    String type;//多城市类 判断
    /**
     * Static, so it is shared by every instance of this activity. loadCateDetail clears and
     * refills both lists, and onCall joins the entries whose check flag is set.
     */
    public static List<ClassStatic_bean> gradeList = new ArrayList<>();
    public static List<LightingLableBean> tagList = new ArrayList<>();

    /**
     * Kept as a field because the time callback and onActivityResult update the popup after it is
     * shown.
     */
    LightningPopupWindow menuPopup;
    //类初始信息
    BaseBean<CateDetailBean> cateDetailBean;
    //个人信息
    BaseBean<VipBean> vipBean;
    /**
     * Seconds left for the voice countdown. It is set from the player's duration and decremented
     * by countdownRunnable.
     */
    private int countdown=0;

    /**
     * Reads the category id before setupViews runs, because setupViews passes it straight to
     * loadCateDetail.
     */
    @Override
    public void initData() {
        if (getIntent().hasExtra("id")) {
            skillId = getIntent().getStringExtra("id");
        }
        // Placeholder title until the category detail reply sets the skill name.
        activityTitleIncludeCenterTv.setText("刺激战场");
        darkImmerseFontColor();
        setupViews();
    }

    /**
     * Wires the refresh layout, the tab, form and list adapters and the voice callback. It then
     * starts the member and category requests, whose replies may arrive in either order.
     */
    private void setupViews() {
        frist_child_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh keeps the current filters and only restarts from page 1.
                // Starting from page 1 also bumps the list generation.
                hasNextPage = true;
                page = 1;
                loadSkillList();
                // Closes the refresh indicator after a fixed 1000 ms delay, not when the reply
                // arrives.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When the last reply said there is no next page, the page number stays put and no
                // request is sent. The footer is still closed at once.
                if (hasNextPage) {
                    page++;
                    loadSkillList();
                }
                refreshFind.finishLoadMore();
            }
        });
        //表单适配器
        cj_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Selecting a chip calls back into onFormSelected on this activity.
        formAdapter = new CJ_Adapter();
        cj_rv.setAdapter(formAdapter);
        formAdapter.setOnFormSelectListener(this);
        //服务列表适配器
        hotListRv.setLayoutManager(new LinearLayoutManager(this));
        hotAdapter = new Child_List_Hot_Adapter();
        // Nested scrolling is off for this list. Paging comes from refreshFind's load-more
        // listener.
        hotListRv.setNestedScrollingEnabled(false);
        hotListRv.setAdapter(hotAdapter);
        //排序标签内容填充
        tabTitles.add("在线");
        tabTitles.add("火热");
        tabTitles.add("实惠");
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        // Same-city is added whenever type is blank or "1". For any other type it needs the stored
        // "city_show" preference to be "1".
        if (!CommonUtils.isBlankString(type) && !type.equals("1")) {
            if (!CommonUtils.isBlankString(CommonUtils.getStringPref(AppContext.applicationContext, "city_show"))) {
                if (CommonUtils.getStringPref(AppContext.applicationContext, "city_show").equals("1")) {
                    tabTitles.add("同城");
                }
            }
        } else {
            tabTitles.add("同城");
        }
        tabTitles.add("筛选");
        tabAdapter = new Frist_Child_List_H_Adapter();
        tabAdapter.setOnItemClickListener(new Frist_Child_List_H_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The highlight moves first, and the branches below may move it back to tab 0.
                tabAdapter.setSelectedPosition(position);
                if (tabTitles.get(position).equals("筛选")) {
                    // A new filter popup is built on every tap and seeded with the current sex
                    // filter. Grade names are added only when the category detail has already
                    // arrived.
                    gradeFilterPopup = new FirstChildFilterPopupWindow(Frist_Child_List_Activity.this, frist_child_rv, sex);
                    showPopupAtView(gradeFilterPopup, frist_child_rv, 0, 0);
                    if (cateDetailBean != null && cateDetailBean.getData() != null && cateDetailBean.getData().getGrade() != null) {
                        gradeFilterPopup.setClassNames(cateDetailBean.getData().getGrade());
                    }
                    gradeFilterPopup.setFilterListener(new FirstChildFilterPopupWindow.FilterListener() {
                        @Override
                        public void onFilter(int sex, String order, String grade) {
                            // A sex value of -1 means no filter. It becomes empty, and
                            // loadSkillList leaves blank values out of the request, so no sex
                            // parameter is sent. Example: 2 becomes "2".
                            if (sex == -1) {
                                Frist_Child_List_Activity.this.sex = "";
                            } else {
                                Frist_Child_List_Activity.this.sex = "" + sex;
                            }
                            hasNextPage = true;
                            page = 1;
                            Frist_Child_List_Activity.this.order = order;
                            Frist_Child_List_Activity.this.grade = grade;
                            loadSkillList();
                        }
                    });

                } else if (tabTitles.get(position).equals("同城")) {
                    // No stored city counts as location being off. The tab then falls back to the
                    // online order on tab 0, with sex and grade cleared.
                    if (CommonUtils.isBlankString(CommonUtils.getStringPref(AppContext.applicationContext, "City"))) {
                        Toast.makeText(Frist_Child_List_Activity.this, "定位未开启", Toast.LENGTH_SHORT).show();
                        tabAdapter.setSelectedPosition(0);
                        page = 1;
                        hasNextPage = true;
                        sex = "";
                        grade = "";
                        order = "";
                        Frist_Child_List_Activity.this.order = "online";
                        loadSkillList();
                    } else {
                        // With neither "is_pay" nor "sex" stored, the defaults 0 and 1 match, so
                        // this popup is shown. Any pick returns to tab 0 with the online order,
                        // and option 2 also opens the pay screen.
                        if (CommonUtils.getIntPref(AppContext.applicationContext, "is_pay", 0) == 0 && CommonUtils.getIntPref(AppContext.applicationContext, "sex", 1) == 1) {
                            WalkPopWindow walkPopWindow = new WalkPopWindow(Frist_Child_List_Activity.this, refreshFind);
                            walkPopWindow.setListener(new WalkPopWindow.OnSelectListener() {
                                @Override
                                public void onSelect(int position) {
                                    tabAdapter.setSelectedPosition(0);
                                    page = 1;
                                    hasNextPage = true;
                                    sex = "";
                                    grade = "";
                                    order = "";
                                    Frist_Child_List_Activity.this.order = "online";
                                    loadSkillList();
                                    if (position == 2) {
                                        startActivity(new Intent(Frist_Child_List_Activity.this, Login_Pay_Activity.class));
                                    }
                                }
                            });
                        } else if (CommonUtils.getStringPref(AppContext.applicationContext, "is_member").equals("1") || CommonUtils.getIntPref(AppContext.applicationContext, "sex", 1) == 2) {
                            page = 1;
                            hasNextPage = true;
                            sex = "";
                            grade = "";
                            order = "";
                            if (position == 0) {
                                order = "online";
                            } else if (position == 1) {
                                order = "hot";
                            } else if (position == 2) {
                                order = "discount";
                            } else if (tabTitles.get(position).equals("同城")) {
                                order = "city";
                            }
                            loadSkillList();
                        } else {
                            // Everyone else gets the VIP popup. Any option resets the list to tab
                            // 0 with the online order, and option 1 also opens the recharge
                            // screen.
                            OpenVipPopup openVipPopup = new OpenVipPopup(Frist_Child_List_Activity.this, refreshFind, 2);
                            openVipPopup.setListener(new OpenVipPopup.OnOptionSelectedListener() {
                                @Override
                                public void onOptionSelected(int position) {
                                    tabAdapter.setSelectedPosition(0);
                                    page = 1;
                                    hasNextPage = true;
                                    sex = "";
                                    grade = "";
                                    order = "";
                                    Frist_Child_List_Activity.this.order = "online";
                                    loadSkillList();
                                    if (position == 1) {
                                        startActivity(new Intent(Frist_Child_List_Activity.this, HeartBRechargeActivity.class));
                                    }
                                }
                            });
                        }
                    }
                } else {
                    // On plain sort tabs the index picks the order and sex and grade are cleared,
                    // while the form filter is kept. Example: tab 2 sends order=discount with page
                    // 1.
                    page = 1;
                    hasNextPage = true;
                    sex = "";
                    grade = "";
                    order = "";
                    if (position == 0) {
                        order = "online";
                    } else if (position == 1) {
                        order = "hot";
                    } else if (position == 2) {
                        order = "discount";
                    } else if (tabTitles.get(position).equals("同城")) {
                        order = "city";
                    }
                    loadSkillList();
                }
            }
        });
        frist_child_rv.setAdapter(tabAdapter);
        tabAdapter.setItems(tabTitles);
        // Tab 1 (hot) is preselected. The matching order is set when the category detail reply
        // starts the first load.
        tabAdapter.setSelectedPosition(1);
        // Both requests run at once, and each reply fills the form chips only when the category
        // detail is present.
        loadMemberInfo();
        loadCateDetail(skillId);
        hotAdapter.setOnVoiceClickListener(new Child_List_Hot_Adapter.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(int position) {
                // Each tap starts a new thread. A previous clip is stopped if playing, released and
                // replaced; when it was playing, count 0 is sent so the handler resets the countdown.
                voiceThread=new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The clip address comes from the item at the tapped position, read when
                        // the thread runs.
                        Uri uri = Uri.parse(itemList.get(position).getSkill().getVoice());
                        // Locking on the activity makes taps handled by separate threads replace
                        // the player one at a time, so the field holds a single player.
                        synchronized (Frist_Child_List_Activity.this) {
                            if (mediaPlayer!=null){
                                if (mediaPlayer.isPlaying()){
                                    mediaPlayer.stop();
                                    Message message=new Message();
                                    message.what=0;
                                    Bundle bundle=new Bundle();
                                    bundle.putInt("count",0);
                                    message.setData(bundle);
                                    countdownHandler.sendMessage(message);
                                }
                                mediaPlayer.release();
                                mediaPlayer=null;
                            }
                            try {
                                mediaPlayer=new MediaPlayer();
                                mediaPlayer.setDataSource(Frist_Child_List_Activity.this,uri);
                                // Preparation runs asynchronously, and playback begins in the
                                // prepared callback.
                                mediaPlayer.prepareAsync();
                                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer player) {
                                        player.start();
                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                voiceThread.start();
            }
        });
    }

    /**
     * Most recent playback thread; it is only cleared in onDestroy.
     */
    Thread voiceThread;
    /**
     * Sends the current countdown and then decrements it. Example: countdown 3 sends count 3 and
     * leaves 2, and the handler reposts this runnable a second later while the count is above
     * zero.
     */
    Runnable countdownRunnable=new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putInt("count", countdown--);
            message.setData(bundle);
            countdownHandler.sendMessage(message);
        }
    };
    MediaPlayer mediaPlayer;
    /**
     * Built during field initialization on the thread that creates the activity, so the
     * no-argument constructor binds it to that thread's looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int num=msg.getData().getInt("count");
            Log.v("this","num==="+num);
            // A count of 0 reloads the countdown with the clip length in whole seconds, e.g. 12500
            // ms gives 12. It does not schedule another tick.
            if (num==0){
                if (mediaPlayer!=null){
                    countdown=mediaPlayer.getDuration()/1000;
                }
            }else if (num>0){
                if (mediaPlayer!=null){
                    countdownHandler.postDelayed(countdownRunnable,1000);
                }
            }
        }
    };
    @Override
    protected void onPause() {
        super.onPause();
        // Pause only stops playback and keeps the player until onDestroy. The next voice tap
        // builds a fresh player anyway.
        if (mediaPlayer!=null&&mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's resources before the field is cleared.
        if (mediaPlayer!=null){
            mediaPlayer.release();
        }
        mediaPlayer=null;
        voiceThread=null;
    }

    @BindView(R.id.first_child_tv)
    ImageView firstChildTv;

    //选择表单
    private String formName = "";
    /**
     * Form filter sent with list requests. It is set from the first form when the category loads
     * and again by chip taps.
     */
    String formId;
    /**
     * Form sent to the invitation screen. The style screen's result also sets it, and that leaves
     * formId and the list unchanged.
     */
    private String selectedFormId = "";
    //刺激战场表单
    CJ_Adapter formAdapter;

    /**
     * Restores the skill name as the title, since the lightning popup replaces it. Before the
     * category reply arrives, nothing changes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (cateDetailBean != null && cateDetailBean.getData() != null) {
            if (!CommonUtils.isBlankString(cateDetailBean.getData().getSkill_name())) {
                activityTitleIncludeCenterTv.setText("" + cateDetailBean.getData().getSkill_name());
            }
        }
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.right_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.right_image:
                // The title shows the popup's name while it is open, and dismissListener puts the
                // skill name back.
                activityTitleIncludeCenterTv.setText("闪电邀约");
                menuPopup = new LightningPopupWindow(Frist_Child_List_Activity.this, titleLayout);
                showPopupAtView(menuPopup, titleLayout, 0, 0);
                // Popup content is filled only once the category detail is loaded; otherwise these
                // setters are skipped.
                if (cateDetailBean != null) {
                    menuPopup.setClassTags(cateDetailBean.getData().getGrade());
                    menuPopup.setStyleTags(cateDetailBean.getData().getTags());
                    menuPopup.setSelectedClass(cateDetailBean.getData().getSkill_name());
                    menuPopup.setStyleText(formName);
                }
                menuPopup.setOnDismissListener(dismissListener);
                menuPopup.setLightningListener(new LightningPopupWindow.LightningListener() {
                    @Override
                    public void onTimeClick() {
                        // The time popup gets its title and listener only when the category detail
                        // exists. option1 becomes the order time and option3 the count.
                        TimeChangePopup timeChangePopup = new TimeChangePopup(Frist_Child_List_Activity.this, null);
                        showPopupAtView(timeChangePopup, titleLayout, 0, 0);
                        if (cateDetailBean != null) {
                            timeChangePopup.setTitle(cateDetailBean.getData().getSpec());
                            timeChangePopup.setListener(new TimeChangePopup.OnTimeSelectedListener() {
                                @Override
                                public void onTimeSelected(String option1, String option2, String option3) {
                                    menuPopup.setSelectedTime(option1);
                                    orderTime = option1;
                                    num = option3;
                                }
                            });
                        }
                    }

                    @Override
                    public void onSexSelected(String sex) {
                        sexCode = sex;
                    }

                    @Override
                    public void onCall() {
                        Intent intent = new Intent(Frist_Child_List_Activity.this, Call_okami_Activity.class);
                        // Sending is refused until a time has been picked.
                        if (!CommonUtils.isBlankString(orderTime)) {
                        } else {
                            Toast.makeText(Frist_Child_List_Activity.this, "请选择预约时间 ", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String grade = "";
                        // Joins the checked grades with commas and trims the trailing one.
                        // Example: checked A and C give "A,C"; with none checked the value is an
                        // empty string.
                        for (int i = 0; i < gradeList.size(); i++) {
                            if (gradeList.get(i).isCheck()) {
                                grade += gradeList.get(i).getGrade() + ",";
                            }
                        }
                        if (grade.length() > 0) {
                            grade = grade.substring(0, grade.length() - 1);
                        }
                        String tag = "";
                        // Tags are joined the same way, using each entry's tag value rather than
                        // its display name.
                        for (int i = 0; i < tagList.size(); i++) {
                            if (tagList.get(i).isCheck()) {
                                tag += tagList.get(i).getTag() + ",";
                            }
                        }
                        if (tag.length() > 0) {
                            tag = tag.substring(0, tag.length() - 1);
                        }
                        intent.putExtra("skill_id", "" + skillId);
                        // A ":00" suffix is appended to the chosen time string.
                        intent.putExtra("order_time", orderTime + ":00");
                        intent.putExtra("grade", "" + grade);
                        intent.putExtra("tag", "" + tag);
                        intent.putExtra("sex", "" + sexCode);
                        intent.putExtra("num", "" + num);
                        intent.putExtra("form_id", "" + selectedFormId);
                        startActivity(intent);
                    }

                    @Override
                    public void onStyleClick() {
                        if (cateDetailBean == null) {
                            return;
                        }
                        // Opens the style screen with request code 121 and passes the category
                        // data. The chosen form returns through onActivityResult.
                        startActivityForResult(new Intent(Frist_Child_List_Activity.this, Offer_Style_Activity.class).putExtra("bean", cateDetailBean.getData()), 121);

                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 122 is handled, whatever the request code. The returned form updates
        // selectedFormId and the popup text, but not the list filter.
        if (resultCode == 122) {
            if (data.hasExtra("FormBean")) {
                CateDetailBean.FormBean formBean = (CateDetailBean.FormBean) data.getSerializableExtra("FormBean");
                selectedFormId = "" + formBean.getForm_id();
                menuPopup.setStyleText(formBean.getForm_name());
            }
        }
    }

    //闪电邀约弹窗关闭事件
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            // Undoes the title change made when the lightning popup opened.
            if (cateDetailBean != null && cateDetailBean.getData() != null) {
                activityTitleIncludeCenterTv.setText("" + cateDetailBean.getData().getSkill_name());
            }
        }
    };

    /**
     * 将popup 显示在指定view 的下方
     */
    public static void showPopupAtView(PopupWindow mPopup, View view, int xoff, int yoff) {
        // From API 24 the popup height is the screen height minus the anchor's visible bottom, so
        // it fills the space below the anchor. Example: a 1920 px screen with an anchor bottom at
        // 200 px gives 1720 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            mPopup.setHeight(view.getResources().getDisplayMetrics().heightPixels - rect.bottom);
            mPopup.showAsDropDown(view, xoff, yoff);
        } else {
            mPopup.showAsDropDown(view, xoff, yoff);
        }
    }

    //检测个人信息
    private void loadMemberInfo() {
        // Sends no parameters. The reply updates the stored "is_member" and "is_year" preferences.
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.MEMBERVIEW)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean<VipBean> baseBean;
                        // A first untyped parse checks the success flag, and only then is the body
                        // parsed again as BaseBean<VipBean>.
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean == null) {
                            return;
                        }
                        if (!baseBean.isSuccess()) {
                            return;
                        }
                        Type type2 = new TypeToken<BaseBean<VipBean>>() {
                        }.getType();
                        vipBean = GsonHelper.gson.fromJson(response.body(), type2);
                        if (vipBean.isSuccess()) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date = new Date();
                            String time = simpleDateFormat.format(date);
                            // The current time is formatted, parsed back through DateUtil and
                            // divided by 1000. The user counts as a member only while this value
                            // is strictly below member_time. Example: now 4000 and member_time
                            // 5000 give "1"; equal values give "0".
                            long member = DateUtil.dateToTimeStamp(time) / 1000L;
                            if (member < vipBean.getData().getUserInfo().getMember_time()) {
                                CommonUtils.putStringPref(AppContext.applicationContext, "is_member", "1");
                            } else {
                                CommonUtils.putStringPref(AppContext.applicationContext, "is_member", "0");
                            }
                            CommonUtils.putStringPref(AppContext.applicationContext, "is_year", vipBean.getData().getUserInfo().getIs_year() + "");
                            // Form chips are filled here only if the category detail already
                            // arrived. Both branches apply the same rule: forms named with "线下"
                            // are dropped when the category type is 1.
                            if (cateDetailBean != null) {
                                if (!CommonUtils.isBlankString(CommonUtils.getStringPref(AppContext.applicationContext, "is_member")) && CommonUtils.getStringPref(AppContext.applicationContext, "is_member").equals("1") || CommonUtils.getIntPref(AppContext.applicationContext, "sex", 1) == 2 ) {
                                    if (cateDetailBean.getData().getType() == 1) {
                                        visibleForms = new ArrayList<>();
                                        for (int i = 0; i < cateDetailBean.getData().getForm().size(); i++) {
                                            if (!cateDetailBean.getData().getForm().get(i).getForm_name().contains("线下")) {
                                                visibleForms.add(cateDetailBean.getData().getForm().get(i));
                                            }
                                        }
                                        formAdapter.setForms(visibleForms);
                                    }else{
                                        formAdapter.setForms(cateDetailBean.getData().getForm());
                                    }
                                } else {
                                    if (cateDetailBean.getData().getType() == 1) {
                                        visibleForms = new ArrayList<>();
                                        for (int i = 0; i < cateDetailBean.getData().getForm().size(); i++) {
                                            if (!cateDetailBean.getData().getForm().get(i).getForm_name().contains("线下")) {
                                                visibleForms.add(cateDetailBean.getData().getForm().get(i));
                                            }
                                        }
                                        formAdapter.setForms(visibleForms);
                                    }else{
                                        formAdapter.setForms(cateDetailBean.getData().getForm());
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


    //类初始信息，填充标签和相关属性和数据，包括tags，grade，form表单
    private void loadCateDetail(String skillId) {
        HttpParams params = new HttpParams();
        params.put("id", skillId);
        OkGo.<String>post(URLs.CATE_DETAIL)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean<CateDetailBean> baseBean;
                        // Same two-step parse as in loadMemberInfo: check success on a raw
                        // BaseBean first, then parse into the typed field.
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean == null) {
                            return;
                        }
                        if (!baseBean.isSuccess()) {
                            return;
                        }
                        Type type2 = new TypeToken<BaseBean<CateDetailBean>>() {
                        }.getType();
                        cateDetailBean = GsonHelper.gson.fromJson(response.body(), type2);
                        // A code of 1 means success; any other code shows the server's message.
                        if (cateDetailBean.getCode() == 1) {
                            activityTitleIncludeCenterTv.setText(cateDetailBean.getData().getSkill_name());
                            // The lightning entry is hidden unless is_fast is 1.
                            if (cateDetailBean.getData().getIs_fast() != 1) {
                                rightImage.setVisibility(View.GONE);
                            }
                            // Same form-chip rule as in loadMemberInfo. For type 1, forms whose
                            // name contains "线下" are left out; otherwise every form is shown.
                            if (!CommonUtils.isBlankString(CommonUtils.getStringPref(AppContext.applicationContext, "is_member")) && CommonUtils.getStringPref(AppContext.applicationContext, "is_member").equals("1") || CommonUtils.getIntPref(AppContext.applicationContext, "sex", 1) == 2 ) {
                                if (cateDetailBean.getData().getType() == 1) {
                                    visibleForms = new ArrayList<>();
                                    for (int i = 0; i < cateDetailBean.getData().getForm().size(); i++) {
                                        if (!cateDetailBean.getData().getForm().get(i).getForm_name().contains("线下")) {
                                            visibleForms.add(cateDetailBean.getData().getForm().get(i));
                                        }
                                    }
                                    formAdapter.setForms(visibleForms);
                                } else {
                                    formAdapter.setForms(cateDetailBean.getData().getForm());
                                }
                            } else {
                                if (cateDetailBean.getData().getType() == 1) {
                                    visibleForms = new ArrayList<>();
                                    for (int i = 0; i < cateDetailBean.getData().getForm().size(); i++) {
                                        if (!cateDetailBean.getData().getForm().get(i).getForm_name().contains("线下")) {
                                            visibleForms.add(cateDetailBean.getData().getForm().get(i));
                                        }
                                    }
                                    formAdapter.setForms(visibleForms);
                                } else {
                                    formAdapter.setForms(cateDetailBean.getData().getForm());
                                }
                            }
                            // The first form of the full list, not of the filtered chips, becomes
                            // the default filter and invitation form. The first list load then
                            // starts with order hot to match the preselected tab. With no forms,
                            // no list is requested here.
                            if (cateDetailBean.getData().getForm().size() > 0) {
                                formName = cateDetailBean.getData().getForm().get(0).getForm_name();
                                formId = "" + cateDetailBean.getData().getForm().get(0).getForm_id();
                                selectedFormId = formId;

                                order = "hot";
                                loadSkillList();
                            }
                            // Rebuilds the static lists from this reply, with every check flag
                            // cleared and each entry's index stored as its position.
                            gradeList.clear();
                            for (int i = 0; i < cateDetailBean.getData().getGrade().size(); i++) {
                                ClassStatic_bean classStatic_bean = new ClassStatic_bean();
                                classStatic_bean.setGrade(cateDetailBean.getData().getGrade().get(i));
                                classStatic_bean.setCheck(false);
                                classStatic_bean.setPosition(i);
                                gradeList.add(classStatic_bean);
                            }
                            tagList.clear();
                            for (int i = 0; i < cateDetailBean.getData().getTags().size(); i++) {
                                LightingLableBean bean_tag = new LightingLableBean();
                                bean_tag.setCheck(false);
                                bean_tag.setTag(cateDetailBean.getData().getTags().get(i).getTag());
                                bean_tag.setTag_name(cateDetailBean.getData().getTags().get(i).getTag_name());
                                bean_tag.setPosition(i);
                                tagList.add(bean_tag);
                            }
                        } else {
                            UIhelper.ToastMessage(cateDetailBean.getMsg());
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

    //加载服务列表信息
    private void loadSkillList() {
        // Every page-1 load starts a new generation. Load-more requests reuse it, so their replies
        // still count.
        if (page == 1) {
            listGeneration++;
        }
        // Generation and page are captured now because the fields may change before the reply.
        // Example: after two quick filter changes, generations 4 and 5 are in flight, and the
        // reply for 4 is dropped.
        final int requestGeneration = listGeneration;
        final int requestPage = page;
        HttpParams params = new HttpParams();
        params.put("page", page);
        // Blank filters are left out of the request, while page and skill_id are always sent.
        if (!CommonUtils.isBlankString(sex)) {
            params.put("sex", sex);
        }
        if (!CommonUtils.isBlankString(order)) {
            params.put("order", order);
        }
        if (!CommonUtils.isBlankString(grade)) {
            params.put("grade", grade);
        }
        if (!CommonUtils.isBlankString(formId)) {
            params.put("form_id", formId);
        }
        params.put("skill_id", skillId);
        OkGo.<String>post(URLs.CATE_SCREEN)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean<First_ChildBean> baseBean;
                        Type type = new TypeToken<BaseBean<First_ChildBean>>() {
                        }.getType();
                        if (requestGeneration != listGeneration) {
                            return;
                        }
                        baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean.getCode() == 1) {
                            invite_no_layout.setVisibility(View.GONE);
                            // Page 1 replaces the list. Later pages append only items whose
                            // user_id is not among the entries present before this batch. Example:
                            // list A, B with reply B, C gives A, B, C.
                            if (requestPage == 1) {
                                itemList.clear();
                                itemList.addAll(baseBean.getData().getData());
                            } else {
                                int count = itemList.size();
                                for (int i = 0; i < baseBean.getData().getData().size(); i++) {
                                    boolean isDelete = false;
                                    for (int j = 0; j < count; j++) {
                                        if (itemList.get(j).getUser_id().equals(baseBean.getData().getData().get(i).getUser_id())) {
                                            isDelete = true;
                                            Log.v("this", "uid==" + itemList.get(j).getUser_id() + "===" + baseBean.getData().getData().get(i).getUser_id());
                                        }
                                    }
                                    if (!isDelete) {
                                        itemList.add(baseBean.getData().getData().get(i));
                                    }
                                }
                            }
                            // The reply's hasNext decides whether the next load-more sends a
                            // request.
                            hasNextPage = baseBean.getData().isHasNext();
                            // The adapter gets the whole list plus the current order and category
                            // id.
                            hotAdapter.setData(itemList, order, skillId);
                        }else{
                            UIhelper.ToastMessage(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed load-more rolls page back when no newer page-1 load started and
                        // page has not moved since. The next load-more then asks for the same
                        // page. Example: page 3 fails, page returns to 2, and the next pull
                        // requests 3 again.
                        if (requestGeneration == listGeneration && page == requestPage && page > 1) {
                            page--;
                        }
                    }
                });
    }

    @Override
    public void onFormSelected(int id, int position) {
        page = 1;
        hasNextPage = true;
        sex = "";
        grade = "";
        formId = "" + id;
        selectedFormId = "" + id;
        formAdapter.setSelectedPosition(position);
        loadSkillList();

    }
    @Override
    public boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);

        if (!(serviceList.size() > 0)) {
            return false;
        }

        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                return true;
            }
        }
        return false;
    }
    @Override
    public int addContentView() {
        return R.layout.activity_frist_child_list;
    }
}
