/*
 * Supplies the user feature's use cases to the dependency graph. Each provider method builds one
 * interactor from a repository, a ThreadExecutor and a PostExecutionThread that the graph passes
 * in, and the UserModule_* factory classes call these methods when an instance is requested. Every
 * binding here carries @PerActivity, so a component with that scope keeps one instance of each for
 * its lifetime. Most bindings also carry a @Named qualifier, and an injection point must repeat
 * that exact string together with the type to receive the object. The module holds no state, so
 * its methods may be called in any order.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetFollowerUserList;
import com.galvatro.domain.feature.user.interactor.GetFollowingUserList;
import com.galvatro.domain.feature.user.interactor.GetLeaderBoardUseCase;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetRecommendedUserList;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserExpertise;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Named;

@dagger.Module public class UserModule {

  @PerActivity @Provides @Named("followUser") FollowUser provideFollowUserUseCase(
      UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new FollowUser(userRepository, threadExecutor, postExecutionThread);
  }

  /**
   * Built from the same three dependencies as FollowUser but bound under its own type and the
   * "unFollowUser" qualifier, so the two bindings never collide in the graph.
   */
  @PerActivity @Provides @Named("unFollowUser") UnFollowUser provideUnFollowUserUseCase(
      UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
    return new UnFollowUser(userRepository, threadExecutor, postExecutionThread);
  }

  @PerActivity @Provides @Named("getUserInsightList") GetUserInsightList provideGetUserInsightListUseCase(
      UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetUserInsightList(userRepository, threadExecutor, postExecutionThread);
  }

  /**
   * The qualifier string "getAllUser" differs from the type name; injection sites for GetUser must
   * use this exact string.
   */
  @PerActivity @Provides @Named("getAllUser") GetUser provideGetUserUseCase(
      UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetUser(userRepository, threadExecutor, postExecutionThread);
  }

  @PerActivity @Provides @Named("getCurrentUser")
  GetCurrentUser provideGetCurrentUserUseCase(UserRepository userRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetCurrentUser(userRepository, threadExecutor, postExecutionThread);
  }

  @PerActivity @Provides @Named("getAccessToken")
  GetAccessToken provideGetAccessTokenUseCase(UserRepository userRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetAccessToken(userRepository, threadExecutor, postExecutionThread);
  }

  @PerActivity @Provides GetRecommendedUserList provideGetRecommendedUserListUseCase(
      UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetRecommendedUserList(userRepository, threadExecutor, postExecutionThread);
  }

  @Provides @PerActivity @Named("getFollowingUserList") GetFollowingUserList provideGetFollowingUserListUseCase(
      UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetFollowingUserList(userRepository, threadExecutor, postExecutionThread);
  }

  @Provides @PerActivity @Named("getFollowerUserList") GetFollowerUserList provideGetFollowerUserListUseCase(
      UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetFollowerUserList(userRepository, threadExecutor, postExecutionThread);
  }

  @Provides @PerActivity @Named("deleteCard") DeleteCard provideDeleteCardUseCase(
      UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new DeleteCard(userRepository, threadExecutor, postExecutionThread);
  }

  @Provides @PerActivity @Named("getSmartBiteScore") GetSmartBiteScore provideUserSmartBiteScore(
      UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetSmartBiteScore(userRepository, threadExecutor, postExecutionThread);
  }

  /**
   * The qualifier is "getUserSelectionList" while the type is GetUserSuggestionList; consumers
   * must request that string.
   */
  @Provides @PerActivity @Named("getUserSelectionList") GetUserSuggestionList provideGetUserSuggestionListUseCase(
      UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetUserSuggestionList(userRepository, threadExecutor, postExecutionThread);
  }

  @Provides @PerActivity @Named("updateProfileInfo") UpdateProfileInfo provideUpdateProfileInfoUseCase(
      UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new UpdateProfileInfo(userRepository, threadExecutor, postExecutionThread);
  }

  /**
   * Like the recommended-user binding, the leaderboard use case is unqualified and is resolved by
   * type.
   */
  @PerActivity @Provides
  GetLeaderBoardUseCase provideGetLeaderBoardUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetLeaderBoardUseCase(userRepository, threadExecutor, postExecutionThread);
  }

  /**
   * The method name mentions onboarding expertise, but it returns GetUserExpertise under
   * "getUserExpertise"; Dagger matches on type and qualifier, not on the method name.
   */
  @Provides @PerActivity @Named("getUserExpertise")
  GetUserExpertise provideGetOnBoardingSuggestedExpertiseUseCase(UserRepository userRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetUserExpertise(userRepository, threadExecutor, postExecutionThread);
  }

  @Provides @PerActivity @Named("getUserBadge")
  UserBadgeUseCase provideUserBadgeUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new UserBadgeUseCase(userRepository, threadExecutor, postExecutionThread);
  }

  @Provides @PerActivity @Named("getClcData")
  UserClcDataUseCase provideUserClcDataUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new UserClcDataUseCase(userRepository, threadExecutor, postExecutionThread);
  }

  @Provides @PerActivity @Named("getSharedCardList") GetSharedCardUseCase provideGetSharedCardListUseCase(
      UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetSharedCardUseCase(userRepository, threadExecutor, postExecutionThread);
  }

  @Provides @PerActivity @Named("getCompletedCardList") GetCompletedCardUseCase provideGetCompletedCardListUseCase(
      UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetCompletedCardUseCase(userRepository, threadExecutor, postExecutionThread);
  }

  @Provides @PerActivity @Named("getPrivateCardList") GetPrivateCardUseCase provideGetPrivateCardListUseCase(
      UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetPrivateCardUseCase(userRepository, threadExecutor, postExecutionThread);
  }

  /**
   * This is the only binding here built from a ChannelRepository instead of the UserRepository, so
   * the component including this module must also be able to supply a ChannelRepository.
   */
  @PerActivity @Provides GetChannelFollowersUseCase provideGetChannelFollowersUseCase(
          ChannelRepository channelRepository, ThreadExecutor threadExecutor,
          PostExecutionThread postExecutionThread) {
    // This constructor takes its arguments in a different order from the user use cases: the
    // executor and the post-execution thread come first and the repository comes last.
    return new GetChannelFollowersUseCase(threadExecutor,
            postExecutionThread, channelRepository);
  }

  /**
   * Returns the library's process-wide default bus rather than a new one, so the per-activity
   * scope only caches a reference and every component shares the same EventBus; this is the only
   * public method in the module.
   */
  @PerActivity
  @Provides
  public EventBus eventBus() {
    return EventBus.getDefault();
  }
}
