/*
 * Holds a single timestamp, kept as a string.
 */
package com.galvatro.model;

public class ResetNotificationCount {
    public String timestamp;
}
