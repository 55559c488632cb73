package com.galvatro.feature.offlineAccess.di.component;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.feature.offlineAccess.di.modules.OfflineAccessModule;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;

import dagger.Component;

/**
 * Graph of one OfflineAccessHelper: the offline content use case over the application's
 * repository and executors.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = OfflineAccessModule.class)
public interface OfflineAccessComponent {
    void inject(OfflineAccessHelper offlineAccessHelper);
}
