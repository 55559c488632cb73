/*
 * Hooks each deep-link activity supplies: begin parsing its link, then act once the organization
 * and user are ready.
 */
package com.galvatro.feature.deeplink.view;

import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;

public interface DeepLinkHandlerView {
    void startDeepLinkWorkflow();

    void onOrganizationReady(Organization organization, User user);
}
