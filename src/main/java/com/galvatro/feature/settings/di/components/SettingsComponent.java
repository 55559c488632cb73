/*
 * Declares the settings graph: repositories and executors come from ApplicationComponent, other
 * bindings from the three modules, and @PerActivity bindings are kept once per component instance.
 */
package com.galvatro.feature.settings.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.settings.di.modules.SettingsModule;
import com.galvatro.feature.settings.view.fragment.SettingsFragment;

import dagger.Component;

/**
 * Per-activity graph of the settings screen.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, SettingsModule.class,
        DetailedCourseModule.class})
public interface SettingsComponent extends ActivityComponent {

    // Fills the fragment's injected fields; they stay unset until this runs.
    void inject(SettingsFragment settingsFragment);
}
