package com.galvatro.domain.feature.session.event;

/**
 * updated asks the organization switcher to reload its list; isLogout marks the event posted once
 * a logout finished without leaving the current screen.
 */
public class UpdateOrganizationEvent {
    public boolean updated;
    public boolean isLogout;
}
