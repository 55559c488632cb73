/*
 * Event object carrying the TeamListItem whose group dialog is to be shown.
 */
package com.galvatro.domain.model;

public class ShowGroupDialogEvent {
    public TeamListItem team;
}
