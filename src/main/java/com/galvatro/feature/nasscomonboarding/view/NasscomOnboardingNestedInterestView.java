package com.galvatro.feature.nasscomonboarding.view;

import com.galvatro.domain.model.User;
import com.galvatro.view.LoadDataView;

/**
 * View contract for the nested interest screen. It only reports save results, with or without the
 * current user.
 */
public interface NasscomOnboardingNestedInterestView extends LoadDataView {

    void onSaveResult(boolean isSuccess);
    void showUserResult(boolean isSuccess, User currentUser);

}
