/*
 * Skill passport entry: skill name, description, experience, expiry, level, credential name and
 * URL, and credential files.
 */
package com.galvatro.model;

import java.util.List;

public class SkillsPassportItem {
    public int id;
    public String name;
    public String description;
    public String experience;
    public String expiry;
    public String skillLevel;
    public String credentialName;
    public String credentialUrl;
    public List<Filestack> credential;
}
