package com.galvatro.feature.settings.view;

import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.User;
import com.galvatro.view.LoadDataView;

/**
 * Interface representing a View in a model view presenter (MVP) pattern.
 * It's implemented by Activities or Fragments.
 */
public interface SettingsView extends LoadDataView {

  /**
   * Called with null when loading fails, so implementations must handle a null argument.
   */
  void showOnBoardingInitialData(OnBoardingInitialData onBoardingInitialData);

  /**
   * Enables or disables the logout button.
   */
  void setLogoutButtonEnabled(boolean enabled);

  /**
   * show required data
   *
   * @param user
   */
  void showUserProfile(User user);
}
