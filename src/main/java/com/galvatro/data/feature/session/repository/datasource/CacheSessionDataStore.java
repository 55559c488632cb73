/*
 * Serves session data from the in-memory Cache, reading and writing it directly for users, cards,
 * forum posts, courses, course verticals and downloadable course content. Three methods also call
 * the Database after the cache call emits a value: updateUser, saveCard and cleanUserData. Because
 * each result is an rx Single built from a cache call, those Database calls sit inside map and run
 * only once that Single is subscribed and delivers its value. SessionDataStoreFactory hands out
 * this store when the cache reports that it holds cached users.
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

public class CacheSessionDataStore implements SessionDataStore {
    /**
     * The factory passes the same Database and Cache to this store and to
     * DatabaseSessionDataStore, so cache changes made through either store are visible to the
     * other.
     */
    private final Database database;
    private final Cache cache;

    public CacheSessionDataStore(Database database, Cache cache) {
        // Logging depends on the global EdDataConstant.enableLog flag, and the flag is checked
        // once, when the store is built.
        if (EdDataConstant.enableLog) {
            Timber.d("Created Cache Session Data Store");
        }

        this.database = database;
        this.cache = cache;
    }

    @Override
    public Single<Boolean> saveOrganization(Organization organization) {
        return null;
    }

    @Override
    public Single<Boolean> saveCache(com.galvatro.domain.model.Cache cache) {
        return null;
    }

    @Override
    public Single<com.galvatro.domain.model.Cache> loadCache(com.galvatro.domain.model.Cache cache) {
        return null;
    }

    @Override
    public Single<List<Integer>> getAllIds() {
        return null;
    }

    @Override
    public Single<Boolean> hasCacheRecords() {
        return null;
    }

    /**
     * Counts only the cache's users, whereas
     * DatabaseSessionDataStore.hasUsers counts the database's.
     */
    @Override
    public Single<Boolean> hasUsers() {
        return cache.hasUsers();
    }

    @Override
    public Single<Boolean> saveUser(User user) {
        return null;
    }

    @Override
    public Single<User> getCurrentUser() {
        // Reads the logged-in user from the cache alone, whereas the database store's
        // getCurrentUser loads from the database and then stores the user in the cache.
        return cache.loadUser();
    }

    @Override
    public Single<User> loadCurrentUser() {
        return null;
    }

    @Override
    public Single<List<PYPScript>> getPypScripts(int uid) {
        return null;
    }

    @Override
    public Single<PYPScript> getPypScript(int uid, String scriptServerId) {
        return null;
    }

    @Override
    public Single<Boolean> savePypScript(PYPScript script, int uid) {
        return null;
    }

    @Override
    public Single<Boolean> removePypScript(int uid, String scriptServerId) {
        return null;
    }

    @Override
    public Single<Boolean> updateUser(User user) {
        // The cache goes first and the database second. database.updateUser is called inside map,
        // so it is reached only if cache.updateLoggedInUser emits. The Single then emits the
        // cache's boolean b, and anything database.updateUser returns is not used here.
        return cache.updateLoggedInUser(user).map(b -> {
            database.updateUser(user);
            return b;
        });
    }

    @Override
    public Single<Organization> getOrganization(int userId) {
        return null;
    }

    @Override
    public Single<List<User>> getUsers() {
        // Returns only the users held in the cache, whereas DatabaseSessionDataStore.getUsers
        // loads them from the database and copies each one into the cache.
        return cache.getUsers();
    }

    @Override
    public Single<Boolean> updateOfflineContentStatus(String contentId, int userId, int status) {
        return null;
    }

    @Override
    public Single<Boolean> isCourseInfoExists(int userId, int courseId) {
        return null;
    }

    @Override
    public Single<Card> getCard(String cardId) {
        // Looks up the card by its string id in the cache, while the database store uses
        // loadCardById for the same lookup.
        return cache.getCard(cardId);
    }

    @Override
    public Single<Boolean> setNextLoggedInUser(int uid, int organizationId) {
        return null;
    }

    @Override
    public Single<Boolean> cleanUserData(int uid, int organizationId) {
        // The removed flag from the cache is discarded. Once the cache emits any value, even
        // false, database.deleteUserData runs for the same uid and organizationId, and its result
        // is what the Single emits.
        return cache.removeUser(uid).map(removed -> {
            return database.deleteUserData(uid, organizationId);
        });
    }

    @Override
    public Single<Boolean> isForumPostExists(int userId, int courseId) {
        return null;
    }

    @Override
    public Single<ForumPost> getForumPost(int id) {
        // Forum posts are read, saved and updated only through the cache in this store.
        return   cache.getForumPost(id);
    }

    @Override
    public Single<Boolean> saveForumPost(ForumPost post) {
        return  cache.saveForumPost(post);
    }

    @Override
    public Single<Boolean> updateForumPost(ForumPost post) {
        return  cache.updateForumPost(post);
    }

    @Override
    public Single<Boolean> cacheUser(User user) {
        // cacheUser writes the user through cache.saveUser, which is separate from the store's own
        // saveUser method.
        return  cache.saveUser(user);
    }

    @Override
    public Single<User> getUserById(int userId) {
        return  cache.getUserById(userId);
    }

    @Override
    public Single<Boolean> savePromotionalCourse(PromotionalCourse course, int uid) {
        return null;
    }

    @Override
    public Single<List<Card>> getCards(int offset) {
        // The offset is handed to cache.getCards unchanged, so any paging depends entirely on the
        // cache.
        return   cache.getCards(offset);
    }

    @Override
    public Single<Integer> countTeamMembers(int groupId) {
        return null;
    }

    @Override
    public Single<Boolean> saveCard(Card card) {
        // The cache write happens first. database.saveCard is called only if that write emits and
        // the card's onlySaveInCache flag is false, so a card with onlySaveInCache true reaches
        // the cache alone. Either way the Single emits the cache's boolean.
        return cache.saveCard(card).map(b -> {
            if (!card.onlySaveInCache)
                database.saveCard(card);
            return b;
        });
    }

    @Override
    public Single<Boolean> saveCourse(Course course) {
        // Courses, verticals and course content go through the cache only, and this store calls no
        // Database method for them.
        return  cache.saveCourse(course);
    }

    @Override
    public Single<Course> getCourse(int courseId) {
        return   cache.getCourse(courseId);
    }

    @Override
    public Single<Boolean> saveCourseVerticals(List<CourseVertical> courseVertical, String courseUuid) {
        // Verticals are keyed by the course UUID string, whereas getCourse looks a course up by
        // its integer courseId.
        return   cache.saveCourseVerticals(courseVertical, courseUuid);
    }

    @Override
    public Single<List<CourseVertical>> getCourseVerticals(String courseUuid) {
        return  cache.getCourseVerticals(courseUuid);
    }

    @Override
    public Single<Boolean> deleteCourseVerticals(String courseUuid) {
        return   cache.deleteCourseVerticals(courseUuid);
    }

    @Override
    public Single<Boolean> saveCourseContent(
            Map<String, DownloadableCourseContentItem> courseContentItems,
            String courseUuid) {
        return   cache.saveCourseContent(courseContentItems, courseUuid);
    }

    /**
     * The content item is removed from the cache only. updateCourseContentItemStatus
     * below takes the same two keys, the other way round, plus the new status.
     */
    @Override
    public Single<Boolean> deleteCourseContentItem(String contentId, String courseUuid) {
        return  cache.deleteCourseContentItem(contentId, courseUuid);
    }

    @Override
    public Single<Boolean> deleteCourseContent(String courseUuid) {
        return  cache.deleteCourseContent(courseUuid);
    }

    @Override
    public Single<Map<String, DownloadableCourseContentItem>> getCourseContent(
            String courseUuid) {
        // The map returned for the course UUID is whatever the cache holds under that key, in the
        // form saveCourseContent stored it.
        return cache.getCourseContent(courseUuid);
    }

    @Override
    public Single<DownloadableCourseContentItem> getCourseContentItem(String courseUuid, String downloadStatus) {
        // The item is looked up by course UUID together with a download-status string, not by a
        // content id.
        return cache.getCourseContentItem(courseUuid, downloadStatus);
    }

    @Override
    public Single<Boolean> updateCourseContentItemStatus(String courseUuid, String contentId, String downloadStatus) {
        // The status here is a String, unlike updateOfflineContentStatus, which takes an int
        // status keyed by content id and user id.
        return  cache.updateCourseContentItemStatus(courseUuid, contentId, downloadStatus);
    }
}
