package com.galvatro.domain.feature.detailedcard.event;

/**
 * Wraps one error message string in a public field so it can be passed along as an event.
 */
public class FetchCardDetailsFailedEvent {
    public String errorMessage;

    public FetchCardDetailsFailedEvent(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
