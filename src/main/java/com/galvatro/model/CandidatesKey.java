/*
 * Holds a single string named candidates.
 */
package com.galvatro.model;

public class CandidatesKey {
    public String candidates;
}
