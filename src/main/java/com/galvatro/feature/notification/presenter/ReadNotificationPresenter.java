/*
 * Marks one notification as read through the ReadNotification use case. Success is only logged. A
 * failure is wrapped in an error bundle and sent to showError: an offline error is logged, and any
 * other error becomes a message shown on the attached NotificationListView. setView must run
 * before markAsRead, because the error path reads the view without a null check.
 */
package com.galvatro.feature.notification.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.notification.interactor.ReadNotification;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.notification.view.NotificationListView;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity public class ReadNotificationPresenter {
    private final ReadNotification readNotification;

    private NotificationListView view;

    /**
     * Only the use case is injected; the view arrives later through setView.
     */
    @Inject public ReadNotificationPresenter(@Named("readNotification") ReadNotification readNotification) {
        this.readNotification = readNotification;
    }

    public void setView(@NonNull NotificationListView view) {
        this.view = view;
    }

    public void unsubscribe() { //kill ur Rx
        if (readNotification != null) {
            readNotification.unsubscribe();
        }
    }

    /**
     * A new subscriber is created for each call, so several mark-as-read requests can run at once,
     * and unsubscribe on the use case cancels them.
     */
    public void markAsRead(int notificationId) {
        this.readNotification.execute(new ReadNotificationSubscriber(), notificationId);
    }

    /**
     * When offline, the user sees nothing: the failure is only logged, and only when logging is
     * enabled. Every other error is turned into text by ErrorMessageFactory and shown on the view.
     */
    private void showError(ErrorBundle errorBundle) {
        if(EdDomainUtility.isOfflineException(errorBundle.getException())) { //case of offline exception only
            if (EdDataConstant.enableLog) {
                Timber.e("errorMessage ==>> OfflineError");
            }
        } else { //handle all other online exceptions
            final String errorMessage = ErrorMessageFactory.create(this.view.getContext(), errorBundle.getException());
            this.view.showError(errorMessage);
        }
    }

    final class ReadNotificationSubscriber extends SingleSubscriber<ResponseResult> {
        private ReadNotificationSubscriber() {}

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) {
                Timber.e("RESPONSE FAILED FOR READ NOTIFICATION ==>> " + error.getMessage());
            }
            // The error is wrapped in a DefaultErrorBundle so showError can check whether it is an
            // offline exception before picking which path to take.
            ReadNotificationPresenter.this.showError(new DefaultErrorBundle((Exception) error));
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.enableLog) {
                Timber.d("RESPONSE SUCCESS FOR READ NOTIFICATION");
            }
        }
    }

    public void start() {
    }

    public void stop() {
    }
}
