/*
 * Holds one recharge entry: its id, skillcoin string, active flag, description, created and
 * updated times, sku and list of prices.
 */
package com.galvatro.model;

import java.util.ArrayList;

public class Recharge {
    public String id;
    public String skillcoin;
    public boolean active;
    public String description;
    public String createdAt;
    public String updatedAt;
    public String sku;
    public ArrayList<Price> prices;
}
