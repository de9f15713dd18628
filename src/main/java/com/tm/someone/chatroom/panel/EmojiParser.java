package com.tm.someone.chatroom.panel;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.tm.someone.common.AppContext;
import com.tm.someone.utils.EmojiResources;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat room's text emoji: EmojiResources' category 1 set (the plain faces, without the 猜拳 /
 * 抽签 / 硬币 / 亮灯 / 龙珠 games). In text an emoji is written as its name in brackets, e.g.
 * "[伴心开心]".
 */
public class EmojiParser {

    static final List<String> NAMES = EmojiResources.addExpressionTexts(new ArrayList<String>(), 1);
    static final List<Integer> IMAGES = EmojiResources.addExpressionImages(new ArrayList<Integer>(), 1);

    private static final Pattern CODE = Pattern.compile("\\[([^\\[\\]]+)\\]");

    /**
     * The text written for emoji i.
     */
    static String code(int i) {
        return "[" + NAMES.get(i) + "]";
    }

    /**
     * Returns text with each known emoji code drawn as its image, textSize pixels square. Unknown
     * bracketed words stay as they are.
     */
    public static CharSequence parse(String text, float textSize) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = CODE.matcher(text);
        int size = (int) textSize;
        while (matcher.find()) {
            int index = NAMES.indexOf(matcher.group(1));
            if (index < 0) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(AppContext.applicationContext, IMAGES.get(index));
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
