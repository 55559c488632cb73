/*
 * Connects the custom tab screen to the item-list use case. The view is attached first, and each
 * load call hands the use case a new subscriber along with the request parameters. That subscriber
 * forwards the result list, or null on failure, to whatever view is attached when the result
 * arrives. dispose unsubscribes the use case.
 */
package com.galvatro.feature.homeCustomTab.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList;
import com.galvatro.domain.model.ExternalLMSCourseItem;
import com.galvatro.feature.homeCustomTab.view.HomeCustomTabView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

public class HomeCustomTabPresenter {
    private HomeCustomTabView view;
    private final GetHomeCustomTabItemList interactor;

    @Inject
    public HomeCustomTabPresenter(@Named("getHomeCustomTabItemLis") GetHomeCustomTabItemList interactor) {
        this.interactor = interactor;
    }

    public void start() {}

    public void attachView(@NonNull HomeCustomTabView homeCustomTabView) {
        this.view = homeCustomTabView;
    }

    public void stop() {

    }

    /**
     * Each call starts a new request with a fresh subscriber; userId and page pass through
     * unchanged.
     */
    public void loadExternalCourseItems(String baseUrl, String format, int userId, int page) {
        interactor.execute(new GetExternalCourseItemListSubscriber(), baseUrl, format, userId, page);
    }

    public void dispose(){
        if (interactor != null){
            interactor.unsubscribe();
        }
    }

    /**
     * This is an inner, non-static class, so it reads the presenter's view field when a result
     * arrives, not when the request was made.
     */
    final class GetExternalCourseItemListSubscriber extends SingleSubscriber<List<ExternalLMSCourseItem>> {

        private GetExternalCourseItemListSubscriber() {}

        @Override
        public void onSuccess(List<ExternalLMSCourseItem> externalLMSCourseItems) {
            if (EdDataConstant.enableLog) Timber.i("GetExternalCourseItemListSubscriber onSuccess");
            // A result that arrives while no view is attached is dropped without any call.
            if (view != null) {
                view.showCourseItems(externalLMSCourseItems);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) Timber.e("GetExternalCourseItemListSubscriber onError ==>> " + e.getMessage());
            if (view != null) {
                // Errors are reported as a null list, so showCourseItems has to treat null as the
                // failure case.
                view.showCourseItems(null);
            }
        }
    }
}
