/*
 * Declares the per-activity graph used by SuggestedChannelListFragment. It combines the
 * application component's repositories and executors with the activity, channel and user modules.
 * ChannelModule supplies five of the six use cases the presenter takes.
 */
package com.galvatro.feature.suggestedChannelList.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.suggestedChannelList.view.fragment.SuggestedChannelListFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph of the suggested channel list (SuggetsedChannelActivity).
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
public interface SuggestedChannelComponent extends ActivityComponent {
    // Sets the fragment's injected fields; until this is called they stay null.
    void inject(SuggestedChannelListFragment suggestedChannelListFragment);
}
