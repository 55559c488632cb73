/*
 * Links a card to a pathway with correct and wrong ids; Leaps lists these entries.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class InPathways implements Serializable {
    public int id;
    public int cardId;
    public int correctId;
    public int wrongId;
    public int pathwayId;
}
