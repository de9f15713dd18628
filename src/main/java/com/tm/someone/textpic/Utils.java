/*
 * Small helpers: a bounded random int, the screen width read from the window's display metrics, a
 * width and height pair, and a split of a count of seconds into days, hours, minutes and seconds.
 */
package com.tm.someone.textpic;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Utils {
    public static int randomInt(int len) {
        // A zero or negative bound returns 0 instead of reaching Random.nextInt, which would
        // throw. Otherwise the result lies in 0 to len - 1.
        if (len<=0)return 0;
        return new Random().nextInt(len);
    }
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm= new DisplayMetrics();
        WindowManager windowManager= (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Only the width of the pair is returned.
        Size size= new Size(dm.widthPixels, dm.heightPixels);
        return size.width;
    }


    public static class Size {
        public int width;
        public int height;

        public Size() {
        }

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return "("+width+","+height+")";
        }
    }

    // 返回 [天, 小时, 分, 秒]
    public static List<Long> splitDuration(long seconds) {
        List<Long> timeList = new ArrayList<Long>();
        long day = 0;
        long hour = 0;
        long minute = 0;
        long second = 0;

        String text = seconds + "秒";

        // A unit carries once it reaches 60 (or 24 for hours). e.g. 90061 gives 1501 min 1 s,
        // then 25 h 1 min, then [1, 1, 1, 1].
        if (seconds >= 60){
            second = seconds % 60;
            minute = seconds/60;
            text = minute+"分"+second+"秒";

            if (minute >= 60){
                hour = minute/60;
                minute = minute % 60;
                text = hour+"小时"+minute+"分"+second+"秒";

                if (hour >= 24){
                    day = hour/24;
                    hour = hour % 24;
                    text = day+"天"+hour+"小时"+minute+"分"+second+"秒";
                }
            }
        } else {
            second = seconds;
        }

        // The order is always day, hour, minute, second, with zero for any unit that is not
        // reached.
        timeList.add(day);
        timeList.add(hour);
        timeList.add(minute);
        timeList.add(second);
        return timeList;
    }
}
