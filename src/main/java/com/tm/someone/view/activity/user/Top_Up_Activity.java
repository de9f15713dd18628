/*
 * Shows a month's list of records under the title 充值明细. It starts with the current month and lets
 * the user pick another month from a bottom dialog picker. initData wires the RecyclerView and
 * adapter, builds the picker, and then loads the current month; each confirmed pick updates the
 * month label and loads again. loadRollData posts type "1" and the yyyy-MM month to URLs.ROLL and
 * shows a loading dialog while the request runs. On success it replaces the adapter's rows, and
 * otherwise it toasts the server message.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tm.someone.R;
import com.tm.someone.bean.usercenter.RollBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.activity.Top_Up_Adapter;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 月度明细
 */

public class Top_Up_Activity extends BaseActivity {


    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.month_tv)
    TextView monthTv;
    @BindView(R.id.income_D_layout)
    RelativeLayout incomeDLayout;
    @BindView(R.id.income_D_rv)
    RecyclerView incomeDRv;
    @BindView(R.id.income_detail_layout)
    LinearLayout incomeDetailLayout;
    Top_Up_Adapter topUpAdapter;
    /**
     * Last month confirmed in the picker, in yyyy-MM form.
     */
    private String selectedMonth;
    /**
     * Built once in setupMonthPicker during initData, so it exists before income_D_layout can be
     * clicked.
     */
    TimePickerView monthPicker;

    @Override
    public int addContentView() {
        return R.layout.activity_income_detail;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("充值明细");
        incomeDRv.setLayoutManager(new LinearLayoutManager(this));
        topUpAdapter = new Top_Up_Adapter();
        incomeDRv.setAdapter(topUpAdapter);
        // The picker must be built here because the month-row click shows it without a null check.
        setupMonthPicker();
        String currentMonth = getCurrentMonth();
        monthTv.setText(currentMonth);
        loadRollData(currentMonth);
    }

    private String getCurrentMonth() {
        // Uses the same yyyy-MM pattern as formatMonth, so the request's month parameter has one
        // form whichever path supplies it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        return sdf.format(new Date());
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.income_D_layout})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.activity_title_include_left_iv) {
            finish();
        } else if (id == R.id.income_D_layout) {
            // Opens the picker over the current screen; the view passed here comes back as v in
            // onTimeSelect, which ignores it.
            monthPicker.show(incomeDetailLayout);
        }
    }

    private void setupMonthPicker() {
        monthPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Runs only on confirm. Each confirmation starts a new request, even when the same
                // month is picked again.
                selectedMonth = formatMonth(date);
                monthTv.setText(selectedMonth+"");
                loadRollData(selectedMonth);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Only logs while the wheels move; the label and data change only on
                        // confirm.
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        // The null check covers the picker having no dialog, in which case the layout and window
        // tweaks are skipped.
        Dialog mDialog = monthPicker.getDialog();
        if (mDialog != null) {
            // Full width, content height and bottom gravity with zero side margins make the picker
            // a sheet along the screen bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            monthPicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // The slide animation and bottom gravity together make the dialog rise from the
                // bottom edge.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim); // Add animation
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }

    private String formatMonth(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // A four-digit year and two-digit month, so the ninth month becomes "09" after the year,
        // and the day is lost.
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
        return monthFormat.format(date);
    }

    private void loadRollData(String month) {
        HttpParams params = new HttpParams();
        // The empty boolean array fills the trailing isReplace varargs of HttpParams.put with
        // nothing.
        params.put("type", "1", new boolean[0]);
        params.put("month", month, new boolean[0]);
        com.lzy.okgo.request.PostRequest post = (com.lzy.okgo.request.PostRequest) OkGo.post(URLs.ROLL).params(params);
        post.execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The loading dialog is closed before parsing, so a parse failure does not leave
                // it showing.
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean<RollBean>>() {
                }.getType();
                BaseBean<RollBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                // On failure the current rows stay as they are, and only the server message is
                // shown.
                if (bean.isSuccess()) {
                    topUpAdapter.setData(bean.getData().getData());
                }else {
                    UIhelper.ToastMessage(bean.getMsg());
                }
            }

            @Override
            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                super.onStart(request);
                // Shown when the request starts; onSuccess and onError each close it.
                UIhelper.showLoadingDialog(Top_Up_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
}
