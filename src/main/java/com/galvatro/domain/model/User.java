/*
 * Holds a person's profile, social counts, roles and permissions, organization details, onboarding
 * state and team memberships in one serializable record. Fields are public and set directly;
 * isAssign, nullString and type start with fixed values, while the rest take Java defaults until
 * filled.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class User implements Serializable {

    public int id;
    public String handle;
    public Coverimages coverimages;
    public String bio;
    public String email;
    public boolean isAssign = false;
    public String photo;
    public String picture;
    public int current;
    public String firstName;
    public String lastName;
    public boolean isSuspended;
    public String name;
    public boolean following;
    public boolean pending;
    public int followersCount;
    public int followingCount;
    public int orderByScore;
    public int defaultTeamId;
    public String role;
    public String jwtToken;
    public boolean onBoardingCompleted;
    public OnBoardingOptions onBoardingOptions;
    public OnBoardingInitialData onBoardingInitialData;

    /**
     * Declared as ArrayList, not List, so anything assigned here, including by Gson, must be an
     * ArrayList; roles and userTeams work the same way.
     */
    public ArrayList<PendingTeamInvitations> pendingTeamInvitations;

    public ArrayList<String> roles;
    public List<String> permissions;

    /**
     * Holds the four-letter text "null", not a null reference; equals against it matches only that
     * text.
     */
    public String nullString = "null";
    public int organizationId;
    public String organizationName;
    public String organizationHostName;
    public String organizationHomePage;
    public String consumerRedirectUrl;
    public String organizationImageUrl;
    public UserProfile profile;

    /**
     * Starts as an empty string rather than null, so equals calls on it do not throw until
     * something sets it to null.
     */
    public String type = "";

    public boolean userInfoAvailable;

    public boolean orgAnnualSubscriptionPaid;
    public boolean passwordChangeable;

    public AuthInfo authInfo;

    public List<Topic> expertSkills;

    public boolean passwordResetRequired;

    public ImageUrls avatarimages;

    public String jobTitle;

    public boolean assigned;

    public ArrayList<UserTeams> userTeams;

    public int uid;


}
