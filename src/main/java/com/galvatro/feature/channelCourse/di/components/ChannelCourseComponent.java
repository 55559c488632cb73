/*
 * Declares the Dagger graph of the channel screen. It takes shared bindings from
 * ApplicationComponent, adds the activity, channel and user modules, and injects the two channel
 * list fragments.
 */
package com.galvatro.feature.channelCourse.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channelCourse.view.fragment.ChannelsFragment;
import com.galvatro.feature.channelCourse.view.fragment.DiscoverChannelsFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph of ChannelActivity: both channel list fragments share one ChannelsPresenter.
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
      ActivityModule.class,
      ChannelModule.class,
      UserModule.class,
    }
)
public interface ChannelCourseComponent extends ActivityComponent {
    // Injects the fragment's fields from this graph.
    void inject(ChannelsFragment channelsFragment);

    // Injected from the same component instance as ChannelsFragment.
    void inject(DiscoverChannelsFragment discoverChannelsFragment);
}
