/*
 * Lets the user pick a time from three linked wheels (day, hour and minute) plus a single-choice
 * count list, then reports the formatted time and the count. Every choice is measured from a start
 * moment 30 minutes after construction. On the first day the hour and minute wheels begin at that
 * moment, while on later days they offer the full 00 to 23 and 00 to 59 ranges. The wheel
 * listeners keep the shared date, hour and minute fields in step with the wheels, and confirm
 * reads them. setTitle must be called after construction because it fills and attaches the count
 * list built in initView.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tm.someone.R;
import com.tm.someone.common.utils.DateUtil;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.adapter.popwindows.Change_List_PopwindowsAdapter;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeChangePopup extends PopupWindow {

    RecyclerView changeRv;
    WheelView minuteView;
    WheelView timeView;
    WheelView dayView;
    TextView confirmTv;
    TextView cancelTv;
    Change_List_PopwindowsAdapter changeAdapter;

    public interface OnTimeSelectedListener {
        void onTimeSelected(String time, String timeText, String timeValue);
    }

    OnTimeSelectedListener listener;

    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    Calendar calendar;
    /**
     * Confirm fills countText and countValue from the checked entry; a blank countText makes
     * confirm stop with a toast.
     */
    String countText = "";
    String countValue = "1";
    /**
     * These hold the values the hour and minute wheels currently show; the listeners read them by
     * wheel position, so each must match the data last set on its wheel.
     */
    List<String> hourList, minuteList;
    private String title = "";
    /**
     * Holds one flag per entry of the count list; after any item tap, at most one flag is true.
     */
    private List<Boolean> checkedList = new ArrayList<>();

    /**
     * Must run after the constructor, because changeAdapter is created in initView. Each call
     * appends five flags with the first one checked, so a second call leaves ten entries. str also
     * becomes the end of the reported count text. The count list gets its adapter only here, so
     * without this call the list stays empty and confirm shows the toast.
     */
    public void setTitle(String str) {
        title = str;
        checkedList.add(true);
        checkedList.add(false);
        checkedList.add(false);
        checkedList.add(false);
        checkedList.add(false);
        changeAdapter.setSuffix(str);
        changeAdapter.setCheckedStates(checkedList);
        changeRv.setAdapter(changeAdapter);
    }

    /**
     * Builds the popup and, when parent is not null, shows it in one step. date, hour and minute
     * keep the values initView assigns, because their field initializers run before the
     * constructor body.
     */
    public TimeChangePopup(Context context, View parent) {
        super(context);
        initView(context, parent);
    }


    void initView(final Context context, View parent) {
        View view = View.inflate(context, R.layout.popwindows_change_list, null);
        ButterKnife.bind(this, view);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // A null parent builds the popup without showing it, and the caller shows it later.
        if (parent != null) {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        changeRv = (RecyclerView) view.findViewById(R.id.change_rv);
        minuteView = (WheelView) view.findViewById(R.id.minit_view);
        timeView = (WheelView) view.findViewById(R.id.time_view);
        dayView = (WheelView) view.findViewById(R.id.daty_view);
        confirmTv = (TextView) view.findViewById(R.id.confirm_TV);
        cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank minute falls back to "00", so the time string always has a minutes part.
                if (CommonUtils.isBlankString(minute)) {
                    minute = "00";
                }
                // Scans every flag and keeps the last checked one; for example, flags [false,
                // false, true, false, false] with title "X" give countValue "3" and countText "3",
                // the fixed character, then "X".
                for (int i = 0; i < checkedList.size(); i++) {
                    if (checkedList.get(i)) {
                        countText = (i + 1) + "次" + title;
                        countValue = (i + 1) + "";
                    }
                }
                if (CommonUtils.isBlankString(countText)) {
                    Toast.makeText(context, "请选择单数", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The time is built as date, a space, hour, a colon and minute; for example, hour
                // "09" and minute "30" end the string with "09:30". This requires setListener to
                // have been called first.
                listener.onTimeSelected(date + " " + hour + ":" + minute, countText, countValue);
                dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //分針
        minuteView.setWheelAdapter(new ArrayWheelAdapter(context));
        minuteView.setSkin(WheelView.Skin.None);

        dayView.setWheelAdapter(new ArrayWheelAdapter(context));
        dayView.setSkin(WheelView.Skin.None);

        timeView.setWheelAdapter(new ArrayWheelAdapter(context));
        timeView.setSkin(WheelView.Skin.None);

        // The start moment is now plus 60 * 1000 * 30 = 1,800,000 ms, which is 30 minutes; the
        // first-day hour and minute limits come from it.
        calendar = Calendar.getInstance();
        final Long timeStamp = calendar.getTime().getTime() + 60 * 1000 * 30;
        date = DateUtil.stampToDate3(timeStamp);
        minuteList = new ArrayList<>();
        String startMinute = DateUtil.stampToDatem(timeStamp);
        // Lists the minutes from the start minute to 59 as unpadded integers; a start minute of 45
        // gives 15 entries, "45" to "59". minute keeps DateUtil's own string for position 0.
        for (int i = 0; i < 60 - Integer.valueOf(startMinute); i++) {
            minuteList.add((Integer.valueOf(startMinute) + i) + "");
        }
        minute = startMinute;
        minuteView.setWheelData(minuteList);
        minuteView.setWheelSize(3);
        minuteView.setSelection(0);
        minuteView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                minute = minuteList.get(position);
            }
        });

        // 3个item为一组
        List<String> types = new ArrayList<>();
        types.add("今天");
        types.add("明天");
        types.add("后天");
        dayView.setWheelData(types);
        dayView.setWheelSize(3);
        dayView.setSelection(0);
        calendar.setTime(new Date(calendar.getTime().getTime()));
        // hourList is filled below, after the day listener is registered; the listener replaces it
        // whenever the day changes.
        hourList = new ArrayList<>();
        dayView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Position 0 rebuilds the first-day ranges from the start moment; for example, a
                // start hour of 22 gives the hours "22" and "23". These hour and minute items are
                // unpadded, unlike the later-day lists.
                if (position == 0) {
                    hourList = new ArrayList<>();
                    minuteList = new ArrayList<>();
                    String startHour = DateUtil.stampToDateh(timeStamp);
                    for (int i = 0; i < 24 - Integer.valueOf(startHour); i++) {
                        hourList.add((Integer.valueOf(startHour) + i) + "");
                    }
                    timeView.setWheelData(hourList);
                    hour = startHour;//默认第一个为点击中的小时
                    minuteList = new ArrayList<>();
                    String startMinute = DateUtil.stampToDatem(timeStamp);
                    for (int i = 0; i < 60 - Integer.valueOf(startMinute); i++) {
                        minuteList.add((Integer.valueOf(startMinute) + i) + "");
                    }
                    minuteView.setWheelData(minuteList);
                    minuteView.setSelection(0);
                    minute = startMinute;
                } else {
                    hourList = new ArrayList<>();
                    minuteList = new ArrayList<>();
                    // Hours for later days run "00" to "23" (padded below 10), and hour itself
                    // starts as "00".
                    for (int i = 0; i < 24; i++) {
                        if (i < 10) {
                            hourList.add("0" + i);
                        } else {
                            hourList.add(i + "");
                        }
                    }
                    timeView.setWheelData(hourList);
                    minuteView.setSelection(0);
                    hour = "00";
                    for (int i = 0; i < 60; i++) {
                        if (i < 10) {
                            minuteList.add("0" + i);
                        } else {
                            minuteList.add(i + "");
                        }
                    }
                    minuteView.setWheelData(minuteList);
                    minuteView.setSelection(0);
                    minute = "00";
                }
                // The date follows the day wheel at 60*60*24*1000 = 86,400,000 ms per day, so
                // position 2 adds 172,800,000 ms, still within int range. Every day counts from
                // timeStamp, the same moment the hour limits use.
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeStamp);
                if (position == 0) {
                    calendar.setTime(new Date(calendar.getTime().getTime()));
                } else if (position == 1) {
                    long time2 = calendar.getTime().getTime() + 60 * 60 * 24 * 1000;
                    calendar.setTime(new Date(time2));
                } else if (position == 2) {
                    long time2 = calendar.getTime().getTime() + 60 * 60 * 24 * 1000 * 2;
                    calendar.setTime(new Date(time2));
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                date = sdf.format(calendar.getTime());
            }
        });

        //第一次的时候
        final String startHour = DateUtil.stampToDateh(timeStamp);
        for (int i = 0; i < 24 - Integer.valueOf(startHour); i++) {
            hourList.add((Integer.valueOf(startHour) + i) + "");
        }
        hour = startHour;//默认第一个为点击中的小时
        timeView.setWheelData(hourList);
        timeView.setWheelSize(3);
        timeView.setSelection(0);
        // Any hour past the first item starts the full minute range at "00". At position 0 the
        // result depends on the day wheel: on the first day the minutes go back to the start
        // minute's range, and on later days hourList.get(0) is "00" and the full minute range
        // applies.
        timeView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                if (position == 0) {
                    hour = startHour;//默认第一个为点击中的小时
                    if (dayView.getCurrentPosition() == 0) {
                        minuteList = new ArrayList<>();
                        String startMinute = DateUtil.stampToDatem(timeStamp);
                        for (int i = 0; i < 60 - Integer.valueOf(startMinute); i++) {
                            minuteList.add((Integer.valueOf(startMinute) + i) + "");
                        }
                        minuteView.setWheelData(minuteList);
                        minuteView.setSelection(0);
                        minute = startMinute;
                    } else {
                        // minuteList is cleared in place and refilled, so the same list object is
                        // handed back to the minute wheel.
                        minuteList.clear();
                        hour = hourList.get(position);
                        for (int i = 0; i < 60; i++) {
                            if (i < 10) {
                                minuteList.add("0" + i);
                            } else {
                                minuteList.add(i + "");
                            }
                        }
                        minuteView.setWheelData(minuteList);
                        minuteView.setSelection(0);
                        minute = "00";
                    }
                } else {
                    minuteList.clear();
                    hour = hourList.get(position);
                    for (int i = 0; i < 60; i++) {
                        if (i < 10) {
                            minuteList.add("0" + i);
                        } else {
                            minuteList.add(i + "");
                        }
                    }
                    minuteView.setWheelData(minuteList);
                    minuteView.setSelection(0);
                    minute = "00";
                }
            }
        });

        // The three styles are identical: white background, light border, black text, and the
        // selected item drawn 1.3 times larger.
        WheelView.WheelViewStyle minuteStyle = new WheelView.WheelViewStyle();
        minuteStyle.backgroundColor = Color.WHITE;
        minuteStyle.holoBorderColor = Color.parseColor("#e5e5e5");
        minuteStyle.textColor = Color.BLACK;
        minuteStyle.selectedTextZoom = 1.3f;
        minuteStyle.selectedTextSize = -1;
        minuteView.setClickable(true);
        minuteView.setStyle(minuteStyle);


        WheelView.WheelViewStyle timeStyle = new WheelView.WheelViewStyle();
        timeStyle.backgroundColor = Color.WHITE;
        timeStyle.holoBorderColor = Color.parseColor("#e5e5e5");
        timeStyle.textColor = Color.BLACK;
        timeStyle.selectedTextZoom = 1.3f;
        timeStyle.selectedTextSize = -1;
        minuteView.setClickable(true);
        timeView.setStyle(timeStyle);


        WheelView.WheelViewStyle dayStyle = new WheelView.WheelViewStyle();
        dayStyle.backgroundColor = Color.WHITE;
        dayStyle.holoBorderColor = Color.parseColor("#e5e5e5");
        dayStyle.textColor = Color.BLACK;
        dayStyle.selectedTextZoom = 1.3f;
        dayStyle.selectedTextSize = -1;
        dayView.setClickable(true);
        dayView.setStyle(dayStyle);


        changeAdapter = new Change_List_PopwindowsAdapter();
        changeRv.setLayoutManager(new LinearLayoutManager(context));
        // Tapping an item toggles its flag and clears all the others; tapping the checked item
        // again leaves none checked.
        changeAdapter.setListener(new Change_List_PopwindowsAdapter.ChangeItemListener() {
            @Override
            public void onItemChanged(int position) {
                for (int i = 0; i < checkedList.size(); i++) {
                    if (position == i) {
                        checkedList.set(i, !checkedList.get(i));
                    } else {
                        checkedList.set(i, false);
                    }
                }
                changeAdapter.setCheckedStates(checkedList);
            }
        });

    }

    /**
     * These are shared by the wheel listeners and the confirm handler: date is the chosen day as
     * text, and hour and minute are the current wheel values as strings.
     */
    private String date = "";
    private String hour = "";
    private String minute = "";

}
