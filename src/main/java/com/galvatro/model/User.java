/*
 * User record shared by many API responses: Gson accepts several key spellings per field through
 * alternate names, so one class parses differently shaped payloads. When one JSON object carries
 * more than one accepted spelling for a field, Gson keeps the last one it reads. Serialization
 * always writes the primary name. Missing ints and booleans stay 0 and false, so an absent key and
 * a false value look the same.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class User {

    public int id;
    public int defaultTeamId;
    public ArrayList<PendingTeamInvitations> pendingTeamInvitations;
    public boolean pending;

    @SerializedName(value = "firstName", alternate = {"first_name"})
    public String firstName;

    @SerializedName(value = "lastName", alternate = {"last_name"})
    public String lastName;

    public String photo;

    @SerializedName(value = "name", alternate = {"fullName"})
    public String name;
    public String jobTitle;
    public String orderByScore;
    public String handle;

    /**
     * Filled from jwtToken, jwt_token or token, whichever appears last.
     */
    @SerializedName(value = "jwtToken", alternate = {"jwt_token", "token"})
    public String jwtToken;

    public String email;

    @SerializedName(value = "following", alternate = {"isFollowing", "isFollowed"})
    public boolean following;

    @SerializedName(value = "followersCount", alternate = {"followers_count"})
    public int followersCount;

    /**
     * Reads avatarimages, avatarimageUrls or image into the same ImageUrls type, so each of those
     * payloads must have the same shape.
     */
    @SerializedName(value = "avatarimages", alternate = {"avatarimageUrls", "image"})
    public ImageUrls avatarimages;

    @SerializedName(value = "coverimages", alternate = {"coverimageUrls"})
    public Coverimages coverimages;

    /**
     * The alternate list is empty, so only onboarding_options is read.
     */
    @SerializedName(value = "onboarding_options", alternate = {})
    public OnBoardingOptions onBoardingOptions;

    @SerializedName(value = "onboardingCompleted", alternate = "onBoardingCompleted")
    public boolean onBoardingCompleted;

    @SerializedName(value = "passwordResetRequired", alternate = {"password_required"})
    public boolean passwordResetRequired;

    @SerializedName("password_changeable")
    public boolean passwordChangeable;

    public int followingCount;
    public boolean orgAnnualSubscriptionPaid;
    public Organization organization;
    public String bio;
    public String role;

    @SerializedName(value = "picture", alternate = {"pictureUrl"})
    public String picture;
    public UserProfile profile;
    public List<Topic> expertSkills;
    public List<String> permissions;
    public ArrayList<UserTeams> userTeams;
    public ArrayList<String> roles;
    public boolean assigned;

    @SerializedName("consumer_redirect_uri")
    public String consumerRedirectUrl;

    /**
     * Reads isSuspended or is_suspended; false when neither is present.
     */
    @SerializedName(value = "isSuspended", alternate = {"is_suspended"})
    public boolean isSuspended;
}
