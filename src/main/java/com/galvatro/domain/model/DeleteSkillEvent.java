/*
 * Event object carrying only a skill id; unlike most models here, it is not Serializable.
 */
package com.galvatro.domain.model;

public class DeleteSkillEvent {
    public int skillId;
}
