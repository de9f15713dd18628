package com.tm.someone.bean.activity;

import java.io.Serializable;

/**
 * A quick order handed to Call_okami_Activity as the "fastBean" extra.
 */
public class FastBean implements Serializable {

    /** Seconds since the epoch. */
    private long create_time;

    public long getCreate_time() {
        return create_time;
    }
}
