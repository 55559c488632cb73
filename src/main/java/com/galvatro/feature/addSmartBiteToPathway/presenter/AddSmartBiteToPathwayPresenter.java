/*
 * Drives the add-to-pathway screen: one use case fetches pages of pathways the card can join,
 * another adds the card to the chosen pathways, and results, loading state and errors are relayed
 * to a view. The view must be attached with setView before loadPathways or addToPathway, because
 * every callback writes to it. Each request gets a new inner subscriber whose callbacks route
 * through the presenter's private helpers. destroy unsubscribes both use cases.
 */
package com.galvatro.feature.addSmartBiteToPathway.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.interactor.AddSmartBiteToPathwayUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase;
import com.galvatro.domain.model.AddSmartBiteToPathwayParameter;
import com.galvatro.domain.model.AddToPathwayInnerModel;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.addSmartBiteToPathway.view.AddSmartBiteToPathwayView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class AddSmartBiteToPathwayPresenter {

    /**
     * Set by setView, not by injection, so it is null until then; showError also reads its context
     * to build messages.
     */
    private AddSmartBiteToPathwayView view;
    private final AddSmartBiteToPathwayUseCase addSmartBiteUseCase;
    private final GetAddablePathwayListUseCase getAddablePathwayListUseCase;

    @Inject
    public AddSmartBiteToPathwayPresenter(
            @Named("getPathwayList") GetAddablePathwayListUseCase getAddablePathwayListUseCase,
            @Named("addSmartBiteToPathwayUseCase") AddSmartBiteToPathwayUseCase addSmartBiteToPathwayUseCase) {
        this.addSmartBiteUseCase = addSmartBiteToPathwayUseCase;
        this.getAddablePathwayListUseCase = getAddablePathwayListUseCase;
    }

    public void setView(@NonNull AddSmartBiteToPathwayView view) {
        this.view = view;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void destroy() {
        if (addSmartBiteUseCase != null) {
            addSmartBiteUseCase.unsubscribe();
        }

        if (getAddablePathwayListUseCase != null) {
            getAddablePathwayListUseCase.unsubscribe();
        }
    }

    /**
     * Loads one page of addable pathways for the bite id; limit and offset pick the page and sort
     * and order its ordering. For example, offset 0 with limit 20 shows the indicator, while the
     * next call with offset 20 loads without it.
     */
    public void loadPathways(String smartBiteId, int limit, int offset, String sort, String order, boolean newResponse) {
        // Only the first page shows the loading indicator
        if (offset == 0) {
            showLoading();
        }
        this.getAddablePathwayListUseCase.execute(
                new GetUserPathwaySubscriber(), smartBiteId, limit, offset, sort, order, newResponse);
    }

    private void showCards(List<Card> cards) {
        this.view.showCards(cards);
    }

    private void showLoading() {
        this.view.showLoading();
    }

    private void hideLoading() {
        this.view.hideLoading();
    }

    /**
     * Offline failures get their own view message; any other exception is turned into text by
     * ErrorMessageFactory using the view's context.
     */
    private void showError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            this.view.showOfflineError();
        } else {
            String errorMessage = ErrorMessageFactory
                    .create(view.context(), errorBundle.getException());
            this.view.showError(errorMessage);
        }

    }

    /**
     * Does nothing when either argument is null. Otherwise it shows loading and wraps the pathway
     * ids in one parameter object, so a list of two ids goes to the use case in a single call.
     */
    public void addToPathway(String cardId, ArrayList<String> pathwayId) {
        if (cardId != null && pathwayId != null) {
            showLoading();
            AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter = new AddSmartBiteToPathwayParameter();
            addSmartBiteToPathwayParameter.pathwayId = pathwayId;
            addSmartBiteUseCase.execute(new AddSmartBiteToPathwaySubscriber(), cardId, addSmartBiteToPathwayParameter);
        }
    }


    final class GetUserPathwaySubscriber extends SingleSubscriber<List<Card>> {
        private GetUserPathwaySubscriber() {
        }

        @Override
        public void onSuccess(List<Card> cardList) {
            // Cards are shown before loading is hidden; a null list makes no view call.
            if (cardList != null) {
                showCards(cardList);
                hideLoading();
            }
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            showError(new DefaultErrorBundle((Exception) e));
            // After an error the view's showCards is called with null, so implementations must
            // accept a null list.
            showCards(null);
        }
    }

    final class AddSmartBiteToPathwaySubscriber extends SingleSubscriber<AddToPathwayInnerModel> {
        private AddSmartBiteToPathwaySubscriber() {
        }

        @Override
        public void onSuccess(AddToPathwayInnerModel response) {
            // Only a response that carries a card counts as success; loading is then hidden and
            // the view, if attached, gets the whole response.
            if (response != null && response.card != null) {
                hideLoading();
                if (view != null) {
                    view.showAddToPathwaySuccess(response);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            if (EdDataConstant.enableLog)
                Timber.e(" Error in AddSmartBiteToPathwaySubscriber >> " + new DefaultErrorBundle((Exception) e));
            // Unlike the load path, this sends the bundle's message straight to the view, without
            // the offline check or ErrorMessageFactory.
            view.showError(new DefaultErrorBundle((Exception) e).getMessage());
        }
    }
}
