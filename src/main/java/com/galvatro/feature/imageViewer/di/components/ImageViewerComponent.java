/*
 * Declares the per-activity Dagger component for the image viewer screen.
 */
package com.galvatro.feature.imageViewer.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Takes bindings from ApplicationComponent and the three listed modules, and carries the
 * ActivityComponent contract through extension.
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
      ActivityModule.class,
      FileResourceModule.class,
      UserModule.class,
    }
)
public interface ImageViewerComponent extends ActivityComponent {
}
