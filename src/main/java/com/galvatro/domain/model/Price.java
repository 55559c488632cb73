package com.galvatro.domain.model;

import java.io.Serializable;

public class Price implements Serializable {
    public int id;
    public String amount;
    public String currency;
    public String symbol;
    /**
     * Marks an existing price (id above 0) for removal when the card is saved.
     */
    public boolean isDestroy;
}
