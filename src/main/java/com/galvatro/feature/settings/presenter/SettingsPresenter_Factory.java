/*
 * Builds a SettingsPresenter by pulling one use case from each of two providers and passing them
 * to its constructor. Every get() constructs a new presenter, and this class keeps no instance
 * between calls.
 */
package com.galvatro.feature.settings.presenter;

import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<UpdateProfileInfo> updateProfileInfoProvider;

  private final Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

  public SettingsPresenter_Factory(
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider) {
    assert updateProfileInfoProvider != null;
    this.updateProfileInfoProvider = updateProfileInfoProvider;
    assert getOnBoardingInitialDataProvider != null;
    this.getOnBoardingInitialDataProvider = getOnBoardingInitialDataProvider;
  }

  @Override
  public SettingsPresenter get() {
    // The first provider has to supply the instance bound to the "updateProfileInfo" name,
    // matching the constructor's qualifier.
    return new SettingsPresenter(
        updateProfileInfoProvider.get(), getOnBoardingInitialDataProvider.get());
  }

  public static Factory<SettingsPresenter> create(
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider) {
    return new SettingsPresenter_Factory(updateProfileInfoProvider, getOnBoardingInitialDataProvider);
  }
}
