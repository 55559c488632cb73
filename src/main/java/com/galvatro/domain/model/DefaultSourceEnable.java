/*
 * Pairs a response string with a default-source enabled flag.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class DefaultSourceEnable implements Serializable {
    public String response;
    public boolean defaultSourceEnabled;
}
