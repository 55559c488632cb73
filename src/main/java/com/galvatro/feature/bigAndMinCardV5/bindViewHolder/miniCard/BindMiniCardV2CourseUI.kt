/*
 * Binds a course card into a MiniCardV2CourseViewHolder. The constructor copies the builder's
 * fields, keeps screenType as label, and runs bind() only when the holder is that type. bind()
 * creates a BindMiniCardV2HeaderFooterViewUI from the same builder, then sets the title and
 * thumbnail. It next hands the buy button and paid-content views to handlePaidContent, and finally
 * hides the thumbnail when bindLockState reports the card as locked.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2CourseViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil

class BindMiniCardV2CourseUI(private var builder: ConfigureBuilder?) {

    // Variables
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var label: String? = null

    // View Holders
    private var viewHolder: MiniCardV2CourseViewHolder? = null

    init {
        builder?.let {
            context = builder?.context
            card = builder?.card
            user = builder?.user
            organization = builder?.organization
            adapter = builder?.miniCardAdapter
            listener = builder?.miniCardListener
            // screenType is stored as label and later passed to bindLockState.
            label = builder?.screenType

            (builder?.holder as? MiniCardV2CourseViewHolder?)?.let {
                viewHolder = it
                bind()
            }
        }
    }

    fun bind() {
        // The instance is not kept; any effect comes from constructing it with this builder.
        BindMiniCardV2HeaderFooterViewUI(builder)
        bindCardData()
        bindContainer()
        bindStatusVisibility()
    }

    private fun bindCardData() {
        // When no organization is set, 0 is passed as the organization id.
        CommonAdapterMethods.setMiniCardTitle(context, card, viewHolder?.mTvContent, listener, organization?.id ?: 0)

        // One URL feeds both the sharp image and the blurred image, so they show the same picture.
        val imageUrl = ImageUtil.getCardProfileImageUrl(card)

        // Thumbnail Image
        ImageUtil.getInstance().loadImageWithDrawable(
            context,
            imageUrl,
            viewHolder!!.mIvImage,
            viewHolder!!.mDrawableImagePlaceHolder,
            false
        )

        // Thumbnail Blur Image
        ImageUtil.getInstance().loadBlurredImage(context, imageUrl, viewHolder!!.mIvImageBlur, user)

        // Card Image
        viewHolder!!.mIvImage.setOnClickListener { listener?.onCardClicked(card) }
    }

    private fun bindContainer() {
        viewHolder?.run {
            mBtnBuyNow.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, mColorActive)

            AdapterItemCommonMethod.handlePaidContent(
                context,
                mClPaidContentParent,
                mPbBuyProgress,
                mBtnBuyNow,
                card,
                organization,
                null,
                listener,
                user
            )
        }
    }

    private fun bindStatusVisibility() {
        card?.let { nonNullCard ->

            // Check the visibility for locked status
            val isLockedStatus =
                AdapterItemCommonMethod.bindLockState(
                    context,
                    viewHolder!!.mClLockedContainer,
                    viewHolder!!.mTvLockedMessage,
                    nonNullCard,
                    user,
                    label,
                    listener
                )

            // A locked card hides the thumbnail container, and any other result shows it. Setting
            // both branches keeps a previous bind's visibility from carrying over.
            if (isLockedStatus)
                viewHolder!!.mCvThumbnailContainer.visibility = View.GONE
            else
                viewHolder!!.mCvThumbnailContainer.visibility = View.VISIBLE
        }
    }
}
