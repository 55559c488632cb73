/*
 * Binds a multi-quiz big card into its recycler view holder, using the context, card, user,
 * organization, listener and holder carried by a ConfigureBuilder. Binding starts from the
 * constructor, and only when the builder's holder is a MultiQuizCardViewHolder. bind() runs the
 * header binder, then the card body, then the footer binder, in that order. The body sets a
 * question-count title, passes the shared labels, price and paid-content UI to
 * AdapterItemCommonMethod, and fills a horizontal list of questions.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.graphics.Typeface
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.adapter.MultiQuizQuestionItemAdapter
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.MultiQuizCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.MarkDownToHtmlUtil

class BindMultiQuizCardViewUI(private val configureBuilder: ConfigureBuilder?) {

    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var viewHolder: MultiQuizCardViewHolder? = null

    /**
     * With a null builder nothing is copied. With a holder of another type the fields are still
     * filled, but viewHolder stays null, so a later bind() skips the body because bindCardViews
     * returns early.
     */
    init {
        configureBuilder?.let { it ->
            this.context = it.context
            this.card = it.card
            this.user = it.user
            this.organization = it.organization
            this.listener = it.bigCardListener
            val holder: RecyclerView.ViewHolder? = it.holder
            if (holder is MultiQuizCardViewHolder) {
                viewHolder = holder as MultiQuizCardViewHolder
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
        // Local copies let the compiler smart-cast the mutable properties to non-null for the rest
        // of the method.
        val card = card
        val holder = viewHolder
        if (card == null || holder == null) {
            return
        }

        card.quiz?.let {
            val size = it.quizQuestions?.size
            // A quiz with a null or empty question list leaves the title text view untouched.
            if (size != null && size > 0) {
                var textToSet = ""
                // One question gives "1 " followed by mQuestionLabel. With four questions,
                // mSetOfQuestionLabel is formatted with 4 and "s" as its arguments.
                if (size == 1) {
                    textToSet = it.quizQuestions!!.size.toString() + " " + holder.mQuestionLabel
                } else {
                    textToSet = java.lang.String.format(
                        holder.mSetOfQuestionLabel,
                        it.quizQuestions!!.size,
                        "s"
                    )
                }
                MarkDownToHtmlUtil.setMarkdownTextTruncated(context, holder.mBigCardTitleTV, textToSet)
                holder.mBigCardTitleTV.setTypeface(Typeface.DEFAULT_BOLD)
            }
        }

        AdapterItemCommonMethod.setCardTypeLabel(holder.mBigCardContentTypeTV, context, card)
        AdapterItemCommonMethod.setDurationLabel(holder.mBigCardDurationTV, card)
        AdapterItemCommonMethod.setViewAllCommentLabel(holder.mBigCardViewAllCommentLabelTV, context, card)
        AdapterItemCommonMethod.setPriceLabel(holder.mBigCardPriceTV, context, user, organization, card)
        AdapterItemCommonMethod.setSkillLevelLabel(
            holder.mBigCardCardLevelTV,
            holder.mBigCardCardLevelDividerView,
            card,
            organization?.enabledBIA
        )
        AdapterItemCommonMethod.setCompletedIconVisibility(holder.mBigCardMarkAsCompleteStatusIcon, card)

        AdapterItemCommonMethod.handlePaidContent(
            context,
            holder.mBuyNowUIContainer,
            holder.mPaymentRequestProgressBar,
            holder.mBuyNowBtn,
            card,
            organization,
            listener,
            null,
            user
        )

        bindQuestionList(holder, card)

    }

    private fun bindQuestionList(holder: MultiQuizCardViewHolder, card: Card) {
        // A new adapter and layout manager are attached on every bind, so a recycled holder shows
        // only this card's questions.
        val adapter = MultiQuizQuestionItemAdapter(context, card, listener)
        val recyclerView = holder.mQuizSetRecyclerView
        val linearLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.setLayoutManager(linearLayoutManager)
        recyclerView.setAdapter(adapter)
    }

}
