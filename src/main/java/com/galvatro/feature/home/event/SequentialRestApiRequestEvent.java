package com.galvatro.feature.home.event;

/**
 * Asks the page of one home tab to load its data now, so the tabs' first requests run one after
 * another instead of all at once.
 */
public class SequentialRestApiRequestEvent {

    public enum TabName {
        DISCOVER,
        NOTIFICATION
    }

    public TabName tabName;

    public SequentialRestApiRequestEvent(TabName tabName) {
        this.tabName = tabName;
    }
}
