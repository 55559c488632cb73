package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.JourneySection
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.adapter.JourneySubCardV2Adapter
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.JourneyCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNotNullOrEmptyList

/**
 * Binds a journey big card in three steps: header, body, footer.
 */
class BindBigCardJourneyUI(builder: ConfigureBuilder?) {

    private var context: Context? = null
    private var card: Card? = null
    private var currentUser: User? = null
    private var screenType: String? = null
    private var builder: ConfigureBuilder? = null
    private var listener: BigCardListener?= null
    private var organization: Organization?= null
    private var viewHolder: JourneyCardViewHolder? = null
    private var journeyAdapter : JourneySubCardV2Adapter? = null

    init {
        this.builder = builder
        builder?.let {
            context = it.context
            card = it.card
            currentUser = it.user
            screenType = it.screenType
            organization = it.organization
            listener = it.bigCardListener

            val viewHolder = it.holder
            if (viewHolder is JourneyCardViewHolder) {
                this.viewHolder = viewHolder
                bindHeaderAndFooter()
            }
        }
    }

    /**
     * Each binder does its work in its constructor, so the instances are not kept.
     */
    fun bindHeaderAndFooter() {
        BindBigCardHeaderView(builder)
        bindJourneyCard()
        BindBigCardFooterView(builder)
    }




    private fun bindJourneyCard() {

        // Does nothing unless the holder is a JourneyCardViewHolder.
        val viewHolder = viewHolder ?: return

         setTitleAndSubtitle(viewHolder)
         AdapterItemCommonMethod.setContentTypeUI(
                 viewHolder.bigCardContentTypeTV,
                 context, card)

         AdapterItemCommonMethod.bindCardDuration(viewHolder.bigCardDurationTV, card)
         AdapterItemCommonMethod.setViewAllCommentsValue(
                 viewHolder.bigCardViewAllCommentLabelTV,
                 context, card)
         AdapterItemCommonMethod.setPrice(
                 viewHolder.bigCardPriceTV,
                 context,
                 currentUser,
                 organization,
                 card)
         AdapterItemCommonMethod.setCardLevelView(
                 viewHolder.bigCardCardLevelTV,
                 viewHolder.bigCardCardLevelDividerView,
                 card,
                 organization?.enabledBIA)
         AdapterItemCommonMethod.setCompleteStatus(
                 viewHolder.bigCardMarkAsCompleteStatusIcon, card)

        AdapterItemCommonMethod.getBigCardFooterData(
                 context,
                 viewHolder.bigCardFooterContainer,
                 viewHolder.bigCardFooterStartView,
                 viewHolder.bigCardFooterEndView,
                 card, organization, listener, null, currentUser)

        // setBannerImage sets the title listener again with the same action. The later one
        // replaces this one.
        listener?.let { bigCardListener ->
            viewHolder.bigTextCardMiddleContainer.setOnClickListener {
                bigCardListener.onCardClicked(card)
            }
            viewHolder.bigCardJourneyTitleTV.setOnClickListener {
                bigCardListener.onCardClicked(card)
            }

        }

        setBannerImage(viewHolder)

        setupJourneySections(viewHolder)

        setProgress2(viewHolder)
    }

    /**
     * The bar shows only for 1..99. For example, 0 hides it, 50 shows it at 50, and 100 hides it.
     */
    private fun setProgress2(jvHolder: JourneyCardViewHolder) {
        card?.let {card->
            card.completedPercentage.let{progress->
                if(1> progress  || 99< progress){
                    jvHolder.cardProgressCardContainer.setVisibility(View.GONE)
                }else{
                    jvHolder.cardProgressCardContainer.visibility = View.VISIBLE
                    jvHolder.progressBar.progress = card.completedPercentage
                    jvHolder.progressBar.progressDrawable = jvHolder.progressDrawable
                }
            }

        }
    }

