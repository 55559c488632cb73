/*
 * Presenter between a content analytics view and the two analytics use cases. Each request is
 * started with a new inner subscriber. Because the subscribers are inner classes, they read the
 * presenter's view field when a result arrives, not when the request was sent: a result that comes
 * after attachView with a different view goes to that new view. attachView has to run before any
 * result can be shown; the loader call in getContentAnalyticUsers is likewise skipped while no
 * view is attached.
 */
package com.galvatro.feature.contentAnalytics.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticCountUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase;
import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.domain.model.User;
import com.galvatro.feature.contentAnalytics.view.ContentAnalyticView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Loads a card's analytics for one view: the totals per action (likes, comments, views, ...) and
 * the pages of users behind one action. A failed load reaches the view as null. Each fragment gets
 * its own presenter; results that arrive after detachView are dropped.
 */
public class ContentAnalyticPresenter {

    /**
     * Injected through the "getContentAnalyticList" qualifier; in the content analytics component
     * this instance is shared with other presenters of the same component.
     */
    private final GetContentAnalyticListUseCase getContentAnalyticListUseCase;
    private final GetContentAnalyticCountUseCase getContentAnalyticCountUseCase;
    /**
     * Null before attachView and after detachView; every callback checks it before touching the
     * view.
     */
    private ContentAnalyticView view;
    private Context context;

    @Inject
    public ContentAnalyticPresenter(@Named("getContentAnalyticList") GetContentAnalyticListUseCase getContentAnalyticListUseCase,
                                    @Named("getContentAnalyticCount") GetContentAnalyticCountUseCase getContentAnalyticCountUseCase) {
        this.getContentAnalyticListUseCase = getContentAnalyticListUseCase;
        this.getContentAnalyticCountUseCase = getContentAnalyticCountUseCase;
    }

    /**
     * Replaces any previously attached view; pending subscribers will deliver to the new one.
     */
    public void attachView(@NonNull ContentAnalyticView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Only clears the references. Requests already running are not unsubscribed; their results are
     * simply ignored by the null checks.
     */
    public void detachView() {
        this.view = null;
        this.context = null;
    }

    public void getContentAnalyticCount(String contentId) {
        // A fresh subscriber per call, so two overlapping count requests each deliver their own
        // result; contentId is forwarded unchanged as the use-case argument.
        getContentAnalyticCountUseCase.execute(new ContentAnalyticCountSubscriber(), contentId);
    }

    /**
     * One page of the users who did actionType on the card. The loader shows only for a first page
     * that was not asked for by pull-to-refresh.
     */
    public void getContentAnalyticUsers(String contentId, String actionType, int pageSize, int offset, boolean refreshing) {
        // Example: offset 0 with refreshing false shows the loader. The same first page requested
        // with refreshing true does not, and neither does any later page, for instance offset 20.
        if (offset == 0 && !refreshing && view != null) {
            view.showLoading();
        }
        // Arguments reach the use case in the order contentId, actionType, pageSize, offset;
        // pageSize and offset are passed through without checks.
        getContentAnalyticListUseCase.execute(new ContentAnalyticUsersSubscriber(), contentId, actionType, pageSize, offset);
    }

    final class ContentAnalyticCountSubscriber extends SingleSubscriber<ContentAnalyticCount> {

        @Override
        public void onSuccess(ContentAnalyticCount contentAnalyticCount) {
            // The null check drops the result when no view is attached at delivery time.
            if (view != null) {
                view.showAnalyticCount(contentAnalyticCount);
            }
        }

        @Override
        public void onError(Throwable error) {
            // Logs only when the data-layer flag is on. A Throwable with no message is still
            // formatted, as "null".
            if (EdDataConstant.enableLog) {
                Timber.e("ContentAnalyticCountSubscriber onError ==>> %s ", error.getMessage());
            }
            if (view != null) {
                // A null count tells the view that the load failed.
                view.showAnalyticCount(null);
            }
        }
    }

    final class ContentAnalyticUsersSubscriber extends SingleSubscriber<List<User>> {

        @Override
        public void onSuccess(List<User> users) {
            // hideLoading runs even for pages that never showed the loader, such as later pages or
            // pull-to-refresh, so the view's hideLoading must tolerate being called without a
            // matching show.
            if (view != null) {
                view.hideLoading();
                view.showUsers(users);
            }
        }

        @Override
        public void onError(Throwable error) {
            // Logging is controlled by the same flag as the count subscriber.
            if (EdDataConstant.enableLog) {
                Timber.e("ContentAnalyticUsersSubscriber onError ==>> %s ", error.getMessage());
            }
            if (view != null) {
                // The loader is hidden on failure as well as on success, so a failed first page
                // does not leave it visible.
                view.hideLoading();
                // Passing null lets the view tell a failed page apart from a list the use case
                // actually returned.
                view.showUsers(null);
            }
        }
    }
}
