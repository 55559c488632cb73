/*
 * Screen contract for single sign-on: start it for a given user and organization, end it, and
 * supply the session manager service.
 */
package com.galvatro.feature.login.view;

import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.view.LoadDataView;

public interface SingleSignOnLauncherView extends LoadDataView {

    void launchSingleSignOn(User user, Organization organization);

    void finishSingleSignOn();

    SessionManagerService getSessionManagerService();

}
