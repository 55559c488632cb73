/*
 * Declares the local session store that the domain layer reads and writes: users, organizations,
 * courses, cards, forum posts, scripts, cache entries and downloadable content. Every method
 * returns an rx Single, so each call yields one value or one error. Writes and existence checks
 * report a Boolean, while lookups return a model object, a list or a map of them. Records are
 * addressed by several kinds of key: an integer uid or organization id, a String script id, a
 * download key for content items and a sequential id for course verticals.
 */
package com.galvatro.domain.feature.session.repository;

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

public interface SessionRepository {
    Single<List<Integer>> getSessionIds();

    Single<List<PYPScript>> getScripts(int uid);

    /**
     * Declared with a raw Single, so subscribers receive an untyped value rather than a Boolean or
     * a model object.
     */
    Single setNextLoggedInUser(int uid, int organizationId);

    Single<PYPScript> getScript(int uid, String scriptId);

    Single<Boolean> saveCache(Cache cache);

    Single<Boolean> saveCard(Card card);

    Single<Boolean> saveCourse(Course course);

    Single<Boolean> updateForumPost(ForumPost forumPost);

    Single<Boolean> saveOrganization(Organization organization);

    /**
     * Unlike the other save methods, script and promotional-course saves also take the user's
     * uid, so callers must supply one alongside the item.
     */
    Single<Boolean> saveScript(PYPScript script, int uid);

    Single<Boolean> savePromotionalCourse(PromotionalCourse promotionalCourse, int uid);

    Single<Boolean> updateUser(User user);

    Single<Card> getCard(String cardId);

    Single<Boolean> updateOfflineContentStatus(String contentId, int userId, int status);

    Single<DownloadableCourseContentItem> getContentItem(String downloadKey, String downloadStatus);

    Single<Boolean> updateContentItemStatus(String downloadKey, String contentId, String downloadStatus);

    /**
     * Verticals are grouped under a sequential id, and getVerticals and deleteCourseVerticals take
     * the same key to read back or drop that group.
     */
    Single<Boolean> saveVerticals(List<CourseVertical> items, String sequentialId);

    /**
     * The map of content items is stored under one download key, which getContentItems,
     * deleteContentItem and deleteContentItems also take.
     */
    Single<Boolean> saveContentItems(Map<String, DownloadableCourseContentItem> contents, String downloadKey);

    Single<List<User>> getUsers(boolean skipCache);

    Single<Boolean> hasCacheRecords();

    Single<Organization> getOrganization(int organizationId);

    Single<Boolean> cleanUserData(int uid, int organizationId);

    Single<Boolean> removeScript(int uid, String scriptId);

    /**
     * Returns the stored Cache matching this one, not a Boolean like saveCache.
     */
    Single<Cache> loadCache(Cache cache);

    Single<Boolean> saveForumPost(ForumPost forumPost);

    Single<Boolean> saveUser(User user);

    Single<List<CourseVertical>> getVerticals(String sequentialId);

    Single<Boolean> deleteContentItem(String contentId, String downloadKey);

    Single<Boolean> hasUsers();

    Single<ForumPost> getForumPost(int postId);

    Single<Boolean> isCourseInfoExists(int userId, int courseId);

    Single<Boolean> cacheUser(User user);

    Single<Boolean> deleteCourseVerticals(String sequentialId);

    Single<User> getCurrentUser();

    Single<User> getUser(int userId);

    Single<Boolean> isForumPostExists(int userId, int courseId);

    Single<Map<String, DownloadableCourseContentItem>> getContentItems(String downloadKey);

    Single<User> loadCurrentUser();

    Single<List<Card>> getCards(int offset);

    Single<Boolean> deleteContentItems(String downloadKey);

    Single<Course> getCourse(int courseId);

    Single<Integer> countTeamMembers(int groupId);
}
