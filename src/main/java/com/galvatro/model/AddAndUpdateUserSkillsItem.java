/*
 * Describes one user skill: id, name, description, experience and level as strings, plus
 * credential files and a credential link.
 */
package com.galvatro.model;

import java.util.List;

public class AddAndUpdateUserSkillsItem {
    public int id;
    public String name;
    public String description;
    public String experience;
    public List<Filestack> credential;
    public String skillLevel;
    public String credentialUrl;
    public String credentialName;
}
