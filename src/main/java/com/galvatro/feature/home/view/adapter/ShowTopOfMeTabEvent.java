package com.galvatro.feature.home.view.adapter;

/**
 * Posted when a home tab is tapped again; tabName is the tab's type, and the "me" pages scroll
 * back to their top for "me".
 */
public class ShowTopOfMeTabEvent {

    public String tabName;

    public ShowTopOfMeTabEvent(String tabName) {
        this.tabName = tabName;
    }
}
