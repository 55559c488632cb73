/*
 * Routes session, user, organization, cache, course, forum, script and downloadable content
 * operations to a SessionRequest supplied at runtime. Callers pass a SingleSubscriber that
 * receives the request's result. Methods without one attach an internal subscriber that only logs.
 * updateSession is the one method with its own logic: it merges organization details into the user
 * and cache, then issues save requests for user, cache and organization in that order, and clears
 * a global feature flag.
 */
package com.galvatro.domain.service.impl;

import com.galvatro.domain.constant.EdDomainConstant;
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
import com.galvatro.domain.service.SessionManagerService;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Each method forwards to a single SessionRequest call. sessionRequest is null until setUseCase
 * runs. Every method except getCurrentUser dereferences it without checking for null.
 */
@Singleton
public class SessionManagerServiceImpl implements SessionManagerService {

    /**
     * Shared by every forwarding method. A later setUseCase call replaces it for all calls made
     * after that point.
     */
    private SessionRequest sessionRequest;

    /**
     * The constructor takes no dependencies, so the factory can build the object with a plain new.
     * The request arrives later through setUseCase rather than by constructor injection.
     */
    @Inject
    public SessionManagerServiceImpl() {

        // The debug line is written only when defaultEnabled is true; otherwise construction has
        // no side effect.
        if(EdDomainConstant.defaultEnabled)
            Timber.d("Created a session manager service!");
    }

    @Override
    public void setUseCase(@Named("setSessionRequest") SessionRequest useCase) {
        // null is stored like any other value, which puts the service back into its state before
        // any request was set.
        this.sessionRequest = useCase;
    }

    @Override
    public void hasUsers(SingleSubscriber subscriber) {
        sessionRequest.executeHasUsersRequest(subscriber);
    }

    @Override
    public void getSessionIds(SingleSubscriber subscriber) {
        // Forwards to the get-all-sessions request; the subscriber receives whatever that request
        // produces.
        sessionRequest.executeGetAllSessionsRequest(subscriber);
    }

    @Override
    public void getOrganization(SingleSubscriber subscriber, int id) {
        sessionRequest.executeGetOrganizationRequest(subscriber, id);
    }

    @Override
    public void setNextLoggedInUser(SingleSubscriber subscriber, int uid, int organizationId) {
        sessionRequest.executeSetNextLoggedInUserRequest(subscriber, uid, organizationId);
    }

    @Override
    public void getScript(SingleSubscriber subscriber, int uid, String scriptId) {
        sessionRequest.executeGetScriptRequest(subscriber, uid, scriptId);
    }

    @Override
    public void loadCache(SingleSubscriber subscriber, Cache cache) {
        sessionRequest.executeLoadCacheRequest(subscriber, cache);
    }

    @Override
    public void saveCard(SingleSubscriber subscriber, Card card) {
        sessionRequest.executeSaveCardRequest(subscriber, card);
    }

    @Override
    public void saveCourse(SingleSubscriber subscriber, Course course) {
        sessionRequest.executeSaveCourseRequest(subscriber, course);
    }

    @Override
    public void saveForumPost(SingleSubscriber subscriber, ForumPost forumPost) {
        // Saving maps to the add-forum-post request. Changes to an existing post go through
        // updateForumPost instead.
        sessionRequest.executeAddForumPostRequest(subscriber, forumPost);
    }

    @Override
    public void saveScript(SingleSubscriber subscriber, PYPScript pypScript, int uid) {
        sessionRequest.executeSaveScriptRequest(subscriber, pypScript, uid);
    }

    @Override
    public void savePromotionalCourse(SingleSubscriber subscriber, PromotionalCourse promotionalCourse, int uid) {
        sessionRequest.executeSavePromotionalCourseRequest(subscriber, promotionalCourse, uid);
    }

    @Override
    public void updateUser(SingleSubscriber subscriber, User user) {
        // This issues the same request as the subscriber-less updateUser below, but this overload
        // lets the caller observe the outcome.
        sessionRequest.executeUpdateUserRequest(subscriber, user);
    }

    @Override
    public void getCard(SingleSubscriber subscriber, String cardId) {
        sessionRequest.executeGetCardRequest(subscriber, cardId);
    }

    @Override
    public void updateOfflineContentStatus(SingleSubscriber subscriber, String contentId, int userId, int status) {
        // A null subscriber is swapped for a SessionManagerSubscriber that only logs, so callers
        // may call it without passing a callback. It is the only forwarding method with this
        // fallback.
        subscriber = subscriber == null ? new SessionManagerSubscriber() : subscriber;
        sessionRequest.executeUpdateOfflineContentStatusRequest(subscriber, contentId, userId, status);
    }

