/*
 * Serializable reference holding an integer id and a type string, nothing else.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class TeamActivityLinkableItem implements Serializable {
    public int id;
    public String type;
}
