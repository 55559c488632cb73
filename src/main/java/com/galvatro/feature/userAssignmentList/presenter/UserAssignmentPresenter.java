/*
 * Connects three injected interactors to a UserAssignmentListView. One loads a page of
 * assignments, one loads a single card, and the third is kept only so it can be cancelled. setView
 * must be called before any load, because every result and error goes straight to the view field.
 * loadAssignments cancels all interactor work, then runs the list interactor with a subscriber
 * that hides the loading state and either renders the collection or routes the error through
 * showError. loadCard runs on its own and shows a non-null card, or sends its error through the
 * same handling.
 */
package com.galvatro.feature.userAssignmentList.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.userAssignmentList.view.UserAssignmentListView;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * UserAssignmentPresenter loads the user assignments and cards and passes them to the
 * {@link UserAssignmentListView}
 */

public class UserAssignmentPresenter {
    private final GetUserAssignmentList assignmentListInteractor;
    private final UpdateUserAssignmentStatus statusInteractor;
    /**
     * Null until setView runs, and every view call below depends on it being set.
     */
    private UserAssignmentListView view;
    private final GetCard cardInteractor;

    @Inject
    public UserAssignmentPresenter(@Named("getUserAssignmentList") GetUserAssignmentList getUserAssignmentList,
                                   @Named("updateUserAssignmentStatus") UpdateUserAssignmentStatus updateAssignmentStatus,
                                   @Named("getCard") GetCard getCard) {
        this.assignmentListInteractor = getUserAssignmentList;
        this.statusInteractor = updateAssignmentStatus;
        this.cardInteractor = getCard;
    }

    public void setView(@NonNull UserAssignmentListView view) {
        this.view = view;
    }

    /**
     * Both lifecycle hooks do no work; cancelling is done through unsubscribe.
     */
    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * A forced refresh skips the loading indicator but still passes the flag to the interactor.
     * With isForceRefresh true, nothing changes on screen until the result or error arrives.
     */
    public void loadAssignments(int uid, ArrayList<String> states, int limit, int offset, boolean isForceRefresh) {
        if (!isForceRefresh) {
            showLoading();
        }
        fetchAssignments(uid, states, limit, offset, isForceRefresh);
    }

    /**
     * Cancels work on all three interactors, including a card load started by loadCard. So a new
     * assignment fetch also drops any pending card result.
     */
    public void unsubscribe() {
        if (assignmentListInteractor != null) {
            assignmentListInteractor.unsubscribe();
        }

        if (statusInteractor != null) {
            statusInteractor.unsubscribe();
        }

        if(cardInteractor != null){
            cardInteractor.unsubscribe();
        }
    }

    public void showLoading() {
        view.showLoading();
    }

    private void hideLoading() {
        view.hideLoading();
    }

    private void renderAssignments(AssignmentCollection assignmentCollection) {
        view.showAssignments(assignmentCollection);
    }

    /**
     * Chooses one of three outcomes from the wrapped exception. Offline errors get the offline
     * message, not-found errors get the retry control, and any other error is turned into message
     * text using the view's context.
     */
    private void showError(ErrorBundle errorBundle) {
        String errorMessage;
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showOfflineError();
        } else if (EdDomainUtility.isNotFoundException(errorBundle.getException())) {
            view.showRetry();
        } else {
            errorMessage = ErrorMessageFactory.create(view.context(), errorBundle.getException());
            view.showError(errorMessage);
        }
    }

    private void fetchAssignments(int uid, ArrayList<String> states, int limit, int offset, boolean isForceRefresh) {
        // Runs before every fetch, so a result from an earlier request cannot reach the view after
        // a newer one starts.
        unsubscribe();
        if (assignmentListInteractor != null) {
            assignmentListInteractor.execute(new GetUserAssignmentListSubscriber(), uid, states, limit, offset, isForceRefresh);
        }
    }

    public void loadCard(String cardId) {
        cardInteractor.subscribeCard(new CardSubscriber(), cardId, false);
    }

    final class GetUserAssignmentListSubscriber extends SingleSubscriber<AssignmentCollection> {

        private GetUserAssignmentListSubscriber() {}

        @Override
        public void onError(Throwable e) {
            hideLoading();
            showError(new DefaultErrorBundle((Exception) e));
            // Shows retry after any failure, in addition to whatever showError chose.
            view.showRetry();
        }

        @Override
        public void onSuccess(AssignmentCollection assignmentCollection) {
            hideLoading();
            renderAssignments(assignmentCollection);
        }
    }

    final class CardSubscriber extends SingleSubscriber<Card>{

        private CardSubscriber() {}

        @Override
        public void onSuccess(Card card) {
            // A null card leaves the view unchanged.
            if(card != null){
                view.showCard(card);
            }

        }

        @Override
        public void onError(Throwable e) {
            // Logging happens only when the enableLog flag is on; the error is shown either way.
            if (EdDataConstant.enableLog) {
                Timber.e("CardSubscriber onError ==>> " + e
                        .getMessage());
            }
            UserAssignmentPresenter.this.showError(new DefaultErrorBundle((Exception)e));

        }
    }
}
