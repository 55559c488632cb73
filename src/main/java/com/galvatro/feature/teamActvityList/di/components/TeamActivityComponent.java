package com.galvatro.feature.teamActvityList.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.teamActvityList.di.modules.TeamActivityModule;
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Graph of the team activity screen: the activity list use case, the card lookup its presenter
 * uses, and the event bus, over the application's repositories and executors.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class,
        TeamActivityModule.class, CardModule.class, UserModule.class})
public interface TeamActivityComponent extends ActivityComponent {

    void inject(TeamActivityFragment teamActivityFragment);
}
