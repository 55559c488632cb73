/*
 * Implements the session repository by forwarding each call to one store from
 * SessionDataStoreFactory: the database store, the store from getDataStore with or without a
 * skipCache flag, or the cache store. No method maps, combines or caches results; each returns the
 * chosen store's Single as is. The store is fetched when the repository method is called, so the
 * store choice is fixed before anyone subscribes.
 */
package com.galvatro.data.feature.session.repository;

import com.galvatro.data.feature.session.repository.datasource.SessionDataStoreFactory;
import com.galvatro.domain.feature.session.repository.SessionRepository;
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

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class DatabaseSessionDataRepository implements SessionRepository {

    /**
     * The only dependency; every method asks it for a store on each call instead of holding a
     * store reference, so whatever per-call selection the factory does applies to every request.
     */
    private final SessionDataStoreFactory dataStoreFactory;

    @Inject
    public DatabaseSessionDataRepository(SessionDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    /**
     * Saving an organization and getOrganization both go to the database store, and
     * getOrganization takes the numeric orgId as its key.
     */
    @Override
    public Single<Boolean> saveOrganization(Organization org) {
        return dataStoreFactory.getDatabaseStore().saveOrganization(org);
    }

    /**
     * saveCache and loadCache both use the database store; loadCache takes a whole Cache object as
     * its lookup argument and hands it to the store unchanged.
     */
    @Override
    public Single<Boolean> saveCache(Cache cache) {
        return dataStoreFactory.getDatabaseStore().saveCache(cache);
    }

    @Override
    public Single<Cache> loadCache(Cache cache) {
        return dataStoreFactory.getDatabaseStore().loadCache(cache);
    }

    /**
     * Session ids and hasCacheRecords both go to the database store.
     */
    @Override
    public Single<List<Integer>> getSessionIds() {
        return dataStoreFactory.getDatabaseStore().getAllIds();
    }

    @Override
    public Single<Boolean> hasCacheRecords() {
        return dataStoreFactory.getDatabaseStore().hasCacheRecords();
    }

    /**
     * hasUsers and getCurrentUser go through getDataStore, while loadCurrentUser and saveUser always use
     * the database store, so the current user and the saved profile may come from different
     * stores.
     */
    @Override
    public Single<Boolean> hasUsers() {
        return dataStoreFactory.getDataStore().hasUsers();
    }

    /**
     * updateUser and saveUser are separate database-store calls; nothing here decides between
     * them, so callers must pick the one whose store behaviour they need.
     */
    @Override
    public Single<Boolean> updateUser(User user) {
        return dataStoreFactory.getDatabaseStore().updateUser(user);
    }

    @Override
    public Single<User> getCurrentUser() {
        return dataStoreFactory.getDataStore().getCurrentUser();
    }

    @Override
    public Single<User> loadCurrentUser() {
        return dataStoreFactory.getDatabaseStore().loadCurrentUser();
    }

    /**
     * The four script methods key every operation by uid, and the single-script ones also by
     * scriptId, all against the database store.
     */
    @Override
    public Single<List<PYPScript>> getScripts(int uid) {
        return dataStoreFactory.getDatabaseStore().getPypScripts(uid);
    }

    @Override
    public Single<PYPScript> getScript(int uid, String scriptId) {
        return dataStoreFactory.getDatabaseStore().getPypScript(uid, scriptId);
    }

    @Override
    public Single<Boolean> saveScript(PYPScript script, int uid) {
        return dataStoreFactory.getDatabaseStore().savePypScript(script, uid);
    }

    @Override
    public Single<Boolean> removeScript(int uid, String scriptId) {
        return dataStoreFactory.getDatabaseStore().removePypScript(uid, scriptId);
    }

    @Override
    public Single<Boolean> saveUser(User user) {
        return dataStoreFactory.getDatabaseStore().saveUser(user);
    }

    @Override
    public Single<Organization> getOrganization(int orgId) {
        return dataStoreFactory.getDatabaseStore().getOrganization(orgId);
    }

    /**
     * skipCache is handed to the factory to pick the store. This is the only method whose
     * store depends on an argument.
     */
    @Override
    public Single<List<User>> getUsers(boolean skipCache) {
        return dataStoreFactory.getDataStore(skipCache).getUsers();
    }

    /**
     * The content id and status int go unchanged to the database store; no range or value check
     * happens in this layer.
     */
    @Override
    public Single<Boolean> updateOfflineContentStatus(String contentId, int userId, int status) {
        return dataStoreFactory.getDatabaseStore().updateOfflineContentStatus(contentId, userId, status);
    }

    /**
     * Card, forum-post, user-data and course-saving calls go through getDataStore rather than the
     * database store used for scripts and the next logged-in user.
     */
    @Override
    public Single<Boolean> saveCard(Card card) {
        return dataStoreFactory.getDataStore().saveCard(card);
    }

    @Override
    public Single<Card> getCard(String cardId) {
        return dataStoreFactory.getDataStore().getCard(cardId);
    }


    @Override
    public Single<Boolean> setNextLoggedInUser(int uid, int organizationId) {
        return dataStoreFactory.getDatabaseStore().setNextLoggedInUser(uid, organizationId);
    }

    @Override
    public Single<Boolean> cleanUserData(int uid, int organizationId) {
        return dataStoreFactory.getDataStore().cleanUserData(uid, organizationId);
    }

    @Override
    public Single<Boolean> updateForumPost(ForumPost forumPost) {
        return dataStoreFactory.getDataStore().updateForumPost(forumPost);
    }

    @Override
    public Single<ForumPost> getForumPost(int postId) {
        return dataStoreFactory.getDataStore().getForumPost(postId);
    }

    @Override
    public Single<Boolean> saveForumPost(ForumPost actualPost) {
        return dataStoreFactory.getDataStore().saveForumPost(actualPost);
    }

    /**
     * User-cache updates and lookups by id use the cache store, not the database store that saveUser
     * writes to.
     */
    @Override
    public Single<Boolean> cacheUser(User user) {
        return dataStoreFactory.getCacheStore().cacheUser(user);
    }

    @Override
    public Single<User> getUser(int userId) {
        return dataStoreFactory.getCacheStore().getUserById(userId);
    }

    /**
     * Both existence checks take userId first and then an id parameter named courseId, and both
     * read the database store.
     */
    @Override
    public Single<Boolean> isCourseInfoExists(int userId, int courseId) {
        return dataStoreFactory.getDatabaseStore().isCourseInfoExists(userId, courseId);
    }

    @Override
    public Single<Boolean> isForumPostExists(int userId, int courseId) {
        return dataStoreFactory.getDatabaseStore().isForumPostExists(userId, courseId);
    }


    /**
     * offset is passed through for paging; no page size or limit is applied in this layer.
     */
    @Override
    public Single<List<Card>> getCards(int offset) {
        return dataStoreFactory.getDataStore().getCards(offset);
    }

    @Override
    public Single<Boolean> saveCourse(Course course) {
        return dataStoreFactory.getDataStore().saveCourse(course);
    }

    /**
     * Course lookups, verticals and content items all use the
     * cache store.
     */
    @Override
    public Single<Course> getCourse(int courseId) {
        return dataStoreFactory.getCacheStore().getCourse(courseId);
    }

    /**
     * The three vertical methods key everything by sequentialId in the cache store.
     */
    @Override
    public Single<Boolean> saveVerticals(List<CourseVertical> verticals, String sequentialId) {
        return dataStoreFactory.getCacheStore().saveCourseVerticals(verticals, sequentialId);
    }

    @Override
    public Single<List<CourseVertical>> getVerticals(String sequentialId) {
        return dataStoreFactory.getCacheStore().getCourseVerticals(sequentialId);
    }

    @Override
    public Single<Boolean> deleteCourseVerticals(String sequentialId) {
        return dataStoreFactory.getCacheStore().deleteCourseVerticals(sequentialId);
    }

    /**
     * Written through the same cache store that getContentItems and getContentItem read, with the
     * same downloadKey argument.
     */
    @Override
    public Single<Boolean> saveContentItems(Map<String, DownloadableCourseContentItem> contents, String downloadKey) {
        return dataStoreFactory.getCacheStore().saveCourseContent(contents, downloadKey);
    }

    @Override
    public Single<Map<String, DownloadableCourseContentItem>> getContentItems(String downloadKey) {
        return dataStoreFactory.getCacheStore().getCourseContent(downloadKey);
    }

    /**
     * downloadStatus is passed as a second lookup value next to downloadKey; how the two are
     * matched is left to the cache store.
     */
    @Override
    public Single<DownloadableCourseContentItem> getContentItem(String downloadKey, String downloadStatus) {
        return dataStoreFactory.getCacheStore().getCourseContentItem(downloadKey, downloadStatus);
    }

    /**
     * The argument order differs: updateContentItemStatus takes downloadKey before contentId,
     * while deleteContentItem takes contentId first. Both are Strings, so the compiler cannot
     * catch a swap when editing these calls.
     */
    @Override
    public Single<Boolean> updateContentItemStatus(String downloadKey, String contentId, String downloadStatus) {
        return dataStoreFactory.getCacheStore().updateCourseContentItemStatus(downloadKey, contentId, downloadStatus);
    }

    @Override
    public Single<Boolean> deleteContentItem(String contentId, String downloadKey) {
        return dataStoreFactory.getCacheStore().deleteCourseContentItem(contentId, downloadKey);
    }

    /**
     * Takes only downloadKey, unlike deleteContentItem, which also narrows by contentId.
     */
    @Override
    public Single<Boolean> deleteContentItems(String downloadKey) {
        return dataStoreFactory.getCacheStore().deleteCourseContent(downloadKey);
    }

    /**
     * Counting and promotional-course saving both use the database store.
     */
    @Override
    public Single<Integer> countTeamMembers(int groupId) {
        return dataStoreFactory.getDatabaseStore().countTeamMembers(groupId);
    }

    /**
     * uid goes to the database store together with the course, following the same pattern as
     * saveScript.
     */
    @Override
    public Single<Boolean> savePromotionalCourse(PromotionalCourse course, int uid) {
        return dataStoreFactory.getDatabaseStore().savePromotionalCourse(course, uid);
    }
}
