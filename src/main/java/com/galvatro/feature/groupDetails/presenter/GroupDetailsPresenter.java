/*
 * Connects the group-details screens to the domain use cases. Each public load or action method
 * hands its arguments to one injected use case together with a new inner subscriber, and that
 * subscriber sends the single result or error back to one of three optional views. The views are
 * attached by separate setters and may be absent, so most handlers check for null before use.
 * Like, unlike, follow and bookmark calls instead return the use case's Single, or go through
 * builder-based helpers that report to a callback from the caller. Pending work is cancelled only
 * through unsubscribeAll, or unsubscribeUserSuggestions for the search alone.
 */
package com.galvatro.feature.groupDetails.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.AssignCardUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedCommentUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedSubCommentUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupFeedList;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupMemberList;
import com.galvatro.domain.feature.groupDetails.interactor.GroupFeedPostComment;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.model.AssignCardItem;
import com.galvatro.domain.model.AssignCardParameter;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelInnerModel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.GroupCarouselsTab;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.groupDetails.view.GroupChannelAndCardListView;
import com.galvatro.feature.groupDetails.view.GroupCommentView;
import com.galvatro.feature.groupDetails.view.GroupDetailsView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * One instance can hold up to three view references at a time. Each setter replaces one of them
 * and nothing here sets them back to null, so a view stays referenced until the presenter itself
 * is released.
 */
@PerActivity
public class GroupDetailsPresenter {

    /**
     * The first thirteen use-case fields are final. The later ones are not final, but they too are
     * assigned only in the constructor and never replaced.
     */
    private final GetGroupMemberList groupMemberListUseCase;
    private final AssignCardUseCase assignCardUseCase;
    private final GetGroupDetailsUseCase groupDetailsUseCase;
    private final GetGroupChannelListUseCase groupChannelListUseCase;
    private final GetGroupCardListUseCase groupCardListUseCase;
    private final FollowChannel followChannelUseCase;
    private final UnFollowChannel unFollowChannelUseCase;
    private final GetGroupFeedList groupFeedListUseCase;
    private final GetUserSuggestionList userSuggestionListUseCase;
    private final GroupFeedPostComment feedPostCommentUseCase;
    private final DeleteTeamFeedCommentUseCase deleteTeamFeedCommentUseCase;
    private final DeleteTeamFeedSubCommentUseCase deleteTeamFeedSubCommentUseCase;
    private final OfflineContentUseCase offlineContentUseCase;
    /**
     * Main screen view and the first choice for progress. It receives group details, invite
     * acceptance, assignment results, promotion changes and the delete-card success call.
     */
    private GroupDetailsView view;
    /**
     * Receives card lists, channel lists, carousels, featured previews and card state updates,
     * often with null when a request fails.
     */
    private GroupChannelAndCardListView channelAndCardView;
    /**
     * Receives feed comments, card comments, user suggestions and comment removals, plus every
     * error routed through showError.
     */
    private GroupCommentView commentView;
    private LikeCard likeCardUseCase;
    private UnLikeCard unLikeCardUseCase;
    private GetCard getCardUseCase;
    private DeleteCard deleteCardUseCase;
    private BookmarkCard bookmarkCardUseCase;
    private UnBookmarkCard unBookmarkCardUseCase;
    private PromoteCardUseCase promoteCardUseCase;
    private UnPromoteCardUseCase unPromoteCardUseCase;
    private MarkUserContentCompletions markUserContentCompletionsUseCase;
    private MarkUserContentInCompletions markUserContentInCompletionsUseCase;
    private GetCarouselsChannelList carouselsChannelListUseCase;
    private GetChannelFeaturedCardListUseCase channelFeaturedCardListUseCase;
    private ContentAnalyticsUseCase contentAnalyticsUseCase;

