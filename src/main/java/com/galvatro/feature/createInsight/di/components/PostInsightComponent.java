/*
 * Declares a per-activity Dagger component that depends on the application component and draws on
 * the activity, card and user modules, adding one inject method for each of three fragment types
 * on top of ActivityComponent.
 */
package com.galvatro.feature.createInsight.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.createInsight.view.fragment.CreateCardOptionsFragment;
import com.galvatro.feature.createInsight.view.fragment.PostInsightFragment;
import com.galvatro.feature.createPodcast.view.fragment.PodcastPreviewScreenFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph of the create-card screens: the card options, posting an insight and the
 * podcast preview.
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
      ActivityModule.class,
      CardModule.class,
      UserModule.class,
    }
)
public interface PostInsightComponent extends ActivityComponent {
    // Overloads are chosen by the argument's static type, so a fragment must be passed as its own
    // class to reach the matching method.
    void inject(PostInsightFragment postInsightFragment);

    void inject(CreateCardOptionsFragment createCardOptionsFragment);

    void inject(PodcastPreviewScreenFragment podcastPreviewScreenFragment);
}
