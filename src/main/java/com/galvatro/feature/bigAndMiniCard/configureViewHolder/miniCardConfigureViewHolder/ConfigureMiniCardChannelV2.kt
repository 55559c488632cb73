/*
 * Fills a channel mini card view holder from a Card once, when the object is built, and connects
 * its clicks to a MiniCardListener. The title, description, sharp and blurred images, a horizontal
 * follower list and the follow button are set up in turn, and a tap on the wrapper passes the card
 * to the listener. Tapping the follow button changes its look at once and asks the listener to
 * follow or unfollow on an io thread. Back on the main thread, it either restores the old look, or
 * flips card.following, posts an UpdateChannel event on the default EventBus and shows a dialog.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.miniCardConfigureViewHolder

import android.content.Context
import android.content.DialogInterface
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardChannelViewHolderV2
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil

import de.greenrobot.event.EventBus

import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ConfigureMiniCardChannelV2 (private val context: Context?, private val user: User?, private val viewHolder: MiniCardChannelViewHolderV2?, private val card: Card?, private val listener: MiniCardListener?, private val title: String?, private val colorValue: Int, private val organization: Organization?) {

    init {
        // setupCard runs from init, so all views are filled as soon as the object exists, and
        // there is no separate bind call.
        setupCard()
    }

    private fun setupCard() {
        // Without a card or a holder, nothing is set, including the click listeners.
        if (card == null || viewHolder == null) {
            return
        }

        val imageUrl = ImageUtil.getCardProfileImageUrl(card)

        // Falls back to the label when the title has no text, the same rule the success dialog
        // uses.
        viewHolder.mAppCompatTextViewTitle.text = if (PresentationUtility.hasText(card.title)) card.title else card.label
        viewHolder.mAppCompatTextViewDescription.text = card.description

        ImageUtil.getInstance().loadImage(context, imageUrl, viewHolder.mIvChannelImage, false)
        ImageUtil.getInstance().loadBlurredImage(context,imageUrl,viewHolder.mAppCompatImageViewMiniCardChannelV2ChannelImageBlur, user)

        setupFollowers(card)
        setupFollowButton(card)
        viewHolder.mConstraintLayoutWrapper?.setOnClickListener { listener?.onCardClicked(card) }

    }

    /**
     * setup followers
     */
    private fun setupFollowers(card: Card) {
        val channel : Channel? = ChannelEntityDataMapper.mapCardToChannel(card)
        val groupMembers: Followers? = channel?.followers

        // If the mapping or its followers is null, the recycler view is not touched and keeps
        // whatever adapter it had.
        if(groupMembers == null) return

        val groupMemberListAdapter = GroupMemberListAdapter(context, groupMembers.followers, groupMembers.total, colorValue, true)
        val horizontalLayoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        val recyclerView = viewHolder?.mRecyclerViewChannelFollowers ?: null
        recyclerView?.layoutManager = horizontalLayoutManager
        recyclerView?.adapter = groupMemberListAdapter

    }

    /**
     * setup follow button with following status
     *
     * @param card
     */
    private fun setupFollowButton(card: Card) {
        // Paints the button from the card's current state before any listener is set. A card that
        // does not allow following shows the coming-soon look and gets no click handler.
        updateFollowButton(card, card.following)

        viewHolder?.let {
            if (card.allowFollow) {
                viewHolder.mButtonFollowUnFollow.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {

                        // When offline, the listener gets null and no request is sent.
                        if (!SystemUtil.isInternetAvailable(context)) {
                            listener?.openCardUrl(null)
                            return
                        }

                        // The button shows the new state and is disabled at once, but
                        // card.following stays unchanged until a success. This lets the handlers
                        // below restore the button from the card. For example, with following
                        // false, the button shows following, isFollowing is true, and on error the
                        // button is repainted as follow.
                        updateFollowButton(card, !card.following)
                        viewHolder.mButtonFollowUnFollow.setEnabled(false)
                        val isFollowing = !card.following
                        // The safe calls skip subscribing when the listener, or the Single it
                        // returns, is null.
                        listener?.followOrUnfollow(card, isFollowing)?.
                            subscribeOn(Schedulers.io())?.
                            observeOn(AndroidSchedulers.mainThread())?.
                            subscribe(object : SingleSubscriber<ResponseResult>() {
                                override fun onSuccess(responseResult: ResponseResult?) {
                                    viewHolder.mButtonFollowUnFollow.setEnabled(true)
                                    // A non-null status is passed to openCardUrl, and the button
                                    // goes back to the unchanged card state; only a null status
                                    // counts as success.
                                    if (responseResult?.status != null) {
                                        listener?.openCardUrl(responseResult.status)
                                        updateFollowButton(card, card.following)
                                    } else {
                                        // The card is flipped first, so the mapped channel, its
                                        // follower update with the current user and the dialog all
                                        // see the new state.
                                        card.following = !card.following
                                        val channel : Channel? = ChannelEntityDataMapper.mapCardToChannel(card)
                                        channel?.let { channel.followers = DataUtils.updateFollowers(it.followers, card.following, user)
                                            postChannelUpdate(it)
                                        }
                                        followUnfollowSuccessDialog(card)
                                    }
                                }

                                override fun onError(throwable: Throwable) {
                                    // On failure, the button is enabled again and repainted from
                                    // card.following, which undoes the early change of look.
                                    viewHolder.mButtonFollowUnFollow.isEnabled = true
                                    updateFollowButton(card, card.following)
                                }
                            })
                    }
                })
            }
        }
    }

    private fun followUnfollowSuccessDialog(card: Card?) {
        val title: String?
        val checkTitle = card?.title
        if (PresentationUtility.hasText(checkTitle)) title = card?.title else title = card?.label
        // The message stays empty if the card is null or the holder lacks the matching format
        // string.
        var message = ""
        card?.let {
            // card.following has already been flipped by the caller, so true means the user has
            // just followed.
            if (card.following) {
                viewHolder?.mChannelFollowingMessage?.let {
                    message = String.format(it, title)
                }
            } else {
                viewHolder?.mChannelUnFollowedMessage?.let {
                    message = String.format(it, title)
                }
            }
        }
        DialogBuilderUtil.createAlertDialog(context, viewHolder?.mChannelSuccessTitle, message, viewHolder?.mOkText, null, DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }, null, true, 0)
    }

    private fun postChannelUpdate(channel: Channel?) {
        // Subscribers to UpdateChannel on the default bus receive the channel with its updated
        // followers.
        val eventBusChannelUpdate = UpdateChannel()
        eventBusChannelUpdate.channel = channel
        EventBus.getDefault().post(eventBusChannelUpdate)
    }

    /**
     * show follow/following button background, text and color
     *
     * @param card
     * @param isFollow
     */
    private fun updateFollowButton(card: Card, isFollow: Boolean) {
        // There are three looks. A card that does not allow following gets the following drawable,
        // the coming-soon text and grey text. Otherwise, a true isFollow gives the following
        // drawable, the following label and black text, and a false one gives the follow drawable
        // tinted with colorValue, the follow label and white text.
        viewHolder?.let {
            viewHolder.mButtonFollowUnFollow.background = if (isFollow || !card.allowFollow) viewHolder.mFollowingDrawable else DrawableUtil.tintDrawable(viewHolder.mFollowDrawable, colorValue)
            viewHolder.mButtonFollowUnFollow.text = if (!card.allowFollow) viewHolder.mComingSoonLabel else if (isFollow) viewHolder.mFollowingLabel else viewHolder.mFollowLabel
            viewHolder.mButtonFollowUnFollow.setTextColor(if (!card.allowFollow) viewHolder.mGreyColor else if (isFollow) viewHolder.mBlackColor else viewHolder.mWhiteColor)

        }
    }

}
