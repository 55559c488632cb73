package com.galvatro.feature.createInsight.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;

import dagger.Component;

/**
 * Per-activity graph of the card creation settings screen.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface CardCreationSettingsComponent extends ActivityComponent {
}
