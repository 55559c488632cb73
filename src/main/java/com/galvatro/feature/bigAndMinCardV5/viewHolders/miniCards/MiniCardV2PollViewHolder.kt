/*
 * Caches the views of a poll mini card: a locked section, the question content with an options
 * list, and a paid-content section. ButterKnife fills all nine view fields when the holder is
 * built.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class MiniCardV2PollViewHolder(itemView: View) : MiniCardV2HeaderFooterViewHolder(itemView) {

    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer) lateinit var mClLockedContainer: ConstraintLayout
    @BindView(R.id.tv_miniCardLockedV2_lockedMessage) lateinit var mTvLockedMessage: AppCompatTextView

    @BindView(R.id.cl_miniV2Poll_mainContentParent) lateinit var mClMainContentParent: ConstraintLayout
    @BindView(R.id.tv_miniV2Poll_question) lateinit var mTvQuestion: AppCompatTextView
    @BindView(R.id.tv_miniV2Poll_seeMoreLabel) lateinit var mTvSeeMoreLabel: AppCompatTextView
    /**
     * Nothing here sets an adapter or layout manager on this list, and without both it shows no
     * rows.
     */
    @BindView(R.id.rv_miniV2Poll_optionList) lateinit var mRvOptionList: RecyclerView

    @BindView(R.id.cl_miniV2PaidContent_parent) lateinit var mClPaidContentParent: ConstraintLayout
    @BindView(R.id.btn_miniV2PaidContent_buyNow) lateinit var mBtnBuyNow: AppCompatButton
    @BindView(R.id.pb_miniV2PaidContent_buyProgress) lateinit var mPbBuyProgress: ProgressBar


    init {
        // Reading a field before this bind returns throws, because each one is lateinit.
        ButterKnife.bind(this, itemView)
    }
}
