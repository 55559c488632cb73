/*
 * Wraps a list of SkillsPassportItem entries under the field skills.
 */
package com.galvatro.model;

import java.util.List;

public class SkillsPassportCollection {
    public List<SkillsPassportItem> skills;
}
