/*
 * Event object carrying the Channel whose dialog is to be shown.
 */
package com.galvatro.domain.model;

public class ShowChannelDialogEvent {
    public Channel channel;
}
