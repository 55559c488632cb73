/*
 * Binds a quiz option row of a mini card with the same view ids and resources as the multi-answer
 * quiz row binding, minus the primary text color. The constructor sets the container, the option
 * text, three status colors and four drawables on the holder. unbind clears only the binding's own
 * reference.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.support.annotation.UiThread
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.view.View

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

/** @suppress */
class `MiniCardV2QuizOptionListAdapter$MiniCardV2QuizOptionListViewHolder_ViewBinding`
@UiThread constructor(private var target: MiniCardV2QuizOptionListAdapter.MiniCardV2QuizOptionListViewHolder?, source: View) : Unbinder {

    init {
        target!!.mClParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2QuizOptionList_parent, "field 'mClParent'", ConstraintLayout::class.java)
        target!!.mTvOption = Utils.findRequiredViewAsType(source, R.id.tv_miniV2QuizOptionList_option, "field 'mTvOption'", AppCompatTextView::class.java)

        val context = source.context
        target!!.mColorCorrect = ContextCompat.getColor(context, R.color.quiz_right_status_color)
        target!!.mColorInCorrect = ContextCompat.getColor(context, R.color.quiz_wrong_status_color)
        target!!.mColorDefault = ContextCompat.getColor(context, R.color.color_divider_v2)
        // The !! fails binding at once if a drawable id resolves to nothing, since the holder
        // fields take non-null drawables.
        target!!.mDrawableDefaultCheckBox = ContextCompat.getDrawable(context, R.drawable.ic_quiz_default_check_box_v2)!!
        target!!.mDrawableCorrectCheckBox = ContextCompat.getDrawable(context, R.drawable.ic_quiz_correct_check_box_v2)!!
        target!!.mDrawableInCorrectCheckBox = ContextCompat.getDrawable(context, R.drawable.ic_quiz_wrong_check_box_v2)!!
        target!!.mDrawableAnswerBackground = ContextCompat.getDrawable(context, R.drawable.background_quiz_big_card_v2)!!
    }

    // A second call throws because the first one already set target to null.
    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
