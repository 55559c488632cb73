/*
 * A Card list together with a separate total count.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Insight implements Serializable {
    public List<Card> cardList;
    public int total;
}
