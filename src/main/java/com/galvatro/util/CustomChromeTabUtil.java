/*
 * Opens web URLs in a Custom Tab styled with the app's header color, and falls back to a plain
 * view intent when no browser supporting Custom Tabs is found. It picks the browser package by
 * checking which view handlers also offer the Custom Tabs service. It prefers a single candidate,
 * then the user's default handler, then fixed Chrome package names. The service connection, client
 * and session live in static fields shared by all callers: openCustomTab binds once, the
 * connection callback fills in the client and session, and disconnectChromeService unbinds and
 * clears the connection so the next open binds again.
 */
package com.galvatro.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;
import android.text.TextUtils;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

@Instrumented
public class CustomChromeTabUtil {

    private static final String CUSTOM_TABS_SERVICE_ACTION = "android.support.customtabs.action.CustomTabsService";
    private static final String CHROME_PACKAGE = "com.android.chrome";
    private static final String DEFAULT_CHROME_PACKAGE = "com.android.chrome";
    private static final String CHROME_BETA_PACKAGE = "com.chrome.beta";
    private static final String CHROME_DEV_PACKAGE = "com.chrome.dev";
    private static final String GOOGLE_CHROME_PACKAGE = "com.google.android.apps.chrome";
    /**
     * Filled in by the connection callback, after the asynchronous bind. onServiceDisconnected
     * clears only the client, and disconnectChromeService clears only the connection, so the last
     * session stays set.
     */
    private static CustomTabsClient customTabsClient;
    private static CustomTabsServiceConnection serviceConnection;
    private static CustomTabsSession customTabsSession;
    private static boolean preferCustomTab;

    /**
     * A null or empty url does nothing. When a Custom Tabs package is found, context must be an
     * Activity, because it is cast for launchUrl; only ActivityNotFoundException is caught here.
     */
    public static void openCustomTab(Context context, String url, boolean shouldPreferCustomTab, int mainColorId) {
        if (url != null && !url.isEmpty()) {
            // Get the Chrome package name
            String chromePackage = findChromePackage(context);

            preferCustomTab = shouldPreferCustomTab;
            // The connection is kept in static fields and reused until
            // disconnectChromeService unbinds it.
            if (serviceConnection == null) {
                // Binding is asynchronous, so on the first call customTabsSession may still be
                // null when the builder below is created.
                serviceConnection = new CustomTabsServiceConnection() {
                    @Override
                    public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsCli) {
                        customTabsClient = customTabsCli;
                        // warmup and newSession run once per connection, so later opens reuse this
                        // session.
                        customTabsClient.warmup(0L);
                        customTabsSession = customTabsClient.newSession(null);
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName componentName) {
                        customTabsClient = null;
                    }
                };

                // Always binds to CHROME_PACKAGE, which can differ from the package that
                // findChromePackage chose for launching.
                CustomTabsClient.bindCustomTabsService(context, CHROME_PACKAGE, serviceConnection);
            }

            // Create builder for CustomTabs
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(customTabsSession);

            // The stored header color must be a string Color.parseColor accepts, such as
            // "#RRGGBB". This runs outside the try, so a bad value throws to the caller.
            String hexColor = PresentationUtility.getStoredHeaderColor(context, mainColorId);

            builder.setToolbarColor(Color.parseColor(hexColor));

            builder.setCloseButtonIcon(BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.back_arrow));
            builder.setShowTitle(true);
            builder.setStartAnimations(context, R.anim.activity_transition_in, R.anim.slide_out_left);
            builder.setExitAnimations(context, R.anim.slide_in_left, R.anim.activity_transition_out);

