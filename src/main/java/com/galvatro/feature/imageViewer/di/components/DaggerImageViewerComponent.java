/*
 * Builds the image viewer's dependency component by hand from a Builder that collects an
 * ApplicationComponent and three modules. build() demands an ActivityModule and an
 * ApplicationComponent, and creates default FileResourceModule and UserModule instances when none
 * were set. The component itself exposes only activity(), served by a provider created from the
 * ActivityModule during construction.
 */
package com.galvatro.feature.imageViewer.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerImageViewerComponent implements ImageViewerComponent {
  /**
   * Wrapped in ScopedProvider, so the factory runs on the first get() and later calls return that
   * same Activity.
   */
  private Provider<Activity> activityProvider;

  private DaggerImageViewerComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor, after build() has checked that activityModule is set.
   */
  private void initialize(final Builder builder) {
    this.activityProvider =
        ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;
    private ActivityModule activityModule;
    private FileResourceModule fileResourceModule;
    private UserModule userModule;

    private Builder() {}

    /**
     * Checks run in order, so a builder with neither required value reports activityModule first;
     * the two optional modules are filled in before the component is created.
     */
    public ImageViewerComponent build() {
      if (activityModule == null) {
      throw new IllegalStateException("activityModule must be set");
    }if (fileResourceModule == null) {
       this.fileResourceModule = new FileResourceModule();
    }
    if (userModule == null) {
       this.userModule = new UserModule();
    }
    if (applicationComponent == null) {
      throw new IllegalStateException("applicationComponent must be set");
    }
      return new DaggerImageViewerComponent(this);
    }

    /**
     * Each setter rejects null at once with a NullPointerException named after the parameter;
     * calling a setter again replaces the earlier value.
     */
    public Builder setActivityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder setFileResourceModule(FileResourceModule fileResourceModule) {
      if (fileResourceModule == null) {
        throw new NullPointerException("fileResourceModule");
      }
      this.fileResourceModule = fileResourceModule;
      return this;
    }

    public Builder setUserModule(UserModule userModule) {
      if (userModule == null) {
        throw new NullPointerException("userModule");
      }
      this.userModule = userModule;
      return this;
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
