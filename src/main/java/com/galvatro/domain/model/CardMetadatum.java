/*
 * Serializable pair of an int id and a plan string, held by Card as cardMetadatum.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CardMetadatum implements Serializable {
    public int id;
    public String plan;
}
