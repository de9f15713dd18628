package com.tm.someone.bean.usercenter;

import java.io.Serializable;

/**
 * Answer to saving the extra settings; nothing in it is read.
 */
public class QuaSeting_Bean implements Serializable {
}
