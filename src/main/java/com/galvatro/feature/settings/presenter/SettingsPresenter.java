/*
 * Drives the settings screen by running two asynchronous use cases and forwarding their results to
 * an attached view. Call attachView before loadOnBoardingInitialData or updateProfile, because
 * those paths and both subscribers use the view field without a null check. A profile update shows
 * a loading indicator first; its subscriber hides it and passes the user, or null on error, to the
 * view. Onboarding data follows the same success-or-null pattern but without a loading indicator.
 * destroy asks both use cases to unsubscribe.
 */
package com.galvatro.feature.settings.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.feature.settings.view.SettingsView;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Presenter for the settings screen.
 */
@PerActivity
public class SettingsPresenter {

  private SettingsView view;
  private final UpdateProfileInfo updateProfileInfo;
  private final GetOnBoardingInitialData getOnBoardingInitialData;

  @Inject
  public SettingsPresenter(@Named("updateProfileInfo") UpdateProfileInfo updateProfileInfo, GetOnBoardingInitialData getOnBoardingInitialData) {
    this.updateProfileInfo = updateProfileInfo;
    this.getOnBoardingInitialData = getOnBoardingInitialData;
  }

  public void attachView(@NonNull SettingsView view) {
    this.view = view;
  }

  public void onStart(){

  }

  public void onStop(){

  }

  /**
   * Only the use cases are released here; the view reference set by attachView is left in place.
   */
  public void destroy() {
    if (updateProfileInfo != null) {
      updateProfileInfo.unsubscribe();
    }
    if (getOnBoardingInitialData != null) {
      getOnBoardingInitialData.unsubscribe();
    }
  }

  public void loadOnBoardingInitialData() {
    getOnBoardingInitialData.getOnBoardingInitialData(new OnBoardingInitialDataSubscriber());
  }

  public void updateProfile(int userId, int organizationId, UpdateProfileParameters parameters) {
    // The indicator is shown before the call, so a callback that arrives at once still finds an
    // indicator to hide.
    showLoading();
    updateProfileInfo.updateProfileInfo(new UpdateProfileInfoSubscriber(), userId, organizationId, parameters);
  }

  public void showLoading() {
    view.showLoading();
  }

  public void hideLoading() {
    view.hideLoading();
  }

  /**
   * Subscribing for updated user profile information.
   */
  private final class UpdateProfileInfoSubscriber extends SingleSubscriber<User> {
    @Override
    public void onSuccess(User user) {
      if(EdDataConstant.enableLog)
      Timber.d("UpdateProfileInfoSubscriber onSuccess ==>>");
      hideLoading();
      view.showUserProfile(user);
    }

    @Override
    public void onError(Throwable error) {
      if(EdDataConstant.enableLog)
        Timber.e("UpdateProfileInfoSubscriber onError ==>> " + error.getMessage());
      hideLoading();
      // A failed update reaches the view as a null user, so showUserProfile has to accept null.
      view.showUserProfile(null);
    }
  }

  @Instrumented
  private final class OnBoardingInitialDataSubscriber extends SingleSubscriber<OnBoardingInitialData> {
    @Override
    public void onSuccess(OnBoardingInitialData onBoardingInitialData) {
      // The whole payload is serialised to pretty-printed JSON with Gson, but only inside this
      // logging guard, so the cost is paid only when logging is on.
      if(EdDataConstant.enableLog)
        Timber.d("SettingPresenter OnBoardingInitialDataSubscriber onSuccess ==>> " + new GsonBuilder().setPrettyPrinting().create().toJson(onBoardingInitialData));
      view.showOnBoardingInitialData(onBoardingInitialData);
    }

    @Override
    public void onError(Throwable error) {
      view.showOnBoardingInitialData(null);
      if(EdDataConstant.enableLog)
        Timber.e(" SettingPresenter OnBoardingInitialDataSubscriber onError ==>> "+error.getMessage());
    }
  }
}
