package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Remove Smart Card to a pathway
 */
public class RemoveSmartCardToPathway {

    /**
     * Ids go out as strings under card_ids.
     */
    @SerializedName("card_ids")
    public List<String> cardIds;
}
