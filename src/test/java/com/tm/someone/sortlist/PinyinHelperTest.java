/*
 * Checks that PinyinHelper's shared instance spells Chinese characters as toneless lowercase
 * pinyin joined with no spaces, keeps Latin letters and digits unchanged, and writes ü as v.
 */
package com.tm.someone.sortlist;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Friends are grouped by the first letter of their name's pinyin. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinyinHelperTest {

    @Test
    public void spellsChineseAndKeepsOtherCharacters() {
        assertEquals("zhangsana1", PinyinHelper.getInstance().toPinyin("张三a1"));
        assertEquals("lv", PinyinHelper.getInstance().toPinyin("吕"));
    }
}
