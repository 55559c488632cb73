/*
 * Drives the public profile screen: it loads a user and that user's insight lists through RxJava
 * use cases and passes the results to a PublicProfileView, and it forwards like, bookmark, follow,
 * promote and offline-status requests. setView must be called before any result can reach the
 * screen, and every view call is skipped while the view is null. Inner SingleSubscriber classes
 * receive each asynchronous result and call back into the presenter's shared view field. Like,
 * unlike, bookmark and follow requests come back as Singles for the caller to subscribe to, while
 * the other requests report through subscribers or callbacks. unsubscribe releases all eleven use
 * cases.
 */
package com.galvatro.feature.userProfile.user.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.MeTabContentList;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.userProfile.user.view.PublicProfileView;
import com.galvatro.util.CardTypeUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Presenter for {@link PublicProfileView}
 */
@PerActivity
public class PublicProfilePresenter {

    /**
     * Paging values sent with each insight request: offset 0 and page size 10, copied into the
     * offset and pageSize fields.
     */
    private static final int DEFAULT_OFFSET = 0;
    private static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * ME is the tab name passed with every insight request. The type strings below are matched
     * against MeTabContentList.type and subTabName, and the rest are the content-type and status
     * values put into the request filters.
     */
    private static final String ME = "me";
    private static final String SMART_BITE_TYPE = "smartbite";
    private static final String JOURNEY_TYPE = "journey";
    private static final String VIDEO_TYPE = "videos";
    private static final String PITCHES_TYPE = "pitches";
    private static final String CARD_TYPE_PATHWAY = "pathways";
    private static final String VIDEO_STREAM = "video_stream";
    private static final String PATHWAY_DRAFT = "pack_draft";
    private static final String PATHWAY = "pack";
    private static final String DRAFT = "draft";
    private static final String PUBLISHED = "published";

    /**
     * Set by setView and read by every callback; it stays null until then, and each use of it is
     * guarded.
     */
    private PublicProfileView view;
    private GetUser getUser;
    private final FollowUser followUser;
    private final GetUserInsightList getUserInsightList;
    private final UnFollowUser unFollowUser;
    private int offset = DEFAULT_OFFSET, pageSize = DEFAULT_PAGE_SIZE;
    private LikeCard likeCard;
    private UnLikeCard unLikeCard;
    private BookmarkCard bookmarkCard;
    private UnBookmarkCard unBookmarkCard;
    private PromoteCardUseCase promoteCard;
    private UnPromoteCardUseCase unPromoteCard;
    private OfflineContentUseCase offlineContent;

    @Inject
    public PublicProfilePresenter(@Named("getAllUser") GetUser getUser,
                                  @Named("followUser") FollowUser followUser,
                                  @Named("getUserInsightList") GetUserInsightList getUserInsightList,
                                  @Named("likeCard") LikeCard likeCard,
                                  @Named("unLikeCard") UnLikeCard unLikeCard,
                                  @Named("unFollowUser") UnFollowUser unFollowUser,
                                  @Named("bookmarkCard") BookmarkCard bookmarkCard,
                                  @Named("unBookmarkCard") UnBookmarkCard unBookmarkCard,
                                  PromoteCardUseCase promoteCard,
                                  UnPromoteCardUseCase unPromoteCard,
                                  OfflineContentUseCase offlineContentUseCase
    ) {
        this.getUser = getUser;
        this.followUser = followUser;
        this.unFollowUser = unFollowUser;
        this.getUserInsightList = getUserInsightList;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
        this.promoteCard = promoteCard;
        this.unPromoteCard = unPromoteCard;
        this.offlineContent = offlineContentUseCase;
    }

