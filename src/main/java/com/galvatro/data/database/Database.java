/*
 * Declares the local storage contract for the app's domain models. Save and replace methods write
 * single objects or lists keyed by a user id (uid), load methods read them back page by page, and
 * has and count methods report whether or how much is stored. Most reads return RxJava 1 Single
 * values, `observePeople` and `observeFollowers` return Observable streams, and many writes and
 * all has checks return plain values synchronously. Paging is mostly limit then offset, but some
 * methods take a page number instead, and a few put the arguments in another order, so matching
 * calls must be checked against each signature.
 */
package com.galvatro.data.database;

import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.EdBotChatItem;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.GroupMemberDetail;
import com.galvatro.domain.model.GroupMemberList;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.domain.model.LeaderBoard;
import com.galvatro.domain.model.LeaderBoardItem;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.OfflineContent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.People;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;

public interface Database {

    /**
     * Reads cards by uid alone, with no paging or tab filter, unlike `loadCardsPage`.
     */
    Single<List<Card>> loadAllCards(int uid);

    Single<Integer> countFollowerUsers(int uid);

    /**
     * Takes the same arguments as `followUser` and returns the resulting User directly instead of
     * through a Single.
     */
    User unFollowUser(int userId, int uid, String screenType);

    /**
     * The result is a boxed Boolean, so unboxing it into a boolean throws NullPointerException if
     * an implementation returns null; the same holds for every Boolean-returning method here.
     */
    Boolean saveCard(Card card);

    /**
     * Comments saved here are keyed by an int groupId and a parentCommentId, while
     * `saveCardComment` keys them by a String cardId.
     */
    Boolean saveComment(Comment comment, int groupId, int uid, int parentCommentId);

    Boolean saveCardComment(Comment comment, String cardId, int uid);

    Boolean saveCourseStructure(CourseStructure courseStructure, int courseId, int uid);

    Boolean setLastAccessedCourseItem(LastAccessedCourseItem lastAccessedCourseItem, int cid, int uid);

    Boolean saveNotification(Notification notification, int uid);

    Boolean saveSmartBiteScore(SmartBiteScore data, int userId, int ownerId);

    Boolean saveForumPosts(List<ForumPost> posts, int courseId, int uid);

    /**
     * userId is stored in the user_id column and uid in the uid column; a value of 0 or less
     * leaves that column out.
     */
    Boolean saveCards(List<Card> cards, int userId, int uid, String tabName, String tabSubName);

    /**
     * `dropAndCreate` is the only argument separating a full reload from an append;
     * `saveCommentsForTarget` takes the same flag for card comments.
     */
    Boolean saveComments(List<Comment> comments, int groupId, int uid, boolean dropAndCreate);

    Boolean saveCourseMetaData(List<CourseMetaData> courseMetaData, int uid, String courseListName);

    Boolean saveChannels(List<Channel> channels, int uid, boolean replace);

    Boolean saveCommentsForTarget(List<Comment> comments, String cardId, int uid, boolean dropAndCreate);

    /**
     * Returns a plain Integer synchronously, whereas most other count methods return
     * Single<Integer>.
     */
    Integer countCardComments(String cardId, int uid);

    Single<List<Integer>> loadAllIds();

    Single<Organization> loadOrganization(int organizationId);

    /**
     * Takes the same arguments as `deleteUserData` but returns its outcome through a Single.
     */
    Single<Boolean> clearUserData(int uid, int organizationId);

    /**
     * `hasCards`, `loadCardsFiltered`, `loadCardsByFilter` and `loadInsight` take the same six
     * arguments in this order, so a page checked with `hasCards` can be loaded with the same
     * values.
     */
    Single<List<Card>> loadCardsPage(int userId, int uid, int limit, int offset, String tabName, String subTabName);

    Single<TeamsAndIndividuals> loadTeamsAndIndividuals(int uid, int limit, int offset, String role, String sender);

    /**
     * `hasBadges` has no badgeType argument, so it cannot ask about a single badge type.
     */
    Single<Badge> loadBadge(int userId, int uid, String badgeType, int limit, int offset);

    Single<Boolean> updateCourseStructure(int courseId, CourseStructure courseStructure, int uid);

    Single<ResponseResult> updateNotificationItem(int uid, NotificationItem notificationItem);

