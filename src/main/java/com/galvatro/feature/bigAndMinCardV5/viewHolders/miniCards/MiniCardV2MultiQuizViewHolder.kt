/*
 * Holds the views of a mini card that shows a multi-option quiz: a question, a nested option list,
 * a see-more label, a locked overlay and a paid-content buy section. ButterKnife fills all the
 * lateinit fields once, from itemView, in the init block.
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

class MiniCardV2MultiQuizViewHolder(itemView: View) : MiniCardV2HeaderFooterViewHolder(itemView) {

    @BindView(R.id.cl_miniV2MultiQuiz_mainContentParent)
    lateinit var mClMainContentParent: ConstraintLayout

    @BindView(R.id.tv_miniV2MultiQuiz_question)
    lateinit var mTvQuestion: AppCompatTextView

    /**
     * This class only looks up the nested list; it sets no adapter or layout manager on it.
     */
    @BindView(R.id.rv_miniV2MultiQuiz_optionList)
    lateinit var mRvOptionList: RecyclerView

    @BindView(R.id.tv_miniV2MultiQuiz_seeMoreLabel)
    lateinit var mTvSeeMoreLabel: AppCompatTextView

    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer)
    lateinit var mClLockedContainer: ConstraintLayout

    @BindView(R.id.tv_miniCardLockedV2_lockedMessage)
    lateinit var mTvLockedMessage: AppCompatTextView

    /**
     * paid content view
     */
    @BindView(R.id.cl_miniV2PaidContent_parent)
    lateinit var mClPaidContentParent: ConstraintLayout

    @BindView(R.id.btn_miniV2PaidContent_buyNow)
    lateinit var mBtnBuyNow: AppCompatButton

    @BindView(R.id.pb_miniV2PaidContent_buyProgress)
    lateinit var mPbBuyProgress: ProgressBar


    /**
     * Binding runs after the superclass constructor. If any bound ID is absent from itemView,
     * construction fails instead of leaving an uninitialised lateinit field.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