    /**
     * Named qualifiers choose the binding for the annotated parameters, and the others are
     * resolved by type alone. The constructor only stores references and calls no use case, so no
     * request starts until a load or action method runs.
     */
    @Inject
    public GroupDetailsPresenter(@Named("getGroupMemberList") GetGroupMemberList groupMemberListUseCase,
                                 @Named("followUser") FollowUser followUserUseCase,
                                 @Named("assignCard") AssignCardUseCase assignCardUseCase,
                                 @Named("unFollowUser") UnFollowUser unFollowUserUseCase,
                                 @Named("getGroupDetailsInfo") GetGroupDetailsUseCase groupDetailsUseCase,
                                 @Named("getGroupChannelListInfo") GetGroupChannelListUseCase groupChannelListUseCase,
                                 @Named("getGroupCardListInfo") GetGroupCardListUseCase groupCardListUseCase,
                                 @Named("followChannel") FollowChannel followChannelUseCase,
                                 @Named("likeCard") LikeCard likeCardUseCase,
                                 @Named("unLikeCard") UnLikeCard unLikeCardUseCase,
                                 @Named("unFollowChannel") UnFollowChannel unFollowChannelUseCase,
                                 @Named("getGroupFeedList") GetGroupFeedList groupFeedListUseCase,
                                 @Named("getCard") GetCard getCardUseCase,
                                 @Named("getUserSelectionList") GetUserSuggestionList userSuggestionListUseCase,
                                 @Named("feedPostComment") GroupFeedPostComment feedPostCommentUseCase,
                                 @Named("deleteCard") DeleteCard deleteCardUseCase,

                                 @Named("bookmarkCard") BookmarkCard bookmarkCard,
                                 @Named("unBookmarkCard") UnBookmarkCard unBookmarkCard,
                                 PromoteCardUseCase promoteCard,
                                 UnPromoteCardUseCase unPromoteCard,
                                 MarkUserContentCompletions markUserContentCompletions,
                                 MarkUserContentInCompletions markUserContentInCompletions,
                                 DeleteTeamFeedCommentUseCase deleteTeamFeedCommentUseCase,
                                 @Named("getCarouselsChannelList") GetCarouselsChannelList carouselsChannelListUseCase,
                                 @Named("getChannelsFeaturedCard") GetChannelFeaturedCardListUseCase channelFeaturedCardListUseCase,
                                 ContentAnalyticsUseCase contentAnalyticsUseCase,
                                 DeleteTeamFeedSubCommentUseCase deleteTeamFeedSubCommentUseCase,
                                 OfflineContentUseCase offlineContentUseCase) {
        this.groupMemberListUseCase = groupMemberListUseCase;
        this.assignCardUseCase = assignCardUseCase;
        this.groupDetailsUseCase = groupDetailsUseCase;
        this.groupChannelListUseCase = groupChannelListUseCase;
        this.groupCardListUseCase = groupCardListUseCase;
        this.followChannelUseCase = followChannelUseCase;
        this.unFollowChannelUseCase = unFollowChannelUseCase;
        this.likeCardUseCase = likeCardUseCase;
        this.unLikeCardUseCase = unLikeCardUseCase;
        this.groupFeedListUseCase = groupFeedListUseCase;
        this.getCardUseCase = getCardUseCase;
        this.userSuggestionListUseCase = userSuggestionListUseCase;
        this.feedPostCommentUseCase = feedPostCommentUseCase;
        this.deleteCardUseCase = deleteCardUseCase;
        this.bookmarkCardUseCase = bookmarkCard;
        this.unBookmarkCardUseCase = unBookmarkCard;

        this.promoteCardUseCase = promoteCard;
        this.unPromoteCardUseCase = unPromoteCard;
        this.markUserContentCompletionsUseCase = markUserContentCompletions;
        this.markUserContentInCompletionsUseCase = markUserContentInCompletions;
        this.deleteTeamFeedCommentUseCase = deleteTeamFeedCommentUseCase;
        this.carouselsChannelListUseCase = carouselsChannelListUseCase;
        this.channelFeaturedCardListUseCase = channelFeaturedCardListUseCase;
        this.contentAnalyticsUseCase = contentAnalyticsUseCase;
        this.deleteTeamFeedSubCommentUseCase = deleteTeamFeedSubCommentUseCase;
        this.offlineContentUseCase = offlineContentUseCase;
    }

    /**
     * Setting a view does not replay earlier results. A result that arrives while the matching
     * field is null is dropped by the handlers that check it.
     */
    public void setView(@NonNull GroupDetailsView view) {
        this.view = view;
    }

    public void setChannelAndCardView(@NonNull GroupChannelAndCardListView view) {
        this.channelAndCardView = view;
    }

    public void setCommentView(@NonNull GroupCommentView view) {
        this.commentView = view;
    }

    /**
     * Both lifecycle hooks are empty, so requests are neither paused nor restarted with the
     * screen; cancellation has to go through unsubscribeAll.
     */
    public void onStart() {
    }

    public void onStop() {

    }

