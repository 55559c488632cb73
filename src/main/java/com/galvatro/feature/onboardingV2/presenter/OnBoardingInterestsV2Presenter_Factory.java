/*
 * Builds OnBoardingInterestsV2Presenter instances for Dagger. It holds one Provider per
 * dependency, and on every get() call it pulls a value from each provider and passes them to the
 * presenter constructor in a fixed order. The static create method is the usual entry point and
 * only wraps the constructor. The five final provider references are the only state, set once and
 * never replaced.
 */
package com.galvatro.feature.onboardingV2.presenter;

import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingInterestsV2Presenter_Factory implements Factory<OnBoardingInterestsV2Presenter> {
  private final Provider<GetOnBoardingInitialData> initialDataProvider;
  private final Provider<GetSearchTopics> searchTopicsProvider;
  private final Provider<UpdateUserInfoOnBoarding> updateUserInfoProvider;
  private final Provider<GetUserProfile> userProfileProvider;
  private final Provider<UpdateProfileInfo> updateProfileInfoProvider;
  public OnBoardingInterestsV2Presenter_Factory(Provider<GetOnBoardingInitialData> initialDataProvider, Provider<GetSearchTopics> searchTopicsProvider, Provider<UpdateUserInfoOnBoarding> updateUserInfoProvider, Provider<GetUserProfile> userProfileProvider, Provider<UpdateProfileInfo> updateProfileInfoProvider)
  {
    // These asserts run only when the JVM has assertions enabled. With them off, a null provider
    // is stored and the failure shows up later as a NullPointerException inside get().
    assert initialDataProvider != null;
    this.initialDataProvider = initialDataProvider;
    assert searchTopicsProvider != null;
    this.searchTopicsProvider = searchTopicsProvider;
    assert updateUserInfoProvider != null;
    this.updateUserInfoProvider = updateUserInfoProvider;
    assert userProfileProvider != null;
    this.userProfileProvider = userProfileProvider;
    assert updateProfileInfoProvider != null;
    this.updateProfileInfoProvider = updateProfileInfoProvider;
  }
  @Override
  public OnBoardingInterestsV2Presenter get()
  {
    // Providers are asked at call time, not at construction, so whether two presenters share a
    // dependency depends on each provider's own scoping. Argument order must match the presenter
    // constructor: initial data, search topics, user-info update, user profile, profile-info
    // update.
    return new OnBoardingInterestsV2Presenter(
        initialDataProvider.get(), searchTopicsProvider.get(), updateUserInfoProvider.get(), userProfileProvider.get(), updateProfileInfoProvider.get());
  }

  public static Factory<OnBoardingInterestsV2Presenter> create(Provider<GetOnBoardingInitialData> initialDataProvider, Provider<GetSearchTopics> searchTopicsProvider, Provider<UpdateUserInfoOnBoarding> updateUserInfoProvider, Provider<GetUserProfile> userProfileProvider, Provider<UpdateProfileInfo> updateProfileInfoProvider)
  {
    return new OnBoardingInterestsV2Presenter_Factory(
            initialDataProvider, searchTopicsProvider, updateUserInfoProvider, userProfileProvider, updateProfileInfoProvider);
  }
}
