/*
 * Declares the per-activity component that depends on ApplicationComponent and draws on
 * ActivityModule and UserModule, adding one injection target to what ActivityComponent exposes.
 */
package com.galvatro.feature.user.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.view.fragment.PeopleFragment;

import dagger.Component;

/**
 * Per-activity graph of the people lists (followers, following, channel followers) hosted by
 * PeopleActivity.
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
      ActivityModule.class,
      UserModule.class,
    }
)
public interface UserComponent extends ActivityComponent {
    // DaggerUserComponent implements this by running an injector built from the event bus and
    // PeoplePresenter providers.
    void inject(PeopleFragment peopleFragment);
}
