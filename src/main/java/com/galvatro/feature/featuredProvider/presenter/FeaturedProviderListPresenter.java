/*
 * Loads a list of premium content through the injected interactor and passes loading state,
 * results and offline errors to an attached view. attachView must come before loadPremiumContent
 * for anything to appear, because every view call is skipped while view is null.
 * loadPremiumContent shows the loading indicator and hands a new GetPremimumContentSubscriber to
 * the interactor. The subscriber's callbacks run back through this presenter's private helpers: on
 * success they show the list, and on failure they report an offline error and pass null as the
 * content. unsubscribe cancels the interactor's work.
 */
package com.galvatro.feature.featuredProvider.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.featuredProvider.view.FeaturedProviderListView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

@PerActivity
public class FeaturedProviderListPresenter {

    /**
     * Null until attachView, and each helper below checks it first, so callbacks that arrive
     * before a view is attached change nothing on screen.
     */
    private FeaturedProviderListView view;
    private Context context;

    private final GetPremimumContentList interactor;

    @Inject
    public FeaturedProviderListPresenter(@Named("getPremimumContentList") GetPremimumContentList getPremimumContentList) {
        interactor = getPremimumContentList;
    }

    private void showLoading() {
        if (null != view)
            view.showLoading();
    }

    private void hideLoading() {
        if (null != view)
            view.hideLoading();
    }

    private void showContent(List<PremiumContent> contentList) {
        if (null != view)
            view.showPremiumContent(contentList);
    }

    public void unsubscribe() {
        if (null != interactor)
            this.interactor.unsubscribe();
    }

    public void start() {
    }

    public void stop() {
    }

    public void attachView(@NonNull FeaturedProviderListView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Only an offline exception produces a visible error from this method; any other exception
     * leaves the null content passed by onError as the only sign of failure.
     */
    private void handleError(ErrorBundle defaultErrorBundle) {
        if (EdDomainUtility.isOfflineException(defaultErrorBundle.getException())) {
            if ((view) != null) {
                view.showOfflineError();
            }
        }
    }

    public void loadPremiumContent(int userId, String apiEndpoint, int limit, int offset, boolean isFeatured, boolean loadFromCloud, String accessToken) {
        showLoading();
        if (interactor != null)
            this.interactor.execute(new GetPremimumContentSubscriber(), userId, apiEndpoint, limit, offset, isFeatured, loadFromCloud, accessToken);
    }

    /**
     * An inner class, so its callbacks can reach the enclosing presenter's private helpers and
     * whatever view is attached when they fire.
     */
    final class GetPremimumContentSubscriber extends SingleSubscriber<List<PremiumContent>> {

        private GetPremimumContentSubscriber() {
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            handleError(new DefaultErrorBundle((Exception) e));
            // After any failure, offline or not, the view receives null rather than an empty list.
            showContent(null);
        }

        @Override
        public void onSuccess(List<PremiumContent> contentList) {
            // The content is shown before the loading indicator is hidden, which is the reverse of
            // the error path.
            showContent(contentList);
            hideLoading();
        }
    }
}