    Single<PYPScript> loadPypScript(int uid, String scriptId);

    Single<List<Channel>> loadChannels(int uid, String query, int limit, int offset);

    /**
     * States must be passed as an ArrayList, not any List.
     */
    Single<AssignmentCollection> loadAssignments(int uid, ArrayList<String> states, int limit, int offset);

    Single<Boolean> updateCache(Cache cache);

    /**
     * Returns the stored chat item rather than a success flag.
     */
    Single<EdBotChatItem> saveEdBotChatItem(EdBotChatItem edBotChatItem, int userId);

    Single<Boolean> saveOfflineContent(OfflineContent content);

    Single<Boolean> saveOrganization(Organization organization);

    Single<Boolean> savePypScript(PYPScript script, int uid);

    Single<Boolean> savePromotionalCourse(PromotionalCourse promotionalCourse, int userId);

    Single<Boolean> saveUser(User user);

    /**
     * Keyed by userId and organizationId, not by uid.
     */
    Single<Boolean> updateAccessToken(String accessToken, int userId, int organizationId);

    Single<List<Comment>> loadCardComments(String cardId, int limit, int offset, int userId);

    /**
     * Returns nothing, so a caller gets no signal of success.
     */
    void addUserSkills(int skillId, AddAndUpdateUserSkillsItem addAndUpdateUserSkillsItems);

    void saveLearningCredits(ContinuousLearningCredits record, int uid);

    /**
     * Pairs with `loadTeamsAndIndividuals`-style paging, while `countRecommendedEdCasters` takes
     * only uid and counts without paging.
     */
    boolean hasRecommendedEdCasters(int uid, int limit, int offset);

    /**
     * Argument order groupId, limit, offset, uid matches `loadTeamFeedComments`.
     */
    boolean hasTeamFeedComments(int groupId, int limit, int offset, int uid);

    boolean hasGroups(int userId, int limit, int offset, String role);

    /**
     * The `following` flag is shared with `loadFollowingChannels` and `countFollowingChannels`,
     * which take the same values.
     */
    boolean hasFollowingChannels(int userId, int limit, int offset, boolean following);

    boolean saveAssignment(Assignment assignment, int uid);

    boolean saveAssignmentCollection(AssignmentCollection assignments, int userId);

    /**
     * Uses the same key arguments as `saveCards`, so an update only reaches rows saved with the
     * same userId, uid, tabName and tabSubName.
     */
    boolean updateCard(Card card, int userId, int uid, String tabName, String tabSubName);

    boolean saveChannel(Channel channel, int uid);

    boolean deleteCardComments(String cardId);

    boolean savePromotionalCourses(List<PromotionalCourse> promotionalCourses, int uid);

    User followUser(int userId, int uid, String screenType);

    Boolean deleteCourses(int uid);

    Boolean saveForumPostComments(List<Comment> comments, int postId, int uid);

    Single<Boolean> hasCache();

    Single<Boolean> updateChannel(int channelId, int uid);

    Single<Notification> loadNotification(int uid, int limit, int offset);

    /**
     * Pages by page number, not offset, and the argument order differs from `hasForumPosts`: page
     * 2 of 10 posts for course 5 and uid 7 is getForumPosts(5, 10, 2, 7) but hasForumPosts(5, 7,
     * 10, 2).
     */
    Single<List<ForumPost>> getForumPosts(int courseId, int limit, int page, int uid);

    Single<List<Channel>> loadFollowingChannels(int userId, int limit, int offset, boolean following);

    Single<Boolean> deletePypScript(int uid, String scriptId);

    Single<Cache> loadCache(Cache cache);

    Single<Card> loadCardById(String cardId);

    /**
     * Returns a ResponseResult rather than a Boolean.
     */
    Single<ResponseResult> deleteCard(String cardId, int userId);

    Single<Boolean> updateOfflineContentStatus(String cardId, int uid, int status);

    /**
     * Cards here are keyed by pathwayId instead of the tab names used by `saveCards`.
     */
    void replaceCards(List<Card> cards, int uid, String pathwayId);

    boolean hasCards(int userId, int uid, int limit, int offset, String tabName, String tabSubName);

    /**
     * Argument order cardId, limit, offset, userId matches `loadCardComments`.
     */
    boolean hasCardComments(String cardId, int limit, int offset, int userId);

