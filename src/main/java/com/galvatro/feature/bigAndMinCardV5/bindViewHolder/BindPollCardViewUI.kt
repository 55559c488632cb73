/*
 * Binds a poll big card into its PollCardViewHolder from the values in a ConfigureBuilder, and
 * runs from the constructor only when the builder's holder has that type. bind() calls the header
 * binder, then the card body, then the footer binder, in that order. The body sets the poll text
 * and the shared labels through AdapterItemCommonMethod, and builds an option list backed by
 * PollOptionAdapterV2. Option taps, and taps on the middle container, the title and the option
 * list, are routed to the listener's onCardClicked.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.adapter.PollOptionAdapterV2
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.PollCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager

class BindPollCardViewUI(private val configureBuilder: ConfigureBuilder?) {

    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var viewHolder: PollCardViewHolder? = null

    init {
        // Fields are copied whenever the builder exists. The body is bound only if the holder is a
        // PollCardViewHolder, since otherwise viewHolder stays null.
        configureBuilder?.let { it ->
            this.context = it.context
            this.card = it.card
            this.user = it.user
            this.organization = it.organization
            this.listener = it.bigCardListener
            val holder: RecyclerView.ViewHolder? = it.holder
            if (holder is PollCardViewHolder) {
                viewHolder = holder as PollCardViewHolder
                bind()
            }
        }
    }

    fun bind() {
        BindBigCardHeaderView(configureBuilder)
        bindCardViews()
        BindBigCardFooterView(configureBuilder)
    }

    private fun bindCardViews() {
        // The mutable properties are copied and null-checked once. If either is missing, the body
        // is skipped, although header and footer still run from bind().
        val card = card
        val holder = viewHolder
        if (card == null || holder == null) {
            return
        }

        AdapterItemCommonMethod.setMarkdownCommentText(context, holder.mPollTitleView, card)
        AdapterItemCommonMethod.setCardTypeLabel(holder.mBigCardContentTypeTV, context, this.card)
        AdapterItemCommonMethod.setDurationLabel(holder.mBigCardDurationTV, this.card)
        AdapterItemCommonMethod.setPriceLabel(holder.mBigCardPriceTV, context, user, organization, this.card)
        AdapterItemCommonMethod.setSkillLevelLabel(
            holder.mBigCardCardLevelTV,
            holder.mBigCardCardLevelDividerView,
            card,
            organization?.enabledBIA
        )
        AdapterItemCommonMethod.setCompletedIconVisibility(holder.mBigCardMarkAsCompleteStatusIcon, this.card)
        AdapterItemCommonMethod.setViewAllCommentLabel(holder.mBigCardViewAllCommentLabelTV, context, this.card)

        AdapterItemCommonMethod.handlePaidContent(
            context,
            holder.mBuyNowUIContainer,
            holder.mPaymentRequestProgressBar,
            holder.mBuyNowBtn,
            this.card,
            organization,
            listener,
            null,
            user
        )

        // Options are bound before click handlers, so the option list already has its adapter when
        // its click handler is attached.
        bindOptions(card)

        bindClickHandlers(card)
    }


    private fun bindOptions(card: Card) {
        val holder: PollCardViewHolder? = viewHolder
        holder?.let {
            // A new option adapter is built from card.options on every bind. Its option clicks
            // call onCardClicked with this poll card, provided a listener is set when the tap
            // happens.
            val adapter = PollOptionAdapterV2(context, card, card.options)
            adapter.setListener(object : PollOptionAdapterV2.PollOptionAdapterV2Listener {
                override fun onOptionClick() {
                    listener?.let {
                        it.onCardClicked(card)
                    }
                }
            })

            with(it.mPollCardOptionRV) {
                val layoutManager = WrapContentLinearLayoutManager(this@BindPollCardViewUI.context)
                this.layoutManager = layoutManager
                this.adapter = adapter
                // Turning off nested scrolling keeps the option list from taking part in nested
                // scrolling with its scrolling parent.
                isNestedScrollingEnabled = false
            }

            // More than three options shows the see-more label. For example, 3 options hide it and
            // 4 options show it.
            it.mTvSeeMoreLabel?.visibility =
                if (card.options.size <= 3) View.GONE else View.VISIBLE
        }
    }

    private fun bindClickHandlers(card: Card) {
        val holder: PollCardViewHolder? = viewHolder

        holder?.let {
            // The listener is looked up at tap time. These handlers are therefore attached even
            // when no listener is set, and in that case a tap does nothing.
            it.mPollCardMiddleContainer?.setOnClickListener(View.OnClickListener {
                listener?.let { listener ->
                    listener.onCardClicked(card)
                }
            })

            it.mPollTitleView?.setOnClickListener(View.OnClickListener {
                listener?.let { listener ->
                    listener.onCardClicked(card)
                }
            })

            it.mPollCardOptionRV?.setOnClickListener(View.OnClickListener {
                listener?.let { listener ->
                    listener.onCardClicked(card)
                }
            })
        }
    }

}
