/*
 * Declares the Dagger component for the sign-up activity. It depends on ApplicationComponent for
 * repositories and executors and combines five modules. It offers one inject method per sign-up
 * fragment, with activity() inherited from ActivityComponent.
 */
package com.galvatro.feature.signup.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.signUpViaUserInfo.view.fragment.SignUpViaUserInfoFragment;
import com.galvatro.feature.signup.di.modules.SignUpModule;
import com.galvatro.feature.signup.view.fragment.SignUpConfirmAuthTokenFragment;
import com.galvatro.feature.signup.view.fragment.SignUpFragment;
import com.galvatro.feature.signup.view.fragment.SignUpViaDeeplinkFragment;
import com.galvatro.feature.signup.view.fragment.SignUpWithEmailFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph of the sign-up screens: the sign-up and join use cases, the REST API service
 * switch, the LaunchDarkly flags and the current-user lookups.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, SignUpModule.class,
        RestApiServiceModule.class, LaunchDarklyModule.class, UserModule.class})
public interface SignUpComponent extends ActivityComponent {

    // Each overload fills the @Inject members of that fragment type. The argument's static type
    // picks the overload, so callers must pass the declared fragment class.
    void inject(SignUpFragment signUpFragment);

    void inject(SignUpWithEmailFragment signUpWithEmailFragment);

    void inject(SignUpViaDeeplinkFragment signUpViaDeeplinkFragment);

    void inject(SignUpConfirmAuthTokenFragment signUpConfirmAuthTokenFragment);

    // This fragment sits in another feature package but is injected from this graph.
    void inject(SignUpViaUserInfoFragment signUpViaUserInfoFragment);
}
