/*
 * Lists every question of a card's quiz as a clickable title row. The question list is read from
 * card.quiz once, when the adapter is built, and a null card or quiz gives no rows.
 * onCreateViewHolder inflates the row layout into a QuestionItemViewHolder. onBindViewHolder sets
 * the title text and sends any click on the row to the listener with the whole card.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.QuizQuestion
import com.galvatro.feature.bigAndMinCardV5.viewHolders.QuestionItemViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener

class MultiQuizQuestionItemAdapter(
    var context: Context?,
    private val card: Card?,
    var listener: BigCardListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Captured at construction, so reassigning the card's quiz later does not change this list.
     */
    private val quizQuestions: List<QuizQuestion>? = card?.quiz?.quizQuestions

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindQuestion(holder as QuestionItemViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent!!, viewType)
    }

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): QuestionItemViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_multi_quiz_quetion_item_adapter_view,null)

        return QuestionItemViewHolder(
            view,
            context
        )
    }

    override fun getItemCount(): Int {
        // Zero when the card, its quiz or the question list is null.
        return quizQuestions?.size ?: 0
    }

    fun bindQuestion(holder: QuestionItemViewHolder, position: Int) {
        quizQuestions?.let {
            // Indexing relies on position staying below getItemCount, which RecyclerView ensures.
            val question = it[position]
            holder.mQuestionTitleTv.text = question.question
            // Tapping any question reports the card itself, so the listener receives no question
            // or index.
            holder.mMainContainerView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    listener?.onCardClicked(card)
                }
            })
        }
    }
}
