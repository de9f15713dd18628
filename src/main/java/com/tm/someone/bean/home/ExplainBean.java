package com.tm.someone.bean.home;

import java.io.Serializable;

/**
 * Search conditions given by the server.
 */
public class ExplainBean implements Serializable {
    /**
     * Age bounds as "min,max".
     */
    private String age;

    public String getAge() {
        return age;
    }
}
