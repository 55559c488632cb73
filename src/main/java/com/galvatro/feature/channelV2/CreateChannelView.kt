/*
 * Callbacks a channel screen implements to receive create and update results, their error
 * messages, and the curator, contributor and trusted collaborator lists loaded for a channel.
 */
package com.galvatro.feature.channelV2

import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.User
import com.galvatro.view.LoadDataView

interface CreateChannelView : LoadDataView {
    fun showChannelCreated(channel: Channel?)
    fun showUpdateError(error: String?)
    fun showCurators(users: List<User>?)
    fun showChannelUpdated(channel: Channel?)
    fun showCreateError(error: String?)
    fun showContributors(users: List<User>?)
    fun showTrustedCollaborators(users: List<User>?)
}
