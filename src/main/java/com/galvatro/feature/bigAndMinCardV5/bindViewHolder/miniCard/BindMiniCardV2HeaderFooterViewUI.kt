/*
 * Binds the header and footer of a mini card view holder from the values in a ConfigureBuilder.
 * The constructor copies the builder's fields and runs every binding at once, so creating the
 * object is what updates the views. The header takes one of three forms: a provider logo, the
 * author's avatar and name, or a tinted circle with the source name. The footer covers the
 * completion icon, the type label, the price, the like button and the options menu. A like tap
 * changes the card and the views right away, then asks the listener to send the request and undoes
 * the change if that request fails.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2HeaderFooterViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isPositive

import de.greenrobot.event.EventBus

/**
 * With a null builder every field stays null, so bindHeader returns at once and the null-safe
 * viewHolder calls in the other binders touch no view.
 */
class BindMiniCardV2HeaderFooterViewUI(builder: ConfigureBuilder?) {

    private var position: Int? = 0
    private var context: Context? = null
    private var card: Card? = null
    private var organization: Organization? = null
    private var listener: MiniCardListener? = null
    private var screenType: String? = null
    private var user: User? = null
    private var viewHolder: MiniCardV2HeaderFooterViewHolder? = null

    /**
     * Both like drawables come from the holder, and the selected one is tinted in init before
     * updateLikeIcon picks between them.
     */
    private var defaultLikeDrawable: Drawable? = null
    private var activeLikeDrawable: Drawable? = null


    init {
        builder?.let {
            this.context = it.context
            this.card = it.card
            this.organization = it.organization
            this.listener = it.miniCardListener
            this.screenType = it.screenType
            this.position = it.orgColorCode
            this.user = it.user
            val viewHolder = it.holder
            // The holder is kept only when it has this exact view holder type; otherwise
            // viewHolder stays null and no view is bound.
            if (viewHolder is MiniCardV2HeaderFooterViewHolder) {
                this.viewHolder = it.holder as MiniCardV2HeaderFooterViewHolder

                defaultLikeDrawable = this.viewHolder?.mDrawableLike
                activeLikeDrawable = this.viewHolder?.mDrawableLikeSelected
                // SRC_IN replaces the drawable's colors with mColorActive and keeps its alpha, so
                // the liked icon shows as a solid shape in the active color.
                activeLikeDrawable?.colorFilter = PorterDuffColorFilter(this.viewHolder!!.mColorActive, PorterDuff.Mode.SRC_IN)
            }
        }
        // Both calls read the fields set above, so they must run after the builder has been
        // copied.
        this.bindHeader()
        this.bindAllViews()
    }

    /**
     * Subscribers on the default EventBus get the card as it is now; nothing is posted when there
     * is no card. The like success callback calls this.
     */
    fun postUpdateEvent() {
        if (card != null) {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = card
            EventBus.getDefault().post(updateCardEvent)
        }
    }

