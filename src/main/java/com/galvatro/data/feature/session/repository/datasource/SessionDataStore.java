/*
 * Declares the session data operations that SessionDataStoreFactory hands out; they are
 * implemented by a cache-backed store and a database-backed store. Every operation returns an rx
 * Single, so a subscriber receives one value or an error. The operations cover users and the
 * current user, organizations, the domain Cache record, scripts, cards, forum posts, team counts,
 * courses and downloadable course content.
 */
package com.galvatro.data.feature.session.repository.datasource;

import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;

import java.util.List;
import java.util.Map;

import rx.Single;

public interface SessionDataStore {
    Single<Boolean> saveOrganization(Organization organization);

    /**
     * This Cache is the domain model com.galvatro.domain.model.Cache, not the
     * com.galvatro.data.cache.Cache the stores hold.
     */
    Single<Boolean> saveCache(Cache cache);

    Single<Cache> loadCache(Cache cache);

    Single<List<Integer>> getAllIds();

    /**
     * hasCacheRecords and hasUsers are separate checks, and implementations map them to
     * different counting calls.
     */
    Single<Boolean> hasCacheRecords();

    Single<Boolean> hasUsers();

    Single<Boolean> saveUser(User user);

    /**
     * getCurrentUser and loadCurrentUser both yield the current user. In the database store only
     * getCurrentUser also stores the user in the cache, and in the cache store only getCurrentUser
     * reads from the cache.
     */
    Single<User> getCurrentUser();

    Single<User> loadCurrentUser();

    Single<List<PYPScript>> getPypScripts(int uid);

    Single<PYPScript> getPypScript(int uid, String scriptServerId);

    Single<Boolean> savePypScript(PYPScript script, int uid);

    Single<Boolean> removePypScript(int uid, String scriptServerId);

    Single<Boolean> updateUser(User user);

    /**
     * The database store passes this id straight to loadOrganization.
     */
    Single<Organization> getOrganization(int userId);

    Single<List<User>> getUsers();

    Single<Boolean> updateOfflineContentStatus(String contentId, int userId, int status);

    Single<Boolean> isCourseInfoExists(int userId, int courseId);

    Single<Card> getCard(String cardId);

    Single<Boolean> setNextLoggedInUser(int uid, int organizationId);

    /**
     * Both stores clear data for the uid and organizationId pair, and the cache store also removes
     * the user from the cache before clearing.
     */
    Single<Boolean> cleanUserData(int uid, int organizationId);

    Single<Boolean> isForumPostExists(int userId, int courseId);

    Single<ForumPost> getForumPost(int id);

    Single<Boolean> saveForumPost(ForumPost post);

    Single<Boolean> updateForumPost(ForumPost post);

    /**
     * cacheUser is separate from saveUser; the cache store carries it out through cache.saveUser.
     */
    Single<Boolean> cacheUser(User user);

    Single<User> getUserById(int userId);

    Single<Boolean> savePromotionalCourse(PromotionalCourse course, int uid);

    /**
     * The cache store passes offset unchanged to cache.getCards.
     */
    Single<List<Card>> getCards(int offset);

    Single<Integer> countTeamMembers(int groupId);

    Single<Boolean> saveCard(Card card);

    Single<Boolean> saveCourse(Course course);

    Single<Course> getCourse(int courseId);

    Single<Boolean> saveCourseVerticals(List<CourseVertical> courseVertical, String courseUuid);

    Single<List<CourseVertical>> getCourseVerticals(String courseUuid);

    Single<Boolean> deleteCourseVerticals(String courseUuid);

    /**
     * Content items arrive as a map from a String key to an item, all belonging to the one course
     * UUID.
     */
    Single<Boolean> saveCourseContent(
            Map<String, DownloadableCourseContentItem> courseContentItems,
            String courseUuid);

    Single<Boolean> deleteCourseContentItem(String contentId, String courseUuid);

    Single<Boolean> deleteCourseContent(String courseUuid);

    Single<Map<String, DownloadableCourseContentItem>>
    getCourseContent(String courseUuid);

    /**
     * The second argument is a download status, not a content id, and it is used with the course
     * UUID to look up a single item.
     */
    Single<DownloadableCourseContentItem> getCourseContentItem(String courseUuid, String downloadStatus);

    Single<Boolean> updateCourseContentItemStatus(String courseUuid, String contentId, String downloadStatus);

}
