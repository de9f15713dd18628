package com.tm.someone.view.popwindows;

import android.content.Context;
import android.view.View;

/**
 * Weight picker of the profile step (CompleteActivity). The wheel itself is BirthdayPopWindow,
 * which despite its name already picks weight; this gives it the listener CompleteActivity uses.
 */
public class WeightPopWindow extends BirthdayPopWindow {

    public WeightPopWindow(Context context, View parent) {
        super(context, parent);
    }

    public void setWeightListener(final OnWeightSelectedListener weightListener) {
        setListener(new OnWeightListener() {
            @Override
            public void onWeight(String weight) {
                weightListener.onWeightSelected(weight);
            }
        });
    }

    public interface OnWeightSelectedListener {
        void onWeightSelected(String weight);
    }
}
