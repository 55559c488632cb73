/*
 * Binds an image or video card into an ImageVideoCardViewHolder, with the same builder-to-field
 * copying and the same header, content, footer order as the other card binders. The content step
 * fills the shared labels, price, skill level, completion icon and paid-content controls. It then
 * styles the banner by template: video cards get the video aspect ratio, a visible video icon, two
 * title lines, and banner or icon taps that call moveCard(card, 0). Image cards get a 4:3 ratio, a
 * hidden icon, four title lines, and taps that open the card.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.ImageVideoCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.CardTypeUtil

class BindImageVideoCardViewUI(private val builder: ConfigureBuilder?) {
    private var context: Context? = null
    private var card: Card? = null

    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var viewHolder: ImageVideoCardViewHolder? = null

    init {
        if (builder != null) {
            this.context = builder.context
            this.card = builder.card

            this.user = builder.user
            this.organization = builder.organization

            this.listener = builder.bigCardListener

            // When the holder has another type, viewHolder stays null and both the common views
            // and the banner setup do nothing.
            if (builder.holder is ImageVideoCardViewHolder){
                this.viewHolder = builder.holder as ImageVideoCardViewHolder
            }

            setUpViews()
        }
    }

    fun setUpViews() {
        BindBigCardHeaderView(builder)

        setUpCommonViews()

        BindBigCardFooterView(builder)
    }

    private fun setUpCommonViews() {
        viewHolder?.let {
            AdapterItemCommonMethod.setMarkdownCommentText(context, viewHolder!!.mBigCardTitleTV, card)
            AdapterItemCommonMethod.setCardTypeLabel(viewHolder!!.mBigCardContentTypeTV, context, card)
            AdapterItemCommonMethod.setViewAllCommentLabel(viewHolder!!.mBigCardViewAllCommentLabelTV, context, card)
            AdapterItemCommonMethod.setDurationLabel(viewHolder!!.mBigCardDurationTV, card)

            AdapterItemCommonMethod.setPriceLabel(viewHolder!!.mBigCardPriceTV, context, user, organization, card)

            AdapterItemCommonMethod.setSkillLevelLabel(viewHolder!!.mBigCardCardLevelTV,
                    viewHolder!!.mBigCardCardLevelDividerView, card, organization?.enabledBIA)

            AdapterItemCommonMethod.setCompletedIconVisibility(viewHolder!!.mBigCardMarkAsCompleteStatusIcon, card)

            AdapterItemCommonMethod.handlePaidContent(context, viewHolder!!.mBuyNowUIContainer,
                    viewHolder!!.mPaymentRequestProgressBar, viewHolder!!.mBuyNowBtn, card,
                    organization, listener, null, user)
        }
        // This call sits outside the null check above, but setImageVideoUI checks viewHolder again
        // itself.
        setImageVideoUI()
    }

    private fun setImageVideoUI() {
        viewHolder?.let {
            // The video check runs first. A card that is neither video nor image keeps its
            // previous ratio, icon visibility, title lines and click handlers, but its banner
            // images are still loaded.
            if(CardTypeUtil.isVideoTemplate(card)){
                AdapterItemCommonMethod.setAspectRatioLayout(context,
                        viewHolder!!.mBigCardBlurImage, viewHolder!!.mVideoViewAspectRatio)
                viewHolder!!.mBigCardVideoIcon.visibility = View.VISIBLE
                viewHolder!!.mBigCardTitleTV.maxLines = viewHolder!!.maxLineTwo
                // Only the title opens the card here. Taps on the banner and on the video icon go
                // to moveCard with 0 instead.
                listener?.let {
                    viewHolder!!.mBigCardTitleTV.setOnClickListener{
                        listener!!.onCardClicked(card)
                    }
                    viewHolder!!.mBigCardBannerViewContainer.setOnClickListener{
                        listener!!.moveCard(card, 0)
                    }
                    viewHolder!!.mBigCardVideoIcon.setOnClickListener {
                        listener!!.moveCard(card, 0)
                    }
                }

            }else if(CardTypeUtil.isImageTemplate(card)){
                AdapterItemCommonMethod.setAspectRatioLayout(context,
                        viewHolder!!.mBigCardBlurImage, viewHolder!!.mAspectRatio4By3)
                viewHolder!!.mBigCardVideoIcon.visibility = View.GONE
                viewHolder!!.mBigCardTitleTV.maxLines = viewHolder!!.maxLineFour
                listener?.let {
                    viewHolder!!.mBigCardTitleTV.setOnClickListener{
                        listener!!.onCardClicked(card)
                    }
                    viewHolder!!.mBigCardBannerViewContainer.setOnClickListener{
                        listener!!.onCardClicked(card)
                    }
                }
            }

            // Banner images load for every card type. The image placeholder is used only for image
            // templates, so any other card, including a card of neither type, gets the video
            // placeholder.
            AdapterItemCommonMethod.loadBannerImages(viewHolder!!.mBigCardBannerImage,
                    viewHolder!!.mBigCardBlurImage,
                    context,
                    card,
                    user,
                    if (CardTypeUtil.isImageTemplate(card)) viewHolder!!.mDefaultImagePlaceHolder else viewHolder!!.mDefaultVideoPlaceHolder)
        }
    }
}
