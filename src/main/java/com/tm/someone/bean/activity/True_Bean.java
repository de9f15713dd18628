package com.tm.someone.bean.activity;

import java.util.List;

/**
 * Registration settings: gesture example images, tags offered per sex, and whether paying is
 * switched on.
 */
public class True_Bean {

    private String example_img_reg;
    private String example_img_reg_1;
    private List<String> boy_tags;
    private List<String> girl_tags;
    private boolean pay_switch;

    public String getExample_img_reg() {
        return example_img_reg;
    }

    public String getExample_img_reg_1() {
        return example_img_reg_1;
    }

    public List<String> getBoy_tags() {
        return boy_tags;
    }

    public List<String> getGirl_tags() {
        return girl_tags;
    }

    public boolean isPay_switch() {
        return pay_switch;
    }
}
