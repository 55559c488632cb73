/*
 * Holds the assignable set plus the constant string "individuals".
 */
package com.galvatro.model;

public class AssignableTeamAndIndividual {
    public static final String TYPE_INDIVIDUALS = "individuals";
    public TeamsAndIndividuals assignable;
}
