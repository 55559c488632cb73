/*
 * Creates OnBoardingSetUserInfoV2Presenter instances for Dagger from four providers: onboarding
 * initial data, the user-info update, image upload and file-resource lookup. The constructor
 * stores the providers and get() resolves each one per call before handing the results to the
 * presenter. create() is a static shortcut to the constructor.
 */
package com.galvatro.feature.onboardingV2.presenter;

import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingSetUserInfoV2Presenter_Factory implements Factory<OnBoardingSetUserInfoV2Presenter> {
  private final Provider<GetOnBoardingInitialData> initialDataProvider;
  private final Provider<UpdateUserInfoOnBoarding> updateUserInfoProvider;
  private final Provider<UploadImageFile> uploadImageProvider;
  private final Provider<GetFileResource> fileResourceProvider;
  public OnBoardingSetUserInfoV2Presenter_Factory(Provider<GetOnBoardingInitialData> initialDataProvider, Provider<UpdateUserInfoOnBoarding> updateUserInfoProvider, Provider<UploadImageFile> uploadImageProvider, Provider<GetFileResource> fileResourceProvider)
  {
    // These null checks fire only with assertions enabled. Otherwise a missing provider is
    // accepted here and fails on the first get().
    assert initialDataProvider != null;
    this.initialDataProvider = initialDataProvider;
    assert updateUserInfoProvider != null;
    this.updateUserInfoProvider = updateUserInfoProvider;
    assert uploadImageProvider != null;
    this.uploadImageProvider = uploadImageProvider;
    assert fileResourceProvider != null;
    this.fileResourceProvider = fileResourceProvider;
  }
  @Override public OnBoardingSetUserInfoV2Presenter get()
  {
    // Each call builds a new presenter. The four arguments are resolved in declaration order,
    // which must line up with the presenter constructor's parameter order.
    return new OnBoardingSetUserInfoV2Presenter(
        initialDataProvider.get(), updateUserInfoProvider.get(), uploadImageProvider.get(), fileResourceProvider.get());
  }

  public static Factory<OnBoardingSetUserInfoV2Presenter> create(Provider<GetOnBoardingInitialData> initialDataProvider, Provider<UpdateUserInfoOnBoarding> updateUserInfoProvider, Provider<UploadImageFile> uploadImageProvider, Provider<GetFileResource> fileResourceProvider)
  {
    return new OnBoardingSetUserInfoV2Presenter_Factory(
        initialDataProvider, updateUserInfoProvider, uploadImageProvider, fileResourceProvider);
  }
}
