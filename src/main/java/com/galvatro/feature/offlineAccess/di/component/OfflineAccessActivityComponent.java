/*
 * Declares the per-activity Dagger graph for the offline downloads screen: it takes shared
 * bindings from ApplicationComponent, adds the activity, offline-access and user modules, and adds
 * an inject target for OfflineFragment.
 */
package com.galvatro.feature.offlineAccess.di.component;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.offlineAccess.di.modules.OfflineAccessModule;
import com.galvatro.feature.offlineAccess.view.fragment.OfflineFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph of the offline downloads screen.
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
      ActivityModule.class,
      OfflineAccessModule.class,
      UserModule.class,
    }
)
public interface OfflineAccessActivityComponent extends ActivityComponent {
    // Fills OfflineFragment's injected fields from this graph; the fragment should call it before
    // using any of them.
    void inject(OfflineFragment offlineFragment);
}
