/*
 * Shows a month's list of money records, starting with the current month and reloading whenever
 * the user picks a date in a picker dialog that slides up from the bottom. initData attaches the
 * RecyclerView adapter, builds the picker and requests the current month. Each later pick goes
 * through the same loadIncomeDetail path. That path posts the type and month to URLs.MONEY, shows
 * a loading dialog until a response arrives, and passes the parsed list to the adapter. The month
 * label is set once at start, then rewritten only after a successful response. The picker is built
 * in initData, before any click reaches onViewClicked, which calls show on it.
 */
package com.tm.someone.view.activity.user;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.lzy.okgo.model.HttpParams;
import com.tm.someone.R;
import com.tm.someone.bean.usercenter.Money_Bean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.activity.Income_Detail_Adapter;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Income_Detail_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.month_tv)
    TextView monthTv;
    @BindView(R.id.income_D_rv)
    RecyclerView incomeDRv;
    @BindView(R.id.income_detail_layout)
    LinearLayout income_detail_layout;

    Income_Detail_Adapter adapter;
    /**
     * Last month chosen in the picker, in the same yyyy-MM form that is sent to the server.
     */
    private String selectedMonth;

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("流水明细");

        incomeDRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Income_Detail_Adapter();
        incomeDRv.setAdapter(adapter);

        // Built here, before the month row can be tapped, because onViewClicked calls show on
        // timePicker with no null check.
        initTimePicker();
        String currentMonth = getCurrentMonth();
        monthTv.setText(currentMonth);
        loadIncomeDetail(currentMonth);
    }

    /**
     * Formats the device's current time as a four-digit year, a dash and a two-digit month, which
     * is the same shape formatDate produces for a picked date.
     */
    private String getCurrentMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        Date currentDate = new Date();
        return sdf.format(currentDate);
    }

    @Override
    public int addContentView() {
        return R.layout.activity_income_detail;
    }

    TimePickerView timePicker;

    /**
     * The generated binding routes clicks on both ids here. The back icon closes the screen, and
     * the month row opens the picker inside income_detail_layout.
     */
    @OnClick({R.id.activity_title_include_left_iv, R.id.income_D_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.income_D_layout:
                timePicker.show(income_detail_layout);
                break;
        }
    }

    private void initTimePicker() {
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker also shows a day, but formatDate keeps only year and month, so any
                // day in a month requests the same data.
                selectedMonth = formatDate(date);  //到月
                loadIncomeDetail(selectedMonth);//加载流水明细
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {
            // Stretches the picker container across the full width and anchors it to the bottom,
            // with no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Converts the picked Date to yyyy-MM and logs its millisecond value. The day and time are
     * dropped.
     */
    private String formatDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(date);
    }

    /**
     * month is final so the callback can write it into the label once the response succeeds.
     */
    private void loadIncomeDetail(final String month) {
        HttpParams params = new HttpParams();
        // The type is always sent as "1", alongside the requested month.
        params.put("type", "1", new boolean[0]);
        params.put("month", month, new boolean[0]);
        com.lzy.okgo.OkGo.<String>post(URLs.MONEY)
                .params(params)
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        // Shows the loading dialog when the request starts. It is closed in both
                        // onSuccess and onError, so it never stays open after a response.
                        UIhelper.showLoadingDialog(Income_Detail_Activity.this);
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        // The TypeToken keeps the generic type, so Gson can build a BaseBean
                        // holding a Money_Bean rather than raw maps.
                        Type type = new TypeToken<BaseBean<Money_Bean>>() {
                        }.getType();
                        BaseBean<Money_Bean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            // Hands the list nested inside Money_Bean to the adapter. The label is
                            // changed only here, so after a failure it still shows the previous
                            // month.
                            adapter.setData(bean.getData().getData());
                            monthTv.setText("" + month);
                        } else {
                            // When the server reports failure, the list and label stay unchanged
                            // and the server's message is shown as a toast.
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        // On a network or parse error, only the loading dialog is closed, with no
                        // message and no change to the list.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
