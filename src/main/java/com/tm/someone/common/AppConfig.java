/*
 * Holds app-wide constants: an emoji scale factor and a base network timeout of 15000 ms.
 */
package com.tm.someone.common;

public class AppConfig {

    /**
     * 表情缩放比例
     */
    public static final int TEXT_SCALE = 3;

    /**
     * 网络请求超时时间
     */
    public static final int NET_CONNECT_TIME_OUT = 15 * 1000;


}
