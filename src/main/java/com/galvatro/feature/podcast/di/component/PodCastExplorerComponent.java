package com.galvatro.feature.podcast.di.component;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.podcast.di.module.PodCastExplorerModule;
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerFragment;

import dagger.Component;

/**
 * Per-activity graph of the podcast explorer: the channel list, follow and unfollow use cases and
 * the bus come from PodCastExplorerModule; the card use cases are built by their own constructors.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class,
        PodCastExplorerModule.class})
public interface PodCastExplorerComponent extends ActivityComponent {

    void inject(PodCastExplorerFragment podCastExplorerFragment);
}
