/*
 * Declares the activity-scoped Dagger component for group detail screens, built on
 * ApplicationComponent plus five modules and extending ActivityComponent. Each inject method fills
 * the injected fields of one fragment type, so the group details, team feed, content and V2
 * fragments draw from one object graph per activity.
 */
package com.galvatro.feature.groupDetails.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.groupDetails.view.fragment.GroupDetailsFragment;
import com.galvatro.feature.groupDetailsCardV2.view.fragment.GroupDetailedV2ContentFragment;
import com.galvatro.feature.groupDetailsCardV2.view.fragment.GroupDetailedV2Fragment;
import com.galvatro.feature.groupDetailsContent.view.fragment.GroupDetailsContentFragment;
import com.galvatro.feature.groupDetailsTeamFeed.view.fragment.GroupDetailsTeamFeedFragment;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * A scope {@link PerActivity} component.
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
        ActivityModule.class, GroupListModule.class, UserModule.class, CardModule.class,
        ChannelModule.class
    }
)
public interface GroupDetailsComponent extends ActivityComponent {

  // The inject overload is picked by the argument's static type, so a subclass instance passed as
  // one of these declared types gets only that type's fields injected.
  void inject(GroupDetailsFragment groupDetailsFragment);

  void inject(GroupDetailsTeamFeedFragment groupDetailsTeamFeedFragment);

  void inject(GroupDetailsContentFragment groupDetailsCardFragment);

  void inject(GroupDetailedV2Fragment groupDetailedV2Fragment);

  void inject(GroupDetailedV2ContentFragment groupDetailedV2ContentFragment);
}
