/*
 * Shows up to two options of one question from a card's quiz as list rows. Binding a row uses
 * isOptionAttempted to check whether the option's id is among the attempts recorded for the
 * question at questionIndex. applyBorderStyle and applyCheckBoxState then colour the border, label
 * and checkbox from that result and the quiz's attempt flags. Taps go to the listener set through
 * setListener, and ButterKnife fills each holder's views and resources when it is created.
 */
package com.galvatro.feature.quiz.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatCheckBox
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
import com.galvatro.domain.model.Quiz
import com.galvatro.domain.model.QuizOption
import kotlin.jvm.JvmField

class MiniQuizOptionAdapterV2(
    private val context: Context?,
    private val options: List<QuizOption>?,
    private val card: Card?,
    private val questionIndex: Int,
) : RecyclerView.Adapter<MiniQuizOptionAdapterV2.MiniQuizOptionAdapterV2ViewHolder>() {

    /**
     * Stays null until setListener is called, so taps before then are dropped.
     */
    private var listener: MiniQuizOptionAdapterV2Listener? = null

    fun setListener(miniQuizOptionAdapterV2Listener: MiniQuizOptionAdapterV2Listener) {
        listener = miniQuizOptionAdapterV2Listener
    }

    override fun getItemCount(): Int {
        return options?.let {
            // Caps the row count at maxVisibleOptions: four options give 2 rows, one option gives
            // 1, and a null list gives 0.
            return@let if (it.size <= maxVisibleOptions) it.size else maxVisibleOptions
        } ?: 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MiniQuizOptionAdapterV2ViewHolder {
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.layout_mini_quiz_option_v2_recycler_item, viewGroup, false)
        return MiniQuizOptionAdapterV2ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MiniQuizOptionAdapterV2ViewHolder, position: Int) {
        // getOrNull skips binding for a position with no option, and when the card or its quiz is
        // null only the label is set.
        options?.getOrNull(position)?.let { quizOption ->
            holder.mTvOptionLabel.text = quizOption.option
            card?.quiz?.let { quiz ->
                val isAttempted = isOptionAttempted(quiz, quizOption, questionIndex)
                applyBorderStyle(holder, quiz.hasAttempted, isAttempted, quizOption.isCorrect, quiz.reAnswerable, quizOption)
                applyCheckBoxState(holder, quiz.hasAttempted, isAttempted, quizOption.isCorrect)
                // Replaced by the container listener set below.
                holder.mQuizOptionParentContainer.setOnClickListener {
                    listener?.onOptionClick(holder.adapterPosition)
                }
                holder.itemView.setOnClickListener {
                    listener?.onOptionClick(questionIndex)
                }
                holder.mQuizOptionParentContainer.setOnClickListener {
                    listener?.onOptionClick(questionIndex)
                }
            }

        }
    }

    /**
     * True only when the question at questionIndex exists and its questionAttempts holds this
     * option's id; a missing question, a null attempt list or an out-of-range index give false.
     */
    private fun isOptionAttempted(quiz: Quiz, option: QuizOption, questionIndex: Int): Boolean {
        quiz.quizQuestions?.getOrNull(questionIndex)?.let { quizQuestion ->
            return quizQuestion.questionAttempts?.contains(option.id) == true
        }
        return false
    }

    private fun applyBorderStyle(
        holder: MiniQuizOptionAdapterV2ViewHolder,
        isAlreadyAttempted: Boolean,
        isCurrentAttempt: Boolean,
        isCorrectOption: Boolean,
        isReattemptable: Boolean,
        option: QuizOption,
    ) {
        // The safe cast leaves the stroke untouched when the container background is not a
        // GradientDrawable, while the label colour is still applied.
        val gradientDrawable = holder.mQuizOptionParentContainer.background as? GradientDrawable
        // An option is coloured once the quiz is attempted and either it was chosen, or the quiz
        // cannot be re-answered and it is correct; e.g. attempted, not re-answerable, B picked but
        // A correct: A gets the right colour, B the wrong one, the rest the default, while if
        // re-answerable only B is coloured.
        if (isAlreadyAttempted && (isCurrentAttempt || (!isReattemptable && option.isCorrect))) {
            if (isCorrectOption) {
                gradientDrawable?.setStroke(holder.m1Dp, holder.mQuizRightStatusColor)
                holder.mTvOptionLabel.setTextColor(holder.mQuizRightStatusColor)
            } else {
                gradientDrawable?.setStroke(holder.m1Dp, holder.mQuizWrongStatusColor)
                holder.mTvOptionLabel.setTextColor(holder.mQuizWrongStatusColor)
            }
        } else {
            gradientDrawable?.setStroke(holder.m1Dp, holder.mQuizDefaultBorderColor)
            holder.mTvOptionLabel.setTextColor(holder.mPrimaryTextColor)
        }
    }

    /**
     * Only the chosen option of an attempted quiz is checked, with the correct or wrong drawable;
     * a correct answer revealed by applyBorderStyle alone stays unchecked.
     */
    private fun applyCheckBoxState(holder: MiniQuizOptionAdapterV2ViewHolder, isAlreadyAttempted: Boolean, isCurrentAttempt: Boolean, isCorrectOption: Boolean) {
        if (isAlreadyAttempted && isCurrentAttempt) {
            holder.mCbQuizSelection.buttonDrawable = if (isCorrectOption) holder.mCheckBoxCorrectDrawable else holder.mCheckBoxWrongDrawable
            holder.mCbQuizSelection.isChecked = true
        } else {
            holder.mCbQuizSelection.isChecked = false
        }
        // The checkbox is disabled in every case, so it only shows state and selection goes
        // through the row click listeners.
        holder.mCbQuizSelection.isEnabled = false
    }

    inner class MiniQuizOptionAdapterV2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.appCompatCheckBox_miniQuizOption_answerSelection)
        lateinit var mCbQuizSelection: AppCompatCheckBox

        @BindView(R.id.constraintLayout_miniQuizOption_container)
        lateinit var mQuizOptionParentContainer: ConstraintLayout

        @BindView(R.id.appCompatTextView_miniQuizOption_label)
        lateinit var mTvOptionLabel: AppCompatTextView

        @BindColor(R.color.quiz_right_status_color)
        @JvmField
        var mQuizRightStatusColor = 0

        @BindColor(R.color.quiz_wrong_status_color)
        @JvmField
        var mQuizWrongStatusColor = 0

        @BindColor(R.color.color_divider_v2)
        @JvmField
        var mQuizDefaultBorderColor = 0

        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mPrimaryTextColor = 0

        @BindDimen(R.dimen.dimen_1dp)
        @JvmField
        var m1Dp = 0

        @BindDrawable(R.drawable.ic_mini_quiz_correct_check_box_v2)
        lateinit var mCheckBoxCorrectDrawable: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_wrong_check_box_v2)
        lateinit var mCheckBoxWrongDrawable: Drawable

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    interface MiniQuizOptionAdapterV2Listener {
        fun onOptionClick(selectedOptionPosition: Int)
    }

    companion object {
        /**
         * Upper bound on rows from getItemCount; options past the second are not shown.
         */
        const val maxVisibleOptions = 2
    }

}
