/*
 * Binds a mini-card v2 video item into a MiniCardV2VideoViewHolder when constructed. The
 * constructor copies context, card, user, organization, mini-card listener and screen type from
 * the ConfigureBuilder, and calls bindAll only when the holder is that video type. bindAll
 * constructs the shared header/footer binder first, then sets the title and images, styles and
 * wires the buy-now area, and finally shows or hides the thumbnail and play icon from the lock
 * state. The same listener goes to the title, image click, paid-content and lock-state helpers.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2VideoViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil

class BindMiniCard2VideoUI {
    private var configureBuilder: ConfigureBuilder? = null
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var label: String? = null
    private var viewHolder: MiniCardV2VideoViewHolder? = null

    constructor(builder: ConfigureBuilder?) {
        configureBuilder = builder
        if (builder != null) {
            context = builder.context
            card = builder.card
            user = builder.user
            organization = builder.organization
            adapter = builder.miniCardAdapter
            listener = builder.miniCardListener
            label = builder.screenType
            if (builder.holder is MiniCardV2VideoViewHolder) {
                viewHolder = builder.holder as MiniCardV2VideoViewHolder
                bindAll()
            }
        }
    }

    /**
     * Order matters only in that the lock check runs last and so settles the thumbnail and play
     * icon visibility.
     */
    private fun bindAll() {
        BindMiniCardV2HeaderFooterViewUI(configureBuilder)
        bindCardDetails()
        bindBackground()
        bindFooterVisibility()
    }

    private fun bindCardDetails() {
        CommonAdapterMethods.setMiniCardTitle(
            context,
            card, viewHolder?.mTvContent,
            listener, organization?.id ?: 0)
        // One URL feeds both the sharp image and its blurred backdrop.
        val profileImageUrl = ImageUtil.getCardProfileImageUrl(card)
        ImageUtil.getInstance().loadImageWithDrawable(context, profileImageUrl, viewHolder!!.mIvImage, viewHolder!!.mDrawableImagePlaceHolder, false)
        ImageUtil.getInstance().loadBlurredImage(context, profileImageUrl, viewHolder!!.mIvImageBlur, user)
        // A tap reaches onCardClicked only when a listener was supplied.
        viewHolder!!.mIvImage.setOnClickListener {
            listener?.onCardClicked(card)
        }
    }

    private fun bindBackground() {
        viewHolder?.let { viewHolder ->
            viewHolder.mBtnBuyNow.background = DrawableUtil.tintDrawable(viewHolder.mDrawableButtonBackground, viewHolder.mColorActive)
            // The big-card listener slot gets null and the mini-card listener goes in the next
            // slot; the big card binder passes them the other way round.
            AdapterItemCommonMethod.handlePaidContent(context, viewHolder.mClPaidContentParent, viewHolder.mPbBuyProgress, viewHolder.mBtnBuyNow, card, organization, null, listener, user)
        }
    }

    private fun bindFooterVisibility() {
        card?.let {
            // locked content hides the thumbnail and the play icon
            if (AdapterItemCommonMethod.bindLockState(context, viewHolder!!.mClLockedContainer, viewHolder!!.mTvLockedMessage, it, user, label, listener)) {
                viewHolder!!.mCvThumbnailContainer.visibility = View.GONE
                viewHolder!!.mIvPlayIcon.visibility = View.GONE
            } else {
                // Unlocked cards make both views visible again. With a null card neither
                // visibility is touched.
                viewHolder!!.mCvThumbnailContainer.visibility = View.VISIBLE
                viewHolder!!.mIvPlayIcon.visibility = View.VISIBLE
            }
        }
    }
}
