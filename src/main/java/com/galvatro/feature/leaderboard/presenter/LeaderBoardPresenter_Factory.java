/*
 * Supplies LeaderBoardPresenter instances for dependency injection: the three providers are held
 * from construction, and each get() call pulls one use case from each provider and builds a new
 * presenter from them. create is a static shortcut for the constructor.
 */
package com.galvatro.feature.leaderboard.presenter;

import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.user.interactor.GetLeaderBoardUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeaderBoardPresenter_Factory implements Factory<LeaderBoardPresenter> {
  private final Provider<GetLeaderBoardUseCase> leaderBoardUseCaseProvider;

  private final Provider<GetLeaderBoardGroupListUseCase> groupListUseCaseProvider;

  private final Provider<GetGroupDetailsUseCase> groupDetailsUseCaseProvider;

  public LeaderBoardPresenter_Factory(Provider<GetLeaderBoardUseCase> leaderBoardUseCaseProvider,
      Provider<GetLeaderBoardGroupListUseCase> groupListUseCaseProvider,
      Provider<GetGroupDetailsUseCase> groupDetailsUseCaseProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later with a NullPointerException inside get().
    assert leaderBoardUseCaseProvider != null;
    this.leaderBoardUseCaseProvider = leaderBoardUseCaseProvider;
    assert groupListUseCaseProvider != null;
    this.groupListUseCaseProvider = groupListUseCaseProvider;
    assert groupDetailsUseCaseProvider != null;
    this.groupDetailsUseCaseProvider = groupDetailsUseCaseProvider;
  }

  @Override
  public LeaderBoardPresenter get() {
    // Argument order must match the presenter constructor: leaderboard, group list, group details.
    return new LeaderBoardPresenter(
        leaderBoardUseCaseProvider.get(),
        groupListUseCaseProvider.get(),
        groupDetailsUseCaseProvider.get());
  }

  public static Factory<LeaderBoardPresenter> create(
      Provider<GetLeaderBoardUseCase> leaderBoardUseCaseProvider,
      Provider<GetLeaderBoardGroupListUseCase> groupListUseCaseProvider,
      Provider<GetGroupDetailsUseCase> groupDetailsUseCaseProvider) {
    return new LeaderBoardPresenter_Factory(
        leaderBoardUseCaseProvider, groupListUseCaseProvider, groupDetailsUseCaseProvider);
  }
}
