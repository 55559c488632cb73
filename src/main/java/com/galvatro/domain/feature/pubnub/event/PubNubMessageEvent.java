package com.galvatro.domain.feature.pubnub.event;

import com.galvatro.domain.model.PubNubMessage;

/**
 * A video stream message received on a PubNub channel.
 */
public class PubNubMessageEvent {
    public PubNubMessage message;
}
