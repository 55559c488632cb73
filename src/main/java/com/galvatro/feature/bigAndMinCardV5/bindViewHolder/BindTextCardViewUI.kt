package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.TextCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility

/**
 * Unlike the other card binders, bind() runs even when the holder cast fails. In that case only
 * the header and footer get bound.
 */
class BindTextCardViewUI(private val configureBuilder: ConfigureBuilder?) {
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var viewHolder: TextCardViewHolder? = null
    /**
     * A message shorter than this, on a card with no image, gets the fixed height below.
     */
    private val maxMessageLength = 120
    /**
     * Pixels, since LayoutParams sizes are pixel values.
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
            AdapterItemCommonMethod.bindCardTitle(context, this.bigCardTitleTV, card)
            AdapterItemCommonMethod.bindContentType(this.bigCardContentTypeTV, context, card)
            AdapterItemCommonMethod.bindDuration(this.bigCardDurationTV, card)
            AdapterItemCommonMethod.bindViewAllComments(this.bigCardViewAllCommentLabelTV, context, card)
            AdapterItemCommonMethod.bindPrice(this.bigCardPriceTV, context, user, organization, card)
            AdapterItemCommonMethod.bindCardLevelBadge(this.bigCardCardLevelTV, this.bigCardCardLevelDividerView, card, organization?.enabledBIA)
            AdapterItemCommonMethod.bindCompletionIcon(this.bigCardMarkAsCompleteStatusIcon, card)
            AdapterItemCommonMethod.bindBuyNow(context, this.buyNowUIContainer, this.paymentRequestProgressBar, this.buyNowBtn, card, organization, listener, null, user)
            // Click handlers are attached only when a listener exists. bindImage sets the title
            // handler again with the same action.
            listener?.let { listener ->
                bigTextCardMiddleContainer.setOnClickListener {
                    listener.onCardClicked(card)
                }
                bigCardTitleTV.setOnClickListener {
                    listener.onCardClicked(card)
                }
            }

            bindImage()
        }
    }

    private fun bindImage() {
        viewHolder?.apply {
            // Image presence decides the title length: four lines beside a banner, six without
            // one.
            val isImageUrlExist = PresentationUtility.hasText(ImageUtil.getCardProfileImageUrl(card))
            if (isImageUrlExist) {
                bigCardTitleTV.maxLines = maxLineFour
                bigCardBannerViewContainer.visibility = View.VISIBLE
                AdapterItemCommonMethod.applyAspectRatio(context, bigCardBlurImage, aspectRatio4By3)
                AdapterItemCommonMethod.bindImageWithPlaceholder(bigCardBannerImage, bigCardBlurImage, context, card, user, defaultImagePlaceHolder)
            } else {
                bigCardTitleTV.maxLines = maxLineSix
                bigCardBannerViewContainer.visibility = View.GONE
            }
            listener?.let { listener ->
                bigCardTitleTV.setOnClickListener {
                    listener.onCardClicked(card)
                }
                bigCardBannerViewContainer.setOnClickListener {
                    listener.onCardClicked(card)
                }
            }
            // This depends on the image check above, because the fixed height applies only to
            // imageless cards.
            adjustLayoutHeight(isImageUrlExist)
        }

    }

    /**
     * Example: an 80-character message with no image gives MATCH_PARENT by 400. A 120-character
     * message, an image or a null message leaves the layout as it is.
     */
    private fun adjustLayoutHeight(isImageUrlExist: Boolean) {
        card?.message?.let { message ->
            if (message.length < maxMessageLength && !isImageUrlExist) {
                // Fresh params carry none of the constraints or margins the view had from its
                // layout.
                viewHolder?.buyNowUIContainer?.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, cardHeight)
            }
        }
    }

}
