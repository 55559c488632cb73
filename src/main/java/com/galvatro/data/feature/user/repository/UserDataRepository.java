/*
 * Routes each user-related repository call to one UserDataStore obtained from the injected factory
 * on every call, then returns that store's Single or Observable unchanged. Follow and unfollow,
 * user lookups, search, profile, leaderboard, topics, wallet and badge sharing always use the
 * cloud store, countFollowing always uses the database store, and deleteCard picks a store by its
 * localOnly flag. Feed, card, score, people, badge and credit reads instead pass ids, paging
 * values, skipCache and sometimes tab names to a chooseStoreFor method, then query whatever store
 * it returns. Some arguments steer only that choice and are dropped before the store call.
 */
package com.galvatro.data.feature.user.repository;

import com.galvatro.data.feature.user.repository.datasource.UserDataStore;
import com.galvatro.data.feature.user.repository.datasource.UserDataStoreFactory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.model.AccessToken;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.LeaderBoard;
import com.galvatro.domain.model.People;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.model.WalletBalance;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

/**
 * UserRepository implementation
 */
@Singleton
public class UserDataRepository implements UserRepository {

  /**
   * The repository's only state. Stores are requested from it on each call and never held here, so
   * which store answers is decided per call.
   */
  private final UserDataStoreFactory storeFactory;

  @Inject public UserDataRepository(UserDataStoreFactory storeFactory) {
    this.storeFactory = storeFactory;
  }

  /**
   * Always goes to the cloud store, which records the follow locally through its worker only after
   * the server call succeeds.
   */
  @Override public Single<ResponseResult> followUser(int userId, int uid, String screenType) {
    final UserDataStore localDataStore = this.storeFactory.getCloudDataStore();
    return localDataStore.followUser(userId, uid, screenType);
  }

  /**
   * Mirror of followUser: cloud only, with the local unfollow recorded after a successful
   * response.
   */
  @Override public Single<ResponseResult> unfollowUser(int userId, int uid, String screenType) {
    final UserDataStore localDataStore = this.storeFactory.getCloudDataStore();
    return localDataStore.unfollowUser(userId, uid, screenType);
  }

  @Override public Single<Insight> getInsight(int userId, int limit, int offset, ArrayList<String> cardTypes, int uid,
                                              boolean skipCache, ArrayList<String> states, String tabName,
                                              String subTabName, ArrayList<String> cardSubtypes) {
    // The store choice sees only userId, uid, limit, offset, skipCache, tabName and subTabName.
    // cardTypes, states and cardSubtypes never affect which store answers.
    UserDataStore dataStore = this.storeFactory.chooseStoreForQuery(userId, uid, limit, offset, skipCache, tabName,
        subTabName);
    // Whichever store is chosen receives the full argument list. The database store ignores the
    // three lists.
    return dataStore.getInsight(userId, limit, offset, cardTypes, uid, states, tabName, subTabName, cardSubtypes);
  }

  /**
   * Looked up by handle on the cloud store. The result is mapped but not saved locally.
   */
  @Override
  public Single<User> findUser(String userName) {
    UserDataStore localDataStore = this.storeFactory.getCloudDataStore();
    // The cloud store sends this value to its public-profile call.
    return localDataStore.getUserByHandle(userName);
  }

  /**
   * Cloud only. Like findUser, the mapped user is returned without being saved.
   */
  @Override public Single<User> getUserByIdentifier(String userId) {
    UserDataStore localDataStore = this.storeFactory.getCloudDataStore();
    // The cloud store sends this value to fetchUserBySlug, which requests /api/v2/users/{id}.
    return localDataStore.getUserById(userId);
  }

  /**
   * gamificationEnabled only feeds chooseStoreForPair, and the store gets userId and what. In the
   * cloud store that second int is not sent to the server but passed to the worker as a save key.
   * For example, (42, 3) fetches user 42's score and stores it with 3.
   */
  @Override public Single<SmartBiteScore> getSmartBiteScore(int userId, int what, boolean gamificationEnabled) {
    UserDataStore dataStore = this.storeFactory.chooseStoreForPair(userId, what, gamificationEnabled);
    return dataStore.getSmartBiteScore(userId, what);
  }

