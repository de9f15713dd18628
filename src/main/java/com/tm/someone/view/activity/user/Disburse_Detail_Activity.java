/*
 * Shows one month of expense records in a list and lets the user pick another month from a date
 * picker that opens as a bottom dialog. initData sets up the list and the picker, then requests
 * the current month; each picker confirmation requests the chosen month. loadMonthData posts the
 * month as yyyy-MM to URLs.MONEY and shows a loading dialog while the request runs. On a
 * successful response it replaces the adapter's data and only then updates the month label.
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

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tm.someone.R;
import com.tm.someone.bean.usercenter.Money_Bean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.activity.Disburse_Detail_Adapter;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Disburse_Detail_Activity extends BaseActivity {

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
    /**
     * The last month confirmed in the picker, in yyyy-MM form.
     */
    private String selectedMonth;
    com.bigkoo.pickerview.view.TimePickerView timePicker;
    Disburse_Detail_Adapter adapter;

    @Override
    public int addContentView() {
        return R.layout.activity_income_detail;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("支出明细");
        incomeDRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Disburse_Detail_Adapter();
        incomeDRv.setAdapter(adapter);
        // The picker must exist before any click on the month row, because that click calls
        // timePicker.show.
        initTimePicker();
        String currMonth = currentMonth();
        monthTv.setText(currMonth);
        // The label is filled in at once so a month shows before the first response arrives;
        // loadMonthData sets it again on success.
        loadMonthData(currMonth);
    }

    /**
     * Formats the current time as the year and a two-digit month, so the third month ends in
     * "-03". This is the same form formatDate gives for picker choices, so both reach the server
     * alike.
     */
    private String currentMonth() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        return sdf.format(new Date());
    }


    @OnClick({R.id.activity_title_include_left_iv, R.id.income_D_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.income_D_layout:
                // Opens the month picker as a dialog.
                timePicker.show(incomeDetailLayout);
                break;
        }
    }


    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // The picker has its year, month and day wheels on and its hour, minute and second wheels
        // off; formatDate keeps only the year and month.
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Each confirmed choice reloads the list for that month, in the same yyyy-MM form
                // the first load used; the label follows once the list has loaded.
                selectedMonth = formatDate(date);
                loadMonthData(selectedMonth);
            }
        })
                .setTimeSelectChangeListener(new com.bigkoo.pickerview.listener.OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        // The null checks skip this step when there is no dialog or window. The container is
        // stretched to full width with zero side margins and pinned to the bottom.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {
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
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }

    /**
     * Logs the chosen time in milliseconds and formats it as yyyy-MM, so every day of a month
     * gives the same request value.
     */
    private String formatDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String mSelectDate = sdf.format(date);
        return mSelectDate + "";
    }

    private void loadMonthData(final String data) {
        HttpParams params = new HttpParams();
        // An empty flag array keeps OkGo's default of replacing any earlier value for the key. The
        // type value is fixed and the month comes from the caller.
        params.put("type", "2", new boolean[0]);
        params.put("month", data, new boolean[0]);
        PostRequest request = (PostRequest) OkGo.post(URLs.MONEY).params(params);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // The loading dialog closes before parsing, so it closes whether or not the body
                // reports success.
                UIhelper.stopLoadingDialog();
                Type moneyBlock = new TypeToken<BaseBean<Money_Bean>>() {
                }.getType();
                BaseBean<Money_Bean> bean = GsonHelper.gson.fromJson(response.body(), moneyBlock);
                if (bean.isSuccess()) {
                    // The adapter gets the list nested inside the data object. The label changes
                    // to the requested month only here, so a failed request leaves the old list
                    // and the old label in place.
                    adapter.setData(bean.getData().getData());
                    monthTv.setText("" + data);
                } else {
                    // The server's message is shown as a toast and the list stays unchanged.
                    UIhelper.ToastMessage(bean.getMsg());
                }
            }

            @Override
            public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Disburse_Detail_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport errors only close the loading dialog; no message is shown.
                UIhelper.stopLoadingDialog();
            }

        });
    }
}
