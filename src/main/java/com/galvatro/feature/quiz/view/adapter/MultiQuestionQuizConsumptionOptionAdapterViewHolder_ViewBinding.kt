/*
 * Connects an option row holder to its layout. The constructor looks up the four row views by id
 * and resolves the colours, the 1dp stroke width and the checkbox drawables against the row's own
 * context, writing each into the holder's fields. findRequiredViewAsType throws when a view is
 * missing or has another type, so a layout lacking one of these ids fails when the holder is
 * created rather than at bind time. unbind may be called only once and releases only the view
 * references.
 */
package com.galvatro.feature.quiz.view.adapter

import android.support.annotation.UiThread
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.constraint.ConstraintLayout
import android.view.View

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

class MultiQuestionQuizConsumptionOptionAdapterViewHolder_ViewBinding @UiThread constructor(
    target: MultiQuestionQuizConsumptionOptionAdapter.MultiQuestionQuizConsumptionOptionAdapterViewHolder,
    source: View
) : Unbinder {
    
    /**
     * Nullable so that unbind can detect a second call.
     */
    private var target: MultiQuestionQuizConsumptionOptionAdapter.MultiQuestionQuizConsumptionOptionAdapterViewHolder? = null
    
    init {
        this.target = target
        
        target.mTvOptionLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionConsumptionOptionItem_optionLabel, "field 'mTvOptionLabel'", AppCompatTextView::class.java)
        target.mCbOptionSelection = Utils.findRequiredViewAsType(source, R.id.appCompatCheckBox_multiQuestionConsumptionOptionItem_selection, "field 'mCbOptionSelection'", AppCompatCheckBox::class.java)
        target.mIvAnswerState = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_multiQuestionConsumptionOptionItem_answerState, "field 'mIvAnswerState'", AppCompatImageView::class.java)
        target.mClParentLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout_multiQuestionConsumptionOptionItem_parentContainer, "field 'mClParentLayout'", ConstraintLayout::class.java)
        // Resources come from the row view's context, so the theme and configuration match the
        // inflated layout.
        val context = source.context
        val resources = context.resources
        target.mQuizRightStatusColor = ContextCompat.getColor(context, R.color.quiz_right_status_color)
        target.mQuizWrongStatusColor = ContextCompat.getColor(context, R.color.quiz_wrong_status_color)
        target.mQuizDefaultBorderColor = ContextCompat.getColor(context, R.color.color_divider_v2)
        target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2)
        // getDimensionPixelSize rounds to whole pixels, and a non-zero size never rounds down to
        // 0.
        target.m1Dp = resources.getDimensionPixelSize(R.dimen.dimen_1dp)
        target.mCheckBoxNotSelectedState = ContextCompat.getDrawable(context, R.drawable.ic_multi_quiz_checkbox_default_state)
        target.mCheckBoxSelectedState = ContextCompat.getDrawable(context, R.drawable.ic_quiz_v5_checkbox_selected_state)
        target.mCheckBoxCorrectDrawable = ContextCompat.getDrawable(context, R.drawable.ic_quiz_correct_check_box_v2)
        target.mCheckBoxWrongDrawable = ContextCompat.getDrawable(context, R.drawable.ic_quiz_wrong_check_box_v2)
    }
    
    override fun unbind() {
        // A second unbind finds target null and throws.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        
        // Cleared before the fields so the binder stops holding the holder.
        this.target = null
        
        // Only the four view references are nulled; the colours, the dimension and the drawables
        // stay on the holder.
        target.mTvOptionLabel = null
        target.mCbOptionSelection = null
        target.mIvAnswerState = null
        target.mClParentLayout = null
    }
}