  /**
   * Always fetched from the cloud, and nothing is stored.
   */
  @Override
  public Single<AccessToken> getAccessToken() {
    UserDataStore dataStore = this.storeFactory.getCloudDataStore();
    return dataStore.getAccessToken();
  }

  /**
   * Cloud only. The cloud store also pushes the mapped user into the worker's stored user info
   * before emitting it.
   */
  @Override public Single<User> getCurrentUser() {
    UserDataStore dataStore = this.storeFactory.getCloudDataStore();
    return dataStore.getCurrentUser();
  }

  @Override public Single<List<User>> getUsers(int uid, int limit, int offset, boolean skipCache, boolean onlyTeamEnabled) {
    // onlyTeamEnabled is not part of the store choice. It reaches the store call only.
    UserDataStore localDataStore = this.storeFactory.chooseStoreForIds(uid, limit, offset, skipCache);
    return localDataStore.getSuggestedUsers(uid, limit, offset, onlyTeamEnabled);
  }

  @Override public Observable<People> getPeople(int uid, int limit, int offset, boolean skipCache) {
    // Returns a stream rather than a Single, because both stores expose the following list as an
    // Observable.
    UserDataStore localDataStore = this.storeFactory.chooseStoreForRecord(uid, limit, offset, skipCache);
    // Maps to the store's getFollowers, which on the cloud side requests the following users and
    // saves them as following users.
    return localDataStore.getFollowers(uid, limit, offset);

  }

  /**
   * Pairs with the store's getFollowing, which on the cloud side requests follower users and saves
   * them as followers. The choice goes through chooseStoreForEntity, not the chooseStoreForRecord
   * call that getPeople uses.
   */
  @Override public Observable<People> getPeopleStream(int uid, int limit, int offset, boolean skipCache) {
    UserDataStore cloudDataStore = this.storeFactory.chooseStoreForEntity(uid, limit, offset, skipCache);
    return cloudDataStore.getFollowing(uid, limit, offset);
  }

  /**
   * When localOnly is true, the database store deletes the card, clears the cached card and posts
   * a delete event. When it is false, the card is deleted on the server, and once that succeeds
   * the cache is cleared and the worker drops the local copy.
   */
  @Override public Single<ResponseResult> deleteCard(String cardId, int currentUserId, boolean localOnly) {
    UserDataStore localDataStore = localOnly ? storeFactory.getDbDataStore() : storeFactory.getCloudDataStore();
    return localDataStore.deleteSmartBite(cardId, currentUserId);
  }

  /**
   * Counted from local data only, with no store choice.
   */
  @Override
  public Single<Integer> countFollowing(int currentUserId) {
    final UserDataStore dbDataStore = this.storeFactory.getDbDataStore();
    return dbDataStore.countFollowing(currentUserId);
  }

  /**
   * Cloud only. The store reorders the arguments to query, limit, offset for the request.
   */
  @Override
  public Single<List<User>> searchUsers(int userLimit, String query, int offset) {
    final UserDataStore localDataStore = this.storeFactory.getCloudDataStore();
    return localDataStore.searchUsers(userLimit, query, offset);
  }

  /**
   * Cloud only. After the server accepts the change, the cloud store refreshes the stored session
   * with userId and organizationId.
   */
  @Override public Single<User> updateProfile(int userId, int organizationId, UpdateProfileParameters updateProfileParameters) {
    final UserDataStore localDataStore = this.storeFactory.getCloudDataStore();
    return localDataStore.updateProfile(userId, organizationId, updateProfileParameters);
  }

  @Override public Single<LeaderBoard> getLeaderBoard(String period, ArrayList<String> teamIds, boolean showMyResult,
                                                      String orderAttr, int limit, int offset, int uid, boolean isRefresh) {
    // Cloud only. uid goes last to the store, which uses it to key the saved leaderboard users
    // rather than sending it.
    UserDataStore dataStore = this.storeFactory.getCloudDataStore();
    return dataStore.getLeaderBoard(period, teamIds, showMyResult, orderAttr, limit, offset, uid);
  }

