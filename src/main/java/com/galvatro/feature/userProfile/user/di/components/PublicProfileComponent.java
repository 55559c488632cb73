/*
 * Declares the Dagger component for the public profile screen. It takes the bindings exposed by
 * ApplicationComponent and adds those of the seven listed modules. Bindings marked @PerActivity
 * get one instance per component instance.
 */
package com.galvatro.feature.userProfile.user.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channelCard.view.fragment.ChannelCardFragment;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule;
import com.galvatro.feature.userProfile.common.view.fragment.InsightsFragment;
import com.galvatro.feature.userProfile.user.view.fragment.PublicProfileV3Fragment;

import dagger.Component;

/**
 * PublicProfile module view component
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {
        ActivityModule.class, UserModule.class, CardModule.class, ChannelModule.class,
        SearchModule.class, LearningQueueModule.class, UserAssignmentModule.class
})
public interface PublicProfileComponent extends ActivityComponent {
    // Each inject method lets Dagger fill the @Inject members of the passed fragment from this
    // component's graph, so a fragment must be injected before it uses those members.
    void inject(PublicProfileV3Fragment fragment);

    void inject(InsightsFragment fragment);

    void inject(ChannelCardFragment fragment);
}
