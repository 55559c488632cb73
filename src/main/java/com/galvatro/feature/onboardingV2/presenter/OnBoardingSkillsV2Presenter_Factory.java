/*
 * Supplies OnBoardingSkillsV2Presenter instances to Dagger from five stored providers: onboarding
 * data, topic search, user-info and profile-info updates, and user-profile lookup. The fields are
 * final and set once in the constructor. get() resolves providers on each call and constructs a
 * new presenter, and create() simply forwards to the constructor. The parameter order differs from
 * the interests factory: here the profile-info update provider comes before the user-profile
 * provider.
 */
package com.galvatro.feature.onboardingV2.presenter;

import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingSkillsV2Presenter_Factory implements Factory<OnBoardingSkillsV2Presenter> {
  private final Provider<GetOnBoardingInitialData> initialDataProvider;
  private final Provider<GetSearchTopics> searchTopicsProvider;
  private final Provider<UpdateUserInfoOnBoarding> updateUserInfoProvider;
  private final Provider<UpdateProfileInfo> updateProfileInfoProvider;
  private final Provider<GetUserProfile> userProfileProvider;
  public OnBoardingSkillsV2Presenter_Factory(Provider<GetOnBoardingInitialData> initialDataProvider, Provider<GetSearchTopics> searchTopicsProvider, Provider<UpdateUserInfoOnBoarding> updateUserInfoProvider, Provider<UpdateProfileInfo> updateProfileInfoProvider, Provider<GetUserProfile> userProfileProvider)
  {
    // These checks apply only when assertions are enabled at run time. Without them a null
    // provider is kept and surfaces as a NullPointerException from get().
    assert initialDataProvider != null;
    this.initialDataProvider = initialDataProvider;
    assert searchTopicsProvider != null;
    this.searchTopicsProvider = searchTopicsProvider;
    assert updateUserInfoProvider != null;
    this.updateUserInfoProvider = updateUserInfoProvider;
    assert updateProfileInfoProvider != null;
    this.updateProfileInfoProvider = updateProfileInfoProvider;
    assert userProfileProvider != null;
    this.userProfileProvider = userProfileProvider;
  }
  @Override
  public OnBoardingSkillsV2Presenter get()
  {
    // Providers are resolved on every call rather than cached, so a new presenter is built each
    // time and any sharing of its dependencies is up to the providers' scopes.
    return new OnBoardingSkillsV2Presenter(
        initialDataProvider.get(), searchTopicsProvider.get(), updateUserInfoProvider.get(), updateProfileInfoProvider.get(), userProfileProvider.get(), updateProfileInfoProvider.get());
  }

  public static Factory<OnBoardingSkillsV2Presenter> create(Provider<GetOnBoardingInitialData> initialDataProvider, Provider<GetSearchTopics> searchTopicsProvider, Provider<UpdateUserInfoOnBoarding> updateUserInfoProvider, Provider<UpdateProfileInfo> updateProfileInfoProvider, Provider<GetUserProfile> userProfileProvider)
  {
    return new OnBoardingSkillsV2Presenter_Factory(
            initialDataProvider, searchTopicsProvider, updateUserInfoProvider, updateProfileInfoProvider, userProfileProvider);
  }
}