    /**
     * Calls unsubscribe on each listed use case that is not null. Handlers whose use case has been
     * unsubscribed should no longer fire, so a closing screen gets no late callbacks from these
     * requests.
     */
    public void unsubscribeAll() {
        if (groupMemberListUseCase != null) groupMemberListUseCase.unsubscribe();
        if (assignCardUseCase != null) assignCardUseCase.unsubscribe();
        if (groupDetailsUseCase != null) groupDetailsUseCase.unsubscribe();
        if (groupChannelListUseCase != null) groupChannelListUseCase.unsubscribe();
        if (groupCardListUseCase != null) groupCardListUseCase.unsubscribe();
        if (followChannelUseCase != null) followChannelUseCase.unsubscribe();
        if (unFollowChannelUseCase != null) unFollowChannelUseCase.unsubscribe();
        if (likeCardUseCase != null) likeCardUseCase.unsubscribe();
        if (unLikeCardUseCase != null) this.unLikeCardUseCase.unsubscribe();
        if (groupFeedListUseCase != null) groupFeedListUseCase.unsubscribe();
        if (getCardUseCase != null) getCardUseCase.unsubscribe();
        if (userSuggestionListUseCase != null) userSuggestionListUseCase.unsubscribe();
        if (feedPostCommentUseCase != null) feedPostCommentUseCase.unsubscribe();
        if (bookmarkCardUseCase != null) bookmarkCardUseCase.unsubscribe();
        if (unBookmarkCardUseCase != null) unBookmarkCardUseCase.unsubscribe();
        if (deleteCardUseCase != null) deleteCardUseCase.unsubscribe();
        if (promoteCardUseCase != null) promoteCardUseCase.unsubscribe();
        if (unPromoteCardUseCase != null) unPromoteCardUseCase.unsubscribe();

        if (deleteTeamFeedCommentUseCase != null) deleteTeamFeedCommentUseCase.unsubscribe();

        if (carouselsChannelListUseCase != null) carouselsChannelListUseCase.unsubscribe();
        if (channelFeaturedCardListUseCase != null) channelFeaturedCardListUseCase.unsubscribe();
        if (markUserContentCompletionsUseCase != null) markUserContentCompletionsUseCase.unsubscribe();
        if (markUserContentInCompletionsUseCase != null) markUserContentInCompletionsUseCase.unsubscribe();

        if (deleteTeamFeedSubCommentUseCase != null) deleteTeamFeedSubCommentUseCase.unsubscribe();
        if (offlineContentUseCase != null) offlineContentUseCase.unsubscribe();
    }

    /**
     * At most one view shows the spinner. When both view and commentView are set, only view gets
     * it, even for comment actions such as postTeamFeedComment.
     */
    public void showProgress() {
        if (view != null) {
            view.showLoading();
        } else if (commentView != null) {
            commentView.showLoading();
        }
    }

    /**
     * Uses the same choice as showProgress, so a show and hide pair reaches the same view as long
     * as the fields do not change in between.
     */
    public void hideProgress() {
        if (view != null) {
            view.hideLoading();
        } else if (commentView != null) {
            commentView.hideLoading();
        }
    }

    /**
     * The carouselLabel is not sent to the use case. The subscriber only carries it back so the
     * view can match the preview to the carousel.
     */
    public void loadFeaturedCards(int groupId, String carouselLabel, String pinnableType, int page, int limit) {
        // The arguments after the subscriber follow the use case's order: groupId, pinnableType,
        // page, limit.
        channelFeaturedCardListUseCase.fetchFeaturedCardList(new GetFeaturedCardSubscriber(carouselLabel), groupId, pinnableType, page, limit);
    }

    public void markAsInComplete(Card card) {
        // Only the card id goes to the use case. The Card object itself rides in the subscriber,
        // which changes its completion state on success, so card must not be null here.
        this.markUserContentInCompletionsUseCase.subscribe(new
                MarkAsInCompleteSubscriber(card), card.id);
    }

    /**
     * The same comment id is both the use-case argument and the value reported back to the view on
     * success. Nothing happens when the use case is absent.
     */
    public void deleteTeamFeedComment(int commentId) {
        if (this.deleteTeamFeedCommentUseCase != null) {
            this.deleteTeamFeedCommentUseCase.execute(new DeleteTeamFeedCommentSubscriber(commentId), commentId);
        }
    }

    public void deleteTeamFeedSubComment(int commentId, int subCommentId) {
        // Both ids are passed to the use case and copied into the subscriber. Nothing runs when
        // the use case is null.
        if (this.deleteTeamFeedSubCommentUseCase != null) {
            this.deleteTeamFeedSubCommentUseCase.deleteSubComment(new DeleteTeamFeedSubCommentSubscriber(commentId, subCommentId), commentId, subCommentId);
        }
    }

    /**
     * The group is looked up by its id, converted to text, for example 42 becomes "42".
     */
    public void loadGroupDetails(int groupId, boolean refresh) {
        // refresh is forwarded unchanged. No progress is shown here, although the subscriber calls
        // hideProgress on both outcomes.
        groupDetailsUseCase.executeGetGroupDetails(new GroupDetailsSubscriber(), String.valueOf(groupId), refresh);
    }

