/*
 * Binds a pathway big card into its PathwayCardViewHolder from the values in a ConfigureBuilder,
 * and runs only when the builder's holder has that type. bind() runs the header binder, then the
 * middle container, then the footer binder, in that order. The middle container first asks the
 * listener to fetch pathway info by card id. It then fills the title, description, shared labels,
 * paid-content UI, banner, sub-card list and progress. The sub-card adapter is kept in a field so
 * the fetch callback can later replace its items with media-resolved sub-cards.
 */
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

class BindPathwayCardViewUI(private val configureBuilder: ConfigureBuilder?) {
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    /**
     * Filled from the builder's screenType and passed unchanged to the sub-card adapter.
     */
    private var pathwayText: String? = null
    private var organization: Organization? = null

    private var listener: BigCardListener? = null
    private var viewHolder: PathwayCardViewHolder? = null
    /**
     * Set by bindSubCards and read by refreshSubCards when the fetched pathway info arrives.
     */
    private var subCardAdapter: PathwaySubCardV2Adapter? = null

    init {

        configureBuilder?.let {
            this.context = it.context
            this.card = it.card
            this.user = it.user
            this.pathwayText = it.screenType
            this.organization = it.organization
            this.listener = it.bigCardListener
            val holder: RecyclerView.ViewHolder? = it.holder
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
        // The fetch starts before bindSubCards assigns subCardAdapter. refreshSubCards reaches
        // whichever adapter the field holds when the callback runs, and updates nothing while the
        // field is null.
        loadPathwayCard()

        viewHolder?.let {
            bindDescriptions(it)
            AdapterItemCommonMethod.setCardTypeLabel(it.mBigCardContentTypeTV, context, card)
            AdapterItemCommonMethod.setDurationLabel(it.mBigCardDurationTV, card)
            AdapterItemCommonMethod.setViewAllCommentLabel(it.mBigCardViewAllCommentLabelTV, context, card)
            AdapterItemCommonMethod.setPriceLabel(it.mBigCardPriceTV, context, user, organization, card)
            AdapterItemCommonMethod.setSkillLevelLabel(
                it.mBigCardCardLevelTV,
                it.mBigCardCardLevelDividerView,
                card,
                organization?.enabledBIA
            )
            AdapterItemCommonMethod.setCompletedIconVisibility(it.mBigCardMarkAsCompleteStatusIcon, card)
            AdapterItemCommonMethod.handlePaidContent(
                context,
                it.mBuyNowUIContainer,
                it.mPaymentRequestProgressBar,
                it.mBuyNowBtn,
                card,
                organization,
                listener,
                null,
                user
            )

            // Click handlers are attached only when a listener exists at bind time. Each one
            // forwards the card this object was built with, not the card returned by the fetch.
            listener?.let { cardListener ->
                it.mBigTextCardMiddleContainer?.setOnClickListener {
                    cardListener.onCardClicked(card)
                }
            }

            // setPathwayBannerImageUI sets the title's click handler again. That later call
            // replaces this one, and both forward the same card.
            listener?.let { cardListener ->
                it.mBigCardPathwayTitleTV?.setOnClickListener {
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
                holder.mCardProgressCardContainer?.setVisibility(View.GONE)
            } else {
                holder.mCardProgressCardContainer?.setVisibility(View.VISIBLE)
                holder.mProgressBar?.setProgress(it.completedPercentage)
                holder.mProgressBar?.setProgressDrawable(holder.mProgressDrawable)
            }
        }
    }

    private fun bindDescriptions(holder: PathwayCardViewHolder) {
        // Title and message both come from AdapterItemCommonMethod. A null or empty value hides
        // its text view. A title is capped at maxLineOne lines and a message at maxLineTwo lines.
        val description = AdapterItemCommonMethod.getTitle(card)
        if (description.isNotNullOrEmpty()) {
            holder.mBigCardPathwayTitleTV?.setVisibility(View.VISIBLE)
            MarkDownToHtmlUtil.setMarkdownTextTruncated(
                context,
                holder.mBigCardPathwayTitleTV,
                description
            )
            holder.mBigCardPathwayTitleTV?.setMaxLines(holder.maxLineOne)
        } else {
            holder.mBigCardPathwayTitleTV?.setVisibility(View.GONE)
        }

        val secondaryText = AdapterItemCommonMethod.getMessage(card)
        if (secondaryText.isNotNullOrEmpty()) {
            holder.mBigCardPathwayDescriptionTV?.setVisibility(View.VISIBLE)
            MarkDownToHtmlUtil.setMarkdownTextTruncated(
                context,
                holder.mBigCardPathwayDescriptionTV,
                secondaryText
            )
            holder.mBigCardPathwayDescriptionTV?.setMaxLines(holder.maxLineTwo)
        } else {
            holder.mBigCardPathwayDescriptionTV?.setVisibility(View.GONE)
        }
    }

    private fun setPathwayBannerImageUI() {
        viewHolder?.let {
            val imageUrl = ImageUtil.getCardProfileImageUrl(card)
            // Without an image URL the whole banner container is hidden. With one, the blur image
            // gets the mAspectRatio4By3 layout before the banner and blur images are loaded into
            // the holder.
            if (PresentationUtility.hasText(imageUrl)) {
                it.mBigCardBannerViewContainer?.setVisibility(View.VISIBLE)
                AdapterItemCommonMethod.setAspectRatioLayout(context, it.mBigCardBlurImage, it.mAspectRatio4By3)
                AdapterItemCommonMethod.loadBannerImages(
                    it.mBigCardBannerImage,
                    it.mBigCardBlurImage,
                    context,
                    card,
                    user,
                    it.mDefaultImagePlaceHolder
                )
            } else {
                it.mBigCardBannerViewContainer?.setVisibility(View.GONE)
            }

            // The banner container and the title both forward the card to onCardClicked, but only
            // when a listener is set at bind time.
            listener?.let { cardListener ->
                it.mBigCardPathwayTitleTV?.setOnClickListener {
                    cardListener.onCardClicked(card)
                }

                it.mBigCardBannerViewContainer?.setOnClickListener {
                    cardListener.onCardClicked(card)
                }
            }
        }
    }

    private fun bindSubCards(holder: PathwayCardViewHolder) {
        card?.let {
            // A null or empty pack hides the sub-card list and creates no adapter.
            if (it.packData.isNotNullOrEmpty()) {
                // The adapter starts with the unresolved packData. refreshSubCards may later
                // replace its items with media-resolved ones.
                subCardAdapter = PathwaySubCardV2Adapter(
                    context,
                    it.packData,
                    card,
                    user,
                    organization,
                    listener,
                    pathwayText
                )
                val recyclerView = holder.mBigCardPathwaySubCardRecyclerView
                recyclerView?.let {
                    it.setVisibility(View.VISIBLE)
                    // Sub-cards scroll horizontally, and a new layout manager is set on every
                    // bind.
                    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    recyclerView.setLayoutManager(layoutManager)
                    recyclerView.adapter = subCardAdapter
                }

                bindSubCardCount(it.packData, holder)
            } else {
                holder.mBigCardPathwaySubCardRecyclerView?.setVisibility(View.GONE)
            }

        }
    }

    private fun bindSubCardCount(subCardList: List<Card?>, holder: PathwayCardViewHolder) {
        if (subCardList.isNotNullOrEmpty()) {
            holder.mBigCardPathwaySubCardCountLabelTV?.setVisibility(View.VISIBLE)
            // The label is mSmartCardLabel pluralized for the list size, so a pack of three
            // sub-cards calls pluralize with 3.
            holder.mBigCardPathwaySubCardCountLabelTV?.setText(
                PresentationUtility.pluralize(
                    holder.mSmartCardLabel,
                    subCardList.size
                )
            )
        } else {
            holder.mBigCardPathwaySubCardCountLabelTV?.setVisibility(View.GONE)
        }
    }

    private fun loadPathwayCard() {
        card?.let {
            // The request is keyed by the card id. Nothing is fetched when the card or the
            // listener is null.
            listener?.fetchPathwayInfo(it.id, object : PathwayCardInfoViewCallback {

                override fun onCardInfoLoaded(card: Card?) {
                    refreshSubCards(card)
                }

                override fun onCardInfoFailed(error: Throwable) {
                    // A failure is only logged, and only when EdDataConstant.enableLog is on. The
                    // sub-cards already bound from packData stay on screen.
                    if (EdDataConstant.enableLog) {
                        Timber.e("Exception caught in getPathwayCardData on error : ${error.message}")
                    }
                }
            })
        }
    }

    /**
     * The fetched card and each sub-card are passed through resolveCardMedia. Sub-cards whose
     * result is null are dropped, and a null or empty pack leaves the adapter unchanged.
     */
    private fun refreshSubCards(card: Card?) {
        // A null listener makes cardCover null, and the refresh then ends without touching the
        // adapter.
        val cardCover: Card? = listener?.resolveCardMedia(card)
        cardCover?.let {
            it.packData?.let {
                if (it.size > 0) {
                    val subCardList = ArrayList<Card>()
                    // Order is kept. For example, a pack of A, B and C where B resolves to null
                    // becomes A and C.
                    for (i in 0 until it.size) {
                        val cardBean: Card? = listener?.resolveCardMedia(it[i])
                        cardBean?.let { subCardList.add(it) }
                    }
                    subCardAdapter?.updateItems(subCardList)
                }
            }
        }
    }

}
