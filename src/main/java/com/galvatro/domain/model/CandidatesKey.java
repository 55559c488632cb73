/*
 * Serializable wrapper around a single candidates string, null until set.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CandidatesKey implements Serializable {
    public String candidates;
}
