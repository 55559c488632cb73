/*
 * View contract for joining an organization. It shows an organization or its details, shows toasts
 * and exposes the session manager.
 */
package com.galvatro.feature.signup.view;

import com.galvatro.domain.model.Organization;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.view.LoadDataView;

public interface SignUpToOrgView extends LoadDataView {

    void showOrganization(Organization organization);

    void showToast(String message);

    void showOrganizationDetails(Organization organizationDetails);

    SessionManagerService getSessionManagerService();
}
