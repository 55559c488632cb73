/*
 * User profile settings sent or read under snake_case keys, including time zone, job title,
 * language and topic lists.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileAttributes {

    @SerializedName("time_zone")
    public String timeZone;

    /**
     * Held as a String, not a boolean.
     */
    @SerializedName("tac_accepted")
    public String tacAccepted;

    /**
     * Read from and written as dob.
     */
    @SerializedName("dob")
    public String dateOfBirth;

    @SerializedName("expert_topics")
    public List<Topic> expertTopics;

    @SerializedName("job_title")
    public String jobTitle;

    public String language;

    @SerializedName("learning_topics")
    public List<Topic> learningTopics;
}
