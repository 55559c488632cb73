/*
 * Binds a pathway or journey card's data into its mini card view holder, and all of it runs inside
 * the constructor. The init block copies context, card, user, organization, adapter and listener
 * from the builder. It calls bind only when the builder's holder is a
 * MiniCardV2PathwayJourneyViewHolder. bind hands the header and footer to
 * BindMiniCardV2HeaderFooterViewUI, then fills the title, images, badge, count and progress bar,
 * and finally tints the buy button before passing paid-content handling to
 * AdapterItemCommonMethod.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2PathwayJourneyViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isPositive

/**
 * Constructing an instance is what binds the views; a null builder leaves every view untouched.
 */
class BindMiniCardV2PathwayJourneyUI(private var builder: ConfigureBuilder?) {

    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var viewHolder: MiniCardV2PathwayJourneyViewHolder? = null

    init {
        builder?.let {
            context = this@BindMiniCardV2PathwayJourneyUI.builder!!.context
            card = builder!!.card
            user = builder!!.user
            organization = builder!!.organization
            adapter = builder!!.miniCardAdapter
            listener = builder!!.miniCardListener

            // The safe cast yields null for any other holder type, so bind is skipped instead of
            // throwing.
            viewHolder = (builder!!.holder as? MiniCardV2PathwayJourneyViewHolder)
            viewHolder?.let {
                bind()
            }
        }
    }


    private fun bind() {
        /**
         *  header menu and menu listeners
         */
        BindMiniCardV2HeaderFooterViewUI(builder)

        /**
         *  body view (content, image)
         */
        renderMainContent()

        /**
         *  background color
         */
        renderBackground()
    }


    private fun renderMainContent() {
        card?.let { card ->
            viewHolder?.run {
                // The organization id falls back to 0 when the organization or its id is null.
                CommonAdapterMethods.setMiniCardTitle(context, card, mTvContent, this@BindMiniCardV2PathwayJourneyUI.listener, organization?.id ?: 0)

                val cardUrl = ImageUtil.getCardProfileImageUrl(card)
                ImageUtil.getInstance().loadImageWithDrawable(context, cardUrl, mIvImage, mDrawableImagePlaceHolder, false)
                // The same URL is loaded twice: sharp into mIvImage with a placeholder, and
                // blurred into mIvImageBlur.
                ImageUtil.getInstance().loadBlurredImage(context, cardUrl,mIvImageBlur, user)
                mIvImage.setOnClickListener {
                    this@BindMiniCardV2PathwayJourneyUI.listener?.onCardClicked(this@BindMiniCardV2PathwayJourneyUI.card)
                }

                // The badge shows only when the card has badging, and its imageUrl first goes
                // through addHttpsScheme.
                val badging = card.badging
                if (badging != null) {
                    mIvBadge.visibility = View.VISIBLE
                    val badgeImageUrl = PresentationUtility.addHttpsScheme(badging.imageUrl)
                    ImageUtil.getInstance().loadImage(context, badgeImageUrl, mIvBadge, false)
                } else {
                    mIvBadge.visibility = View.GONE
                }

                // The type check ignores case, so "Pack" also matches; for card types other than
                // pack or journey, mTvCardCount keeps whatever visibility and text it already had.
                if ( "pack".equals(card.cardType, true) ) {
                    if (card.packCount > 0) {
                        mTvCardCount.visibility = View.VISIBLE
                        mTvCardCount.text = card.packCount.toString()
                    } else {
                        mTvCardCount.visibility = View.GONE
                    }
                } else if ( "journey".equals(card.cardType, true) ) {
                    // Section count wins over journeyPacksCount: 3 sections with a pack count of 5
                    // shows "3", while no sections with a count of 5 shows "5".
                    if (card.journeySection.isNotNullOrEmpty() || card.journeyPacksCount.isPositive()) {
                        mTvCardCount.visibility = View.VISIBLE
                        mTvCardCount.text = if (card.journeySection.isNotNullOrEmpty()) card.journeySection.size.toString() else card.journeyPacksCount.toString()
                    } else {
                        mTvCardCount.visibility = View.GONE
                    }
                }

                // The !! holds here because this line runs inside viewHolder?.run.
                renderProgress(viewHolder!!)
            }
        }

    }

    private fun renderProgress(holder: MiniCardV2PathwayJourneyViewHolder) {
        card?.run {
            // The bar shows only for 1 through 99 inclusive: 45 shows a bar at 45, while 0 and 100
            // hide the container.
            if (IntRange(1, 99).contains(completedPercentage)) {
                holder.mProgressBarContainer.visibility = View.VISIBLE
                holder.mProgressBar.progress = completedPercentage
                holder.mProgressBar.progressDrawable = holder.mProgressDrawable
            } else {
                holder.mProgressBarContainer.visibility = View.GONE
            }
        }
    }

    private fun renderBackground() {
        viewHolder?.run {
            // The button is tinted with the active color before handlePaidContent, which receives
            // the same button.
            mBtnBuyNow.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, mColorActive)
            AdapterItemCommonMethod.handlePaidContent(context, mClPaidContentParent, mPbBuyProgress, mBtnBuyNow, card, organization, null, listener, user)
        }
    }


}
