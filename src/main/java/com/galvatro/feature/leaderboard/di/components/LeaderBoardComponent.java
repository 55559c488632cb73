package com.galvatro.feature.leaderboard.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.leaderboard.view.fragment.LeaderBoardFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph of the leaderboard screen (LeaderBoardActivity): the leaderboard use case
 * from UserModule and the group filter use cases from GroupListModule.
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
      ActivityModule.class,
      UserModule.class,
      GroupListModule.class,
    }
)
public interface LeaderBoardComponent extends ActivityComponent {
    void inject(LeaderBoardFragment leaderBoardFragment);
}