    boolean savePremiumContents(List<PremiumContent> premiumContent, int uid);

    Boolean deleteUserData(int uid, int organizationId);

    Boolean saveUsers(List<User> users, int uid);

    Single<Boolean> hasUsers();

    Single<List<Comment>> loadPostComments(int postId, int uid, int limit, int offset);

    Single<List<Card>> loadCardsFiltered(int userId, int uid, int limit, int offset, String tabName, String tabSubName);

    Single<Integer> countFollowingChannels(int uid, int limit, int offset, boolean following);

    Single<Boolean> saveCache(Cache cache);

    Single<Boolean> deleteOfflineContent(String cardId, int userId);

    /**
     * Keyed by a String sourceId plus both userId and uid, matching `saveSourceContents`.
     */
    Single<PremiumContent> loadSourceContent(String sourceId, int userId, int uid);

    Single<Search> loadSearchResults(String query, int limit, int offset, int uid);

    void saveUserBadges(List<UserBadges> items, int uid, int userId);

    boolean hasBookmarkedCards(int uid, int limit, int offset);

    boolean updateUserInfo(User user);

    boolean hasCard(String cardId);

    Boolean saveFollowerUsers(List<User> users, int uid);

    Single<User> loadCurrentUser();

    Single<CourseTypes> loadCourseTypes(int uid);

    Single<Insight> loadInsight(int userId, int uid, int limit, int offset, String tabName, String tabSubName);

    Single<Boolean> saveInterestTopic(String topic, int uid);

    void replaceSkillsPassport(List<SkillsPassportItem> items, int userId, int uid);

    /**
     * uid comes before limit and page here, unlike in `getForumPosts`.
     */
    boolean hasForumPosts(int courseId, int uid, int limit, int page);

    Boolean saveFollowingUsers(List<User> users, int uid);

    Single<List<User>> loadAllUsers();

    Single<List<Integer>> loadSavannahCourseIds(int uid);

    /**
     * The same argument order as `hasTeamFeedComments` applies.
     */
    Single<List<Comment>> loadTeamFeedComments(int groupId, int limit, int offset, int uid);

    Single<List<Card>> loadCardsByFilter(int userId, int uid, int limit, int offset, String tabName, String tabSubName);

    Single<Boolean> deleteInterestTopic(String topic, int uid);

    void saveSourceContents(List<PremiumContent> sourceContents, int userId, int uid);

    Single<Boolean> resetOfflineContentStatus();

    Single<Integer> countBookmarkedCards(int uid);

    Single<LastAccessedCourseItem> getLastAccessedCourseItem(int uid, int cid);

    Single<List<User>> loadUsersPage(int uid, int limit, int offset);

    Single<Integer> getOfflineContentStatus(String cardId, int userId);

    boolean hasNotifications(int uid, int limit, int offset);

    boolean saveLeaderBoard(List<LeaderBoardItem> items, int uid);

    Single<List<String>> loadCommentedCardIds(int uid);

    /**
     * Pages by page and pageSize; `hasPromotionalCourses` takes the same pair in the same order.
     */
    Single<List<PromotionalCourse>> loadPromotionalCourses(int uid, int page, int pageSize);

    boolean hasBadges(int userId, int uid, int limit, int offset);

    boolean saveTeamActivities(List<TeamActivityItem> items, int uid);

    Single<List<PremiumContent>> loadPremiumContents(int userId, int limit, int offset);

    void saveTeamList(List<TeamListItem> items, int uid);

    Single<List<ForumPost>> loadForumPosts(int uid);

    Single<List<String>> loadInterestTopics(int uid, int limit, int offset);

    /**
     * Users here are keyed by groupId, not uid.
     */
    void replaceUsers(List<User> users, int groupId);

    Single<Boolean> deleteChatMessage(int uid);

    Single<Integer> countFollowingUsers(int uid);

    void saveTopics(List<Topic> topics, int uid);

    /**
     * Mirrors `likePostComment` with the same pcid and uid arguments.
     */
    boolean unlikePostComment(int pcid, int uid);

    /**
     * Returns an Observable, so subscribers may receive more than one People value.
     */
    Observable<People> observePeople(int uid, int limit, int offset);

