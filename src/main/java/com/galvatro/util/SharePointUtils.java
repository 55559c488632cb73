/*
 * Routes a document link to the matching mobile Office app, to the app store, or to an in-app
 * browser. openInSharePointApp gets a type key from getFileExtension, which takes the suffix of
 * the last path segment. When that suffix is not a known office suffix, it falls back to
 * detectFileExtension, which looks for SharePoint link markers such as ":w:" or scans a decoded
 * .aspx URL for keywords. For an Office type, isPackageInstalled decides between startOfficeApp
 * and a store intent from createMarketIntent. startOfficeApp builds an "ofe" deep link through
 * createOfficeIntent, using getOfficeAppSchemes and OFE_URL_FORMAT. All methods are static and
 * share no state.
 */
package com.galvatro.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.navigator.BrowserNavigator;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class SharePointUtils {

    public static final String WORD_PACKAGE = "com.microsoft.office.word";
    public static final String EXCEL_PACKAGE = "com.microsoft.office.excel";
    public static final String POWERPOINT_PACKAGE = "com.microsoft.office.powerpoint";
    public static final String SHAREPOINT_PACKAGE = "com.microsoft.sharepoint";
    public static final String ONENOTE_PACKAGE = "com.microsoft.office.onenote";
    public static final String SKYDRIVE_PACKAGE = "com.microsoft.skydrive";
    
    public static final String OFE_URL_FORMAT = "%1$s:ofe|u|%2$s";


    /**
     * Any exception raised while resolving the type or starting an activity is caught and logged,
     * so the caller gets no failure signal. token and featureFlagIndex are used only on the
     * browser path.
     */
    public static void openInSharePointApp(final Context mContext, String url, String token,int featureFlagIndex) {

        try {
            final String fileExtension = getFileExtension(url);
            // A null key launches nothing; it comes back, for example, when the URL's last segment
            // is empty and no link marker is present.
            if(fileExtension != null){
                switch (fileExtension){
                    case "pdf":
                    case "doc":
                    case "docx":
                        // PDF and Word links both open in Word, and a ":b:" marker is rewritten to
                        // ":w:" before the deep link is built.
                        url = url.replace(":b:", ":w:");
                        if (isPackageInstalled(mContext, WORD_PACKAGE))
                            startOfficeApp(mContext, WORD_PACKAGE, url);
                        else
                            mContext.startActivity(createMarketIntent(WORD_PACKAGE));
                        break;
                    case "ppt":
                    case "pptx":
                        if (isPackageInstalled(mContext, POWERPOINT_PACKAGE))
                            startOfficeApp(mContext, POWERPOINT_PACKAGE, url);
                        else
                            mContext.startActivity(createMarketIntent(POWERPOINT_PACKAGE));
                        break;
                    case "xls":
                    case "xlsx":
                    case "csv":
                        if (isPackageInstalled(mContext, EXCEL_PACKAGE))
                            startOfficeApp(mContext, EXCEL_PACKAGE, url);
                        else
                            mContext.startActivity(createMarketIntent(EXCEL_PACKAGE));
                        break;
                    case "one":
                        if (isPackageInstalled(mContext, ONENOTE_PACKAGE))
                            startOfficeApp(mContext, ONENOTE_PACKAGE, url);
                        else
                            mContext.startActivity(createMarketIntent(ONENOTE_PACKAGE));
                        break;
                    case "video":
                        if (isPackageInstalled(mContext, SKYDRIVE_PACKAGE)) {
                            // Video links become a plain browsable VIEW intent, so the system
                            // picks the handler; the package check only decides whether the store
                            // page is shown instead.
                            openUrl(mContext, url);
                        } else {
                            mContext.startActivity(createMarketIntent(SKYDRIVE_PACKAGE));
                        }
                        break;
                    default:
                        // lastIndexOf > 0 means "filestackcontent" occurs after the first
                        // character; only those URLs get the token and the true flag, and all
                        // others go with a null token and false.
                        if (PresentationUtility.hasText(url) && url.lastIndexOf("filestackcontent") > 0) {
                            BrowserNavigator.openBrowser(mContext, url, token, true, featureFlagIndex);
                        } else {
                            BrowserNavigator.openBrowser(mContext, url, null, false, featureFlagIndex);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            Timber.e("openSharePointApp Error : " + e.getMessage());
        }
    }

    /**
     * Does nothing if either argument is null; with no activity for the URI, startActivity throws
     * ActivityNotFoundException to the caller.
     */
    public static void openUrl(final Context mContext, final String url) {
        if(url != null && mContext != null){
            android.content.Intent browserIntent = new android.content.Intent();
            browserIntent.setAction(Intent.ACTION_VIEW);
            browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            browserIntent.setData(Uri.parse(url));
            mContext.startActivity(browserIntent);
        }
    }

    /**
     * Returns null for a blank package name, a null context, or a null target URL on an installed
     * package. It returns a store intent when the package lookup throws.
     */
    public static Intent createOfficeIntent(Context context, String packageName, String targetUrl) {
        Intent intent = null;
        if (isBlank(packageName) || context == null)
            return null;

        intent = new Intent(Intent.ACTION_VIEW);

        try {
            // Called only for its exception: an uninstalled package throws NameNotFoundException,
            // and control falls to the store-intent fallback.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

            if (targetUrl == null) {
                return null;
            }

            String OFE_URL = String.format(OFE_URL_FORMAT, getOfficeAppSchemes().get(packageName), targetUrl);

            intent.setPackage(packageName);
            intent.setData(Uri.parse(OFE_URL));

        } catch (Exception e) {
            intent = createMarketIntent(packageName);
        }

        return intent;
    }

    /**
     * A null intent launches nothing. If the deep-link activity is missing, it retries with the
     * store page, and if that also has no handler it only logs.
     */
    public static void startOfficeApp(final Context context, String packageName, String targetUrl) {
        Intent intent = createOfficeIntent(context, packageName, targetUrl);

        if (intent != null && context != null) {
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                try {
                    context.startActivity(createMarketIntent(packageName));
                } catch (ActivityNotFoundException e1) {
                    Timber.e("startActivityForApplication Error :" + e1.getMessage());
                }
            }
        }
    }

    /**
     * Narrows the index range from both ends past whitespace and reports whether it closes; "  "
     * moves start to 2, which equals end, so true; " a " stops at 1 and 2, so false; "" is true.
     */
    public static boolean isBlank(final CharSequence cs) {
        if (cs == null) {
            return true;
        }
        int endIndex = cs.length();
        int startIndex = 0;
        while (startIndex < endIndex && Character.isWhitespace(cs.charAt(startIndex))) {
            startIndex++;
        }
        while (startIndex < endIndex && Character.isWhitespace(cs.charAt(endIndex - 1))) {
            endIndex--;
        }
        return startIndex == endIndex;
    }

    /**
     * Builds a market details VIEW intent for the package without checking whether any store app
     * can handle it.
     */
    public static Intent createMarketIntent(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));

        return intent;
    }

    /**
     * Builds a new map on each call; SKYDRIVE_PACKAGE has no entry, so looking it up gives null.
     */
    public static Map<String, String> getOfficeAppSchemes() {
        Map<String, String> appMap = new HashMap<>();

        appMap.put(WORD_PACKAGE, "ms-word");
        appMap.put(EXCEL_PACKAGE, "ms-excel");
        appMap.put(POWERPOINT_PACKAGE, "ms-powerpoint");
        appMap.put(SHAREPOINT_PACKAGE, "ms-sharepoint");
        appMap.put(ONENOTE_PACKAGE,"ms-onenote");

        return appMap;
    }

    private static String getFileExtension(String url) {
        String extension = null;
        try {
            if (url != null) {
                File file = new File(url);
                String fullName = file.getName();
                if (fullName.length() > 0) {
                    if (fullName.contains("?")) {
                        String[] query = fullName.split("\\?");
                        fullName = query[0];
                    }
                    extension = fullName.substring(fullName.lastIndexOf(".") + 1);
                }
            }
        } catch (Exception e) {
            if(EdDataConstant.enableLog) {
                Timber.e("Exception caught in getFileExtension ==> : " + e);
            }
        }
        // Only these eight suffixes come back lowercased. Anything else, "one" included, goes to
        // detection with its original case.
        if (("pdf".equalsIgnoreCase(extension))
                || ("doc".equalsIgnoreCase(extension))
                || ("docx".equalsIgnoreCase(extension))
                || ("ppt".equalsIgnoreCase(extension))
                || ("pptx".equalsIgnoreCase(extension))
                || ("xls".equalsIgnoreCase(extension))
                || ("xlsx".equalsIgnoreCase(extension))
                || ("csv".equalsIgnoreCase(extension))) {
            return extension.toLowerCase(Locale.ROOT);
        } else {
            return detectFileExtension(extension, url);
        }
    }


    // Infers the document type from SharePoint link markers or, for .aspx pages, from the decoded URL.
    private static String detectFileExtension(String extension, String url) {

        // Markers are checked in this order and the first match wins, so a URL holding both ":w:"
        // and ":p:" becomes "doc". The decoded-URL scan runs only when no marker is found and the
        // suffix is aspx.
        if (url.contains(":w:") || url.contains(":b:")) {
            extension = "doc";
        } else if (url.contains(":p:")) {
            extension = "ppt";
        } else if (url.contains(":x:")) {
            extension = "xls";
        } else if (url.contains(":o:")) {
            extension = "one";
        } else if (url.contains(":v:")) {
            extension = "video";
        } else if ("aspx".equalsIgnoreCase(extension)) {
            try {
                String decodedURL = URLDecoder.decode(url, "UTF-8");
                // These are case-sensitive substring tests over the whole decoded URL;
                // "...aspx?id=%2Fteam%2Fplan.xlsx" decodes to "/team/plan.xlsx", matches no pdf,
                // doc or ppt, and yields "xls".
                if (decodedURL.contains("pdf") || decodedURL.contains("doc") || decodedURL.contains("docx")) {
                    extension = "doc";
                } else if (decodedURL.contains("ppt") || decodedURL.contains("pptx")) {
                    extension = "ppt";
                } else if (decodedURL.contains("xls") || decodedURL.contains("xlsx") || decodedURL.contains("csv")) {
                    extension = "xls";
                } else if (decodedURL.contains("one")) {
                    extension = "one";
                }
            } catch (UnsupportedEncodingException e) {
                if(EdDataConstant.enableLog){
                    Timber.e("Exception caught in UnsupportedEncodingException ==> : " + e);
                }
            }
        }

        // When no rule matches, the original suffix comes back unchanged, for example "html",
        // which sends the link down the browser branch.
        return extension;
    }

    /**
     * Only NameNotFoundException is turned into false; any other failure propagates.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
