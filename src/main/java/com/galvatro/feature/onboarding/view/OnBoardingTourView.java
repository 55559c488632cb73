package com.galvatro.feature.onboarding.view;

import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.view.LoadDataView;

/**
 * Interface representing a View in a model view presenter (MVP) pattern. In this case is used as a
 * view representing a onBoarding user View
 */
public interface OnBoardingTourView extends LoadDataView {
  /**
   * Show the initial Data.
   */
  void showInitialData(OnBoardingInitialData initialData);

  /**
   * Reports whether the save succeeded.
   */
  void onSaveResult(boolean success) ;


}
