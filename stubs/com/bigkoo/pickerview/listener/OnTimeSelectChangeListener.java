// Stands in for Android-PickerView's com.bigkoo.pickerview.listener.OnTimeSelectChangeListener (not served by any registry).
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
