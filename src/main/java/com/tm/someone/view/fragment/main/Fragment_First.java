/*
 * Builds the home screen: a banner carousel above a tab strip that drives a pager of three or four
 * child fragments, the fourth only when the stored "show" preference is "1". Setup registers the
 * tab listener, fills the title list, then builds the fragment list in the same order and hands
 * both to the tab layout. Each onResume refetches banners and, for a logged-in user, the member
 * record, whose results land in shared preferences that the tab and search handlers read back to
 * choose between opening a screen and showing a pay or VIP popup. A fragment-owned Handler drives
 * banner auto-scrolling until the view or fragment is destroyed.
 */
package com.tm.someone.view.fragment.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.crazysunj.cardslideview.CardViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.adapter.BannerCardAdapter;
import com.tm.someone.bean.home.BannerBean;
import com.tm.someone.bean.login.ImgsBean;
import com.tm.someone.bean.usercenter.VipBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseFragment;
import com.tm.someone.common.utils.DateUtil;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.common.widget.CustomViewPager;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.activity.home.Activiity_AllClassify;
import com.tm.someone.view.activity.home.Condition_Serach_Activity;
import com.tm.someone.view.activity.home.HeartBRechargeActivity;
import com.tm.someone.view.activity.login.Login_Activity;
import com.tm.someone.view.activity.login.Login_Pay_Activity;
import com.tm.someone.view.fragment.main.chatchild.Fragment_Warm;
import com.tm.someone.view.fragment.main.fristchild.Fragement_About_Play;
import com.tm.someone.view.fragment.main.fristchild.Fragment_Frist_Child;
import com.tm.someone.view.fragment.main.fristchild.Fragment_SameCity;
import com.tm.someone.view.popwindows.OpenVipPopup;
import com.tm.someone.view.popwindows.WalkPopWindow;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Fragment_First extends BaseFragment {
    @BindView(R.id.fragment_slide_tl)
    SlidingTabLayout fragmentSlideTl;
    @BindView(R.id.first_search_iv)
    ImageView firstSearchIv;
    @BindView(R.id.first_class_iv)
    ImageView firstClassIv;
    /**
     * Created once, by the first successful banner response, and reused after that; onDestroy
     * nulls it, and that null is what stops AutoScrollTask from posting itself again.
     */
    Handler bannerHandler;
    /**
     * Tab titles; index i here matches index i in fragments, and the tab listener relies on index
     * 3 being the same-city tab.
     */
    private List<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to a context that is not an
        // Activity; every popup, permission request and startActivity call below uses this
        // reference.
        activity = (Activity) context;
    }

    @BindView(R.id.first_vp)
    CustomViewPager firstVp;
    @BindView(R.id.refresh_find)
    CoordinatorLayout refreshFind;
    /**
     * Holds the latest typed member response, replaced on every successful fetchMemberInfo.
     */
    BaseBean<VipBean> memberBean;

    private static String className = Fragment_First.class.getName();

    /**
     * Only stores the string under the "from" key in the arguments bundle.
     */
    public static Fragment_First newInstance(String from) {
        Fragment_First fragment_guanzhu = new Fragment_First();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment_guanzhu.setArguments(bundle);
        return fragment_guanzhu;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The listener is registered before any tab exists, so it is in place when initTabs
        // attaches the pager.
        initTabListeners();
        titles.add("大厅");
        titles.add("线上连麦");
        titles.add("线下约玩");
        // Reads the preference twice; the fourth title is added only for the exact value "1", and
        // a blank or missing value leaves three tabs.
        if (!CommonUtils.isBlankString(CommonUtils.getStringPref(AppContext.applicationContext, "show")) && CommonUtils.getStringPref(AppContext.applicationContext, "show").equals("1")) {
            titles.add("同城");
        }
        initTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchBanners();
        // A logged-in user gets the member refresh instead, and any pending tab index is left
        // untouched for a later resume.
        if (Login_Activity.isLoggedIn(activity)) {
            fetchMemberInfo();
        } else {
            // Apply any pending tab selection.
            if (pendingTabIndex != -1) {
                // Posting defers the switch until the tab layout has processed its queued work, so
                // setCurrentTab runs against tabs that already exist.
                fragmentSlideTl.post(new Runnable() {
                    @Override
                    public void run() {
                        fragmentSlideTl.setCurrentTab(pendingTabIndex);
                        pendingTabIndex = -1;
                    }
                });
            }
        }
    }

    private void fetchMemberInfo() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.MEMBERVIEW)
                .params(params)
                .execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                BaseBean baseBean = null;
                // The first parse uses the raw BaseBean only to check the success flag, so the
                // typed VipBean parse happens only for a successful response.
                Type jsonType = new TypeToken<BaseBean>() {
                }.getType();
                baseBean = GsonHelper.gson.fromJson(response.body(), jsonType);
                // A null body, unparsable JSON producing null, or a failure flag all leave
                // memberBean and the preferences as they were.
                if (baseBean == null || baseBean.isSuccess() == false) {
                    return;
                }

                Type jsonTyp = new TypeToken<BaseBean<VipBean>>() {
                }.getType();
                memberBean = GsonHelper.gson.fromJson(response.body(), jsonTyp);

                if (memberBean.isSuccess()) {
                    // Formatting the current time to whole seconds and converting back drops the
                    // milliseconds; dividing by 1000 then compares seconds with member_time.
                    long nowTime = DateUtil.dateToTimeStamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    // For example, nowTime 5000000 gives 5000, so member_time 5001 stores "1" and
                    // member_time 5000 stores "0", because equality counts as expired.
                    if (nowTime / 1000 < memberBean.getData().getUserInfo().getMember_time()) {
                        CommonUtils.putStringPref(AppContext.applicationContext, "is_member", "1");
                    } else {
                        CommonUtils.putStringPref(AppContext.applicationContext, "is_member", "0");
                    }
                    // is_year is stored as the string form of its value, so the numeric 1 becomes
                    // "1".
                    CommonUtils.putStringPref(AppContext.applicationContext, "is_year", memberBean.getData().getUserInfo().getIs_year() + "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Copies the list in order into a new array of the same length; an empty list gives an empty
     * array.
     */
    public static String[] toStringArray(List<String> arr) {
        String[] strArr = new String[arr.size()];
        for (int i = 0; i < arr.size(); i++) {
            strArr[i] = arr.get(i);
        }
        return strArr;
    }

    /**
     * Tab selected on the next onResume when the user is not logged in.
     * -1 means no pending selection.
     */
    public static int pendingTabIndex = -1;
    /** Set to 0 on logout (User_Setting_Activity); nothing in this tree reads it back. */
    public static int loadState;

    /**
     * Must run after titles is filled, because both the name array and each child's constructor
     * argument come from it.
     */
    private void initTabs() {
        List<String> nameList = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            nameList.add(titles.get(i));
        }
        String[] tabNames = toStringArray(nameList);
        // Clearing first keeps the list at three or four entries if the method runs again.
        fragments.clear();
        // 添加各种元素
        fragments.add(Fragment_Frist_Child.newInstance(titles.get(0)));
        fragments.add(Fragment_Warm.newInstance(titles.get(1)));
        fragments.add(Fragement_About_Play.newInstance(titles.get(2)));
        if(titles.size()>3){
            // The fourth fragment exists only when the optional title was added, so
            // fragments.size() always equals titles.size().
            fragments.add(Fragment_SameCity.newInstance(titles.get(3)));
        }
        // The tab layout pairs tabNames[i] with fragments.get(i) on firstVp.
        fragmentSlideTl.setViewPager(firstVp, tabNames, getActivity(), fragments);
    }

    /**
     * Request code 1 here is the code onRequestPermissionsResult matches; with permission already
     * granted, location starts at once.
     */
    public void requestLocation() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            AppContext.initLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array is treated as a denial, so location is started only
                // on an explicit grant.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppContext.initLocation();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initTabListeners() {
        fragmentSlideTl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 3 is the same-city tab; a logged-in user whose is_pay preference is 0 or
                // missing gets the walk popup, while the same-city list still refreshes with
                // argument 1.
                if (position == 3 && Login_Activity.isLoggedIn(activity) && CommonUtils.getIntPref(AppContext.applicationContext, "is_pay",0) == 0) {
                    new WalkPopWindow(activity, refreshFind).setListener(new WalkPopWindow.OnSelectListener() {
                        @Override
                        public void onSelect(int pos) {
                            // Any popup choice sends the user back to the first tab; only choice 2
                            // also opens the pay screen.
                            fragmentSlideTl.setCurrentTab(0);
                            if (pos == 2) {
                                startActivity(new android.content.Intent(activity, Login_Pay_Activity.class));
                            }
                        }
                    });
                    if (position == 3) {
                        ((Fragment_SameCity)fragments.get(position)).refreshData(1);
                    }
                }else{
                    // From here on, either the user is logged out or is_pay is not 0.
                    if (position == 3) {
                        if(Login_Activity.isLoggedIn(activity)){
                            // A blank stored city means no location yet, so the tab is refused: a
                            // permission request or location start, a toast, and a return to tab
                            // 0.
                            if(CommonUtils.isBlankString(CommonUtils.getStringPref(AppContext.applicationContext, "City"))){
                                requestLocation();
                                Toast.makeText(activity,"定位未开启",Toast.LENGTH_SHORT).show();
                                fragmentSlideTl.setCurrentTab(0);
                            }else {
                                if (CommonUtils.getIntPref(AppContext.applicationContext, "is_pay", 0) == 0 && CommonUtils.getIntPref(AppContext.applicationContext, "sex",1) == 1) {
                                    new WalkPopWindow(activity, refreshFind).setListener(new WalkPopWindow.OnSelectListener() {
                                        @Override
                                        public void onSelect(int pos) {
                                            fragmentSlideTl.setCurrentTab(0);
                                            if (pos == 2) {
                                                startActivity(new android.content.Intent(activity, Login_Pay_Activity.class));
                                            }
                                        }
                                    });
                                    ((Fragment_SameCity)fragments.get(position)).refreshData(0);
                                }else {
                                    // 如果未开通会员，弹框让充值
                                    if (!CommonUtils.getStringPref(AppContext.applicationContext, "is_member").equals("1") && CommonUtils.getIntPref(AppContext.applicationContext, "sex",1) != 2) {
                                        // Reached by users not stored as members whose sex
                                        // preference is not 2; the list refreshes with argument 1
                                        // behind the popup, and members or sex 2 get argument 0.
                                        OpenVipPopup openVipPopup = new OpenVipPopup(activity, refreshFind, 2);
                                        openVipPopup.setListener(new OpenVipPopup.OnOptionSelectedListener() {
                                            @Override
                                            public void onOptionSelected(int options) {
                                                // Option 1 leads to the recharge screen; every
                                                // option first returns to tab 0, so the same-city
                                                // tab is left either way.
                                                if (options == 1) {
                                                    fragmentSlideTl.setCurrentTab(0);
                                                    startActivity(new android.content.Intent(activity, HeartBRechargeActivity.class));
                                                } else {
                                                    fragmentSlideTl.setCurrentTab(0);
                                                }
                                            }
                                        });
                                        ((Fragment_SameCity)fragments.get(position)).refreshData(1);
                                    }else {
                                        ((Fragment_SameCity)fragments.get(position)).refreshData(0);
                                    }
                                }
                            }
                        }
                        else{
                            // A logged-out user is sent back to tab 0 before the login requirement
                            // is shown.
                            fragmentSlideTl.setCurrentTab(0);
                            Login_Activity.requireLogin(activity);
                        }

                    } else {
                        // The first tab is refreshed on selection only for a logged-in user; tabs
                        // 1 and 2 do nothing here.
                        if(position == 0 && Login_Activity.isLoggedIn(activity)){
                            ((Fragment_Frist_Child)fragments.get(position)).refreshIfVisible();
                        }
                    }
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //禁止左右滑动

        firstVp.setPagingEnabled(false);
        //设置当前页面外的缓存页个数不会被调用onDestroyView()销毁
        firstVp.setOffscreenPageLimit(6);


        firstVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick({R.id.first_search_iv, R.id.first_class_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.first_search_iv:
                // An is_pay of 0 or missing shows the walk popup instead of search, where only
                // choice 2 opens the pay screen; otherwise search opens only when requireLogin
                // returns true.
                if (CommonUtils.getIntPref(AppContext.applicationContext, "is_pay", 0) == 0) {
                    WalkPopWindow walkPopWindow = new WalkPopWindow(activity, refreshFind);
                    walkPopWindow.setListener(new WalkPopWindow.OnSelectListener() {
                        @Override
                        public void onSelect(int pos) {
                            if (pos == 2) {
                                startActivity(new android.content.Intent(activity, Login_Pay_Activity.class));
                            }
                        }
                    });
                } else {
                    if (activity != null) {
                        if (Login_Activity.requireLogin(activity)) {
                            activity.startActivity(new Intent(activity, Condition_Serach_Activity.class));
                        }
                    }
                }
                break;
            case R.id.first_class_iv:
                // The classify screen opens without any login or pay check.
                activity.startActivity(new Intent(activity,Activiity_AllClassify.class));
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_first;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the handler makes any scheduled AutoScrollTask skip its repost the next time it
        // runs.
        bannerHandler = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the carousel stops AutoScrollTask and makes late banner responses skip the
        // rebuild.
        recycler = null;
    }

    @BindView(R.id.recycler)
    CardViewPager recycler;

    /**
     * Moves the carousel forward by one every 3000 ms by reposting itself; it stops once either
     * recycler or bannerHandler is null.
     */
    class AutoScrollTask implements Runnable {

        @Override
        public void run() {
            if (recycler != null) {
                recycler.getCurrentItem();
                recycler.setCurrentIndex(recycler.getCurrentIndex() + 1);

                if (bannerHandler != null) {
                    bannerHandler.postDelayed(this, 3000);
                }
            }
        }
    }

    /**
     * Called on every onResume, so the carousel is rebound with fresh data each time the fragment
     * comes back.
     */
    private void fetchBanners() {
        HttpParams params = new HttpParams();
        params.put("cid", "7");
        OkGo.<String>post(URLs.BANNER)
                .params(params)
                .execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Type jsonType = new TypeToken<BannerBean>() {
                }.getType();
                BannerBean baseBean = GsonHelper.gson.fromJson(response.body(), jsonType);
                if (baseBean == null) {
                    return;
                }

                // Code 1 is the success value; any other code shows the server message as a toast.
                if (baseBean.getCode() == 1) {

                    // The response can arrive after the fragment is detached or its view is gone.
                    // getChildFragmentManager needs an attached fragment and bind needs the view,
                    // so nothing is built then.
                    if (isAdded() && recycler != null) {
                        List<ImgsBean> datas = new ArrayList<>();
                        // A null or empty data list still binds an empty adapter, so the carousel
                        // is cleared.
                        if (baseBean.getData() != null && baseBean.getData().size() > 0) {
                            for (int i = 0; i < baseBean.getData().size(); i++) {
                                // Items with this one fixed URL are kept only when both the
                                // eggHidden and level preferences are set and eggHidden is at most
                                // level; every other item is always kept.
                                if (baseBean.getData().get(i).getUrl().equals("https://www.baidu.com/")) {
                                    if (!CommonUtils.isBlankString(CommonUtils.getStringPref(AppContext.applicationContext, "eggHidden"))) {
                                        if (!CommonUtils.isBlankString(CommonUtils.getStringPref(AppContext.applicationContext, "level"))) {
                                            // Both values are parsed with Integer.valueOf, which
                                            // throws NumberFormatException on non-numeric text;
                                            // for example, eggHidden "3" with level "5" keeps the
                                            // item, and level "2" drops it.
                                            int level = Integer.valueOf(CommonUtils.getStringPref(AppContext.applicationContext, "level"));
                                            if (Integer.valueOf(CommonUtils.getStringPref(AppContext.applicationContext, "eggHidden")).intValue() <= level) {
                                                datas.add(baseBean.getData().get(i));
                                            }
                                        }
                                    }
                                } else {
                                    datas.add(baseBean.getData().get(i));
                                }
                            }
                        }

                        // The adapter and the bind call share the filtered list, so hidden items
                        // appear in neither.
                        BannerCardAdapter adapter = new BannerCardAdapter(datas);
                        recycler.bind(getChildFragmentManager(), adapter, datas);
                        recycler.setCardTransformer(0.0f, 0.0f);
                        recycler.setCardPadding(0.0f);
                        recycler.setCardMargin(0.0f);
                        recycler.notifyUI(1);
                        // Only the first response that reaches here creates the handler and starts
                        // the task; later responses rebind the carousel without starting a second
                        // scroller.
                        if (bannerHandler == null) {
                            bannerHandler = new Handler();
                            if (baseBean.getData().size() > 0) {
                                bannerHandler.postDelayed(new Fragment_First.AutoScrollTask(), 3000);
                            }
                        }
                    }
                } else {
                    UIhelper.ToastMessage(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

}
