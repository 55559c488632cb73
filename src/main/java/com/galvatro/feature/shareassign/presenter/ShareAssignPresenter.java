/*
 * Fetches lists of users, teams, channels and pending group members for a share/assign screen and
 * passes them to a GetListDataView. Each load method starts one injected use case with a new
 * SingleSubscriber inner class. When the use case finishes, that subscriber reads the shared view
 * field and calls the matching show method, passing null on error. A result that arrives while
 * view is null is dropped, because every callback checks view first. The unsubscribe methods
 * cancel running work: unsubscribeAll covers all nine use cases, unsubscribeBasic only five.
 */
package com.galvatro.feature.shareassign.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.GroupMemberList;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;
import com.galvatro.feature.shareassign.view.GetListDataView;
import com.galvatro.model.AssignableTeamAndIndividual;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class ShareAssignPresenter {

    /**
     * Shared by every subscriber and read only when a callback fires, so clearing it after the
     * screen goes away makes late results be ignored instead of delivered.
     */
    private GetListDataView view;

    /**
     * Only leaderBoardGroupUseCase is final, but the others are also assigned once in the
     * constructor and never reassigned in this class.
     */
    private GetUserSuggestionList userSuggestionUseCase;
    private GetWritableChannelUseCase writableChannelUseCase;
    private GetAssignableItemUseCase assignableItemUseCase;
    private final GetLeaderBoardGroupListUseCase leaderBoardGroupUseCase;
    private UserSmartSearchUseCase userSmartSearchUseCase;
    private GetShareableGroupListUseCase shareableGroupUseCase;
    private GetNotContributorsUseCase notContributorsUseCase;
    private GetNotCuratorsUseCase notCuratorsUseCase;
    private GetAllGroupMemberListUseCase allGroupMemberUseCase;

    @Inject
    public ShareAssignPresenter(@Named("getUserSelectionList") GetUserSuggestionList userSuggestionUseCase,
                                @Named("getWritableChannelList") GetWritableChannelUseCase writableChannelUseCase,
                                @Named("assignableItemList") GetAssignableItemUseCase assignableItemUseCase,
                                GetLeaderBoardGroupListUseCase leaderBoardGroupUseCase,
                                UserSmartSearchUseCase userSmartSearchUseCase,
                                GetShareableGroupListUseCase shareableGroupUseCase,
                                GetNotContributorsUseCase notContributorsUseCase,
                                GetNotCuratorsUseCase notCuratorsUseCase,
                                GetAllGroupMemberListUseCase allGroupMemberUseCase) {
        this.writableChannelUseCase = writableChannelUseCase;
        this.userSuggestionUseCase = userSuggestionUseCase;
        this.assignableItemUseCase = assignableItemUseCase;
        this.leaderBoardGroupUseCase = leaderBoardGroupUseCase;
        this.userSmartSearchUseCase = userSmartSearchUseCase;
        this.shareableGroupUseCase = shareableGroupUseCase;
        this.notContributorsUseCase = notContributorsUseCase;
        this.notCuratorsUseCase = notCuratorsUseCase;
        this.allGroupMemberUseCase = allGroupMemberUseCase;
    }

    /**
     * Subscribers reach the view through the presenter, not a captured copy, so a view set here
     * also receives results of loads started before this call.
     */
    public void setView(GetListDataView view) {
        this.view = view;
    }

    public void start() {

    }

    public void stop() {

    }

    /**
     * The use case receives the negation of excludeLoggedInUser, so passing true sends false,
     * while loadNotContributorsUsers passes the flag unchanged. An exception thrown while starting
     * the use case is only logged, and only when EdDataConstant.enableLog is set; the view then
     * gets no callback at all.
     */
    public void searchUsers(String query, int offset, int limit, boolean excludeLoggedInUser) {
        try {
            userSmartSearchUseCase.execute(new UserSelectionListSubscriber(), query, offset, limit, !excludeLoggedInUser);
        } catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception: " + ex);
        }
    }

    /**
     * When the use case is null nothing runs and the view gets no callback, which the caller
     * cannot tell apart from a load still in progress.
     */
    public void loadNotContributorsUsers(int id, String searchKey, int offset, int limit, boolean excludeLoggedInUser) {
        try {
            if (notContributorsUseCase != null)
                notContributorsUseCase.execute(new UserSelectionListSubscriber(), id, searchKey, offset, limit, excludeLoggedInUser);
        } catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in loadNotContributorsUserList ==>> " + ex);
        }
    }

    /**
     * Same flow as loadNotContributorsUsers but without an excludeLoggedInUser flag; results go
     * through the shared user subscriber.
     */
    public void loadNotCuratorsUsers(int id, String searchKey, int offset, int limit) {
        try {
            if (notCuratorsUseCase != null)
                notCuratorsUseCase.execute(new UserSelectionListSubscriber(), id, searchKey, offset, limit);
        } catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in loadNotCuratorsUserList ==>> " + ex);
        }
    }

    /**
     * Results arrive through the same UserSelectionListSubscriber as the search methods, so the
     * view cannot tell which load produced a given list.
     */
    public void loadUserSuggestions(String query, int offset, int limit) {
        try {
            // The use case takes the limit first and the offset last.
            userSuggestionUseCase.getUserSuggestionList(new UserSelectionListSubscriber(), limit, query, offset);
        } catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception: " + ex);
        }
    }

    /**
     * The final argument is always false; the other nine come straight from the caller. No
     * try/catch wraps this call, so an exception from execute reaches the caller, unlike the user
     * loaders above.
     */
    public void loadGroupList(int uid, int limit, int offset, String queryName, boolean capabilityLMSContent, String role, String filter_content, boolean isPrivate, boolean isTeamConnectEnabled) {
        leaderBoardGroupUseCase.execute(new GetGroupListSubscriber(), uid, limit, offset, queryName, capabilityLMSContent, role, filter_content, isPrivate, isTeamConnectEnabled, false);
    }

    public void loadWritableChannels(int offset, int limit) {
        writableChannelUseCase.execute(new GetChannelListSubscriber(), offset, limit);
    }

    /**
     * The type goes both to the subscriber, which uses it to choose showUsers or showTeams, and to
     * the use case. Note that cardId comes before query in the use case arguments, the reverse of
     * this method's parameter order.
     */
    public void loadAssignableTeamsAndIndividuals(String type, String query, String cardId, int offset, int limit) {
        assignableItemUseCase.execute(new GetAssignableTeamsAndIndividualListSubscriber(type), cardId, query, offset, limit, type);
    }

    public void loadShareableGroups(int offset, int limit, String query, boolean search, boolean writables) {
        shareableGroupUseCase.execute(new GetSharableGroupListSubscriber(), offset, limit, query, search, writables);
    }

    /**
     * forceReload is passed through unchanged; only the pending members of the result reach the
     * view.
     */
    public void loadPendingGroupMembers(int teamId, int offset, int limit, boolean forceReload) {
        allGroupMemberUseCase.execute(new GetPendingGroupMemberListSubscriber(), teamId, offset, limit, forceReload);
    }

    //region Unsubscribe Use-cases
    public void unsubscribeBasic() {
        // Leaves writable-channel, not-contributors, not-curators and all-group-member work
        // running; unsubscribeAll stops those too.
        if (userSuggestionUseCase != null) userSuggestionUseCase.unsubscribe();
        if (assignableItemUseCase != null) assignableItemUseCase.unsubscribe();
        if (leaderBoardGroupUseCase != null) leaderBoardGroupUseCase.unsubscribe();
        if (userSmartSearchUseCase != null) userSmartSearchUseCase.unsubscribe();
        if (shareableGroupUseCase != null) shareableGroupUseCase.unsubscribe();
    }

    /**
     * Cancels every non-null use case this presenter holds, but does not clear view.
     */
    public void unsubscribeAll() {
        if (writableChannelUseCase != null) writableChannelUseCase.unsubscribe();
        if (userSuggestionUseCase != null) userSuggestionUseCase.unsubscribe();
        if (assignableItemUseCase != null) assignableItemUseCase.unsubscribe();
        if (leaderBoardGroupUseCase != null) leaderBoardGroupUseCase.unsubscribe();
        if (userSmartSearchUseCase != null) userSmartSearchUseCase.unsubscribe();
        if (shareableGroupUseCase != null) shareableGroupUseCase.unsubscribe();
        if (notContributorsUseCase != null) notContributorsUseCase.unsubscribe();
        if (notCuratorsUseCase != null) notCuratorsUseCase.unsubscribe();
        if (allGroupMemberUseCase != null) allGroupMemberUseCase.unsubscribe();
    }
    //endregion

    //region User Selection List
    final class UserSelectionListSubscriber extends SingleSubscriber<List<User>> {
        /**
         * Sends null rather than an empty list, so the view must treat null as a failed load.
         */
        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.showUsers(null);
            }
        }

        @Override
        public void onSuccess(List<User> userList) {
            if (view != null) {
                view.showUsers(userList);
            }
        }
    }
    //endregion

    //region Get Pending Group Member List
    final class GetPendingGroupMemberListSubscriber extends SingleSubscriber<GroupMemberList> {

        /**
         * Null here is the same value onSuccess sends when the pending list is missing.
         */
        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.showPendingMembers(null);
            }
        }

        @Override
        public void onSuccess(GroupMemberList groupMemberList) {
            if (view != null) {
                // A null at any level of groupMemberList.pendingMember.users is reported as null,
                // so an empty pending section and a failure look the same to the view.
                if (groupMemberList != null && groupMemberList.pendingMember != null && groupMemberList.pendingMember.users != null) {
                    view.showPendingMembers(groupMemberList.pendingMember.users);
                } else {
                    view.showPendingMembers(null);
                }
            }
        }
    }
    //endregion

    //region Get Shareable Group List
    final class GetSharableGroupListSubscriber extends SingleSubscriber<TeamsAndIndividuals> {

        @Override
        public void onError(Throwable e) {
            // Only the error message is logged, not the stack trace, and only when logging is
            // enabled.
            if (EdDataConstant.enableLog)
                Timber.e("GetSharableGroupListSubscriber onError ==>> " + e.getMessage());
            if (view != null) {
                view.showTeams(null);
            }
        }

        @Override
        public void onSuccess(TeamsAndIndividuals teamsAndIndividuals) {
            if (view != null) {
                view.showTeams(teamsAndIndividuals.teams);
            }
        }
    }
    //endregion

    //region Get Channel List
    final class GetChannelListSubscriber extends SingleSubscriber<List<Channel>> {

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog)
                Timber.e("GetWritableChannelListSubscriber onError ==>> " + e.getMessage());
            if (view != null) {
                view.showChannels(null);
            }
        }

        @Override
        public void onSuccess(List<Channel> channelList) {
            if (view != null) {
                view.showChannels(channelList);
            }
        }
    }
    //endregion

    //region Get Group List
    final class GetGroupListSubscriber extends SingleSubscriber<TeamsAndIndividuals> {
        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.showTeams(null);
            }
        }

        @Override
        public void onSuccess(TeamsAndIndividuals teamsAndIndividuals) {
            // A null result is dropped without any showTeams call, whereas the error path sends
            // showTeams(null).
            if (view != null && teamsAndIndividuals != null) {
                view.showTeams(teamsAndIndividuals.teams);
            }
        }
    }
    //endregion

    //region Get Assignable Team and Individual
    final class GetAssignableTeamsAndIndividualListSubscriber extends SingleSubscriber<TeamsAndIndividuals> {
        /**
         * Fixed for the lifetime of one load and compared case-insensitively in onSuccess.
         */
        String itemType;

        GetAssignableTeamsAndIndividualListSubscriber(String itemType) {
            this.itemType = itemType;
        }

        @Override
        public void onError(Throwable e) {
            // Failure is reported through showUsers whatever itemType is.
            if (view != null) {
                view.showUsers(null);
            }
        }

        @Override
        public void onSuccess(TeamsAndIndividuals teamsAndIndividuals) {
            // Individuals go to the user list, anything else to the team list
            if (view != null && teamsAndIndividuals != null) {
                // A null itemType makes equalsIgnoreCase return false, so it takes the team
                // branch.
                if (AssignableTeamAndIndividual.TYPE_INDIVIDUALS.equalsIgnoreCase(itemType)) {
                    view.showUsers(teamsAndIndividuals.users);
                } else {
                    view.showTeams(teamsAndIndividuals.teams);
                }
            }
        }
    }
    //endregion
}
