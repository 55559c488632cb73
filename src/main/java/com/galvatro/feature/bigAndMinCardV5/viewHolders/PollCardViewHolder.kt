/*
 * Caches the views of a poll big card row (title, content type, level, duration, completion icon,
 * price, option list and labels) so binding code can reach them directly. The superclass
 * constructor runs first, then the init block binds every field from itemView with ButterKnife; no
 * other logic lives here.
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

class PollCardViewHolder(itemView: View) : HeaderFooterViewHolder(itemView) {

    // Views
    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mPollTitleView: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView
    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View
    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus)
    lateinit var mBigCardMarkAsCompleteStatusIcon: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView


    // Poll card view
    @BindView(R.id.constraintLayout_pollBigCard_middleContainer)
    lateinit var mPollCardMiddleContainer: ConstraintLayout

    /**
     * A nested list: holding the reference does not make it show rows, which appear only after an
     * adapter and layout manager are attached.
     */
    @BindView(R.id.recyclerView_pollBigCard_optionList)
    lateinit var mPollCardOptionRV: RecyclerView

    @BindView(R.id.appCompatTextView_pollBigCard_optionSeeMoreLabel)
    lateinit var mTvSeeMoreLabel: AppCompatTextView

    @BindView(R.id.appCompatTextView_viewAllCommentCountLabel)
    lateinit var mBigCardViewAllCommentLabelTV: AppCompatTextView

    /**
     * Binding runs after the HeaderFooterViewHolder constructor finishes, so these lateinit fields
     * are still unset during any superclass initialization.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
