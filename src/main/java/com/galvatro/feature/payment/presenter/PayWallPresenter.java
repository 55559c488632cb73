/*
 * Mediates between a PayWallView and the GetCurrentUser interactor. checkSubscription shows
 * loading and runs the interactor with a fresh GetUserSubscriber. That subscriber hides loading
 * and passes the user, or an error signal, to the view. Every view call is skipped while view is
 * null, so setView must be called before results arrive if they are to reach the screen.
 * unsubscribe stops the interactor's work.
 */
package com.galvatro.feature.payment.presenter;

import android.support.annotation.NonNull;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.model.User;
import com.galvatro.feature.payment.view.PayWallView;

import javax.inject.Inject;

import rx.SingleSubscriber;

@PerActivity
public class PayWallPresenter {

    /**
     * Set only through setView. It is null before that call, and every call into the view checks
     * it first.
     */
    private PayWallView view;
    private final GetCurrentUser userInteractor;

    @Inject
    public PayWallPresenter(GetCurrentUser userInteractor) {
        this.userInteractor = userInteractor;
    }

    public void setView(@NonNull PayWallView view) {
        this.view = view;
    }

    public void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    public void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * The loading indicator is turned on here and turned off again by the subscriber on both
     * success and error.
     */
    public void checkSubscription() {
        showLoading();
        userInteractor.execute(new GetUserSubscriber());
    }

    public void unsubscribe() {
        if (userInteractor != null) {
            userInteractor.unsubscribe();
        }
    }

    /** User Subscriber for getting the current user. */
    final class GetUserSubscriber extends SingleSubscriber<User> {

        /**
         * The constructor is private, so only this presenter's methods can create the subscriber.
         */
        private GetUserSubscriber() {
        }

        @Override
        public void onSuccess(User user) {
            hideLoading();
            if (view != null) {
                view.showUser(user);
            }
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            if (view != null) {
                view.showUserError();
            }
        }
    }
}
