/*
 * Binds a multiple-choice quiz mini card to a MiniCardV2MultiQuizViewHolder using the same
 * constructor-driven flow: builder data is copied, and bind() runs only when the holder has the
 * matching type. bind() hands off the header and footer, fills the question and option list,
 * styles the buy button and paid content, and applies the lock state last. The options appear in a
 * nested RecyclerView whose adapter receives the card and listener, so option handling lives in
 * MiniCardV2MultiQuizOptionListAdapter.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.adapter.MiniCardV2MultiQuizOptionListAdapter
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2MultiQuizViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.DrawableUtil

class BindMiniCardV2MultiQuizUI(private var configureBuilder: ConfigureBuilder?) {

    private var context: Context? = null

    private var card: Card? = null

    private var user: User? = null

    private var organization: Organization? = null

    private var adapter: MiniCardAdapter? = null

    private var listener: MiniCardListener? = null

    private var type: String? = null

    private var viewHolder: MiniCardV2MultiQuizViewHolder? = null

    init {
        configureBuilder?.let {
            this.context = it.context
            this.card = it.card
            this.user = it.user
            this.organization = it.organization
            this.adapter = it.miniCardAdapter
            this.listener = it.miniCardListener
            this.type = it.screenType
            if (it.holder is MiniCardV2MultiQuizViewHolder) {
                this.viewHolder = it.holder as MiniCardV2MultiQuizViewHolder
                bind()
            }
        }

    }


    fun bind() {
        BindMiniCardV2HeaderFooterViewUI(configureBuilder)
        renderMultiQuizUI()
        bindBackground()
        // The result of bindLockState is ignored here. Unlike the image and live-stream binders,
        // no quiz views are hidden when the card is locked. The !! throws if bind() is called with
        // a card but no holder.
        card?.let {
            viewHolder!!.run {
                AdapterItemCommonMethod.bindLockState(
                    this@BindMiniCardV2MultiQuizUI.context,
                    this.mClLockedContainer,
                    this.mTvLockedMessage,
                    it,
                    this@BindMiniCardV2MultiQuizUI.user,
                    this@BindMiniCardV2MultiQuizUI.type,
                    this@BindMiniCardV2MultiQuizUI.listener
                )
            }
        }
    }

    private fun renderMultiQuizUI() {
        card?.let { card ->
            viewHolder?.let { viewHolder ->
                CommonAdapterMethods.setMiniCardTitle(context, card, viewHolder.mTvQuestion, listener, organization?.id ?: 0)
                val options = card.options
                options?.let {
                    // The see-more label appears only when there are more than two options: 3
                    // options show it, 2 hide it. A null options list leaves the label as it was.
                    viewHolder.mTvSeeMoreLabel.visibility = if (it.size > 2) View.VISIBLE else View.GONE
                }
                // The whole content area, not only an image, opens the card. The listener is read
                // when the click happens.
                viewHolder.mClMainContentParent.setOnClickListener {
                    val listener = this@BindMiniCardV2MultiQuizUI.listener
                    if (listener != null) {
                        listener.onCardClicked(card)
                    }
                }
                // A fresh layout manager and adapter are set on every bind, replacing whatever a
                // recycled holder had. Nested scrolling is off so the list does not scroll on its
                // own inside its scrolling parent.
                viewHolder.mRvOptionList.run {
                    this.layoutManager = WrapContentLinearLayoutManager(this@BindMiniCardV2MultiQuizUI.context)
                    this.isNestedScrollingEnabled = false
                    this.adapter = MiniCardV2MultiQuizOptionListAdapter(this@BindMiniCardV2MultiQuizUI.context, card, listener)
                }
            }
        }
    }

    private fun bindBackground() {
        viewHolder?.run {
            this.mBtnBuyNow.background = DrawableUtil.tintDrawable(this.mDrawableButtonBackground, this.mColorActive)
            AdapterItemCommonMethod.handlePaidContent(context, this.mClPaidContentParent, this.mPbBuyProgress, this.mBtnBuyNow, card, organization, null, listener, user)
        }
    }

}
