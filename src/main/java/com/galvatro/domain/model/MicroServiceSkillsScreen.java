/*
 * Holds the title and subtitle heading text for the skills screen.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class MicroServiceSkillsScreen implements Serializable {
    public String titleHeading;
    public String subTitleHeading;
}