  /**
   * Cloud only. Topics come from the user's expertise request and are not saved.
   */
  @Override public Single<List<Topic>> getTopics(int currentUserId) {
    final UserDataStore dataStore = this.storeFactory.getCloudDataStore();
    return dataStore.getTopics(currentUserId);
  }

  @Override public Single<Badge> getBadge(int userId, int uid, String badgeType, boolean skipCache, int limit, int offset) {
    // skipCache only influences the store choice. It is not passed on to getBadge.
    final UserDataStore dataStore = this.storeFactory.chooseStoreForRange(userId, uid, limit, offset, skipCache);
    // The cloud store does not send uid. It only keys the saved badge list together with userId.
    return dataStore.getBadge(userId, uid, badgeType, limit, offset);
  }

  @Override
  public Single<ContinuousLearningCredits> getContinuousLearningCredits(int uid, boolean skipCache) {
    // skipCache only influences the store choice.
    final UserDataStore dataStore = this.storeFactory.chooseStoreForUser(uid, skipCache);
    return dataStore.getContinuousLearningCredits(uid);
  }

  /**
   * Cloud only. The profile is mapped straight to the domain model with no local save.
   */
  @Override
  public Single<UserProfile> getUserProfile() {
    final UserDataStore dataStore = this.storeFactory.getCloudDataStore();
    return dataStore.getUserProfile();
  }

  /**
   * Cloud only. The store returns the mapped server response.
   */
  @Override
  public Single<ResponseResult> updateUserTimeZone(String timeZone) {
    final UserDataStore dataStore = this.storeFactory.getCloudDataStore();
    return dataStore.updateUserTimeZone(timeZone);
  }

  @Override
  public Single<List<Card>> getCards(int limit, int offset, boolean skipCache, int userId, int uid, String tabName,
                                     String subTabName, String sharedType) {
    // skipCache, tabName and subTabName take part in choosing the store. The chosen store
    // receives tabName and subTabName but not skipCache.
    final UserDataStore dataStore = this.storeFactory.chooseStoreForQuery(userId, uid, limit, offset, skipCache, tabName,
        subTabName);
    // sharedType is used only by the cloud fetch. The database store looks cards up by the ids and
    // tab names alone.
    return dataStore.getCards(limit, offset, userId, uid, tabName, subTabName, sharedType);
  }

  @Override
  public Single<List<Card>> getFilteredCards(int userId, int uid, boolean includeQueueableDetails, int limit, int offset,
                                             boolean skipCache, ArrayList<String> states, String tabName, String subTabName) {
    // Uses the same chooseStoreForQuery call as getInsight and getCards. includeQueueableDetails
    // and states reach only the cloud request.
    final UserDataStore dataStore = this.storeFactory.chooseStoreForQuery(userId, uid, limit, offset,
        skipCache, tabName, subTabName);
    return dataStore.getFilteredCards(userId, uid, includeQueueableDetails, limit, offset,
        states, tabName, subTabName);
  }

  @Override
  public Single<List<Card>> getCardsByQuery(String query, int userId, int uid, int limit, int offset,
                                            boolean skipCache, boolean onlyPrivate,
                                            ArrayList<String> contentTypes, boolean loadTags,
                                            boolean loadMentions, String tabName,
                                            String subTabName, long lastAccessAt) {
    // skipCache only takes part in the store choice. The remaining flags go to the store
    // call.
    final UserDataStore dataStore = this.storeFactory.chooseStoreForQuery(userId, uid, limit, offset,
        skipCache, tabName, subTabName);
    return dataStore.getCardsByQuery(query, userId, uid, limit, offset, onlyPrivate,
        contentTypes, loadTags, loadMentions, tabName, subTabName, lastAccessAt);
  }

  /**
   * Cloud only. The balance is mapped, not stored.
   */
  @Override
  public Single<WalletBalance> getWalletBalance() {
    final UserDataStore dataStore = this.storeFactory.getCloudDataStore();
    return dataStore.getWalletBalance();
  }

  /**
   * Cloud only. The badge id is sent and the response is mapped.
   */
  @Override
  public Single<ResponseResult> shareBadge(String badgeId) {
    final UserDataStore dataStore = this.storeFactory.getCloudDataStore();
    return dataStore.shareBadge(badgeId);
  }
}