    public void acceptGroupInvitation(int groupId) {
        // Unlike loadGroupDetails, the id goes through as an int. The view learns only success or
        // failure and never sees the response body.
        groupDetailsUseCase.executeAcceptInvite(new GetGroupAcceptInvitation(), groupId);
    }

    /**
     * The use case takes currentUserId and uid before refresh, not in the order of this method's
     * parameters.
     */
    public void loadGroupFeedList(int groupId, int limit, int offset, boolean refresh, int currentUserId, int uid) {
        groupFeedListUseCase.execute(new GetGroupFeedListSubscriber(), groupId, limit, offset,
                currentUserId, uid, refresh);
    }

    public Single followChannel(int channelId, int uid) {
        // Returns the use case's Single without subscribing to it here, so the caller must
        // subscribe and handle both the result and the error.
        return followChannelUseCase.requestFollow(channelId, uid);
    }

    public Single unFollowChannel(int channelId, int uid) {
        return unFollowChannelUseCase.unfollowChannel(channelId, uid);
    }

    public void loadGroupChannelList(int groupId, int limit, int offset, boolean refresh) {
        // On failure the channel view receives null in place of a model, so showChannelDetails
        // must accept null.
        groupChannelListUseCase.execute(new GroupChannelListSubscriber(), groupId, limit, offset, refresh);
    }

    public void loadGroupCardList(int groupId, String cardType, int limit, int offset, boolean refresh) {
        // cardType is sent to the use case and also kept in the subscriber, which hands it back
        // with the result or with null. That lets the receiver tell apart results from several
        // concurrent list loads.
        groupCardListUseCase.execute(new GroupCardListSubscriber(cardType), groupId, cardType, limit,
                offset, refresh);
    }

    public void deleteCard(String cardID, int userId, boolean localOnly, String error) {
        // error is a ready-made message from the caller. It is shown unchanged on failure rather
        // than being built from the exception. localOnly and userId are forwarded untouched.
        deleteCardUseCase.executeDeleteCard(new DeleteCardSubscriber(error, cardID), cardID, userId, localOnly);
    }

    public void followChannelItem(Channel channel, int uid) {
        // Fire-and-forget: there is no subscriber and no return value, so this presenter reports
        // neither the outcome nor an error.
        followChannelUseCase.updateFollowState(channel, uid);
    }

    public Single likeCard(String cardID, String type) {
        // Like followChannel, the caller receives the Single and owns its subscription. unLikeCard
        // below works the same way with the unlike use case.
        return likeCardUseCase.like(cardID, type);
    }

    public Single unLikeCard(String cardID, String type) {
        return unLikeCardUseCase.unlike(cardID, type);
    }

    /**
     * Only the card id, as text, is sent to the use case. screenType just labels the result for the
     * comment view.
     */
    public void loadCardDetail(int cardId, String screenType) {
        getCardUseCase.subscribeCard(new DetailCardInfoSubscriber(screenType), String.valueOf(cardId), false);
    }

    public void loadCarouselData(int userId, int uid, GroupCarouselsTab carousel,
                                 int limit, int offset, String cardId, String filters) {
        // The carousel id is sent as text, for example 5 becomes "5". The whole GroupCarouselsTab
        // goes to the subscriber so results can be returned tagged with their carousel.
        carouselsChannelListUseCase.executeCarouselsChannelList(
                new CustomCarouselDataSubscriber(carousel),
                userId, uid, String.valueOf(carousel.id),
                limit, offset, cardId, filters
        );
    }

    public void sendContentAnalytics(String contentId, String contentType) {
        // Success and failure are only logged when logging is enabled; no view is told either way.
        this.contentAnalyticsUseCase.subscribeContentAnalytics(new ContentAnalyticsSubscriber(),
                contentId, contentType);
    }

    public void searchUserSuggestions(String userQuery) {
        try {
            // Query text is form-encoded before the request, for example "ann lee" becomes
            // "ann+lee" and "a&b" becomes "a%26b".
            String query = URLEncoder.encode(userQuery, "UTF-8");
            // The fixed 20 and 0 are passed positionally with the encoded query between them.
            // Results go to commentView.showLikedUsers.
            userSuggestionListUseCase.getUserSuggestionList(new UserSelectionListSubscriber(), 20, query, 0);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available in Java, so this branch should not run in practice. If it
            // did, it only logs, with no request and no view update.
            if (EdDataConstant.enableLog) Timber.e("UnsupportedEncodingException: " + e);
        }
    }

    /**
     * bookmark picks the use case. True calls bookmark and false calls removeBookmark, both with
     * the same id and type. The Single is returned unsubscribed.
     */
    public Single toggleBookmark(String cardId, String bookmarkType, boolean bookmark) {
        if (bookmark) {
            return bookmarkCardUseCase.bookmark(cardId, bookmarkType);
        } else {
            return unBookmarkCardUseCase.removeBookmark(cardId, bookmarkType);
        }
    }

