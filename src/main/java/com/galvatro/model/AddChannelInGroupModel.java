/*
 * Request body listing channel ids, sent under the JSON key channel_ids.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddChannelInGroupModel {
    @SerializedName("channel_ids")
    public ArrayList<Integer> channelIds;
}
