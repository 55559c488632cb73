/*
 * Holds a user's id, time zone, language and job title, plus the learning topics and expert topics
 * lists.
 */
package com.galvatro.model;

import java.util.List;

public class UserProfile {
    public int id;
    public String timeZone;
    public String language;
    public String jobTitle;
    public List<Topic> learningTopics;
    public List<Topic> expertTopics;
}
