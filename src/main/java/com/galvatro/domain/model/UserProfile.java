/*
 * Serializable user profile: numeric id, time zone, language, job title, and separate lists of
 * learning and expert topics.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class UserProfile implements Serializable {
    public int id;
    public String timeZone;
    public String language;
    public String jobTitle;
    public List<Topic> learningTopics;
    public List<Topic> expertTopics;
}
