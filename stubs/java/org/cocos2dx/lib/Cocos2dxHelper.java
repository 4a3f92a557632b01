package org.cocos2dx.lib;

import android.content.Context;

import java.util.Locale;

/**
 * Stand-in for the cocos2d-x engine's Cocos2dxHelper: only the members this project calls.
 * Values go to the engine's preferences file, Cocos2dxPrefsFile.
 */
public class Cocos2dxHelper {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void setStringForKey(String key, String value) {
        context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit()
                .putString(key, value).apply();
    }

    public static String getCurrentLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
