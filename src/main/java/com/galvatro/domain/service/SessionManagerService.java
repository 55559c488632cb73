/*
 * Declares the session operations the domain layer uses for users, organizations, caches, courses,
 * forum posts, scripts and downloadable content items. Most methods take a SingleSubscriber that
 * receives the result. A few take none, and those give the caller no outcome. setUseCase supplies
 * the request object that SessionManagerServiceImpl forwards calls to, so it must run before the
 * rest.
 */
package com.galvatro.domain.service;

import com.galvatro.domain.feature.session.interactor.SessionRequest;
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

import rx.SingleSubscriber;

public interface SessionManagerService {

    void setUseCase(SessionRequest useCase);

    /**
     * Answers true when a logged-in session is stored.
     */
    void hasUsers(SingleSubscriber subscriber);

    void getSessionIds(SingleSubscriber subscriber);

    void getOrganization(SingleSubscriber subscriber, int id);

    /**
     * uid and organizationId are passed through unchanged to the session request.
     */
    void setNextLoggedInUser(SingleSubscriber subscriber, int uid, int organizationId);

    void getScript(SingleSubscriber subscriber, int uid, String scriptId);

    void loadCache(SingleSubscriber subscriber, Cache cache);

    void saveCard(SingleSubscriber subscriber, Card card);

    void saveCourse(SingleSubscriber subscriber, Course course);

    void saveForumPost(SingleSubscriber subscriber, ForumPost forumPost);

    void saveScript(SingleSubscriber subscriber, PYPScript pypScript, int uid);

    void savePromotionalCourse(SingleSubscriber subscriber, PromotionalCourse promotionalCourse, int uid);

    void updateUser(SingleSubscriber subscriber, User user);

    void getCard(SingleSubscriber subscriber, String cardId);

    /**
     * contentId, userId and status are passed through unchanged to the session request.
     */
    void updateOfflineContentStatus(SingleSubscriber subscriber, String contentId, int userId, int status);

    /**
     * downloadKey and downloadStatus both go straight to the request; SessionManagerServiceImpl
     * does no filtering of its own.
     */
    void getContentItem(SingleSubscriber subscriber, String downloadKey, String downloadStatus);

    void updateContentItemStatus(SingleSubscriber subscriber, String downloadKey, String contentId, String downloadStatus);

    void saveVerticals(SingleSubscriber subscriber, List<CourseVertical> verticals, String sequentialId);

    /**
     * Items are keyed by string and passed with downloadKey, the same key that getContentItems and
     * deleteContentItems take.
     */
    void saveContentItems(SingleSubscriber subscriber, Map<String, DownloadableCourseContentItem> contentItems, String downloadKey);

    void getUsers(SingleSubscriber subscriber, boolean skipCache);

    /**
     * Returns nothing; the caller cannot learn whether the update succeeded.
     */
    void updateUser(User user);

    void hasCacheRecords(SingleSubscriber subscriber);

    void getForumPost(SingleSubscriber subscriber, int id);

    /**
     * The order is courseId, then userId, which is the reverse of isForumPostExists. Both are
     * ints, so a call with them swapped still compiles.
     */
    void isCourseInfoExists(SingleSubscriber subscriber, int courseId, int userId);

    void removeScript(SingleSubscriber subscriber, int uid, String scriptId);

    void updateForumPost(SingleSubscriber subscriber, ForumPost forumPost);

    void cacheUser(SingleSubscriber subscriber, User user);

    void getVerticals(SingleSubscriber subscriber, String sequentialId);

    void deleteContentItem(SingleSubscriber subscriber, String contentId, String downloadKey);

    void getCurrentUser(SingleSubscriber subscriber);

    void getUser(SingleSubscriber subscriber, int id);

    /**
     * The order is userId, then courseId, which is the reverse of isCourseInfoExists.
     */
    void isForumPostExists(SingleSubscriber subscriber, int userId, int courseId);

    void deleteCourseVerticals(SingleSubscriber subscriber, String sequentialId);

    void loadCurrentUser(SingleSubscriber subscriber);

    /**
     * offset is forwarded unchanged, with no bound check in SessionManagerServiceImpl.
     */
    void getSuggestedPathways(SingleSubscriber subscriber, int offset);

    void getContentItems(SingleSubscriber subscriber, String downloadKey);

    void deleteContentItems(SingleSubscriber subscriber, String downloadKey);

    void getCourse(SingleSubscriber subscriber, int id);

    void getScripts(SingleSubscriber subscriber, int uid);

    void countTeamMembers(SingleSubscriber subscriber, int id);

    /**
     * saveOrganization, saveCache, updateSession and addUser take no subscriber.
     * SessionManagerServiceImpl attaches one that only logs, so callers never see the result.
     */
    void saveOrganization(Organization org);

    void saveCache(Cache cache);

    /**
     * In SessionManagerServiceImpl a null user makes this a no-op. Otherwise organization details
     * are merged into user and cache, and then all three are saved.
     */
    void updateSession(User user, Cache cache, Organization org);

    void addUser(User user);

    /**
     * uid and organizationId are passed through unchanged. The result is only logged, never returned.
     */
    void cleanUserData(int uid, int organizationId);
}
