/*
 * Holds one public static int constant, set to 4, for shared use.
 */
package com.tm.someone.common;

public class ComNum {

    /**
     * TabHost的宽度
     */
    public static final int TABHOST_WIDTH = 4;


}
