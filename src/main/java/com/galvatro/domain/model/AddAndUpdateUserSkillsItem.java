/*
 * Mutable skill record holding a level, experience, and credential files or a credential link; id
 * stays 0 until set.
 */
package com.galvatro.domain.model;

import java.util.List;

public class AddAndUpdateUserSkillsItem {
    public String name;

    public String description;

    public List<Filestack> credential;

    public String credentialUrl;

    public String credentialName;

    public int id;

    public String skillLevel;

    public String experience;
}
