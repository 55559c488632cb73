/*
 * Shows up to two answer options of a card's quiz in a RecyclerView and colors each row by the
 * quiz's attempt state. The option list is built once in the constructor, so options added to the
 * card later are not shown; getItemCount and onBindViewHolder read only that list. Each bind asks
 * isOptionAttempted whether the user picked that option. From that answer and the quiz flags it
 * picks the border color, check box icon and text color. It then wires the row to hand the whole
 * card to the listener.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Quiz
import com.galvatro.domain.model.QuizOption
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener

class MiniCardV2MultiQuizOptionListAdapter(private val context:Context?,private val card:Card?,private val listener : MiniCardListener?) : RecyclerView.Adapter<MiniCardV2MultiQuizOptionListAdapter.MiniCardV2MultiQuizOptionListViewHolder>() {

    companion object {
        /**
         * Upper bound on rows: populateOptions stops copying once this many options are in the
         * list, so a question with five options yields two rows.
         */
        private const val maxOptions = 2
    }

    /**
     * Set only when a card is given; while null, onBindViewHolder sets just the option text and
     * leaves the row unstyled and without a click handler.
     */
    private var quiz:Quiz? = null
    /**
     * Null only when no card is given, in which case getItemCount reports zero.
     */
    private var options : ArrayList<QuizOption>? =null

    init {
        card?.let {
            quiz = card.quiz
            populateOptions(it)
        }
    }

    private fun populateOptions(card: Card){
        options = arrayListOf()
        var optionCount = 0
        // Only the first question is read, and its options are kept in their given order up to
        // maxOptions. With no question there are no options.
        for (option in card.quiz.quizQuestions.firstOrNull()?.questionOptions.orEmpty()) {
            if (optionCount == maxOptions){
                break
            }
            options!!.add(option)
            optionCount++
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MiniCardV2MultiQuizOptionListViewHolder {
        return MiniCardV2MultiQuizOptionListViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_mini_card_v2_quiz_option_list_item,parent,false))
    }

    override fun getItemCount(): Int {
        return options?.size ?: 0
    }

    override fun onBindViewHolder(holder: MiniCardV2MultiQuizOptionListViewHolder, position: Int) {
        options?.getOrNull(position)?.let { quizOption ->
            holder.mTvOption.visibility = View.VISIBLE
            holder.mTvOption.text = quizOption.option

            quiz?.let {
                val isAttempted = isOptionAttempted(it,quizOption)
                // An option is marked when the quiz has an attempt and either the user chose it,
                // or the quiz can't be answered again and the option is correct. E.g. the user
                // picked wrong A and B is correct: with reAnswerable false both A and B are
                // marked; with reAnswerable true only A is.
                val shouldShowAttempt = it.hasAttempted && (isAttempted || (!it.reAnswerable && quizOption.isCorrect))


                val color = if (shouldShowAttempt){
                    if (quizOption.isCorrect){
                        holder.mColorCorrect
                    }else{
                        holder.mColorInCorrect
                    }
                }else{
                    holder.mColorDefault
                }

                // The icon depends only on whether this option was picked, so an unpicked correct
                // option keeps the default box even when its border and text take the correct
                // color.
                val drawable = when{
                    isAttempted -> if (quizOption.isCorrect) holder.mDrawableCorrectCheckBox else holder.mDrawableInCorrectCheckBox
                    else -> holder.mDrawableDefaultCheckBox
                }

                (holder.mTvOption.background as? GradientDrawable)?.setStroke(1,color)

                holder.mTvOption.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null)

                holder.mTvOption.setTextColor(
                        if (shouldShowAttempt){
                            if (quizOption.isCorrect){
                                holder.mColorCorrect
                            }else{
                                holder.mColorInCorrect
                            }
                        }else{
                            holder.mTextColorPrimary
                        }
                )

                // The whole row opens the card rather than choosing the option; nothing in this
                // adapter records an answer.
                holder.mClParent.setOnClickListener {
                    if (listener != null) {
                        listener.onCardClicked(card)
                    }
                }
            }
        }
    }


    /**
     * Scans the first question's questionAttempts for an id equal to this option's id, skipping
     * null entries. Returns false when there are no questions or no attempts.
     */
    private fun isOptionAttempted(quiz: Quiz, quizOption: QuizOption):Boolean{
        quiz.quizQuestions?.let {
            if (it.size > 0){
                val attemptedQuizOptions = it[0].questionAttempts
                attemptedQuizOptions?.forEach { optionId ->
                    if (optionId != null && quizOption.id == optionId){
                        return true
                    }
                }
            }
        }
        return false
    }

    inner class MiniCardV2MultiQuizOptionListViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView){

        @BindView(R.id.cl_miniV2QuizOptionList_parent)
        lateinit var mClParent:ConstraintLayout

        @BindView(R.id.tv_miniV2QuizOptionList_option)
        lateinit var mTvOption:AppCompatTextView

        @BindColor(R.color.quiz_right_status_color)
        @JvmField
        var mColorCorrect: Int = 0

        @BindColor(R.color.quiz_wrong_status_color)
        @JvmField
        var mColorInCorrect: Int = 0

        @BindColor(R.color.color_divider_v2)
        @JvmField
        var mColorDefault: Int = 0

        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mTextColorPrimary: Int = 0

        @BindDrawable(R.drawable.ic_quiz_default_check_box_v2)
        lateinit var mDrawableDefaultCheckBox: Drawable

        @BindDrawable(R.drawable.ic_quiz_correct_check_box_v2)
        lateinit var mDrawableCorrectCheckBox: Drawable

        @BindDrawable(R.drawable.ic_quiz_wrong_check_box_v2)
        lateinit var mDrawableInCorrectCheckBox: Drawable

        @BindDrawable(R.drawable.background_quiz_big_card_v2)
        lateinit var mDrawableAnswerBackground: Drawable

        /**
         * Fills the annotated views, colors and drawables; the fields stay unset until this runs,
         * so it must come before any bind reads them.
         */
        init {
            ButterKnife.bind(this,itemView)
        }
    }
}
