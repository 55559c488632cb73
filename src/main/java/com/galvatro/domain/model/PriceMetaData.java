/*
 * A price label and text with the Price list, whose entries can carry removal marks.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class PriceMetaData implements Serializable {
    public String priceLabel;
    public String priceText;
    public List<Price> prices;
}
