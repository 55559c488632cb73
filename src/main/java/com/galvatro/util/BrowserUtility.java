/*
 * Helpers for in-app browsing: an email intent, URL parsing and matching, cookie handling and
 * WebView setup. In storeCookies the raw cookie string is saved in the organization's preference
 * file under the URL's origin, split with parseCookies, set part by part in the WebView
 * CookieManager and flushed. joinCookies rebuilds a header from a list, the session check scans
 * cookie strings for a non-empty sid, and clearBrowserSessions wipes the CookieManager but leaves
 * the preference files alone. Caught failures are only logged, and only when logging is on.
 */
package com.galvatro.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galvatro.data.constant.EdDataConstant;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class BrowserUtility {

    /**
     * The recipient goes in as a one-element array; the message/rfc822 type limits the chooser to
     * apps that handle email messages.
     */
    public static Intent createEmailIntent(String emailAddress, String emailSubject, String emailBody, String emailCc) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        emailIntent.putExtra(Intent.EXTRA_CC, emailCc);

        emailIntent.setType("message/rfc822");

        return emailIntent;
    }

    public static boolean isDynamedUrl(String url) {

        // True when the text appears anywhere in the URL, path or query included, not only in the
        // host.
        return url != null && url.lastIndexOf("dynamed.com") > -1;

    }

    public static String getBaseUrl(String url) {
        String baseURL = null;
        try {
            URI uri = new URI(url);
            baseURL = uri.getScheme() + "://" + uri.getHost() + "/";
        } catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in getBaseUrl ==>> %s ", ex.getMessage());
        }
        return baseURL == null ? url : baseURL;
    }

    /**
     * Clears every WebView cookie of the app; the stored cookie preferences stay. On API 21 and
     * later the removal runs asynchronously with no callback.
     */
    public static void clearBrowserSessions() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().removeAllCookies(null);
            } else {
                CookieManager.getInstance().removeAllCookie();
            }
        } catch (Throwable ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in clearBrowserSessions ==>> %s ", ex.getMessage());
        }
    }

    public static void storeCookies(Context context, String organizationId, String url, String cookiesString, BrowserPreferenceUtility.CookiesType cookiesType) {
        try {
            // Any null or empty argument makes the call do nothing, with no error reported.
            if (context != null && organizationId != null && !organizationId.isEmpty() && url != null && !url.isEmpty() && cookiesString != null && !cookiesString.isEmpty() && cookiesType != null) {
                URI uri = new URI(url);
                // No trailing slash here, unlike getBaseUrl; this one string is both the
                // preference key and the CookieManager URL, so a reader must build the key the
                // same way.
                String baseURL = uri.getScheme() + "://" + uri.getHost();
                // create also replaces the shared BrowserPreferenceUtility instance with one for
                // this organization.
                BrowserPreferenceUtility.create(context, organizationId).storeValue(baseURL, cookiesString, cookiesType.toString());
                final List<String> cookies = parseCookies(cookiesString);
                if (cookies != null && cookies.size() > 0) {
                    for (String cookie : cookies) {
                        CookieManager.getInstance().setCookie(baseURL, cookie);
                    }
                }
                // Pushes the new cookies to persistent storage; older versions sync through
                // CookieSyncManager.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance().flush();
                } else {
                    CookieSyncManager.getInstance().sync();
                }
            }
        } catch (Throwable ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in storeCookies ==>> %s ", ex.getMessage());

        }
    }

    /**
     * Splits a Cookie header on ";", trims each piece and drops blanks, e.g. "a=1; b=2;; " gives
     * ["a=1", "b=2"]. Null gives null, and an empty string gives an empty list, since split always
     * returns at least one element.
     */
    public static List<String> parseCookies(String cookies) {
        List<String> cookiesList = null;
        if (cookies != null) {
            String tokens[] = cookies.split(";");
            if (tokens.length > 0)
                cookiesList = new ArrayList<>();
            for (String token : tokens) {
                if (token != null && TextUtils.getTrimmedLength(token) > 0) {
                    cookiesList.add(token.trim());
                }
            }
        }

        return cookiesList;
    }

    /**
     * Inverse of parseCookies: non-blank entries are trimmed and joined with "; ". A null or empty
     * list gives null, but a list of only blanks gives the empty string.
     */
    public static String joinCookies(List<String> cookiesList) {
        String cookies = null;
        if (cookiesList != null && cookiesList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < cookiesList.size(); index++) {
                String cookie = cookiesList.get(index);
                if (cookie != null && TextUtils.getTrimmedLength(cookie) > 0) {
                    if (builder.length() > 0) {
                        builder.append("; ");
                    }
                    builder.append(cookie.trim());
                }
            }
            cookies = builder.toString();
        }
        return cookies;
    }

    /**
     * Each entry is a whole cookie string split with parseCookies. The result turns true once a
     * cookie named sid, in any case, has a non-blank value other than a pair of double quotes,
     * e.g. "a=1; sid=xyz" gives true and "sid=\"\"" gives false. Only the text between the first
     * and second "=" is read as the value.
     */
    public static boolean checkOKTASessionExists(List<String> cookieList) {
        boolean status = false;
        if (cookieList != null) {
            try {
                for (String cookie : cookieList) {
                    final List<String> cookies = BrowserUtility.parseCookies(cookie);
                    // The inner break leaves only the inner loop, so the outer loop stops here on
                    // its next pass.
                    if (status)
                        break;
                    // A null entry makes parseCookies return null, and iterating it throws into
                    // the catch, which ends the scan with the status found so far.
                    for (String item : cookies) {

                        if (item != null && TextUtils.getTrimmedLength(item) > 0) {

                            String parts[] = item.trim().split("=");
                            if (parts.length >= 2) {
                                String key = parts[0];
                                String value = parts[1];
                                if (key != null && TextUtils.getTrimmedLength(key) > 0 && key.trim().equalsIgnoreCase("sid")
                                        && value != null && TextUtils.getTrimmedLength(value) > 0) {
                                    value = value.trim();
                                    if (value != null && value.equalsIgnoreCase("\"\""))
                                        value = "";
                                    if (value != null && TextUtils.getTrimmedLength(value) > 0) {
                                        status = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception caught in checkOKTASessionExists ==>> %s ", ex.getMessage());
            }
        }
        return status;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void setWebViewSettings(Context context, WebView webView) {
        if (webView != null) {
            try {
                if (webView.getSettings() != null) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                    webView.getSettings().setUseWideViewPort(true);
                    webView.getSettings().setBuiltInZoomControls(true);
                    webView.getSettings().setDisplayZoomControls(false);
                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.getSettings().setDomStorageEnabled(true);
                    webView.getSettings().setAllowFileAccess(true);
                    webView.getSettings().setAppCacheEnabled(true);
                    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    webView.getSettings().setAppCachePath(context.getCacheDir().getPath());

                    webView.getSettings().setUserAgentString(EdDataConstant.userAgentString);

                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setSupportZoom(true);
                    webView.getSettings().setPluginState(WebSettings.PluginState.ON);

                    webView.getSettings().setSupportMultipleWindows(true);

                    webView.getSettings().setAllowFileAccessFromFileURLs(false);
                    webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
                }
            } catch (Exception ex) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception caught in setWebViewSettings ==>> %s ", ex.getMessage());
            }
        }
    }

    // Encodes the first "ECL-" insight id found in a visit URL.
    public static String validateECLTypeUrl(String url) {
        try {
            if (url != null && TextUtils.getTrimmedLength(url) > 0) {
                // The lazy group takes the shortest text between "insights/" and the next
                // "/visit"; DOTALL lets it span line breaks.
                String regex = "insights/(.*?)/visit";
                Matcher matcher = Pattern.compile(regex, Pattern.DOTALL).matcher(url);
                while (matcher.find()) {
                    String eclId = matcher.group(1);
                    if (eclId != null && TextUtils.getTrimmedLength(eclId) > 0 && eclId.startsWith("ECL-")) {
                        // String.replace swaps every occurrence of the id in the whole URL, not
                        // only the matched one.
                        String validUrl = url.replace(eclId, Uri.encode(eclId, "UTF-8"));
                        if (validUrl != null && TextUtils.getTrimmedLength(validUrl) > 0)
                            return validUrl;
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in validateECLTypeUrl ==>> %s ", ex.getMessage());
        }
        // The original URL is returned when no match starts with "ECL-" or when anything throws.
        return url;
    }

    /**
     * Case-sensitive substring test; false when either string fails PresentationUtility.hasText.
     */
    public static boolean containsText(String text, String searchText) {
        return PresentationUtility.hasText(text) && PresentationUtility.hasText(searchText) && text.contains(searchText);
    }
}
