/*
 * Shows a card's poll options as RecyclerView rows, capped at three, and paints each row's answer
 * state. Each bind looks up the option by position and sets its label. When a card is present, it
 * checks whether the option's id is among the card's attempted options and passes that, with the
 * card's answered and re-answer flags, to the border and state helpers, which share one reveal
 * rule. The row container then forwards clicks to the listener with the whole card. ButterKnife
 * injects the holder's colours, dimension, views and drawables when it is built, so they are ready
 * before any bind.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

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
import com.galvatro.domain.model.PollOption
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener

class QuizOptionListAdapter(private val context: Context?,
                            private val options: List<PollOption>?,
                            private val card: Card?,
                            private val listener: BigCardListener?)
    : RecyclerView.Adapter<QuizOptionListAdapter.QuizOptionListAdapterViewHolder>() {

    companion object {
        /**
         * Caps the row count, so with five options only the first three are ever bound.
         */
        const val maxOptionCount = 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuizOptionListAdapterViewHolder {
        return createOptionViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: QuizOptionListAdapterViewHolder, position: Int) {
        bindOption(holder, position)
    }

    // At most maxOptionCount options are shown
    override fun getItemCount(): Int {
        // A null list gives 0 rows, two options give 2, and five give 3.
        return when (val d = options) {
            null -> 0
            else -> if (d.size <= maxOptionCount) d.size else maxOptionCount
        }
    }

    private fun createOptionViewHolder(parent: ViewGroup, viewType: Int): QuizOptionListAdapterViewHolder {
        val layoutInflater = LayoutInflater.from(context)

        // attachToRoot is false because the RecyclerView attaches the row itself.
        return QuizOptionListAdapterViewHolder(layoutInflater.inflate(R.layout.quiz_big_card_v2_options_recycler_item, parent, false))
    }

    private fun bindOption(holder: QuizOptionListAdapterViewHolder, position: Int) {
        // If no option exists at this position, nothing on the row is changed.
        getOptionForPosition(position)?.let { pollOption ->
            holder.mTvOptionLabel.text = pollOption.label

            // Without a card, only the label is updated.
            card?.let { tempCard ->
                val isAttempted = isOptionAttempted(tempCard, pollOption)
                updateBorder(holder, tempCard.hasAttempted, isAttempted, pollOption.isCorrect, tempCard.canBeReanswered, pollOption)
                updateOptionState(holder, tempCard.hasAttempted, isAttempted, pollOption.isCorrect, tempCard.canBeReanswered, pollOption)
                // The listener receives the card, not the tapped option.
                holder.mQuizOptionParentContainer.setOnClickListener { listener?.onCardClicked(tempCard) }
            }
        }
    }

    private fun getOptionForPosition(position: Int): PollOption? {
        options?.let {
            // Positions at or past the end return null rather than throwing.
            if (it.size > position) {
                return it.getOrNull(position)
            }
        }

        return null
    }

    private fun isOptionAttempted(card: Card, option: PollOption): Boolean {
        // Options are matched by id, not by object identity, and an empty attempted list gives
        // false.
        for (attemptedOption in card.attemptedOptions) {
            if (option.id == attemptedOption.id) {
                return true
            }
        }

        return false
    }

    // The result is shown for an answered card when this option was picked,
    // or when it is the correct one and the card can't be answered again
    private fun updateBorder(holder: QuizOptionListAdapterViewHolder, hasAttempted: Boolean, isAttempted: Boolean, isCorrect: Boolean, canBeReanswered: Boolean, option: PollOption) {
        // The background is mutated so that changing this row's stroke does not alter other views
        // sharing the same drawable state. A background that is not a GradientDrawable gets no
        // stroke.
        val background = holder.mQuizOptionParentContainer.background?.mutate()
        var actualBackground: GradientDrawable? = null
        var statusBorderColor: Int

        if (background is GradientDrawable) {
            actualBackground = background
        }

        // For an answered card with re-answering off, an unpicked correct option gets the right
        // colour. If re-answering is on, that same option keeps the default border, and a picked
        // wrong option gets the wrong colour.
        statusBorderColor = if (hasAttempted && (isAttempted || (!canBeReanswered && option.isCorrect))) {
            if (isCorrect) holder.mQuizRightStatusColor else holder.mQuizWrongStatusColor
        } else holder.mQuizDefaultBorderColor

        // The stroke width is the pixel size of 1dp.
        actualBackground?.setStroke(holder.m1Dp, statusBorderColor)
    }

    private fun updateOptionState(holder: QuizOptionListAdapterViewHolder, hasAttempted: Boolean, isAttempted: Boolean, isCorrect: Boolean, canBeReanswered: Boolean, option: PollOption) {
        // This is the same condition as the border, so the status icon and the border colour
        // always agree.
        if (hasAttempted && (isAttempted || (!canBeReanswered && option.isCorrect))) {
            holder.mIvQuizAnswerStatus.visibility = View.VISIBLE

            if (isCorrect) {
                holder.mIvQuizAnswerStatus.setImageResource(R.drawable.ic_quiz_big_card_v2_correct_status)
            } else {
                holder.mIvQuizAnswerStatus.setImageResource(R.drawable.ic_quiz_big_card_v2_wrong_status)
            }
        } else {
            holder.mIvQuizAnswerStatus.visibility = View.GONE
        }

        // Only the option the user picked is checked, and its box drawable shows whether that pick
        // was correct.
        if (hasAttempted && isAttempted) {
            holder.mCbQuizSelection.setButtonDrawable(if (isCorrect) holder.mCheckBoxCorrectDrawable else holder.mCheckBoxWrongDrawable)
            holder.mCbQuizSelection.isChecked = true
        } else {
            holder.mCbQuizSelection.isChecked = false
        }

        // The checkbox only displays state taken from the card, so the user cannot toggle it.
        holder.mCbQuizSelection.isEnabled = false
    }

    /**
     * The holder is an inner class, so each holder keeps a reference to the adapter. Its fields
     * are filled by the bind call in init.
     */
    inner class QuizOptionListAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindColor(R.color.quiz_right_status_color)
        @JvmField
        var mQuizRightStatusColor = 0

        @BindColor(R.color.quiz_wrong_status_color)
        @JvmField
        var mQuizWrongStatusColor = 0

        @BindColor(R.color.color_divider_v2)
        @JvmField
        var mQuizDefaultBorderColor = 0

        /**
         * Holds 1dp converted to pixels, used as the option border width.
         */
        @BindDimen(R.dimen.dimen_1dp)
        @JvmField
        var m1Dp = 0

        @BindView(R.id.constraintLayout_quizBigCardOption_container)
        lateinit var mQuizOptionParentContainer: ConstraintLayout

        @BindView(R.id.appCompatTextView_quizBigCardOption_label)
        lateinit var mTvOptionLabel: AppCompatTextView

        @BindView(R.id.appCompatCheckBox_quizBigCardOption_answerSelection)
        lateinit var mCbQuizSelection: AppCompatCheckBox

        @BindView(R.id.appCompatImageView_quizBigCardOption_answerState)
        lateinit var mIvQuizAnswerStatus: AppCompatImageView

        @BindDrawable(R.drawable.ic_quiz_correct_check_box_v2)
        lateinit var mCheckBoxCorrectDrawable: Drawable

        @BindDrawable(R.drawable.ic_quiz_wrong_check_box_v2)
        lateinit var mCheckBoxWrongDrawable: Drawable

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
