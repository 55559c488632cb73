/*
 * Stateless static helpers; the private constructor keeps the class from being created. They pick
 * and load the environment's asset properties file, check connectivity, read the app's version
 * from the package manager, sort domain exceptions by type, and turn org.json objects into plain
 * maps and lists. Failures while reading assets or package info become empty or default results
 * instead of exceptions.
 */
package com.galvatro.domain.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.exception.UnauthorizedException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import timber.log.Timber;

/**
 * Helpers shared by the domain layer: the environment properties, network state, app version and
 * the kinds of error.
 */
public class EdDomainUtility {

    private EdDomainUtility() {
    }

    /**
     * The properties file of the environment chosen on the developer screen (the
     * environment_selected preference, loaded into EdDomainConstant.currentSelection): development,
     * production, or the default services file when none is chosen.
     */
    public static String getEnvironmentPropertiesFile(Context context) {
        // Only the two index constants pick a specific file; any other value of currentSelection
        // falls to the default file.
        switch (EdDomainConstant.currentSelection) {
            case EdDomainConstant.firstIndex:
                return EdDomainConstant.developmentServicesPropertiesFile;
            case EdDomainConstant.secondIndex:
                return EdDomainConstant.productionServicesPropertiesFile;
            default:
                return EdDomainConstant.servicesPropertiesFile;
        }
    }

    /**
     * Reads a properties file from the app's assets; a file that cannot be read gives empty properties.
     */
    public static Properties loadProperties(Context context, String fileName) {
        Properties properties = new Properties();
        // try-with-resources closes the stream even when load fails; keys read before an
        // IOException stay in the returned object.
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            properties.load(inputStream);
        } catch (IOException e) {
            Timber.e("Exception caught in loadProperties ==>> %s", e.getMessage());
        }
        return properties;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline; a network
        // that is only connecting also gives false.
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected();
    }

    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // 0 when the package lookup fails.
        return packageInfo != null ? packageInfo.versionCode : 0;
    }

    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // null when the package lookup fails.
        return packageInfo != null ? packageInfo.versionName : null;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks only for the basic package info, which is enough for the version code
            // and name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Returns a query fragment, not the bare version: release 9 gives "&os_version=9". The leading
     * & means it fits after an existing query parameter.
     */
    public static String getOsVersion() {
        return "&os_version=" + Build.VERSION.RELEASE;
    }

    /**
     * instanceof is false for null, so a null exception is never offline, not found or expired,
     * and subclasses match too.
     */
    public static boolean isOfflineException(Exception exception) {
        return exception instanceof OfflineException;
    }

    public static boolean isNotFoundException(Exception exception) {
        return exception instanceof NotFoundException;
    }

    public static boolean isSessionExpired(Exception exception) {
        return exception instanceof UnauthorizedException;
    }

    /**
     * Converts a JSON object to a map, nested objects and arrays included.
     */
    public static Map<String, Object> jsonObjectToMap(JSONObject jsonObject) throws JSONException {
        // Keys are read in the JSONObject's order, but a HashMap keeps no order.
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(jsonObject.get(key)));
        }
        return map;
    }

    /**
     * Recursive. Objects become maps, arrays become lists with each element converted,
     * JSONObject.NULL becomes Java null, and other values pass through unchanged. Example:
     * {"a":[1,{"b":null}]} gives a map with a -> [1, {b=null}].
     */
    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return jsonObjectToMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        // JSONObject.NULL is a single sentinel object, so an identity check is enough.
        return value == JSONObject.NULL ? null : value;
    }
}
