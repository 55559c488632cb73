package com.galvatro.domain.feature.homeCustomTab;

/**
 * tabType names the tab, e.g. "home", "learn", "bookmarks".
 */
public class TabUnSelectedEvent {
    public String tabType;
}
