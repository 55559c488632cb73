/*
 * Declares a per-activity Dagger component that takes application-wide bindings from
 * ApplicationComponent and screen bindings from ActivityModule and DetailedCardModule; each inject
 * method fills the @Inject fields of one fragment.
 */
package com.galvatro.feature.detailedCard.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.detailedCard.di.module.DetailedCardModule;
import com.galvatro.feature.detailedCard.view.fragment.AttendeesBottomSheetFragment;
import com.galvatro.feature.detailedCard.view.fragment.CardGroupAndChannelListBottomSheetFragment;
import com.galvatro.feature.detailedCard.view.fragment.DetailedCardFragment;

import dagger.Component;

/**
 * Per-activity graph of the detailed card screen and its bottom sheets.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, DetailedCardModule.class})
public interface DetailedCardComponent extends ActivityComponent {

    // DetailedCardFragment calls this from onActivityCreated through getComponent; its presenter
    // and EventBus fields stay null until then.
    void inject(DetailedCardFragment detailedCardFragment);

    void inject(AttendeesBottomSheetFragment attendeesBottomSheetFragment);

    void inject(CardGroupAndChannelListBottomSheetFragment cardGroupAndChannelListBottomSheetFragment);
}
