/*
 * Binds one poll-type mini card into its view holder as soon as the object is built. The
 * constructor copies context, card, user, organization, listener and screen type out of the
 * ConfigureBuilder, and runs bind() only when the builder's holder is a MiniCardV2PollViewHolder.
 * bind() first hands the header and footer to BindMiniCardV2HeaderFooterViewUI. It then fills the
 * question and option list, tints the buy button, sets up the paid-content area, and finally
 * applies the lock state. Every step reads the fields set in init rather than taking parameters.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.adapter.MiniCardV2PollOptionListAdapter
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2PollViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.DrawableUtil
import com.galvatro.util.kotlinExtensions.isNotNull

class BindMiniCardV2PollUI(private var builder: ConfigureBuilder?) {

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
    private var viewHolder: MiniCardV2PollViewHolder? = null

    init {
        // A null builder skips every assignment, so all fields stay null and nothing is bound.
        builder?.let { _builder ->
            context = _builder.context
            card = _builder.card
            user = _builder.user
            organization = _builder.organization
            adapter = _builder.miniCardAdapter
            listener = _builder.miniCardListener
            type = _builder.screenType

            // For any other holder type the fields are still copied, but viewHolder stays null and
            // bind() is not called, so no view is touched.
            if (_builder.holder is MiniCardV2PollViewHolder) {
                viewHolder = _builder.holder as MiniCardV2PollViewHolder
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

        // bind poll data
        renderPoll()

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
     * bind poll
     */
    private fun renderPoll() {
        // Both card and viewHolder must be non-null. If either is missing, the title, the see-more
        // label, the option list and the click handlers keep whatever they held before.
        card?.let { bindCard ->
            viewHolder?.let { _viewHolder ->
                CommonAdapterMethods.setMiniCardTitle(context, bindCard, _viewHolder.mTvQuestion, listener, organization?.id ?: 0)

                // The see-more label shows only when there are more than two options: 3 options
                // give VISIBLE, while 2 options or null options give GONE.
                _viewHolder.mTvSeeMoreLabel.visibility = if (bindCard.options.isNotNull() && bindCard.options.size > 2) View.VISIBLE else View.GONE

                // bind on card clicked
                _viewHolder.mClMainContentParent.setOnClickListener { listener?.onCardClicked(bindCard) }

                // bind options
                _viewHolder.mRvOptionList.apply {
                    // A new layout manager and option adapter are created on every bind, so a
                    // reused holder always lists the current card's options.
                    layoutManager = WrapContentLinearLayoutManager(this@BindMiniCardV2PollUI.context)
                    // Nested scrolling is off so the option list does not scroll independently
                    // inside the outer list.
                    isNestedScrollingEnabled = false
                    this.adapter = MiniCardV2PollOptionListAdapter(this@BindMiniCardV2PollUI.context, bindCard, listener)
                    // A tap on the list's own area opens the card, matching the click on the main
                    // content parent.
                    setOnClickListener { listener?.onCardClicked(bindCard)}
                }
            }
        }
    }

    /**
     * bind common element and state
     */
    private fun bindCommon() {
        // Runs even when card is null, because handlePaidContent receives the nullable card
        // directly; its seventh argument is always passed as null here.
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
