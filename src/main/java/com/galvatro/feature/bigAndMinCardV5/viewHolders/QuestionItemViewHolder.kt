/*
 * Holds the views of one question row in a RecyclerView list. On construction it passes the row
 * view and the context to CommonAdapterMethods.setCardWidth, then lets ButterKnife fill the view
 * fields and string fields from the row's layout and resources.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods

class QuestionItemViewHolder(itemView: View, context: Context?) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.appCompatImageView_bigCardViewV2_questionCompletedState)
    lateinit var mQuestionCompletionStateIV: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigCardViewV2_quizContentType)
    lateinit var mQuizLabelTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCardViewV2_questionTitle)
    lateinit var mQuestionTitleTv: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCardViewV2_lockIcon)
    lateinit var mQuestionLockIconIV: AppCompatImageView

    @BindView(R.id.constraintLayout_bigCardViewV2_questionItemContainer)
    lateinit var mMainContainerView: ConstraintLayout

    /**
     * Both messages are resolved once, when the holder is created, from resources reached through
     * itemView.
     */
    @BindString(R.string.private_content_message)
    lateinit var mPrivateContentMessage: String
    @BindString(R.string.not_authorized_card_message)
    lateinit var mNotAuthorizedCardMessage: String

    /**
     * setCardWidth runs before binding, so it works on the raw itemView. The lateinit fields are
     * usable only after ButterKnife.bind returns; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    init {
        CommonAdapterMethods.setCardWidth(itemView, context)
        ButterKnife.bind(this, itemView)
    }
}
