/*
 * Callbacks and accessors a user-login screen exposes: sign-in success, the resolved user and a
 * next-step prompt, switching the login control on or off, and the session service, organization
 * and Android Context it supplies.
 */
package com.galvatro.feature.login.view;

import android.content.Context;

import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.view.LoadDataView;

public interface LoginUserView extends LoadDataView {

    void onSignInSuccess();

    void onUserReady(User user);

    void showNextStep();

    SessionManagerService getSessionManagerService();

    Organization getOrganization();

    void setLoginEnabled(boolean enabled);

    Context getViewContext();

}
