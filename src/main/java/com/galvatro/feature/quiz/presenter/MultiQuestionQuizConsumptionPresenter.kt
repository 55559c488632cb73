/*
 * Drives the quiz-taking screen. submitQuiz shows a loading state and hands the card id and chosen
 * answers to the submission use case. A subscriber created for each call then turns the result
 * into view calls. attachView must come before submitQuiz, or every view call is skipped silently
 * through the null view.
 */
package com.galvatro.feature.quiz.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase
import com.galvatro.domain.model.Card
import com.galvatro.feature.quiz.view.MultiQuestionQuizConsumptionView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

class MultiQuestionQuizConsumptionPresenter @Inject constructor(private val submitQuizUseCase: SubmitQuizUseCase?) {
    private var view: MultiQuestionQuizConsumptionView? = null

    fun attachView(multiQuestionQuizConsumptionView: MultiQuestionQuizConsumptionView) {
        view = multiQuestionQuizConsumptionView
    }

    fun onStart() {}
    fun onStop() {}

    fun unsubscribe() {
        // Releases only the submission use case, and the view reference stays set.
        submitQuizUseCase?.unsubscribe()
    }

    fun submitQuiz(cardId: String, submittedAnswers: Map<Int, List<Int>>) {
        view?.showLoading()
        submitQuizUseCase?.execute(QuizSubmissionSubscriber(), cardId, submittedAnswers)
    }

    inner class QuizSubmissionSubscriber : SingleSubscriber<Card>() {
        /**
         * An error still leads to the results screen after the loader is hidden. The error is
         * logged only when enableLog is set.
         */
        override fun onError(e: Throwable?) {
            view?.hideLoading()
            if (EdDataConstant.enableLog) {
                Timber.e("onError() inside QuizSubmittedSubscriber ==> Error : " + e?.message)
            }
            view?.showQuizResults()
        }

        override fun onSuccess(card: Card?) {
            view?.hideLoading()
            // Falls back to showQuizResults when there is no card or no view
            card?.let {
                view?.showQuestionCard(it)
            } ?: view?.showQuizResults()
        }
    }
}
