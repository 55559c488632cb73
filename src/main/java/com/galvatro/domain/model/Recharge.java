/*
 * A skillcoin recharge pack with an SKU, an active flag, a Price list and a selection flag.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Recharge implements Serializable {
    public String id;
    public String skillcoin;
    public boolean active;
    public String description;
    public String createdAt;
    public String updatedAt;
    public String sku;
    public ArrayList<Price> prices;
    public boolean isSelected;
}
