/*
 * Gathers a post's content (title, message, poll options, files, audience ids, pricing, badge and
 * level data) into one serializable record with public fields.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class PostInsight implements Serializable {


    public String title;
    public String resourceId;
    public String message;
    public long duration;
    public String state;
    /**
     * Kept as a String, not a boolean, so it holds whatever text it is given.
     */
    public String isPublic;
    public String provider;
    public String providerImage;
    public List<PollOption> options;
    public List<Filestack> filestack;

    /**
     * channelIds, groupIds, usersIds and fileResourceIds are raw Lists, so their element types are
     * not checked at compile time.
     */
    public List channelIds;
    public List groupIds;
    public List<String> topics;
    /**
     * Boxed Boolean, so it can stay null when unset, unlike primitive flags such as hidden that
     * default to false.
     */
    public Boolean canBeReanswered;
    public String language;
    public List usersIds;
    public boolean hidden;

    public List<Integer> usersWithPermissionIds;

    public List<Integer> teamsWithPermissionIds;

    public List<TeamListItem> teams;

    public CreateStreamParameter videoStream;

    public String cardType;
    public String readableCardTypeName;
    public String cardSubtype;
    public boolean isPaid;
    public List<Price> pricesAttributes;
    public boolean autoComplete;
    public List fileResourceIds;
    public CardBadgingAttributes cardBadgingAttributes;

    public CardLevel cardMetadatumAttributes;

}
