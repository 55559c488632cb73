/*
 * Connects two use cases to an AttendeesDataView: one loads a page of attendees for a card, the
 * other records an approved-or-denied state for a registration. Each request makes a new inner
 * subscriber. That subscriber turns success or error into a callback carrying a boolean and the
 * data, sent to whichever view is set when the result arrives. If no view is set, the result is
 * dropped. dispose unsubscribes both use cases.
 */
package com.galvatro.feature.detailedCard.presenter

import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase
import com.galvatro.domain.feature.card.interactor.VILTCardStateApprovedOrDeniedUseCase
import com.galvatro.domain.model.AttendeesData
import com.galvatro.domain.model.RegistrationData
import com.galvatro.feature.detailedCard.view.AttendeesDataView

import javax.inject.Inject

import rx.SingleSubscriber

@PerActivity
class AttendeesPresenter @Inject constructor(
    private var attendeesUseCase: VILTCardAttendeesUseCase?,
    private var approvedOrDeniedUseCase: VILTCardStateApprovedOrDeniedUseCase?
) {
    /**
     * Stays null until setView or attachView is called; the safe calls in the subscribers skip
     * delivery while it is null.
     */
    private var view: AttendeesDataView? = null

    fun getView() = view

    fun setView(view: AttendeesDataView?) {
        this.view = view
    }

    fun attachView(view: AttendeesDataView?) {
        this.view = view
    }

    /**
     * Does nothing if the use case was injected as null; limit and offset go through unchanged for
     * paging.
     */
    fun loadAttendees (cardId: Int, limit: Int, offset: Int) {
        attendeesUseCase?.execute(AttendeesSubscriber(), cardId, limit, offset)
    }

    fun resume() {
        TODO("not implemented")
    }

    fun registerUserApprovedOrDeniedState(cardId: Int, registrationId: Int, state: String) {
        approvedOrDeniedUseCase?.execute(RegisterUserApprovedOrDeniedStateSubscriber(), cardId, registrationId, state)
    }

    private inner class AttendeesSubscriber: SingleSubscriber<AttendeesData>() {
        override fun onSuccess(data: AttendeesData?) {
            getView()?.attendeesCallback(true, data)
        }
        /**
         * The Throwable is not passed on; the view only receives false with null data.
         */
        override fun onError(error: Throwable) {
            getView()?.attendeesCallback(false, null)
        }
    }

    private inner class RegisterUserApprovedOrDeniedStateSubscriber: SingleSubscriber<RegistrationData>() {
        override fun onSuccess(data: RegistrationData?) {
            getView()?.registerUserApprovedOrDeniedStateCallback(true, data)
        }
        override fun onError(error: Throwable) {
            getView()?.registerUserApprovedOrDeniedStateCallback(false, null)
        }
    }

    /**
     * Unsubscribes both use cases; skips any that was injected as null.
     */
    fun dispose() {
        attendeesUseCase?.unsubscribe()
        approvedOrDeniedUseCase?.unsubscribe()
    }

    fun pause() {
        TODO("not implemented")
    }
}
