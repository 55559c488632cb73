/*
 * Defines how each group-related use case is built at activity scope. Nearly every method takes a
 * GroupListRepository, a ThreadExecutor and a PostExecutionThread and passes them straight to the
 * use case's constructor. deleteGroupUseCase alone takes a GroupRepository and passes its
 * arguments in another order. Several bindings carry @Named qualifiers, so an injection point must
 * use the same name string to receive them, while unqualified bindings match by type alone. With
 * @PerActivity, a scoped component using this module builds each use case at most once.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase;
import com.galvatro.domain.feature.group.repository.GroupRepository;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AssignCardUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupFeedList;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupMemberList;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetSmartSearchGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GroupFeedPostComment;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveUserFromGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * Holds no fields, so any instance behaves the same; the component Builder creates one when none
 * is supplied.
 */
@Module
public class GroupListModule {

  /**
   * The public no-argument constructor is what lets DaggerGroupListComponent.Builder create a
   * default module.
   */
  public GroupListModule() {
  }

  /**
   * Qualified as "getGroupChannelListInfo"; an injection point asking for
   * GetGroupChannelListUseCase without that exact name will not match this binding.
   */
  @PerActivity
  @Provides
  @Named("getGroupChannelListInfo")
  GetGroupChannelListUseCase provideGroupChannelList(
      GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetGroupChannelListUseCase(groupListRepository, threadExecutor, postExecutionThread);
  }

  /**
   * Unqualified, so any request for GetLeaderBoardGroupListUseCase in the component resolves here
   * by type.
   */
  @PerActivity
  @Provides
  GetLeaderBoardGroupListUseCase provideGetLeaderBoardGroupListUseCase(
      GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetLeaderBoardGroupListUseCase(groupListRepository, threadExecutor, postExecutionThread);
  }

  /**
   * Unqualified like the leaderboard binding; DaggerGroupListComponent reaches it through
   * GroupListModule_AcceptDeclineGroupInviteFactory.
   */
  @PerActivity
  @Provides
  AcceptDeclineGroupInviteUseCase acceptDeclineGroupInvite(
      GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new AcceptDeclineGroupInviteUseCase(groupListRepository, threadExecutor, postExecutionThread);
  }

  /**
   * Also unqualified; DaggerGroupListComponent uses it through
   * GroupListModule_JoinLeaveGroupFactory for the presenter.
   */
  @PerActivity
  @Provides
  JoinLeaveGroupUseCase joinLeaveGroup(
      GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new JoinLeaveGroupUseCase(groupListRepository, threadExecutor, postExecutionThread);
  }

  @PerActivity
  @Provides
  GetSmartSearchGroupListUseCase provideGetSmartSearchGroupListUseCase(
      GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetSmartSearchGroupListUseCase(groupListRepository, threadExecutor, postExecutionThread);
  }

  /**
   * The only provider here needing a GroupRepository rather than a GroupListRepository, so a
   * component that requests this use case must be able to supply a GroupRepository.
   */
  @PerActivity
  @Provides
  DeleteGroupUseCase deleteGroupUseCase(
      GroupRepository groupRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Arguments follow DeleteGroupUseCase's constructor order (executor, post-execution thread,
    // repository), not this method's parameter order.
    return new DeleteGroupUseCase(threadExecutor, postExecutionThread, groupRepository);
  }

  /**
   * Qualified as "shareToGroup"; consumers must request it with that name.
   */
  @PerActivity
  @Provides
  @Named("shareToGroup")
  ShareToGroupUseCase provideShareToGroupUseCase(
      GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new ShareToGroupUseCase(groupListRepository, threadExecutor, postExecutionThread);
  }

  @PerActivity
  @Provides
  RemoveUserFromGroupUseCase removeUserFromGroupUseCase(
      GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new RemoveUserFromGroupUseCase(groupListRepository, threadExecutor, postExecutionThread);
  }

  /**
   * Qualified as "getGroupMemberList"; DaggerGroupListComponent's member-list provider calls this
   * method through its factory.
   */
  @PerActivity
  @Provides
  @Named("getGroupMemberList")
  GetGroupMemberList provideGetGroupMemberListUseCase(
      GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetGroupMemberList(groupListRepository, threadExecutor, postExecutionThread);
  }

  /**
   * Qualified as "assignCard"; its factory feeds the presenter in DaggerGroupListComponent.
   */
  @PerActivity
  @Provides
  @Named("assignCard")
  AssignCardUseCase provideAssignCardUseCase(
      GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new AssignCardUseCase(groupListRepository, threadExecutor, postExecutionThread);
  }

  /**
   * Qualified as "getGroupDetailsInfo".
   */
  @PerActivity
  @Provides
  @Named("getGroupDetailsInfo")
  GetGroupDetailsUseCase provideGetGroupDetailsUseCase(
      GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetGroupDetailsUseCase(groupListRepository, threadExecutor, postExecutionThread);
  }

  /**
   * Qualified as "getGroupCardListInfo".
   */
  @PerActivity
  @Provides
  @Named("getGroupCardListInfo")
  GetGroupCardListUseCase provideGetGroupCardListUseCase(
      GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetGroupCardListUseCase(groupListRepository, threadExecutor, postExecutionThread);
  }

  /**
   * Qualified as "getGroupFeedList"; the return type is GetGroupFeedList, with no UseCase suffix.
   */
  @PerActivity
  @Provides
  @Named("getGroupFeedList")
  GetGroupFeedList provideGetGroupFeedListUseCase(
      GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetGroupFeedList(groupListRepository, threadExecutor, postExecutionThread);
  }

  /**
   * Qualified as "feedPostComment".
   */
  @PerActivity
  @Provides
  @Named("feedPostComment")
  GroupFeedPostComment provideGroupFeedPostCommentUseCase(
      GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GroupFeedPostComment(groupListRepository, threadExecutor, postExecutionThread);
  }
}
