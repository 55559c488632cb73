package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import android.widget.TextView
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
 * Binds an article card from the builder. All binding runs from the constructor, and only when the
 * builder's holder is an ArticleCardViewHolder; otherwise the fields are set and no view is
 * touched.
 */
class BindArticleCardViewUI(private val configureBuilder: ConfigureBuilder?) {

    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var articleViewHolder: ArticleCardViewHolder? = null
    private var listener: BigCardListener? = null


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
     * Order is header, middle, footer, and each part reads from the same builder.
     */
    fun bindViews() {
        BindBigCardHeaderView(configureBuilder)
        setUpMiddleContainer()
        BindBigCardFooterView(configureBuilder)
    }

    private fun setUpMiddleContainer() {
        articleViewHolder?.let { holder ->
            AdapterItemCommonMethod.setCardTitle(context, holder.bigCardTitleTV, card)
            AdapterItemCommonMethod.setContentType(holder.bigCardContentTypeTV, context, card)
            AdapterItemCommonMethod.setDuration(holder.bigCardDurationTV, card)
            AdapterItemCommonMethod.setCommentLabel(holder.bigCardViewAllCommentLabelTV, context, card)
            AdapterItemCommonMethod.setPrice(holder.bigCardPriceTV, context, user, organization, card)
            AdapterItemCommonMethod.setCardLevel(holder.bigCardCardLevelTV, holder.bigCardCardLevelDividerView, card, organization?.enabledBIA)
            AdapterItemCommonMethod.setMarkAsCompleteStatus(holder.bigCardMarkAsCompleteStatusIcon, card)
            AdapterItemCommonMethod.setBuyNowUI(context, holder.buyNowUIContainer, holder.paymentRequestProgressBar, holder.buyNowBtn, card, organization, listener, null, user)
            listener?.let { cardListener ->
                holder.bigTextCardMiddleContainer.setOnClickListener {
                    cardListener.onCardClicked(card)
                }
                // This title listener is replaced in setImageUI with one that makes the same call.
                holder.bigCardTitleTV.setOnClickListener {
                    cardListener.onCardClicked(card)
                }
            }
            // Both branches set visibility explicitly, so a row left visible by an earlier bind is
            // hidden when this card has no description.
            val description: String? = card?.link?.description
            if (PresentationUtility.hasText(description)) {
                holder.articleDescriptionLTV.visibility = View.VISIBLE
                MarkDownToHtmlUtil.setMarkdownTextTruncated(context, holder.articleDescriptionLTV as TextView, description)
            } else {
                holder.articleDescriptionLTV.visibility = View.GONE
            }
            val url = card?.link?.originalUrl
            if (PresentationUtility.hasText(url)) {
                holder.articleWebsiteTV.visibility = View.VISIBLE
                // Only the URL's origin is shown, not the full link.
                holder.articleWebsiteTV.text = PresentationUtility.getUrlOrigin(url)
            } else {
                holder.articleWebsiteTV.visibility = View.GONE
            }
            setImageUI()
        }
    }

    private fun setImageUI() {
        articleViewHolder?.let { holder ->
            AdapterItemCommonMethod.setImageAspectRatio(context, holder.bigCardBlurImage, holder.aspectRatio4By3)
            AdapterItemCommonMethod.loadCardImage(holder.bigCardBannerImage, holder.bigCardBlurImage, context, card, user, holder.defaultImagePlaceHolder)
            holder.bigCardTitleTV.maxLines = holder.maxLineTwo
            listener?.let { cardListener ->
                holder.bigCardTitleTV.setOnClickListener {
                    cardListener.onCardClicked(card)
                }
                holder.bigCardBannerViewContainer.setOnClickListener {
                    cardListener.onCardClicked(card)
                }
            }
        }
    }
}
