/*
 * Exposes the session repository's user, organization, cache, card, forum post, script, course,
 * vertical and downloaded-content operations through one use case object. Each public wrapper
 * returns the repository's Single unchanged. Each execute...Request method subscribes a
 * caller-supplied SingleSubscriber to one of those Singles, in most cases running it on the
 * injected thread executor and delivering the result on the post-execution scheduler. The
 * content-item get, update and delete requests skip both schedulers. Every Subscription that gets
 * made is kept in a shared composite, so one unsubscribe() call stops delivery to all subscribers
 * still waiting.
 */
package com.galvatro.domain.feature.session.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.session.repository.SessionRepository;
import com.galvatro.domain.interactor.UseCase;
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

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * There is one execute...Request method per repository operation. Each takes the subscriber as its
 * first argument and the operation's inputs after it, so callers pick an operation by method name
 * rather than by flag.
 */
public class SessionRequest extends UseCase {

    /**
     * Holds only the latest Subscription. Each execute method overwrites it before adding it to
     * subscriptions, so earlier requests can be reached only through the composite.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Every subscription created by this class goes into this one composite. It is never
     * reassigned, and unsubscribe() acts on it rather than on subscription.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();


    private final SessionRepository sessionRepository;
    /**
     * The executor and post-execution thread are kept here as well as passed to the superclass
     * because the scheduled execute methods build their schedulers from them. Schedulers.from
     * wraps the executor in a new Scheduler on each call.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    /**
     * Dependency injection calls this constructor. SessionRequest_Factory passes in values from
     * its repository, executor and post-execution thread providers, in that order.
     */
    @Inject
    public SessionRequest(SessionRepository sessionRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.sessionRepository = sessionRepository;
    }

    /**
     * This is the pattern of the scheduled requests. subscribeOn runs the repository Single on a
     * scheduler backed by threadExecutor, and observeOn moves onSuccess or onError onto the
     * post-execution scheduler. subscribe returns at once with a Subscription, which is stored and
     * added to the composite. An error emitted by the Single reaches the subscriber's onError. If
     * the repository returns null, however, calling subscribeOn throws NullPointerException
     * straight to the caller and nothing is recorded.
     */
    public void executeSaveOrganizationRequest(SingleSubscriber observable, Organization organization) {

        subscription = saveOrganization(organization)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }

    /**
     * loadCache and saveCache both forward a Cache object as given and differ only in which
     * repository method they reach.
     */
    public void executeLoadCacheRequest(SingleSubscriber observable, Cache cache) {

        subscription = loadCache(cache)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }

    /**
     * Routes through getAllSessions, which asks the repository for getSessionIds, so the
     * subscriber receives whatever that call emits.
     */
    public void executeGetAllSessionsRequest(SingleSubscriber observable) {

        subscription = getAllSessions()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }
    public void executeSaveCacheRequest(SingleSubscriber observable, Cache cache) {

        subscription = saveCache(cache)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }

    /**
     * hasUsers and hasCacheRecords take no input. Repeated calls each start a separate repository
     * query and add another entry to the composite.
     */
    public void executeHasUsersRequest(SingleSubscriber observable) {

        subscription = hasUsers()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }

    public void executeHasCacheRecordsRequest(SingleSubscriber observable) {

        subscription = hasCacheRecords()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }

    /**
     * saveUser, updateUser and cacheUser each accept a User and differ only in which repository
     * method they reach. No check on the User is made in this class.
     */
    public void executeSaveUserRequest(SingleSubscriber observable, User user) {

        subscription = saveUser(user)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }

