/*
 * Stores device and app values under fixed short keys. The token goes directly into the private
 * SharedPreferences file "Cocos2dxPrefsFile". Every other value goes through
 * Cocos2dxHelper.setStringForKey. When saveToken receives a token different from the stored one,
 * it also writes false under tokenSentKey.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2dx.lib.Cocos2dxHelper;

public class PreferencesManager {

    public static void saveToken(Context context, String token) {
        final SharedPreferences settings = context.getSharedPreferences("Cocos2dxPrefsFile",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String currentToken;
        try {
            // getString throws if the stored value is not a String. The fallback then reads the
            // raw value through getAll and compares its text form instead.
            currentToken = settings.getString(tokenKey, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            currentToken = settings.getAll().get(tokenKey).toString();
        }
        // With no stored token the default "" is used, so any non-empty new token resets the flag.
        // An equal token leaves the flag as it is.
        if (!currentToken.equals(token)) {
            editor.putBoolean(tokenSentKey, false);
        }
        editor.putString(tokenKey, token);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    public static void saveGoogleAdId(String googleAd) {
        Cocos2dxHelper.setStringForKey(googleAdIdKey, googleAd);
    }


    public static void saveMacAddress(String macAddress) {
        Cocos2dxHelper.setStringForKey(macAddressKey, macAddress);
    }

    public static void saveAndroidId(String androidId) {
        Cocos2dxHelper.setStringForKey(androidIdKey, androidId);
    }


    public static void saveDeviceType(String deviceType) {
        Cocos2dxHelper.setStringForKey(deviceTypeKey, deviceType);
    }

    public static void saveOsVersion(String osVersion) {
        Cocos2dxHelper.setStringForKey(osVersionKey, osVersion);
    }

    public static void saveBuildVersion(String buildVersion) {
        Cocos2dxHelper.setStringForKey(buildVersionKey, buildVersion);
    }


    public static void saveAndroidLanguage(String lang) {
        Cocos2dxHelper.setStringForKey(androidLanguageKey, lang);
    }

    /**
     * Other code that reads these values uses the same key strings. Renaming a key leaves the
     * value stored under the old key unreachable.
     */
    private static final String tokenKey = "KEY11";
    private static final String tokenSentKey = "KEY12";
    private static final String buildVersionKey = "KEY33";
    private static final String androidIdKey = "KEY27";
    private static final String googleAdIdKey = "KEY26";
    private static final String macAddressKey = "KEY28";
    private static final String deviceTypeKey = "KEY29"; // MODEL (PRODUCT)
    private static final String osVersionKey = "KEY30"; // RELEASE
    private static final String androidLanguageKey = "KEY37";

}
