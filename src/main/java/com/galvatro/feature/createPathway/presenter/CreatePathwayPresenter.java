/*
 * Connects the create-pathway screens to the domain use cases for badges, bookmarked cards,
 * search, smart search, pathway detail and card detail. Each public load method shows a loading
 * indicator on the attached view and passes a fresh inner subscriber to one use case. That
 * subscriber later renders the result, or an empty or error state, on view or bookmarkView and
 * hides the indicator again. Both views are attached through setters after construction and may be
 * null, so every callback checks them first. The only other mutable state is the smart search
 * paging offset, and unsubscribe releases every held use case.
 */
package com.galvatro.feature.createPathway.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.createPathway.interactor.GetCustomPathwayBadgesUseCase;
import com.galvatro.domain.feature.createPathway.interactor.PathwayBadgeUseCase;
import com.galvatro.domain.feature.createPathway.interactor.PostCustomPathwayBadgeUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.BucketInfoModel;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SearchQueryModel;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.feature.createPathway.view.CreatePathwayView;
import com.galvatro.feature.createPathway.view.fragment.BookmarkPathwayView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Pathway detail and badge results go to view. Bookmarked card lists, search and smart search
 * results, and single card details go to bookmarkView.
 */
@PerActivity
public class CreatePathwayPresenter {
    /**
     * Set through setView, never in the constructor. It stays null until then, and each use of it
     * is guarded.
     */
    private CreatePathwayView view;
    private BookmarkPathwayView bookmarkView;
    private final PathwayBadgeUseCase pathwayBadgeUseCase;
    private final BookmarkSmartBitesList bookmarkSmartBitesList;
    private final SearchUseCase searchUseCase;
    private GetPathwayDetail pathwayDetailUseCase;
    private OpenSmartSearchUseCase openSmartSearchUseCase;
    private OrgSmartSearchUseCase orgSmartSearchUseCase;
    private GetCard cardUseCase;
    private PostCustomPathwayBadgeUseCase customPathwayBadgeUseCase;
    private GetCustomPathwayBadgesUseCase getUserBadgeUseCase;
    // Offset for the next page of open smart search results
    private int offset = 0;

    @Inject
    public CreatePathwayPresenter(PathwayBadgeUseCase pathwayBadgeUseCase,
                                  BookmarkSmartBitesList bookmarkSmartBitesList,
                                  SearchUseCase searchUseCase, GetPathwayDetail pathwayDetailUseCase,
                                  OpenSmartSearchUseCase openSmartSearchUseCase, GetCard cardUseCase,
                                  OrgSmartSearchUseCase orgSmartSearchUseCase,
                                  PostCustomPathwayBadgeUseCase customPathwayBadgeUseCase,
                                  GetCustomPathwayBadgesUseCase getUserBadgeUseCase) {
        this.pathwayBadgeUseCase = pathwayBadgeUseCase;
        this.bookmarkSmartBitesList = bookmarkSmartBitesList;
        this.searchUseCase = searchUseCase;
        this.pathwayDetailUseCase = pathwayDetailUseCase;
        this.openSmartSearchUseCase = openSmartSearchUseCase;
        this.orgSmartSearchUseCase = orgSmartSearchUseCase;
        this.cardUseCase = cardUseCase;
        this.customPathwayBadgeUseCase = customPathwayBadgeUseCase;
        this.getUserBadgeUseCase = getUserBadgeUseCase;
    }

    /**
     * Subscribers read the view field when they fire, not when they are created. Replacing the
     * view therefore also redirects results of requests already in flight.
     */
    public void setView(CreatePathwayView view) {
        this.view = view;
    }

    public void setBookmarkView(BookmarkPathwayView view) {
        this.bookmarkView = view;
    }

    /**
     * Results go only to bookmarkView. cardTypes goes to execute before uid, which is not the
     * order of this method's parameters.
     */
    public void loadBookmarkSmartBites(int userId, int uid ,int limit, int offset, boolean override,
                                       String tabName, String subTabName, ArrayList<String> cardTypes) {
        // The indicator is shown before execute so that it is already visible when any result
        // callback hides it.
        showProgress();
        bookmarkSmartBitesList.execute(new RenderCardListSubscriber(),
                userId,cardTypes, uid, limit ,offset, override, tabName,subTabName);
    }

    public void search(int userId, int uid,String tabName,
                                       String subTabName, SearchQueryModel model) {
        showProgress();
        // The model goes first here, ahead of the ids and tab names, which again differs from this
        // method's parameter order.
        searchUseCase.execute(new SearchSubscriber(),model, userId,
                uid, tabName, subTabName);
    }

    public void openSmartSearch(String apiEndpoint, SmartSearchParameter params) {
        showProgress();
        // Nothing is requested when the use case or params is null.
        if (openSmartSearchUseCase != null && params != null) {
            // Any offset the caller put in params is overwritten with the presenter's offset. The
            // first call sends 0; if that page answers with nextOffset 20, the next call sends 20.
            params.offset = offset;
            openSmartSearchUseCase.execute(new OpenSmartSearchSubscriber(), apiEndpoint, params);
        }
    }