    private fun bindHeader() {
        val card = this.card ?: return
        val holder = this.viewHolder ?: return
        // The listener and color filter are cleared first because author mode sets a click
        // listener and source mode tints the avatar, and logo mode must not keep either from an
        // earlier bind of the same holder.
        holder.mClHeaderParent.setOnClickListener(null)
        holder.mIvAvatar.clearColorFilter()

        // Modes are tried in order: logo, then author, then source. For example, an empty
        // providerImage with a set eclSourceLogoUrl and a permitted provider logo gives logo mode
        // with the ecl URL.
        if ((isNotNullOrEmpty(card.providerImage) || isNotNullOrEmpty(card.eclSourceLogoUrl)) && OrganizationUtil.showProviderLogo(organization)) {
            // For source logo mode
            configureLogoImage(holder)
            showView(holder.mIvAvatar)
            // The name is made INVISIBLE rather than GONE, so it still takes up space next to the
            // logo.
            makeInvisible(holder.mTvAuthorName)
            hideView(holder.mTvJobTitle)
            hideView(holder.mTvAuthorDrawableText)

            // providerImage wins whenever it is non-empty.
            val logoUrl = if (isNotNullOrEmpty(card.providerImage))
                card.providerImage
            else card.eclSourceLogoUrl
            ImageUtil.getInstance().loadImage(context, logoUrl, holder.mIvAvatar, false)

        } else if (isNotNullOrEmpty(card.author?.name)) {
            // Author mode
            if (OrganizationUtil.showAuthor(organization)) {
                showView(holder.mIvAvatar)
                showView(holder.mTvAuthorName)
                hideView(holder.mTvAuthorDrawableText)
                // Logo mode sets the avatar width to WRAP_CONTENT, so the author and source modes
                // must set it back to a fixed width.
                configureAvatarWidth(holder)

                holder.mTvAuthorName.text = card.author?.name
                val author = card.author
                if (author?.jobTitle.isNullOrEmpty()) {
                    hideView(holder.mTvJobTitle)
                } else {
                    showView(holder.mTvJobTitle)
                    holder.mTvJobTitle.text = author?.jobTitle
                }

                val imageUrl = ImageUtil.getUserMediumImageUrl(card.author)
                ImageUtil.getInstance().loadImage(context, imageUrl, holder.mIvAvatar, true)
                // On the profile screen, a tap opens the author's profile unless it belongs to the
                // signed-in user. On other screens, the user's own card goes to their profile only
                // when the feature flag is on, and any other author's profile opens through the
                // listener.
                holder.mClHeaderParent.setOnClickListener {
                    if ("profile_screen_type".equals(screenType, ignoreCase = true)) {
                        val userId = card.author?.id
                        if (user == null || userId != user?.id) {
                            listener?.openUserProfile(it, context, card.author, card.id)
                        }
                    } else {
                        val userId = card.author?.id
                        if (user != null && userId == user?.id) {
                            // A null organizationId falls back to 0 for the feature flag lookup.
                            val mOrganizationId = user?.organizationId ?: 0
                            if (LaunchDarklyManager.isHomeNewDesignEnable(context, mOrganizationId)) {
                                BaseNavigator.navigateToProfile(context)
                            }
                        } else {
                            listener?.openUserProfile(it, context, card.author, card.id)
                        }
                    }
                }

            } else {
                // When the organization hides authors, the views are made invisible, not gone, so
                // the header keeps its height.
                makeInvisible(holder.mIvAvatar)
                makeInvisible(holder.mTvAuthorName)
                makeInvisible(holder.mTvJobTitle)
                makeInvisible(holder.mTvAuthorDrawableText)
            }

        } else {
            // Source mode
            if (OrganizationUtil.showProviderLogo(organization)) {
                showView(holder.mIvAvatar)
                showView(holder.mTvAuthorName)
                hideView(holder.mTvJobTitle)
                showView(holder.mTvAuthorDrawableText)
                configureAvatarWidth(holder)

                val sourceName = PresentationUtility.getCardSourceName(card)
                holder.mTvAuthorName.text = sourceName
                holder.mIvAvatar.setImageDrawable(holder.mCircularDrawable)
                // The circle drawable is tinted with the default source color and carries the
                // first letter of the label.
                holder.mIvAvatar.setColorFilter(holder.mDefaultSourceColor, PorterDuff.Mode.SRC_IN)

                // When the source name is empty, the card type label is used in its place, and
                // firstCharUpper then upper-cases its first character.
                val label = if (!isNotNullOrEmpty(sourceName)) {
                    CardTypeUtil.getCardTypeLabel(context, card)
                } else sourceName
                holder.mTvAuthorDrawableText.text = PresentationUtility.firstCharUpper(label)
            } else {
                makeInvisible(holder.mIvAvatar)
                makeInvisible(holder.mTvAuthorName)
                makeInvisible(holder.mTvJobTitle)
                makeInvisible(holder.mTvAuthorDrawableText)
            }
        }

        // The lock icon shows for private cards whichever header mode was chosen.
        holder.mIvLock.visibility = if (CardTypeUtil.isPrivate(card)) View.VISIBLE else View.GONE
    }


    private fun bindAllViews() {
        bindTypeIcon()
        bindCardTypeLabel()
        bindPrice()
        bindLikeSection()
        setOptionsClickListener()
    }

