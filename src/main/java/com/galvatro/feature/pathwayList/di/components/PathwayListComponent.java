/*
 * Declares an activity-scoped Dagger graph fed by the application component and by the activity,
 * pathway, card, user and channel modules; it fills the injected fields of the two pathway list
 * fragments.
 */
package com.galvatro.feature.pathwayList.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.pathwayList.view.fragment.PathwayBadgeListFragment;
import com.galvatro.feature.pathwayList.view.fragment.PathwayListFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph of the pathway list and pathway badge screens; both fragments share one
 * PathwayListPresenter.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, PathwayModule.class, CardModule.class,
        UserModule.class, ChannelModule.class})
public interface PathwayListComponent extends ActivityComponent {

    // Call this before the fragment reads any injected field, since those fields stay null until
    // then.
    void inject(PathwayListFragment pathwayListFragment);

    // The same rule holds for the badge fragment.
    void inject(PathwayBadgeListFragment pathwayBadgeListFragment);
}
