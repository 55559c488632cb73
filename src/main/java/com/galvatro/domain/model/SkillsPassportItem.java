/*
 * One skill entry with experience, level and description, plus a credential's name, URL, expiry
 * and attached files.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class SkillsPassportItem implements Serializable {
    public String name;
    public String experience;
    public int id;
    public String credentialName;
    public String credentialUrl;
    public String expiry;
    public String skillLevel;
    public String description;
    public List<Filestack> credential;
}
