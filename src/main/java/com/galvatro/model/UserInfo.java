/*
 * Profile update request body sent with snake_case keys; under Gson defaults, null string and list
 * fields are left out, so only the values that were set are sent.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfo {

    public String handle;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    public String email;

    @SerializedName("picture_url")
    public String pictureUrl;


    public String password;

    @SerializedName("password_confirmation")
    public String passwordConfirmation;

    public String bio;

    public List<String> websites;

    @SerializedName("current_password")
    public String currentPassword;

    @SerializedName("user_interests")
    public List<String> userInterests;

    @SerializedName("profile_attributes")
    public ProfileAttributes profileAttributes;

    public String coverimage;

    /**
     * Primitive boolean, so Gson always sends it, false unless set.
     */
    @SerializedName("clear_avatar")
    public boolean clearAvatar;

    /**
     * Serialized as terms_accepted despite the field name.
     */
    @SerializedName("terms_accepted")
    public boolean isTermsConditionAcceptedRequired;
}
