package com.galvatro.feature.organization.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.organization.view.fragment.OrganizationSwitcherFragment;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.session.di.modules.SessionModule;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph of the organization switcher: the cache clearing, session, REST API service
 * and download bindings that switching or signing out of an organization needs.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, ChannelModule.class,
        RestApiServiceModule.class, SessionModule.class, UserModule.class, DetailedCourseModule.class})
public interface OrganizationComponent extends ActivityComponent {

    void inject(OrganizationSwitcherFragment organizationSwitcherFragment);
}
