/*
 * Declares the skills passport graph per activity. It depends on ApplicationComponent for
 * repositories and executors, adds the activity and user modules, and can inject
 * SkillsPassportFragment.
 */
package com.galvatro.feature.skillsPassport.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.skillsPassport.view.fragment.SkillsPassportFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph of the skills passport list screen.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, UserModule.class})
public interface SkillsPassportComponent extends ActivityComponent {

    void inject(SkillsPassportFragment skillsPassportFragment);
}
