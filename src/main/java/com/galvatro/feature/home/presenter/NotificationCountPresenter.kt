/*
 * Passes unseen-notification counts between two use cases and an UnseenNotificationCountView.
 * Callers set the view, then call resetUnseenCount or loadUnseenCount, and each call runs its use
 * case with a new inner subscriber. Only the load path writes back to the view, while the reset
 * path just logs its outcome. dispose unsubscribes both use cases, and the presenter keeps the
 * last view set until setView is called again.
 */
package com.galvatro.feature.home.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.notification.interactor.GetNotificationList
import com.galvatro.domain.feature.notification.interactor.ResetUnseenNotificationCountUseCase
import com.galvatro.domain.model.Notification
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.home.view.UnseenNotificationCountView
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The singleton scope means one instance is shared by every injected caller, so the most recent
 * setView call decides which view gets counts.
 */
@Singleton
class NotificationCountPresenter @Inject
constructor(private val resetUnseenUseCase: ResetUnseenNotificationCountUseCase?,
            private val notificationListUseCase: GetNotificationList?) {
    private var view: UnseenNotificationCountView? = null

    // Passing null detaches the view, and later results are then dropped.
    fun setView(view: UnseenNotificationCountView?) {
        this.view = view
    }

    fun start() {

    }

    // timestamp is handed to the use case unchanged, including null.
    fun resetUnseenCount(timestamp: String?) {
        resetUnseenUseCase?.execute(ResetUnseenNotificationCountSubscriber(),
                timestamp)
    }


    // limit, offset and refresh are forwarded as given, and only unseenNotificationsCount from the
    // returned Notification is used.
    fun loadUnseenCount(uid: Int, limit: Int, offset: Int, refresh: Boolean) {
        notificationListUseCase?.execute(UnseenNotificationCountSubscriber(),
                uid, limit, offset,
                refresh)
    }

    fun stop() {
    }

    // Unsubscribes both use cases so pending callbacks stop, and a null use case is skipped.
    fun dispose() {
        resetUnseenUseCase?.unsubscribe()
        notificationListUseCase?.unsubscribe()
    }

    private inner class ResetUnseenNotificationCountSubscriber : SingleSubscriber<ResponseResult>() {

        /**
         * The response content is ignored, and success is only logged when enableLog is on.
         */
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableLog) {
                Timber.d("ResetUnseenNotificationCount API successful...")
            }
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("ResetUnseenNotificationCountSubscriber onError ..." + error.message)
            }
        }
    }

    private inner class UnseenNotificationCountSubscriber : SingleSubscriber<Notification>() {

        override fun onSuccess(notification: Notification?) {
            // A null Notification leaves the view unchanged.
            if (notification != null) {
                val unseenNotificationsCount = notification.unseenNotificationsCount
                view?.showUnseenNotificationCount(unseenNotificationsCount)
            }
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("UnseenNotificationCountSubscriber onError ..." + error.message)
            }
        }
    }
}
