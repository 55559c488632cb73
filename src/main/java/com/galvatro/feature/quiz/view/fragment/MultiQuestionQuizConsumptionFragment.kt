/*
 * Shows one question of a multi-question quiz, chosen by an index passed in the arguments, and
 * forwards option changes, moves to the next question and quiz submission to the hosting activity.
 * onCreate reads the card, submit mode and user from the host once. onCreateView then builds the
 * question from them, and the presenter is injected later in onActivityCreated. The host owns the
 * map of selected options, and the fragment only compares its entry count with the number of
 * questions. Submission goes through the presenter, which reports back through showQuestionCard or
 * showQuizResults.
 */
package com.galvatro.feature.quiz.view.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.support.design.button.MaterialButton
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.QuizOption
import com.galvatro.domain.model.User
import com.galvatro.feature.quiz.di.component.MultiQuestionQuizConsumptionComponent
import com.galvatro.feature.quiz.presenter.MultiQuestionQuizConsumptionPresenter
import com.galvatro.feature.quiz.view.MultiQuestionQuizConsumptionView
import com.galvatro.feature.quiz.view.adapter.MultiQuestionQuizConsumptionOptionAdapter
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.LoadDataFragment
import de.greenrobot.event.EventBus
import javax.inject.Inject

class MultiQuestionQuizConsumptionFragment : LoadDataFragment(), MultiQuestionQuizConsumptionView {

    /**
     * Assigned in injectDependencies, and only if a component is found; the submit click calls it
     * without a check.
     */
    @Inject
    lateinit var mMultiQuestionConsumptionPresenter: MultiQuestionQuizConsumptionPresenter

    @BindView(R.id.recyclerView_multiQuizConsumption_optionList)
    lateinit var mRvOptionList: RecyclerView

    @BindString(R.string.ok)
    lateinit var mOKText: String
    @BindString(R.string.submit_answer_dialog_message)
    lateinit var mSubmitAnswerDialogMessage: String
    @BindString(R.string.failed_to_submit_quiz)
    lateinit var mSubmitQuizFailure: String


    @BindView(R.id.appCompatTextView_multiQuizConsumption_question)
    lateinit var mTvQuestionTitle: AppCompatTextView

    @BindColor(R.color.onBoarding_active_background_v2)
    @JvmField
    var mSubmitButtonActiveColor: Int = 0

    @BindColor(R.color.onBoarding_inactive_background_v2)
    @JvmField
    var mSubmitButtonInActiveColor: Int = 0

    @BindView(R.id.materialButton_multiQuestionConsumption_nextQuestion)
    lateinit var mNextQuestionButton: MaterialButton
    @BindView(R.id.materialButton_multiQuestionConsumption_submitQuiz)
    lateinit var mSubmitQuizButton: MaterialButton


    private var optionAdapter: MultiQuestionQuizConsumptionOptionAdapter? = null

    private var listener: MultiQuestionConsumptionFragmentListener? = null

    /**
     * Zero-based position in card.quiz.quizQuestions; it stays 0 when no arguments are supplied.
     */
    private var questionIndex = 0
    private var activityContext: Context? = null

    private var unbinder: Unbinder? = null

    private var card: Card? = null

    /**
     * When false, both buttons are hidden, so the question can only be answered, not advanced or
     * submitted.
     */
    private var submitMode: Boolean = false

    private var user: User? = null

    /**
     * Only an activity implementing this is used; otherwise listener, card and user stay null, no
     * question is drawn and the button clicks do nothing.
     */
    interface MultiQuestionConsumptionFragmentListener {
        fun getCard(): Card?
        fun getUser(): User?
        fun isSubmitMode(): Boolean
        /**
         * The entry count of this map is compared with the question count, both to tint the submit
         * button and to decide whether submitting goes ahead.
         */
        fun getSelectedOptions(): MutableMap<Int, MutableList<Int>>?

        fun onOptionSelected(questionId: Int, option: QuizOption)
        fun onOptionDeselected(questionId: Int, option: QuizOption)
        fun onNextQuestion(questionIndex: Int)
        fun onQuizSubmitted()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            questionIndex = arguments.getInt("multi_quiz_question_index")
        }
        activityContext = activity
        if (activityContext is MultiQuestionConsumptionFragmentListener) {
            listener = activityContext as MultiQuestionConsumptionFragmentListener
            card = listener?.getCard()
            submitMode = listener?.isSubmitMode() ?: false
            user = listener?.getUser()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.fragment_multi_question_quiz_consumption, container, false)
        unbinder = ButterKnife.bind(this, contentView)

