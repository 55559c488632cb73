/*
 * Provides the Activity from the builder's ActivityModule through a scoped provider. Callers use
 * builder(), set both an ActivityModule and an ApplicationComponent, and call build(); the private
 * constructor then wires the provider in initialize().
 */
package com.galvatro.feature.createInsight.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * The only binding wired here is the Activity, the same instance for the life of this component.
 */
public final class DaggerCardCreationSettingsComponent implements CardCreationSettingsComponent {
  private Provider<Activity> activityProvider;

  private DaggerCardCreationSettingsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // ScopedProvider calls the module factory on the first get() and caches the result, so every
    // later activity() call returns that first Activity.
    this.activityProvider =
        ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * activityModule and applicationComponent are both required; build() checks them in that order.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public CardCreationSettingsComponent build() {
      // Both checks run at build(), so a builder missing either part never yields a component.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerCardCreationSettingsComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // An explicit null fails here with NullPointerException, so the IllegalStateException in
      // build() only covers a setter that was never called.
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
