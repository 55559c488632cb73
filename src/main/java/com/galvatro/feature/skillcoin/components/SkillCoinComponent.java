/*
 * Declares the Dagger component for the skill coin activity, backed only by ApplicationComponent
 * and ActivityModule. Its single inject method fills SkillCoinFragment.
 */
package com.galvatro.feature.skillcoin.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.skillcoin.view.fragment.SkillCoinFragment;

import dagger.Component;

/**
 * Per-activity graph of the skill coin wallet screen.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface SkillCoinComponent extends ActivityComponent {

    void inject(SkillCoinFragment skillCoinFragment);
}
