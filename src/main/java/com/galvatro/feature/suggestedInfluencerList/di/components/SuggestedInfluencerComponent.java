/*
 * Declares the per-activity object graph for the suggested people and group member list, built on
 * the application graph plus the activity, user, channel and group-list modules.
 */
package com.galvatro.feature.suggestedInfluencerList.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.suggestedInfluencerList.view.fragment.SuggestedInfluencerListFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph of the suggested people and group member list (SuggetsedInfluencerActivity).
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
      ActivityModule.class,
      UserModule.class,
      ChannelModule.class,
      GroupListModule.class,
    }
)
public interface SuggestedInfluencerComponent extends ActivityComponent {
    // Fills the injectable fields of the given fragment from this graph; call it before the
    // fragment reads them.
    void inject(SuggestedInfluencerListFragment suggestedInfluencerListFragment);
}