    /**
     * | Set Title
     * | Set Sub Title
     * */
    private fun setTitleAndSubtitle(viewHolder: JourneyCardViewHolder) {
        val titleValue = AdapterItemCommonMethod.setTitle(card)
        if (isNotNullOrEmpty(titleValue)) {
            viewHolder.bigCardJourneyTitleTV.visibility = View.VISIBLE
            viewHolder.bigCardJourneyTitleTV.text = titleValue
            // Reset on every bind so a reused holder starts from maxLineOne.
            viewHolder.bigCardJourneyTitleTV.maxLines = viewHolder.maxLineOne
        } else {
            viewHolder.bigCardJourneyTitleTV.visibility = View.GONE
        }

        val subTitleValue = AdapterItemCommonMethod.setSubTitle(card)
        if (isNotNullOrEmpty(subTitleValue)) {
            viewHolder.bigCardJourneyDescriptionTV.visibility = View.VISIBLE
            viewHolder.bigCardJourneyDescriptionTV.text = subTitleValue

            // When a subtitle is shown, the title's line limit becomes maxLineTwo.
            viewHolder.bigCardJourneyTitleTV.maxLines = viewHolder.maxLineTwo
        } else {
            viewHolder.bigCardJourneyDescriptionTV.visibility = View.GONE
        }


    }

    private fun setBannerImage(viewHolder: JourneyCardViewHolder) {


        // The banner shows only when the card has an image URL. Otherwise its container is hidden.
        if (PresentationUtility.hasText(ImageUtil.getCardImageUrl(card))) {
            viewHolder.bigCardBannerViewContainer.visibility = View.VISIBLE
            AdapterItemCommonMethod.setBlurImage(context, viewHolder.bigCardBlurImage, viewHolder.defaultBlurImage)
            AdapterItemCommonMethod.setImage(
                viewHolder.bigCardBannerImage,
                viewHolder.bigCardBlurImage,
                context,
                card,
                currentUser,
                viewHolder.defaultImage
            )
        } else {
            viewHolder.bigCardBannerViewContainer.visibility = View.GONE
        }

        listener?.let { bigCardListener ->
            viewHolder.bigCardJourneyTitleTV.setOnClickListener {
                bigCardListener.onCardClicked(card)
            }

            viewHolder.bigCardBannerViewContainer.setOnClickListener {
                bigCardListener.onCardClicked(card)
            }
        }

    }

    /**
     * | Journey sub section
     * | Journey sub section Header label section
     * */
    private fun setupJourneySections(viewHolder: JourneyCardViewHolder) {

        card?.let {
            // A new horizontal adapter and layout manager are created on every bind.
            if (isNotNullOrEmptyList(it.journeySection)) {
                journeyAdapter = JourneySubCardV2Adapter(context, it.journeySection, card, currentUser, listener, screenType)
                viewHolder.bigCardJourneySubCardRecyclerView.apply {
                    visibility = View.VISIBLE
                    layoutManager = LinearLayoutManager(this@BindBigCardJourneyUI.context, LinearLayoutManager.HORIZONTAL, false)
                    adapter = journeyAdapter


                }

                viewHolder.bigCardJourneySubCardContainer.visibility = View.VISIBLE
            } else {
                viewHolder.bigCardJourneySubCardRecyclerView.visibility = View.GONE
                viewHolder.bigCardJourneySubCardContainer.visibility = View.GONE
            }

            // Called outside the check so the label is also updated, or hidden, for null or empty
            // sections.
            setSectionCount(it.journeySection, viewHolder)
        }

    }

    private fun setSectionCount(list: List<JourneySection>?, viewHolder: JourneyCardViewHolder) {
        if (isNotNullOrEmptyList(list)) {
            viewHolder.bigCardJourneySubCardCountLabelTV.visibility = View.VISIBLE
            val titleCount = list?.size
            // The list is non-empty here, so the 0 fallback is never used. For example, 3 sections
            // pluralize pathwayLabel with 3.
            viewHolder.bigCardJourneySubCardCountLabelTV.text = PresentationUtility.pluralize(viewHolder.pathwayLabel,titleCount ?: 0)
        } else {
            viewHolder.bigCardJourneySubCardCountLabelTV.visibility = View.GONE
        }

    }


}
