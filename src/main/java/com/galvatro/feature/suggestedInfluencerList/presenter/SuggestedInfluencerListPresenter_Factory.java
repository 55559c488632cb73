/*
 * Builds SuggestedInfluencerListPresenter instances for Dagger from eight providers, one per
 * constructor argument. The constructor keeps the providers and asserts that each is non-null. get
 * then pulls one value from every provider and passes them in the order the presenter's
 * constructor declares. Each get call returns a new presenter; whether the use cases inside are
 * shared depends on what the providers return. create is a static shortcut to the constructor.
 */
package com.galvatro.feature.suggestedInfluencerList.presenter;

import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupMemberList;
import com.galvatro.domain.feature.groupDetails.interactor.InviteUserToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveUserFromGroupUseCase;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetRecommendedUserList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements dagger.internal.Factory, so the component can call get wherever this presenter is
 * needed.
 */
public final class SuggestedInfluencerListPresenter_Factory implements Factory<SuggestedInfluencerListPresenter> {
  /**
   * Providers are held instead of values, so no use case is obtained until get runs.
   */
  private final Provider<GetRecommendedUserList> recommendedUserListProvider;
  private final Provider<FollowUser> followUserProvider;
  private final Provider<GetGroupMemberList> groupMemberListProvider;
  private final Provider<GetAllGroupMemberListUseCase> allGroupMemberListProvider;
  private final Provider<UnFollowUser> unFollowUserProvider;
  private final Provider<RemoveUserFromGroupUseCase> removeUserFromGroupProvider;
  private final Provider<InviteUserToGroupUseCase> inviteUserToGroupProvider;

  private final Provider<GetCarouselsChannelList> carouselsChannelListProvider;

  public SuggestedInfluencerListPresenter_Factory(
      Provider<GetRecommendedUserList> recommendedUserListProvider,
      Provider<FollowUser> followUserProvider,
      Provider<GetGroupMemberList> groupMemberListProvider,
      Provider<GetAllGroupMemberListUseCase> allGroupMemberListProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<RemoveUserFromGroupUseCase> removeUserFromGroupProvider,
      Provider<InviteUserToGroupUseCase> inviteUserToGroupProvider,
                                    Provider<GetCarouselsChannelList> carouselsChannelListProvider) {
    // These checks run only when the JVM has assertions enabled. Without them, a null provider is
    // stored as it is.
    assert recommendedUserListProvider != null;
    this.recommendedUserListProvider = recommendedUserListProvider;
    assert followUserProvider != null;
    this.followUserProvider = followUserProvider;
    assert groupMemberListProvider != null;
    this.groupMemberListProvider = groupMemberListProvider;
    assert allGroupMemberListProvider != null;
    this.allGroupMemberListProvider = allGroupMemberListProvider;
    assert unFollowUserProvider != null;
    this.unFollowUserProvider = unFollowUserProvider;
    assert removeUserFromGroupProvider != null;
    this.removeUserFromGroupProvider = removeUserFromGroupProvider;
    assert inviteUserToGroupProvider != null;
    this.inviteUserToGroupProvider = inviteUserToGroupProvider;
    assert carouselsChannelListProvider != null;
    this.carouselsChannelListProvider= carouselsChannelListProvider;
  }

  @Override
  public SuggestedInfluencerListPresenter get() {
    // The argument order must follow the presenter constructor. The unfollow provider comes fifth,
    // after the all-members provider, and the carousel provider comes last.
    return new SuggestedInfluencerListPresenter(
        recommendedUserListProvider.get(),
        followUserProvider.get(),
        groupMemberListProvider.get(),
        allGroupMemberListProvider.get(),
        unFollowUserProvider.get(),
        removeUserFromGroupProvider.get(),
        inviteUserToGroupProvider.get(),
        carouselsChannelListProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with the providers in the same order.
   */
  public static Factory<SuggestedInfluencerListPresenter> create(
      Provider<GetRecommendedUserList> recommendedUserListProvider,
      Provider<FollowUser> followUserProvider,
      Provider<GetGroupMemberList> groupMemberListProvider,
      Provider<GetAllGroupMemberListUseCase> allGroupMemberListProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<RemoveUserFromGroupUseCase> removeUserFromGroupProvider,
      Provider<InviteUserToGroupUseCase> inviteUserToGroupProvider,
                                    Provider<GetCarouselsChannelList> carouselsChannelListProvider) {
    return new SuggestedInfluencerListPresenter_Factory(recommendedUserListProvider,
        followUserProvider, groupMemberListProvider, allGroupMemberListProvider,
        unFollowUserProvider, removeUserFromGroupProvider, inviteUserToGroupProvider,carouselsChannelListProvider);
  }
}
