/*
 * Presenter for the smart search screen that turns view requests into calls on injected search,
 * card, follow, group, pathway and offline-content use cases. Action methods that return a Single,
 * such as like, bookmark, follow and poll, hand the Single to the caller, who subscribes and
 * handles the outcome. The void methods pass one of the inner SingleSubscriber classes, and that
 * subscriber's callbacks push the result or a null placeholder into the shared SmartSearchView
 * field. Results only reach the screen once setView has been called. disposeUseCases releases the
 * use cases' subscriptions when the screen is done with them.
 */
package com.galvatro.feature.smartSearch.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.GetSmartSearchGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.PollOptionResponse;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SmartSearchFilter;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.smartSearch.view.SmartSearchView;
import com.galvatro.feature.smartSearch.view.fragment.SmartSearchFragment;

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
 * Holds no search results of its own; each request's context, such as the card, filter or group
 * id, lives in the subscriber object created for that request and is handed back to the view when
 * the use case answers.
 */
public class SmartSearchPresenter {

    /**
     * Null until setView is called; most inner subscribers check it and drop their result while it
     * is null.
     */
    private SmartSearchView view;
    private OrgSmartSearchUseCase orgSearchUseCase;
    private OpenSmartSearchUseCase openSearchUseCase;
    private UserSmartSearchUseCase userSearchUseCase;
    private ChannelSmartSearchUseCase channelSearchUseCase;
    private SourceContentSmartSearchUseCase sourceContentSearchUseCase;
    private LikeCard likeCard;
    private UnLikeCard unLikeCard;
    private DeleteCard deleteCard;
    private BookmarkCard bookmarkCard;
    private UnBookmarkCard unBookmarkCard;
    private PromoteCardUseCase promoteCard;
    private UnPromoteCardUseCase unPromoteCard;
    private FollowUser followUser;
    private UnFollowUser unFollowUser;
    private FollowChannel followChannel;
    private UnFollowChannel unFollowChannel;
    private final PostPollCardOption postPollCardOption;
    private GetCard getCard;
    private final MarkUserContentCompletions markContentCompletions;
    private final MarkUserContentInCompletions markContentInCompletions;
    private final PostContentRating postContentRating;
    private final GetSmartSearchGroupListUseCase groupListUseCase;
    private final JoinLeaveGroupUseCase joinLeaveGroup;
    private GetPathwayDetail pathwayDetail;
    private OfflineContentUseCase offlineContent;

    @Inject
    public SmartSearchPresenter(OrgSmartSearchUseCase orgSearchUseCase,
                                OpenSmartSearchUseCase openSearchUseCase,
                                UserSmartSearchUseCase userSearchUseCase,
                                ChannelSmartSearchUseCase channelSearchUseCase,
                                SourceContentSmartSearchUseCase sourceContentSearchUseCase,
                                LikeCard likeCard,
                                BookmarkCard bookmarkCard,
                                UnBookmarkCard unBookmarkCard,
                                DeleteCard deleteCard,
                                UnLikeCard unLikeCard,
                                PromoteCardUseCase promoteCard,
                                UnPromoteCardUseCase unPromoteCard,
                                FollowUser followUser,
                                UnFollowUser unFollowUser,
                                FollowChannel followChannel,
                                UnFollowChannel unFollowChannel,
                                @Named("postPollCardOption") PostPollCardOption postPollCardOption,
                                @Named("getCard") GetCard getCard,
                                @Named("markUserContentCompletions") MarkUserContentCompletions markContentCompletions,
                                MarkUserContentInCompletions markContentInCompletions,
                                @Named("postContentRating") PostContentRating postContentRating,
                                GetSmartSearchGroupListUseCase groupListUseCase,
                                JoinLeaveGroupUseCase joinLeaveGroup,
                                GetPathwayDetail pathwayDetail,
                                OfflineContentUseCase offlineContent) {
        this.orgSearchUseCase = orgSearchUseCase;
        this.openSearchUseCase = openSearchUseCase;
        this.userSearchUseCase = userSearchUseCase;
        this.channelSearchUseCase = channelSearchUseCase;
        this.sourceContentSearchUseCase = sourceContentSearchUseCase;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.deleteCard = deleteCard;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
        this.promoteCard = promoteCard;
        this.unPromoteCard = unPromoteCard;
        this.followUser = followUser;
        this.unFollowUser = unFollowUser;
        this.followChannel = followChannel;
        this.unFollowChannel = unFollowChannel;
        this.postPollCardOption = postPollCardOption;
        this.getCard = getCard;
        this.markContentCompletions = markContentCompletions;
        this.markContentInCompletions = markContentInCompletions;
        this.postContentRating = postContentRating;
        this.groupListUseCase = groupListUseCase;
        this.joinLeaveGroup = joinLeaveGroup;
        this.pathwayDetail = pathwayDetail;
        this.offlineContent = offlineContent;
    }

