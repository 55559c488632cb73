/*
 * Declares the Dagger graph of the change-password screen. It draws shared bindings from
 * ApplicationComponent, adds ActivityModule and ChangePasswordModule, and injects
 * ChangePasswordFragment.
 */
package com.galvatro.feature.changePassword.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.changePassword.di.modules.ChangePasswordModule;
import com.galvatro.feature.changePassword.view.fragment.ChangePasswordFragment;

import dagger.Component;

/**
 * Per-activity graph of the change-password screen.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, ChangePasswordModule.class})
public interface ChangePasswordComponent extends ActivityComponent {

    // Fills the fragment's injected fields, among them its presenter, from this graph.
    void inject(ChangePasswordFragment changePasswordFragment);
}
