/*
 * Drives the quiz detail screen. Each public action starts one of six injected use cases with a
 * new inner subscriber, and that subscriber reports back through the attached view. Because the
 * subscribers are inner classes, they read the presenter's current view when a result arrives, so
 * attachView must be called first; with no view, results are dropped without error. A null use
 * case makes its action do nothing, and unsubscribe calls unsubscribe on all six together.
 */
package com.galvatro.feature.quiz.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.interactor.PostContentRating
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.feature.quiz.view.MultiQuestionQuizDetailView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

class MultiQuestionQuizDetailPresenter @Inject constructor(
    private val getCardUseCase: GetCard?,
    private val contentAnalyticsUseCase: ContentAnalyticsUseCase?,
    private val deleteCardUseCase: DeleteCard?,
    private val postContentRatingUseCase: PostContentRating?,
    private val promoteCardUseCase: PromoteCardUseCase?,
    private val unPromoteCardUseCase: UnPromoteCardUseCase?) {
    private var view: MultiQuestionQuizDetailView? = null

    fun attachView(multiQuestionQuizDetailView: MultiQuestionQuizDetailView) {
        view = multiQuestionQuizDetailView
    }

    fun onStart() {}
    fun onStop() {}

    /**
     * Each use case is released even if it was never started, and null use cases are skipped by
     * the safe calls.
     */
    fun unsubscribe() {
        getCardUseCase?.unsubscribe()
        contentAnalyticsUseCase?.unsubscribe()
        postContentRatingUseCase?.unsubscribe()
        deleteCardUseCase?.unsubscribe()
        promoteCardUseCase?.unsubscribe()
        unPromoteCardUseCase?.unsubscribe()
    }

    /**
     * forceRefresh is passed straight to GetCard, and the result goes to showQuestionDetail or
     * showQuestionError.
     */
    fun loadCard(cardId: String, forceRefresh: Boolean) {
        getCardUseCase?.subscribeCard(GetCardSubscriber(), cardId, forceRefresh)
    }

    /**
     * The subscriber ignores success and only logs failures, so the view never hears about this
     * call.
     */
    fun trackCardView(cardId: String?, sessionId: String?) {
        contentAnalyticsUseCase?.subscribeContentAnalytics(CardViewStatusSubscriber(), cardId, sessionId)
    }

    /**
     * The card returned by the use case is shown through showAttemptResult, while errors reuse
     * showLoadError rather than a rating-specific method.
     */
    fun rateContent(userContentCompletion: UserContentCompletion) {
        postContentRatingUseCase?.subscribe(ContentRatingSubscriber(), userContentCompletion)
    }

    /**
     * currentUserId and localOnly are forwarded unchanged; the message is kept by the subscriber until
     * success.
     */
    fun deleteCard(cardId: String, currentUserId: Int, localOnly: Boolean, deletedSuccessfulMessage: String) {
        deleteCardUseCase?.executeDeleteCard(DeleteCardSubscriber(deletedSuccessfulMessage), cardId, currentUserId, localOnly)
    }

    /**
     * A null card starts nothing. Otherwise the subscriber keeps the Card object itself and only
     * its id goes to the use case.
     */
    fun promoteCard(card: Card?) {
        card?.let {
            promoteCardUseCase?.subscribe(PromoteCardSubscriber(it), it.id)
        }
    }

    /**
     * Same shape as promoteCard but runs through executeUnpromote.
     */
    fun unPromoteCard(card: Card?) {
        card?.let {
            unPromoteCardUseCase?.executeUnpromote(UnPromoteCardSubscriber(it), it.id)
        }
    }

    inner class GetCardSubscriber : SingleSubscriber<Card>() {
        /**
         * The card may be null here and is passed to the view unchecked.
         */
        override fun onSuccess(card: Card?) {
            view?.showQuestionDetail(card)
        }

        override fun onError(e: Throwable?) {
            view?.showQuestionError(e)
        }
    }

    inner class CardViewStatusSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(result: ResponseResult?) {}

        /**
         * Failures go no further than the log, and only when enableLog is set.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception in CardViewStatusSubscriber: " + e.message)
            }
        }
    }

    inner class ContentRatingSubscriber : SingleSubscriber<Card>() {
        override fun onSuccess(card: Card?) {
            view?.showAttemptResult(card)
        }

        override fun onError(error: Throwable) {
            view?.showLoadError(error)
        }
    }

    /**
     * On success, the message given to deleteCard is shown as is; failures go to showDeleteError.
     */
    inner class DeleteCardSubscriber(var deletedSuccessfulMessage: String) : SingleSubscriber<ResponseResult>() {
        /**
         * The result contents are never read, so any success shows the stored message.
         */
        override fun onSuccess(result: ResponseResult?) {
            view?.showMessage(deletedSuccessfulMessage)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("deleteCardSubscriber onError ==>> " + e.message)
            }
            view?.showDeleteError(e)
        }
    }

    /**
     * Success marks the card with applyOfficialState(card, true); failure falls back to
     * showPromoteError.
     */
    inner class PromoteCardSubscriber(var card: Card?) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableLog) {
                Timber.d("PromoteCardSubscriber onSuccess")
            }
            // The card kept from promoteCard is reported, not anything from responseResult, so the
            // view gets the same Card instance that was passed in.
            view?.applyOfficialState(card, true)
        }

        override fun onError(throwable: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("PromoteCardSubscriber onError ==>> " + throwable.message)
            }
            view?.showPromoteError()
        }
    }

    /**
     * This mirrors PromoteCardSubscriber but passes false to applyOfficialState, and failure also
     * goes to showPromoteError.
     */
    inner class UnPromoteCardSubscriber(var card: Card?) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableLog) {
                Timber.d("UnPromoteCardSubscriber onSuccess")
            }
            // As with promote, the response is ignored and the captured card is reported, this
            // time with false.
            view?.applyOfficialState(card, false)
        }

        override fun onError(throwable: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("UnPromoteCardSubscriber onError ==>> " + throwable.message)
            }
            // Because unpromote failures reuse showPromoteError, the view cannot tell from this
            // call which of the two actions failed.
            view?.showPromoteError()
        }
    }

}
