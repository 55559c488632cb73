package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2TextViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

/**
 * Binds a text mini card. All binding runs from init, so constructing this class fills the view
 * holder.
 */
class BindMiniCardV2TextUI(private var builder: ConfigureBuilder?) {

    /**
     * Context Object
     */
    private var context: Context? = null

    /**
     * Card Object
     */
    private var card: Card? = null

    /**
     * User Object
     */
    private var user: User? = null

    /**
     * Organization Object
     */
    private var organization: Organization? = null

    /**
     * Mini Card Adapter Instance
     */
    private var adapter: MiniCardAdapter? = null

    /**
     * Listener
     */
    private var listener: MiniCardListener? = null

    /**
     * View type
     */
    private var type: String? = null

    /**
     * view Holder class
     */
    private var viewHolder: MiniCardV2TextViewHolder? = null

    init {
        builder?.let { _builder ->
            context = _builder.context
            card = _builder.card
            user = _builder.user
            organization = _builder.organization
            adapter = _builder.miniCardAdapter
            listener = _builder.miniCardListener
            type = _builder.screenType

            // Only a text holder is bound. With any other holder, or a null builder, no view is
            // changed.
            if (_builder.holder is MiniCardV2TextViewHolder) {
                viewHolder = _builder.holder as MiniCardV2TextViewHolder
                bind()
            }
        }
    }

    /**
     * Bind data to UI
     */
    fun bind() {
        // bind card header and footer
        BindMiniCardV2HeaderFooterViewUI(builder)

        // bind text data
        renderText()

        // bind paid content and checked states
        bindCommon()

        //bind locked content
        card?.let { bindCard ->
            AdapterItemCommonMethod.bindLockState(context,
                viewHolder!!.mClLockedContainer,
                viewHolder!!.mTvLockedMessage,
                bindCard,
                user,
                type,
                listener)
        }
    }

    /**
     * bind text data
     */
    private fun renderText() {
        // Every step here depends on the view holder. The card itself may be null when passed on
        // below.
        viewHolder?.let { _viewHolder ->
            val _context = context
            // Context and card are read once into locals, so every call in this method uses the
            // same values.
            val _card = card

            CommonAdapterMethods.setMiniCardTitle(_context, _card, _viewHolder.mTvContent, listener, organization?.id ?: 0)
            // Whether the thumbnail is shown depends only on this URL being neither null nor
            // empty.
            val thumbnailUrl = ImageUtil.getCardProfileImageUrl(_card)

            // With a thumbnail, the text gets mIntTwo lines to leave room beside the image.
            // Without one, it gets mIntSix lines and the image container is hidden.
            if (thumbnailUrl.isNotNullOrEmpty()) {
                // bind max line if thumbnail exists
                _viewHolder.mTvContent.maxLines = _viewHolder.mIntTwo

                // show thumbnail parent if thumbnail url not empty
                _viewHolder.mCvThumbnailParent.visibility = View.VISIBLE

                // handle click event in thumbnail image
                _viewHolder.mIvImage.setOnClickListener { listener?.onCardClicked(card) }
            } else {
                // bind max line if thumbnail not exists
                _viewHolder.mTvContent.maxLines = _viewHolder.mIntSix

                // hide thumbnail parent if thumbnail url is empty
                _viewHolder.mCvThumbnailParent.visibility = View.GONE
            }

            // bind image to normal imageview
            ImageUtil.getInstance().loadImageWithDrawable(_context, thumbnailUrl, _viewHolder.mIvImage, _viewHolder.mDrawableImagePlaceHolder, false)

            // bind thumbnail to blur imageview also
            ImageUtil.getInstance().loadBlurredImage(_context, thumbnailUrl, _viewHolder.mIvImageBlur, user)
        }
    }

    /**
     * bind common element and state
     */
    private fun bindCommon() {
        // The buy button background is tinted on every bind, before the shared paid-content state
        // is applied to it.
        viewHolder?.let { _viewHolder ->
            _viewHolder.mBtnBuyNow.background = DrawableUtil.tintDrawable(_viewHolder.mDrawableButtonBackground, _viewHolder.mColorActive)
            AdapterItemCommonMethod.handlePaidContent(context,
                _viewHolder.mClPaidContentParent,
                _viewHolder.mPbBuyProgress,
                _viewHolder.mBtnBuyNow,
                card,
                organization,
                null,
                listener,
                user)
        }
    }
}
