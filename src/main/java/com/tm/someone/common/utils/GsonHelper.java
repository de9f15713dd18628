package com.tm.someone.common.utils;

import com.google.gson.Gson;

/**
 * The one Gson instance every screen parses server replies with.
 */
public class GsonHelper {
    public static Gson gson = new Gson();
}