    @Override
    public void getContentItem(SingleSubscriber subscriber, String downloadKey, String downloadStatus) {
        sessionRequest.executeGetContentItemRequest(subscriber, downloadKey, downloadStatus);
    }

    @Override
    public void updateContentItemStatus(SingleSubscriber subscriber, String downloadKey, String contentId, String downloadStatus) {
        sessionRequest.executeUpdateContentItemStatusRequest(subscriber, downloadKey, contentId, downloadStatus);
    }

    @Override
    public void saveVerticals(SingleSubscriber subscriber, List<CourseVertical> verticals, String sequentialId) {
        sessionRequest.executeSaveVerticalsRequest(subscriber, verticals, sequentialId);
    }

    @Override
    public void saveContentItems(SingleSubscriber subscriber, Map<String, DownloadableCourseContentItem> contentItems, String downloadKey) {
        sessionRequest.executeSaveContentItemsRequest(subscriber, contentItems, downloadKey);
    }

    @Override
    public void getUsers(SingleSubscriber subscriber, boolean skipCache) {
        sessionRequest.executeGetUsersRequest(subscriber, skipCache);
    }

    @Override
    public void updateUser(final User user) {

        // The outcome is not returned: success is ignored and errors are only logged.
        sessionRequest.executeUpdateUserRequest(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean isUpdated) {
            }

            @Override
            public void onError(Throwable error) {
                Timber.e("Remove User Error: "+error.getMessage());
            }
        }, user);
    }

    @Override
    public void hasCacheRecords(SingleSubscriber subscriber) {
        sessionRequest.executeHasCacheRecordsRequest(subscriber);
    }

    @Override
    public void getForumPost(SingleSubscriber subscriber, int id) {
        sessionRequest.executeGetForumPostRequest(subscriber, id);
    }

    @Override
    public void removeScript(SingleSubscriber subscriber, int uid, String scriptId) {
        sessionRequest.executeRemoveScriptRequest(subscriber, uid, scriptId);
    }

    @Override
    public void updateForumPost(SingleSubscriber subscriber, ForumPost forumPost) {
        sessionRequest.executeUpdateForumPostRequest(subscriber, forumPost);
    }

    @Override
    public void cacheUser(SingleSubscriber subscriber, User user) {
        sessionRequest.executeCacheUserRequest(subscriber, user);
    }

    @Override
    public void getVerticals(SingleSubscriber subscriber, String sequentialId) {
        sessionRequest.executeGetVerticalsRequest(subscriber, sequentialId);
    }

    @Override
    public void deleteContentItem(SingleSubscriber subscriber, String contentId, String downloadKey) {
        sessionRequest.executeDeleteContentItemRequest(subscriber, contentId, downloadKey);
    }

    @Override
    public void isCourseInfoExists(SingleSubscriber subscriber, int courseId, int userId) {
        sessionRequest.executeIsCourseInfoExistsRequest(subscriber, courseId, userId);
    }

    @Override
    public void getCurrentUser(SingleSubscriber subscriber) {
        // When no request has been set, the call returns without notifying the subscriber, so a
        // caller waiting on onSuccess or onError gets neither.
        if(sessionRequest != null) {
            sessionRequest.executeGetCurrentUserRequest(subscriber);
        }
    }

    @Override
    public void getUser(SingleSubscriber subscriber, int id) {
        sessionRequest.executeGetUserRequest(subscriber, id);
    }

    @Override
    public void isForumPostExists(SingleSubscriber subscriber, int userId, int courseId) {
        sessionRequest.executeIsForumPostExistsRequest(subscriber, userId, courseId);
    }

    @Override
    public void deleteCourseVerticals(SingleSubscriber subscriber, String sequentialId) {
        sessionRequest.executeDeleteCourseVerticalsRequest(subscriber, sequentialId);
    }

    @Override
    public void loadCurrentUser(SingleSubscriber subscriber) {
        sessionRequest.executeLoadCurrentUserRequest(subscriber);
    }

    @Override
    public void getSuggestedPathways(SingleSubscriber subscriber, int offset) {
        sessionRequest.executeGetSuggestedPathwaysRequest(subscriber, offset);
    }

    @Override
    public void getContentItems(SingleSubscriber subscriber, String downloadKey) {
        sessionRequest.executeGetContentItemsRequest(subscriber, downloadKey);
    }

    @Override
    public void deleteContentItems(SingleSubscriber subscriber, String downloadKey) {
        sessionRequest.executeDeleteContentItemsRequest(subscriber, downloadKey);
    }

    @Override
    public void getCourse(SingleSubscriber subscriber, int id) {
        sessionRequest.executeGetCourseRequest(subscriber, id);
    }

    @Override
    public void getScripts(SingleSubscriber subscriber, int uid) {
        sessionRequest.executeGetScriptsRequest(subscriber, uid);
    }

    @Override
    public void countTeamMembers(SingleSubscriber subscriber, int id) {
        sessionRequest.executeCountTeamMembersRequest(subscriber, id);
    }

    @Override
    public void saveOrganization(Organization org) {

        // Creates a new SessionManagerSubscriber for each call. It only logs, so the save result
        // never reaches the caller.
        sessionRequest.executeSaveOrganizationRequest(new SessionManagerSubscriber(), org);
    }

    @Override
    public void saveCache(Cache cache) {

        // As in saveOrganization, the caller gets no result, and an error appears only in the log.
        sessionRequest.executeSaveCacheRequest(new SessionManagerSubscriber(), cache);
    }

    @Override
    public void updateSession(User user, Cache cache, Organization org) {

        // A null user makes the whole method a no-op: nothing is merged or saved, and the feature
        // flag keeps its value. cache and org are read without checks inside this branch, so both
        // must be non-null whenever user is.
        if(user != null) {

            // current is set to 1 before the save, so the stored user record carries it.
            user.current = 1;
            // An organization field overwrites the user's only when it is present: an id counts
            // when it is above zero, and a string counts when it is non-null. For example, org.id
            // 0 with user.organizationId 7 keeps 7, while org.id 12 sets 12. An empty string is
            // non-null, so it still overwrites.
            user.organizationId = org.id > 0 ? org.id : user.organizationId;
            user.organizationHostName = org.hostName != null ? org.hostName : user.organizationHostName;
            user.organizationImageUrl = org.imageUrl != null ? org.imageUrl : user.organizationImageUrl;
            user.organizationHomePage = org.homePage != null ? org.homePage : user.organizationHomePage;
            // The cache takes the organization id under the same above-zero rule.
            cache.oid = org.id > 0 ? org.id : cache.oid;
            // uid comes from the user's own id only when it is above zero. For example, user.id 42
            // sets uid to 42, while 0 leaves the cached uid unchanged.
            cache.uid = user.id > 0 ? user.id : cache.uid;

            // The user, cache and organization requests are issued in that order, each with a
            // logging-only subscriber. This method never learns whether any of them succeeded, and
            // an error reported for one does not stop the next from being issued.
            addUser(user);
            saveCache(cache);
            saveOrganization(org);

            // Feature flag disabled
            EdDomainConstant.featureFlagOne = false;
        }
    }

    /**
     * Used by updateSession after the merge, and callable on its own. Success is logged only when
     * defaultEnabled is true; errors are always logged.
     */
    @Override
    public void addUser(final User user) {
        sessionRequest.executeSaveUserRequest(
                new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isUserUpdated) {
                        if(EdDomainConstant.defaultEnabled)
                            Timber.d("Added User: "+isUserUpdated);
                    }

                    @Override
                    public void onError(Throwable error) {
                        Timber.e("Add User Error: "+error.getMessage());
                    }
                }, user);
    }

    @Override
    public void cleanUserData(int uid, int organizationId) {
        // Uses the same logging pattern as addUser. uid and organizationId are passed through unchanged.
        sessionRequest.executeCleanUserDataRequest(
                new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isContentDeleted) {
                        if(EdDomainConstant.defaultEnabled)
                            Timber.d("Clean content?: "+isContentDeleted);
                    }

                    @Override
                    public void onError(Throwable error) {
                        Timber.e("Clean content error: "+error.getMessage());
                    }
                }, uid, organizationId);
    }

    /**
     * Fallback subscriber used by saveOrganization, saveCache and the null-subscriber case of
     * updateOfflineContentStatus. It keeps no state of its own, so a new instance per request
     * carries only the logging.
     */
    final class SessionManagerSubscriber extends SingleSubscriber<Boolean> {

        /**
         * The private constructor limits creation to code within SessionManagerServiceImpl.
         */
        private SessionManagerSubscriber() {
        }

        @Override
        public void onSuccess(Boolean isSaved) {
            // Success output depends on defaultEnabled, while onError below logs regardless, so
            // failures stay visible when debug logging is off.
            if(EdDomainConstant.defaultEnabled)
                Timber.d("SessionManagerSubscriber onSuccess ==>> "+isSaved);
        }

        @Override
        public void onError(Throwable error) {
            Timber.e("SessionManagerSubscriber onError ==>> "+error.getMessage());
        }
    }
}
