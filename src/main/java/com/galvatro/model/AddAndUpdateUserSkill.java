/*
 * Wraps a single AddAndUpdateUserSkillsItem in its skill field.
 */
package com.galvatro.model;

public class AddAndUpdateUserSkill {
    public AddAndUpdateUserSkillsItem skill;
}
