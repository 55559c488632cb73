/*
 * Loads the signed-in user, then their organization, then the card named by the "card_id" extra,
 * and each load starts from the previous subscriber's callback. A failed organization load still
 * goes on to the card. Once the card arrives, it is swapped for a reset copy when retrying, the DI
 * component and an empty answer map are created, and the quiz questions are shown in a
 * non-swipeable pager that starts at the requested index. The listener methods hand out the card,
 * user, answer mode and the shared selected-options map, and they receive option changes,
 * next-question requests and submission. Back navigation asks for confirmation while the quiz is
 * answerable, unless isLeaving has been set.
 */
package com.galvatro.feature.quiz.view.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.AppCompatTextView
import android.widget.ProgressBar
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Quiz
import com.galvatro.domain.model.QuizOption
import com.galvatro.domain.model.User
import com.galvatro.feature.quiz.di.component.DaggerMultiQuestionQuizConsumptionComponent
import com.galvatro.feature.quiz.di.component.MultiQuestionQuizConsumptionComponent
import com.galvatro.feature.quiz.view.adapter.MultiQuestionQuizConsumptionPagerAdapter
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizConsumptionFragment
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.BaseActivity
import com.galvatro.view.NonSwipeableViewPager
import rx.SingleSubscriber
import timber.log.Timber

class MultiQuestionQuizConsumptionActivity : BaseActivity(), ViewPager.OnPageChangeListener, HasComponent<MultiQuestionQuizConsumptionComponent>, MultiQuestionQuizConsumptionFragment.MultiQuestionConsumptionFragmentListener {

    /**
     * Holds the activity itself and is cast back to Activity for the isFinishing checks in the
     * leave dialog.
     */
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var card: Card? = null
    private var cardSubscriber: GetCardSubscriber? = null
    private var sessionSubscriber: SingleSubscriber<User>? = null
    private var organizationSubscriber: SingleSubscriber<Organization>? = null
    private var pagerAdapter: MultiQuestionQuizConsumptionPagerAdapter? = null
    private var component: MultiQuestionQuizConsumptionComponent? = null
    /**
     * Maps question id to selected option ids and stays null until a card loads, so option
     * callbacks before that change nothing. A question's key is dropped when its last option is
     * deselected, so the map size counts the questions that have at least one selection.
     */
    private var selectedOptions: MutableMap<Int, MutableList<Int>>? = null
    /**
     * Zero-based pager position; the on-screen label shows it plus one.
     */
    private var questionIndex : Int = 0
    private var isRetry : Boolean = false
    /**
     * Set by submission or by the dialog's Yes button, so the following onBackPressed finishes the
     * activity instead of opening the dialog again.
     */
    private var isLeaving : Boolean = false
    /**
     * True when retrying or when the quiz was never attempted, and exposed to the listener side as
     * isSubmitMode.
     */
    private var isAnswerable : Boolean = false
    private var cardId: String? = null
    private var unbinder: Unbinder? = null


    @BindView(R.id.appCompatTextView_multiQuestionConsumption_currentQuestionIndex)
    lateinit var mTvCurrentQuestionIndex : AppCompatTextView

    @BindString(R.string.current_question_index_among_multi_question)
    lateinit var mCurrentQuestionIndexLabel : String

    @BindView(R.id.appCompatTextView_multiQuestionConsumption_totalQuestion)
    lateinit var mTvTotalQuestionCount : AppCompatTextView

    @BindView(R.id.viewPager_multiQuestionConsumption)
    lateinit var mQuestionListViewPager : NonSwipeableViewPager

    @BindView(R.id.progressBar_multiQuestionConsumption_attemptedQuestionProgress)
    lateinit var mPbAttemptedQuestionProgress : ProgressBar

    @BindString(R.string.multi_quiz_leave_dialog_title)
    lateinit var mLeaveDialogTitle : String

    @BindString(R.string.multi_quiz_leave_dialog_message)
    lateinit var mLeaveDialogMessage : String

    @BindString(R.string.yes)
    lateinit var mPositiveYesText : String

