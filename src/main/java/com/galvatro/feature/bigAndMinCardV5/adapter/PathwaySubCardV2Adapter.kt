/*
 * Shows a pathway's sub-cards in a RecyclerView, with an optional badge row first when the parent
 * card carries badging. Because the badge row takes adapter position 0, bindCard and
 * navigateToCard subtract one from the adapter position to get the index into items. Each card row
 * is drawn in one of four states: needs purchase, not authorized, locked until all earlier cards
 * are done, or open. Clicks go either to the BigCardListener or to CardNavigator, which receives
 * the pathwayId.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galvatro.R
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserBadges
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwaySubCardPaymentSuccessCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.PathwayBadgeV2ViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.PathwaySubCardV2ViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

class PathwaySubCardV2Adapter (
    var context: Context?,
    var cards: List<Card>?,
    var card: Card?,
    var user: User?,
    var organization: Organization?,
    var listener: BigCardListener?,
    var pathwayId: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for the card rows; after init it is the same list object that was passed as
     * cards, not a copy.
     */
    private var items: MutableList<Card> = ArrayList()
    /**
     * Set only in init from the parent card's badging, so whether the badge row exists stays fixed
     * for the adapter's lifetime.
     */
    private var badges : UserBadges? = null

    init {
        card?.let {
            this.badges = it.badging
        }
        items = cards as MutableList<Card>
    }

    /**
     * Inflates the badge layout for VIEW_TYPE_BADGE and the sub-card layout for every other view
     * type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder : RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_BADGE){
            val badgeView = LayoutInflater.from(context).inflate(R.layout.layout_pathway_subcard_v2_badge_view, parent, false)
            viewHolder = PathwayBadgeV2ViewHolder(badgeView)
        }else{
            val cardView = LayoutInflater.from(context).inflate(R.layout.layout_pathway_subcard_v2_view, parent, false)
            viewHolder = PathwaySubCardV2ViewHolder(cardView)
        }

        return viewHolder
    }

    /**
     * Dispatches by view type; the type checks keep a holder of the wrong class from being bound.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_BADGE -> if (viewHolder is PathwayBadgeV2ViewHolder) {
                bindBadge(viewHolder,position)
            }
            VIEW_TYPE_CARD -> if (viewHolder is PathwaySubCardV2ViewHolder) {
                bindCard(viewHolder, position)
            }
            else -> {

            }
        }
    }

    /**
     * With three cards and badges set, this returns 4; an empty or null items list returns 0 even
     * when badges exist, so a badge row never appears alone.
     */
    override fun getItemCount(): Int {
        var size = 0
        if (isNotNullOrEmpty(items)){
            size = if (badges != null){
                items.size + 1
            }else{
                items.size
            }
        }
        return size
    }

    /**
     * Only position 0 becomes the badge row, and only when badges is non-null.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isNotNull(badges) && position == 0){
            VIEW_TYPE_BADGE
        } else{
            VIEW_TYPE_CARD
        }
    }

    /**
     * A null list is ignored and keeps the current rows; otherwise the contents are replaced in
     * place and the whole list is redrawn.
     */
    fun updateItems(list : List<Card>?){
        if (list != null) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Only reached at position 0, where items[0] is the first sub-card, so tapping the badge hands
     * that first card to the listener.
     */
    private fun bindBadge(holder: PathwayBadgeV2ViewHolder, position: Int) {
        val card = items[position]
        badges?.let {
            if (position == 0) {
                holder.mBadgeNameTV.text = it.title
                ImageUtil.getInstance().loadImage(context, PresentationUtility.addHttpsScheme(it.imageUrl), holder.mBadgeImageView, false);

                holder.mBadgeCardView.setOnClickListener {
                    listener?.onCardClicked(card)
                }
            }
        }
    }

    private fun bindCard(holder : PathwaySubCardV2ViewHolder?, position: Int) {
        // Shifts past the badge row: with badges, adapter position 2 maps to items[1].
        val pos = if (badges != null) position.minus(1)  else position
        val card = items[pos]

        // Holders are recycled, so every branch below sets the lock icon, banner, type label and
        // enabled state again to clear whatever an earlier binding left behind.
        holder?.let {
            val cardTypeLabel = CardTypeUtil.getCardTypeLabel(context, card)
            if (isNotNullOrEmpty(cardTypeLabel)) {
                holder.mCardContentTypeIV.visibility = View.VISIBLE
                holder.mCardContentTypeIV.text = cardTypeLabel
            } else {
                holder.mCardContentTypeIV.visibility = View.GONE
            }

            // The purchase check comes first, so a paid card shows the paid message even if it is
            // also locked; it stays enabled so the tap can start the payment flow.
            if (PresentationUtility.needsPurchase(card, organization, user)) {
                holder.mCardTitleTv.text = holder.mPaidContentMessage
                holder.mCardTitleTv.maxLines = holder.mMaxLineThree
                holder.mLockIconIV.visibility = View.VISIBLE
                holder.mCardBannerContainer.visibility = View.GONE
                holder.mCardContentTypeIV.visibility = View.GONE
                setEnabledState(holder.mCardTitleTv, true)
                setEnabledState(holder.mCardViewMainContainer, true)
                // The paid-content helper gets the progress bar, and once it reports success
                // through the callback, the card is passed to the listener.
                holder.mCardTitleTv.setOnClickListener {
                    AdapterItemCommonMethod.handleSubCardUIPaidContent(context, holder.mProgressBar, card,organization, object :
                        PathwaySubCardPaymentSuccessCallback {
                        override fun onCardItemClicked(card: Card?) {
                            listener?.onCardClicked(card)
                        }
                    } ,user)
                }
            } else if ("You are not authorized to access this card".equals(card.message, ignoreCase = true)) {
                holder.mCardTitleTv.text = holder.mNotAuthorizedCardMessage
                holder.mLockIconIV.visibility = View.VISIBLE
                holder.mCardTitleTv.maxLines = holder.mMaxLineThree
                holder.mCardBannerContainer.visibility = View.GONE
                holder.mCardContentTypeIV.visibility = View.GONE
                setEnabledState(holder.mCardTitleTv, false)
                setEnabledState(holder.mCardViewMainContainer, false)
            } else if (card.locked && !isPreviousCompleted(pos)) {
                holder.mCardTitleTv.text = holder.mPrivateContentMessage
                holder.mLockIconIV.visibility = View.VISIBLE
                holder.mCardTitleTv.maxLines = holder.mMaxLineThree
                holder.mCardContentTypeIV.visibility = View.GONE
                holder.mCardBannerContainer.visibility = View.GONE
                setEnabledState(holder.mCardTitleTv, false)
                setEnabledState(holder.mCardViewMainContainer, false)
            } else {
                holder.mLockIconIV.visibility = View.GONE
                // A non-empty message is shown in place of the title.
                val message = if (isNotNullOrEmpty(card.message)) card.message else card.title
                holder.mCardTitleTv.text = message
                holder.mCardTitleTv.maxLines = holder.mMaxLineTwo
                setEnabledState(holder.mCardTitleTv, true)
                setEnabledState(holder.mCardViewMainContainer, true)
                if (isImageCard(card)) {
                    val coverImageUrl = ImageUtil.getCardProfileImageUrl(card)
                    holder.mCardBannerContainer.visibility = View.VISIBLE
                    // With a cover image, a play icon is shown only for media cards, using the
                    // audio icon when templateType is audio and the video icon otherwise.
                    if (isNotNullOrEmpty(coverImageUrl)) {
                        ImageUtil.getInstance().loadImage(context, coverImageUrl, holder.mCardImageView, false)
                        holder.mCardTypePlaceHolderIV.visibility = View.GONE
                        holder.mVideoPlayIconIV.visibility = if (isMediaCard(card)) View.VISIBLE else View.GONE
                        holder.mVideoPlayIconIV.setImageDrawable(if ("audio".equals(card.templateType, ignoreCase = true)) holder.mAudioPlayIcon else holder.mVideoPlayIcon)
                    } else {
                        holder.mCardTypePlaceHolderIV.visibility = View.VISIBLE
                        // Without a cover image, the rectangle drawable is tinted with the
                        // sub-card background colour using MULTIPLY, and a type-specific default
                        // icon sits on top.
                        holder.mCardImageView.setImageDrawable(holder.mRectBackgroundDrawable.apply {
                            colorFilter = PorterDuffColorFilter(holder.mSubCardBgColor, PorterDuff.Mode.MULTIPLY)
                        })
                        holder.mCardTypePlaceHolderIV.setImageDrawable(CardTypeUtil.getSubCardTypeDefaultIcon(context, card))
                        holder.mVideoPlayIconIV.visibility = View.GONE
                    }
                } else {
                    holder.mCardBannerContainer.visibility = View.GONE
                }
                // The completion mark needs both the user's mark-as-complete permission and a card
                // that is completed or attempted.
                if (UserPermissionUtil.canMarkAsComplete(user) && ("completed".equals(card.completionState, ignoreCase = true) || card.hasAttempted)) {
                    holder.mCardCompletionStatusIV.visibility = View.VISIBLE
                } else {
                    holder.mCardCompletionStatusIV.visibility = View.GONE
                }
                // clipToOutline exists only from API 21, so older devices skip it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) holder.mCardImageView.clipToOutline = true
                // The raw adapter position is passed here; navigateToCard removes the badge offset
                // itself.
                holder.mCardViewMainContainer.setOnClickListener { v: View? -> navigateToCard(card, position) }
                holder.mCardTitleTv.setOnClickListener { v: View? -> navigateToCard(card, position) }
            }
        }
    }

    /**
     * Sets both flags, so a disabled view neither takes clicks nor shows as enabled.
     */
    private fun setEnabledState(view: View, enabled: Boolean) {
        view.isClickable = enabled
        view.isEnabled = enabled
    }

    /**
     * Decides whether a play icon is shown; link and image templates count as image cards but not
     * as media cards.
     */
    private fun isMediaCard(card: Card): Boolean{
        return CardTypeUtil.isSimpleVideoStream(card) ||
                CardTypeUtil.isVideoTemplate(card) ||
                CardTypeUtil.isAudioTemplate(card) ||
                CardTypeUtil.isRolePlayTemplate(card)
    }

    /**
     * Card types that get a banner area; every media type is included, plus image and link
     * templates.
     */
    private fun isImageCard(card: Card): Boolean {
        return CardTypeUtil.isImageTemplate(card) || CardTypeUtil.isVideoTemplate(card) ||
                CardTypeUtil.isRolePlayTemplate(card) || CardTypeUtil.isLinkTemplate(card) ||
                CardTypeUtil.isAudioTemplate(card) || CardTypeUtil.isSimpleVideoStream(card)
    }

    /**
     * Counts the run of leading cards that are completed or attempted and returns true only if
     * that run reaches position. Example: position 3 with items 0 and 1 completed and item 2
     * neither, pos stops at 2, so the result is false.
     */
    private fun isPreviousCompleted(position: Int): Boolean {
        val isPreviousCompleted: Boolean
        if (position == 0) {
            isPreviousCompleted = false
        } else {
            if (isNotNullOrEmpty(items) && items.size > 0) {
                var cardItem: Card? = null
                var pos = 0
                for (i in 0 until position) {
                    cardItem = items[i]
                    if (!Assignment.TYPE_COMPLETED.equals(cardItem!!.completionState, ignoreCase = true) && !cardItem.hasAttempted) {
                        break
                    } else {
                        pos++
                    }
                }
                isPreviousCompleted = pos == position
            } else {
                isPreviousCompleted = false
            }
        }
        return isPreviousCompleted
    }

    /**
     * Turns the adapter position back into an item index by removing the badge offset, then opens
     * the detailed card by id within the pathway.
     */
    private fun navigateToCard(card: Card?, position: Int) {
        card?.run {
            var navigatePosition = position
            navigatePosition = if (isNotNull(badges)) navigatePosition - 1 else navigatePosition
            CardNavigator.openDetailedCard(context, card.id, navigatePosition, null, pathwayId)
        }
    }

    /**
     * View type values used by getItemViewType and onCreateViewHolder.
     */
    companion object{
        private const val VIEW_TYPE_BADGE = 0
        private const val VIEW_TYPE_CARD = 1
    }
}
