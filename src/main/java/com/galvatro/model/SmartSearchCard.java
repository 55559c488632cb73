/*
 * Holds one search result card in public fields without serialization annotations, so a name-based
 * mapper matches keys exactly as spelled, snake_case included; absent numbers and booleans stay 0
 * and false.
 */
package com.galvatro.model;

import java.util.List;

public class SmartSearchCard {
    public int duration;
    public String id;
    public String title;
    public String description;
    public String level;
    public int rating;
    public List<String> language;
    public String image;
    public List<String> plan;
    public List<Price> prices;
    public String readable_card_type;
    public String provider_name;
    public String date;
    public boolean isPublic;
    public String source_id;
    public String source_type_id;
    public String source_type_name;
    public String content_type;
    public int user_id;
}