    @BindString(R.string.no)
    lateinit var mNegativeNoText : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_question_quiz_consumption)
        // Must follow setContentView so the views exist; the lateinit views and strings above are
        // usable only after this call.
        unbinder = ButterKnife.bind(this)
        context = this
        cardId = intent.getStringExtra("card_id")

        // Without the extra, the pager opens on the first question.
        questionIndex = intent.getIntExtra("multi_quiz_question_index",0)
        isRetry = intent.getBooleanExtra("is_retry",false)

        // Nothing is displayed until the user, organization and card chain reaches
        // GetCardSubscriber.
        loadCurrentUser()
    }

    private fun loadCurrentUser() {
        sessionSubscriber = object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                // A null user stops the chain here, so neither the organization nor the card is
                // loaded.
                user?.let {
                    this@MultiQuestionQuizConsumptionActivity.user = user
                    loadOrganization()
                }
            }

            override fun onError(error: Throwable?) {
                if (EdDataConstant.enableLog) Timber.e("onError() inside getLoggedInUser() ==> Error : ${error?.message}")
            }
        }
        mSessionManagerService?.getCurrentUser(sessionSubscriber!!)
    }

    private fun loadOrganization() {
        val orgSubscriber = object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization?) {
                organization?.let {
                    this@MultiQuestionQuizConsumptionActivity.organization = it
                }
                // The card loads whether the organization arrived or not; the error path below
                // does the same.
                loadCard()
            }

            override fun onError(error: Throwable?) {
                if (EdDataConstant.enableLog) Timber.e("onError() inside getOrganization() ===> Error ${error?.message}")
                loadCard()
            }
        }
        organizationSubscriber = orgSubscriber
        // Uses organization id 0 when there is no user or the user has no organization id.
        mSessionManagerService.getOrganization(orgSubscriber, user?.organizationId ?: 0)
    }

    private fun loadCard() {
        // With no card id, no request is made and the pager is never set up.
        cardId?.let { cardId ->
            cardSubscriber = GetCardSubscriber()
            mSessionManagerService.getCard(cardSubscriber!!, cardId)
        }
    }

    inner class GetCardSubscriber : SingleSubscriber<Card>() {
        override fun onSuccess(value: Card?) {
            value?.let { card ->
                this@MultiQuestionQuizConsumptionActivity.card = if (this@MultiQuestionQuizConsumptionActivity.isRetry){
                    copyCardForRetry(card)
                }else {
                    card
                }
                // The component and a fresh selection map are created before the pager is set up,
                // so both exist by the time getComponent or getSelectedOptions are asked for.
                buildComponent()
                showCard(this@MultiQuestionQuizConsumptionActivity.card!!)
            }
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableLog) Timber.e("onError() inside getCardSubscriber() ===>> Error : ${error?.message}")
        }
    }

    // Copies the quiz with its attempt state reset so it can be answered again
    private fun copyCardForRetry(card: Card) : Card {
        // Only the quiz fields set below are carried over, and other card fields keep Card's
        // defaults. If the card has no quiz, an empty Quiz is attached.
        return Card().apply {
            this.quiz = Quiz().apply {
                card.quiz?.let { quiz ->
                    this.cardId = quiz.cardId
                    this.hasAttempted = false
                    this.passed = null
                    this.id = quiz.id
                    this.quizQuestions = quiz.quizQuestions
                    this.reAnswerable = quiz.reAnswerable
                }
            }
        }
    }


    private fun buildComponent() {
        this.component = DaggerMultiQuestionQuizConsumptionComponent.builder()
            .activityModule(ActivityModule(this))
            .applicationComponent(applicationComponent)
            .build()

        selectedOptions = mutableMapOf()
    }

    private fun showCard(card : Card) {
        // For example, questionIndex 2 is formatted into the label as 3.
        mTvCurrentQuestionIndex.text = String.format(mCurrentQuestionIndexLabel, (questionIndex+1))
        mTvTotalQuestionCount.text = (card.quiz?.quizQuestions?.size ?: 0).toString()
        updateAttemptState(card)
        setupPager(card)
    }

    private fun updateAttemptState(card: Card) {
        card.quiz?.let { quiz ->
            if (isRetry || !quiz.hasAttempted){
                isAnswerable = true
            }else {
                // An already-attempted quiz shows full progress and is read-only.
                mPbAttemptedQuestionProgress.progress = 100
                isAnswerable = false
            }
        }
    }

    private fun setupPager(card: Card) {
        // The adapter is sized to the question count, which is 0 when the quiz or its questions
        // are missing.
        pagerAdapter = MultiQuestionQuizConsumptionPagerAdapter(supportFragmentManager,card.quiz?.quizQuestions?.size ?: 0)
        mQuestionListViewPager.adapter = pagerAdapter
        // The starting page is set before this activity becomes a listener, so the label for it
        // comes from showCard rather than onPageSelected.
        mQuestionListViewPager.currentItem = questionIndex
        mQuestionListViewPager.addOnPageChangeListener(this)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

    override fun onPageSelected(position: Int) {
        // Keeps the index and label in step with any page change, including those made by
        // onNextQuestion.
        questionIndex = position
        mTvCurrentQuestionIndex.text = String.format(mCurrentQuestionIndexLabel, (questionIndex+1))
    }

    override fun onPageScrollStateChanged(state: Int) { }

    override fun getComponent(): MultiQuestionQuizConsumptionComponent? = this.component

    override fun getCard(): Card? = this.card

    override fun getUser(): User? {
        return this.user
    }

    override fun isSubmitMode(): Boolean {
        return this.isAnswerable
    }

    override fun getSelectedOptions(): MutableMap<Int, MutableList<Int>>? {
        return this.selectedOptions
    }

    override fun onNextQuestion(questionIndex: Int) {
       card?.quiz?.quizQuestions?.let {
           // An index outside the question list, such as one past the last question, leaves the
           // pager where it is.
           if (it.getOrNull(questionIndex) != null){
               mQuestionListViewPager.currentItem = questionIndex
           }
       }
    }

    override fun onOptionSelected(questionId: Int, option: QuizOption) {
        selectedOptions?.let { selectedOptions ->
            if (selectedOptions.containsKey(questionId)) {
                selectedOptions[questionId]?.let { opList ->
                    opList.add(option.id)
                    selectedOptions[questionId] = opList
                }
            } else {
                selectedOptions[questionId] = mutableListOf<Int>().apply { add(option.id) }
            }
            updateProgress(selectedOptions)
        }
    }

    override fun onOptionDeselected(questionId: Int, option: QuizOption) {
        selectedOptions?.let { selectedOptions ->
            if (selectedOptions.containsKey(questionId)) {
                selectedOptions[questionId]?.let { opList ->
                    opList.remove(option.id)
                    // Removing empty lists keeps the map size equal to the number of questions
                    // with a selection, which updateProgress relies on.
                    if (opList.size == 0) {
                        selectedOptions.remove(questionId)
                    }
                }
            }
            updateProgress(selectedOptions)
        }
    }

    override fun onQuizSubmitted() {
        // Marks the activity as leaving so the back press finishes it without the dialog.
        isLeaving = true
        onBackPressed()
    }

    @OnClick(R.id.materialCardView_multiQuestionConsumption_closeContainer)
    fun onCloseQuizClick() {
        onBackPressed()
    }

    private fun updateProgress(selectedOptions: MutableMap<Int, MutableList<Int>>) {
        card?.quiz?.quizQuestions?.let { questions ->
            mPbAttemptedQuestionProgress.progress =
                ((selectedOptions.size.toDouble()/questions.size.toDouble())*100).toInt()
        }
    }

    private fun showLeaveDialog() {
        // One listener serves both buttons. Yes sets isLeaving and runs onBackPressed again, and
        // the dialog is dismissed only while the activity is not finishing.
        val onClickListener = DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                isLeaving = true
                onBackPressed()
            }
            context?.let {
                if (!(it as Activity).isFinishing)
                    dialog.dismiss()
            }
        }

        context?.let {
            // Skips building the dialog once the activity is finishing; the last argument falls
            // back to organization id 0.
            if (!(it as Activity).isFinishing) {
                DialogBuilderUtil.createAlertDialog(it, mLeaveDialogTitle, mLeaveDialogMessage, mPositiveYesText,
                    mNegativeNoText, onClickListener, onClickListener, false, user?.organizationId ?: 0)
            }
        }
    }

    override fun onBackPressed() {
        // Finishes at once when leaving, when there is no card or quiz, or when the quiz was
        // already attempted and this is not a retry; otherwise it asks first.
        if (!isLeaving){
            card?.quiz?.let { quiz ->
                if (isRetry || !quiz.hasAttempted) {
                    showLeaveDialog()
                }else {
                    super.onBackPressed()
                    overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
                }
            }?: run {
                super.onBackPressed()
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
            }

        }else {
            super.onBackPressed()
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing keeps pending loads from reaching this activity after it is destroyed.
        sessionSubscriber?.let { it.unsubscribe() }
        organizationSubscriber?.let { it.unsubscribe() }
        cardSubscriber?.let { it.unsubscribe() }
        unbinder?.let { it.unbind() }
    }

    companion object{
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, MultiQuestionQuizConsumptionActivity::class.java)
        }
    }
}