    /**
     * adjustViewBounds with a WRAP_CONTENT width keeps the logo's aspect ratio, and maxWidth caps
     * it at mInteger100 dp turned into pixels.
     */
    private fun configureLogoImage(holder: MiniCardV2HeaderFooterViewHolder) {
        val avatar = holder.mIvAvatar
        avatar.scaleType = ImageView.ScaleType.CENTER_CROP
        avatar.adjustViewBounds = true
        avatar.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        avatar.maxWidth = PresentationUtility.dpToPx(context, holder.mInteger100.toFloat())
    }

    private fun configureAvatarWidth(holder: MiniCardV2HeaderFooterViewHolder) {
        holder.mIvAvatar.layoutParams.width =
            PresentationUtility.dpToPx(context, holder.mInteger30.toFloat())
    }

    private fun bindTypeIcon() {
        viewHolder?.apply {
            mIvCompleteCheck.setImageDrawable(mDrawableCheck)
            AdapterItemCommonMethod.setCompletedIconVisibility(mIvCompleteCheck, card)
        }
    }

    private fun bindCardTypeLabel() {
        val type = CardTypeUtil.getCardTypeLabelAdvanced(context, card, true)
        viewHolder?.mTvCardType?.text = type
    }

    /**
     * A price is shown only when the flag is on, the organization enables the price field, and the
     * metadata has both a label and a text that does not contain Card.FREE. The decimals are cut
     * off, so "12.50" is shown as "12".
     */
    private fun bindPrice() {
        // show card Price
        val enablePriceLaunchDarklyKey = "mobileShowPriceOnCard"
        val mIsShowPriceChecked =
            LaunchDarklyManager.getLaunchDarklyPermission(context, user, enablePriceLaunchDarklyKey)
        if (card == null || organization == null || viewHolder == null) {
            hideView(viewHolder?.mTvPrice)
            return
        }
        if (!mIsShowPriceChecked || !organization!!.enableSmartCardPriceField) {
            hideView(viewHolder!!.mTvPrice)
            return
        }
        // The price is hidden before the checks below, so each early return leaves it hidden.
        hideView(viewHolder!!.mTvPrice)
        val priceMetaData = card!!.priceMetaData
        if (priceMetaData != null) {
            val priceLabel = priceMetaData.priceLabel
            val priceText = priceMetaData.priceText
            if (!isNotNullOrEmpty(priceLabel) || !isNotNullOrEmpty(priceText)) return
            if (priceText.contains(Card.FREE, ignoreCase = true)) {
                hideView(viewHolder!!.mTvPrice)
            } else {
                // For a skillcoins label, the coin drawable is placed at the start of the text.
                if (priceLabel.contains("skillcoins", ignoreCase = true)) {
                    showView(viewHolder!!.mTvPrice)
                    var skillCoins = priceText
                    if (skillCoins.contains(".")) skillCoins = skillCoins.substring(0, skillCoins.indexOf("."))
                    viewHolder!!.mTvPrice.text = skillCoins
                    viewHolder!!.mTvPrice.setCompoundDrawablesWithIntrinsicBounds(
                        viewHolder!!.mDrawableSkillCoin,
                        null,
                        null,
                        null
                    )
                } else {
                    showView(viewHolder!!.mTvPrice)
                    var price = priceText
                    if (price.contains(".")) price = price.substring(0, price.indexOf("."))
                    viewHolder!!.mTvPrice.text = price
                }
            }
        }
    }

    private fun bindLikeSection() {
        if (UserPermissionUtil.canLikeContent(user)) {
            viewHolder?.mTvLikeCount?.visibility = View.VISIBLE
            viewHolder?.mIvLike?.visibility = View.VISIBLE
            updateVotesCount()
            updateLikeIcon(card?.upVoted == true)
            setLikeClickListener()
        } else {
            viewHolder?.mTvLikeCount?.visibility = View.GONE
            viewHolder?.mIvLike?.visibility = View.GONE
        }
    }