    public void promoteCard(Card card) {
        // Only the card id is sent. The card object returns through the subscriber so the view can
        // be told which card changed.
        promoteCardUseCase.subscribe(new PromoteCardSubscriber(card), card.id);
    }

    public void unPromoteCard(Card card) {
        // Mirrors promoteCard with the unpromote use case and reports false instead of true to
        // updateCardPromotion.
        unPromoteCardUseCase.executeUnpromote(new UnPromoteCardSubscriber(card), card.id);
    }

    public void postTeamFeedComment(String message, int groupId, int commentPosition
            , int parentCommentId, boolean type, int uid) {
        // Progress is shown before the request, and the subscriber hides it on both outcomes.
        showProgress();
        // Only message is set on the PostComment. The group, type, uid and parent id travel as
        // separate use-case arguments.
        PostComment postComment = new PostComment();
        postComment.message = message;
        // The subscriber takes parentCommentId first and commentPosition second.
        feedPostCommentUseCase.executePostComment(new PostTeamFeedCommentSubscriber(parentCommentId, commentPosition), groupId, postComment, type, uid, parentCommentId);
    }

    public void assignCardToUser(String cardID, int userID, String cardContentType, int position) {
        // Builds a one-person assignment. For example, userID 7 gives assigneeIds [7]. No message
        // or due date is set, and no progress is shown, although the subscriber still calls
        // hideProgress.
        AssignCardParameter parameter = new AssignCardParameter();
        parameter.assignment = new AssignCardItem();
        parameter.assignment.assigneeIds = new ArrayList<>();
        parameter.assignment.assigneeIds.add(userID);
        parameter.assignment.contentId = cardID;
        parameter.assignment.contentType = cardContentType;
        // Both assign methods send the same fixed "Individual" assignment type, whether there is
        // one assignee or many.
        parameter.assignment.assignmentType = "Individual";
        assignCardUseCase.execute(new AssignCardSubscriber(position), parameter);
    }

    public void assignCardToUsers(String cardId, ArrayList<User> users, String cardContentType, String msg, String assignedDueDate, int cardPosition) {
        // Progress starts before the parameter is built, so the spinner is up even for an empty
        // user list.
        showProgress();
        AssignCardParameter parameter = new AssignCardParameter();
        parameter.assignment = new AssignCardItem();
        parameter.assignment.assigneeIds = new ArrayList<>();
        parameter.assignment.contentId = cardId;
        parameter.assignment.contentType = cardContentType;
        parameter.assignment.assignmentType = "Individual";
        parameter.assignment.message = msg;
        parameter.assignment.dueAt = assignedDueDate;

        // Ids are copied in list order with no de-duplication. Users with ids 3, 5, 3 give [3, 5,
        // 3], and an empty list still sends the request with no assignees.
        for (User user : users) {
            parameter.assignment.assigneeIds.add(user.id);
        }
        // The position is not sent to the server. It only comes back to the view with the result.
        assignCardUseCase.execute(new AssignCardSubscriber(cardPosition), parameter);
    }

    public void executeLikeAndBookmark(String cardID, String CardType, boolean toUnlike, ApiRequestCallback apiCallBack) {
        // The helper gets both the like and unlike use cases, the card identity, the caller's
        // callback and toUnlike as its positiveAction flag. This method only builds the helper and
        // starts it.
        LikeAndBookmarkExecute likeAndBookmarkExecute = new LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(this.likeCardUseCase)
                .unLikeCardUseCase(this.unLikeCardUseCase)
                .cardId(cardID)
                .cardType(CardType)
                .apiRequestCallback(apiCallBack)
                .positiveAction(toUnlike)
                .build();
        likeAndBookmarkExecute.executeLikeAction();
    }

    public void executeChannelFollowUnFollow(int channelId, int uid, boolean follow, ApiRequestCallback applicationCallback) {
        // Both follow and unfollow use cases go into the helper with the follow flag and the
        // caller's callback. Which request runs is left to the helper's execute.
        ChannelFollowUnFollowExecute channelFollowUnFollowExecute = new ChannelFollowUnFollowExecute.Builder()
                .setChannelId(channelId)
                .setUserId(uid)
                .setFollowChannel(this.followChannelUseCase)
                .setUnFollowChannel(this.unFollowChannelUseCase)
                .setFollow(follow)
                .apiRequestCallback(applicationCallback)
                .build();
        channelFollowUnFollowExecute.execute();
    }

    /**
     * Returns quietly when view is null, so an assignment that finishes after detach is not
     * reported.
     */
    private void updateAssignState(boolean success, int position) {
        if (view != null) {
            view.showAssignResult(success, position);
        }
    }

