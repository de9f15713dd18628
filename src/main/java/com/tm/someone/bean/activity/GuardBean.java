package com.tm.someone.bean.activity;

/**
 * Prices of the three guard tiers (in diamonds) and the period they are paid for.
 */
public class GuardBean {

    private String guard_1;
    private String guard_2;
    private String guard_3;
    private String unit;

    public String getGuard_1() {
        return guard_1;
    }

    public String getGuard_2() {
        return guard_2;
    }

    public String getGuard_3() {
        return guard_3;
    }

    public String getUnit() {
        return unit;
    }
}
