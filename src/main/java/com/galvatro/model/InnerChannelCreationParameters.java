/*
 * Serializable request body for creating a channel, sending snake_case keys for image and
 * permission settings.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InnerChannelCreationParameters implements Serializable {
    @SerializedName(value = "mobile_image")
    public String mobileImage;
    /**
     * These are two separate image fields: this one is written under profile_image_url, while
     * profileImageUrl below has no annotation.
     */
    @SerializedName(value = "profile_image_url")
    public String profileImageUrlV2;
    public String label;
    public String description;
    public String profileImageUrl;
    @SerializedName(value = "is_private")
    public boolean isPrivate;
    @SerializedName(value = "allow_follow")
    public boolean allowFollow;
    @SerializedName(value = "only_authors_can_post")
    public boolean onlyAuthorsCanPost;
    @SerializedName(value = "curate_only")
    public boolean curateOnly;
    @SerializedName(value = "curate_ugc")
    public boolean curateUgc;
}