    /**
     * id is forwarded without a range check, so zero or negative values reach getOrganization as
     * given.
     */
    public void executeGetOrganizationRequest(SingleSubscriber observable, int id) {

        subscription = getOrganization(id)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }
    /**
     * skipCache is forwarded unchanged through getUsers. This class does not act on it.
     */
    public void executeGetUsersRequest(SingleSubscriber observable, boolean skipCache) {

        subscription = getUsers(skipCache)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }
    /**
     * contentId, userId and status go to the repository unchanged. No range check happens here, so a
     * zero or negative status reaches it as given.
     */
    public void executeUpdateOfflineContentStatusRequest(SingleSubscriber observable, String contentId, int userId, int status) {

        subscription = updateOfflineContentStatus(contentId, userId, status)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }
    /**
     * The Single from the first saveCard call serves only as a null check, and a second saveCard
     * call supplies the one that is subscribed. If the repository returns null, nothing is
     * subscribed or recorded and the subscriber receives no callback at all.
     */
    public void executeSaveCardRequest(SingleSubscriber observable, Card card) {
        if(
                saveCard(card)!=null){
            subscription = saveCard(card)
                    .subscribeOn(Schedulers.from(threadExecutor))
                    .observeOn(postExecutionThread.getScheduler())
                    .subscribe(observable);
            subscriptions.add(subscription);
        }


    }
    public void executeGetCardRequest(SingleSubscriber observable, String cardId) {
        // An exception thrown while building or subscribing is logged and passed to the
        // subscriber's onError. Errors emitted by the Single itself still reach the
        // subscriber.
        try {
            subscription = getCard(cardId)
                    .subscribeOn(Schedulers.from(threadExecutor))
                    .observeOn(postExecutionThread.getScheduler())
                    .subscribe(observable);
            subscriptions.add(subscription);
        }catch (Exception error){
            Timber.e("Exception in executeGetCardRequest: "+error.getMessage());
            observable.onError(error);
        }
    }

    public void executeGetSuggestedPathwaysRequest(SingleSubscriber observable, int offset) {
        // An exception thrown while building or subscribing is logged and passed to the
        // subscriber's onError, and no subscription is recorded.
        try {
            subscription = getSuggestedPathways(offset)
                    .subscribeOn(Schedulers.from(threadExecutor))
                    .observeOn(postExecutionThread.getScheduler())
                    .subscribe(observable);
            subscriptions.add(subscription);
        }catch (Exception error){
            Timber.e(" Exception Caught in executeGetSuggestedPathwaysRequest "+error.getMessage());
            observable.onError(error);
        }
    }

