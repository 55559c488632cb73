/*
 * Serves session data from the persistent Database and copies users it reads or writes into the
 * in-memory Cache. Its methods that have a body call Database operations. saveUser,
 * getCurrentUser, updateUser and getUsers also update the cache inside map, so the cache changes
 * only after the database Single emits. SessionDataStoreFactory returns this store when the cache
 * holds no users or when the caller passes skipCache.
 */
package com.galvatro.data.feature.session.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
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

import timber.log.Timber;

public class DatabaseSessionDataStore implements SessionDataStore {
    private final Database database;
    /**
     * Only the constructor assigns this field, and it holds the same Cache instance that the
     * factory gives to the cache store.
     */
    private Cache cache;

    public DatabaseSessionDataStore(Database database, Cache cache) {
        if (EdDataConstant.enableLog) {
            Timber.d("Start database session data store!");
        }

        this.database = database;
        this.cache = cache;
    }

    @Override
    public Single<Boolean> saveOrganization(Organization organization) {
        return database.saveOrganization(organization);
    }

    @Override
    public Single<Boolean> saveCache(com.galvatro.domain.model.Cache cache) {
        return database.saveCache(cache);
    }

    @Override
    public Single<com.galvatro.domain.model.Cache> loadCache(com.galvatro.domain.model.Cache cache) {
        return database.loadCache(cache);
    }

    @Override
    public Single<List<Integer>> getAllIds() {
        return database.loadAllIds();
    }

    /**
     * The two checks call different Database operations: this one uses hasCache, while
     * hasUsers below uses hasUsers.
     */
    @Override
    public Single<Boolean> hasCacheRecords() {
        return database.hasCache();
    }

    @Override
    public Single<Boolean> hasUsers() {
        return database.hasUsers();
    }

    @Override
    public Single<Boolean> saveUser(User user) {
        // The database write comes first, and the user is put into the cache only after
        // database.saveUser emits. The boolean passes through unchanged, so a false result still
        // leaves the user cached.
        return database.saveUser(user).map(b -> {
            if (EdDataConstant.enableLog) {
                // With logging on, this line reads user.name, so a null user fails here.
                Timber.d("ADD User to cache " + user.name);
            }

            cache.storeUser(user);
            return b;
        });
    }

    @Override
    public Single<User> getCurrentUser() {
        // Unlike loadCurrentUser, which only reads the database, this method also stores the
        // loaded user in the cache before emitting it.
        return database.loadCurrentUser().map(user -> {
            cache.storeUser(user);
            return user;
        });
    }

    @Override
    public Single<User> loadCurrentUser() {
        return database.loadCurrentUser();
    }

    @Override
    public Single<List<PYPScript>> getPypScripts(int uid) {
        return database.loadPypScripts(uid);
    }

    @Override
    public Single<PYPScript> getPypScript(int uid, String scriptServerId) {
        return database.loadPypScript(uid, scriptServerId);
    }

    @Override
    public Single<Boolean> savePypScript(PYPScript script, int uid) {
        return database.savePypScript(script, uid);
    }

    /**
     * Removal goes through Database.deletePypScript, with scriptServerId passed as the script id.
     */
    @Override
    public Single<Boolean> removePypScript(int uid, String scriptServerId) {
        return database.deletePypScript(uid, scriptServerId);
    }

    @Override
    public Single<Boolean> updateUser(User user) {
        if (EdDataConstant.enableLog) {
            Timber.d("UPDATE USER!");
        }

        // Calls cache.replaceUser rather than storeUser, and only after the database update emits.
        // The cache store's updateUser runs the two layers in the opposite order.
        return database.updateUser(user).map(b -> {
            cache.replaceUser(user);
            return b;
        });
    }

    @Override
    public Single<Organization> getOrganization(int id) {
        // The id is passed to loadOrganization unchanged, while the interface names the same
        // parameter userId.
        return database.loadOrganization(id);
    }

    @Override
    public Single<List<User>> getUsers() {
        // Each loaded user is stored in the cache in list order before the same list is emitted.
        // An empty list stores nothing and still emits.
        return database.loadAllUsers().map(users -> {
            for (User user : users) {
                cache.storeUser(user);
            }

            return users;
        });
    }

    @Override
    public Single<Boolean> updateOfflineContentStatus(String contentId, int userId, int status) {
        return database.updateOfflineContentStatus(contentId, userId, status);
    }

    @Override
    public Single<Card> getCard(String cardId) {
        return database.loadCardById(cardId);
    }

    @Override
    public Single<Boolean> setNextLoggedInUser(int uid, int organizationId) {
        // Delegates to Database.updateUserStatus with the uid and organizationId and leaves the
        // cache untouched.
        return database.updateUserStatus(uid, organizationId);
    }

    @Override
    public Single<Boolean> cleanUserData(int uid, int organizationId) {
        // Only database.clearUserData runs here, whereas the cache store's cleanUserData first
        // removes the user from the cache.
        return database.clearUserData(uid, organizationId);
    }

    @Override
    public Single<Boolean> isForumPostExists(int userId, int courseId) {
        return database.isForumPostExists(userId, courseId);
    }

    @Override
    public Single<Boolean> savePromotionalCourse(PromotionalCourse course, int uid) {
        return database.savePromotionalCourse(course, uid);
    }

    @Override
    public Single<ForumPost> getForumPost(int id) {
        return null;
    }

    @Override
    public Single<Boolean> saveCard(Card card) {
        return null;
    }

    @Override
    public Single<Boolean> saveCourse(Course course) {
        return null;
    }

    @Override
    public Single<Boolean> saveForumPost(ForumPost post) {
        return null;
    }

    @Override
    public Single<Boolean> updateForumPost(ForumPost post) {
        return null;
    }

    @Override
    public Single<Boolean> cacheUser(User user) {
        return null;
    }

    @Override
    public Single<User> getUserById(int userId) {
        return null;
    }

    @Override
    public Single<List<Card>> getCards(int offset) {
        return null;
    }

    @Override
    public Single<Integer> countTeamMembers(int groupId) {
        // Counts team members for the group id in the database, with no cache involvement.
        return database.countTeamMembers(groupId);
    }

    @Override
    public Single<Course> getCourse(int courseId) {
        return null;
    }

    @Override
    public Single<Boolean> saveCourseVerticals(List<CourseVertical> courseVertical, String courseUuid) {
        return null;
    }

    @Override
    public Single<List<CourseVertical>> getCourseVerticals(String courseUuid) {
        return null;
    }

    @Override
    public Single<Boolean> deleteCourseVerticals(String courseUuid) {
        return null;
    }

    @Override
    public Single<Boolean> saveCourseContent(
            Map<String, DownloadableCourseContentItem> courseContentItems,
            String courseUuid) {
        return null;
    }

    @Override
    public Single<Boolean> deleteCourseContentItem(String contentId, String courseUuid) {
        return null;
    }

    @Override
    public Single<Boolean> deleteCourseContent(String courseUuid) {
        return null;
    }

    @Override
    public Single<Map<String, DownloadableCourseContentItem>> getCourseContent(String courseUuid) {
        return null;
    }

    @Override
    public Single<DownloadableCourseContentItem> getCourseContentItem(String courseUuid, String downloadStatus) {
        return null;
    }

    @Override
    public Single<Boolean> updateCourseContentItemStatus(String courseUuid, String contentId, String downloadStatus) {
        return null;
    }

    @Override
    public Single<Boolean> isCourseInfoExists(int userId, int courseId) {
        // Checks the database for course info stored for this user and course pair.
        return database.isCourseInfoExists(userId, courseId);
    }
}
