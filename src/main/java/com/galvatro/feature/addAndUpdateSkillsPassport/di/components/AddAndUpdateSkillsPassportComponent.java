package com.galvatro.feature.addAndUpdateSkillsPassport.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.addAndUpdateSkillsPassport.view.fragment.AddAndUpdateSkillsPassportFragment;

import dagger.Component;

/**
 * Per-activity graph of the screen that adds, updates or deletes one skills passport entry.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface AddAndUpdateSkillsPassportComponent extends ActivityComponent {

    void inject(AddAndUpdateSkillsPassportFragment addAndUpdateSkillsPassportFragment);
}
