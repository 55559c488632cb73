/*
 * Event object carrying one flag, which stays false until a sender sets it.
 */
package com.galvatro.domain.model;

public class ChangeLanguageEvent {
    public boolean isChangeLanguageType;
}
