/*
 * Presenter for a PostTypesInterface screen: it loads writable channels, group lists and user
 * suggestions, shares a card to groups, and posts a card through the edit use case. Each request
 * creates a fresh inner subscriber that hides the loading indicator and passes the result to the
 * view, or null on failure. Successful share and post results are also broadcast as an
 * UpdateCardEvent on the default EventBus. setView must run before the load, post and detach
 * methods, and detach unsubscribes every use case.
 */
package com.galvatro.feature.createInsight.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createInsight.view.PostTypesInterface;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class PostToDifferentTypePresenter {

    /**
     * Null until setView is called. The load methods, postToChannel, detach and the list
     * subscribers use it without a check, while the helpers below and the post and share
     * subscribers check for null first.
     */
    private PostTypesInterface view;
    private GetWritableChannelUseCase writableChannelUseCase;
    private GetUserSuggestionList userSuggestionUseCase;
    private ShareToGroupUseCase shareToGroupUseCase;
    private EditSmartbite editSmartbiteUseCase;
    private final GetLeaderBoardGroupListUseCase leaderBoardGroupUseCase;

    @Inject
    public PostToDifferentTypePresenter(
            @Named("getWritableChannelList") GetWritableChannelUseCase getWritableChannelListUseCase
            , @Named("getUserSelectionList") GetUserSuggestionList userSuggestionList
            , @Named("shareToGroup") ShareToGroupUseCase shareToGroupUseCase
            , @Named("editSmartbite") EditSmartbite editSmartbite
            , GetLeaderBoardGroupListUseCase leaderBoardGroupUseCase) {
        writableChannelUseCase = getWritableChannelListUseCase;
        this.userSuggestionUseCase = userSuggestionList;
        this.shareToGroupUseCase = shareToGroupUseCase;
        this.editSmartbiteUseCase = editSmartbite;
        this.leaderBoardGroupUseCase = leaderBoardGroupUseCase;
    }

    public void setView(@NonNull PostTypesInterface view) {
        this.view = view;
    }

    /**
     * These lifecycle hooks are empty; subscriptions are released in detach instead.
     */
    public void start() { }

    public void stop() { }

    /**
     * The loading indicator appears only when offset is 0. Any other offset loads silently and
     * relies on the subscriber to hide it.
     */
    public void loadChannelList(int limit, int offset) {
        if (offset == 0) view.showLoading();
        writableChannelUseCase.execute(new GetChannelListSubscriber(), limit, offset);
    }

    /**
     * This method shows no indicator itself, yet its subscriber hides one on both outcomes. The
     * trailing false is a fixed extra argument that callers cannot set.
     */
    public void loadGroupList(int uid, int limit, int offset, String queryName
            , boolean includeMembers, String role, String type, boolean isTeam, boolean isCandidate) {
        leaderBoardGroupUseCase.execute(new GetGroupListSubscriber(), uid, limit, offset, queryName
                , includeMembers, role, type, isTeam, isCandidate, false);
    }

    /**
     * Uses the null-safe showLoading, so the share request is still sent with no view attached.
     * The trailing null is passed as the use case's last argument.
     */
    public void shareToGroup(String cardId, ArrayList<Integer> groupIds) {
        showLoading();
        shareToGroupUseCase.executeShare(new ShareToGroupSubscriber(), cardId, groupIds, null);
    }

    /**
     * Unsubscribing each use case stops pending subscribers from calling back into the view. The
     * final hideLoading clears any indicator left by a cancelled request.
     */
    public void detach() {
        if (writableChannelUseCase != null) writableChannelUseCase.unsubscribe();
        if (shareToGroupUseCase != null) shareToGroupUseCase.unsubscribe();
        if (userSuggestionUseCase != null) userSuggestionUseCase.unsubscribe();
        if (editSmartbiteUseCase != null) editSmartbiteUseCase.unsubscribe();
        if (leaderBoardGroupUseCase != null) leaderBoardGroupUseCase.unsubscribe();
        view.hideLoading();
    }

    private void showLoading() {
        if (view != null) view.showLoading();
    }

    private void hideLoading() {
        if (view != null) view.hideLoading();
    }

    /**
     * Fires before the view is touched, so other EventBus subscribers learn of the updated card
     * even when no view is attached.
     */
    private void publishCardUpdate(Card card) {
        UpdateCardEvent event = new UpdateCardEvent();
        event.card = card;
        EventBus.getDefault().post(event);
    }

    /**
     * Newlines are stripped from the query, so "ann\nlee" is sent as "annlee". Any exception
     * thrown here, such as from a null searchQuery, is caught. It is logged only when enableLog is
     * set and does not reach the caller.
     */
    public void loadUserSelectionList(String searchQuery, int limit, int offset) {
        try {
            if (offset == 0) view.showLoading();
            String query = searchQuery.replace("\n", "");
            // The use case takes limit before the query and offset last, unlike this method's own
            // parameter order.
            userSuggestionUseCase.getUserSuggestionList(new UserSelectionListSubscriber(), limit, query, offset);
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception" + ": " + e);
            }
        }

    }

    /**
     * card must be non-null because its id is read here, and the view must be set because
     * showLoading is called without a check.
     */
    public void postToChannel(Card card, EditSmartbiteParameters param) {
        view.showLoading();
        editSmartbiteUseCase.execute(new PostToChannelSubscriber(), card.id, param);
    }

    /**
     * On error the view receives null instead of a list, so showUsers has to treat null as a
     * failed load.
     */
    final class UserSelectionListSubscriber extends SingleSubscriber<List<User>> {

        @Override
        public void onSuccess(List<User> users) {
            view.hideLoading();
            view.showUsers(users);
        }

        @Override
        public void onError(Throwable error) {
            view.hideLoading();
            view.showUsers(null);
        }
    }

    /**
     * Unlike the other list subscribers, it passes the result before hiding the indicator; a null
     * result signals failure.
     */
    final class GetGroupListSubscriber extends SingleSubscriber<TeamsAndIndividuals> {

        @Override
        public void onSuccess(TeamsAndIndividuals teamsAndIndividuals) {
            view.showGroups(teamsAndIndividuals);
            view.hideLoading();
        }

        @Override
        public void onError(Throwable error) {

            view.hideLoading();
            view.showGroups((TeamsAndIndividuals) null);
        }
    }

    /**
     * Logs only the error message, and only when enableLog is set, before reporting a null channel
     * list.
     */
    final class GetChannelListSubscriber extends SingleSubscriber<List<Channel>> {

        @Override
        public void onSuccess(List<Channel> channels) {
            view.hideLoading();
            view.showChannels(channels);
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) {
                Timber.e("GetWritableChannelListSubscriber onError ==>> " + error.getMessage());
            }
            view.hideLoading();
            view.showChannels(null);
        }
    }

    /**
     * When logging is enabled, the posted card is written out as pretty-printed JSON through Gson.
     * The update event is published before the view check, and an error results in showCard(null).
     */
    @Instrumented
    final class PostToChannelSubscriber extends SingleSubscriber<Card> {

        @Override
        public void onSuccess(Card card) {
            if (EdDataConstant.enableLog) {
                Timber.d(new GsonBuilder().setPrettyPrinting().create().toJson(card));
            }
            publishCardUpdate(card);
            if (view != null) {
                view.hideLoading();
                view.showCard(card);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (view != null) {
                view.hideLoading();
                view.showCard(null);
            }
        }
    }

    /**
     * Reports the outcome only as a boolean; the returned card goes to the EventBus, not to the
     * view.
     */
    final class ShareToGroupSubscriber extends SingleSubscriber<Card> {

        @Override
        public void onSuccess(Card card) {
            publishCardUpdate(card);
            hideLoading();
            if (view != null) {
                view.showShareResult(true);
            }
        }

        @Override
        public void onError(Throwable error) {
            hideLoading();
            if (view != null) {
                view.showShareResult(false);
            }
        }
    }
}
