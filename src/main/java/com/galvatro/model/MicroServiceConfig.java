/*
 * Holds the heading and subheading titles of the skills screen in a nested class.
 */
package com.galvatro.model;

public class MicroServiceConfig {
    public SkillsScreen skillsScreen;

    public static class SkillsScreen {
        public String headingTitle;
        public String subHeadingTitle;
    }
}
