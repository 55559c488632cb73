/*
 * One carousel: its id, label and list of cards, all serializable.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CarouselsItem implements Serializable {
    public String id;
    public String label;
    public List<Card> carouselsCardsList;
}
