/*
 * Declares the user-data operations the domain layer depends on, each returning an RxJava 1 Single
 * or Observable so the calling use case picks the threads by applying its own schedulers. A Single
 * delivers exactly one value or one error; an Observable may deliver several values before
 * completing. Many queries take a limit and offset pair for paging and a boolean cache or refresh
 * flag whose handling lies with the implementation. In this document only getWalletBalance is
 * called, by WalletBalanceUseCase.
 */
package com.galvatro.domain.feature.user.repository;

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

public interface UserRepository {

    Single<AccessToken> getAccessToken();

    /**
     * An Observable rather than a Single, so subscribers must be ready for more than one People
     * emission before completion.
     */
    Observable<People> getPeople(int uid, int limit, int offset, boolean skipCache);

    /**
     * Same parameters as getPeople; both return Observable, so the difference lies entirely in the
     * implementation.
     */
    Observable<People> getPeopleStream(int uid, int limit, int offset, boolean skipCache);

    Single<Badge> getBadge(int userId, int uid, String badgeType, boolean skipCache, int limit, int offset);

    /**
     * The list parameters are typed ArrayList, not List, so callers holding another List type must
     * copy into an ArrayList first.
     */
    Single<Insight> getInsight(int userId, int limit, int offset, ArrayList<String> cardTypes, int uid, boolean refresh, ArrayList<String> states, String tabName, String subTabName, ArrayList<String> cardSubtypes);

    Single<LeaderBoard> getLeaderBoard(String period, ArrayList<String> teamIds, boolean showMyResult, String orderAttr, int limit, int offset, int uid, boolean isRefresh);

    /**
     * Returns the whole page as one List in a single emission rather than streaming users one by
     * one.
     */
    Single<List<User>> getUsers(int uid, int limit, int offset, boolean skipCache, boolean onlyTeamEnabled);

    Single<User> getCurrentUser();

    Single<ContinuousLearningCredits> getContinuousLearningCredits(int uid, boolean skipCache);

    Single<List<Card>> getFilteredCards(int userId, int uid, boolean includeQueueableDetails, int limit, int offset, boolean skipCache, ArrayList<String> states, String tabName, String subTabName);

    Single<List<User>> searchUsers(int limit, String query, int offset);

    Single<SmartBiteScore> getSmartBiteScore(int id, int teamId, boolean withFilters);

    Single<ResponseResult> deleteCard(String cardId, int currentUserId, boolean localOnly);

    /**
     * Emits a boxed Integer, so a subscriber unboxing it must handle the value arriving through
     * onSuccess, not as a primitive.
     */
    Single<Integer> countFollowing(int id);

    Single<User> updateProfile(int userId, int organizationId, UpdateProfileParameters parameters);

    Single<List<Card>> getCards(int limit, int offset, boolean skipCache, int userId, int uid, String tabName, String subTabName, String sharedType);

    Single<ResponseResult> followUser(int userId, int uid, String screenType);

    Single<User> getUserByIdentifier(String id);

    Single<ResponseResult> shareBadge(String badgeId);

    Single<User> findUser(String userLogin);

    Single<ResponseResult> updateUserTimeZone(String timeZone);

    Single<ResponseResult> unfollowUser(int userId, int uid, String screenType);

    Single<List<Topic>> getTopics(int id);

    /**
     * Takes the longest argument list here; the order of the int, boolean and String parameters
     * must match exactly, since several share a type and a swap still compiles.
     */
    Single<List<Card>> getCardsByQuery(String query, int userId, int uid, int limit, int offset, boolean skipCache, boolean onlyPrivate, ArrayList<String> contentTypes, boolean loadTags, boolean loadMentions, String tabName, String subTabName, long lastAccessAt);

    /**
     * Takes no arguments, so any refresh choice a caller makes cannot reach the repository through
     * this method.
     */
    Single<WalletBalance> getWalletBalance();

    Single<UserProfile> getUserProfile();
}
