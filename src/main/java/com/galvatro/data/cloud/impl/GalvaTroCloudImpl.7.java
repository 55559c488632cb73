package com.galvatro.data.cloud.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.AddAndUpdateUserSkillsItem;
import com.galvatro.model.AssignableTeamAndIndividual;
import com.galvatro.model.Assignment;
import com.galvatro.model.Comment;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.FileResource;
import com.galvatro.model.People;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.SkillsPassportCollection;
import com.galvatro.model.User;
import com.galvatro.restapi.GalvatroService;
import java.util.List;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * The injector keeps one instance, so all calls share galvatroService and context. Each public
 * method wraps one callback-style request in a Single or Observable that ends with exactly one
 * result or one error.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    /**
     * Used only for the connectivity checks and to obtain the shared DefaultInterceptor.
     */
    Context context;
    private GalvaTroRestfulService restfulService;
    private GalvatroService galvatroService;
    /**
     * Status written into results built locally after a 2xx whose body is not read.
     */
    private static final String successStatus = "success";
    private static final String joinAction = "join";
    private static final String leaveAction = "leave";
    private static final String createdAction = "created";

    @Override
    public Single<People> fetchPeople(int roleId, int page, int limit, boolean officeHours) {
        // Single.create runs this lambda on each subscribe. Nothing is sent until subscription,
        // and every subscriber issues its own request.
        return Single.create(subscribe -> getRecommendedUsers(page, limit, officeHours, subscribe));
    }

    /*
        Get Recommended User List
        Here errors are passed on to the subscriber
     */
    private void getRecommendedUsers(int page, int limit, boolean officeHours, SingleSubscriber<? super People> subscriber) {

        // When isNetworkAvailable is false, OfflineException is emitted and no request is made.
        // The try covers only the call to galvatroService; exceptions inside the callbacks are not
        // caught here.
        if (EdDomainUtility.isNetworkAvailable(context)) {
            try {
                galvatroService.getRecommendedUsers(page, limit, officeHours, new Callback<People>() {
                    @Override
                    public void onResponse(@NonNull Call<People> call, @NonNull retrofit2.Response<People> response) {
                        // For a 2xx reply with no content (204 or 205), Retrofit's body() is null,
                        // and that null is passed to onSuccess as is.
                        if (response.isSuccessful()) {
                            People people = response.body();
                            subscriber.onSuccess(people);
                        } else {
                            String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.DEBUG_ON) {
                                Timber.d("Failed to get Recommended EdCasters List ==>> " + errMsg);
                            }
                            // The error is built from the HTTP status and the parsed message, so
                            // callers can branch on the status code.
                            subscriber.onError(EdDataUtility.getInstance().getError(response.code(), errMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<People> call, @NonNull Throwable t) {
                        // Failures in the transport layer are passed on unchanged, not wrapped, so
                        // the original Throwable type reaches the subscriber.
                        if (EdDataConstant.DEBUG_ON) {
                            Timber.e("FileResource API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown while starting the call are routed to the subscriber instead
                // of escaping from Single.create.
                if (EdDataConstant.DEBUG_ON) {
                    Timber.e("Exception caught in getRecommendedUsers ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        } else
            subscriber.onError(new OfflineException());
    }

    /*
        Get List of User's following list
        Here error has been handled by RxJava
     */
    @Override
    public Observable<People> observePeople(int userId, int page) {
        // Each subscription issues one request. The stream emits a single People page and then
        // completes, or emits a single error.
        return Observable.create(subscriber -> getFollowingUsers(userId, page, subscriber));
    }

    private void getFollowingUsers(int userId, int page, Subscriber<? super People> subscriber) {

        if (EdDomainUtility.isNetworkAvailable(context)) {
            try {
                galvatroService.getFollowingUsers(userId, page, new Callback<People>() {
                    @Override
                    public void onResponse(@NonNull Call<People> call, @NonNull Response<People> response) {
                        if (response.isSuccessful()) {
                            // For a 2xx reply with no content, body() is null, and onNext receives
                            // that null.
                            People peopleList = response.body();
                            subscriber.onNext(peopleList);
                            // onCompleted follows the only onNext, so this Observable carries at
                            // most one page. Fetching another page takes a new subscription with a
                            // different page number.
                            subscriber.onCompleted();
                        } else {
                            String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.DEBUG_ON) {
                                Timber.d("Failed to get Following User List ==>> " + errMsg);
                            }
                            subscriber.onError(EdDataUtility.getInstance().getError(response.code(), errMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<People> call, @NonNull Throwable t) {
                        if (EdDataConstant.DEBUG_ON)
                            Timber.e("Failed to get Following User List API Response Failure ==>> " + t.getMessage());

                        subscriber.onError(t);
                    }
                });

            } catch (Exception e) {
                if (EdDataConstant.DEBUG_ON) {
                    Timber.e("Exception caught in getFollowingUsers ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        } else

            subscriber.onError(new OfflineException());
    }

    /*
    Get List of User's Followers List
    Here error has been handled by RxJava
    */
    @Override
    public Observable<People> observePeoplePage(int userId, int page) {

        // Same contract as observePeople: one page per subscription, then completion, or one
        // error.
        return Observable.create(subscriber -> getFollowersUsers(userId, page, subscriber));
    }

    private void getFollowersUsers(int userId, int page, Subscriber<? super People> subscriber) {

        if (EdDomainUtility.isNetworkAvailable(context)) {
            try {
                galvatroService.getFollowers(userId, page, new Callback<People>() {
                    @Override
                    public void onResponse(@NonNull Call<People> call, @NonNull Response<People> response) {
                        if (response.isSuccessful()) {
                            People peopleList = response.body();
                            // onCompleted follows the only onNext, so this Observable carries at
                            // most one page.
                            subscriber.onNext(peopleList);
                            subscriber.onCompleted();
                        } else {
                            String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.DEBUG_ON) {
                                Timber.e("Failed to get Following User List ==>> " + errMsg);
                            }
                            subscriber.onError(EdDataUtility.getInstance().getError(response.code(), errMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<People> call, @NonNull Throwable t) {
                        if (EdDataConstant.DEBUG_ON)
                            Timber.e("Failed to get Following User List API Response Failure ==>> " + t.getMessage());

                        subscriber.onError(t);
                    }
                });

            } catch (Exception e) {
                if (EdDataConstant.DEBUG_ON) {
                    Timber.e("Exception caught in getFollowersUsers ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        } else

            subscriber.onError(new OfflineException());
    }
    @Override
    public Observable<FileResource> observeFileResource(String fileNameWithMimeType) {
        // Every subscription starts a separate upload, and the start/finish pairing applies to
        // each one.
        return Observable.create(subscriber -> uploadImage(fileNameWithMimeType, subscriber));
    }

    /*
        Upload Image API
        Here error has been handle by RxJava
     */
    private void uploadImage(String fileName, Subscriber<? super FileResource> subscriber) {
        // startUpload and finishUpload must stay paired on the shared interceptor. Each of the
        // three exits below (response, failure, exception while starting the call) calls
        // finishUpload exactly once. A new exit path must do the same, or a start is left without
        // its matching finish. This method has no connectivity check, so it never emits
        // OfflineException.
        try {
            // Tell the shared interceptor that an upload starts
            DefaultInterceptor interceptor = DefaultInterceptor.getInstance(context);
            // This runs before the call is started, so the interceptor already knows about the
            // upload when the request goes out.
            interceptor.startUpload();

            galvatroService.uploadImage(fileName, new Callback<FileResource>() {

                @Override
                public void onResponse(@NonNull Call<FileResource> call, @NonNull Response<FileResource> response) {
                    // Tell the shared interceptor that the upload is over
                    DefaultInterceptor.getInstance(context).finishUpload();
                    if (response.isSuccessful()) {
                        FileResource fileResource = response.body();
                        subscriber.onNext(fileResource);
                        subscriber.onCompleted();
                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.DEBUG_ON) {
                            Timber.e("Failed to Upload Image ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().getError(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<FileResource> call, @NonNull Throwable t) {
                    // Tell the shared interceptor that the upload is over
                    DefaultInterceptor.getInstance(context).finishUpload();
                    if (EdDataConstant.DEBUG_ON)
                        Timber.e("Failed to get upload image Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }

            });

        } catch (Exception e) {
            // Tell the shared interceptor that the upload is over
            DefaultInterceptor.getInstance(context).finishUpload();
            if (EdDataConstant.DEBUG_ON) {
                Timber.e("Exception caught in uploadImage ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /*
        FetchFileResource API to get a file resource from server
     */
    @Override
    public Single<FileResource> fetchFileResource(int fileId) {
        // Each subscription fetches the resource again; no result is cached here.
        return Single.create(subscribe -> getFileResource(fileId, subscribe));
    }

    /*
        GetFileResource API to get a file resource from server
        Here exception error has been handle by Single class
     */
    private void getFileResource(int fileResourceId, SingleSubscriber<? super FileResource> subscriber) {
        try {
            // This method has no connectivity check, so OfflineException is never emitted. Every
            // error comes from onFailure, a non-2xx reply or the catch.
            galvatroService.getFileResource(fileResourceId, new Callback<FileResource>() {
                @Override
                public void onResponse(@NonNull Call<FileResource> call, @NonNull Response<FileResource> response) {
                    if (response.isSuccessful()) {
                        FileResource fileResource = response.body();
                        subscriber.onSuccess(fileResource);
                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.DEBUG_ON) {
                            Timber.e("Failed to get FileResource ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().getError(response.code(), errMsg));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<FileResource> call, @NonNull Throwable t) {
                    if (EdDataConstant.DEBUG_ON) {
                        Timber.e("FileResource API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.DEBUG_ON) {
                Timber.e("Exception caught in getFileResource ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<ResponseResult> submitString(String cardId) {
        // Despite its name, submitString deletes the card with this id. Success means either the
        // deletion went through or the record was not found.
        return Single.create(subscribe -> deleteCard(cardId, subscribe));
    }

    /*
        Delete card API
        Here exception error has been handle by Single class
     */
    private void deleteCard(String cardId, SingleSubscriber<? super ResponseResult> subscriber) {

        try {
            // This method has no connectivity check, so OfflineException is never emitted here.
            galvatroService.deleteCard(cardId, new Callback() {
                @Override
                public void onResponse(@NonNull Call call, @NonNull retrofit2.Response response) {

                    // The raw Callback means the reply body is never read. Any 2xx emits a freshly
                    // built ResponseResult with successStatus.
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = successStatus;
                        subscriber.onSuccess(responseResult);

                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);

                        // A "Record not found" error message, compared without regard to case, is
                        // reported as success rather than error. The result then carries that text
                        // as its status instead of successStatus, so callers must compare status
                        // to tell a real deletion from a missing record. Any other failed reply
                        // becomes an error built from the status code and message.
                        if ("Record not found".equalsIgnoreCase(errMsg)) {
                            ResponseResult responseResult = new ResponseResult();
                            responseResult.status = "Record not found";
                            subscriber.onSuccess(responseResult);
                        } else {
                            if (EdDataConstant.DEBUG_ON)
                                Timber.e("Failed to delete card ==>> " + errMsg);

                            subscriber.onError(EdDataUtility.getInstance().getError(response.code(), errMsg));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call call, @NonNull Throwable t) {

                    if (EdDataConstant.DEBUG_ON)
                        Timber.e("Delete Card API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.DEBUG_ON)
                Timber.e("Exception caught in deleteCard ==>> %s ", e.getMessage());
            subscriber.onError(e);
        }
    }

    @Override
    public Single<Boolean> checkString(String cardId) {
        // checkString resolves true only when the assignment fetched for this card is in the
        // "started" state.
        return Single.create(subscribe -> cardStarted(cardId, subscribe));
    }

    /*
        Card Started API
        Here Exception error has been handle by Single class
     */
    private void cardStarted(String cardId, SingleSubscriber<? super Boolean> subscriber) {
        try {
            // This method has no connectivity check, so OfflineException is never emitted here.
            galvatroService.getAssignment(cardId, new Callback<Assignment>() {
                @Override
                public void onResponse(@NonNull Call<Assignment> call, @NonNull retrofit2.Response<Assignment> response) {
                    if (response.isSuccessful()) {
                        Assignment assignment = response.body();
                        // A null body, or any state other than "started" in any letter case,
                        // yields false.
                        subscriber.onSuccess(assignment != null && "started".equalsIgnoreCase(assignment.state));
                    } else {
                        // A non-2xx reply also yields false, not an error. Only transport failures
                        // and exceptions reach onError, so callers cannot tell "not started" from
                        // a failed lookup.
                        subscriber.onSuccess(false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Assignment> call, @NonNull Throwable t) {
                    if (EdDataConstant.DEBUG_ON)
                        Timber.e("inside onError of cardStarted API : " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.DEBUG_ON)
                Timber.e("Exception caught in cardStarted ==>> %s ", e.getMessage());
            subscriber.onError(e);
        }
    }

    @Override
    public Single<AssignableTeamAndIndividual> fetchAssignableTeams(String type, String cardId, int page, int limit, String source) {
        return Single.create(subscribe -> getAssignableTeamAndIndividual(type, cardId, page, limit, source, subscribe));
    }

    /*
        Assignable Teams API
        Here Exceptions error has been handle by Single class
     */
    private void getAssignableTeamAndIndividual(String type, String cardId, int page, int limit, String source, SingleSubscriber<? super AssignableTeamAndIndividual> subscriber) {
        try {
            // This method has no connectivity check, so OfflineException is never emitted here.
            galvatroService.getAssignableTeamAndIndividual(type, cardId, page, limit, source, new Callback<AssignableTeamAndIndividual>() {
                @Override
                public void onResponse(@NonNull Call<AssignableTeamAndIndividual> call, @NonNull Response<AssignableTeamAndIndividual> response) {
                    if (response.isSuccessful()) {
                        AssignableTeamAndIndividual assignableTeamAndIndividual = response.body();
                        subscriber.onSuccess(assignableTeamAndIndividual);
                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.DEBUG_ON)
                            Timber.e("Failed to getAssignableTeamAndIndividual ==>> " + errMsg);
                        subscriber.onError(EdDataUtility.getInstance().getError(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AssignableTeamAndIndividual> call, @NonNull Throwable t) {
                    if (EdDataConstant.DEBUG_ON)
                        Timber.e("getAssignableTeamAndIndividual API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.DEBUG_ON)
                Timber.e("Exception caught in getAssignableTeamAndIndividual ==>> %s ", e.getMessage());

            subscriber.onError(e);
        }
    }

    @Override
    public Single<List<Comment>> fetchCommentsPage(int cardId, int page, int size) {
        // Each subscription requests the same page again; results are not cached.
        return Single.create(subscribe -> getPostComments(cardId, page, size, subscribe));
    }

    /*
        Get post comments
        Here exception error has been handle by Single class
     */
    private void getPostComments(int cardId, int page, int size, SingleSubscriber<? super List<Comment>> subscriber) {

        if (EdDomainUtility.isNetworkAvailable(context)) {
            try {
                // page and size are passed through unchanged. No range check is made, so
                // out-of-range values are left to the server.
                galvatroService.getPostComments(cardId, page, size, new Callback<List<Comment>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<Comment>> call, @NonNull Response<List<Comment>> response) {

                        if (response.isSuccessful()) {
                            // The list may be null for a 2xx reply with no content. Callers get it
                            // as is, not as an empty list.
                            List<Comment> commentList = response.body();
                            subscriber.onSuccess(commentList);
                        } else {
                            String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.DEBUG_ON) {
                                Timber.e("Failed to get post comment List ==>> " + errMsg);
                            }
                            subscriber.onError(EdDataUtility.getInstance().getError(response.code(), errMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<Comment>> call, @NonNull Throwable t) {
                        if (EdDataConstant.DEBUG_ON)
                            Timber.e("Failed to get post comment List API Response Failure ==>> " + t.getMessage());
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.DEBUG_ON) {
                    Timber.e("Exception caught in getPostComments ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        } else
            subscriber.onError(new OfflineException());
    }

    /*
        Get User API
        Here exception error has been handle by Single class
     */
    private void getUser(String username, SingleSubscriber<? super User> subscriber) {
        try {
            // Here the connectivity check sits inside the try, so an exception thrown by the check
            // itself is delivered to onError. In methods where the check sits outside the try,
            // such an exception is not caught by their handler.
            if (EdDomainUtility.isNetworkAvailable(context)) {
                galvatroService.getUser(username, new Callback<User>() {
                    @Override
                    public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                        if (response.isSuccessful()) {
                            User user = response.body();
                            subscriber.onSuccess(user);
                        } else {
                            String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.DEBUG_ON)
                                Timber.d("Failed to get user ==>> " + errMsg);
                            subscriber.onError(EdDataUtility.getInstance().getError(response.code(), errMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                        if (EdDataConstant.DEBUG_ON)
                            Timber.e("Get User API Response Failure ==>> " + t.getMessage());
                        subscriber.onError(t);
                    }
                });
            } else {
                subscriber.onError(new OfflineException());
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG_ON) {
                Timber.e("Exception caught in getUser ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<SkillsPassportCollection> fetchSkillsPassport(int userId) {

        // Each subscription issues a new request for this user's skills.
        return Single.create(subscriber -> getUserSkillsInfo(userId, subscriber));
    }

    /*
     * Here it is used get User Skills Info
     * Here exception error has been handle by Single class
     */
    private void getUserSkillsInfo(int userId, SingleSubscriber<? super SkillsPassportCollection> subscriber) {
        try {
            // The connectivity check is inside the try, as in getUser, so an exception thrown by
            // the check also reaches onError.
            if (EdDomainUtility.isNetworkAvailable(context)) {
                galvatroService.getUserSkills(userId, new Callback<SkillsPassportCollection>() {
                    @Override
                    public void onResponse(@NonNull Call<SkillsPassportCollection> call, @NonNull retrofit2.Response<SkillsPassportCollection> response) {
                        if (response.isSuccessful()) {
                            SkillsPassportCollection skillsPassportCollection = response.body();
                            subscriber.onSuccess(skillsPassportCollection);

                        } else {
                            String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.DEBUG_ON) {
                                Timber.d("Failed to get User Skills Info==>> " + errMsg);
                            }
                            subscriber.onError(EdDataUtility.getInstance().getError(response.code(), errMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<SkillsPassportCollection> call, @NonNull Throwable t) {
                        if (EdDataConstant.DEBUG_ON) {
                            Timber.e("Get User Skills Info Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);

                    }
                });
            } else {
                subscriber.onError(new OfflineException());
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG_ON) {
                Timber.e("Exception caught in getUserSkillsInfo ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }

    }

    @Override
    public Single<ResponseResult> addUserSkillsItem(AddAndUpdateUserSkillsItem userSkillsItem) {

        // Each subscription sends the add request again, so subscribing twice posts the item
        // twice.
        return Single.create(subscriber -> addUserSkills(userSkillsItem, subscriber));
    }

    /*
     * Here Add User Skills
     * Here exception error has been handle by Single class
     */
    private void addUserSkills(AddAndUpdateUserSkillsItem userSkillsItem, SingleSubscriber<? super ResponseResult> subscriber) {

        if (EdDomainUtility.isNetworkAvailable(context)) {
            try {
                galvatroService.addUserSkill(userSkillsItem, new Callback<ResponseResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseResult> call, @NonNull retrofit2.Response<ResponseResult> response) {
                        if (response.isSuccessful()) {

                            // The server body is ignored and a result with successStatus is built
                            // locally.
                            ResponseResult responseResult = new ResponseResult();
                            responseResult.status = successStatus;
                            subscriber.onSuccess(responseResult);

                        } else {
                            String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.DEBUG_ON) {
                                Timber.d("Failed to add User Skills Info==>> " + errMsg);
                            }

                            // errMsg is checked for null before contains(), which would otherwise
                            // throw. An error whose message contains "already exists"
                            // (case-sensitive) is emitted as success with the whole server message
                            // as its status. So status equals successStatus only for a true 2xx.
                            if (errMsg != null && errMsg.contains("already exists")) {
                                ResponseResult responseResult = new ResponseResult();
                                responseResult.status = errMsg;
                                subscriber.onSuccess(responseResult);

                            } else {
                                subscriber.onError(EdDataUtility.getInstance().getError(response.code(), errMsg));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                        if (EdDataConstant.DEBUG_ON) {
                            Timber.e("Add User Skills Info Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.DEBUG_ON) {
                    Timber.e("Exception caught in addUserSkills ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        } else {
            subscriber.onError(new OfflineException());
        }

    }

    @Override
    public Single<ResponseResult> updateUserSkillsItem(int id, AddAndUpdateUserSkillsItem userSkillsItem) {

        // Each subscription sends the update request again.
        return Single.create(subscriber -> updateUserSkills(id, userSkillsItem, subscriber));
    }

    /*
     * Here it can be update UserSkills
     * Here exception error has been handle by Single class
     */
    private void updateUserSkills(int id, AddAndUpdateUserSkillsItem userSkillsItem, SingleSubscriber<? super ResponseResult> subscriber) {

        if (EdDomainUtility.isNetworkAvailable(context)) {
            try {
                galvatroService.updateUserSkill(id, userSkillsItem, new Callback<ResponseResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseResult> call, @NonNull retrofit2.Response<ResponseResult> response) {

                        // The server body is ignored and a result with successStatus is built
                        // locally. Unlike addUserSkills, an "already exists" message here is
                        // treated as an error.
                        if (response.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult();
                            responseResult.status = successStatus;
                            subscriber.onSuccess(responseResult);

                        } else {
                            String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.DEBUG_ON) {
                                Timber.d("Failed to Update User Skills Info==>> " + errMsg);
                            }
                            subscriber.onError(EdDataUtility.getInstance().getError(response.code(), errMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                        if (EdDataConstant.DEBUG_ON) {
                            Timber.e("Update User Skills Info Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.DEBUG_ON) {
                    Timber.e("Exception caught in updateUserSkills ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        } else {
            subscriber.onError(new OfflineException());
        }
    }

    @Override
    public Single<ResponseResult> deleteRelation(int id, int relationId) {

        // id and relationId go to deleteUserSkill in the same order.
        return Single.create(subscriber -> deleteUserSkills(id, relationId, subscriber));
    }

    /*
     * Here it is used for Delete User Skills Info
     * Here exception error has been handle by Single class
     */
    private void deleteUserSkills(int id, int relationId, SingleSubscriber<? super ResponseResult> subscriber) {

        if (EdDomainUtility.isNetworkAvailable(context)) {
            try {
                galvatroService.deleteUserSkill(id, relationId, new Callback<ResponseResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseResult> call, @NonNull retrofit2.Response<ResponseResult> response) {
                        // The server body is ignored and a result with successStatus is built
                        // locally.
                        if (response.isSuccessful()) {

                            ResponseResult responseResult = new ResponseResult();
                            responseResult.status = successStatus;
                            subscriber.onSuccess(responseResult);
                        } else {
                            String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.DEBUG_ON) {
                                Timber.d("Failed to Delete User Skills Info==>> " + errMsg);
                            }
                            subscriber.onError(EdDataUtility.getInstance().getError(response.code(), errMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                        if (EdDataConstant.DEBUG_ON) {
                            Timber.e("Delete User Skills Info Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.DEBUG_ON) {
                    Timber.e("Exception caught in deleteUserSkills ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        } else {
            subscriber.onError(new OfflineException());
        }

    }

    @Override
    public Single<ResponseResult> sendContentAnalytics(ContentAnalytics contentAnalytics) {
        // Each subscription posts the analytics event again, so subscribing twice records two
        // visits.
        return Single.create(subscribe -> setCardDetailVisitAnalytics(contentAnalytics, subscribe));
    }

    /*
        API to set analytics whenever user open detail card page
        Here exception error has been handle by Single class
     */
    private void setCardDetailVisitAnalytics(ContentAnalytics contentAnalytics, SingleSubscriber<? super ResponseResult> subscriber) {

        if (EdDomainUtility.isNetworkAvailable(context)) {
            try {
                galvatroService.postContentAnalytics(contentAnalytics, new Callback<ResponseResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {

                        // Every HTTP reply, including non-2xx statuses, goes through onSuccess
                        // without checking isSuccessful(). Retrofit's body() is null for non-2xx
                        // replies, so subscribers may receive null. Only a transport failure, an
                        // exception, or being offline produces an error.
                        ResponseResult responseResult = response.body();
                        subscriber.onSuccess(responseResult);
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                        if (EdDataConstant.DEBUG_ON)
                            Timber.e("Detail Card Visit Analytics API Response Failure ==>> " + t.getMessage());
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.DEBUG_ON)
                    Timber.e("Exception caught in setCardDetailVisitAnalytics ==>> %s ", e.getMessage());
                subscriber.onError(e);
            }
        } else
            subscriber.onError(new OfflineException());
    }
}
