/*
 * Fills an article card's view holder from the data held by a ConfigureBuilder. On construction it
 * copies context, card, user, organization and listener from the builder, and binds only when the
 * builder's holder is an ArticleCardViewHolder. Binding constructs the header binder, fills the
 * middle container, then constructs the footer binder, each with the same builder. The middle step
 * sets labels through AdapterItemCommonMethod, shows or hides the link description and website,
 * and then sets up the banner image and title. Tap handlers report onCardClicked with the card,
 * and they are added only when a listener exists.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.ArticleCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.PresentationUtility

/**
 * All state is read once from the builder in init. A null builder leaves every field null and
 * binds nothing.
 */
class BindArticleCardViewUI(private val configureBuilder: ConfigureBuilder?) {

    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var articleViewHolder: ArticleCardViewHolder? = null
    private var listener: BigCardListener? = null


    /**
     * The fields are filled before the holder type check, so they are set even when the holder has
     * another type. Only an ArticleCardViewHolder triggers bindViews.
     */
    init {
        configureBuilder?.let {
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            listener = it.bigCardListener
            val holder = it.holder
            if (holder is ArticleCardViewHolder) {
                articleViewHolder = holder
                bindViews()
            }
        }
    }

    /**
     * Calling this again re-runs all three steps. While articleViewHolder is null the middle step
     * does nothing, but the header and footer binders are still constructed with configureBuilder.
     */
    fun bindViews() {
        BindBigCardHeaderView(configureBuilder)
        setUpMiddleContainer()
        BindBigCardFooterView(configureBuilder)
    }

    private fun setUpMiddleContainer() {
        articleViewHolder?.let { holder ->
            AdapterItemCommonMethod.setMarkdownCommentText(context, holder.mBigCardTitleTV, card)
            AdapterItemCommonMethod.setCardTypeLabel(holder.mBigCardContentTypeTV, context, card)
            AdapterItemCommonMethod.setDurationLabel(holder.mBigCardDurationTV, card)
            AdapterItemCommonMethod.setViewAllCommentLabel(holder.mBigCardViewAllCommentLabelTV, context, card)
            AdapterItemCommonMethod.setPriceLabel(holder.mBigCardPriceTV, context, user, organization, card)
            AdapterItemCommonMethod.setSkillLevelLabel(holder.mBigCardCardLevelTV, holder.mBigCardCardLevelDividerView, card, organization?.enabledBIA)
            AdapterItemCommonMethod.setCompletedIconVisibility(holder.mBigCardMarkAsCompleteStatusIcon, card)
            AdapterItemCommonMethod.handlePaidContent(context, holder.mBuyNowUIContainer, holder.mPaymentRequestProgressBar, holder.mBuyNowBtn, card, organization, listener, null, user)
            // With no listener, no click handlers are set, so these views keep any handlers they
            // already had.
            listener?.let { cardListener ->
                holder.mBigTextCardMiddleContainer.setOnClickListener {
                    cardListener.onCardClicked(card)
                }
                holder.mBigCardTitleTV.setOnClickListener {
                    cardListener.onCardClicked(card)
                }
            }
            val description: String? = card?.link?.description
            // Visibility is set in both branches so that a holder bound earlier keeps no
            // description state from a previous card.
            if (PresentationUtility.hasText(description)) {
                holder.mArticleDescriptionLTV.visibility = View.VISIBLE
                MarkDownToHtmlUtil.setMarkdownTextTruncated(context, holder.mArticleDescriptionLTV, description)
            } else {
                holder.mArticleDescriptionLTV.visibility = View.GONE
            }
            val url = card?.link?.originalUrl
            if (PresentationUtility.hasText(url)) {
                holder.mArticleWebsiteTV.visibility = View.VISIBLE
                // Only the URL origin that getUrlOrigin derives from originalUrl is shown, not the
                // full link.
                holder.mArticleWebsiteTV.text = PresentationUtility.getUrlOrigin(url)
            } else {
                holder.mArticleWebsiteTV.visibility = View.GONE
            }
            // Runs last, after the middle listeners are set, so its title handler is the one that
            // stays.
            setImageUI()
        }
    }

    private fun setImageUI() {
        articleViewHolder?.let { holder ->
            AdapterItemCommonMethod.setAspectRatioLayout(context, holder.mBigCardBlurImage, holder.mAspectRatio4By3)
            AdapterItemCommonMethod.loadBannerImages(holder.mBigCardBannerImage, holder.mBigCardBlurImage, context, card, user, holder.mDefaultImagePlaceHolder)
            holder.mBigCardTitleTV.maxLines = holder.maxLineTwo
            listener?.let { cardListener ->
                holder.mBigCardTitleTV.setOnClickListener {
                    cardListener.onCardClicked(card)
                }
                holder.mBigCardBannerViewContainer.setOnClickListener {
                    cardListener.onCardClicked(card)
                }
            }
        }
    }
}
