/*
 * Builds OnBoardingPresenter instances for Dagger from thirteen providers, one per use case the
 * presenter depends on. The constructor, or the static create method that wraps it, stores the
 * providers. Each get() then asks every provider for a value and passes the results to the
 * presenter constructor in a fixed order that must match that constructor's parameter order. The
 * factory keeps no presenter of its own, so every get() call returns a new presenter.
 */
package com.galvatro.feature.onboarding.presenter;

import com.galvatro.domain.feature.onboarding.interactor.CreateCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInterestsUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingSuggestedExpertise;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.OnBoardingPwcRecordsUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Serves as the Factory that Dagger's component calls whenever an OnBoardingPresenter is injected.
 * Its only state is the set of providers, fixed at construction.
 */
public final class OnBoardingPresenter_Factory implements Factory<OnBoardingPresenter> {
  /**
   * Each field is a Provider rather than a use case. Resolution is deferred to get(), so the
   * providers' own scoping decides whether presenters share use case instances.
   */
  private final Provider<GetOnBoardingInitialData> initialDataProvider;

  private final Provider<UpdateUserInfoOnBoarding> updateUserInfoProvider;

  private final Provider<UploadImageFile> uploadImageProvider;

  private final Provider<GetFileResource> fileResourceProvider;

  private final Provider<GetSearchTopics> searchTopicsProvider;

  private final Provider<GetOnBoardingSuggestedExpertise> suggestedExpertiseProvider;

  private final Provider<UpdateProfileInfo> updateProfileProvider;

  private final Provider<OnBoardingPwcRecordsUseCase> pwcRecordsProvider;

  private final Provider<GetOnBoardingInterestsUseCase> interestsProvider;

  private final Provider<GetTaxonomyTopicUseCase> taxonomyTopicProvider;

  private final Provider<GetUserProfile> userProfileProvider;

  private final Provider<GetCustomTopicUseCase> getCustomTopicProvider;

  private final Provider<CreateCustomTopicUseCase> createCustomTopicProvider;

  /**
   * Parameter order here, in create and in get() follows the presenter's constructor. Each
   * parameter has a distinct type, so a mismatch fails to compile rather than silently swapping
   * dependencies.
   */
  public OnBoardingPresenter_Factory(
      Provider<GetOnBoardingInitialData> initialDataProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoProvider,
      Provider<UploadImageFile> uploadImageProvider,
      Provider<GetFileResource> fileResourceProvider,
      Provider<GetSearchTopics> searchTopicsProvider,
      Provider<GetOnBoardingSuggestedExpertise> suggestedExpertiseProvider,
      Provider<UpdateProfileInfo> updateProfileProvider,
      Provider<OnBoardingPwcRecordsUseCase> pwcRecordsProvider,
      Provider<GetOnBoardingInterestsUseCase> interestsProvider,
      Provider<GetTaxonomyTopicUseCase> taxonomyTopicProvider,
      Provider<GetUserProfile> userProfileProvider,
      Provider<GetCustomTopicUseCase> getCustomTopicProvider,
      Provider<CreateCustomTopicUseCase> createCustomTopicProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored as is and fails with a NullPointerException on the first get(), not here.
    assert initialDataProvider != null;
    this.initialDataProvider = initialDataProvider;
    assert updateUserInfoProvider != null;
    this.updateUserInfoProvider = updateUserInfoProvider;
    assert uploadImageProvider != null;
    this.uploadImageProvider = uploadImageProvider;
    assert fileResourceProvider != null;
    this.fileResourceProvider = fileResourceProvider;
    assert searchTopicsProvider != null;
    this.searchTopicsProvider = searchTopicsProvider;
    assert suggestedExpertiseProvider != null;
    this.suggestedExpertiseProvider = suggestedExpertiseProvider;
    assert updateProfileProvider != null;
    this.updateProfileProvider = updateProfileProvider;
    assert pwcRecordsProvider != null;
    this.pwcRecordsProvider = pwcRecordsProvider;
    assert interestsProvider != null;
    this.interestsProvider = interestsProvider;
    assert taxonomyTopicProvider != null;
    this.taxonomyTopicProvider = taxonomyTopicProvider;
    assert userProfileProvider != null;
    this.userProfileProvider = userProfileProvider;
    assert getCustomTopicProvider != null;
    this.getCustomTopicProvider = getCustomTopicProvider;
    assert createCustomTopicProvider != null;
    this.createCustomTopicProvider = createCustomTopicProvider;
  }

  /**
   * Called once per injection, so two injections produce two separate presenters even if every
   * provider returns shared use cases.
   */
  @Override
  public OnBoardingPresenter get() {
    // Providers are resolved in argument order at the moment of the call. A provider that throws
    // aborts construction before any presenter exists.
    return new OnBoardingPresenter(
        initialDataProvider.get(),
        updateUserInfoProvider.get(),
        uploadImageProvider.get(),
        fileResourceProvider.get(),
        searchTopicsProvider.get(),
        suggestedExpertiseProvider.get(),
        updateProfileProvider.get(),
        pwcRecordsProvider.get(),
        interestsProvider.get(),
        taxonomyTopicProvider.get(),
        userProfileProvider.get(),
        getCustomTopicProvider.get(),
        createCustomTopicProvider.get());
  }

  /**
   * Static entry point that returns the instance typed as the Factory interface. Behaviour is
   * identical to calling the constructor directly.
   */
  public static Factory<OnBoardingPresenter> create(
      Provider<GetOnBoardingInitialData> initialDataProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoProvider,
      Provider<UploadImageFile> uploadImageProvider,
      Provider<GetFileResource> fileResourceProvider,
      Provider<GetSearchTopics> searchTopicsProvider,
      Provider<GetOnBoardingSuggestedExpertise> suggestedExpertiseProvider,
      Provider<UpdateProfileInfo> updateProfileProvider,
      Provider<OnBoardingPwcRecordsUseCase> pwcRecordsProvider,
      Provider<GetOnBoardingInterestsUseCase> interestsProvider,
      Provider<GetTaxonomyTopicUseCase> taxonomyTopicProvider,
      Provider<GetUserProfile> userProfileProvider,
      Provider<GetCustomTopicUseCase> getCustomTopicProvider,
      Provider<CreateCustomTopicUseCase> createCustomTopicProvider) {
    // Passes the providers through unchanged. Any null check happens only in the constructor's
    // asserts.
    return new OnBoardingPresenter_Factory(
        initialDataProvider,
        updateUserInfoProvider,
        uploadImageProvider,
        fileResourceProvider,
        searchTopicsProvider,
        suggestedExpertiseProvider,
        updateProfileProvider,
        pwcRecordsProvider,
        interestsProvider,
        taxonomyTopicProvider,
        userProfileProvider,
        getCustomTopicProvider,
        createCustomTopicProvider);
  }
}
