/*
 * Binds a file card into a MiniCardV2FileViewHolder along the same construction path as the course
 * binder: fields are copied from the builder, screenType is kept as label, and bind() runs only
 * for that holder type. bind() creates the header and footer binder and fills the title, file name
 * and type icon. It then passes the buy button and paid-content views to handlePaidContent and
 * calls bindLockState. Unlike the course binder, it ignores the Boolean that bindLockState
 * returns.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2FileViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

class BindMiniCardV2FileUI(private var builder: ConfigureBuilder?) {

    // Variables
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var label: String? = null

    // View Holders
    private var viewHolder: MiniCardV2FileViewHolder? = null

    init {
        builder?.let {
            context = builder?.context
            card = builder?.card
            user = builder?.user
            organization = builder?.organization
            adapter = builder?.miniCardAdapter
            listener = builder?.miniCardListener
            label = builder?.screenType

            (builder?.holder as? MiniCardV2FileViewHolder?)?.let {
                viewHolder = it
                bind()
            }
        }
    }

    fun bind() {
        BindMiniCardV2HeaderFooterViewUI(builder)
        bindFileDetails()
        bindContainer()
        // The lock result is discarded, so a locked file card changes only what bindLockState
        // itself sets on the locked container and message view.
        card?.let { nonNullCard ->
            AdapterItemCommonMethod.bindLockState(
                context,
                viewHolder!!.mClLockedContainer,
                viewHolder!!.mTvLockedMessage,
                nonNullCard,
                user,
                label,
                listener
            )
        }
    }

    private fun bindFileDetails() {
        card?.let { nonNullCard ->
            viewHolder?.run {
                // The title comes from setMiniCardTitle, which receives organization id 0 when no
                // organization is set.
                CommonAdapterMethods.setMiniCardTitle(context, card, mTvContent, listener, organization?.id ?: 0)

                // Only the first filestack entry is used. With no entries, the file name is hidden
                // and the icon falls back to drawableDefault.
                if (nonNullCard.filestack.isNotNullOrEmpty()) {
                    val filestack = nonNullCard.filestack[0]

                    // A blank filename hides the text view instead of showing an empty line.
                    if (filestack.filename.isNotNullOrEmpty()) {
                        mTvFileName.visibility = View.VISIBLE
                        mTvFileName.text = filestack.filename
                    } else mTvFileName.visibility = View.GONE

                    // The checks are substring tests taken in order, and the first match wins.
                    // "application/pdf" gives the PDF icon, and "presentation" or "powerpoint"
                    // gives PPT (for example "application/vnd.ms-powerpoint").
                    // "application/msword" gives DOC, and anything else, such as "image/png",
                    // gives mDrawableDefault.
                    val fileIcon = when {
                        filestack.mimetype.contains("application/pdf") -> mDrawablePDF
                        filestack.mimetype.contains("presentation")
                                || filestack.mimetype.contains("powerpoint") -> mDrawablePPT
                        filestack.mimetype.contains("application/msword") -> mDrawableDOC
                        else -> mDrawableDefault
                    }

                    mIvFileTypeIcon.setImageDrawable(fileIcon)
                } else {
                    mTvFileName.visibility = View.GONE
                    mIvFileTypeIcon.setImageDrawable(mDrawableDefault)
                }
            }
        }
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
}
