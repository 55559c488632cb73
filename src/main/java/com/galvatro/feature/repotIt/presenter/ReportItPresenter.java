/*
 * Turns report requests for cards and comments into calls on the two use cases, and passes the
 * asynchronous outcome back to the view through the inner subscribers. setView must come before a
 * report for the result to reach the view. destroy unsubscribes both use cases and clears the
 * view, and after that every callback checks for null and does nothing. A card failure only
 * reports false. A comment failure first shows an offline notice or an error message, and then
 * reports false.
 */
package com.galvatro.feature.repotIt.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.feature.card.interactor.CardReportItUseCase;
import com.galvatro.domain.feature.comment.interactor.CommentReportingUseCase;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.repotIt.ReportItView;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Sends a report for a card or a comment with the chosen reason and tells the view how it went.
 */
public class ReportItPresenter {

    private final CardReportItUseCase cardReportItUseCase;
    private final CommentReportingUseCase commentReportingUseCase;
    /**
     * Nullable. It is set by setView and cleared by destroy, and every subscriber callback and
     * showError checks it before use.
     */
    private ReportItView view;

    @Inject
    public ReportItPresenter(CardReportItUseCase cardReportItUseCase, CommentReportingUseCase commentReportingUseCase) {
        this.cardReportItUseCase = cardReportItUseCase;
        this.commentReportingUseCase = commentReportingUseCase;
    }

    public void setView(ReportItView view) {
        this.view = view;
    }

    /**
     * A new CardReportSubscriber is created for each call, so each report gets its own callback
     * object.
     */
    public void reportCard(String cardId, String reason) {
        if (cardReportItUseCase != null) {
            cardReportItUseCase.execute(new CardReportSubscriber(), cardId, reason);
        }
    }

    /**
     * Comment ids are ints while card ids are Strings, matching the signatures of the two use
     * cases.
     */
    public void reportComment(int commentId, String reason) {
        if (commentReportingUseCase != null) {
            commentReportingUseCase.reportComment(commentId, reason, new CommentReportSubscriber());
        }
    }

    /**
     * Stops the running requests and lets the view go.
     */
    public void destroy() {
        if (cardReportItUseCase != null) {
            cardReportItUseCase.unsubscribe();
        }
        if (commentReportingUseCase != null) {
            commentReportingUseCase.unsubscribe();
        }
        view = null;
    }

    private void showError(Throwable e) {
        // DefaultErrorBundle takes an Exception, so any other Throwable, such as an Error, is
        // dropped here without a message.
        if (view == null || !(e instanceof Exception)) {
            return;
        }
        DefaultErrorBundle errorBundle = new DefaultErrorBundle((Exception) e);
        // An offline failure uses LoadDataView's offline display. Any other exception is turned
        // into text through ErrorMessageFactory, using the view's context.
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showOfflineError();
        } else {
            view.onErrorMessage(ErrorMessageFactory.create(view.context(), errorBundle.getException()));
        }
    }

    final class CardReportSubscriber extends SingleSubscriber<Boolean> {

        @Override
        public void onSuccess(Boolean reported) {
            if (view != null) {
                // A null Boolean counts as not reported. For example, null gives false,
                // Boolean.FALSE gives false, and Boolean.TRUE gives true.
                view.onCardReportResult(reported != null && reported);
            }
        }

        @Override
        public void onError(Throwable e) {
            // The log line is written only when EdDataConstant.enableLog is set.
            if (EdDataConstant.enableLog) {
                Timber.e("CardReportSubscriber onError ==>> " + e.getMessage());
            }
            if (view != null) {
                view.onCardReportResult(false);
            }
        }
    }

    final class CommentReportSubscriber extends SingleSubscriber<ResponseResult> {

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (view != null) {
                // Any successful response is reported as true. The contents of responseResult are
                // not inspected.
                view.onCommentReportResult(true);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("CommentReportSubscriber onError ==>> " + e.getMessage());
            }
            // The error is shown first, and then onCommentReportResult(false) is called. The view
            // therefore gets the message before the failed result.
            showError(e);
            if (view != null) {
                view.onCommentReportResult(false);
            }
        }
    }
}
