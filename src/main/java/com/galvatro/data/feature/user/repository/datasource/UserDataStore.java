package com.galvatro.data.feature.user.repository.datasource;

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

import rx.Observable;
import rx.Single;

/**
 * Interface that represents a data store from where data is retrieved.
 */
public interface UserDataStore {

  /**
   * Implementations may return null for operations they have no source for. The database store
   * does so for this one.
   */
  Single<ResponseResult> followUser(int userId, int uid, String screenType);


  Single<ResponseResult> unfollowUser(int userId, int uid, String screenType);


  /**
   * Get an {@link Insight} entity.
   *
   * @param userId The user identifier used to retrieve user data.
   */
  Single<Insight> getInsight(int userId, int limit, int offset, ArrayList<String> cardTypes, int uid, ArrayList<String> states,
                             String tabName, String subTabName, ArrayList<String> cardSubtypes);

  /**
   * The cloud store sends this handle to its public-profile call (fetchPublicProfile).
   */
  Single<User> getUserByHandle(String handle);

  /**
   * The cloud store sends this user id to its fetchUserBySlug call.
   */
  Single<User> getUserById(String userId);

  Single<AccessToken> getAccessToken();

  Single<User> getCurrentUser();

  /**
   * The second argument is stored with the score by the cloud store and used to look it up by the
   * database store, so both must receive the same value.
   */
  Single<SmartBiteScore>  getSmartBiteScore(int userId, int gamificationEnabled);

  /**
   * The three ints are positional. The database store forwards them in the same order to its page
   * query.
   */
  Single<List<User>> getSuggestedUsers(int uid, int limit, int offset, boolean onlyTeamEnabled);

  /**
   * Exposed as an Observable so a database-backed implementation can return a stream.
   */
  Observable<People> getFollowers(int uid, int limit, int offset);

  Observable<People> getFollowing(int uid, int limit, int offset);

  /**
   * Both implementations remove cardId from the cache once the delete succeeds.
   */
  Single<ResponseResult> deleteSmartBite(String cardId, int currentUserId);

  /**
   * Only the database store provides a value. The cloud store returns null.
   */
  Single<Integer> countFollowing(int currentUserId);

  Single<List<User>> searchUsers(int userLimit, String q, int offset);

  Single<User> updateProfile(int userId, int organizationId, UpdateProfileParameters updateProfileParameters);

  /**
   * The database store uses only limit, offset and uid. The other arguments apply to the cloud
   * request.
   */
  Single<LeaderBoard> getLeaderBoard(String period, ArrayList<String> teamIds, boolean showMyResult,
                                     String orderAttr, int limit, int offset, int uid);

  Single<List<Topic>> getTopics(int currentUserId);

  Single<Badge> getBadge(int userId, int uid, String badgeType, int limit, int offset);

  Single<ContinuousLearningCredits> getContinuousLearningCredits(int uid);

  Single<UserProfile> getUserProfile();

  Single<ResponseResult> updateUserTimeZone(String timeZone);

  Single<List<Card>> getCards(int limit, int offset, int userId, int uid, String tabName,
                              String subTabName, String sharedType);

  Single<List<Card>> getFilteredCards(int userId, int uid, boolean includeQueueableDetails, int limit,
                                      int offset, ArrayList<String> states, String tabName, String subTabName);

  /**
   * Both stores read tabName and subTabName. The database store also uses them as its lookup keys.
   */
  Single<List<Card>> getCardsByQuery(String query, int userId, int uid, int limit, int offset,
                                     boolean onlyPrivate, ArrayList<String> contentTypes,
                                     boolean loadTags, boolean loadMentions, String tabName, String subTabName, long lastAccessAt);
  /**
   * Get wallet balance information.
   */
  Single<WalletBalance> getWalletBalance();

  /**
   * The cloud store sends this badge id to its share-badge call.
   */
  Single<ResponseResult> shareBadge(String badgeId);
}
