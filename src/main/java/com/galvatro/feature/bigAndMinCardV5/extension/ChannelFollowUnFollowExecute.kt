/*
 * Sends a follow or unfollow request for one channel and user, choosing the interactor from the
 * follow flag. The nested Builder collects the interactors, ids, flag and callback, and execute
 * hands a new ChannelFollowUnFollowSubscription carrying the same flag to the chosen interactor,
 * so the callback learns which action finished.
 */
package com.galvatro.feature.bigAndMinCardV5.extension

import com.galvatro.domain.feature.channel.interactor.FollowChannel
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback

class ChannelFollowUnFollowExecute(
        var followChannel: FollowChannel?,
        var unFollowChannel: UnFollowChannel?,
        var channelId: Int,
        var userId: Int,
        var follow: Boolean?,
        var apiRequestCallback: ApiRequestCallback?
) {
    /**
     * Does nothing when follow is null, and also when the interactor for the chosen branch is
     * null, so the callback is never invoked in either case.
     */
    fun execute() {
        follow?.let {
            if (it) followChannel?.follow(ChannelFollowUnFollowSubscription(true, apiRequestCallback), channelId, userId)
            else unFollowChannel?.execute(ChannelFollowUnFollowSubscription(false, apiRequestCallback), channelId, userId)
        }
    }

    class Builder {

        private var followChannel: FollowChannel? = null
        private var unFollowChannel: UnFollowChannel? = null
        /**
         * Stays null until setFollow is called, and execute is a no-op without it. channelId and
         * userId default to 0.
         */
        private var follow: Boolean? = null
        private var apiRequestCallback: ApiRequestCallback? = null
        private var channelId: Int = 0
        private var userId: Int = 0

        fun setFollowChannel(followChannel: FollowChannel?) = apply { this.followChannel = followChannel }

        fun setUnFollowChannel(unFollowChannel: UnFollowChannel?) = apply { this.unFollowChannel = unFollowChannel }

        fun setChannelId(channelId: Int) = apply { this.channelId = channelId }

        fun setUserId(userId: Int) = apply { this.userId = userId }

        /**
         * Takes a non-null Boolean, so once called the flag cannot be reset to null on this
         * Builder.
         */
        fun setFollow(follow: Boolean) = apply { this.follow = follow }

        fun apiRequestCallback(apiRequestCallback: ApiRequestCallback?) = apply { this.apiRequestCallback = apiRequestCallback }

        fun build() = ChannelFollowUnFollowExecute(followChannel, unFollowChannel, channelId, userId, follow, apiRequestCallback)
    }
}
