/*
 * Declares the launcher's graph, built from bindings exposed by ApplicationComponent plus
 * ActivityModule, and adds one method that fills a LauncherFragment's injected fields.
 */
package com.galvatro.feature.launcher.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.launcher.view.fragment.LauncherFragment;

import dagger.Component;

/**
 * Per-activity graph of the launcher screen.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface LauncherComponent extends ActivityComponent {
    void inject(LauncherFragment launcherFragment);
}
