package com.galvatro.feature.launcher;

import com.galvatro.domain.model.Organization;

/**
 * The launcher screen as its presenter sees it: the organization whose branding it shows, or the
 * retry state when it could not be loaded.
 */
public interface LauncherView {

    void onOrganizationLoaded(Organization organization);

    void showLoadError();
}
