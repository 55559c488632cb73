/*
 * Holds one invited-groups row in a RecyclerView: a label, a view-all text, a nested list of
 * groups and a progress layout, all looked up once when the holder is built.
 */
package com.galvatro.feature.homeV2.view.viewHolder

import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

public class GroupTabInvitedV2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.textView_groupTabV2Invited_label) lateinit var mTextViewGroupTabV2InvitedLabel: AppCompatTextView
    @BindView(R.id.textView_groupTabV2Invited_viewAll) lateinit var mTextViewGroupTabV2InvitedViewAll: AppCompatTextView
    @BindView(R.id.recyclerView_groupTabV2Invited) lateinit var mRecyclerViewGroupTabV2Invited: RecyclerView
    @BindView(R.id.progress_bar_layout) lateinit var mProgressBar: RelativeLayout

    init {
        // This call fills every @BindView field from itemView. Reading a lateinit field before
        // this point throws, so binding must stay in init.
        ButterKnife.bind(this, itemView)
    }

}
