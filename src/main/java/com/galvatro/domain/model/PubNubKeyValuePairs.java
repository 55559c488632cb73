package com.galvatro.domain.model;

/**
 * Wrapper for PubNub payloads that arrive as a serialized JSONObject, whose content sits under
 * "nameValuePairs".
 */
public class PubNubKeyValuePairs {
    public static final String VALUE_PAIR = "nameValuePairs";

    public PubNubMessage nameValuePairs;
}
