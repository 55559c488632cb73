/*
 * Declares an activity-scoped Dagger graph built from the application component and the activity
 * module.
 */
package com.galvatro.feature.payment.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.payment.view.fragment.PayWallFragment;

import dagger.Component;

/**
 * Per-activity graph of the paywall screen.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface PayWallComponent extends ActivityComponent {

    /**
     * Sets the fragment's injected fields; call this before the fragment uses them.
     */
    void inject(PayWallFragment payWallFragment);
}
