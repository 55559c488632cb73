package com.galvatro.feature.onboarding.view;

import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.view.LoadDataView;

import java.util.List;

/**
 * Interface representing a View in a model view presenter (MVP) pattern. In this case is used as a
 * view representing a onBoarding user Interest View
 */
public interface OnBoardingInterestView extends LoadDataView {

  /**
   * Show the initial Data.
   */
  void showInitialData(OnBoardingInitialData initialData);

  /**
   * Show the user profile .
   */
  void showUserProfile(UserProfile userProfile);

  /**
   * Show the interests topics.
   */
  void showTopics(List<Topic> topics);

  /**
   * Show the interests topics.
   */

  void showTopicsWithState(List<Topic> topics, boolean isInterests);

  /**
   * Reports whether the save succeeded.
   */
  void onSaveResult(boolean success);

  /**
   * updated user result to view
   */
  void showUserResult(boolean succeed, User user);

  /***
   *
   * @param topics topics to be shown in view
   */
  void showSuggestedTopics(List<Topic> topics);
}
