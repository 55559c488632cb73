package com.galvatro.feature.onboarding.view;

import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.view.LoadDataView;

/**
 * MVP view for the onboarding step where the user's info and profile image are set.
 */
public interface OnBoardingSetUserInfoView extends LoadDataView {

    /**
     * Signals that the user info has been saved.
     */
    void showUserInfoSaved();

    /***
     *
     * @param fileResource Image by which profile image is to be set
     */
    void showProfileImage(FileResource fileResource);

    /**
     * Show the initial Data.
     */
    void showInitialData(OnBoardingInitialData initialData);

    /**
     * Reports whether the save succeeded.
     */
    void onSaveResult(boolean success);
}
