/*
 * Flat Serializable set of analytics event attributes: the event name, the object acted on, where
 * the event happened, and flags for likes, follows and attached photos. dateTime and month are
 * plain Strings, so whoever fills them does any formatting.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class AmplitudeEventParameters implements Serializable {
    public String eventName;
    public int objectId;
    public String objectType;
    public String objectClass;
    public List<Integer> objectChannelIds;
    public String topicsCountLabel;
    public boolean objectInfluencer;
    public boolean isLikeRequest;
    public boolean isFollowRequest;
    public String wherePageClass;
    public String whereId;
    public String whereSubClass;
    public String dateTime;
    public String month;
    public String domainName;
    public String whereSubmitStatus;
    public String queryTerm;
    public boolean isSmartBitePhotoAttached;
}
