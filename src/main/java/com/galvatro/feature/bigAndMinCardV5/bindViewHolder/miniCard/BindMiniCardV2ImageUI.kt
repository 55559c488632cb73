/*
 * Binds a mini card that shows a profile image to a MiniCardV2ImageViewHolder. All work starts in
 * the constructor: it copies the card, user, organization, listener and screen type from the
 * ConfigureBuilder, and runs bind() only when the builder's holder is that view holder type.
 * bind() hands the header and footer to BindMiniCardV2HeaderFooterViewUI, loads the title and
 * images, styles the buy button and paid content, and then sets the thumbnail's visibility from
 * the lock state. A null builder or a holder of another type leaves the views untouched.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ImageViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil

class BindMiniCardV2ImageUI(private var configureBuilder: ConfigureBuilder?) {

    private var context: Context? = null

    private var card: Card? = null

    private var user: User? = null

    private var organization: Organization? = null

    private var adapter: MiniCardAdapter? = null

    private var listener: MiniCardListener? = null

    private var type: String? = null

    private var viewHolder: MiniCardV2ImageViewHolder? = null

    init {
        configureBuilder?.let {
            this.context = it.context
            this.card = it.card
            this.user = it.user
            this.organization = it.organization
            this.adapter = it.miniCardAdapter
            this.listener = it.miniCardListener
            this.type = it.screenType
            // The type check guards the cast. With any other holder the fields are still copied,
            // but bind() never runs, so this binder does nothing.
            if (it.holder is MiniCardV2ImageViewHolder) {
                this.viewHolder = it.holder as MiniCardV2ImageViewHolder
                bind()
            }
        }

    }

    /**
     * This is public but assumes viewHolder is set, because bindImages dereferences it with !!.
     * Calling it when the constructor skipped binding throws.
     */
    fun bind() {
        // The header/footer binder is constructed only for its side effects, and the instance is
        // not kept.
        BindMiniCardV2HeaderFooterViewUI(configureBuilder)
        bindImages()
        bindBackground()
        updateFooterVisibility()
    }


    private fun bindImages() {
        CommonAdapterMethods.setMiniCardTitle(context, card, viewHolder?.mTvContent, listener, organization?.id ?: 0)
        // The same URL feeds both the sharp image and the blurred backdrop behind it.
        val cardProfileImageUrl = ImageUtil.getCardProfileImageUrl(card)
        ImageUtil.getInstance().loadImageWithDrawable(context, cardProfileImageUrl, viewHolder!!.mIvImage, viewHolder!!.mDrawableImagePlaceHolder, false)
        ImageUtil.getInstance().loadBlurredImage(context, cardProfileImageUrl, viewHolder!!.mIvImageBlur, user)
        viewHolder!!.mIvImage.setOnClickListener {
            // The listener and card fields are read when the click happens, not when the click
            // handler is attached.
            val currentListener = this@BindMiniCardV2ImageUI.listener
            if (currentListener != null) {
                currentListener.onCardClicked(this@BindMiniCardV2ImageUI.card)
            }
        }

    }

    private fun bindBackground() {
        viewHolder?.run {
            // Tints the button background with the active colour, then passes the buy controls to
            // the shared paid-content helper with null as its seventh argument.
            this.mBtnBuyNow.background = DrawableUtil.tintDrawable(this.mDrawableButtonBackground, this.mColorActive)
            AdapterItemCommonMethod.handlePaidContent(context, this.mClPaidContentParent, this.mPbBuyProgress, this.mBtnBuyNow, card, organization, null, listener, user)
        }
    }

    /**
     * Only the thumbnail container's visibility changes here, based on the boolean that
     * bindLockState returns. With a null card the container keeps the visibility a previous bind
     * gave it.
     */
    private fun updateFooterVisibility() {
        card?.let {
            viewHolder!!.run {
                // Locked content hides the thumbnail
                if (AdapterItemCommonMethod.bindLockState(
                        this@BindMiniCardV2ImageUI.context,
                        this.mClLockedContainer,
                        this.mTvLockedMessage,
                        it,
                        user,
                        type,
                        listener
                    )
                ) {
                    this.mCvThumbnailContainer.visibility = View.GONE
                } else {
                    this.mCvThumbnailContainer.visibility = View.VISIBLE
                }
            }
        }
    }


}