    /**
     * uid and organizationId are forwarded unchanged. This class does not check their range.
     */
    public void executeSetNextLoggedInUserRequest(SingleSubscriber observable, int uid, int organizationId) {

        subscription = setNextLoggedInUser(uid,organizationId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }
    /**
     * Takes the same uid and organizationId pair as the set-next-logged-in-user request. Each
     * request subscribes on its own, so no order between the two is enforced here; a caller
     * needing one to finish first must wait for its subscriber.
     */
    public void executeCleanUserDataRequest(SingleSubscriber observable, int uid, int organizationId) {

        subscription = cleanUserData(uid,organizationId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }
    public void executeAddForumPostRequest(SingleSubscriber observable, ForumPost forumPost) {
        // Only NullPointerException is caught, for example when addForumPost yields null and
        // subscribeOn is called on it. Any other exception thrown while building or subscribing
        // propagates to the caller.
        try {
            subscription = addForumPost(forumPost)
                    .subscribeOn(Schedulers.from(threadExecutor))
                    .observeOn(postExecutionThread.getScheduler())
                    .subscribe(observable);
            subscriptions.add(subscription);
        }
        catch (NullPointerException error){
            Timber.e("NullPointerException in executeAddForumPostRequest: "+error.getMessage());
            observable.onError(error);
        }
    }
    public void executeGetForumPostRequest(SingleSubscriber observable, int postId){

        subscription = getForumPost(postId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }

    /**
     * Forum posts are written through two paths: addForumPost reaches the repository's
     * saveForumPost, while this request reaches updateForumPost.
     */
    public void executeUpdateForumPostRequest(SingleSubscriber observable, ForumPost forumPost) {

        subscription = updateForumPost(forumPost)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }

    /**
     * getCurrentUser and loadCurrentUser each reach the repository method of the same name. They
     * take no arguments, so each call starts a new query.
     */
    public void executeGetCurrentUserRequest(SingleSubscriber observable) {

        subscription = getCurrentUser()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }
    public void executeLoadCurrentUserRequest(SingleSubscriber observable) {

        subscription = loadCurrentUser()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }
    /**
     * Scripts are listed by uid alone, while the single-script get and remove requests key by uid
     * plus scriptId. The save request passes the script first and uid second.
     */
    public void executeGetScriptsRequest(SingleSubscriber observable, int uid) {

        subscription = getScripts(uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }


    public void executeGetScriptRequest(SingleSubscriber observable, int uid, String scriptId) {

        subscription = getScript(uid, scriptId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }

    public void executeSaveScriptRequest(SingleSubscriber observable, PYPScript script, int uid) {

        subscription = saveScript(script, uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }

    public void executeRemoveScriptRequest(SingleSubscriber observable, int uid, String scriptId) {

        subscription = removeScript(uid, scriptId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }

    public void executeUpdateUserRequest(SingleSubscriber observable, User user) {

        subscription = updateUser(user)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }

    public void executeCacheUserRequest(SingleSubscriber observable, User user) {

        subscription = cacheUser(user)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }

    public void executeGetUserRequest(SingleSubscriber observable, int id) {

        subscription = getUser(id)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }

    /**
     * userId and courseId are forwarded unchanged.
     */
    public void executeIsCourseInfoExistsRequest(SingleSubscriber observable, int userId, int courseId) {

        subscription = isCourseInfoExists(userId, courseId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }
    /**
     * These ids go to isForumPostExists in the same userId, courseId order as the course-info
     * check.
     */
    public void executeIsForumPostExistsRequest(SingleSubscriber observable, int userId, int courseId) {

        subscription = isForumPostExists(userId, courseId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }

    /**
     * Promotional courses are saved together with a uid, unlike executeSaveCourseRequest, which
     * passes only the Course.
     */
    public void executeSavePromotionalCourseRequest(SingleSubscriber observable, PromotionalCourse course, int uid) {

        subscription = savePromotionalCourse(course, uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }

    public void executeSaveCourseRequest(SingleSubscriber observable, Course course) {

        // As with the card request, saveCourse runs twice, and a null result means nothing is
        // subscribed and the subscriber is never called.
        if(saveCourse(course)!=null){

            subscription = saveCourse(course)
                    .subscribeOn(Schedulers.from(threadExecutor))
                    .observeOn(postExecutionThread.getScheduler())
                    .subscribe(observable);
            subscriptions.add(subscription);
        }

    }
    public void executeGetCourseRequest(SingleSubscriber observable, int id){
        subscription = getCourse(id)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);

    }
    /**
     * The list and sequentialId are handed on as given. An empty list or a null id is not screened
     * here.
     */
    public void executeSaveVerticalsRequest(SingleSubscriber observable, List<CourseVertical> courseVerticals, String sequentialId){
        subscription = saveVerticals(courseVerticals, sequentialId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);
    }

    /**
     * Reads verticals back by the same sequentialId key used by the save and delete vertical
     * requests.
     */
    public void executeGetVerticalsRequest(SingleSubscriber observable, String sequentialId) {
        subscription = getVerticals(sequentialId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);
    }

    public void executeDeleteCourseVerticalsRequest(SingleSubscriber observable, String sequentialId) {
        subscription = deleteCourseVerticals(sequentialId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);
    }

    /**
     * Unlike the other content-item requests, this save is scheduled on the executor and observed
     * on the post-execution scheduler.
     */
    public void executeSaveContentItemsRequest(SingleSubscriber observable, Map<String, DownloadableCourseContentItem> items, String downloadKey) {
        subscription = saveContentItems(items, downloadKey)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);
    }

    /**
     * With no subscribeOn, the Single runs on the calling thread unless it switches threads
     * itself. The subscriber's callbacks then arrive on whichever thread emits.
     */
    public void executeGetContentItemsRequest(SingleSubscriber observable, String downloadKey) {
        subscription = getContentItems(downloadKey)
                .subscribe(observable);
        subscriptions.add(subscription);
    }
    /**
     * This uses the same unscheduled subscription as the list request above. If the repository
     * Single completes synchronously, the subscriber is called before this method returns.
     */
    public void executeGetContentItemRequest(SingleSubscriber observable, String downloadKey, String downloadStatus) {
        subscription = getContentItem(downloadKey, downloadStatus)
                .subscribe(observable);
        subscriptions.add(subscription);
    }

    /**
     * Subscribed without the executor or post-execution scheduler, like the getContentItems and
     * getContentItem requests.
     */
    public void executeUpdateContentItemStatusRequest(SingleSubscriber observable, String downloadKey, String contentId, String downloadStatus) {
        subscription = updateContentItemStatus(downloadKey, contentId, downloadStatus)
                .subscribe(observable);
        subscriptions.add(subscription);
    }

    /**
     * Subscribed without the executor or post-execution scheduler, like the getContentItems and
     * getContentItem requests.
     */
    public void executeDeleteContentItemRequest(SingleSubscriber observable, String contentId, String downloadKey) {
        subscription = deleteContentItem(contentId, downloadKey)
                .subscribe(observable);
        subscriptions.add(subscription);
    }

    /**
     * Subscribed without the executor or post-execution scheduler. The callback arrives on
     * whatever thread the repository Single uses.
     */
    public void executeDeleteContentItemsRequest(SingleSubscriber observable, String downloadKey) {
        subscription = deleteContentItems(downloadKey)
                .subscribe(observable);
        subscriptions.add(subscription);
    }

    /**
     * Scheduled like most requests. id goes unchanged to countTeamMembers.
     */
    public void executeCountTeamMembersRequest(SingleSubscriber observable, int id) {

        subscription = countTeamMembers(id)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observable);
        subscriptions.add(subscription);
    }

    /**
     * The wrappers below return the repository's Single with no scheduling. A caller that
     * subscribes to one directly runs it on the subscribing thread unless the repository chose
     * otherwise, and nothing is added to the composite.
     */
    public Single saveOrganization(Organization organization) {
        return sessionRepository.saveOrganization(organization);
    }

    public Single loadCache(Cache cache) {
        return sessionRepository.loadCache(cache);
    }

    /**
     * Backed by the repository's getSessionIds.
     */
    public Single getAllSessions() {
        return sessionRepository.getSessionIds();
    }
    public Single saveCache(Cache cache) {
        return sessionRepository.saveCache(cache);
    }

    public Single hasUsers() {
        return sessionRepository.hasUsers();
    }

    public Single hasCacheRecords() {
        return sessionRepository.hasCacheRecords();
    }


    public Single saveUser(User user) {
        return sessionRepository.saveUser(user);
    }


    public Single getCurrentUser() { return sessionRepository.getCurrentUser(); }
    public Single loadCurrentUser() {
        return sessionRepository.loadCurrentUser();
    }

    public Single getOrganization(int id) {
        return sessionRepository.getOrganization(id);
    }

    public Single getScript(int uid, String scriptId) {
        return sessionRepository.getScript(uid, scriptId);
    }

    public Single saveScript(PYPScript script, int uid) {
        return sessionRepository.saveScript(script,uid);
    }

    public Single removeScript(int uid, String scriptId) {
        return sessionRepository.removeScript(uid, scriptId);
    }

    public Single updateUser(User user) {
        return sessionRepository.updateUser(user);
    }

    /**
     * Backed by the repository's getCards. offset is forwarded without bounds checking.
     */
    public Single getSuggestedPathways(int offset) {
        return  sessionRepository.getCards(offset);
    }

    public Single getUsers(boolean skipCache) {
        return sessionRepository.getUsers(skipCache);
    }

    public Single updateOfflineContentStatus(String contentId, int userId, int status) {
        return sessionRepository.updateOfflineContentStatus(contentId, userId, status);
    }

    /**
     * Called twice per executeSaveCardRequest call, so each such request obtains two Singles from
     * the repository.
     */
    public Single saveCard(Card card) {
        return sessionRepository.saveCard(card);
    }
    public Single getCard(String cardId) {
        return sessionRepository.getCard(cardId);
    }

    public Single getUser(int id) {
        return  sessionRepository.getUser(id);
    }

    public Single setNextLoggedInUser(int uid, int organizationId) {
        return sessionRepository.setNextLoggedInUser(uid,organizationId);
    }

    /**
     * Forwards to saveForumPost, the repository's name for this operation.
     */
    public Single addForumPost(ForumPost post){
        return sessionRepository.saveForumPost(post);
    }

    public Single getScripts(int uid) {
        return sessionRepository.getScripts(uid);
    }

    public Single updateForumPost(ForumPost post) {
        return sessionRepository.updateForumPost(post);
    }

    public Single cleanUserData(int uid, int organizationId) {
        return sessionRepository.cleanUserData(uid,organizationId);
    }

    public Single cacheUser(User user) {
        return sessionRepository.cacheUser(user);
    }

    public Single getForumPost(int postId) {
        return sessionRepository.getForumPost(postId);
    }

    public Single isCourseInfoExists(int userId, int courseId) {
        return sessionRepository.isCourseInfoExists(userId, courseId);
    }

    public Single isForumPostExists(int userId, int courseId) {
        return sessionRepository.isForumPostExists(userId, courseId);
    }

    public Single saveCourse(Course course) {return  sessionRepository.saveCourse(course);}


    public Single getCourse(int id) {
        return  sessionRepository.getCourse(id);
    }

    public Single saveVerticals(List<CourseVertical> courseVerticals, String sequentialId) {
        return sessionRepository.saveVerticals(courseVerticals, sequentialId);
    }

    public Single getVerticals(String sequentialId) { return  sessionRepository.getVerticals(sequentialId); }

    public Single deleteCourseVerticals(String sequentialId) { return sessionRepository.deleteCourseVerticals(sequentialId); }

    /**
     * The second argument is forwarded as given. executeSaveContentItemsRequest passes its
     * downloadKey here.
     */
    public Single saveContentItems(Map<String, DownloadableCourseContentItem> itemMap, String downloadKey) { return sessionRepository.saveContentItems(itemMap, downloadKey); }

    public Single getContentItems(String downloadKey) { return sessionRepository.getContentItems(downloadKey); }

    public Single getContentItem(String downloadKey, String downloadStatus) { return sessionRepository.getContentItem(downloadKey, downloadStatus); }

    public Single updateContentItemStatus(String downloadKey, String contentId, String downloadStatus) { return sessionRepository.updateContentItemStatus(downloadKey, contentId, downloadStatus); }

    public Single deleteContentItem(String contentId, String downloadKey) { return sessionRepository.deleteContentItem(contentId, downloadKey); }

    /**
     * deleteContentItem takes contentId before downloadKey, the reverse of
     * updateContentItemStatus, so callers must match each signature's order.
     */
    public Single deleteContentItems(String downloadKey) { return sessionRepository.deleteContentItems(downloadKey); }

    public Single countTeamMembers(int id) { return  sessionRepository.countTeamMembers(id); }

    public Single savePromotionalCourse(PromotionalCourse course, int uid) { return sessionRepository.savePromotionalCourse(course, uid); }

    /**
     * clear() unsubscribes every subscription still in the composite and empties it, so pending
     * subscribers get no further callbacks. Unlike unsubscribing the composite itself, it leaves
     * the composite open, so requests executed afterwards are still tracked and can be cleared
     * again. The subscription field keeps pointing at its last value.
     */
    @Override
    public void unsubscribe() {

        if(subscriptions!=null)
            subscriptions.clear();
    }

    /**
     * Returns null, so this class provides no observable through this hook. Its work is started by
     * the execute...Request methods, each of which builds its own Single.
     */
    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