    /**
     * Must be called before any search or card action whose result should appear; subscribers
     * created earlier still read this field when they fire, so a later call also redirects pending
     * results.
     */
    public void setView(@NonNull SmartSearchView view) {
        this.view = view;
    }

    /**
     * Does no work; subscriptions are released through disposeUseCases, not through these
     * lifecycle hooks.
     */
    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * The filter's ContentType is the source id looked up, and the same filter object is later
     * updated by the subscriber.
     */
    public void searchSourceContent(SmartSearchFilter filter, int userId, int uid, String source) {
        // The source name is kept by the subscriber only as a fallback label for the case where
        // the lookup returns no content item.
        sourceContentSearchUseCase.executeRange(new SourceSmartSearchSubscriber(filter,source), filter.ContentType, userId, uid);
    }

    /**
     * The caller must subscribe to the returned Single; isFollow chooses between the follow and
     * unfollow use cases, and both receive the same channel and user ids.
     */
    public Single followOrUnfollowChannel(int channelId, int userId, boolean isFollow) {
        if (isFollow) {
            return followChannel.requestFollow(channelId, userId);
        } else {
            return unFollowChannel.unfollowChannel(channelId, userId);
        }
    }

    public Single followUser(int userId, int uid) {
        // The constant string is passed to the use case as a screen-type label for the follow
        // request; unFollowUser passes the same label.
        return followUser.followUser(userId, uid, "smart_search_screen_type");
    }

    public Single unFollowUser(int userId, int uid) {
        return unFollowUser.unFollowUserSingle(userId, uid, "smart_search_screen_type");
    }

    /**
     * The null guard matches the one in disposeUseCases; the result goes to
     * OrgSmartSearchSubscriber, which hands it to showItem.
     */
    public void searchOrg(String apiEndpoint, SmartSearchParameter smartSearchParameter) {
        if (orgSearchUseCase != null)
            orgSearchUseCase.execute(new OrgSmartSearchSubscriber(), apiEndpoint, smartSearchParameter);
    }

    /**
     * Results go to OpenSmartSearchSubscriber, which passes them to removeItem on the view, not to
     * showItem.
     */
    public void searchOpen(String apiEndpoint, SmartSearchParameter smartSearchParameter) {
        if (openSearchUseCase != null)
            openSearchUseCase.execute(new OpenSmartSearchSubscriber(), apiEndpoint, smartSearchParameter);
    }

    /**
     * Paging comes from the offset and limit arguments; the trailing false is a fixed argument of
     * the user search use case.
     */
    public void searchUsers(String query, int offset, int limit) {
        if (userSearchUseCase != null)
            userSearchUseCase.execute(new UserSmartSearchSubscriber(), query, offset, limit,false);
    }


    public void searchChannels(String query) {
        if (channelSearchUseCase != null)
            channelSearchUseCase.execute(new ChannelSmartSearchSubscriber(), query);
    }

    /**
     * Note the parameter order here, uid, limit, then offset; the arguments reach the use case in
     * that same order, so callers must not swap limit and offset.
     */
    public void getGroupList(int uid, int limit, int offset, String query) {
        if (groupListUseCase != null)
            groupListUseCase.executeSmartSearch(new GetGroupListSubscriber(), uid, limit, offset, query);
    }

    /**
     * Returns the use case's Single unsubscribed; nothing is sent to the view from here.
     */
    public Single markContentCompletion(UserContentCompletion contentCompletion) {
        return markContentCompletions.markCompletion(contentCompletion);
    }

