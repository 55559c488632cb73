/*
 * Shows up to three poll options of a card in a RecyclerView, one row per option.
 * onCreateViewHolder inflates a row whose holder binds its views and label string in its
 * constructor. onBindViewHolder fills in the option label. Only if the card is already attempted
 * does it also fill in the vote share, the vote count and a marker for the options the user
 * picked. Row clicks go to whichever listener is set at click time, without saying which option
 * was tapped.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.PollOption
import com.galvatro.util.kotlinExtensions.isPositive
import com.galvatro.util.kotlinExtensions.isTrue

class PollOptionAdapterV2(private val context: Context?, private val card: Card?, private val options: List<PollOption>?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder always builds a PollOptionAdapterViewHolder.
        bindOption(holder as PollOptionAdapterViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createOptionViewHolder(parent, viewType)
    }

    private var listener: PollOptionAdapterV2Listener? = null

    interface PollOptionAdapterV2Listener {
        fun onOptionClick()
    }

    fun setListener(listener: PollOptionAdapterV2Listener) {
        this.listener = listener
    }

    fun createOptionViewHolder(parent: ViewGroup, viewType: Int): PollOptionAdapterViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.poll_big_cardv2_option_recycler_item, parent, false)
        return PollOptionAdapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        val size = options?.size ?: 0
        // Caps the count at MAX_VISIBLE_OPTIONS: 5 options give 3, 2 give 2, and a null list gives
        // 0, so options past the third are never bound.
        return if (size <= MAX_VISIBLE_OPTIONS) size else MAX_VISIBLE_OPTIONS
    }

    fun bindOption(poHolder: PollOptionAdapterViewHolder, position: Int) {
        // getOrNull yields null for a missing list or index, and the row is then left unbound.
        val pollOption = options?.getOrNull(position)
        if (pollOption != null) {
            poHolder.mTvOptionLabel!!.text = pollOption.label

            if (card?.hasAttempted.isTrue()) {
                updateVoteStats(poHolder, card, pollOption)
                updateAttemptedIndicator(poHolder, card, pollOption)
            }

            // The lambda reads listener when clicked, so a listener set after binding still
            // receives clicks.
            poHolder.itemView.setOnClickListener {
                listener?.onOptionClick()
            }
        }
    }

    private fun updateAttemptedIndicator(poHolder: PollOptionAdapterViewHolder, card: Card?, option: PollOption) {

        card?.let { cardIfy ->
            var idx = -1

            // The marker shows when any entry in attemptedOptions has the same id as this row's
            // option.
            for (op in cardIfy.attemptedOptions) {
                if (op.id == option.id) {
                    idx = option.id
                    break
                }
            }

            poHolder.mIvPollAttemptedIndicator!!.visibility = if (idx != -1) View.VISIBLE else View.GONE
        }

    }

    private fun updateVoteStats(poHolder: PollOptionAdapterViewHolder, card: Card?, option: PollOption) {
        if (card?.attemptCount.isPositive() && option.count > -1) {
            // Integer division truncates. 7 votes out of 20 attempts gives 700 / 20 = 35, shown as
            // "35%" and set as progress 35; 1 out of 3 gives 33.
            val percentage = (option.count * 100 / card?.attemptCount!!)
            val formalizedText = "$percentage%"
            poHolder.mVoteProgress!!.progress = percentage
            poHolder.mTvVotePercentage!!.text = formalizedText
            // The label resource is formatted with the vote count and a suffix: "s" for more than
            // one vote and a space otherwise.
            poHolder.mTvNumberOfVotes!!.text = String.format(poHolder.mVoteStaticLabel!!,
                    option.count, if (option.count > 1) "s" else " ")
        }
    }

    inner class PollOptionAdapterViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.appCompatTextView_pollBigCardOption_label)
        @JvmField
        var mTvOptionLabel: AppCompatTextView? = null

        @BindView(R.id.appCompatText_PollBigCardOption_votePercentage)
        @JvmField
        var mTvVotePercentage: AppCompatTextView? = null

        @BindView(R.id.appCompatTextView_pollBigCardOption_numberOfVotes)
        @JvmField
        var mTvNumberOfVotes: AppCompatTextView? = null

        @BindString(R.string.total_poll_votes_label)
        @JvmField
        var mVoteStaticLabel: String? = null

        @BindView(R.id.progressBar_pollBigCardOption_voteIndicator)
        @JvmField
        var mVoteProgress: ProgressBar? = null

        @BindView(R.id.appCompatImageView_bigCardPoll_pollAttemptedIndicator)
        @JvmField
        var mIvPollAttemptedIndicator: AppCompatImageView? = null

        init {
            // Fills the annotated fields, including mVoteStaticLabel, which updateVoteStats
            // dereferences with !!.
            ButterKnife.bind(this, itemView)
        }
    }

    companion object {
        const val MAX_VISIBLE_OPTIONS = 3
    }
}
