/*
 * Runs the initial search use case for a user id with a subscriber that the caller supplies, so
 * results and errors go straight to that subscriber. release unsubscribes the use case.
 */
package com.galvatro.feature.home.presenter;

import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

public class GetInitialSearchResultPresenter {
    private InitialSearchResultUseCase searchUseCase;

    @Inject
    public GetInitialSearchResultPresenter(@Named("initialSearch") InitialSearchResultUseCase initialSearchResultUseCase) {
        this.searchUseCase = initialSearchResultUseCase;
    }


    public void onStart() {
    }

    public void onStop() {
    }

    public void search(SingleSubscriber singleSubscriber, int userId) {
        searchUseCase.execute(singleSubscriber, userId);
    }

    public void release() {
        if (searchUseCase != null) {
            searchUseCase.unsubscribe();
        }
    }
}