            try {
                CustomTabsIntent customTabsIntent = builder.build();
                String lowerUrl = url.toLowerCase(Locale.ROOT);
                if (!lowerUrl.startsWith("https://") && !lowerUrl.startsWith("http://")) {
                    url = "http://" + url;
                }
                // When no Custom Tabs browser is found, the URL goes to whatever app handles a
                // view intent for it.
                if (chromePackage == null) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(browserIntent);
                } else {
                    customTabsIntent.intent.setPackage(chromePackage);
                    customTabsIntent.launchUrl((Activity) context, Uri.parse(url));
                }
            } catch (ActivityNotFoundException ex) {
                Timber.e("CustomChromeTabUtil :ActivityNotFoundException not found : " + ex.getMessage());
            }

        }
    }

    /**
     * Finds the package which can resolve the Chrome Custom Tabs request.
     */
    private static String findChromePackage(Context context) {
        PackageManager packageManager = context.getPackageManager();

        Intent viewIntent =
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));

        // The default handler for a sample http URL stands for the user's chosen browser; it stays
        // null when resolveActivity finds none.
        ResolveInfo resolveInfo = packageManager.resolveActivity(viewIntent, 0);

        String defaultViewHandlerPackageName = null;
        if (resolveInfo != null) {
            defaultViewHandlerPackageName = resolveInfo.activityInfo.packageName;
        }

        List<ResolveInfo> resolvedActivityList =
                packageManager.queryIntentActivities(viewIntent, 0);

        List<String> packagesSupportingCustomTabs = new ArrayList<>();

        // Keeps only the view handlers whose package also resolves the Custom Tabs service action.
        for (ResolveInfo info : resolvedActivityList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction(CUSTOM_TABS_SERVICE_ACTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName);
            }
        }

        // Now packagesSupportingCustomTabs contains all the packages that can handle
        // the ACTION_VIEW intent and support Custom Tabs.

        if (!packagesSupportingCustomTabs.isEmpty()) {
            // Preference order: the only candidate; otherwise the default handler, if it is a
            // candidate and no specialized handler exists; otherwise DEFAULT_CHROME_PACKAGE,
            // CHROME_BETA_PACKAGE, CHROME_DEV_PACKAGE, then GOOGLE_CHROME_PACKAGE. For example,
            // with two candidates where one is the default and no specialized handler exists, the
            // default wins. A null result sends openCustomTab to the plain intent.
            if (packagesSupportingCustomTabs.size() == 1) {
                return packagesSupportingCustomTabs.get(0);
            } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName)
                    && !hasSpecializedHandler(context, viewIntent)
                    && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)) {
                return defaultViewHandlerPackageName;
            } else if (packagesSupportingCustomTabs.contains(DEFAULT_CHROME_PACKAGE)) {
                return DEFAULT_CHROME_PACKAGE;
            } else if (packagesSupportingCustomTabs.contains(CHROME_BETA_PACKAGE)) {
                return CHROME_BETA_PACKAGE;
            } else if (packagesSupportingCustomTabs.contains(CHROME_DEV_PACKAGE)) {
                return CHROME_DEV_PACKAGE;
            } else if (packagesSupportingCustomTabs.contains(GOOGLE_CHROME_PACKAGE)) {
                return GOOGLE_CHROME_PACKAGE;
            }
        }
        return null;
    }

    /**
     * Returns true at the first handler whose filter declares at least one data authority and at
     * least one data path and which has activity info. Handlers with no filter, or with no
     * authorities or no paths, are skipped. Runtime errors are logged and treated as false.
     */
    private static boolean hasSpecializedHandler(Context context, Intent intent) {
        try {
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> handlers = pm.queryIntentActivities(
                    intent,
                    PackageManager.GET_RESOLVED_FILTER);
            if (handlers == null || handlers.size() == 0) {
                return false;
            }
            for (ResolveInfo resolveInfo : handlers) {
                IntentFilter filter = resolveInfo.filter;
                if (filter == null) {
                    continue;
                }
                if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) {
                    continue;
                }
                if (resolveInfo.activityInfo == null) {
                    continue;
                }
                return true;
            }
        } catch (RuntimeException e) {
            Timber.e("CustomChromeTabUtil : Runtime exception while getting specialized handlers");
        }
        return false;
    }
    /**
     * Unbinds the Custom Tabs service from the given activity to avoid leaking the connection.
     */
    public static void disconnectChromeService(Activity activity) {
        // If unbindService throws, the exception is only logged and serviceConnection stays set,
        // so later openCustomTab calls do not bind again.
        try {
            if (serviceConnection != null && activity != null) {
                // The binding is released whether or not the service is still connected.
                activity.unbindService(serviceConnection);
                serviceConnection = null;
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("disconnectChromeService() Exception : " + ex);
        }

    }
}
