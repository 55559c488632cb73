/*
 * Keeps browser cookie strings in two private SharedPreferences files per organization, one for
 * auth and one for content, named from formats filled with the organization id. create builds a
 * fresh object on each call and also keeps it in a static field. storeValue and getValue choose
 * the file from a cookie-type string, and clearBrowserData empties both files for a numeric
 * organization id without needing an instance.
 */
package com.galvatro.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Per-organization SharedPreferences, with one file for auth cookies and one for content cookies.
 */
public class BrowserPreferenceUtility {

    /**
     * Replaced by every create call, so it holds the object for the organization last passed in.
     */
    private static BrowserPreferenceUtility instance;

    private SharedPreferences authPreferences;

    private SharedPreferences contentPreferences;

    /**
     * A null context leaves both preference fields null, after which storeValue writes nothing and
     * getValue returns null.
     */
    private BrowserPreferenceUtility(Context context, String organizationId) {
        if (context != null) {
            authPreferences = context.getSharedPreferences(buildPreferenceName(EdDomainConstant.browserAuthPreferencesFormat, organizationId), Context.MODE_PRIVATE);
            contentPreferences = context.getSharedPreferences(buildPreferenceName(EdDomainConstant.browserContentPreferencesFormat, organizationId), Context.MODE_PRIVATE);
        }
    }

    public static BrowserPreferenceUtility create(Context context, String organizationId) {
        BrowserPreferenceUtility.instance = new BrowserPreferenceUtility(context, organizationId);
        return instance;
    }

    /**
     * The format takes the organization id in one %s slot. For example, "browser_%s" with "42" gives
     * "browser_42".
     */
    public static String buildPreferenceName(String prefKeyFormat, String organizationId) {
        return String.format(prefKeyFormat, organizationId);
    }

    public void storeValue(String key, String value, String cookiesType) {
        SharedPreferences.Editor editor = null;
        // The type string matches an enum name ignoring case, e.g. "auth" picks the auth file. A
        // type matching neither name stores nothing, and a null type throws from equalsIgnoreCase.
        if (cookiesType.equalsIgnoreCase(CookiesType.AUTH.toString()) && authPreferences != null)
            editor = authPreferences.edit();
        else if (cookiesType.equalsIgnoreCase(CookiesType.CONTENT.toString()) && contentPreferences != null)
            editor = contentPreferences.edit();
        if (editor != null) {
            editor.putString(key, value);
            // apply writes to disk in the background, and the new value is visible in memory at
            // once.
            editor.apply();
        }
    }

    public String getValue(String key, String valueDefault, String cookiesType) {
        String value = null;
        if (cookiesType.equalsIgnoreCase(CookiesType.AUTH.toString()) && authPreferences != null) {
            value = authPreferences.getString(key, valueDefault);
        }
        if (cookiesType.equalsIgnoreCase(CookiesType.CONTENT.toString()) && contentPreferences != null) {
            value = contentPreferences.getString(key, valueDefault);
        }
        // A type matching neither name returns null rather than valueDefault.
        return value;
    }

    public static void clearBrowserData(Context context, int organizationId) {
        if (context != null) {
            try {

                ArrayList<String> preferenceNames = new ArrayList<>();
                // String.valueOf gives the same decimal digits a caller would pass as the string
                // id to create, e.g. 42 gives "42", so the same two files are cleared.
                preferenceNames.add(BrowserPreferenceUtility.buildPreferenceName(EdDomainConstant.browserAuthPreferencesFormat, String.valueOf(organizationId)));
                preferenceNames.add(BrowserPreferenceUtility.buildPreferenceName(EdDomainConstant.browserContentPreferencesFormat, String.valueOf(organizationId)));

                for (String preferenceName : preferenceNames) {
                    // clear removes every key, that is every stored origin, in each file.
                    context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit().clear().apply();
                }
            } catch (Exception ex) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception caught in clearBrowserData ==>> %s ", ex.getMessage());
            }
        }
    }

    public enum CookiesType {
        AUTH,
        CONTENT
    }
}
