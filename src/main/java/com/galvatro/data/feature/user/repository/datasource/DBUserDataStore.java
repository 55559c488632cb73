package com.galvatro.data.feature.user.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;

/**
 * {@link UserDataStore} implementation based on the local database.
 */
public class DBUserDataStore implements UserDataStore {

  /**
   * Local store. Every operation that returns null here is reached by the repository only through
   * the cloud store, so no caller subscribes to those nulls.
   */
  private final Database database;
  private Cache cache;

  public DBUserDataStore(Database database, Cache cache) {
    this.database = database;
    this.cache = cache;
  }

  @Override public Single<Insight> getInsight(int userId, int limit, int offset, ArrayList<String> cardTypes, int uid,
                                              ArrayList<String> states, String tabName, String subTabName, ArrayList<String> cardSubtypes) {
    // The lookup uses userId, uid, limit, offset, tabName and subTabName. cardTypes, states and cardSubtypes
    // only matter for the cloud request.
    return database.loadInsight(userId, uid, limit, offset, tabName, subTabName);
  }

  @Override
  public Single<AccessToken> getAccessToken() {
    return null;
  }

  @Override
  public Single<User> getCurrentUser() {
    return null;
  }

  @Override
  public Single<User> getUserByHandle(String handle) {
    return null;
  }

  @Override
  public Single<User> getUserById(String userId) {
    return null;
  }

  @Override
  public Single<UserProfile> getUserProfile() {
    return null;
  }

  @Override
  public Single<ResponseResult> updateUserTimeZone(String timeZone) {
    return null;
  }

  @Override
  public Single<WalletBalance> getWalletBalance() {
    return null;
  }

  @Override
  public Single<ResponseResult> shareBadge(String badgeId) {
    return null;
  }

  @Override public Single<SmartBiteScore> getSmartBiteScore(int userId, int gamificationEnabled) {
    // The int named gamificationEnabled is the same value the cloud store saved with the score, so
    // it selects the matching stored entry.
    return database.loadSmartBiteScore(userId, gamificationEnabled);
  }

  @Override public Single<List<User>> getSuggestedUsers(int uid, int limit, int offset,
                                                        boolean onlyTeamEnabled) {
    // The three ints are forwarded in order. onlyTeamEnabled has no local counterpart.
    return database.loadUsersPage(uid, limit, offset);
  }

  @Override public Observable<People> getFollowers(int uid, int limit, int offset) {
    // The following list is read as a database stream for uid, paged by limit and offset.
    return database.observePeople(uid, limit, offset);
  }

  @Override public Observable<People> getFollowing(int uid, int limit, int offset) {
    // The followers list is read from the database followers stream.
    return database.observeFollowers(uid, limit, offset);
  }

  @Override public Single<ResponseResult> deleteSmartBite(String cardId, int currentUserId) {
    // The cache and event work runs only after the database delete emits a result.
    return database.deleteCard(cardId, currentUserId).map(result -> onSmartBiteDeleted(cardId, result));
  }

  @Override public Single<ResponseResult> followUser(int userId, int uid, String screenType) {
    return null;
  }

  @Override public Single<ResponseResult> unfollowUser(int userId, int uid, String screenType) {
    return null;
  }

  @Override
  public Single<List<User>> searchUsers(int userLimit, String q, int offset) {
    return null;
  }

  @Override
  public Single<Integer> countFollowing(int currentUserId) {
    // The count is the following_count stored for currentUserId.
    return database.countFollowing(currentUserId);
  }

  @Override
  public Single<User> updateProfile(int userId, int organizationId, UpdateProfileParameters updateProfileParameters) {
    return null;
  }

  /**
   * Clears the card from the cache first, then builds a SmartBiteDeleteEvent with the smart-bite
   * type and card id and passes it to EventBus. This happens before the result reaches the
   * subscriber.
   */
  private ResponseResult onSmartBiteDeleted(String cardId, ResponseResult result) {
    cache.removeCard(cardId);
    SmartBiteDeleteEvent smartBiteDeleteEvent = new SmartBiteDeleteEvent();
    smartBiteDeleteEvent.type = EdDataConstant.insightType;
    smartBiteDeleteEvent.cardId = cardId;
    EventBus.getDefault().post(smartBiteDeleteEvent);

    return result;
  }

  @Override
  public Single<LeaderBoard> getLeaderBoard(String period, ArrayList<String> teamIds, boolean showMyResult,
                                            String orderAttr, int limit, int offset, int uid) {
    // Only uid, limit and offset are used locally. The period, teams, show-my-result and order
    // arguments apply only to the cloud request.
    return database.loadLeaderBoard(uid, limit, offset);
  }

  @Override
  public Single<List<Topic>> getTopics(int currentUserId) {
    return null;
  }


  @Override public Single<Badge> getBadge(int userId, int uid, String badgeType, int limit, int offset) {
    // Every argument except none is used here, unlike the cloud version, which keeps uid only
    // for saving.
    return database.loadBadge(userId, uid, badgeType, limit, offset);
  }

  @Override public Single<ContinuousLearningCredits> getContinuousLearningCredits(int uid) {
    // Reads the credits the cloud store saved for uid.
    return database.loadLearningCredits(uid);
  }


  @Override
  public Single<List<Card>> getCards(int limit, int offset, int userId, int uid, String tabName,
                                     String subTabName, String sharedType) {
    // Looked up by userId, uid, limit, offset, tabName and subTabName, the same keys the
    // cloud store saves cards under.
    return database.loadCardsByFilter(userId, uid, limit, offset, tabName, subTabName);
  }

  @Override
  public Single<List<Card>> getFilteredCards(int userId, int uid, boolean includeQueueableDetails, int limit,
                                             int offset, ArrayList<String> states, String tabName, String subTabName) {
    // Shares loadCardsByFilter with getCards, keyed the same way as the cloud store's save.
    return database.loadCardsByFilter(userId, uid, limit, offset, tabName, subTabName);
  }

  @Override
  public Single<List<Card>> getCardsByQuery(String query, int userId, int uid, int limit, int offset,
                                            boolean onlyPrivate, ArrayList<String> contentTypes,
                                            boolean loadTags, boolean loadMentions, String tabName, String subTabName, long lastAccessAt) {
    // tabName and subTabName stand in the same positions as in getCards.
    return database.loadCardsByFilter(userId, uid, limit, offset, tabName, subTabName);
  }
}
