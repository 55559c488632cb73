package com.galvatro.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.modules.ActivityModule;

import dagger.Component;

/**
 * Base of every per-activity component: it exposes the activity that the component was built for.
 * Feature components extend it and add their own inject methods.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    // Exposed to sub-graphs.
    Activity activity();
}
