/*
 * Injects a SkillsMapFragment's dependencies. It first applies the wrapped BaseFragment injector,
 * then sets mOnBoardingPresenter from the provider each time injectMembers runs.
 */
package com.galvatro.feature.profile.view.fragment;

import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.view.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkillsMapFragment_MembersInjector implements MembersInjector<SkillsMapFragment> {
    private final MembersInjector<BaseFragment> baseInjector;
    private final Provider<OnBoardingPresenter> presenterProvider;

    public SkillsMapFragment_MembersInjector(
            MembersInjector<BaseFragment> baseInjector, Provider<OnBoardingPresenter> presenterProvider) {
        // These null checks run only when Java assertions are enabled.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SkillsMapFragment instance) {
        // A null fragment fails at once with NullPointerException, before any injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        baseInjector.injectMembers(instance);
        instance.mOnBoardingPresenter = presenterProvider.get();
    }

    /**
     * Static factory that simply calls the constructor with the same two arguments.
     */
    public static MembersInjector<SkillsMapFragment> create(MembersInjector<BaseFragment> baseInjector, Provider<OnBoardingPresenter> presenterProvider) {
        return new SkillsMapFragment_MembersInjector(baseInjector, presenterProvider);
    }
}
