/*
 * Binds a poll option row of a mini card. The constructor finds the parent layout, the percentage
 * progress bar and the label in the item view, then loads the check drawable onto the view holder.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.support.annotation.UiThread
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.ProgressBar

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

/** @suppress */
class `MiniCardV2PollOptionListAdapter$MiniCardV2PollOptionListViewHolder_ViewBinding`
@UiThread constructor(private var target: MiniCardV2PollOptionListAdapter.MiniCardV2PollOptionListViewHolder?, source: View) : Unbinder {

    init {
        target!!.mClPollOptionParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2PollOptionItem_parent, "field 'mClPollOptionParent'", ConstraintLayout::class.java)
        target!!.mPbPollPercent = Utils.findRequiredViewAsType(source, R.id.pb_miniV2PollOptionItem_pollPercent, "field 'mPbPollPercent'", ProgressBar::class.java)
        target!!.mTvPollLabel = Utils.findRequiredViewAsType(source, R.id.tv_miniV2PollOptionItem_pollLabel, "field 'mTvPollLabel'", AppCompatTextView::class.java)

        val context = source.context
        target!!.mDrawableCheck = ContextCompat.getDrawable(context, R.drawable.ic_mini_poll_v2_radio_check)!!
    }

    // Clears only the binding's holder reference, once: a second call throws
    // IllegalStateException, and the views and drawable set on the holder are left in place.
    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
