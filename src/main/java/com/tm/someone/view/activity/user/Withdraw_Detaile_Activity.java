/*
 * loadRecords is the single path for showing records, called by the first load in initData and by
 * every confirmed pick in the year-month picker opened from the month label. It writes the month
 * label, posts ROLL with that "yyyy-MM" month, and on success replaces the adapter's rows. Each
 * request shows a loading dialog, which both success and error dismiss.
 */
package com.tm.someone.view.activity.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.bean.usercenter.RollBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseActivity;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.adapter.activity.Withdraw_Detaile_Adapter;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 提现明细: the month's withdrawal records (ROLL type 2), month chosen as in Top_Up_Activity.
 */
public class Withdraw_Detaile_Activity extends BaseActivity {
    TextView monthTv;
    Withdraw_Detaile_Adapter adapter;
    TimePickerView monthPicker;

    @Override
    public int addContentView() {
        return R.layout.activity_withdraw_detaile;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        ((TextView) findViewById(R.id.activity_title_include_center_tv)).setText("提现明细");
        monthTv = findViewById(R.id.month_tv);
        RecyclerView withdrawRv = findViewById(R.id.withdraw_rv);
        withdrawRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Withdraw_Detaile_Adapter();
        withdrawRv.setAdapter(adapter);
        findViewById(R.id.activity_title_include_left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The picker is built once and reused. Its type flags turn on only the year and month
        // wheels, so only the year and month of the picked Date are used.
        monthPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                loadRecords(formatMonth(date));
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).isDialog(true).build();
        monthTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view is passed so the picker can hand it back in onTimeSelect.
                monthPicker.show(v);
            }
        });
        // The current month loads when the screen opens, so the label is filled from the start.
        loadRecords(formatMonth(new Date()));
    }

    private String formatMonth(Date date) {
        // Gives the year and a zero-padded month, such as 03 for the third month; the same string
        // goes to the label and to the month parameter.
        return new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date);
    }

    private void loadRecords(String month) {
        // The label changes before the request, so after a failed load it names the new month
        // while the previous month's rows stay on screen.
        monthTv.setText(month);
        HttpParams params = new HttpParams();
        params.put("type", "2");
        params.put("month", month);
        OkGo.<String>post(URLs.ROLL)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<RollBean>>() {
                        }.getType();
                        BaseBean<RollBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            // The inner data list replaces all rows from the earlier load.
                            adapter.setItems(bean.getData().getData());
                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Withdraw_Detaile_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On error only the dialog closes; the rows from the last successful load
                        // remain.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