    public Single markContentInCompletion(String contentId) {
        return markContentInCompletions.markIncomplete(contentId);
    }

    /**
     * On success the view receives the card returned by the server; on failure it receives the
     * card passed in here, so it can restore its previous state.
     */
    public void rateCard(Card card, UserContentCompletion userContentCompletion) {
        postContentRating.subscribe(new CardRatingSubscriber(card), userContentCompletion);
    }

    public Single likeOrUnlikeCard(String cardId, String type, boolean positiveAction) {

        if (positiveAction) {
            return likeCard.like(cardId, type);
        } else {
            return unLikeCard.unlike(cardId, type);
        }
    }

    public Single<Card> getCard(String cardId) {
        // The false flag is a fixed argument of fetchCard; the caller subscribes to the returned
        // Single.
        return getCard.fetchCard(cardId, false);
    }

    /**
     * Unsubscribes the shared GetCard use case, the same instance loadCards uses through
     * subscribeCard.
     */
    public void removeGetCardCallback() {
        if (getCard != null) {
            getCard.unsubscribe();
        }
    }

    public void deleteCard(String cardId, String message, int currentUserId, boolean localOnly) {
        // The card id and message are kept by DeleteCardSubscriber so they can be echoed back to
        // deleteCardCallback on success.
        deleteCard.executeDeleteCard(new DeleteCardSubscriber(cardId, message), cardId, currentUserId, localOnly);
    }

    public Single bookmarkOrUnbookmarkCard(String cardId, String type, boolean positiveAction) {
        if (positiveAction) {
            return bookmarkCard.bookmark(cardId, type);
        } else {
            return unBookmarkCard.removeBookmark(cardId, type);
        }
    }

    public void promoteCard(Card card) {
        // Only the card id goes to the use case; the whole card object is kept so the view can be
        // told which card changed.
        promoteCard.subscribe(new PromoteCardSubscriber(card), card.id);
    }

    public void unPromoteCard(Card card) {
        unPromoteCard.executeUnpromote(new UnPromoteCardSubscriber(card), card.id);
    }

    public Single postPollOption(String card_id, PollOptionResponse pollOptionResponse) {
        return postPollCardOption.postPollOption(card_id, pollOptionResponse);
    }

    public void joinOrLeaveGroup(int groupId, boolean isJoin) {
        // The group id is used both as the request argument and, as a string, as the identifier
        // the view receives in showMessage.
        joinLeaveGroup.executeJoinLeave(new JoinLeaveGroupSubscriber(isJoin, String.valueOf(groupId)), groupId, isJoin);
    }

    /**
     * Converts the exception into user-facing text with ErrorMessageFactory, which needs the
     * view's context; does nothing when no view is attached.
     */
    private void showError(DefaultErrorBundle errorBundle) {
        if (view != null) {
            String errorMessage = ErrorMessageFactory.create(view.getContext(), errorBundle.getException());
            view.showError(errorMessage);
        }
    }


    //Get pathway detail
    public void getPathwayDetail(String cardId, PathwayCardInfoViewCallback pathwayCardInfoViewCallback) {
        // The result goes to the caller's callback through PathwayCardInfoSubscription instead of
        // the presenter's view; true is a fixed argument of the pathway use case.
        pathwayDetail.execute(new PathwayCardInfoSubscription(pathwayCardInfoViewCallback), cardId, true);
    }

    public void executeLike(String cardId, String cardType, boolean positiveAction,ApiRequestCallback apiRequestCallback) {
        // Both the like and unlike use cases are handed to the builder along with positiveAction,
        // so the choice between them is made inside LikeAndBookmarkExecute and the outcome is
        // reported to apiRequestCallback.
        new LikeAndBookmarkExecute.Builder().likeCardUseCase(likeCard).unLikeCardUseCase(unLikeCard).cardId(cardId).cardType(cardType).apiRequestCallback(apiRequestCallback).positiveAction(positiveAction).build().executeLikeAction();
    }

