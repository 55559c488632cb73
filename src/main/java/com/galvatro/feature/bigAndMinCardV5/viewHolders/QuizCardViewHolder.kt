/*
 * Keeps references to the views of a quiz card row, so binding code can set them without repeated
 * lookups. The row has the card's header details plus a middle section with a nested RecyclerView
 * of options and a see-more label. ButterKnife fills every field in init, which runs after the
 * HeaderFooterViewHolder constructor has received the same itemView.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class QuizCardViewHolder(itemView: View): HeaderFooterViewHolder(itemView) {
    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView
    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mBigCardTitleTV: AppCompatTextView
    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View
    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus)
    lateinit var mBigCardMarkAsCompleteStatusIcon: AppCompatImageView
    @BindView(R.id.appCompatTextView_viewAllCommentCountLabel)
    lateinit var mBigCardViewAllCommentLabelTV: AppCompatTextView
    @BindView(R.id.constraintLayout_quizBigCard_middleContainer)
    lateinit var mQuizCardMiddleContainer: ConstraintLayout
    /**
     * This is a separate RecyclerView nested inside the row. It needs its own adapter and layout
     * manager, set by the code that binds the card, before it shows any options.
     */
    @BindView(R.id.recyclerView_quizBigCard_optionList)
    lateinit var mRvQuizOptionList: RecyclerView
    @BindView(R.id.appCompatTextView_quizBigCard_optionSeeMoreLabel)
    lateinit var mTvSeeMoreOption: AppCompatTextView

    init {
        ButterKnife.bind(this, itemView)
    }
}
