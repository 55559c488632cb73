/*
 * Plain holder of one SkillsPassportItem; unlike most models here, not Serializable.
 */
package com.galvatro.domain.model;

public class AddUpdateSkillEvent {
    public SkillsPassportItem skillsPassportItem;
}
