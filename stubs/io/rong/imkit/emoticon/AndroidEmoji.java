// Stands in for RongCloud IMKit 2.x io.rong.imkit.emoticon.AndroidEmoji: the kit swaps emoji
// characters for its own emoji pictures; with no such pictures here the text stays as it is.
package io.rong.imkit.emoticon;

import android.text.Spannable;

public class AndroidEmoji {

    public static Spannable ensure(Spannable text) {
        return text;
    }
}
