/*
 * Declares an activity-scoped Dagger component that builds on ApplicationComponent's bindings and
 * ActivityModule and OnBoardingV2Module. It exposes member injection for the three onboarding V2
 * fragments.
 */
package com.galvatro.feature.onboardingV2.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingInterestV2Fragment
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSetUserInfoV2Fragment
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSkillsV2Fragment

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, OnBoardingV2Module::class])
interface OnBoardingV2Component {
    /**
     * Each fragment must call its inject method before using its injected fields.
     */
    fun inject(fragment: OnBoardingSetUserInfoV2Fragment)
    fun inject(fragment: OnBoardingInterestV2Fragment)
    fun inject(fragment: OnBoardingSkillsV2Fragment)
}
