/*
 * Shows one row per quiz question in a RecyclerView. Each row binds the question text, a nested
 * option list run by MiniQuizOptionAdapterV2, a "see more" label and a completion icon taken from
 * the shared card. Clicks on the row and clicks on any of its options go to the single listener
 * set through setListener. Both report the row's current adapter position.
 */
package com.galvatro.feature.quiz.view.adapter

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.QuizQuestion

/**
 * The same mCard applies to every row, so all rows show the same completion icon state.
 */
class MultiQuestionQuizAdapter(private val mContext: Context?, private var mQuizQuestions: List<QuizQuestion>?, private val mCard: Card?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setListener is called, and clicks before then are dropped.
     */
    private var miniQuestionListener: MultiQuestionQuizAdapterListener? = null

    fun setListener(listener: MultiQuestionQuizAdapterListener) {
        miniQuestionListener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createQuestionViewHolder only ever returns this holder type.
        bindQuestion(holder as MultiQuestionQuizAdapterViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createQuestionViewHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        // A null question list gives zero rows.
        return mQuizQuestions?.size ?: 0
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    fun createQuestionViewHolder(viewGroup: ViewGroup, viewType: Int): MultiQuestionQuizAdapterViewHolder {
        // inflate the question row
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.layout_multi_question_quiz_mini_recycler_item, viewGroup, false)
        return MultiQuestionQuizAdapterViewHolder(view)
    }

    fun bindQuestion(holder: MultiQuestionQuizAdapterViewHolder, position: Int) {

        var question: QuizQuestion? = null
        // Copying the mutable property into a local lets the null check smart-cast, and getOrNull
        // yields null for an out-of-range position, leaving the recycled row unchanged.
        val quizQuestions = mQuizQuestions
        if (quizQuestions != null) {
            question = quizQuestions.getOrNull(position)
        }

        question?.run {
            //To show question text
            holder.mTvQuestionTitle.text = this.question

            //To show quiz question options
            val quizOptionList: RecyclerView = holder.mRvOptionList
            // A new layout manager and option adapter are created on every bind, so a recycled row
            // rebuilds its option list from scratch.
            quizOptionList.layoutManager = LinearLayoutManager(mContext)
            val quizMiniOptionAdapter = MiniQuizOptionAdapterV2(mContext, this.questionOptions, mCard, position)
            quizOptionList.adapter = quizMiniOptionAdapter
            quizMiniOptionAdapter.setListener(object : MiniQuizOptionAdapterV2.MiniQuizOptionAdapterV2Listener {
                override fun onOptionClick(position: Int) {
                    // The option index is ignored, and the row's adapterPosition is read at click
                    // time, so a row that has moved reports its current index, not the bind-time
                    // one.
                    miniQuestionListener?.onItemClick(holder.adapterPosition)
                }
            })

            //showing "see more" label if option size > 2
            holder.mTvSeeMoreOptionLabel.visibility = if (this.questionOptions.size > 2) View.VISIBLE else View.GONE


            // Check for completion
            holder.mIvCardCompletionState.visibility =
                    if (Assignment.TYPE_COMPLETED.equals(mCard?.completionState, true))
                        // The comparison ignores case, and a null card or completion state hides
                        // the icon.
                        View.VISIBLE
                    else
                        View.GONE

            // Reports the same event as an option click.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    miniQuestionListener?.onItemClick(holder.adapterPosition)
                }
            })
        }


    }


    inner class MultiQuestionQuizAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.appCompatTextView_miniQuestion_title)
        lateinit var mTvQuestionTitle: AppCompatTextView

        @BindView(R.id.recyclerView_miniQuestion_optionList)
        lateinit var mRvOptionList: RecyclerView


        @BindView(R.id.appCompatTextView_miniQuestion_seeMoreOptionLabel)
        lateinit var mTvSeeMoreOptionLabel: AppCompatTextView

        @BindView(R.id.appCompatImageView_miniQuestion_cardCompletionState)
        lateinit var mIvCardCompletionState: AppCompatImageView


        init {
            // Fills the @BindView fields from itemView, and it must run before bindQuestion reads
            // any of these lateinit fields.
            ButterKnife.bind(this, itemView)
        }

    }

    /**
     * The receiver gets the clicked question's adapter position.
     */
    interface MultiQuestionQuizAdapterListener {
        fun onItemClick(questionPosition: Int)
    }
}
