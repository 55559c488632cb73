/*
 * Creates a GroupListPresenter on request from five use case providers held since construction.
 * Each get() call builds a new presenter, pulling a fresh value from every provider. Any
 * per-activity scoping of the presenter therefore comes from whatever wraps this factory, not from
 * the factory itself.
 */
package com.galvatro.feature.groupList.presenter;

import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AssignCardUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupMemberList;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupListPresenter_Factory implements Factory<GroupListPresenter> {
  private final Provider<GetGroupMemberList> getGroupMemberListProvider;

  private final Provider<AssignCardUseCase> assignCardUseCaseProvider;

  private final Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider;

  private final Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider;

  private final Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;

  public GroupListPresenter_Factory(Provider<GetGroupMemberList> getGroupMemberListProvider,
      Provider<AssignCardUseCase> assignCardUseCaseProvider,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider,
      Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is stored and only fails
    // when get() dereferences it.
    assert getGroupMemberListProvider != null;
    this.getGroupMemberListProvider = getGroupMemberListProvider;
    assert assignCardUseCaseProvider != null;
    this.assignCardUseCaseProvider = assignCardUseCaseProvider;
    assert acceptDeclineGroupInviteUseCaseProvider != null;
    this.acceptDeclineGroupInviteUseCaseProvider = acceptDeclineGroupInviteUseCaseProvider;
    assert joinLeaveGroupUseCaseProvider != null;
    this.joinLeaveGroupUseCaseProvider = joinLeaveGroupUseCaseProvider;
    assert getLeaderBoardGroupListUseCaseProvider != null;
    this.getLeaderBoardGroupListUseCaseProvider = getLeaderBoardGroupListUseCaseProvider;
  }

  @Override
  public GroupListPresenter get() {
    // The argument order must match the presenter constructor: member list, assign card,
    // accept/decline invite, join/leave, leaderboard group list. Any @Named qualifiers are settled
    // by whoever supplies these providers.
    return new GroupListPresenter(
        getGroupMemberListProvider.get(),
        assignCardUseCaseProvider.get(),
        acceptDeclineGroupInviteUseCaseProvider.get(),
        joinLeaveGroupUseCaseProvider.get(),
        getLeaderBoardGroupListUseCaseProvider.get());
  }

  public static Factory<GroupListPresenter> create(
      Provider<GetGroupMemberList> getGroupMemberListProvider,
      Provider<AssignCardUseCase> assignCardUseCaseProvider,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider,
      Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider) {
    // Same as the constructor, with the same assertion checks.
    return new GroupListPresenter_Factory(getGroupMemberListProvider, assignCardUseCaseProvider, acceptDeclineGroupInviteUseCaseProvider, joinLeaveGroupUseCaseProvider, getLeaderBoardGroupListUseCaseProvider);
  }
}
