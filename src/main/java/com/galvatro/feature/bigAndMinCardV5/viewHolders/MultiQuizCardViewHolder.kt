/*
 * Caches the header views of a multi quiz big card, a nested RecyclerView for its quiz sets and
 * two label strings, on top of HeaderFooterViewHolder. ButterKnife fills the fields in init, and
 * they carry no behavior of their own. Callers read them to render the card.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class MultiQuizCardViewHolder (itemView :View) : HeaderFooterViewHolder(itemView) {

    @BindView(R.id.appCompatTV_bigCard_title) lateinit var mBigCardTitleTV: AppCompatTextView
    @BindView(R.id.appCompatTextView_viewAllCommentCountLabel) lateinit var mBigCardViewAllCommentLabelTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus) lateinit var mBigCardMarkAsCompleteStatusIcon : AppCompatImageView
    @BindView(R.id.view_bigCard_cardLevelDivider) lateinit var mBigCardCardLevelDividerView: View
    @BindView(R.id.appCompatImageView_bigCard_cardLevel) lateinit var mBigCardCardLevelTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardContentType) lateinit var mBigCardContentTypeTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardDuration) lateinit var mBigCardDurationTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardPrice) lateinit var mBigCardPriceTV: AppCompatTextView


    /**
     * A RecyclerView nested inside this row, so the quiz sets appear as their own list within a
     * single item.
     */
    @BindView(R.id.recyclerView_bigMultiQuizCard_quizSets) lateinit var mQuizSetRecyclerView : RecyclerView

    @BindString(R.string.quiz_multi_question_count) lateinit var mSetOfQuestionLabel : String
    @BindString(R.string.question_label) lateinit var mQuestionLabel : String

    init {
        // Kotlin runs this after the HeaderFooterViewHolder constructor, and only then are the
        // fields declared here usable. A required id that is missing from the layout fails at this
        // call.
        ButterKnife.bind(this,this.itemView)
    }
}
