/*
 * Request body for creating or updating a card, serialized by Gson with snake_case keys spelled
 * out per field. It gathers content, pricing, visibility, sharing targets, poll options and an
 * optional live-stream block. Unless the Gson instance enables serializeNulls, null objects and
 * lists are left out of the output.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostInsight {

    @SerializedName(value = "card_type")
    public String cardType;

    @SerializedName(value = "card_subtype")
    public String cardSubtype;

    public String title;

    /**
     * This is a primitive long, so it is always written, and it is written as 0 when unset.
     */
    @SerializedName(value = "duration")
    public long duration;

    @SerializedName(value = "prices_attributes")
    public List<Currency> pricesAttributes;

    /**
     * Like the other primitive booleans here, this is written as false even when never set.
     */
    @SerializedName(value = "is_paid")
    public boolean isPaid;

    /**
     * Sent as a JSON string rather than a boolean, because the field is a String.
     */
    @SerializedName(value = "is_public")
    public String isPublic;

    @SerializedName(value = "resource_id")
    public String resourceId;

    public String message;

    public String provider;

    @SerializedName(value = "provider_image")
    public String providerImage;

    @SerializedName(value = "card_metadatum_attributes")
    public CardLevel cardMetadatumAttributes;

    public String state;

    public List<String> topics;
    @SerializedName(value = "file_resource_ids")
    public List fileResourceIds;
    @SerializedName(value = "teams_with_permission_ids")
    public List<Integer> teamsWithPermissionIds;
    /**
     * Uses the key users_with_access_ids, which is distinct from users_with_permission_ids below.
     */
    @SerializedName(value = "users_with_access_ids")
    public List usersId;
    public String language;
    @SerializedName(value = "channel_ids")
    public List channelIds;
    /**
     * The key is team_ids, although the field is called groupIds.
     */
    @SerializedName(value = "team_ids")
    public List groupIds;
    @SerializedName(value = "video_stream")
    public CreateStreamParameter videoStream;
    public List<PostPollOption> options;

    @SerializedName(value = "auto_complete")
    public boolean autoComplete;

    @SerializedName(value = "can_be_reanswered")
    public boolean canBeReanswered;
    @SerializedName(value = "users_with_permission_ids")
    public List<Integer> usersWithPermissionIds;
    @SerializedName(value = "card_badging_attributes")
    public CardBadgingAttributes cardBadgingAttributes;
    @SerializedName(value = "readable_card_type_name")
    public String readableCardTypeName;

    public boolean hidden;
    public List<Filestack> filestack;
}
