/*
 * Builds ShareAssignPresenter instances for Dagger from nine Providers, one per constructor
 * argument. create wraps the providers in a new factory, and the constructor stores them after
 * null assertions. Each get call asks every provider for a value and passes the values to the
 * presenter constructor in the same order. Nothing is cached here, so each get returns a new
 * presenter; any reuse comes from whatever scoping wraps this factory.
 */
package com.galvatro.feature.shareassign.presenter;

import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareAssignPresenter_Factory implements Factory<ShareAssignPresenter> {
  /**
   * Each provider has a distinct type, so a wrong argument order in get would fail to compile
   * rather than inject the wrong use case.
   */
  private final Provider<GetUserSuggestionList> userSuggestionProvider;

  private final Provider<GetWritableChannelUseCase> writableChannelProvider;

  private final Provider<GetAssignableItemUseCase> assignableItemProvider;

  private final Provider<GetLeaderBoardGroupListUseCase> leaderBoardGroupProvider;

  private final Provider<UserSmartSearchUseCase> userSmartSearchProvider;

  private final Provider<GetShareableGroupListUseCase> shareableGroupProvider;

  private final Provider<GetNotContributorsUseCase> notContributorsProvider;

  private final Provider<GetNotCuratorsUseCase> notCuratorsProvider;

  private final Provider<GetAllGroupMemberListUseCase> allGroupMemberProvider;

  /**
   * Providers are only stored here, not called, so no use case is obtained until get runs.
   */
  public ShareAssignPresenter_Factory(
      Provider<GetUserSuggestionList> userSuggestionProvider,
      Provider<GetWritableChannelUseCase> writableChannelProvider,
      Provider<GetAssignableItemUseCase> assignableItemProvider,
      Provider<GetLeaderBoardGroupListUseCase> leaderBoardGroupProvider,
      Provider<UserSmartSearchUseCase> userSmartSearchProvider,
      Provider<GetShareableGroupListUseCase> shareableGroupProvider,
      Provider<GetNotContributorsUseCase> notContributorsProvider,
      Provider<GetNotCuratorsUseCase> notCuratorsProvider,
      Provider<GetAllGroupMemberListUseCase> allGroupMemberProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails with a NullPointerException at the first get call.
    assert userSuggestionProvider != null;
    this.userSuggestionProvider = userSuggestionProvider;
    assert writableChannelProvider != null;
    this.writableChannelProvider = writableChannelProvider;
    assert assignableItemProvider != null;
    this.assignableItemProvider = assignableItemProvider;
    assert leaderBoardGroupProvider != null;
    this.leaderBoardGroupProvider = leaderBoardGroupProvider;
    assert userSmartSearchProvider != null;
    this.userSmartSearchProvider = userSmartSearchProvider;
    assert shareableGroupProvider != null;
    this.shareableGroupProvider = shareableGroupProvider;
    assert notContributorsProvider != null;
    this.notContributorsProvider = notContributorsProvider;
    assert notCuratorsProvider != null;
    this.notCuratorsProvider = notCuratorsProvider;
    assert allGroupMemberProvider != null;
    this.allGroupMemberProvider = allGroupMemberProvider;
  }

  /**
   * Calls each provider once per invocation. Whether two presenters share a use case depends on
   * how that provider is bound, not on this class.
   */
  @Override
  public ShareAssignPresenter get() {
    return new ShareAssignPresenter(
        userSuggestionProvider.get(),
        writableChannelProvider.get(),
        assignableItemProvider.get(),
        leaderBoardGroupProvider.get(),
        userSmartSearchProvider.get(),
        shareableGroupProvider.get(),
        notContributorsProvider.get(),
        notCuratorsProvider.get(),
        allGroupMemberProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as the Factory
   * interface so callers depend only on get.
   */
  public static Factory<ShareAssignPresenter> create(
      Provider<GetUserSuggestionList> userSuggestionProvider,
      Provider<GetWritableChannelUseCase> writableChannelProvider,
      Provider<GetAssignableItemUseCase> assignableItemProvider,
      Provider<GetLeaderBoardGroupListUseCase> leaderBoardGroupProvider,
      Provider<UserSmartSearchUseCase> userSmartSearchProvider,
      Provider<GetShareableGroupListUseCase> shareableGroupProvider,
      Provider<GetNotContributorsUseCase> notContributorsProvider,
      Provider<GetNotCuratorsUseCase> notCuratorsProvider,
      Provider<GetAllGroupMemberListUseCase> allGroupMemberProvider) {
    return new ShareAssignPresenter_Factory(
        userSuggestionProvider,
        writableChannelProvider,
        assignableItemProvider,
        leaderBoardGroupProvider,
        userSmartSearchProvider,
        shareableGroupProvider,
        notContributorsProvider,
        notCuratorsProvider,
        allGroupMemberProvider);
  }
}
