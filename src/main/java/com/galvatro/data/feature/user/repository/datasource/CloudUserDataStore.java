/*
 * Serves user data from the network. Its methods call one Cloud request, convert the network model
 * to a domain model in a map step and, for many reads and for follow, unfollow, delete and profile
 * changes, also write the result through UserWorker inside that same step. Because the write sits
 * in map, it happens only after a successful response and only when the stream is subscribed, and
 * a failed request skips it. Extra ids and tab names on many methods are not sent but serve as
 * keys for that write. The cache is touched only on delete and the context only on profile update.
 */
package com.galvatro.data.feature.user.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.learningqueue.repository.mapper.LearningQueueEntityDataMapper;
import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.data.feature.search.mapper.SearchEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UpdateUserInfoParameterMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.AccessToken;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.LeaderBoard;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.model.WalletBalance;
import com.galvatro.model.LearningQueueInnerModel;
import com.galvatro.model.Parameters;
import com.galvatro.model.People;
import com.galvatro.model.UsersModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;

/**
 * {@link UserDataStore} implementation based on connections to the api (Cloud).
 */
public class CloudUserDataStore implements UserDataStore {

  /**
   * Source of the network requests made here.
   */
  private final Cloud cloud;
  /**
   * Used only to drop a card after a server delete.
   */
  private final Cache cache;
  /**
   * Receives the local writes that follow a successful response, keyed by the ids and tab names
   * callers pass in.
   */
  private final UserWorker userWorker;
  /**
   * Passed to the worker only when refreshing the session after a profile update.
   */
  private Context context;

  /**
   * Constructor of our {@link CloudUserDataStore}.
   *
   * @param cloud The implementation to be used for interacting with the api.
   */
  public CloudUserDataStore(Context context, Cloud cloud, Cache cache, UserWorker userWorker) {
    this.context = context;
    this.cloud = cloud;
    this.cache = cache;
    this.userWorker = userWorker;
  }

  /**
   * Only userId is sent; uid and screenType go to the worker after the server replies. If the
   * request fails the worker is never called, and if the worker throws, RxJava turns that into an
   * error on the returned Single.
   */
  @Override
  public Single<ResponseResult> followUser(int userId, int uid, String screenType) {
    return this.cloud.followUser(userId).map(responseResult -> mapFollowResult(userId, uid, screenType, responseResult)
    );
  }

  /**
   * Maps the response before recording the follow, so a mapping failure stops the local write.
   */
  private ResponseResult mapFollowResult(int userId, int uid, String screenType,
                                         com.galvatro.model.ResponseResult responseResult) {
    ResponseResult response = ResponseResultMapper.mapResponseResult(responseResult);
    userWorker.followUser(userId, uid, screenType);
    return response;
  }

  @Override
  public Single<ResponseResult> unfollowUser(int userId, int uid, String screenType) {
    // Same shape as followUser, with the unfollow recorded only after success.
    return this.cloud.unfollowUser(userId).map(responseResult -> mapUnfollowResult(userId, uid, screenType, responseResult));
  }

  private ResponseResult mapUnfollowResult(int userId, int uid, String screenType,
                                           com.galvatro.model.ResponseResult responseResult) {
    ResponseResult response = ResponseResultMapper.mapResponseResult(responseResult);
    userWorker.unfollowUser(userId, uid, screenType);
    return response;
  }

  @Override
  public Single<Insight> getInsight(int userId, int limit, int offset, ArrayList<String> cardTypes, int uid,
                                    ArrayList<String> states, String tabName, String subTabName, ArrayList<String> cardSubtypes) {
    // Only userId, limit, offset, cardTypes, states and cardSubtypes go to the network. uid, tabName and
    // subTabName are used solely as keys when saving.
    return this.cloud.fetchInsight(userId, limit, offset, cardTypes, states, cardSubtypes)
        .map(insight -> mapInsight(userId, uid, tabName, subTabName, insight));
  }

  /**
   * Saves only when both the mapped insight and its card list are non-null. The mapped value is
   * returned either way, so an insight without cards is passed on but leaves local data unchanged.
   */
  private Insight mapInsight(int userId, int uid, String tabName, String subTabName,
                             com.galvatro.model.Insight insight) {
    Insight mappedInsight = CardEntityDataMapper.mapInsight(insight);
    if(mappedInsight != null && mappedInsight.cardList != null) {
      userWorker.saveInsights(mappedInsight.cardList, userId, uid, tabName, subTabName);
    }
    return mappedInsight;
  }

  /**
   * The handle goes to the public-profile request, and the result is mapped but never saved.
   */
  @Override
  public Single<User> getUserByHandle(String handle) {
    return this.cloud.fetchPublicProfile(handle).map(CloudUserDataStore::toUserByHandle);
  }

