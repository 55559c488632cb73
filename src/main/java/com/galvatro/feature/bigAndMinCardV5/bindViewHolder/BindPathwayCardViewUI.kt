package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.adapter.PathwaySubCardV2Adapter
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.PathwayCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import timber.log.Timber

/**
 * Binds a pathway card into a PathwayCardViewHolder. As with the other card binders, binding runs
 * only from init and only for a matching holder. pathwayText comes from the builder's screen type
 * and is handed to the sub-card adapter.
 */
class BindPathwayCardViewUI(private val configureBuilder: ConfigureBuilder?) {
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var pathwayText: String? = null
    private var organization: Organization? = null

    private var listener: BigCardListener? = null
    private var viewHolder: PathwayCardViewHolder? = null
    private var subCardAdapter: PathwaySubCardV2Adapter? = null

    init {

        configureBuilder?.let {
            this.context = it.getContext()
            this.card = it.getCard()
            this.user = it.getUser()
            this.pathwayText = it.getScreenType()
            this.organization = it.getOrganization()
            this.listener = it.getBigCardListener()
            val holder: RecyclerView.ViewHolder? = it.getHolder()
            if (holder is PathwayCardViewHolder) {
                viewHolder = holder as PathwayCardViewHolder
                bind()
            }
        }
    }

    fun bind() {
        BindBigCardHeaderView(configureBuilder)
        setUpMiddleContainer()
        BindBigCardFooterView(configureBuilder)
    }

    private fun setUpMiddleContainer() {
        // This starts the pathway info request before bindSubCards creates subCardAdapter. A
        // result delivered while subCardAdapter is still null updates nothing.
        loadPathwayCard()

        viewHolder?.let {
            bindDescriptions(it)
            AdapterItemCommonMethod.bindContentType(it.bigCardContentTypeTV, context, card)
            AdapterItemCommonMethod.bindDuration(it.bigCardDurationTV, card)
            AdapterItemCommonMethod.bindViewAllLabel(it.bigCardViewAllCommentLabelTV, context, card)
            AdapterItemCommonMethod.bindPrice(it.bigCardPriceTV, context, user, organization, card)
            AdapterItemCommonMethod.bindBiaBadge(
                it.bigCardCardLevelTV,
                it.bigCardCardLevelDividerView,
                card,
                organization?.enabledBIA
            )
            AdapterItemCommonMethod.bindCompletionIcon(it.bigCardMarkAsCompleteStatusIcon, card)
            AdapterItemCommonMethod.bindBuyNow(
                context,
                it.buyNowUIContainer,
                it.paymentRequestProgressBar,
                it.buyNowBtn,
                card,
                organization,
                listener,
                null,
                user
            )

            // The title and banner listeners are set again in setPathwayBannerImageUI with the
            // same behaviour. When listener is null, no click listeners are set at all.
            listener?.let { cardListener ->
                it.bigTextCardMiddleContainer?.setOnClickListener {
                    cardListener.onCardClicked(card)
                }
            }

            listener?.let { cardListener ->
                it.bigCardPathwayTitleTV?.setOnClickListener {
                    cardListener.onCardClicked(card)
                }
            }

            setPathwayBannerImageUI()
            bindSubCards(it)
            bindProgress(it)
        }
    }

    private fun bindProgress(holder: PathwayCardViewHolder) {
        card?.let {
            // Progress is shown only for pathways that are partly completed
            if (1 > it.completedPercentage || 99 < it.completedPercentage) {
                holder.cardProgressCardContainer?.setVisibility(View.GONE)
            } else {
                holder.cardProgressCardContainer?.setVisibility(View.VISIBLE)
                holder.progressBar?.setProgress(it.completedPercentage)
                holder.progressBar?.setProgressDrawable(holder.progressDrawable)
            }
        }
    }

    private fun bindDescriptions(holder: PathwayCardViewHolder) {
        val description = AdapterItemCommonMethod.getDescription(card)
        if (description.isNotNullOrEmpty()) {
            holder.bigCardPathwayTitleTV?.setVisibility(View.VISIBLE)
            MarkDownToHtmlUtil.setMarkdownTextTruncated(
                context,
                holder.bigCardPathwayTitleTV,
                description
            )
            // The title is capped at maxLineOne lines and the description below at maxLineTwo.
            holder.bigCardPathwayTitleTV?.setMaxLines(holder.maxLineOne)
        } else {
            holder.bigCardPathwayTitleTV?.setVisibility(View.GONE)
        }

        val secondaryText = AdapterItemCommonMethod.getSecondaryText(card)
        if (secondaryText.isNotNullOrEmpty()) {
            holder.bigCardPathwayDescriptionTV?.setVisibility(View.VISIBLE)
            MarkDownToHtmlUtil.setMarkdownTextTruncated(
                context,
                holder.bigCardPathwayDescriptionTV,
                secondaryText
            )
            holder.bigCardPathwayDescriptionTV?.setMaxLines(holder.maxLineTwo)
        } else {
            holder.bigCardPathwayDescriptionTV?.setVisibility(View.GONE)
        }
    }

