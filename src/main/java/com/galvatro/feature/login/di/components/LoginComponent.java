/*
 * Dagger component for one log-in activity. It takes app-wide bindings from the application
 * component and its own bindings from seven modules. Each inject overload fills the injected
 * members of one login fragment type from this graph.
 */
package com.galvatro.feature.login.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule;
import com.galvatro.feature.login.di.modules.LoginModule;
import com.galvatro.feature.login.view.fragment.LoginFragment;
import com.galvatro.feature.login.view.fragment.LoginToOrgFragment;
import com.galvatro.feature.login.view.fragment.LoginWithEmailFragment;
import com.galvatro.feature.login.view.fragment.LoginWithMagicLinkFragment;
import com.galvatro.feature.login.view.fragment.LoginWithPasswordFragment;
import com.galvatro.feature.login.view.fragment.SingleSignOnLauncherFragment;
import com.galvatro.feature.newLogin.view.fragment.NewLoginFragment;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph of the log-in screens: the login use cases, the REST API service switch, the
 * LaunchDarkly flags and the current-user lookups.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, LoginModule.class,
        RestApiServiceModule.class, LaunchDarklyModule.class, UserModule.class, ChannelModule.class,
        DetailedCourseModule.class})
public interface LoginComponent extends ActivityComponent {

    // Java picks the overload from the argument's static type, so a subclass passed here has only
    // the members declared for the named class injected.
    void inject(LoginFragment loginFragment);

    // NewLoginFragment comes from another feature package but uses this graph, so each of its
    // dependencies must be bindable from these modules or the application component.
    void inject(NewLoginFragment newLoginFragment);

    void inject(LoginWithEmailFragment loginWithEmailFragment);

    void inject(LoginWithPasswordFragment loginWithPasswordFragment);

    void inject(LoginWithMagicLinkFragment loginWithMagicLinkFragment);

    void inject(LoginToOrgFragment loginToOrgFragment);

    void inject(SingleSignOnLauncherFragment singleSignOnLauncherFragment);
}
