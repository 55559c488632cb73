/*
 * Holds the view references for a quiz mini card. These are a question text, an option list and a
 * see-more label, plus the locked container and the paid-content views with their buy button and
 * progress bar. The holder extends MiniCardV2HeaderFooterViewHolder, and every field is filled
 * once, at construction, by the ButterKnife call in init.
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

class MiniCardV2QuizViewHolder(
    itemView: View
) : MiniCardV2HeaderFooterViewHolder(itemView) {

    @BindView(R.id.btn_miniV2PaidContent_buyNow)
    lateinit var mBtnBuyNow: AppCompatButton
    @BindView(R.id.cl_miniV2Quiz_mainContentParent)
    lateinit var mClMainContentParent: ConstraintLayout
    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer)
    lateinit var mClLockedContainer: ConstraintLayout
    @BindView(R.id.cl_miniV2PaidContent_parent)
    lateinit var mClPaidContentParent: ConstraintLayout
    @BindView(R.id.pb_miniV2PaidContent_buyProgress)
    lateinit var mPbBuyProgress: ProgressBar
    @BindView(R.id.rv_miniV2Quiz_optionList)
    lateinit var mRvOptionList: RecyclerView
    @BindView(R.id.tv_miniCardLockedV2_lockedMessage)
    lateinit var mTvLockedMessage: AppCompatTextView
    @BindView(R.id.tv_miniV2Quiz_question)
    lateinit var mTvQuestion: AppCompatTextView
    @BindView(R.id.tv_miniV2Quiz_seeMoreLabel)
    lateinit var mTvSeeMoreLabel: AppCompatTextView

    init {
        ButterKnife.bind(this, itemView)
    }

}
