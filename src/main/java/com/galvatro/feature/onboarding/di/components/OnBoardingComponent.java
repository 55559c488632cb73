/*
 * Builds the per-activity injector for the onboarding fragments and for SkillsMapFragment. It
 * takes shared objects from ApplicationComponent, combines them with the seven listed modules, and
 * inherits the ActivityComponent contract. Each fragment must pass itself to the matching inject
 * overload before it reads any injected field. Every fragment injected through one instance of
 * this component receives the same instance of any @PerActivity binding.
 */
package com.galvatro.feature.onboarding.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.genpactonboarding.view.fragment.GenpactInterestFragment;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule;
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingInterestFragment;
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingNestedInterestFragment;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule;
import com.galvatro.feature.onboarding.view.fragment.OnBoardingExpertiseFragment;
import com.galvatro.feature.onboarding.view.fragment.OnBoardingInterestsFragment;
import com.galvatro.feature.onboarding.view.fragment.OnBoardingSetUserInfoFragment;
import com.galvatro.feature.onboarding.view.fragment.OnBoardingSkillAssessmentFragment;
import com.galvatro.feature.onboarding.view.fragment.OnBoardingWEFSkillFragment;
import com.galvatro.feature.profile.view.fragment.SkillsMapFragment;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.signup.di.modules.SignUpModule;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph of the onboarding screens (v1, Genpact and Nasscom interests) and of the
 * skills map. One OnBoardingPresenter serves every fragment of an activity.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, OnBoardingModule.class,
        UserModule.class, FileResourceModule.class, SignUpModule.class, RestApiServiceModule.class,
        LaunchDarklyModule.class})
public interface OnBoardingComponent extends ActivityComponent {

    // Dagger picks the overload by the static type of the argument and fills the @Inject fields of
    // that type and of its supertypes. A reference typed as a superclass therefore leaves the
    // subclass's fields empty.
    void inject(OnBoardingSetUserInfoFragment onBoardingSetUserInfoFragment);

    void inject(OnBoardingInterestsFragment onBoardingInterestsFragment);

    void inject(OnBoardingWEFSkillFragment onBoardingWEFSkillFragment);

    void inject(OnBoardingExpertiseFragment onBoardingExpertiseFragment);

    void inject(OnBoardingSkillAssessmentFragment onBoardingSkillAssessmentFragment);

    // The Nasscom interest screens use the same graph, so they can read the user, sign-up and
    // feature-flag modules just like the v1 onboarding fragments.
    void inject(NasscomOnBoardingInterestFragment nasscomOnBoardingInterestFragment);

    void inject(NasscomOnBoardingNestedInterestFragment nasscomOnBoardingNestedInterestFragment);

    void inject(GenpactInterestFragment genpactInterestFragment);

    // SkillsMapFragment lives in the profile feature but is injected here, so it shares any
    // @PerActivity bindings with the onboarding fragments injected through the same component
    // instance.
    void inject(SkillsMapFragment skillsMapFragment);
}
