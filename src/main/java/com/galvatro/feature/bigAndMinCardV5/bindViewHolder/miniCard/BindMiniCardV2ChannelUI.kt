/*
 * Binds a channel card into a MiniCardV2ChannelViewHolder, and binds only when the builder's
 * holder is that type. bind() fills the title, description, banner image and follower count, then
 * styles the follow button and attaches its click handling. It finally tints the buy button and
 * hides the paid-content area. A follow click changes the button at once and asks the listener to
 * apply the change. On success it flips the card's following flag, shows a confirmation dialog and
 * posts an UpdateChannel on the default EventBus; on error it restores the button from the
 * unchanged flag.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ChannelViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import de.greenrobot.event.EventBus

class BindMiniCardV2ChannelUI(private var builder: ConfigureBuilder?) {
    // ViewHolder
    private var viewHolder: MiniCardV2ChannelViewHolder? = null

    // Variables
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null

    init {
        builder?.let {
            context = builder?.context
            card = builder?.card
            user = builder?.user
            organization = builder?.organization
            adapter = builder?.miniCardAdapter
            listener = builder?.miniCardListener

            (builder?.holder as? MiniCardV2ChannelViewHolder?)?.let {
                viewHolder = it
                // With a null builder or any other holder type nothing is bound and viewHolder
                // stays null, so every later method skips its work through the viewHolder null
                // checks.
                bind()
            }
        }
    }

    fun bind() {
        bindCardData()
        bindBackground()
    }

    private fun bindCardData() {
        card?.let { nonNullCard ->
            viewHolder?.run {
                // Name or Label Text
                mTvTitle.text = if (nonNullCard.title.isNotNullOrEmpty())
                    nonNullCard.title
                else nonNullCard.label

                // Description Text
                if (nonNullCard.description.isNotNullOrEmpty()) {
                    // The title's line limit is mIntegerOne when a description is shown and
                    // mIntegerTwo when the description is hidden.
                    mTvTitle.maxLines = mIntegerOne
                    mTvDescription.text = nonNullCard.description
                    mTvDescription.visibility = View.VISIBLE
                } else {
                    mTvTitle.maxLines = mIntegerTwo
                    mTvDescription.visibility = View.GONE
                }

                // Thumbnail image
                AdapterItemCommonMethod.loadBannerImages(
                    mIvImage,
                    mIvImageBlur,
                    context,
                    card,
                    user,
                    mDrawableImagePlaceHolder
                )

                // Followers count
                if (nonNullCard.followersCount > 0) {
                    // A count of zero or less hides both the label and the number; a count of 12
                    // shows the text "12".
                    mTvFollowersLabel.visibility = View.VISIBLE
                    mTvFollowerCount.visibility = View.VISIBLE
                    mTvFollowerCount.text = nonNullCard.followersCount.toString()
                } else {
                    mTvFollowersLabel.visibility = View.GONE
                    mTvFollowerCount.visibility = View.GONE
                }

                // The button is styled from the card's stored following flag before the listener
                // is attached, so every bind starts from the saved state.
                updateFollowButton(nonNullCard.following)
                bindClickListeners()
            }
        }
    }

    private fun bindClickListeners() {
        viewHolder?.run {
            // Card Click
            mIvImage.setOnClickListener { listener?.onCardClicked(card) }
            mTvTitle.setOnClickListener { listener?.onCardClicked(card) }
            mTvDescription.setOnClickListener { listener?.onCardClicked(card) }

            // Follow and UnFollow Button
            card?.let { nonNullCard ->
                if (nonNullCard.allowFollow) {
                    // The click listener is attached only when following is allowed. A card that
                    // disallows following has any previous listener cleared.
                    mBtnFollowUnFollow.setOnClickListener {
                        // The button stays disabled until onSuccess or onError runs, so a second
                        // tap cannot send another request while one is pending.
                        mBtnFollowUnFollow.isEnabled = false
                        // The button shows the requested state straight away, but the card's
                        // following flag is not changed until the request succeeds.
                        updateFollowButton(!nonNullCard.following)
                        // The channel is mapped while following still holds the old value; the
                        // wanted state is passed separately as the second argument.
                        listener?.requestChannelUnlock(
                            ChannelEntityDataMapper.mapCardToChannel(card),
                            !nonNullCard.following,
                            object : ApiRequestCallback {
                                override fun onSuccess(positiveAction: Boolean) {
                                    mBtnFollowUnFollow.isEnabled = true
                                    // The flag is flipped only here, so the dialog and the channel
                                    // mapped below both see the new state.
                                    nonNullCard.following = !nonNullCard.following
                                    showFollowUnfollowDialog(nonNullCard)
                                    val updatedChannel =
                                        ChannelEntityDataMapper.mapCardToChannel(card)
                                    // Posts to EventBus.getDefault(), so any registered
                                    // UpdateChannel subscriber receives the channel with its new
                                    // following value.
                                    sendChannelUpdate(updatedChannel)
                                }

                                override fun onError(positiveAction: Boolean, error: Throwable) {
                                    mBtnFollowUnFollow.isEnabled = true
                                    // The flag was never changed, so restyling from it undoes the
                                    // look set at click time.
                                    updateFollowButton(nonNullCard.following)
                                }
                            })
                    }
                } else {
                    mBtnFollowUnFollow.setOnClickListener(null)
                }
            }
        }
    }

    private fun sendChannelUpdate(channel: Channel) {
        val updateChannel = UpdateChannel()
        updateChannel.channel = channel
        EventBus.getDefault().post(updateChannel)
    }

    private fun showFollowUnfollowDialog(updatedChannelCard: Card) {
        // PresentationUtility.hasText picks between title and label here, while bindCardData makes
        // the same choice with isNotNullOrEmpty.
        val channelName = if (PresentationUtility.hasText(updatedChannelCard.title))
            updatedChannelCard.title
        else updatedChannelCard.label

        viewHolder?.let { holder ->
            var message = ""
            val title = holder.mChannelSuccessTitle

            // This runs after the flip, so following true selects the following message and false
            // the unfollowed one. The channel name fills the format placeholder.
            if (updatedChannelCard.following) {
                message = String.format(holder.mChannelFollowingMessage, channelName)
            } else {
                message = String.format(holder.mChannelUnFollowedMessage, channelName)
            }

            DialogBuilderUtil.createAlertDialog(
                context, title,
                message, holder.mOkText,
                null,
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }, null,
                true, 0
            )
        }
    }

    /**
     * isFollowing is a parameter rather than read from the card, so the click handler can show a
     * state the card does not hold yet.
     */
    private fun updateFollowButton(isFollowing: Boolean) {
        card?.let { nonNullCard ->
            viewHolder?.run {
                // With allowFollow true and not following, the button gets mDrawableFollow tinted
                // with mColorActive, mFollowLabel and white text. With allowFollow true and
                // following, it gets mDrawableFollowing, mFollowingLabel and black text. With
                // allowFollow false, it gets mDrawableFollowing, mCommingSoonLabel and grey text
                // whatever isFollowing is.
                mBtnFollowUnFollow.background =
                    if (!isFollowing && nonNullCard.allowFollow) DrawableUtil.tintDrawable(
                        mDrawableFollow,
                        mColorActive
                    ) else mDrawableFollowing

                mBtnFollowUnFollow.text = when {
                    !nonNullCard.allowFollow -> mCommingSoonLabel
                    isFollowing -> mFollowingLabel
                    else -> mFollowLabel
                }

                mBtnFollowUnFollow.setTextColor(
                    when {
                        !nonNullCard.allowFollow -> mGreyColor
                        isFollowing -> mBlackColor
                        else -> mWhiteColor
                    }
                )
            }
        }
    }

    private fun bindBackground() {
        viewHolder?.run {
            // The paid-content area is always hidden for channel cards, whereas the course and
            // file binders pass it to handlePaidContent.
            mBtnBuyNow.background = DrawableUtil.tintDrawable(mDrawableBuyButtonBackground, mColorActive)
            mClPaidContentParent.visibility = View.GONE
        }
    }
}