  private static User toUserByHandle(com.galvatro.model.User user) {
    return UserEntityDataMapper.mapUser(user);
  }

  @Override
  public Single<User> getUserById(String userId) {
    // Same user mapping as getUserByHandle, through toUserById, with no local save.
    return this.cloud.fetchUserBySlug(userId).map(CloudUserDataStore::toUserById);
  }

  @Override
  public Single<WalletBalance> getWalletBalance() {
    // Mapped by the card mapper's wallet conversion and not saved.
    return this.cloud.fetchWalletBalance().map(CloudUserDataStore::toWalletBalance);
  }

  @Override
  public Single<ResponseResult> shareBadge(String badgeId) {
    // The response is mapped directly by ResponseResultMapper, and nothing is saved.
    return this.cloud.shareBadge(badgeId).map(ResponseResultMapper::mapResponseResult);
  }

  private static WalletBalance toWalletBalance(com.galvatro.model.WalletBalance walletBalance) {
    return CardEntityDataMapper.mapWalletBalance(walletBalance);
  }

  private static User toUserById(com.galvatro.model.User user) {
    return UserEntityDataMapper.mapUser(user);
  }

  @Override
  public Single<AccessToken> getAccessToken() {
    // The token is mapped and returned without being stored here.
    return this.cloud.fetchAccessToken().map(CloudUserDataStore::toAccessToken);
  }

  private static AccessToken toAccessToken(com.galvatro.model.AccessToken accessToken) {
    return UserEntityDataMapper.mapAccessToken(accessToken);
  }

  @Override public Single<User> getCurrentUser() {
    // Unlike the other user lookups, the current user is written to the worker's stored user info
    // before it is emitted.
    return this.cloud.fetchCurrentUser().map(user -> cacheCurrentUser(user));
  }

  private User cacheCurrentUser(com.galvatro.model.User userInfo) {
    User user = UserEntityDataMapper.mapUser(userInfo);
    userWorker.updateUserInfo(user);
    return user;
  }

  /**
   * The second int is not sent to the server; it reaches the worker as the ratings argument. For
   * example, getSmartBiteScore(42, 1) requests user 42's score and saves it with userId 42 and
   * ratings 1.
   */
  @Override public Single<SmartBiteScore> getSmartBiteScore(int userId, int gamificationEnabled) {
    return this.cloud.fetchSmartBiteScore(userId).map(smartBiteScore -> cacheSmartBiteScore(userId, gamificationEnabled, smartBiteScore));
  }

  private SmartBiteScore cacheSmartBiteScore(int userId, int ratings,
                                             com.galvatro.model.SmartBiteScore smartBiteScore) {
    SmartBiteScore score = UserEntityDataMapper.mapSmartBiteScore(smartBiteScore);
    userWorker.addSmartBiteScore(score, userId, ratings);
    return score;

  }

  @Override public Single<List<User>> getSuggestedUsers(int uid, int limit, int offset,
                                                        boolean onlyTeamEnabled) {
    // All four arguments are sent, and uid also keys the save.
    return this.cloud.fetchPeople(uid, limit, offset, onlyTeamEnabled).map(people -> mapSuggestedUsers(uid, people));
  }

  /**
   * Saves only a non-null, non-empty list. An empty page returns the empty list without calling
   * the worker.
   */
  private List mapSuggestedUsers(int uid, People people) {
    List<User> recommendedEdCasters = UserEntityDataMapper.mapPeopleUsers(people);
    if(recommendedEdCasters != null && recommendedEdCasters.size() > 0 ) {
      userWorker.saveRecommendedEdCasters(recommendedEdCasters, uid);
    }
    return recommendedEdCasters;
  }

  @Override public Observable<com.galvatro.domain.model.People> getFollowers(int uid, int limit, int offset) {
    // uid is used only as the storage key. The request itself is paged by limit and offset
    // alone.
    return this.cloud.fetchFollowingUsers(limit, offset).map(people -> mapFollowers(uid, people));
  }

  /**
   * Maps the page and saves its users as following users for uid before returning the mapped page.
   */
  private com.galvatro.domain.model.People mapFollowers(int uid, People people) {
    com.galvatro.domain.model.People people1 = UserEntityDataMapper.mapPeople(people);
    userWorker.saveFollowingUsers(people1.users, uid);
    return people1;
  }

  @Override public Observable<com.galvatro.domain.model.People> getFollowing(int uid, int limit, int offset) {
    // As with followers, uid only keys the saved data and is not part of the request.
    return this.cloud.fetchFollowerUsers(limit, offset).map(people -> mapFollowing(uid, people));
  }

