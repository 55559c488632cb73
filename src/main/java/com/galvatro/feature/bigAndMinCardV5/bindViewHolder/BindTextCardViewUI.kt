/*
 * Fills a text card's view holder from a ConfigureBuilder. The constructor copies the builder's
 * fields and calls bind() whenever a builder is given, but the body steps do nothing when the
 * holder is not a TextCardViewHolder. bind() constructs the shared header binder, fills the body
 * and then constructs the footer binder. After the common labels and payment controls, the card's
 * image URL decides whether a banner is shown. That choice also sets the title's line cap and,
 * through adjustLayoutHeight, the height of the middle container.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.ViewGroup
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.TextCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility

class BindTextCardViewUI(private val configureBuilder: ConfigureBuilder?) {
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var viewHolder: TextCardViewHolder? = null
    /**
     * Only messages shorter than this many characters can get the fixed height below.
     */
    private val maxMessageLength = 120
    /**
     * Height for short cards with no image. LayoutParams heights are raw pixels, so this value is
     * not scaled by screen density.
     */
    private val cardHeight = 400

    init {
        configureBuilder?.let { builder ->
            context = builder.context
            card = builder.card
            user = builder.user
            organization = builder.organization
            listener = builder.bigCardListener
            viewHolder = builder.holder as? TextCardViewHolder
            bind()
        }
    }

    fun bind() {
        BindBigCardHeaderView(configureBuilder)
        bindViews()
        BindBigCardFooterView(configureBuilder)
    }

    private fun bindViews() {
        viewHolder?.apply {
            AdapterItemCommonMethod.setMarkdownCommentText(context, this.mBigCardTitleTV, card)
            AdapterItemCommonMethod.setCardTypeLabel(this.mBigCardContentTypeTV, context, card)
            AdapterItemCommonMethod.setDurationLabel(this.mBigCardDurationTV, card)
            AdapterItemCommonMethod.setViewAllCommentLabel(this.mBigCardViewAllCommentLabelTV, context, card)
            AdapterItemCommonMethod.setPriceLabel(this.mBigCardPriceTV, context, user, organization, card)
            AdapterItemCommonMethod.setSkillLevelLabel(this.mBigCardCardLevelTV, this.mBigCardCardLevelDividerView, card, organization?.enabledBIA)
            AdapterItemCommonMethod.setCompletedIconVisibility(this.mBigCardMarkAsCompleteStatusIcon, card)
            AdapterItemCommonMethod.handlePaidContent(context, this.mBuyNowUIContainer, this.mPaymentRequestProgressBar, this.mBuyNowBtn, card, organization, listener, null, user)
            // Click handlers are attached only when a listener exists, and each one reports the
            // card held at bind time.
            listener?.let { listener ->
                mBigTextCardMiddleContainer.setOnClickListener {
                    listener.onCardClicked(card)
                }
                mBigCardTitleTV.setOnClickListener {
                    listener.onCardClicked(card)
                }
            }

            bindImage()
        }
    }

    private fun bindImage() {
        viewHolder?.apply {
            // A banner is shown only when the card yields a profile image URL that has text. The
            // same flag later picks the body height.
            val isImageUrlExist = PresentationUtility.hasText(ImageUtil.getCardProfileImageUrl(card))
            if (isImageUrlExist) {
                // With a banner the title is capped at maxLineFour lines. Without one it is capped
                // at maxLineSix.
                mBigCardTitleTV.maxLines = maxLineFour
                mBigCardBannerViewContainer.visibility = View.VISIBLE
                AdapterItemCommonMethod.setAspectRatioLayout(context, mBigCardBlurImage, mAspectRatio4By3)
                AdapterItemCommonMethod.loadBannerImages(mBigCardBannerImage, mBigCardBlurImage, context, card, user, mDefaultImagePlaceHolder)
            } else {
                mBigCardTitleTV.maxLines = maxLineSix
                mBigCardBannerViewContainer.visibility = View.GONE
            }
            listener?.let { listener ->
                mBigCardTitleTV.setOnClickListener {
                    listener.onCardClicked(card)
                }
                mBigCardBannerViewContainer.setOnClickListener {
                    listener.onCardClicked(card)
                }
            }
            adjustLayoutHeight(isImageUrlExist)
        }

    }

    /**
     * Example: an 80-character message with no image gives the card body a height of 400. A
     * 120-character message, an image or a null message gives it WRAP_CONTENT.
     */
    private fun adjustLayoutHeight(isImageUrlExist: Boolean) {
        val message = card?.message
        viewHolder?.mBigTextCardMiddleContainer?.let { body ->
            body.layoutParams?.let { params ->
                // The existing params keep the constraints and margins the view had from its
                // layout.
                params.height = if (message != null && message.length < maxMessageLength && !isImageUrlExist) cardHeight else ViewGroup.LayoutParams.WRAP_CONTENT
                // Assigning the params back makes the view request a new layout, so the new height
                // takes effect.
                body.layoutParams = params
            }
        }
    }

}
