/*
 * Fills a quiz card's view holder from a ConfigureBuilder. The constructor copies the builder's
 * fields and binds only when the holder is a QuizCardViewHolder. bind() then constructs the shared
 * header binder, fills the body and constructs the footer binder, all with the same builder. The
 * body sets the common labels and payment controls, attaches an option list and sends clicks on
 * the middle area and the title to the listener.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.adapter.QuizOptionListAdapter
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.QuizCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager

class BindQuizCardViewUI(private val configureBuilder: ConfigureBuilder?) {
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var viewHolder: QuizCardViewHolder? = null

    init {
        configureBuilder?.let { builder ->
            context = builder.context
            card = builder.card
            user = builder.user
            organization = builder.organization
            listener = builder.bigCardListener
            // The safe cast gives null for any other holder type, and the check below then skips
            // binding, so a mismatched holder is left untouched.
            viewHolder = builder.holder as? QuizCardViewHolder
            viewHolder?.let {
                bind()
            }
        }
    }

    fun bind() {
        BindBigCardHeaderView(configureBuilder)
        bindViews()
        BindBigCardFooterView(configureBuilder)
    }

    private fun bindViews() {
        // Nothing in the body is bound when the builder carried no card, because the option list
        // and click handlers also need it.
        card?.let { card ->
            viewHolder?.apply {
                AdapterItemCommonMethod.setMarkdownCommentText(context, this.mBigCardTitleTV, card)
                AdapterItemCommonMethod.setCardTypeLabel(this.mBigCardContentTypeTV, context, card)
                AdapterItemCommonMethod.setDurationLabel(this.mBigCardDurationTV, card)
                AdapterItemCommonMethod.setViewAllCommentLabel(this.mBigCardViewAllCommentLabelTV, context, card)
                AdapterItemCommonMethod.setPriceLabel(this.mBigCardPriceTV, context, user, organization, card)
                AdapterItemCommonMethod.setSkillLevelLabel(this.mBigCardCardLevelTV, this.mBigCardCardLevelDividerView, card, organization?.enabledBIA)
                AdapterItemCommonMethod.setCompletedIconVisibility(this.mBigCardMarkAsCompleteStatusIcon, card)
                AdapterItemCommonMethod.handlePaidContent(context, this.mBuyNowUIContainer, this.mPaymentRequestProgressBar, this.mBuyNowBtn, card, organization, listener, null, user)

                setUpOptionList(card)
                setUpClickListeners(card)
            }
        }
    }

    private fun setUpOptionList(card: Card) {
        viewHolder?.apply {
            val recyclerView = mRvQuizOptionList
            // A new layout manager and adapter are set on every bind, so a recycled holder shows
            // only this card's options.
            recyclerView.layoutManager = WrapContentLinearLayoutManager(context)
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = QuizOptionListAdapter(context, card.options, card, listener)

            // The "see more" control appears only for more than three options: five options show
            // it, while three, an empty list or a null list hide it.
            mTvSeeMoreOption.visibility = if (card.options.isNullOrEmpty() || card.options.size <= 3) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun setUpClickListeners(card: Card) {
        viewHolder?.apply {
            // The listener is read at click time, so with no listener a click does nothing.
            mQuizCardMiddleContainer.setOnClickListener {
                listener?.onCardClicked(card)
            }
            mBigCardTitleTV.setOnClickListener {
                listener?.onCardClicked(card)
            }
        }
    }

}
