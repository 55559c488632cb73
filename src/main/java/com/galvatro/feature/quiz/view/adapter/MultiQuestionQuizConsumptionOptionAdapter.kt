/*
 * Shows the options of one quiz question as a checkbox list and reports each tap to a listener.
 * Creating a row inflates one layout, and its view holder binds the row's views and resources.
 * Binding looks up the option by position, then styles its border, text colour, result icon and
 * checkbox from the card's quiz state. A tap flips isSelected on the shared QuizOption object,
 * tells the listener and rebinds that row. Selection therefore lives in the model objects rather
 * than in the adapter, so any rebind reflects it. Result styling appears only once the quiz has
 * been attempted.
 */
package com.galvatro.feature.quiz.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.QuizOption
import com.galvatro.domain.model.QuizQuestion

import kotlin.jvm.JvmField

/**
 * The question supplies the rows and its recorded attempts, and the card supplies the quiz-level
 * hasAttempted and reAnswerable flags. A null question gives an empty list. A null card, or one
 * without a quiz, leaves rows with only their label and click handlers set.
 */
class MultiQuestionQuizConsumptionOptionAdapter(
    private val context: Context?,
    private val card: Card?,
    private val question: QuizQuestion?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Set by the host to hear about taps; when it is null, taps still flip the selection and
     * redraw the row.
     */
    var listener: MultiQuestionQuizConsumptionOptionAdapterListener? = null
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindOption(holder as MultiQuestionQuizConsumptionOptionAdapterViewHolder,position)
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent,viewType)
    }
    
    override fun getItemCount(): Int {
        // Zero when the question or its option list is null.
        return question?.questionOptions?.size ?: 0
    }
    
    /**
     * Every row uses the same layout; attachToRoot is false because the RecyclerView attaches the
     * view itself.
     */
    fun inflateViewHolder(parent: ViewGroup,position: Int): MultiQuestionQuizConsumptionOptionAdapterViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.layout_multi_question_consumption_option_recycler_item,
                parent,
                false
            )
        return MultiQuestionQuizConsumptionOptionAdapterViewHolder(
            view
        )
    }
    
    fun bindOption(holder: MultiQuestionQuizConsumptionOptionAdapterViewHolder, position: Int){
        // getOrNull makes an out-of-range position bind nothing instead of throwing.
        val option = question?.questionOptions?.getOrNull(position)
        option?.let {
            holder.mTvOptionLabel!!.text = option.option
            val isOptionAttempted = isOptionAttempted(question,option)
            // Both styling calls apply one rule: results show for options the user picked, plus
            // the correct ones when the quiz cannot be re-answered.
            card?.quiz?.let {quiz->
                applyBorderStatus(holder,quiz.hasAttempted,isOptionAttempted,option.isCorrect,quiz.reAnswerable)
                updateOptionIndicators(holder,quiz.hasAttempted,isOptionAttempted,quiz.reAnswerable,option)
                // Once the quiz is attempted, the row and its checkbox stop taking touches.
                holder.itemView.isEnabled = quiz.hasAttempted.not()
                holder.mCbOptionSelection!!.isEnabled = quiz.hasAttempted.not()
            }
            // The handlers read adapterPosition at tap time rather than capturing position, so
            // they stay correct after rows move; the row and the checkbox both route to the same
            // toggle.
            holder.itemView.setOnClickListener { toggleSelection(holder.adapterPosition) }
            holder.mCbOptionSelection!!.setOnClickListener{toggleSelection(holder.adapterPosition)}
        }
    }
    
    /**
     * Flips isSelected on the model option itself, then reports the new state and redraws only
     * this row. A position of RecyclerView.NO_POSITION (-1), which a detached holder can report,
     * makes getOrNull return null, so nothing happens.
     */
    private fun toggleSelection(position: Int){
        val option = question?.questionOptions?.getOrNull(position)
        option?.apply {
            option.isSelected = !option.isSelected
            // If the question id resolves to null, 0 is reported.
            listener?.onOptionSelectionChanged(option.isSelected,question?.id ?:0,option)
            notifyItemChanged(position)
        }
    }
    
    private fun isOptionAttempted(question: QuizQuestion?,option: QuizOption): Boolean {
        // An option counts as attempted when its id is in the question's recorded attempts; a null
        // question or attempt list gives false.
        return question?.questionAttempts?.contains(option.id) ?: false
    }
    
    private fun applyBorderStatus(holder: MultiQuestionQuizConsumptionOptionAdapterViewHolder,
                                  hasAttempted: Boolean, isOptionAttempted:Boolean, isCorrectOption: Boolean, reAnswerable: Boolean
    ) {
        val color: Int
        val background = holder.mClParentLayout!!.background
        // The as? cast yields null when the row background is not a GradientDrawable; the stroke
        // is then skipped, but the text colour still changes.
        val gradientDrawable = background as? GradientDrawable
        when {
            // && binds tighter than ||, so this branch covers any picked option, or an unpicked
            // correct one when reAnswerable is false. Example: attempted, not re-answerable,
            // correct but unpicked gives the right-status colour; the same case with reAnswerable
            // true falls to the default border.
            hasAttempted && (isOptionAttempted || reAnswerable.not() && isCorrectOption) -> {
                if (isCorrectOption) {
                    color = holder.mQuizRightStatusColor
                    // m1Dp is the stroke width in pixels.
                    gradientDrawable?.setStroke(holder.m1Dp, color)
                    holder.mTvOptionLabel!!.setTextColor(color)
                } else {
                    color = holder.mQuizWrongStatusColor
                    gradientDrawable?.setStroke(holder.m1Dp, color)
                    holder.mTvOptionLabel!!.setTextColor(color)
                }
            }
            else -> {
                color = holder.mQuizDefaultBorderColor
                gradientDrawable?.setStroke(holder.m1Dp, color)
                // Default rows use the neutral divider colour for the border but the primary text
                // colour for the label.
                holder.mTvOptionLabel!!.setTextColor(holder.mPrimaryTextColor)
            }
        }
    }
    
    private fun updateOptionIndicators(holder: MultiQuestionQuizConsumptionOptionAdapterViewHolder,hasAttempted: Boolean,
                                       isOptionAttempted:Boolean,reAnswerable:Boolean,option: QuizOption
    ) {
        // This is the same condition as in applyBorderStatus, so the icon shows on exactly the
        // rows whose label takes a result colour.
        if (hasAttempted && (isOptionAttempted || (!reAnswerable && option.isCorrect))) {
            holder.mIvAnswerState!!.visibility = View.VISIBLE
            if (option.isCorrect) {
                holder.mIvAnswerState!!.setImageResource(R.drawable.ic_quiz_big_card_v2_correct_status)
            } else {
                holder.mIvAnswerState!!.setImageResource(R.drawable.ic_quiz_big_card_v2_wrong_status)
            }
        } else {
            // GONE rather than INVISIBLE frees the icon's space when no result is shown.
            holder.mIvAnswerState!!.visibility = View.GONE
        }
        when {
            // A current selection is checked first, so it takes precedence over the attempt state;
            // this branch sets only the drawable.
            option.isSelected -> {
                holder.mCbOptionSelection!!.buttonDrawable = holder.mCheckBoxSelectedState!!
            }
            // A picked option of an attempted quiz shows a checked box drawn as correct or wrong.
            hasAttempted && isOptionAttempted -> {
                holder.mCbOptionSelection!!.buttonDrawable =
                    if (option.isCorrect) {
                        holder.mCheckBoxCorrectDrawable!!
                    } else {
                        holder.mCheckBoxWrongDrawable!!
                    }
                holder.mCbOptionSelection!!.isChecked = true
            }
            else -> {
                // Resetting isChecked clears any checked state left over from a recycled row.
                holder.mCbOptionSelection!!.buttonDrawable = holder.mCheckBoxNotSelectedState!!
                holder.mCbOptionSelection!!.isChecked = false
            }
        }
    }
    
    /**
     * ButterKnife fills the annotated fields when the holder is built, which is why the adapter
     * dereferences the views with !!.
     */
    inner class MultiQuestionQuizConsumptionOptionAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        
        @JvmField
        @BindView(R.id.appCompatTextView_multiQuestionConsumptionOptionItem_optionLabel)
        var mTvOptionLabel: AppCompatTextView? = null
        
        @JvmField
        @BindView(R.id.appCompatCheckBox_multiQuestionConsumptionOptionItem_selection)
        var mCbOptionSelection: AppCompatCheckBox? = null
        
        @JvmField
        @BindView(R.id.appCompatImageView_multiQuestionConsumptionOptionItem_answerState)
        var mIvAnswerState: AppCompatImageView? = null
        
        @JvmField
        @BindView(R.id.constraintLayout_multiQuestionConsumptionOptionItem_parentContainer)
        var mClParentLayout: ConstraintLayout? = null
    
        @JvmField
        @BindColor(R.color.quiz_wrong_status_color)
        var mQuizWrongStatusColor: Int = 0
    
        @JvmField
        @BindColor(R.color.quiz_right_status_color)
        var mQuizRightStatusColor: Int = 0
    
        @JvmField
        @BindColor(R.color.color_divider_v2)
        var mQuizDefaultBorderColor: Int = 0
    
        @JvmField
        @BindColor(R.color.text_primary_v2)
        var mPrimaryTextColor: Int = 0
    
        /**
         * Pixel width of the option border stroke.
         */
        @JvmField
        @BindDimen(R.dimen.dimen_1dp)
        var m1Dp: Int = 0
    
        /**
         * One of four checkbox drawables (unselected, selected, correct, wrong);
         * updateOptionIndicators picks one on each bind.
         */
        @JvmField
        @BindDrawable(R.drawable.ic_multi_quiz_checkbox_default_state)
        var mCheckBoxNotSelectedState: Drawable? = null
    
        @JvmField
        @BindDrawable(R.drawable.ic_quiz_v5_checkbox_selected_state)
        var mCheckBoxSelectedState : Drawable? = null
    
        @JvmField
        @BindDrawable(R.drawable.ic_quiz_correct_check_box_v2)
        var mCheckBoxCorrectDrawable : Drawable? = null
    
        @JvmField
        @BindDrawable(R.drawable.ic_quiz_wrong_check_box_v2)
        var mCheckBoxWrongDrawable : Drawable? = null
    
        init {
            ButterKnife.bind(this, itemView)
        }
    }
    
    /**
     * Implemented by the host to receive every selection flip, together with the question id and
     * the changed option.
     */
    interface MultiQuestionQuizConsumptionOptionAdapterListener {
        fun onOptionSelectionChanged(isSelected: Boolean, questionId: Int, option: QuizOption)
    }
}
