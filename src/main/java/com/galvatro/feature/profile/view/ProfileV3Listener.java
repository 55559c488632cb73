/*
 * Lets profile views ask their host for the current organization, the session manager service and
 * the user.
 */
package com.galvatro.feature.profile.view;

import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

public interface ProfileV3Listener {
    Organization getOrganization();

    SessionManagerService getSessionManagerService();

    User getUser();
}
