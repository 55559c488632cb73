/*
 * Binds a journey card into a JourneyCardViewHolder, starting from the constructor when the
 * builder's holder has that type. bindHeaderAndFooter runs the author header binder, then this
 * card's body, then the footer binder, all from the same ConfigureBuilder. The body step fills the
 * title, description and labels through AdapterItemCommonMethod and sends card clicks to the
 * listener. It then loads the banner, fills a horizontal list of journey sections with a count
 * label, and shows or hides the progress bar. Most steps set both the shown and the hidden state,
 * so values from an earlier bind of the holder do not remain.
 */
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

class BindBigCardJourneyUI(builder: ConfigureBuilder?) {

    private var context: Context? = null
    private var card: Card? = null
    private var currentUser: User? = null
    private var screenType: String? = null
    private var builder: ConfigureBuilder? = null
    private var listener: BigCardListener?= null
    private var organization: Organization?= null
    private var viewHolder: JourneyCardViewHolder? = null
    /**
     * Built anew on each bind whose card has journey sections; otherwise the adapter from an
     * earlier bind is kept.
     */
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
            // Any other holder type leaves viewHolder null, so nothing is bound.
            if (viewHolder is JourneyCardViewHolder) {
                this.viewHolder = viewHolder
                bindHeaderAndFooter()
            }
        }
    }

    /**
     * Public, so the whole bind can be run again. The header and footer binders do their work in
     * their constructors, which is why the objects they return are not kept.
     */
    fun bindHeaderAndFooter() {
        BindBigCardHeaderView(builder)
        bindJourneyCard()
        BindBigCardFooterView(builder)
    }




    private fun bindJourneyCard() {

        // Returns early when the holder was not a JourneyCardViewHolder.
        val viewHolder = viewHolder ?: return

         setTitleAndSubtitle(viewHolder)
         AdapterItemCommonMethod.setCardTypeLabel(
                 viewHolder.mBigCardContentTypeTV,
                 context, card)

         AdapterItemCommonMethod.setDurationLabel(viewHolder.mBigCardDurationTV, card)
         AdapterItemCommonMethod.setViewAllCommentLabel(
                 viewHolder.mBigCardViewAllCommentLabelTV,
                 context, card)
         AdapterItemCommonMethod.setPriceLabel(
                 viewHolder.mBigCardPriceTV,
                 context,
                 currentUser,
                 organization,
                 card)
         AdapterItemCommonMethod.setSkillLevelLabel(
                 viewHolder.mBigCardCardLevelTV,
                 viewHolder.mBigCardCardLevelDividerView,
                 card,
                 organization?.enabledBIA)
         AdapterItemCommonMethod.setCompletedIconVisibility(
                 viewHolder.mBigCardMarkAsCompleteStatusIcon, card)

        AdapterItemCommonMethod.handlePaidContent(
                 context,
                 viewHolder.mBuyNowUIContainer,
                 viewHolder.mPaymentRequestProgressBar,
                 viewHolder.mBuyNowBtn,
                 card, organization, listener, null, currentUser)

        // Without a listener no click handling is set; with one, clicks pass the card itself to
        // onCardClicked.
        listener?.let { bigCardListener ->
            viewHolder.mBigTextCardMiddleContainer.setOnClickListener {
                bigCardListener.onCardClicked(card)
            }
            viewHolder.mBigCardJourneyTitleTV.setOnClickListener {
                bigCardListener.onCardClicked(card)
            }

        }

        // setBannerImage sets the title's click listener again, with the same action.
        setBannerImage(viewHolder)

        setupJourneySections(viewHolder)

        setProgress(viewHolder)
    }

    private fun setProgress(jvHolder: JourneyCardViewHolder) {
        card?.let {card->
            card.completedPercentage.let{progress->
                if(1> progress  || 99< progress){
                    jvHolder.mCardProgressCardContainer.setVisibility(View.GONE)
                }else{
                    jvHolder.mCardProgressCardContainer.visibility = View.VISIBLE
                    jvHolder.mProgressBar.progress = card.completedPercentage
                    jvHolder.mProgressBar.progressDrawable = jvHolder.mProgressDrawable
                }
            }

        }
    }

    /**
     * | Set Title
     * | Set Sub Title
     * */
    private fun setTitleAndSubtitle(viewHolder: JourneyCardViewHolder) {
        val titleValue = AdapterItemCommonMethod.getTitle(card)
        if (isNotNullOrEmpty(titleValue)) {
            viewHolder.mBigCardJourneyTitleTV.visibility = View.VISIBLE
            viewHolder.mBigCardJourneyTitleTV.text = titleValue
            // One line is the title's limit when there is no description; the assignment below
            // replaces it when a description exists.
            viewHolder.mBigCardJourneyTitleTV.maxLines = viewHolder.maxLineOne
        } else {
            viewHolder.mBigCardJourneyTitleTV.visibility = View.GONE
        }

        val subTitleValue = AdapterItemCommonMethod.getMessage(card)
        if (isNotNullOrEmpty(subTitleValue)) {
            viewHolder.mBigCardJourneyDescriptionTV.visibility = View.VISIBLE
            viewHolder.mBigCardJourneyDescriptionTV.text = subTitleValue

            // When a description is present, the title may use maxLineTwo lines. This overrides
            // the value set above, so the title block must run first.
            viewHolder.mBigCardJourneyTitleTV.maxLines = viewHolder.maxLineTwo
        } else {
            viewHolder.mBigCardJourneyDescriptionTV.visibility = View.GONE
        }


    }

    private fun setBannerImage(viewHolder: JourneyCardViewHolder) {


        // The banner shows only when the card has an image URL. The blur image is sized with
        // mAspectRatio4By3 before loading, and mDefaultImagePlaceHolder is passed to the image
        // load.
        if (PresentationUtility.hasText(ImageUtil.getCardImageUrl(card))) {
            viewHolder.mBigCardBannerViewContainer.visibility = View.VISIBLE
            AdapterItemCommonMethod.setAspectRatioLayout(context, viewHolder.mBigCardBlurImage, viewHolder.mAspectRatio4By3)
            AdapterItemCommonMethod.loadBannerImages(
                viewHolder.mBigCardBannerImage,
                viewHolder.mBigCardBlurImage,
                context,
                card,
                currentUser,
                viewHolder.mDefaultImagePlaceHolder
            )
        } else {
            viewHolder.mBigCardBannerViewContainer.visibility = View.GONE
        }

        listener?.let { bigCardListener ->
            viewHolder.mBigCardJourneyTitleTV.setOnClickListener {
                bigCardListener.onCardClicked(card)
            }

            viewHolder.mBigCardBannerViewContainer.setOnClickListener {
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
            if (isNotNullOrEmptyList(it.journeySection)) {
                // Each bind builds a new adapter from the card's sections and passes the user,
                // listener and screen type on to it.
                journeyAdapter = JourneySubCardV2Adapter(context, it.journeySection, card, currentUser, listener, screenType)
                viewHolder.mBigCardJourneySubCardRecyclerView.apply {
                    visibility = View.VISIBLE
                    // Horizontal and not reversed, so the sections scroll sideways in list order.
                    layoutManager = LinearLayoutManager(this@BindBigCardJourneyUI.context, LinearLayoutManager.HORIZONTAL, false)
                    adapter = journeyAdapter


                }

                // The divider is shown and hidden together with the section list.
                viewHolder.mDividerView.visibility = View.VISIBLE
            } else {
                viewHolder.mBigCardJourneySubCardRecyclerView.visibility = View.GONE
                viewHolder.mDividerView.visibility = View.GONE
            }

            // Also runs for an empty list, so the count label is hidden when there are no
            // sections.
            setSectionCount(it.journeySection, viewHolder)
        }

    }

    private fun setSectionCount(list: List<JourneySection>?, viewHolder: JourneyCardViewHolder) {
        if (isNotNullOrEmptyList(list)) {
            viewHolder.mBigCardJourneySubCardCountLabelTV.visibility = View.VISIBLE
            val titleCount = list?.size
            // The label comes from mPathwayLabel and the section count; for example, 3 sections
            // gives pluralize(mPathwayLabel, 3).
            viewHolder.mBigCardJourneySubCardCountLabelTV.text = PresentationUtility.pluralize(viewHolder.mPathwayLabel,titleCount ?: 0)
        } else {
            viewHolder.mBigCardJourneySubCardCountLabelTV.visibility = View.GONE
        }

    }


}