    private fun setPathwayBannerImageUI() {
        viewHolder?.let {
            val imageUrl = ImageUtil.getCardProfileImageUrl(card)
            // Without an image URL with text, the whole banner container is hidden. Otherwise the
            // blur is loaded first, and the banner load receives the blur view as well.
            if (PresentationUtility.hasText(imageUrl)) {
                it.bigCardBannerViewContainer?.setVisibility(View.VISIBLE)
                AdapterItemCommonMethod.loadBannerBlur(context, it.bigCardBlurImage, it.aspectRatio4By3)
                AdapterItemCommonMethod.loadBannerImage(
                    it.bigCardBannerImage,
                    it.bigCardBlurImage,
                    context,
                    card,
                    user,
                    it.defaultImagePlaceHolder
                )
            } else {
                it.bigCardBannerViewContainer?.setVisibility(View.GONE)
            }

            listener?.let { cardListener ->
                it.bigCardPathwayTitleTV?.setOnClickListener {
                    cardListener.onCardClicked(card)
                }

                it.bigCardBannerViewContainer?.setOnClickListener {
                    cardListener.onCardClicked(card)
                }
            }
        }
    }

    private fun bindSubCards(holder: PathwayCardViewHolder) {
        card?.let {
            // The count label is touched only when packData is non-empty. Otherwise only the
            // sub-card list is hidden.
            if (it.packData.isNotNullOrEmpty()) {
                subCardAdapter = PathwaySubCardV2Adapter(
                    context,
                    it.packData,
                    card,
                    user,
                    organization,
                    listener,
                    pathwayText
                )
                val recyclerView = holder.bigCardPathwaySubCardRecyclerView
                recyclerView?.let {
                    it.setVisibility(View.VISIBLE)
                    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    recyclerView.setLayoutManager(layoutManager)
                    // The adapter kept in subCardAdapter is the one later refreshed by the pathway
                    // info callback.
                    recyclerView.adapter = subCardAdapter
                }

                bindSubCardCount(it.packData, holder)
            } else {
                holder.bigCardPathwaySubCardRecyclerView?.setVisibility(View.GONE)
            }

        }
    }

    /**
     * The label is pluralized from the list size, which includes null entries. A three-item list
     * pluralizes smartCardLabel for 3.
     */
    private fun bindSubCardCount(subCardList: List<Card?>, holder: PathwayCardViewHolder) {
        if (subCardList.isNotNullOrEmpty()) {
            holder.bigCardPathwaySubCardCountLabelTV?.setVisibility(View.VISIBLE)
            holder.bigCardPathwaySubCardCountLabelTV?.setText(
                PresentationUtility.pluralize(
                    holder.smartCardLabel,
                    subCardList.size
                )
            )
        } else {
            holder.bigCardPathwaySubCardCountLabelTV?.setVisibility(View.GONE)
        }
    }

    private fun loadPathwayCard() {
        card?.let {
            // The pathway is fetched by card id. On failure it is logged only when logging is
            // enabled, and the sub-cards already shown stay as they are.
            listener?.fetchPathwayInfo(it.id, object : PathwayCardInfoViewCallback {

                override fun onCardInfoLoaded(card: Card?) {
                    refreshSubCards(card)
                }

                override fun onCardInfoFailed(error: Throwable) {
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("Exception caught in getPathwayCardData on error : ${error.message}")
                    }
                }
            })
        }
    }

    /**
     * The fetched card and each sub-card are passed through duplicateCard. Sub-cards whose
     * duplicate is null are dropped, and a null or empty pack leaves the adapter unchanged.
     */
    private fun refreshSubCards(card: Card?) {
        val cardCover: Card? = listener?.duplicateCard(card)
        cardCover?.let {
            it.packData?.let {
                if (it.size > 0) {
                    val subCardList = ArrayList<Card?>()
                    for (i in 0 until it.size) {
                        val cardBean: Card? = listener?.duplicateCard(it[i])
                        cardBean?.let { subCardList.add(it) }
                    }
                    subCardAdapter?.updateItems(subCardList)
                }
            }
        }
    }

}
