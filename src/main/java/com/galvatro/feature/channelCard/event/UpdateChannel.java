package com.galvatro.feature.channelCard.event;

import com.galvatro.domain.model.Channel;

/**
 * Posted on the EventBus after a channel changed (followed, unfollowed or edited), so every list
 * that shows the channel can replace its copy.
 */
public class UpdateChannel {

    public Channel channel;

    public UpdateChannel() {
    }
}
