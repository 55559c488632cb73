/*
 * Serializable level entry holding an int id, a level label and a plan string.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CardLevel implements Serializable {
    public int id;
    public String level;
    public String plan;
}
