/*
 * Drives the dismissal of an assignment card. dismissAssignment hands the card id and user id to
 * the injected use case along with a subscriber. That subscriber's callbacks report back to
 * whichever AssignmentView was last passed to setView. On success the card is marked unassigned
 * and redrawn; on error a message is built from the exception and shown. If no view is set when a
 * result arrives, nothing is displayed. onDestroy unsubscribes the use case so pending work stops
 * reporting.
 */
package com.galvatro.feature.assignment.presenter

import android.content.Context
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ResponseResult
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.assignment.view.AssignmentView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

class AssignmentPresenter @Inject
constructor(private val dismissUseCase: DismissAssignmentUseCase?) {
    private var view: AssignmentView? = null

    fun setView(view: AssignmentView?) {
        this.view = view
    }

    fun onStart() {

    }

    fun onStop() {

    }

    // Does nothing when no use case was injected, so the card keeps its current state.
    fun dismissAssignment(card: Card, userId: Int, context: Context?) {
        if (dismissUseCase != null) {
            val dismissAssignmentSubscriber = DismissAssignmentSubscriber(card, context)
            // The card id goes in as an Integer, along with the user id.
            dismissUseCase.execute(dismissAssignmentSubscriber, Integer.valueOf(card.id), userId)
        }

    }

    fun onDestroy() {
        dismissUseCase?.unsubscribe()

    }

    // Being an inner class, the callbacks read the presenter's view at delivery time, not when the
    // subscriber was created.
    inner class DismissAssignmentSubscriber(val card: Card, val context: Context?) : SingleSubscriber<ResponseResult>() {


        override fun onSuccess(responseResult: ResponseResult?) {
            card.isAssigned = false
            if (view != null) {
                view!!.showCard(card)
            }
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception in DismissAssignmentSubscriber: " + e?.message)
            }
            showError((DefaultErrorBundle(e as Exception?)))
        }

        /**
         * The context is used only to resolve the message text for the wrapped exception.
         */
        private fun showError(defaultErrorBundle: DefaultErrorBundle?) {
            if (view != null) {
                val message = ErrorMessageFactory.create(context, defaultErrorBundle?.getException())
                view!!.showMessage(message)
            }

        }
    }

}