  /**
   * Saves the mapped users as followers for uid. Compared with mapFollowers, only the worker
   * method differs.
   */
  private com.galvatro.domain.model.People mapFollowing(int uid, People people) {
    com.galvatro.domain.model.People people1 = UserEntityDataMapper.mapPeople(people);
    userWorker.saveFollowerUsers(people1.users, uid);
    return people1;
  }

  @Override public Single<ResponseResult> deleteSmartBite(String cardId, int currentUserId) {
    // The server delete comes first, and local cleanup runs only if it succeeds.
    return this.cloud.deleteCard(cardId).map(responseResult -> mapDeleteSmartBite(cardId, currentUserId, responseResult));
  }

  /**
   * Removes the card from the cache, then tells the worker to delete it for currentUserId with the
   * insight type constant. The mapped server result is returned after both steps.
   */
  private ResponseResult mapDeleteSmartBite(String cardId, int currentUserId,
                                            com.galvatro.model.ResponseResult responseResult) {
    ResponseResult result = ResponseResultMapper.mapResponseResult(responseResult);
    cache.removeCard(cardId);
    userWorker.deleteCard(cardId, currentUserId, EdDataConstant.insightType);
    return result;
  }

  @Override
  public Single<Integer> countFollowing(int currentUserId) {
    return null;
  }

  private static List toUserList(UsersModel responseResult) {
    return SearchEntityDataMapper.extractUsers(responseResult);
  }

  @Override public Single<List<User>> searchUsers(int userLimit, String q, int offset) {
    // The arguments are reordered to query, limit, offset, with a fixed false as the fourth flag.
    // Results are mapped to users and not saved.
    return this.cloud.searchUsers(q, userLimit, offset, false).map(usersModel -> toUserList(usersModel));
  }

  @Override public Single<User> updateProfile(int userId, int organizationId, UpdateProfileParameters updateProfileParameters) {
    // The request body is built before the call and carries userId.
    Parameters parameters = UpdateUserInfoParameterMapper.toParametersWithId(userId, updateProfileParameters);
    // userId is passed both as the request argument and inside the parameters built above.
    return this.cloud.updateUserSettings(userId, parameters)
        .map(user -> mapUpdatedProfile(userId, organizationId, user));
  }

  /**
   * After a successful update the worker refreshes the session using the updated user's id and
   * organization id.
   */
  private User mapUpdatedProfile(int userId, int organizationId,
                                 com.galvatro.model.User user) {
    User mappedUser = UserEntityDataMapper.mapUser(user);
    userWorker.updateUserSession(context, userId, organizationId);
    return mappedUser;
  }

  @Override public Single<LeaderBoard> getLeaderBoard(String period, ArrayList<String> teamIds, boolean showMyResult,
                                                      String orderAttr, int limit, int offset, int uid) {
    // uid is not sent; it keys the saved leaderboard users.
    return this.cloud.fetchLeaderBoard(period, teamIds, showMyResult, orderAttr, limit, offset)
        .map(leaderBoard -> mapLeaderBoard(uid, leaderBoard));
  }

  private LeaderBoard mapLeaderBoard(int uid, com.galvatro.model.LeaderBoard leaderBoard) {
    LeaderBoard mappedLeaderBoard = UserEntityDataMapper.mapLeaderBoard(leaderBoard);
    // Saves only when the mapped board and its user list are non-null. The board is returned
    // either way.
    if(mappedLeaderBoard != null &&  mappedLeaderBoard.users != null) {
      userWorker.saveLeaderBoard(mappedLeaderBoard.users, uid);
    }
    return mappedLeaderBoard;
  }

  @Override public Single<List<Topic>> getTopics(int currentUserId) {
    // Topics come from the expertise request and are mapped with the onboarding mapper, and
    // nothing is saved.
    return this.cloud.fetchUserExpertise(currentUserId).map(list -> toTopics(list));
  }

  private static List toTopics(List list) {
    return OnBoardingEntityDataMapper.mapTopics(list);
  }


  @Override public Single<Badge> getBadge(int userId, int uid, String badgeType, int limit, int offset) {
    // badgeType, limit and offset are sent with userId, and uid only keys the save. The argument
    // order flips to (uid, userId) for mapBadge.
    return this.cloud.fetchUserBadges(userId, badgeType, limit, offset).map(badge -> mapBadge(uid, userId, badge));
  }

  private Badge mapBadge(int uid, int userId, com.galvatro.model.Badge badge) {
    Badge mappedBadge = UserEntityDataMapper.mapBadge(badge);
    // Saves whenever the mapped badge is non-null, passing its userBadgesList with uid and then
    // userId. The list itself is not checked here.
    if(mappedBadge != null) {
      userWorker.saveUserBadgeList(mappedBadge.userBadgesList, uid, userId);
    }
    return mappedBadge;
  }

