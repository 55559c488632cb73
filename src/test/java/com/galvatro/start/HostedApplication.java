package com.galvatro.start;

import android.Manifest;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.service.impl.pubnub.PubNubMessagingService;
import com.galvatro.feature.smartSearch.view.activity.SmartSearchActivity;
import com.galvatro.util.PreferenceUtil;

import de.greenrobot.event.EventBus;

import io.branch.referral.Branch;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The app's own application, with the steps of a phone's start that Robolectric leaves to its host:
 * the system grants the manifest's install-time (normal) permissions, and creates the manifest's
 * content providers, with what the manifest says of them, before the application's onCreate; and
 * the app starts in a new process, so no library's process-wide instance from an earlier test
 * (which Robolectric keeps) is tied to an application that is gone: the Branch SDK's, which follows
 * the application's activities, the local broadcasts' (with the receivers and the undelivered
 * broadcasts of the earlier application), the FileProvider's roots, which are the old application's
 * folders, and EventBus's default bus (with the earlier screens' subscribers, and a main-thread poster
 * that stays marked busy when the earlier test ended before its pending delivery ran); nor the app's
 * own PreferenceUtil, which would keep the earlier application's preferences (such as the mark that a
 * permission was asked for before, after which the app sends the user to its settings instead), nor its
 * PubNubMessagingService (and the listener it attaches only once), which would read the device's push
 * token from them; nor the smart search's suggestions, which it loads once a process (a later search
 * screen then shows none); and home subscribes the push channels as it does in a new process (an earlier
 * home may have marked them subscribed).
 */
public class HostedApplication extends GalvaTroApplication {

    /** The normal-level framework permissions among those the manifest asks for (Robolectric knows no levels). */
    private static final List<String> INSTALL_TIME_PERMISSIONS = Arrays.asList(Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.FOREGROUND_SERVICE);

    /** Whether home subscribes the push channels, as a new process starts with it (read before any application ran). */
    private static final boolean PUBNUB_CHANNELS_AT_START = EdDataConstant.PUBNUB_CHANNELS_SUBSCRIBED;

    @Override
    public void onCreate() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_PERMISSIONS
                    | PackageManager.GET_META_DATA);
            for (String permission : info.requestedPermissions) {
                if (INSTALL_TIME_PERMISSIONS.contains(permission)) {
                    Shadows.shadowOf(this).grantPermissions(permission);
                }
            }
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
            Field branch = Branch.class.getDeclaredField("branchReferral_");
            branch.setAccessible(true);
            branch.set(null, null);
            Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field preferences = PreferenceUtil.class.getDeclaredField("instance");
            preferences.setAccessible(true);
            preferences.set(null, null);
            Field suggestions = SmartSearchActivity.class.getDeclaredField("recentSearches");
            suggestions.setAccessible(true);
            suggestions.set(null, null);
            for (String held : new String[]{"instance", "subscribeCallback"}) {
                Field pubNub = PubNubMessagingService.class.getDeclaredField(held);
                pubNub.setAccessible(true);
                pubNub.set(null, null);
            }
            EdDataConstant.PUBNUB_CHANNELS_SUBSCRIBED = PUBNUB_CHANNELS_AT_START;
            Field fileRoots = FileProvider.class.getDeclaredField("sCache");
            fileRoots.setAccessible(true);
            ((Map<?, ?>) fileRoots.get(null)).clear();
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
