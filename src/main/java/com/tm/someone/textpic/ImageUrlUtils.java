package com.tm.someone.textpic;

import com.tm.someone.utils.CommonUtils;

/**
 * Checks on image addresses and paths before they are loaded, previewed or compressed.
 */
public class ImageUrlUtils {

    /** Null, "", only white space, or the text "null". */
    public static boolean isBlank(String s) {
        return CommonUtils.isBlankString(s);
    }

    public static boolean isEmpty(String s) {
        return isBlank(s);
    }

    public static boolean isEmptyUrl(String url) {
        return isBlank(url);
    }

    /** An http or https address. */
    public static boolean isValidUrl(String url) {
        return !isBlank(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** A path with no file to compress: blank, or a name without an extension. */
    public static boolean shouldSkipCompression(String path) {
        return isBlank(path) || path.lastIndexOf('.') <= path.lastIndexOf('/');
    }

    public static boolean shouldSkipPreview(String path) {
        return isBlank(path);
    }
}