  @Override public Single<ContinuousLearningCredits> getContinuousLearningCredits(int uid) {
    // The request takes no arguments, and uid only keys the saved credits.
    return this.cloud.fetchLearningCredits().map(learningCredits -> mapContinuousLearningCredits(uid, learningCredits));
  }

  private ContinuousLearningCredits mapContinuousLearningCredits(int uid, com.galvatro.model.ContinuousLearningCredits learningCredits) {
    ContinuousLearningCredits mappedContinuousLearningCredits = UserEntityDataMapper.mapContinuousLearningCredits(learningCredits);
    // Saves only a non-null result. The mapped value is returned either way.
    if(mappedContinuousLearningCredits != null) {
      userWorker.saveUserContinuousLearningCredits(mappedContinuousLearningCredits, uid);
    }
    return mappedContinuousLearningCredits;
  }

  @Override
  public Single<UserProfile> getUserProfile() {
    // Mapped straight through the mapper method reference, with no local save.
    return this.cloud.fetchUserProfile().map(UserEntityDataMapper::mapUserProfile);
  }

  @Override
  public Single<ResponseResult> updateUserTimeZone(String timeZone) {
    // The server response is mapped by the same ResponseResultMapper call that shareBadge uses,
    // and nothing is saved.
    return this.cloud.updateUserTimeZone(timeZone).map(CloudUserDataStore::toResponseResult);
  }

  private static ResponseResult toResponseResult(com.galvatro.model.ResponseResult responseResult) {
    return ResponseResultMapper.mapResponseResult(responseResult);
  }

  @Override
  public Single<List<Card>> getCards(int limit, int offset, int userId, int uid, String tabName,
                                     String subTabName, String sharedType) {
    // Only limit, offset and sharedType reach the network. userId, uid, tabName and
    // subTabName only key the saved cards.
    return this.cloud.fetchSharedCards(limit, offset, sharedType).map(insight -> mapCards(userId, uid, tabName, subTabName, insight));
  }

  /**
   * Reads insight.cards directly and saves the mapped list with the same worker call and key order
   * as mapInsight, so shared cards are stored the way feed insights are.
   */
  private List mapCards(int userId, int uid, String tabName, String subTabName,
                        com.galvatro.model.Insight insight) {
    List<Card> cardList = CardEntityDataMapper.mapCardList(insight.cards);
    userWorker.saveInsights(cardList, userId, uid, tabName, subTabName);
    return cardList;
  }

  @Override
  public Single<List<Card>> getFilteredCards(int userId, int uid, boolean includeQueueableDetails, int limit,
                                             int offset, ArrayList<String> states, String tabName, String subTabName) {
    // userId, uid, tabName and subTabName are not sent. They are used only in the save.
    return this.cloud.fetchLearningQueue(includeQueueableDetails, limit, offset, states)
        .map(innerModel -> mapLearningQueueCards(userId, uid, tabName, subTabName, innerModel));
  }

  /**
   * Learning-queue cards are mapped with their own mapper but saved through the same saveInsights
   * call, keyed by userId, uid, tabName and subTabName.
   */
  private List mapLearningQueueCards(int userId, int uid, String tabName, String subTabName,
                                     LearningQueueInnerModel innerModel) {
    List<Card> cardList = LearningQueueEntityDataMapper.mapLearningQueueCards(innerModel);
    userWorker.saveInsights(cardList, userId, uid, tabName, subTabName);
    return cardList;
  }

  @Override
  public Single<List<Card>> getCardsByQuery(String query, int userId, int uid, int limit, int offset,
                                            boolean onlyPrivate, ArrayList<String> contentTypes,
                                            boolean loadTags, boolean loadMentions, String tabName, String subTabName, long lastAccessAt) {
    // userId, uid, tabName and subTabName are not sent. They only key the saved result.
    return cloud.fetchInsightsByFilter(query, limit, offset, onlyPrivate,
        contentTypes, loadTags, loadMentions, lastAccessAt)
        .map(insight -> mapQueryCards(userId, uid, tabName, subTabName, insight));
  }

  /**
   * Same steps as mapCards: maps insight.cards and saves them under the caller's ids and tab names
   * before returning them.
   */
  private List mapQueryCards(int userId, int uid, String tabName, String subTabName,
                             com.galvatro.model.Insight insight) {
    List<Card> cardList = CardEntityDataMapper.mapCardList(insight.cards);
    userWorker.saveInsights(cardList, userId, uid, tabName, subTabName);
    return cardList;
  }
}