    /**
     * Errors reach only commentView; with it unset they are dropped. Offline failures get a
     * dedicated call, and all other failures are turned into text by ErrorMessageFactory using
     * that view's context.
     */
    private void showError(ErrorBundle errorBundle) {
        if (commentView != null) {
            if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
                commentView.showOfflineError();
            } else {
                String errorMessage = ErrorMessageFactory.create(commentView.context(), errorBundle.getException());
                commentView.showError(errorMessage);
            }
        }
    }

    /**
     * A null comment is passed through unchanged, which is how a failed post is reported.
     */
    private void showComment(Comment comment, int commentPosition, int parentCommentId) {
        if (commentView != null) {
            commentView.updateComment(comment, commentPosition, parentCommentId);
        }
    }

    /**
     * Cancels only the suggestion search and leaves every other pending request running.
     */
    public void unsubscribeUserSuggestions() {
        if (userSuggestionListUseCase != null) userSuggestionListUseCase.unsubscribe();
    }

    public void loadOfflineContentStatus(String cardId, int uid, final ApiCallback<Integer> callback) {
        // The callback is called directly by the subscriber without a null check, so callers must
        // pass a non-null callback.
        offlineContentUseCase.getOfflineContentStatus(new OfflineContentStatusSubscriber(callback), cardId, uid);
    }

    /**
     * Holds the parent comment id and the list position the comment was posted at. showComment
     * gets the position first and the parent comment id second.
     */
    final class PostTeamFeedCommentSubscriber extends SingleSubscriber<Comment> {
        private int parentCommentId;
        private int commentPosition;

        public PostTeamFeedCommentSubscriber(int parentCommentId, int commentPosition) {
            this.parentCommentId = parentCommentId;
            this.commentPosition = commentPosition;
        }

        @Override
        public void onError(Throwable e) {
            // On failure the spinner is hidden first, then the error is shown, then a null comment
            // goes out with the same position and parent.
            hideProgress();
            showError(new DefaultErrorBundle((Exception) e));
            showComment(null, commentPosition, parentCommentId);
        }

        @Override
        public void onSuccess(Comment comment) {
            // On success the comment is delivered before the spinner is hidden, the reverse of the
            // failure order.
            showComment(comment, commentPosition, parentCommentId);
            hideProgress();
        }
    }

    /**
     * Only logs. Analytics results never reach a view, and failures are not shown to the user.
     */
    final class ContentAnalyticsSubscriber extends SingleSubscriber<ResponseResult> {

        private ContentAnalyticsSubscriber() {
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.enableLog) Timber.d("ContentAnalyticsSubscriber onSuccess ==>> ");
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog)
                Timber.e("inside ContentAnalyticsSubscriber Error: ==>> " + e.getMessage());
        }
    }

    /**
     * Both outcomes go to the same showCardDetails call, so the receiver tells success from
     * failure by whether the model is null.
     */
    final class GroupCardListSubscriber extends SingleSubscriber<CardInnerModel> {
        String cardType = null;

        private GroupCardListSubscriber(String cardType) {
            this.cardType = cardType;
        }

        @Override
        public void onSuccess(CardInnerModel response) {
            if (channelAndCardView != null) {
                channelAndCardView.showCardDetails(response, cardType);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (channelAndCardView != null) {
                channelAndCardView.showCardDetails(null, cardType);
            }
        }
    }

    /**
     * Failure is reported as showChannelDetails(null). There is no separate error message or
     * offline check here.
     */
    final class GroupChannelListSubscriber extends SingleSubscriber<ChannelInnerModel> {

        private GroupChannelListSubscriber() {
        }

        @Override
        public void onSuccess(ChannelInnerModel response) {

            if (channelAndCardView != null) {
                channelAndCardView.showChannelDetails(response);
            }
        }

        @Override
        public void onError(Throwable e) {

            if (channelAndCardView != null) {
                channelAndCardView.showChannelDetails(null);
            }
        }
    }

    @Instrumented
    final class DetailCardInfoSubscriber extends SingleSubscriber<Card> {
        String screenType = null;

        public DetailCardInfoSubscriber(String screenType) {
            this.screenType = screenType;
        }

        @Override
        public void onSuccess(Card cardDetail) {
            if (EdDataConstant.enableLog) {
                Timber.d("called onSuccess of DetailCardInfoSubscriber !");
                // The pretty-printed JSON dump of the whole card is built only when logging is
                // enabled, so the serialization cost is skipped otherwise.
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                // gson is a Gson, so the condition is false and GsonInstrumentation.toJson is the
                // branch taken.
                Timber.d(!(gson instanceof Gson) ? gson.toJson(cardDetail) : GsonInstrumentation.toJson(gson, cardDetail));
            }

            if (commentView != null) {
                commentView.showCardComment(cardDetail, screenType);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog)
                Timber.d("called onError of DetailCardInfoSubscriber ! " + e.getMessage());

            if (commentView != null) {
                commentView.showCardComment(null, screenType);
            }
        }
    }

    /**
     * Keeps the requested carousel so each result is delivered alongside the tab it was fetched
     * for.
     */
    final class CustomCarouselDataSubscriber extends SingleSubscriber<CardInnerModel> {
        GroupCarouselsTab carousel;

        public CustomCarouselDataSubscriber(GroupCarouselsTab carousel) {
            this.carousel = carousel;
        }

        @Override
        public void onError(Throwable e) {
            if (channelAndCardView != null) {
                channelAndCardView.showCarousels(null, carousel);
            }
        }

        @Override
        public void onSuccess(CardInnerModel data) {
            // A null model on success is dropped without any view call. A failure, by contrast,
            // does reach the view as showCarousels(null, carousel).
            if (channelAndCardView != null && data != null) {
                channelAndCardView.showCarousels(data.cards, carousel);
            }
        }
    }

    /**
     * Delivers the feed list, or null on failure, to commentView. An empty successful list is
     * passed through as is.
     */
    class GetGroupFeedListSubscriber extends SingleSubscriber<List<Comment>> {

        private GetGroupFeedListSubscriber() {
        }

        @Override
        public void onSuccess(List<Comment> response) {
            if (commentView != null) {
                commentView.showComments(response);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (commentView != null) {
                commentView.showComments(null);
            }
        }
    }

    /**
     * Shows the team on success. On failure it only hides progress and reports no error to any
     * view.
     */
    final class GroupDetailsSubscriber extends SingleSubscriber<TeamListItem> {

        private GroupDetailsSubscriber() {
        }

        @Override
        public void onSuccess(TeamListItem team) {
            hideProgress();
            if (view != null) {
                view.showTeam(team);
            }
        }

        @Override
        public void onError(Throwable e) {
            hideProgress();
        }
    }

    /**
     * Reduces the invite response to a boolean: true on success and false on any error.
     */
    class GetGroupAcceptInvitation extends SingleSubscriber<ResponseResult> {

        private GetGroupAcceptInvitation() {
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (view != null) {
                view.onGroupInviteAccepted(true);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.onGroupInviteAccepted(false);
            }
        }
    }

    /**
     * Keeps the caller's message and the card id so each outcome can be reported without the
     * original call's arguments.
     */
    final class DeleteCardSubscriber extends SingleSubscriber<ResponseResult> {
        String errorMessage;
        String cardId;

        DeleteCardSubscriber(String errorMessage, String cardId) {
            this.errorMessage = errorMessage;
            this.cardId = cardId;
        }

        @Override
        public void onSuccess(ResponseResult followResponse) {
            if (EdDataConstant.enableLog)
                Timber.e("deleteCardSubscriber onSuccess ==>> Card deleted successfully");
            if (view != null) {
                // The deleted card's id is what the view receives here through showGroupTitle.
                view.showGroupTitle(cardId);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog)
                Timber.e("deleteCardSubscriber onError ==>> " + e.getMessage());
            // Like the other handlers, this call is skipped when commentView is not set.
            if (commentView != null) {
                commentView.showError(errorMessage);
            }
        }
    }

    /**
     * Both outcomes target commentView: results go to showLikedUsers and errors go through
     * showError.
     */
    final class UserSelectionListSubscriber extends SingleSubscriber<List<User>> {

        private UserSelectionListSubscriber() {
        }

        @Override
        public void onError(Throwable e) {
            showError(new DefaultErrorBundle((Exception) e));
        }

        @Override
        public void onSuccess(List<User> response) {
            // A null list is ignored, while an empty list is still passed to the view.
            if (response != null && commentView != null) {
                commentView.showLikedUsers(response);
            }
        }
    }

    /**
     * position is the list index given by the caller and is returned unchanged with the success
     * flag.
     */
    final class AssignCardSubscriber extends SingleSubscriber<ResponseResult> {
        int position;

        public AssignCardSubscriber(int position) {
            this.position = position;
        }

        @Override
        public void onError(Throwable e) {
            // On failure the spinner is hidden before the view learns the assignment failed.
            hideProgress();
            updateAssignState(false, position);
        }

        @Override
        public void onSuccess(ResponseResult response) {
            // On success the result is reported before the spinner is hidden.
            updateAssignState(true, position);
            hideProgress();
        }
    }

    class MarkAsInCompleteSubscriber extends SingleSubscriber<MarkAsComplete> {
        private Card card;

        MarkAsInCompleteSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(MarkAsComplete markAsComplete) {
            if (EdDataConstant.enableLog)
                Timber.e("inside onSuccess of MarkAsInCompleteSubscriber of GroupDetailsPresenter");
            // This edits the same Card instance that was passed to markAsInComplete, so any other
            // holder of that object sees the reset state.
            card.completionState = Assignment.TYPE_INITIALIZED;
            // The update is sent with CARD_COMPLETE_EVENT, the event used here for the card's
            // completion state, after the local reset above.
            channelAndCardView.updateCardState(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog)
                Timber.e("inside onError of MarkAsInCompleteSubscriber of GroupDetailsPresenter ---> Error : " + e.getMessage());
        }
    }

    /**
     * carouselLabel holds the label passed by loadFeaturedCards. It goes back unchanged with the
     * preview, or with null on error.
     */
    final class GetFeaturedCardSubscriber extends SingleSubscriber<CardInnerModel> {
        String carouselLabel;

        private GetFeaturedCardSubscriber(String carouselLabel) {
            this.carouselLabel = carouselLabel;
        }

        @Override
        public void onSuccess(CardInnerModel response) {
            if (channelAndCardView != null) {
                channelAndCardView.showCardPreview(response, carouselLabel);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) Timber.e("GetChannelCardSubscriber onError ==>> " + e.getMessage());

            if (channelAndCardView != null) {
                channelAndCardView.showCardPreview(null, carouselLabel);
            }
        }
    }

    /**
     * Keeps the card so success can tell the main view which card became promoted. Failures go to
     * commentView through showError.
     */
    class PromoteCardSubscriber extends SingleSubscriber<ResponseResult> {
        Card card;

        PromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult result) {
            if (EdDataConstant.enableLog) Timber.d("PromoteCardSubscriber onSuccess");
            if (view != null) {
                view.updateCardPromotion(card, true);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) Timber.e("PromoteCardSubscriber onError ==>> " + e.getMessage());
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Same flow as PromoteCardSubscriber, but it reports false to updateCardPromotion.
     */
    class UnPromoteCardSubscriber extends SingleSubscriber<ResponseResult> {
        Card card;

        UnPromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult result) {
            if (EdDataConstant.enableLog) Timber.d("UnPromoteCardSubscriber onSuccess");
            if (view != null) {
                view.updateCardPromotion(card, false);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) Timber.e("UnPromoteCardSubscriber onError ==>> " + e.getMessage());
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * On success the view gets the deleted comment's id, so it can remove that comment.
     */
    class DeleteTeamFeedCommentSubscriber extends SingleSubscriber<ResponseResult> {
        int commentId;

        DeleteTeamFeedCommentSubscriber(int commentId) {
            this.commentId = commentId;
        }

        @Override
        public void onSuccess(ResponseResult result) {
            if (EdDataConstant.enableLog)
                Timber.d("DeleteTeamFeedCommentSubscriber onSuccess");
            if (commentView != null) {
                commentView.removeComment(commentId);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog)
                Timber.e("DeleteTeamFeedCommentSubscriber onError ==>> " + e.getMessage());
            // Failures go through showError to commentView, the same view that would have removed
            // the comment on success.
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Both ids are returned unchanged, so the view can find the parent comment and then the
     * reply inside it.
     */
    class DeleteTeamFeedSubCommentSubscriber extends SingleSubscriber<ResponseResult> {
        int commentId;
        int subCommentId;

        DeleteTeamFeedSubCommentSubscriber(int commentId, int subCommentId) {
            this.commentId = commentId;
            this.subCommentId = subCommentId;
        }

        @Override
        public void onSuccess(ResponseResult result) {
            if (EdDataConstant.enableLog) Timber.d("DeleteTeamFeedSubCommentSubscriber onSuccess");
            if (commentView != null) {
                commentView.removeReply(commentId, subCommentId);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog)
                Timber.e("DeleteTeamFeedSubCommentSubscriber onError ==>> " + e.getMessage());
            // As with top-level comments, a failure leaves the reply in place and only shows the
            // error on commentView.
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Forwards the status to a callback supplied by the caller instead of a view, so results
     * arrive whether or not any view is attached.
     */
    final class OfflineContentStatusSubscriber extends SingleSubscriber<Integer> {
        private ApiCallback<Integer> callback;

        OfflineContentStatusSubscriber(final ApiCallback<Integer> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Integer number) {
            callback.onSuccess(number);
        }

        @Override
        public void onError(Throwable e) {
            // The callback gets null as its first argument and the throwable as its second, so
            // receivers have to read the failure from the throwable.
            callback.onError(null, e);
        }
    }

}
