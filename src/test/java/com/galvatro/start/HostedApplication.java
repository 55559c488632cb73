package com.galvatro.start;

import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.galvatro.GalvaTroApplication;

import org.robolectric.Robolectric;

/**
 * The app's own application, with the one step of a phone's start that Robolectric leaves to its host:
 * the system creates the manifest's content providers before the application's onCreate.
 */
public class HostedApplication extends GalvaTroApplication {

    @Override
    public void onCreate() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
