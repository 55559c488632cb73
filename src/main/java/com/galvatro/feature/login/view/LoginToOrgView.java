/*
 * View callbacks for an organization picked either for sign-up or for opening its login, built on
 * LoadDataView.
 */
package com.galvatro.feature.login.view;

import com.galvatro.domain.model.Organization;
import com.galvatro.view.LoadDataView;

public interface LoginToOrgView extends LoadDataView {

    void onOrganizationSignUp(Organization organization);

    void openOrganizationLogin(Organization organization);

}