    /**
     * An offline tap only sends the no-internet message to the listener. Otherwise the count, the
     * flag and the voters list change before the request is sent. For example, 3 likes with no
     * vote from the user become 4. An unlike at 0 stays at 0.
     */
    private fun setLikeClickListener() {
        viewHolder?.mIvLike?.setOnClickListener {
            val isNetwork = SystemUtil.isInternetAvailable(context)
            if (!isNetwork) {
                listener?.openCardUrl(viewHolder?.mNoInternetConnectionMsg)
                return@setOnClickListener
            }

            val miniCardListener = listener ?: return@setOnClickListener
            val currentCard = card ?: return@setOnClickListener
            // The button stays disabled until onSuccess or onError runs, so a second tap cannot
            // start another request while one is pending.
            viewHolder!!.mIvLike.isEnabled = false
            val isLike = !currentCard.upVoted

            currentCard.votesCount =
                if (isLike) currentCard.votesCount + 1 else if (currentCard.votesCount != 0) currentCard.votesCount - 1 else currentCard.votesCount
            currentCard.upVoted = isLike

            if (isLike) addVoter(currentCard, user) else removeVoter(currentCard, user?.id)

            updateVotesCount()
            updateLikeIcon(isLike)

            miniCardListener.requestCardUnlock(currentCard, isLike, object : ApiRequestCallback {
                override fun onSuccess(positiveAction: Boolean) {
                    // On success the cached card and the favorite state are updated, and the event
                    // is posted so other screens see the new vote.
                    miniCardListener.updateCachedCard(card)
                    viewHolder!!.mIvLike.isEnabled = true
                    postUpdateEvent()
                    miniCardListener.setCardFavorite(card, isLike)
                }

                override fun onError(positiveAction: Boolean, throwable: Throwable) {
                    // Roll back the optimistic vote count change
                    currentCard.votesCount = if (isLike) {
                        if (currentCard.votesCount == 0) 0
                        else currentCard.votesCount - 1
                    } else currentCard.votesCount + 1
                    currentCard.upVoted = !isLike
                    if (isLike) removeVoter(currentCard, user?.id) else addVoter(currentCard, user)
                    updateVotesCount()
                    updateLikeIcon(!isLike)
                    viewHolder!!.mIvLike.isEnabled = true
                }
            })
        }
    }


    /**
     * The user is inserted at the front of the voters list, which is created if it is null; the
     * method does not check whether the user is already in it.
     */
    private fun addVoter(card: Card?, user: User?) {
        if (card == null || user == null) return
        if (card.voters == null) card.voters = ArrayList()
        card.voters.add(0, user)
    }

    /**
     * Only the first voter with a matching id is removed, and the break stops the loop right after
     * removeAt shifts the list.
     */
    private fun removeVoter(card: Card?, userId: Int?) {
        val voters = card?.voters ?: return
        if (voters.isNotEmpty() && userId != null) {
            for (i in voters.indices) {
                if (userId == voters[i].id) {
                    voters.removeAt(i)
                    break
                }
            }
        }
    }


    /**
     * The count label shows only for a positive vote count, so zero likes hide it while the like
     * icon stays visible.
     */
    private fun updateVotesCount() {
        if (isPositive(card?.votesCount)) {
            viewHolder?.mTvLikeCount?.visibility = View.VISIBLE
            viewHolder?.mTvLikeCount?.text = card!!.votesCount.toString()
        } else {
            viewHolder?.mTvLikeCount?.visibility = View.GONE
        }
    }


    private fun updateLikeIcon(liked: Boolean) {
        viewHolder?.mIvLike?.apply {
            setImageDrawable(if (liked) activeLikeDrawable else defaultLikeDrawable)
        }
    }


    /**
     * The three-dot menu does not open a menu here; it passes the card and screenType to the
     * listener's navigateToCard.
     */
    private fun setOptionsClickListener() {
        viewHolder?.mIvThreeDotMenu?.setOnClickListener {
            listener?.navigateToCard(card, screenType)
        }
    }

    /**
     * GONE frees the view's space in the layout, while makeInvisible below keeps the space and
     * hides only the content.
     */
    private fun hideView(view: View?) {
        view?.visibility = View.GONE
    }

    private fun showView(view: View?) {
        view?.visibility = View.VISIBLE
    }

    private fun makeInvisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

}
