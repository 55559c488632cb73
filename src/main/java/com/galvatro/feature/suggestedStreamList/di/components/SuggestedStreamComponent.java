/*
 * Declares the per-activity graph for the suggested stream list: it depends on the application
 * graph for shared services and uses the activity, card, discover, pathway and user modules to
 * build the objects that the list fragment needs.
 */
package com.galvatro.feature.suggestedStreamList.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.discover.di.modules.DiscoverModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.suggestedStreamList.view.fragment.SuggestedStreamListFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph of the suggested stream list.
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
      ActivityModule.class,
      CardModule.class,
      DiscoverModule.class,
      PathwayModule.class,
      UserModule.class,
    }
)
public interface SuggestedStreamComponent extends ActivityComponent {
    // Fills the fragment's injectable fields from this graph.
    void inject(SuggestedStreamListFragment suggestedStreamListFragment);
}
