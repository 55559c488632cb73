/*
 * Coordinates the leaderboard screen: each load method may show a spinner, then runs one of three
 * use cases with a fresh inner subscriber, and that subscriber hides the spinner and passes the
 * result, an error or null to the attached view. Every view call goes through a null check, so
 * results that arrive while no view is attached are not displayed. unsubscribe forwards to all
 * three use cases; onStart and onStop do nothing.
 */
package com.galvatro.feature.leaderboard.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.user.interactor.GetLeaderBoardUseCase;
import com.galvatro.domain.model.LeaderBoard;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.leaderboard.view.LeaderBoardView;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class LeaderBoardPresenter {

    private final GetLeaderBoardUseCase getLeaderBoardUseCase;
    private final GetLeaderBoardGroupListUseCase groupListUseCase;
    private final GetGroupDetailsUseCase groupDetailsUseCase;
    /**
     * Set only by attachView and never cleared here; every callback reads it when the result
     * arrives, not when the request was made.
     */
    private LeaderBoardView view;

    @Inject
    public LeaderBoardPresenter(GetLeaderBoardUseCase getLeaderBoardUseCase,
                                GetLeaderBoardGroupListUseCase groupListUseCase,
                                GetGroupDetailsUseCase groupDetailsUseCase) {
        this.getLeaderBoardUseCase = getLeaderBoardUseCase;
        this.groupListUseCase = groupListUseCase;
        this.groupDetailsUseCase = groupDetailsUseCase;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    private void showLoading() {
        if (this.view != null)
            view.showLoading();
    }

    private void hideLoading() {
        if (this.view != null)
            view.hideLoading();
    }


    /**
     * Offline failures go to showOfflineError with no message. Other failures are turned into text
     * using the view's context. Nothing happens when no view is attached.
     */
    private void showError(ErrorBundle errorBundle) {
        if (this.view != null) {
            boolean isOfflineException = EdDomainUtility.isOfflineException(errorBundle.getException());
            if (isOfflineException) {
                this.view.showOfflineError();
            } else {
                String errorMessage = ErrorMessageFactory.create(this.view.getContext(), errorBundle.getException());
                this.view.showError(errorMessage);
            }
        }
    }
    private void showEmptyState(){
        if(this.view != null)
            view.showEmptyState();
    }
    /**
     * Forwards unsubscribe to each use case; the null checks guard fields that the constructor
     * assigns from injection.
     */
    public void unsubscribe() {

        if (getLeaderBoardUseCase != null) {
            getLeaderBoardUseCase.unsubscribe();
        }
        if (groupListUseCase != null) {
            groupListUseCase.unsubscribe();
        }
        if (groupDetailsUseCase != null) {
            groupDetailsUseCase.unsubscribe();
        }
    }

    public void attachView(@NonNull LeaderBoardView view) {
        this.view = view;
    }

    private void showTeamsAndIndividuals(TeamsAndIndividuals groups) {
        if (view != null) {
            view.showGroupList(groups);
        }
    }

    public void loadLeaderBoard(String period, ArrayList<String> teamIds,
                                boolean showMyResult, String orderAttr, int limit, int offset,
                                int uid ,boolean isRefresh) {

        // The spinner shows only for the first request (offset 0) when isRefresh is false.
        // Other loads never call showLoading, but hideLoading still runs when they finish.
        if(offset==0 && !isRefresh){
            showLoading();
        }
        this.getLeaderBoardUseCase.execute(new GetLeaderBoardSubscriber(), period, teamIds,
            showMyResult, orderAttr, limit, offset,uid, isRefresh);
    }


    public void loadGroupList(int uid, int count, int offset,
                              boolean frmSearch, String searchKey,
                              boolean getAllGroups) {

        // Unlike loadLeaderBoard there is no refresh flag here: any request at offset 0 shows the
        // spinner, for example a new search starting at offset 0.
        if (offset == 0) {
            showLoading();
        }
        // The null and false arguments are fixed for every call from this screen; only uid, count,
        // offset, frmSearch, searchKey and getAllGroups vary.
        this.groupListUseCase.execute(new GetGroupListSubscriber(),
            uid, count, offset, null, frmSearch, null, searchKey,
            false, getAllGroups, false);
    }
    public void loadGroupDetails(int groupId){
        // Shows the spinner on every call; GroupDetailsSubscriber hides it on both success and
        // error.
        showLoading();
        this.groupDetailsUseCase.executeGetGroupDetails(new GroupDetailsSubscriber(),String.valueOf(groupId),true);
    }
    /**
     * Failures are not reported as errors here: onError passes null to showGroupList, so the view
     * must treat null as a failed load.
     */
    final class GetGroupListSubscriber extends SingleSubscriber<TeamsAndIndividuals> {

        private GetGroupListSubscriber() {
        }

        @Override
        public void onSuccess(TeamsAndIndividuals groups) {
            hideLoading();
            showTeamsAndIndividuals(groups);
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            showTeamsAndIndividuals(null);
        }
    }
    /**
     * Only the leaderboard path turns a failure into a message; the other two subscribers deliver
     * null instead.
     */
    class GetLeaderBoardSubscriber extends SingleSubscriber<LeaderBoard> {

        private GetLeaderBoardSubscriber() {
        }

        @Override
        public void onSuccess(LeaderBoard resource) {
            if (EdDataConstant.enableLog)
                Timber.d("GetLeaderBoardSubscriber onSuccess ==>> ");
            hideLoading();
            // Reads the outer view field, so a view attached after the request was made still
            // receives the result.
            if (LeaderBoardPresenter.this.view != null)
                view.showLeaderBoard(resource);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog)
                Timber.e("GetLeaderBoardSubscriber onError ==>> " + e.getMessage());
            hideLoading();
            // showError runs before showEmptyState, so the view gets the message or offline notice
            // and then switches to its empty layout.
            showError(new DefaultErrorBundle((Exception) e));
            showEmptyState();
        }
    }
    /**
     * Follows GetGroupListSubscriber: success and failure both end in showGroupDetails, with null
     * marking a failure; only the failure is logged.
     */
    final class GroupDetailsSubscriber extends SingleSubscriber<TeamListItem> {

        private GroupDetailsSubscriber() {
        }

        @Override
        public void onSuccess(TeamListItem group) {
            hideLoading();
            if (view != null) {
                view.showGroupDetails(group);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog)
                Timber.e("GroupDetailsSubscriber onError ==>> " + e.getMessage());
            hideLoading();

            if (view != null) {
                view.showGroupDetails(null);
            }
        }
    }
}
