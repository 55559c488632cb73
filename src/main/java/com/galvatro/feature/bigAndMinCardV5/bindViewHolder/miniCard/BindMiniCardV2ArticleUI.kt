/*
 * Binds a mini-card v2 article item into a MiniCardV2ArticleViewHolder, following the same path as
 * the mini video binder. The constructor copies context, card, user, organization, mini-card
 * listener and screen type from the ConfigureBuilder and calls bindAll only for the article holder
 * type. bindAll runs the header/footer binder, title and images, buy-now styling and paid-content
 * handling, then the lock check. Only the thumbnail depends on lock state here, since there is no
 * play icon.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ArticleViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil

class BindMiniCardV2ArticleUI {
    private var configureBuilder: ConfigureBuilder? = null
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var label: String? = null
    private var viewHolder: MiniCardV2ArticleViewHolder? = null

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
            if (builder.holder is MiniCardV2ArticleViewHolder) {
                viewHolder = builder.holder as MiniCardV2ArticleViewHolder
                bindAll()
            }
        }
    }

    /**
     * Public, but it uses viewHolder with !!, so it needs a constructor that found an article
     * holder.
     */
    fun bindAll() {
        BindMiniCardV2HeaderFooterViewUI(configureBuilder)
        bindCardDetails()
        bindBackground()
        bindVisibility()
    }

    private fun bindCardDetails() {
        // The organization id falls back to 0 when there is no organization.
        CommonAdapterMethods.setMiniCardTitle(context, card, viewHolder?.mTvContent, listener, organization?.id ?: 0)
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
            // The big-card listener slot gets null, and the mini-card listener goes in the next
            // slot.
            AdapterItemCommonMethod.handlePaidContent(context, viewHolder.mClPaidContentParent, viewHolder.mPbBuyProgress, viewHolder.mBtnBuyNow, card, organization, null, listener, user)
        }
    }

    private fun bindVisibility() {
        card?.let {
            // locked content hides the thumbnail
            if (AdapterItemCommonMethod.bindLockState(context, viewHolder!!.mClLockedContainer, viewHolder!!.mTvLockedMessage, it, user, label, listener)) {
                viewHolder!!.mCvThumbnailContainer.visibility = View.GONE
            } else {
                // An unlocked card shows the thumbnail again. With a null card its visibility is
                // left as it was.
                viewHolder!!.mCvThumbnailContainer.visibility = View.VISIBLE
            }
        }
    }
}