    public void setView(@NonNull PublicProfileView view) {
        this.view = view;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Call this when the screen goes away so that pending use-case work stops; each field is
     * checked for null before its unsubscribe call.
     */
    public void unsubscribe() {
        if (getUserInsightList != null) getUserInsightList.unsubscribe();
        if (getUser != null) getUser.unsubscribe();
        if (likeCard != null) likeCard.unsubscribe();
        if (unLikeCard != null) unLikeCard.unsubscribe();
        if (followUser != null) followUser.unsubscribe();
        if (unFollowUser != null) unFollowUser.unsubscribe();
        if (bookmarkCard != null) bookmarkCard.unsubscribe();
        if (unBookmarkCard != null) unBookmarkCard.unsubscribe();

        if (promoteCard != null) promoteCard.unsubscribe();
        if (unPromoteCard != null) unPromoteCard.unsubscribe();
        if (offlineContent != null) offlineContent.unsubscribe();
    }

    /**
     * Does not show the loading indicator itself, yet onUserLoaded and GetUserSubscriber.onError
     * both hide it, so callers pair this with showLoading.
     */
    public void loadUser(int userId) {
        // The numeric id is sent as its decimal string, so 42 becomes "42". Success reaches the
        // view through onUserLoaded.
        getUser.getUser(new GetUserSubscriber(), String.valueOf(userId));
    }

    public void showLoading() {
        if (view != null) view.showLoading();
    }

    public void hideLoading() {
        if (view != null) view.hideLoading();
    }

    /**
     * Issues one insight request per entry in tabContentList. profileUserId and currentUserId
     * are forwarded unchanged to loadInsights.
     */
    public void loadContentList(List<MeTabContentList> tabContentList, int profileUserId, int currentUserId, boolean refresh) {
        // Each list entry is emitted on an io thread and handled there, so the requests start off
        // the main thread. onError and onCompleted are empty, so results arrive only through each
        // request's GetUserInsightSubscriber.
        Observable.from(tabContentList)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    // The subscriber is raw, so each item arrives as Object and is cast back to
                    // MeTabContentList.
                    public void onNext(Object listTab) {
                        dispatchContent((MeTabContentList) listTab);
                    }

                    public void onError(Throwable e) {

                    }

                    public void onCompleted() {

                    }

                    public void dispatchContent(MeTabContentList list) {
                        // Drafts are requested only when the two user ids are equal.
                        boolean includeDraft = profileUserId == currentUserId;
                        // Only four types issue a request and any other type, pitches included, is
                        // skipped, so a list with smartbite, pitches and journey entries issues
                        // two requests.
                        switch (list.type) {
                            case SMART_BITE_TYPE:
                                loadInsights(profileUserId, currentUserId, refresh, ME, SMART_BITE_TYPE, null, includeDraft);
                                break;
                            case VIDEO_TYPE:
                                // For videos the subtype filter holds just "simple" and is passed
                                // as cardSubtypes; the other types pass null.
                                ArrayList<String> filter = new ArrayList<>();
                                filter.add("simple");
                                loadInsights(profileUserId, currentUserId, refresh, ME, VIDEO_TYPE, filter, includeDraft);
                                break;
                            case JOURNEY_TYPE:
                                loadInsights(profileUserId, currentUserId, refresh, ME, JOURNEY_TYPE, null, includeDraft);
                                break;
                            case CARD_TYPE_PATHWAY:
                                loadInsights(profileUserId, currentUserId, refresh, ME, CARD_TYPE_PATHWAY, null, includeDraft);
                                break;
                        }
                    }

                });
    }

    /**
     * Api to load user insight
     */
    private void loadInsights(int profileUserId, int currentUserId, boolean refresh, String tabName, String subTabName, ArrayList<String> cardSubtypes, boolean includeDraft) {
        // Builds the two filters from subTabName. For example, journey with includeDraft true
        // gives contentTypeFilter [journey] and statusFilter [draft, published]; videos or pitches
        // give [video_stream] and [published, draft]; pathways gives [pack_draft, pack] and
        // [published], plus draft when drafts are included; smartbite gives the course card types
        // and an empty status filter. Any other subTabName leaves both lists empty.
        ArrayList<String> contentTypeFilter = new ArrayList<>();
        ArrayList<String> statusFilter = new ArrayList<>();
        // smartbite and journey are compared case-sensitively, while the later types use
        // equalsIgnoreCase, so "Videos" still matches but "Journey" does not.
        if (SMART_BITE_TYPE.equals(subTabName)) {
            contentTypeFilter.addAll(CardTypeUtil.getCourseCardTypes());
        } else if (JOURNEY_TYPE.equals(subTabName)) {
            contentTypeFilter.add(JOURNEY_TYPE);
            if (includeDraft)
                statusFilter.add(DRAFT);
            statusFilter.add(PUBLISHED);
        } else if (VIDEO_TYPE.equalsIgnoreCase(subTabName) ||
                PITCHES_TYPE.equalsIgnoreCase(subTabName)) {
            contentTypeFilter.add(VIDEO_STREAM);
            statusFilter.add(PUBLISHED);
            if (includeDraft)
                statusFilter.add(DRAFT);
        } else if (CARD_TYPE_PATHWAY.equalsIgnoreCase(subTabName)) {
            contentTypeFilter.add(PATHWAY_DRAFT);
            contentTypeFilter.add(PATHWAY);
            statusFilter.add(PUBLISHED);
            if (includeDraft)
                statusFilter.add(DRAFT);
        }

        // The field this.offset is the paging offset sent next to pageSize. currentUserId is
        // passed separately, after the content filter.
        getUserInsightList.getUserInsightList(new GetUserInsightSubscriber(subTabName), profileUserId, pageSize, this.offset,
                contentTypeFilter, currentUserId, refresh, statusFilter, tabName, subTabName, cardSubtypes);
    }

    /**
     * Hides the loading indicator and shows the profile only when a view is set.
     */
    private void onUserLoaded(User user) {
        if (view != null) {
            hideLoading();
            view.showUserProfile(user);
        }
    }

    /**
     * Returns the use case's Single. The caller subscribes and handles the result, since nothing
     * here reports it to the view.
     */
    public Single requestLike(String id, String type) {
        return likeCard.like(id, type);
    }

    /**
     * Counterpart of requestLike for removing a like; the caller again owns the subscription.
     */
    public Single requestUnlike(String id, String type) {
        return unLikeCard.unlike(id, type);
    }

    /**
     * isInBookmark true sends a bookmark request and false sends a remove request; either Single
     * is left to the caller.
     */
    public Single toggleBookmark(String id, String type, boolean isInBookmark) {
        if (isInBookmark) {
            return bookmarkCard.bookmark(id, type);
        } else {
            return unBookmarkCard.removeBookmark(id, type);
        }
    }

    /**
     * The flag is the current state: true sends an unfollow and false a follow, both for
     * profileUserId, with uid and screenType passed along.
     */
    public Single toggleFollow(int profileUserId, int uid, String screenType, boolean isFollowing) {
        if (isFollowing) {
            return unFollowUser.unFollowUserSingle(profileUserId, uid, screenType);
        } else {
            return followUser.followUser(profileUserId, uid, screenType);
        }
    }

    /**
     * Receives the result of loadUser. As an inner class it reaches the presenter's view through
     * onUserLoaded, hideLoading and showError.
     */
    final class GetUserSubscriber extends SingleSubscriber<User> {
        private GetUserSubscriber() {
        }

        @Override
        public void onSuccess(User userModel) {
            onUserLoaded(userModel);
        }

        /**
         * The loading indicator is hidden and the view is shown the error. The error is logged
         * only when EdDataConstant.enableLog is set.
         */
        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught GetUserSubscriber ==>> " + e.getMessage());
            }
            hideLoading();
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Hands the like and unlike use cases, the card, and isLiked as the positive action to
     * LikeAndBookmarkExecute; the result goes to callback rather than to the view.
     */
    public void executeLikeAndBookmark(String cardId, String cardType, boolean isLiked, ApiRequestCallback
            callback) {
        new LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCard)
                .unLikeCardUseCase(unLikeCard)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(callback)
                .positiveAction(isLiked)
                .build()
                .executeLikeAction();

    }

    /**
     * Sends card.id. PromoteCardSubscriber keeps the Card so that a success can update that card
     * on screen.
     */
    public void promoteCard(Card card) {
        promoteCard.subscribe(new PromoteCardSubscriber(card), card.id);
    }

    /**
     * Same flow as promoteCard through the unpromote use case; on success the card is updated with
     * false.
     */
    public void unpromoteCard(Card card) {
        unPromoteCard.executeUnpromote(new PublicProfilePresenter.UnPromoteCardSubscriber(card), card.id);
    }

    /**
     * Success calls view.updateCard with true. Failure shows an error message and does not call
     * updateCard.
     */
    class PromoteCardSubscriber extends SingleSubscriber<ResponseResult> {
        Card card;

        PromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.enableLog) {
                Timber.d("PromoteCardSubscriber onSuccess");
            }
            if (view != null) {
                view.updateCard(card, true);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("PromoteCardSubscriber onError ==>> " + e.getMessage());
            }
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Mirror of PromoteCardSubscriber; success passes false to updateCard.
     */
    class UnPromoteCardSubscriber extends SingleSubscriber<ResponseResult> {
        Card card;

        UnPromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.enableLog) {
                Timber.d("UnPromoteCardSubscriber onSuccess");
            }
            if (view != null) {
                view.updateCard(card, false);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("UnPromoteCardSubscriber onError ==>> " + e.getMessage());
            }
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * category holds the request's subTabName, so the view can tell which tab each result belongs
     * to when several requests from loadContentList finish in any order.
     */
    final class GetUserInsightSubscriber extends SingleSubscriber<Insight> {
        private String category;

        GetUserInsightSubscriber(String category) {
            this.category = category;
        }

        @Override
        public void onSuccess(Insight insightList) {
            if (view != null) {
                view.showInsightAction(insightList, category);
            }
        }

        /**
         * On failure the empty state is shown first, and then the view still gets
         * showInsightAction with a null insight for that category.
         */
        @Override
        public void onError(Throwable throwable) {
            hideInsights();
            if (view != null) {
                view.showInsightAction(null, category);
            }
        }
    }

    /**
     * Turns the exception into a message using the view's Context; without a view nothing is
     * shown.
     */
    private void showError(DefaultErrorBundle defaultErrorBundle) {
        if (view != null) {
            String message = ErrorMessageFactory.create(view.getContext(), defaultErrorBundle.getException());
            view.showError(message);
        }
    }

    /**
     * Failed insight loads reach the view only through showEmptyState here.
     */
    private void hideInsights() {
        if (view != null)
            view.showEmptyState();
    }

    /**
     * Adapts the offline-status result to an ApiCallback; on error it passes null as the first
     * argument along with the throwable.
     */
    final class OfflineContentStatusSubscriber extends SingleSubscriber<Integer> {

        private ApiCallback<Integer> callback;

        OfflineContentStatusSubscriber(ApiCallback<Integer> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Integer offlineContent) {
            callback.onSuccess(offlineContent);
        }

        @Override
        public void onError(Throwable e) {
            callback.onError(null, e);
        }
    }

    /**
     * The result goes only to callback, not to the view; cardId and uid are passed on unchanged.
     */
    public void loadOfflineStatus(String cardId, int uid,
                                  ApiCallback<Integer> callback) {
        offlineContent
                .getOfflineContentStatus(new OfflineContentStatusSubscriber(callback), cardId,
                        uid);
    }
}
