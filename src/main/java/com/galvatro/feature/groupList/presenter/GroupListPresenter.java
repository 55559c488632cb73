/*
 * Drives the group list screen. It takes requests from the view, starts the matching use cases and
 * routes their results back to the GroupListView set through setView. A group list load reports to
 * GetGroupListSubscriber. A member load fans out into one GetGroupMemberListSubscriber per group
 * id. Invite and join/leave actions return Singles that the caller subscribes to itself. setView
 * must run before any load whose callbacks touch the view without a null check, and destroy
 * unsubscribes each held use case.
 */
package com.galvatro.feature.groupList.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AssignCardUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupMemberList;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.model.GroupMemberDetail;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.groupList.view.GroupListView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@PerActivity
public class GroupListPresenter {

    private final GetGroupMemberList getGroupMemberList;

    private final AssignCardUseCase assignCardUseCase;
    private final AcceptDeclineGroupInviteUseCase acceptDeclineGroupInviteUseCase;
    private final JoinLeaveGroupUseCase joinLeaveGroupUseCase;
    private final GetLeaderBoardGroupListUseCase getLeaderBoardGroupListUseCase;

    /**
     * Stays null until setView runs. showLoading, hideLoading and showGroupList skip the call when
     * it is null. The member subscriber and showError call it directly.
     */
    private GroupListView view;

    @Inject
    public GroupListPresenter(@Named("getGroupMemberList") GetGroupMemberList getGroupMemberList,
                              @Named("assignCard") AssignCardUseCase assignCardUseCase,
                              AcceptDeclineGroupInviteUseCase acceptDeclineGroupInviteUseCase,
                              JoinLeaveGroupUseCase joinLeaveGroupUseCase,
                              GetLeaderBoardGroupListUseCase getLeaderBoardGroupListUseCase) {
        this.getGroupMemberList = getGroupMemberList;
        this.assignCardUseCase = assignCardUseCase;
        this.acceptDeclineGroupInviteUseCase = acceptDeclineGroupInviteUseCase;
        this.joinLeaveGroupUseCase = joinLeaveGroupUseCase;
        this.getLeaderBoardGroupListUseCase = getLeaderBoardGroupListUseCase;
    }

    public void setView(@NonNull GroupListView view) {
        this.view = view;
    }

    public void start() {

    }

    public void stop() {

    }

    /**
     * Each of the five use cases is unsubscribed in turn. The null checks allow partial
     * construction, because the constructor itself does not reject nulls.
     */
    public void destroy() {
        if (assignCardUseCase != null) {
            assignCardUseCase.unsubscribe();
        }
        if (getGroupMemberList != null) {
            getGroupMemberList.unsubscribe();
        }
        if (acceptDeclineGroupInviteUseCase != null) {
            acceptDeclineGroupInviteUseCase.unsubscribe();
        }
        if (joinLeaveGroupUseCase != null) {
            joinLeaveGroupUseCase.unsubscribe();
        }
        if (getLeaderBoardGroupListUseCase != null) {
            getLeaderBoardGroupListUseCase.unsubscribe();
        }
    }

    public void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    public void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Offline failures go to showOfflineError. Any other exception becomes a message built with the
     * view's context. This needs a non-null view.
     */
    private void showError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showOfflineError();
        } else {
            String errorMessage = ErrorMessageFactory.create(view.getContext(),
                    errorBundle.getException());
            view.showError(errorMessage);
        }
    }


    public void loadGroupList(int uid, int limit, int offset, String queryName, boolean refresh, String role, boolean byRole, boolean pending) {
        // The loader is shown only for the first page of a load that is not a refresh (offset 0
        // and refresh false). GetGroupListSubscriber still calls hideLoading for every page.
        if (offset == 0 && !refresh)
            showLoading();
        // The result goes to a new GetGroupListSubscriber, which passes either the loaded
        // TeamsAndIndividuals or null on failure to the view and then hides the loader.
        getLeaderBoardGroupListUseCase.execute(new GetGroupListSubscriber(), uid, limit, offset, queryName, refresh, role, null, byRole, false, pending);
    }


    /**
     * Every group id gets its own request with the same limit, offset and refresh flag. For
     * example, ids [3, 7] with limit 10 and offset 0 start two getGroupMemberList calls, one for
     * each id.
     */
    public void loadGroupMembers(List<Integer> groupList, final int limit, final int offset, boolean isRefresh) {
        try{
            // Members are requested separately for each group
            Observable<Integer> groupListObservable = Observable.from(groupList);
            // subscribeOn moves the emission onto an io thread, so this try only catches failures
            // raised while the chain is set up on the calling thread. Exceptions from onNext do
            // not reach it.
            groupListObservable.subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Integer groupID) {
                            loadMember(groupID);
                        }

                        public void loadMember(Integer groupID) {
                            // Each subscriber carries its own group id, so a response can be
                            // tagged with the group that asked for it.
                            getGroupMemberList.execute(new GetGroupMemberListSubscriber(groupID), groupID, "json", limit, offset, isRefresh);
                        }
                    });
        }catch (Throwable e){
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getGroupMemberList ==>> " + e.getMessage());
            }
        }

    }


    private void showGroupList(TeamsAndIndividuals teamsAndIndividualsList) {
        if (view != null) {
            view.showGroupList(teamsAndIndividualsList);
        }
    }


    /**
     * Nothing runs until the caller subscribes to the returned Single. The presenter keeps no
     * reference to that subscription.
     */
    public Single<ResponseResult> acceptGroupInvite(int groupId, boolean join){
        return acceptDeclineGroupInviteUseCase.createSingle(groupId, join);
    }

    /**
     * The request is handed straight to the use case; the caller owns the subscription and its
     * result handling.
     */
    public Single<ResponseResult> joinLeaveGroup(int groupId, boolean join){
        return joinLeaveGroupUseCase.joinOrLeaveGroup(groupId, join);
    }

    /**
     * Both outcomes hide the loader. A failure is not turned into an error message; the view is
     * instead given a null list, so showGroupList must accept null.
     */
    private final class GetGroupListSubscriber extends SingleSubscriber<TeamsAndIndividuals> {

        @Override
        public void onSuccess(TeamsAndIndividuals teamsAndIndividuals) {
            GroupListPresenter.this.showGroupList(teamsAndIndividuals);
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            showGroupList(null);
        }
    }


    final class GetGroupMemberListSubscriber extends SingleSubscriber<GroupMemberDetail> {

        /**
         * Copied onto the response in onSuccess, so the view can tell which group a member list
         * belongs to.
         */
        int groupId;

        GetGroupMemberListSubscriber(int groupId) {
            this.groupId = groupId;
        }

        @Override
        public void onSuccess(GroupMemberDetail groupMemberDetail) {
            // A null response is passed on to the view untagged.
            if (groupMemberDetail != null) {
                groupMemberDetail.groupId = groupId;
            }
            view.showGroupMember(groupMemberDetail);

        }

        @Override
        public void onError(Throwable e) {
            // The generic error display and the member-specific error both run, in that order.
            GroupListPresenter.this.showError(new DefaultErrorBundle((Exception) e));
            view.showMembersError();

        }
    }

}
