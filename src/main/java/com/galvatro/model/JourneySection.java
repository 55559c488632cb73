package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JourneySection {

    /**
     * An int here, while Card ids are strings. A non-numeric card_id fails to parse.
     */
    @SerializedName("card_id")
    public int cardId;
    @SerializedName("block_title")
    public String blockTitle;
    @SerializedName("pack_cards")
    public List<PackData> packCards;
    @SerializedName("start_date")
    public String startDate;
    @SerializedName("completed_percentage")
    public int completedPercentage;

}
