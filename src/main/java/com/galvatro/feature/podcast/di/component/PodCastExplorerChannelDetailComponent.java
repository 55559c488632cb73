/*
 * Declares the injection graph for the channel detail screen. Its implementation cannot be built
 * without an ApplicationComponent, and it inherits whatever ActivityComponent exposes.
 */
package com.galvatro.feature.podcast.di.component;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.podcast.di.module.PodCastExplorerChannelDetailModule;
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerChannelDetailFragment;

import dagger.Component;

/**
 * Per-activity graph of a podcast channel's detail screen: the channel and its cards come from
 * PodCastExplorerChannelDetailModule.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class,
        PodCastExplorerChannelDetailModule.class})
public interface PodCastExplorerChannelDetailComponent extends ActivityComponent {

    // Fills the fragment's injected fields from this graph; it must run before the fragment uses
    // any of them.
    void inject(PodCastExplorerChannelDetailFragment podCastExplorerChannelDetailFragment);
}
