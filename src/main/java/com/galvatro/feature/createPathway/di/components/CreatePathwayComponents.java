/*
 * Declares a per-activity Dagger component over the application component, the activity module and
 * CreatePathwayModules, adding inject methods for the create-pathway and bookmark-pathway
 * fragments to ActivityComponent.
 */
package com.galvatro.feature.createPathway.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.createPathway.di.modules.CreatePathwayModules;
import com.galvatro.feature.createPathway.view.fragment.BookmarkPathwayFragment;
import com.galvatro.feature.createPathway.view.fragment.CreatePathwayFragment;

import dagger.Component;

/**
 * Per-activity graph of the pathway creation and bookmark-into-pathway screens.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, CreatePathwayModules.class})
public interface CreatePathwayComponents extends ActivityComponent {

    // Both fragments are injected by the same component, so any scoped binding they share is a
    // single instance for both.
    void inject(CreatePathwayFragment createPathwayFragment);

    void inject(BookmarkPathwayFragment bookmarkPathwayFragment);
}
