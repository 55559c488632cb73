package com.galvatro.feature.signup.view;

import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.view.LoadDataView;

/**
 * This interface represents the sign up View
 */
public interface SignUpView extends LoadDataView {

    /**
     * Receives the user produced by sign-up.
     */
    void showUser(User user);

    /**
     * Get Organization from Activity
     */
    Organization getOrganization();

    /**
     * Get SessionManagerService
     */
    SessionManagerService getSessionManagerService();
}