    public void executeBookmark(String cardId,String cardType,boolean positiveAction,ApiRequestCallback apiRequestCallback){
        // Same pattern as executeLike, but with the bookmark pair of use cases and
        // executeBookmarkAction.
        new LikeAndBookmarkExecute.Builder().bookmarkCardUseCase(bookmarkCard).unBookmarkCardUseCase(unBookmarkCard).cardId(cardId).cardType(cardType).apiRequestCallback(apiRequestCallback).positiveAction(positiveAction).build().executeBookmarkAction();
    }

    public void executeFollowChannel(int channelId, int userId,boolean positiveAction,ApiRequestCallback apiRequestCallback){
        // Passes both follow and unfollow use cases with the follow flag;
        // ChannelFollowUnFollowExecute picks one and reports to apiRequestCallback.
        new ChannelFollowUnFollowExecute.Builder().setChannelId(channelId).setUserId(userId).setFollowChannel(followChannel).setUnFollowChannel(unFollowChannel).setFollow(positiveAction).apiRequestCallback(apiRequestCallback).build().execute();
    }

    /**
     * Emits each card id on the io scheduler and starts one card fetch per id; an empty list emits
     * nothing, so no card requests are made and the view is not called.
     */
    public void loadCards(List<String> offlineCards, SmartSearchFragment.ContentType contentType, SmartSearchFragment.AdapterType adapterType, boolean isBatchCards) {
        // The try block only covers building and starting the subscription; failures of individual
        // fetches arrive later in SmartSearchCardSubscriber.onError.
        try {
            Observable.from(offlineCards)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors from the id stream are only logged, and only when logging is
                            // enabled; the view is not told.
                            if (EdDataConstant.enableLog) {
                                Timber.e("Error caught in getListOfCardsData onError ==>> " + e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(String id) {
                            loadCard(id);
                        }

                        // Null ids are skipped, and nothing is fetched when no GetCard use case is
                        // present.
                        void loadCard(String cardId) {
                            if (cardId != null && getCard != null) {
                                // A fresh subscriber is made for every id, so its count and card
                                // list start at zero for each card rather than being shared across
                                // the batch.
                                getCard.subscribeCard(new SmartSearchCardSubscriber(contentType, adapterType, isBatchCards), cardId, false);
                            }
                        }
                    });
        } catch (Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getListOfCardsData ==>> " + e.getMessage());
            }
        }
    }

    /**
     * The status goes straight to the caller's callback; the presenter's view is not involved.
     */
    public void getOfflineContentStatus(String cardId, int uid, ApiCallback<Integer> apiCallback) {
        offlineContent.getOfflineContentStatus(new OfflineContentStatusSubscriber(apiCallback), cardId, uid);
    }

    /**
     * Unsubscribes every use case field that is non-null, including GetCard, so loadCards fetches
     * and getCard use are cut off as well as searches.
     */
    public void disposeUseCases() {
        if (orgSearchUseCase != null)
            orgSearchUseCase.unsubscribe();
        if (openSearchUseCase != null)
            openSearchUseCase.unsubscribe();
        if (userSearchUseCase != null)
            userSearchUseCase.unsubscribe();
        if (channelSearchUseCase != null)
            channelSearchUseCase.unsubscribe();
        if (deleteCard != null)
            deleteCard.unsubscribe();
        if (bookmarkCard != null)
            bookmarkCard.unsubscribe();
        if (unBookmarkCard != null)
            unBookmarkCard.unsubscribe();
        if (promoteCard != null)
            promoteCard.unsubscribe();
        if (unPromoteCard != null)
            unPromoteCard.unsubscribe();
        if (followUser != null)
            followUser.unsubscribe();
        if (unFollowUser != null)
            unFollowUser.unsubscribe();
        if (followChannel != null)
            followChannel.unsubscribe();
        if (unFollowChannel != null)
            unFollowChannel.unsubscribe();
        if (sourceContentSearchUseCase!=null)
            sourceContentSearchUseCase.unsubscribe();
        if (likeCard != null)
            likeCard.unsubscribe();
        if (unLikeCard != null)
            unLikeCard.unsubscribe();
        if (postPollCardOption != null)
            postPollCardOption.unsubscribe();
        if (getCard != null)
            getCard.unsubscribe();
        if (markContentCompletions != null)
            markContentCompletions.unsubscribe();
        if (markContentInCompletions != null)
            markContentInCompletions.unsubscribe();
        if (postContentRating != null)
            postContentRating.unsubscribe();
        if (groupListUseCase != null)
            groupListUseCase.unsubscribe();
        if (joinLeaveGroup != null)
            joinLeaveGroup.unsubscribe();
        if (pathwayDetail != null)
            pathwayDetail.unsubscribe();
        if (offlineContent != null)
            offlineContent.unsubscribe();
    }

    /**
     * Loading is hidden on both outcomes; a failed search reaches the view as a null item.
     */
    class OrgSmartSearchSubscriber extends SingleSubscriber<SmartSearchItem> {
        @Override
        public void onSuccess(SmartSearchItem item) {
            if (view != null) {
                view.showItem(item);
                view.hideLoading();

            }
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.showItem(null);
                view.hideLoading();
            }
        }
    }

    /**
     * Mirrors OrgSmartSearchSubscriber but calls removeItem, passing null when the request fails.
     */
    class OpenSmartSearchSubscriber extends SingleSubscriber<SmartSearchItem> {
        @Override
        public void onSuccess(SmartSearchItem item) {
            if (view != null) {
                view.removeItem(item);
                view.hideLoading();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.removeItem(null);
                view.hideLoading();
            }
        }
    }

    /**
     * Loading is hidden before the list is shown; a failure is reported as a null list.
     */
    class UserSmartSearchSubscriber extends SingleSubscriber<List<User>> {

        @Override
        public void onSuccess(List<User> list) {
            if (view != null) {
                view.hideLoading();
                view.showUsers(list);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.hideLoading();
                view.showUsers(null);
            }
        }
    }

    /**
     * Keeps the caller's filter object and mutates it in place, so the instance the view receives
     * is the same one passed to searchSourceContent.
     */
    class SourceSmartSearchSubscriber extends SingleSubscriber<PremiumContent> {
        SmartSearchFilter filter;
        String sourceName;

        public SourceSmartSearchSubscriber(SmartSearchFilter smartSearchFilter, String source) {
            this.filter = smartSearchFilter;
            this.sourceName = source;
        }

        /**
         * Example: with ContentType "17" and a returned item named "Books" with id "17", the
         * filter ends with ContentType "Books" and sourceId "17" before being shown.
         */
        @Override
        public void onSuccess(PremiumContent item) {
            if (view != null) {
                if (item != null) {
                    filter.ContentType = item.display_name;
                    filter.sourceId = item.id;
                    view.showFilter(filter);
                } else {
                    // The id must be copied into sourceId before ContentType is overwritten with
                    // the source name; reversing these two lines would lose the id. Example:
                    // ContentType "17" and source "Books" become sourceId "17" and ContentType
                    // "Books".
                    filter.sourceId = filter.ContentType;
                    filter.ContentType = sourceName;
                    view.showFilter(filter);
                }
            }
        }

        /**
         * A failed lookup is only logged; showFilter is not called, so the view keeps whatever
         * filter it had.
         */
        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in SourceSmartSearchSubscriber ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Same shape as the user subscriber: loading is hidden first, and a failure is shown as a null
     * channel list.
     */
    class ChannelSmartSearchSubscriber extends SingleSubscriber<List<Channel>> {

        @Override
        public void onSuccess(List<Channel> list) {
            if (view != null) {
                view.hideLoading();
                view.showChannels(list);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.hideLoading();
                view.showChannels(null);
            }
        }
    }

    /**
     * Unlike the search subscribers, it does not call hideLoading; a failure is passed to
     * showGroupList as null.
     */
    final class GetGroupListSubscriber extends SingleSubscriber<TeamsAndIndividuals> {

        @Override
        public void onError(Throwable throwable) {
            if (view != null) {
                view.showGroupList(null);
            }
        }

        @Override
        public void onSuccess(TeamsAndIndividuals teamsAndIndividuals) {
            if (view != null) {
                view.showGroupList(teamsAndIndividuals);
            }
        }
    }
    /**
     * Carries the join flag and the group id so the view can tell which group and which action a
     * result belongs to.
     */
    class JoinLeaveGroupSubscriber extends SingleSubscriber<ResponseResult> {

        private String groupId;
        private boolean isJoin;

        JoinLeaveGroupSubscriber(boolean isJoin, String groupId) {
            this.groupId = groupId;
            this.isJoin = isJoin;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (view != null) {
                view.showMessage(groupId, isJoin, true);
            }
        }

        /**
         * On failure the error text is shown first, then showMessage is called with false, so the
         * view can roll back the join or leave.
         */
        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("JoinLeaveGroupSubscriber onError ==>> " + e.getMessage());
            }
            showError(new DefaultErrorBundle((Exception) e));
            if (view != null) {
                view.showMessage(groupId, isJoin, false);
            }
        }
    }

    /**
     * Keeps the card that was rated so a failure can hand back the unchanged card.
     */
    class CardRatingSubscriber extends SingleSubscriber<Card> {
        Card card;

        CardRatingSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(Card responseCard) {
            if (view != null) {
                view.cardRatingCallback(responseCard, true);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.cardRatingCallback(card, false);
            }
        }
    }

    /**
     * count tallies every callback, success or error, while cards keeps only the non-null cards
     * received.
     */
    class SmartSearchCardSubscriber extends SingleSubscriber<Card> {
        SmartSearchFragment.ContentType contentType;
        SmartSearchFragment.AdapterType adapterType;
        boolean isBatch;
        int count;
        List<Card> cards;

        SmartSearchCardSubscriber(SmartSearchFragment.ContentType contentType, SmartSearchFragment.AdapterType adapterType, boolean isBatchCards) {
            this.contentType = contentType;
            this.adapterType = adapterType;
            this.isBatch = isBatchCards;
            cards = new ArrayList<>();
        }

        @Override
        public void onSuccess(Card card) {
            // In batch mode the list is shown only while count equals the number of cards kept, so
            // a null card or an earlier error stops it. Example: one non-null card gives count 1
            // and size 1, so showCards gets a one-card list.
            if (isBatch) {
                count++;
                if (card != null) {
                    cards.add(card);
                }
                if (count == cards.size()) {
                    // view is used without a null check here, so setView must have run before
                    // cards load.
                    view.showCards(cards);
                }
            } else {
                view.showCardWithTypes(card, contentType, adapterType);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Counting errors keeps count ahead of the card list, so no later success with this
            // subscriber reaches showCards.
            count++;
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in SmartSearchCardSubscriber onError ==>> " + e.getMessage());
            }
        }
    }

    class DeleteCardSubscriber extends SingleSubscriber<ResponseResult> {
        String cardId;
        String message;

        DeleteCardSubscriber(String cardId, String message) {
            this.message = message;
            this.cardId = cardId;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            // Only a status of success, in any letter case, reaches the view; any other status is
            // ignored with no message.
            if (view != null && "success".equalsIgnoreCase(responseResult.status)) {
                view.deleteCardCallback(cardId, true, message);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("PromoteCardSubscriber onError ==>> " + e.getMessage());
            }
            // Errors are logged when enabled and then shown as text; deleteCardCallback is not
            // called on failure.
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    //Promote card subscriber
    class PromoteCardSubscriber extends SingleSubscriber<ResponseResult> {
        Card card;

        PromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (view != null) {
                view.showCardStatus(card, true);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("PromoteCardSubscriber onError ==>> " + e.getMessage());
            }
            // The view gets an error message only; showCardStatus is not called, so the card's
            // shown state stays as it was.
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    class UnPromoteCardSubscriber extends SingleSubscriber<ResponseResult> {
        Card card;

        UnPromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (view != null) {
                view.showCardStatus(card, false);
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
     * Forwards the status to the caller's callback, which must be non-null; on error it passes
     * null as the first argument along with the exception.
     */
    final class OfflineContentStatusSubscriber extends SingleSubscriber<Integer> {
        private ApiCallback<Integer> callback;

        OfflineContentStatusSubscriber(ApiCallback<Integer> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Integer response) {
            callback.onSuccess(response);
        }

        @Override
        public void onError(Throwable e) {
            callback.onError(null, e);
        }
    }
}
