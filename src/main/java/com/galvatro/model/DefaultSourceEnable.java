/*
 * A response string and a flag for whether the default source is enabled.
 */
package com.galvatro.model;

public class DefaultSourceEnable {
    public String response;
    public boolean defaultSourceEnabled;
}
