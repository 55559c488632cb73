/*
 * View contract for confirming a sign-up token. It adds start and end callbacks around the confirm
 * step, delivery of the resulting user or organization with token and domain, and access to the
 * session manager.
 */
package com.galvatro.feature.signup.view;

import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.view.LoadDataView;

public interface SignUpConfirmAuthenticationTokenView extends LoadDataView {

    void onConfirmStart();

    void onConfirmEnd();

    void showUser(User user, Organization organization);

    void showOrganization(Organization organization, String token, String domain);

    void showMessage(String token, String domain);

    SessionManagerService getSessionManagerService();

}
