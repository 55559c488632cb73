/*
 * Declares the per-activity Dagger component for the EdBot chat screen. It draws on the
 * application component and seven modules, and its single entry point injects the chat fragment;
 * the activity accessor comes from ActivityComponent.
 */
package com.galvatro.feature.edBot.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.assignment.di.modules.AssignmentModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.edBot.di.modules.EdBotModule;
import com.galvatro.feature.edBot.view.fragment.EdBotFragment;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph of the EdBot chat screen.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, EdBotModule.class,
        SearchModule.class, FeaturedCardModule.class, CardModule.class, AssignmentModule.class, UserModule.class})
public interface EdBotComponent extends ActivityComponent {

    // Fills the fragment's injected fields from this graph, so those fields stay unset until this
    // has run for that fragment.
    void inject(EdBotFragment edBotFragment);
}
