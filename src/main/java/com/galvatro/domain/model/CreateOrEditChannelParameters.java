/*
 * Holds the settings used to create or edit a channel as public fields, with no behavior; it is
 * Serializable, so instances can pass through Java serialization.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CreateOrEditChannelParameters implements Serializable {
    public String description;
    public boolean allowFollow;
    public boolean onlyAuthorsCanPost;
    public boolean curateOnly;
    public boolean curateUgc;
    public String profileImageUrl;
    public String mobileImage;
    public String label;
    public boolean isPrivate;
}
