/*
 * Binds a PollOptionAdapterViewHolder to its item view. The constructor looks up five views by id
 * and writes them, plus the vote label string, into the holder's fields. unbind clears the view
 * fields and drops the holder, so each binding instance can be unbound only once.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.support.annotation.UiThread
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.ProgressBar

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

/** @suppress */
class `PollOptionAdapterV2$PollOptionAdapterViewHolder_ViewBinding`
@UiThread constructor(private var target: PollOptionAdapterV2.PollOptionAdapterViewHolder?, source: View) : Unbinder {

    init {
        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain all five views.
        target!!.mTvOptionLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_pollBigCardOption_label, "field 'mTvOptionLabel'", AppCompatTextView::class.java)
        target!!.mTvVotePercentage = Utils.findRequiredViewAsType<AppCompatTextView>(source, R.id.appCompatText_PollBigCardOption_votePercentage, "field 'mTvVotePercentage'", AppCompatTextView::class.java)
        target!!.mTvNumberOfVotes = Utils.findRequiredViewAsType<AppCompatTextView>(source, R.id.appCompatTextView_pollBigCardOption_numberOfVotes, "field 'mTvNumberOfVotes'", AppCompatTextView::class.java)
        target!!.mVoteProgress = Utils.findRequiredViewAsType<ProgressBar>(source, R.id.progressBar_pollBigCardOption_voteIndicator, "field 'mVoteProgress'", ProgressBar::class.java)
        target!!.mIvPollAttemptedIndicator = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardPoll_pollAttemptedIndicator, "field 'mIvPollAttemptedIndicator'", AppCompatImageView::class.java)

        val context = source.context
        // The label is read through the item view's context, not passed in.
        target?.mVoteStaticLabel = context.resources.getString(R.string.total_poll_votes_label)
    }

    override fun unbind() {
        // A second call finds target null and throws instead of silently doing nothing.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        // mVoteStaticLabel is left as it is; only the view references are released.
        target.mTvOptionLabel = null
        target.mTvVotePercentage = null
        target.mTvNumberOfVotes = null
        target.mVoteProgress = null
        target.mIvPollAttemptedIndicator = null

        this.target = null
    }
}
