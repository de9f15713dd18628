/*
 * Shows a paged list of income records for one room, fetched from GIFT_COUNT and filtered by an
 * optional keyword and an optional start and end time. The search box, the time picker, the reset
 * control and pull-to-refresh each change shared fields (keyword, startTime, endTime, page,
 * hasNext) and then call loadData, which posts them and renders the reply. initData must run
 * before any of this, because it creates the adapter and the picker that the click handlers and
 * loadData rely on. Time filters travel as Unix seconds, produced by formatTimestamp from the
 * picked date.
 */
package com.tm.someone.view.activity.home;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.tm.someone.bean.activity.Income_Detail_Bean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.StringUtils;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.adapter.activity.Income_De_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Income_Detail_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.search_edt)
    EditText searchEdt;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.start_time)
    TextView startTimes;
    @BindView(R.id.end_time)
    TextView endTimes;
    @BindView(R.id.income_d_rv)
    RecyclerView incomeDRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.all_price_tv)
    TextView all_price_tv;
    @BindView(R.id.income_layout)
    LinearLayout income_layout;
    
    /**
     * Read from the launching intent's "room_id" extra and sent unchanged with every request.
     */
    private String roomId;
    TimePickerView pickerView;
    private String selectedTime;
    /**
     * Chooses where a picked date goes: 1 means start time, 2 end time, -1 after reset;
     * onTimeSelect writes the end time for any value other than 1.
     */
    private int pickerTarget = -1;
    /**
     * Page sent to the server; a reply for page 1 replaces dataList and any higher page appends to
     * it.
     */
    private int page = 1;
    /**
     * Empty means no filter: loadData adds keyword, startTime and endTime only when they are not
     * blank.
     */
    private String keyword = "";
    private String startTime = "";
    private String endTime = "";
    /**
     * Copied from each successful reply; only the load-more listener reads it, to decide whether
     * to advance page.
     */
    private boolean hasNext = true;
    /**
     * On page 1 this field is replaced by the list object from the reply, so later pages are
     * appended into that object.
     */
    private List<Income_Detail_Bean.DataBean> dataList = new ArrayList<>();
    Income_De_Adapter adapter;

    @Override
    public int addContentView() {
        return R.layout.income_detail_activity;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        roomId = getIntent().getStringExtra("room_id");
        activityTitleIncludeCenterTv.setText("筛选");
        activityTitleIncludeRightTv.setText("重置");
        activityTitleIncludeRightTv.setTextColor(Color.parseColor("#FDC141"));
        // The adapter has to exist before loadData, whose success callback calls adapter.setItems.
        adapter = new Income_De_Adapter();
        incomeDRv.setLayoutManager(new LinearLayoutManager(this));
        incomeDRv.setAdapter(adapter);
        // The picker is built here so that a later click on a time label can call pickerView.show.
        initPicker();
        // First fetch, with empty filters and page 1; autoRefresh at the end of initData triggers
        // a second fetch through onRefresh.
        loadData();
        
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search runs only when the action arrives with a non-null key event; an IME
                // action that has no event is ignored.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null) {
                        keyword = searchEdt.getText().toString().trim();
                        loadData();
                        hideSoftInput();
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the reply replace the list rather than append to it.
                hasNext = true;
                page = 1;
                loadData();
                // The refresh header closes after a fixed 1000 ms delay, not when the request
                // finishes.
                refreshFind.finishRefresh(1000);
            }
        });
        // Load-more is switched off, so the listener below runs only if load-more is enabled again
        // elsewhere.
        refreshFind.setEnableLoadMore(false);
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // When the last reply reported no next page, the page is not advanced and nothing
                // is fetched, but the footer is still closed.
                if (hasNext) {
                    page++;
                    loadData();
                }
                refreshFind.finishLoadMore();
            }
        });
        // autoRefresh shows the header and fires onRefresh, which resets paging and calls
        // loadData.
        refreshFind.autoRefresh();
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.activity_title_include_right_tv, R.id.start_time, R.id.end_time, R.id.search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            // Reset restores both label texts, clears all three filters and the picker target,
            // then reloads; page and hasNext keep their current values.
            case R.id.activity_title_include_right_tv:
                startTimes.setText("开始时间");
                endTimes.setText("结束时间");
                keyword = "";
                startTime = "";
                endTime = "";
                pickerTarget = -1;
                loadData();
                break;
            // A time label click only records the target and resets paging; the fetch happens in
            // onTimeSelect once a date is confirmed, so closing the picker without choosing
            // fetches nothing.
            case R.id.start_time:
                pickerTarget = 1;
                hasNext = true;
                page = 1;
                pickerView.show(income_layout);
                break;
            case R.id.end_time:
                hasNext = true;
                page = 1;
                pickerTarget = 2;
                pickerView.show(income_layout);
                break;
            // The search icon takes the trimmed text as keyword and reloads with the current page.
            case R.id.search_iv:
                keyword = searchEdt.getText().toString().trim();
                loadData();
                break;
            default:
                break;
        }
    }
    
    /**
     * Posts room_id, page and the non-blank filters to GIFT_COUNT and handles the reply
     * asynchronously on the callback.
     */
    public void loadData() {
        HttpParams params = new HttpParams();
        params.put("room_id", roomId);
        if ((!CommonUtils.isBlankString(keyword.trim()))) {
            params.put("keyword", keyword);
        }
        if ((!CommonUtils.isBlankString(startTime))) {
            params.put("startTime", startTime);
        }
        
        if ((!CommonUtils.isBlankString(endTime))) {
            params.put("endTime", endTime);
        }
        params.put("page", page);
        OkGo.<String>post(URLs.GIFT_COUNT)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Income_Detail_Bean>>() {
                        }.getType();
                        BaseBean<Income_Detail_Bean> income_detail_bean = GsonHelper.gson.fromJson(response.body(), type);
                        // Code 1 marks success; any other code leaves the list and the total label
                        // as they were.
                        if (income_detail_bean.getCode() == 1) {
                            hasNext = income_detail_bean.getData().isHasNext();
                            if (page == 1) {
                                dataList = income_detail_bean.getData().getData();
                            } else {
                                dataList.addAll(income_detail_bean.getData().getData());
                            }
                            // The total from every successful reply replaces the label text,
                            // whichever page was requested.
                            all_price_tv.setText("流水统计:" + income_detail_bean.getData().getTotal() + "钻");
                            // The full list is handed to the adapter each time, for a replaced
                            // page 1 as well as an appended later page.
                            adapter.setItems(dataList);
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
    
    /**
     * Builds a time picker shown as a dialog, and restyles its container and window so that it
     * sits full-width at the bottom with a slide animation.
     */
    private void initPicker() {
        pickerView = new TimePickerBuilder(Income_Detail_Activity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Example: a picked date at 1,700,000,000,123 ms gives "1700000000"; the label
                // multiplies it back by 1000 for display, so the sub-second part is dropped.
                selectedTime = formatTimestamp(date);
                if (pickerTarget == 1) {
                    startTime = selectedTime;
                    startTimes.setText(StringUtils.date_fromat_change(Long.valueOf(startTime) * 1000));
                } else {
                    endTime = selectedTime;
                    endTimes.setText(StringUtils.date_fromat_change(Long.valueOf(endTime) * 1000));
                }
                // Every confirmed date triggers a reload, with page already set back to 1 by the
                // label click.
                loadData();
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .build();
        
        // getDialog can return null, so the layout and window changes apply only when a dialog
        // exists.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }
    
    /**
     * Integer division by 1000 truncates the date's milliseconds to whole seconds, and the seconds
     * are returned as a decimal string.
     */
    private String formatTimestamp(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        return String.valueOf(date.getTime() / 1000);
    }
}
