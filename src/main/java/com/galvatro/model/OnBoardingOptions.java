/*
 * Onboarding step settings read as integers from the add_expertise, add_interests and
 * profile_setup keys.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class OnBoardingOptions {

    @SerializedName("add_expertise")
    public int addExpertise;
    @SerializedName("add_interests")
    public int addInterests;
    @SerializedName("profile_setup")
    public int profileSetup;
}
