/*
 * Declares the per-activity dependency graph of the featured provider screens. It takes shared
 * repositories and threading from ApplicationComponent, and draws on four modules for the
 * activity, the premium content list, card actions and search.
 */
package com.galvatro.feature.featuredProvider.di.component;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.featuredProvider.di.module.FeaturedProviderModule;
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderFragment;
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderVerticalListFragment;
import com.galvatro.feature.search.di.modules.SearchModule;

import dagger.Component;

/**
 * Per-activity graph of the featured provider screens (FeaturedProviderActivity and
 * FeaturedProviderVerticalListActivity).
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
      ActivityModule.class,
      FeaturedProviderModule.class,
      CardModule.class,
      SearchModule.class,
    }
)
public interface FeaturedProviderComponent extends ActivityComponent {
    // Fills the fragment's event bus, presenter and analytics service fields.
    void inject(FeaturedProviderFragment featuredProviderFragment);

    // Fills only the list presenter field of the vertical list fragment.
    void inject(FeaturedProviderVerticalListFragment featuredProviderVerticalListFragment);
}