    public void orgSmartSearch(String apiEndpoint, SmartSearchParameter params) {
        showProgress();
        // Unlike openSmartSearch, params is passed on untouched, including when it is null, and
        // the shared offset is neither read nor written.
        if (orgSmartSearchUseCase != null) {
            orgSmartSearchUseCase.execute(new OrgSmartSearchSubscriber(), apiEndpoint, params);
        }
    }

    public void loadPathwayDetail(String cardId, boolean isStandalonePage) {
        showProgress();
        pathwayDetailUseCase.execute(new RenderPathwayDetailSubscriber(), cardId, isStandalonePage);
    }

    public void postCustomPathwayBadge(UserBadges badges) {
        showProgress();
        customPathwayBadgeUseCase.postBadge(new PostCustomPathwayBadgeSubscriber(), badges);
    }

    public void getCustomPathwayBadges(BucketInfoModel infoModel) {
        showProgress();
        getUserBadgeUseCase.loadBadges(new GetCustomPathwayBadgeSubscriber(), infoModel);
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Each non-null use case is unsubscribed. The views and the smart search offset are left as
     * they are, so a later openSmartSearch still continues from the stored offset.
     */
    public void unsubscribe() {
        if (pathwayBadgeUseCase != null) {
            pathwayBadgeUseCase.unsubscribe();
        }
        if (bookmarkSmartBitesList != null) {
            bookmarkSmartBitesList.unsubscribe();
        }
        if (searchUseCase != null) {
            searchUseCase.unsubscribe();
        }
        if (pathwayDetailUseCase != null) {
            pathwayDetailUseCase.unsubscribe();
        }
        if (openSmartSearchUseCase != null) {
            openSmartSearchUseCase.unsubscribe();
        }

        if (orgSmartSearchUseCase != null) {
            orgSmartSearchUseCase.unsubscribe();
        }

        if (cardUseCase != null) {
            cardUseCase.unsubscribe();
        }

        if (customPathwayBadgeUseCase != null) {
            customPathwayBadgeUseCase.unsubscribe();
        }

        if (getUserBadgeUseCase != null) {
            getUserBadgeUseCase.unsubscribe();
        }

    }


    /**
     * Starts one card request per id and shows no loading indicator. Results reach bookmarkView
     * one card at a time through RenderCardDetailSubscriber. A null or empty list does nothing.
     */
    public void loadCardsMetaData(ArrayList<String> idArrayList) {
            try {
                if (idArrayList != null && idArrayList.size() > 0) {
                    // Both the iteration and the callbacks run on the io scheduler, so this method
                    // returns before any card is requested. The catch below only sees exceptions
                    // raised on the calling thread while the chain is being set up.
                    Observable.from(idArrayList)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(new Subscriber<Object>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(Object o) {
                                    // Each emitted item is cast to String and used as a card id.
                                    // A non-String item would throw here.
                                    renderCardDetail((String)o);
                                }

                                public void renderCardDetail(String cardId) {
                                    // Null ids are skipped, and so is every id when cardUseCase is
                                    // null. Each id gets its own subscriber, so one failing card
                                    // does not stop the others.
                                    if(cardId != null && cardUseCase != null) {
                                        cardUseCase.subscribeCard(new RenderCardDetailSubscriber(), cardId, false);
                                    }

                                }
                            });
                }
            } catch (Throwable e) {
                // The exception is dropped silently unless EdDataConstant.enableLog is true.
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in getCardsMetaData ==>> " + e.getMessage());
                }
            }

    }

    public void loadPathwayBadge(int uid, String badgeType, boolean isDefault) {
        showProgress();
        pathwayBadgeUseCase.loadPathwayBadge(new GetPathwayBadgeSubscriber(),
                uid, badgeType, isDefault);
    }

    /**
     * When view is set, it takes the indicator even if bookmarkView is also set. Results that only
     * bookmarkView renders then still show and hide loading on view.
     */
    private void showProgress() {
        if (view != null) {
            view.showLoading();
        } else {
            if (bookmarkView != null) {
                bookmarkView.showLoading();
            }
        }
    }

    /**
     * Chooses the target by the same rule as showProgress, so both calls of one request reach the
     * same view as long as neither setter runs in between.
     */
    private void hideProgress() {
        if (view != null) {
            view.hideLoading();
        } else {
            if (bookmarkView != null) {
                bookmarkView.hideLoading();
            }
        }
    }

    /**
     * Each subscriber class has a private constructor, so only this presenter creates them, with
     * one new instance per request. This one adds the badge to view on success and shows view's
     * empty state on failure.
     */
    final class GetPathwayBadgeSubscriber extends SingleSubscriber<Badge> {

        private GetPathwayBadgeSubscriber() {
        }

        @Override
        public void onSuccess(Badge badge) {
            if (view != null) {
                view.addBadge(badge);
            }
            hideProgress();
        }

        @Override
        public void onError(Throwable error) {
            if (view != null) {
                view.showEmptyState();
            }
            hideProgress();
        }
    }

    /**
     * The posted badges come back as a single UserBadges and are added to view.
     */
    final class PostCustomPathwayBadgeSubscriber extends SingleSubscriber<UserBadges> {

        private PostCustomPathwayBadgeSubscriber() {
        }

        @Override
        public void onSuccess(UserBadges userbadge) {
            if (view != null) {
                view.addUserBadges(userbadge);
            }
            hideProgress();
        }

        @Override
        public void onError(Throwable error) {
            if (view != null) {
                view.showEmptyState();
            }
            hideProgress();
        }
    }

    /**
     * On success the whole list is handed to view as is, with no check for null or empty.
     */
    final class GetCustomPathwayBadgeSubscriber extends SingleSubscriber<List<UserBadges>> {

        private GetCustomPathwayBadgeSubscriber() {
        }

        @Override
        public void onSuccess(List<UserBadges> userBadges) {
            if (view != null) {
                view.showUserBadges(userBadges);
            }
            hideProgress();
        }

        @Override
        public void onError(Throwable error) {
            if (view != null) {
                view.showEmptyState();
            }
            hideProgress();
        }
    }

    /**
     * The indicator is hidden before the cards are shown, so the view sees hideLoading first. The
     * badge subscribers do the reverse.
     */
    final class RenderCardListSubscriber extends SingleSubscriber<List<Card>> {

        private RenderCardListSubscriber() {
        }

        @Override
        public void onSuccess(List<Card> cardList) {
            hideProgress();
            if (bookmarkView != null) {
                bookmarkView.showCards(cardList);
            }
        }

        @Override
        public void onError(Throwable error) {
            hideProgress();
            if (bookmarkView != null) {
                bookmarkView.showEmptyState();
            }
        }
    }

    /**
     * Does not touch the indicator, matching loadCardsMetaData, which never shows one. An error
     * with a null throwable shows nothing.
     */
    final class RenderCardDetailSubscriber extends SingleSubscriber<Card> {

        private RenderCardDetailSubscriber() {
        }

        @Override
        public void onSuccess(Card card) {
            if (bookmarkView != null) {
                bookmarkView.showCard(card);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (bookmarkView != null && error != null) {
                bookmarkView.showError(error.getMessage());
            }
        }
    }

    /**
     * Only view is used here. A failure shows the error message there, unless the throwable is
     * null.
     */
    final class RenderPathwayDetailSubscriber extends SingleSubscriber<Card> {

        private RenderPathwayDetailSubscriber() {
        }

        @Override
        public void onSuccess(Card card) {
            if (view != null) {
                view.addCard(card);
            }
            hideProgress();
        }

        @Override
        public void onError(Throwable error) {
            if (view != null && error != null) {
                view.showError(error.getMessage());
            }
            hideProgress();
        }
    }

    /**
     * A null Search shows the empty state. A non-null Search passes its cards field on as is, even
     * when that field is null or empty.
     */
    final class SearchSubscriber extends SingleSubscriber<Search> {

        private SearchSubscriber() {
        }

        @Override
        public void onError(Throwable error) {
            if (bookmarkView != null) {
                bookmarkView.showEmptyState();
            }
            hideProgress();
        }

        @Override
        public void onSuccess(Search smartBitesCardList) {
            if (bookmarkView != null) {
                if (smartBitesCardList != null) {
                    bookmarkView.showCards(smartBitesCardList.cards);
                }else {
                    bookmarkView.showEmptyState();
                }
            }
            hideProgress();
        }
    }

    /**
     * The only subscriber that writes presenter state. The offset is stored only when bookmarkView
     * is set and the item is non-null. An error leaves it unchanged, so the next openSmartSearch
     * asks for the same page again.
     */
    class OpenSmartSearchSubscriber extends SingleSubscriber<SmartSearchItem> {

        private OpenSmartSearchSubscriber() {
        }

        @Override
        public void onSuccess(SmartSearchItem searchItem) {
            hideProgress();
            if (bookmarkView != null) {
                if (searchItem != null) {
                    offset = searchItem.nextOffset;
                    bookmarkView.showCards(searchItem.cards);
                } else {
                    bookmarkView.showEmptyState();
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            hideProgress();
            if (bookmarkView != null) {
                bookmarkView.showEmptyState();
            }
        }
    }

    /**
     * Renders the same way as the open search results but never reads or changes the shared
     * offset.
     */
    class OrgSmartSearchSubscriber extends SingleSubscriber<SmartSearchItem> {

        private OrgSmartSearchSubscriber() {
        }

        @Override
        public void onSuccess(SmartSearchItem searchItem) {
            if (bookmarkView != null) {
                if (searchItem != null) {
                    bookmarkView.showCards(searchItem.cards);
                } else {
                    bookmarkView.showEmptyState();
                }
            }
            hideProgress();
        }

        @Override
        public void onError(Throwable throwable) {
            if (bookmarkView != null) {
                bookmarkView.showEmptyState();
            }
            hideProgress();
        }
    }
}
