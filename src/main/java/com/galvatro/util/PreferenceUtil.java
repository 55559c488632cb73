/*
 * Lazily created singleton over one private SharedPreferences file named by
 * EdDomainConstant.preferencesName, offering typed get and put calls and boolean flags. It also
 * holds the keys under which PYPUtil caches the cloud access token, its expiry and the project id.
 */
package com.galvatro.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvatro.domain.constant.EdDomainConstant;

public class PreferenceUtil {
    private static PreferenceUtil instance;
    private SharedPreferences preferences;

    //Speech to text
    public static final String ACCESS_TOKEN_KEY = "access_token_value";
    public static final String ACCESS_TOKEN_EXPIRATION_KEY = "access_token_expiration_time";
    public static final String PROJECT_ID_KEY = "google_cloud_project_id";
    private PreferenceUtil(Context context) {
        preferences = context.getSharedPreferences(EdDomainConstant.preferencesName, Context.MODE_PRIVATE);
    }

    /**
     * Only the first context passed is used; later calls return the same instance whatever context
     * they pass.
     */
    public static PreferenceUtil getInstance(Context context){
        if(instance == null){
            instance = new PreferenceUtil(context);
        }
        return instance;
    }

    /**
     * Each put opens its own editor and commits with apply, which updates memory at once and
     * writes to disk in the background, so a get right after sees the new value.
     */
    public void putString(String key, String value){
        SharedPreferences.Editor  editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getString(String key, String defaultValue){
        return  preferences.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value){
        SharedPreferences.Editor  editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defaultValue){
        return  preferences.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value){
        SharedPreferences.Editor  editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getInt(String key, int defaultValue){
        return  preferences.getInt(key, defaultValue);
    }

    /**
     * A key stored under another type makes this throw ClassCastException, as SharedPreferences
     * does for each typed getter.
     */
    public long getLong(String key, long defaultValue){
        return  preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value){
        SharedPreferences.Editor  editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Is flag set.
     * @param key flag key
     * @return true if flag is set inside preference.
     */
    public boolean isFlagSet(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * Mark flag as set.
     * @param key flag key
     */
    public void markFlagSet(String key) {
        // Keys that PresentationUtility.hasText rejects are ignored, so no flag is written for
        // them.
        if (PresentationUtility.hasText(key)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, true);
            editor.apply();
        }
    }

}
