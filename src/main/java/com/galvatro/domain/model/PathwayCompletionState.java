/*
 * Pairs a state string with a completion behaviour string.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PathwayCompletionState implements Serializable {
    public String state;
    public String completionBehaviour;
}
