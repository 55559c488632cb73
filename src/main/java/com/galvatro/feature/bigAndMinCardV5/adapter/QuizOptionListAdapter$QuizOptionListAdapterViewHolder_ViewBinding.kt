/*
 * Binds an option row of the big quiz card. The constructor finds the container, label, selection
 * check box and answer-status image. It then loads the right, wrong and default border colors, a
 * one-dp pixel size, and the correct and wrong check-box drawables onto the view holder. unbind
 * releases only the binding's hold on the holder.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.support.annotation.UiThread
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

/** @suppress */
class `QuizOptionListAdapter$QuizOptionListAdapterViewHolder_ViewBinding`
@UiThread constructor(private var target: QuizOptionListAdapter.QuizOptionListAdapterViewHolder?, source: View) : Unbinder {

    init {
        target!!.mQuizOptionParentContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_quizBigCardOption_container, "field 'mQuizOptionParentContainer'", ConstraintLayout::class.java)
        target!!.mTvOptionLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_quizBigCardOption_label, "field 'mTvOptionLabel'", AppCompatTextView::class.java)
        target!!.mCbQuizSelection = Utils.findRequiredViewAsType(source, R.id.appCompatCheckBox_quizBigCardOption_answerSelection, "field 'mCbQuizSelection'", AppCompatCheckBox::class.java)
        target!!.mIvQuizAnswerStatus = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_quizBigCardOption_answerState, "field 'mIvQuizAnswerStatus'", AppCompatImageView::class.java)

        val context = source.context
        val res = context.resources
        target!!.mQuizRightStatusColor = ContextCompat.getColor(context, R.color.quiz_right_status_color)
        target!!.mQuizWrongStatusColor = ContextCompat.getColor(context, R.color.quiz_wrong_status_color)
        target!!.mQuizDefaultBorderColor = ContextCompat.getColor(context, R.color.color_divider_v2)
        // getDimensionPixelSize rounds the dp value to whole pixels and makes any nonzero size at
        // least one pixel, so on a low-density screen this is still 1 rather than 0.
        target!!.m1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp)
        target!!.mCheckBoxCorrectDrawable = ContextCompat.getDrawable(context, R.drawable.ic_quiz_correct_check_box_v2)!!
        target!!.mCheckBoxWrongDrawable = ContextCompat.getDrawable(context, R.drawable.ic_quiz_wrong_check_box_v2)!!
    }

    // Throws on the second call; the looked-up views remain referenced by the holder.
    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
