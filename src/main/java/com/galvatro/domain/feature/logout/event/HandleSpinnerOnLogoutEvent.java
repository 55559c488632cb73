package com.galvatro.domain.feature.logout.event;

/**
 * Asks the organization switcher to show or hide its spinner while a logout runs.
 */
public class HandleSpinnerOnLogoutEvent {
    public boolean showSpinner;
    public boolean hideSpinner;
}
