/*
 * Supplies GroupTabV2Presenter objects to a Dagger graph from six group-related use cases. The
 * graph passes one Provider per use case into create or the constructor, and the factory keeps
 * them in final fields. Every get call pulls one instance from each provider and hands them
 * positionally to the presenter constructor. Nothing is cached here, so each get returns a new
 * presenter; whether the use cases inside it are shared depends on how their own bindings are
 * scoped.
 */
package com.galvatro.feature.homeV2.presenter;

import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupMemberList;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetSmartSearchGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupTabV2Presenter_Factory implements Factory<GroupTabV2Presenter> {
  /**
   * Providers are stored instead of resolved use cases, so no use case is created when the factory
   * is built. Resolution waits until get runs and follows whatever scoping each binding has.
   */
  private final Provider<GetLeaderBoardGroupListUseCase> leaderBoardGroupListProvider;

  private final Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineInviteProvider;

  private final Provider<GetGroupMemberList> groupMemberListProvider;

  private final Provider<JoinLeaveGroupUseCase> joinLeaveGroupProvider;

  private final Provider<GetSmartSearchGroupListUseCase> smartSearchGroupListProvider;

  private final Provider<DeleteGroupUseCase> deleteGroupProvider;

  public GroupTabV2Presenter_Factory(
      Provider<GetLeaderBoardGroupListUseCase> leaderBoardGroupListProvider, 
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineInviteProvider, 
      Provider<GetGroupMemberList> groupMemberListProvider, 
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupProvider, 
      Provider<GetSmartSearchGroupListUseCase> smartSearchGroupListProvider, 
      Provider<DeleteGroupUseCase> deleteGroupProvider) {  
    // These asserts run only when the JVM has assertions enabled. Without that flag a null
    // provider is stored silently and surfaces as a NullPointerException on the first get call.
    assert leaderBoardGroupListProvider != null;
    this.leaderBoardGroupListProvider = leaderBoardGroupListProvider;
    assert acceptDeclineInviteProvider != null;
    this.acceptDeclineInviteProvider = acceptDeclineInviteProvider;
    assert groupMemberListProvider != null;
    this.groupMemberListProvider = groupMemberListProvider;
    assert joinLeaveGroupProvider != null;
    this.joinLeaveGroupProvider = joinLeaveGroupProvider;
    assert smartSearchGroupListProvider != null;
    this.smartSearchGroupListProvider = smartSearchGroupListProvider;
    assert deleteGroupProvider != null;
    this.deleteGroupProvider = deleteGroupProvider;
  }

  @Override
  public GroupTabV2Presenter get() {
    // Argument order follows the presenter constructor's parameter list. Adding a dependency means
    // extending the fields, the constructor and create parameters, and this call together.
    return new GroupTabV2Presenter(
        leaderBoardGroupListProvider.get(), 
        acceptDeclineInviteProvider.get(), 
        groupMemberListProvider.get(), 
        joinLeaveGroupProvider.get(), 
        smartSearchGroupListProvider.get(), 
        deleteGroupProvider.get());
  }

  /**
   * Static entry point used by the component. It only delegates to the constructor, so the same
   * non-null precondition applies and no other validation happens.
   */
  public static Factory<GroupTabV2Presenter> create(
      Provider<GetLeaderBoardGroupListUseCase> leaderBoardGroupListProvider, 
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineInviteProvider, 
      Provider<GetGroupMemberList> groupMemberListProvider, 
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupProvider, 
      Provider<GetSmartSearchGroupListUseCase> smartSearchGroupListProvider, 
      Provider<DeleteGroupUseCase> deleteGroupProvider) {  
    return new GroupTabV2Presenter_Factory(
        leaderBoardGroupListProvider, 
        acceptDeclineInviteProvider, 
        groupMemberListProvider, 
        joinLeaveGroupProvider, 
        smartSearchGroupListProvider, 
        deleteGroupProvider);
  }
}