        updateQuestionView()
        return contentView
    }

    private fun updateQuestionView() {

        // getOrNull means an out-of-range index leaves the title and option list unset instead of
        // throwing.
        val question = card?.quiz?.quizQuestions?.getOrNull(questionIndex)
        if (question != null) {
            mTvQuestionTitle.text = question.question

            // A new adapter is built on each call and wired to optionAdapterListener, so selection
            // changes flow back to the host.
            optionAdapter = MultiQuestionQuizConsumptionOptionAdapter(activityContext, card, question)
            optionAdapter?.listener = optionAdapterListener
            mRvOptionList.layoutManager = LinearLayoutManager(activityContext)
            mRvOptionList.adapter = optionAdapter
            mRvOptionList.isNestedScrollingEnabled = false

        }

        if (card?.quiz != null) {
            if (submitMode) {
                // Only the last question offers the submit button
                val lastIndex = (card?.quiz?.quizQuestions?.size ?: 0) - 1
                if (lastIndex == questionIndex) {
                    mNextQuestionButton.visibility = View.GONE
                    mSubmitQuizButton.visibility = View.VISIBLE
                    applySubmitButtonTint()
                } else {
                    mNextQuestionButton.visibility = View.VISIBLE
                    mSubmitQuizButton.visibility = View.GONE
                }

            } else {
                mNextQuestionButton.visibility = View.GONE
                mSubmitQuizButton.visibility = View.GONE
            }
        }
    }

    private fun applySubmitButtonTint() {
        // For example, with three questions and two entries in the selection map, the inactive
        // color is used. The third entry switches it to active.
        mSubmitQuizButton.backgroundTintList = if (isAllQuestionsAnswered()) ColorStateList.valueOf(mSubmitButtonActiveColor)
        else ColorStateList.valueOf(mSubmitButtonInActiveColor)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        injectDependencies()
    }

    private fun injectDependencies() {
        val mComponent = getComponent(MultiQuestionQuizConsumptionComponent::class.java)
        if (mComponent != null) {
            mComponent.inject(this)
            mMultiQuestionConsumptionPresenter.attachView(this)
        }
    }

    private val optionAdapterListener = object : MultiQuestionQuizConsumptionOptionAdapter.MultiQuestionQuizConsumptionOptionAdapterListener {
        override fun onOptionSelectionChanged(selected: Boolean, questionId: Int, option: QuizOption) {
            if (selected) {
                listener?.onOptionSelected(questionId, option)
            } else {
                listener?.onOptionDeselected(questionId, option)
            }
            // The tint is refreshed after every change, even on questions where the submit button
            // is hidden.
            applySubmitButtonTint()

        }
    }

    @OnClick(R.id.materialButton_multiQuestionConsumption_nextQuestion)
    fun onNextQuizButtonClick() {
        val activityListener = listener
        if (activityListener == null) {
            return
        } else {
            // The host is notified with the following index, so leaving question 0 passes 1.
            activityListener.onNextQuestion(questionIndex + 1)
        }
    }

    @OnClick(R.id.materialButton_multiQuestionConsumption_submitQuiz)
    fun onSubmitQuizButtonClick() {
        val selectedOptions = listener?.getSelectedOptions()

        // Submits only when every question has an entry. For example, 2 entries for 3 questions
        // opens the dialog instead. A missing question list also fails the check, since size then
        // compares with null.
        if (selectedOptions != null && selectedOptions.size == card?.quiz?.quizQuestions?.size) {
            val quiz = card?.quiz
            if (quiz != null) {
                // Disabled until showQuestionCard or showQuizResults enables it again, which
                // blocks repeat submissions in the meantime.
                mSubmitQuizButton.isEnabled = false
                mMultiQuestionConsumptionPresenter.submitQuiz(quiz.id.toString(), selectedOptions)
            }
        } else {
            showSubmitConfirmDialog()
        }
    }

    override fun showQuestionCard(card: Card) {
        mSubmitQuizButton.isEnabled = true
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.state = UpdateCardEvent.CardUpdateState.SUBMIT_QUIZ_EVENT
        updateCardEvent.card = card
        // Posted on the default EventBus so that subscribers to UpdateCardEvent receive the
        // updated card tagged SUBMIT_QUIZ_EVENT. The host is then told the quiz was submitted.
        EventBus.getDefault().post(updateCardEvent)
        listener?.onQuizSubmitted()

    }

    override fun showQuizResults() {
        // Re-enables the button so the user can try again, then shows the submit-failure text.
        mSubmitQuizButton.isEnabled = true
        showError(mSubmitQuizFailure)
    }

    private fun isAllQuestionsAnswered(): Boolean {
        // If both sides are null, for example with no listener and no card, null == null gives
        // true and the active tint is used.
        return listener?.getSelectedOptions()?.size == card?.quiz?.quizQuestions?.size
    }

    private fun showSubmitConfirmDialog() {
        // The dialog only offers OK, and its last argument falls back to organization id 0 when no
        // user is known.
        DialogBuilderUtil.createAlertDialog(activityContext,
                null,
                mSubmitAnswerDialogMessage,
                mOKText,
                null,
                DialogInterface.OnClickListener { dialoginterface, _ ->
                    if (activityContext != null && !(activityContext as Activity).isFinishing) {
                        dialoginterface.dismiss()
                    }
                },
                null, true, user?.organizationId ?: 0)
    }

     override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ButterKnife bindings, so the bound views must not be used after this point.
        unbinder?.unbind()
    }

}
