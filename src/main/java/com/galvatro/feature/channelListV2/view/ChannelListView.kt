/*
 * Receives everything the presenter reports. Each reply carries the type or ids sent with its
 * request, and failures arrive as null data or successful=false rather than through a separate
 * error method.
 */
package com.galvatro.feature.channelListV2.view

import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.ResponseResult

interface ChannelListView {

    fun showProgress(isShowProgress: Boolean)

    fun showChannels(
        channels: List<Channel>?,
        type: String?,
        followedOnly: Boolean
    )

    fun showFollowers(followers: Followers?, type: String?)

    fun updateFollowStatus(
        sourceType: String?,
        channelId: String?,
        numericChannelId: Int,
        successful: Boolean,
        follow: Boolean,
        responseResult: ResponseResult?
    )
}