    Single<Integer> countRecommendedEdCasters(int uid);

    Single<Integer> countTeamMembers(int groupId);

    /**
     * This is an Observable like observePeople, so subscribers must handle several emissions.
     */
    Observable<People> observeFollowers(int uid, int limit, int offset);

    Single<Integer> countLeaderBoardItems(int uid);

    Single<Integer> countUserCards(int userId, int uid);

    Single<List<Card>> getOfflineCards(int userId);

    Single<Integer> countCards(int userId, int uid);

    Single<Integer> countForumPosts(int courseId, int uid);

    Single<List<Card>> getOfflineCardsByStatus(int userId, int status);

    Single<LeaderBoard> loadLeaderBoard(int uid, int limit, int offset);

    Single<List<PYPScript>> loadPypScripts(int uid);

    /**
     * `saveSmartBiteScore` and `hasUserSmartBiteScore` use the same userId then ownerId order.
     */
    Single<SmartBiteScore> loadSmartBiteScore(int userId, int ownerId);

    Single<Integer> getOfflineContentCount(int status);

    Single<List<TeamActivityItem>> loadTeamActivities(int uid, int limit, int offset);

    /**
     * Takes userId and courseId, while `saveCourseStructure` takes courseId then uid after the
     * structure, and `hasCourseStructure` names its second argument packageId.
     */
    Single<CourseStructure> loadCourseStructure(int userId, int courseId);

    Single<List<EdBotChatItem>> loadChatHistory(int uid, int limit, int offset);

    Single<List<SkillsPassportItem>> loadSkillsPassport(int userId);

    /**
     * Offset comes before limit here, while `hasBookmarkedCards` takes limit then offset: 20 cards
     * from position 40 is loadBookmarkedCards(uid, 40, 20) but hasBookmarkedCards(uid, 20, 40).
     */
    Single<List<Card>> loadBookmarkedCards(int uid, int offset, int limit);

    Single<GroupMemberDetail> loadGroupMemberDetail(int groupId, int limit, int offset);

    /**
     * Takes cardId as an int, while the other card methods take a String cardId.
     */
    void dismissAssignment(int cardId, int uid);

    Single<ContinuousLearningCredits> loadLearningCredits(int uid);

    Single<GroupMemberList> loadGroupMembers(int groupId, int limit, int offset);

    Single<List<Topic>> loadTopics(int uid);

    Single<Boolean> updateUser(User user);

    Single<Boolean> updateUserStatus(int uid, int organizationId);

    boolean updateForumPost(int postId, int uid);

    boolean hasLeaderBoardItems(int uid, int limit, int offset);

    boolean hasAssignments(int uid, int limit, int offset);

    boolean hasTeamActivities(int uid, int limit, int offset);

    boolean hasCourseTypes(int uid);

    boolean hasLastAccessedCourseItem(int uid, int courseId);

    boolean hasPostComments(int postId, int uid, int limit, int offset);

    Single<Integer> countChannels(int uid);

    boolean deleteTeamFeedComment(int cid);

    boolean likeForumPost(int postId, int uid);

    boolean unLikeForumPost(int postId, int uid);

    boolean likePostComment(int pcid, int uid);

    boolean hasGroupMembers(int groupId, int limit, int offset);

    Single<Integer> countPostComments(int postId, int uid);

    boolean hasPremiumContents(int uid, int limit, int offset);

    boolean hasPromotionalCourses(int uid, int page, int pageSize);

    boolean hasFollowerUsers(int uid, int limit, int offset);

    boolean hasFollowingUsers(int uid, int limit, int offset);

    Single<Integer> countFollowing(int uid);

    /**
     * Answers through a Single<Boolean>, whereas the has methods return a plain boolean
     * synchronously.
     */
    Single<Boolean> isForumPostExists(int userId, int postId);

    Single<Boolean> isCourseInfoExists(int userId, int courseId);

    boolean hasUserSmartBiteScore(int userId, int ownerId);

    boolean hasCourseStructure(int userId, int packageId);

    boolean hasSkillsPassport(int userId);

    /**
     * Deletes by skillId alone, with no user argument.
     */
    boolean deleteSkillsPassportItem(int skillId);

    boolean hasLearningCredits(int uid);

    boolean hasTopics(int uid);
}
