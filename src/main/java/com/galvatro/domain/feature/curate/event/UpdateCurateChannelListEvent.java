package com.galvatro.domain.feature.curate.event;

/**
 * channelId is a public String here, while CurateChannelRepository takes it as an int.
 */
public class UpdateCurateChannelListEvent {
    public String channelId;
}
