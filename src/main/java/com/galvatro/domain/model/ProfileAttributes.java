/*
 * Groups extra profile values: terms acceptance, birth date and job title as strings, plus
 * expertise and interest topics.
 */
package com.galvatro.domain.model;

import java.util.List;

public class ProfileAttributes {
    public String tacAccepted;
    public String dateOfBirth;
    public String jobTitle;
    public String language;
    public List<Topic> expertTopics; //Expertise
    public List<Topic> learningTopics; //Interests
}
