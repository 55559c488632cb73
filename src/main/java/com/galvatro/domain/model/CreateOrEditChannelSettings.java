/*
 * Holds two curation flags, curateOnly and curateUgc, and both are false by default.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CreateOrEditChannelSettings implements Serializable {
    public boolean curateOnly;
    public boolean curateUgc;
}
