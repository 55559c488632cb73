/*
 * Dagger factory that builds a PostToDifferentTypePresenter from five use-case providers. The
 * constructor stores each provider, and get() resolves them all and calls the presenter's
 * constructor. create() is a static shortcut to the constructor, typed as the Factory interface.
 */
package com.galvatro.feature.createInsight.presenter;

import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostToDifferentTypePresenter_Factory
    implements Factory<PostToDifferentTypePresenter> {
  /**
   * Only Provider handles are kept, so nothing is resolved until get() is called.
   */
  private final Provider<GetWritableChannelUseCase> writableChannelUseCaseProvider;

  private final Provider<GetUserSuggestionList> userSuggestionUseCaseProvider;

  private final Provider<ShareToGroupUseCase> shareToGroupUseCaseProvider;

  private final Provider<EditSmartbite> editSmartbiteUseCaseProvider;

  private final Provider<GetLeaderBoardGroupListUseCase> leaderBoardGroupUseCaseProvider;

  public PostToDifferentTypePresenter_Factory(
      Provider<GetWritableChannelUseCase> writableChannelUseCaseProvider,
      Provider<GetUserSuggestionList> userSuggestionUseCaseProvider,
      Provider<ShareToGroupUseCase> shareToGroupUseCaseProvider,
      Provider<EditSmartbite> editSmartbiteUseCaseProvider,
      Provider<GetLeaderBoardGroupListUseCase> leaderBoardGroupUseCaseProvider) {
    // These asserts stop a null provider only when Java assertions are enabled; otherwise the null
    // is stored and fails as a NullPointerException in get().
    assert writableChannelUseCaseProvider != null;
    this.writableChannelUseCaseProvider = writableChannelUseCaseProvider;
    assert userSuggestionUseCaseProvider != null;
    this.userSuggestionUseCaseProvider = userSuggestionUseCaseProvider;
    assert shareToGroupUseCaseProvider != null;
    this.shareToGroupUseCaseProvider = shareToGroupUseCaseProvider;
    assert editSmartbiteUseCaseProvider != null;
    this.editSmartbiteUseCaseProvider = editSmartbiteUseCaseProvider;
    assert leaderBoardGroupUseCaseProvider != null;
    this.leaderBoardGroupUseCaseProvider = leaderBoardGroupUseCaseProvider;
  }

  @Override
  public PostToDifferentTypePresenter get() {
    // Every call resolves all five providers and builds a new presenter. The @Named qualifiers on
    // the presenter's constructor are not applied here, so whoever builds this factory decides
    // which binding each provider supplies.
    return new PostToDifferentTypePresenter(
        writableChannelUseCaseProvider.get(),
        userSuggestionUseCaseProvider.get(),
        shareToGroupUseCaseProvider.get(),
        editSmartbiteUseCaseProvider.get(),
        leaderBoardGroupUseCaseProvider.get());
  }

  /**
   * Same as calling the constructor; the Factory return type hides the concrete class.
   */
  public static Factory<PostToDifferentTypePresenter> create(
      Provider<GetWritableChannelUseCase> writableChannelUseCaseProvider,
      Provider<GetUserSuggestionList> userSuggestionUseCaseProvider,
      Provider<ShareToGroupUseCase> shareToGroupUseCaseProvider,
      Provider<EditSmartbite> editSmartbiteUseCaseProvider,
      Provider<GetLeaderBoardGroupListUseCase> leaderBoardGroupUseCaseProvider) {
    return new PostToDifferentTypePresenter_Factory(
        writableChannelUseCaseProvider,
        userSuggestionUseCaseProvider,
        shareToGroupUseCaseProvider,
        editSmartbiteUseCaseProvider,
        leaderBoardGroupUseCaseProvider);
  }
}
