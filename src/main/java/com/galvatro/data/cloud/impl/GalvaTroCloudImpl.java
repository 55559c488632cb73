package com.galvatro.data.cloud.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.comment.exception.CommentNotFoundException;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.AccessToken;
import com.galvatro.model.AddSmartcardToPathway;
import com.galvatro.model.Comment;
import com.galvatro.model.CommentsBody;
import com.galvatro.model.CustomOrderCardParameter;
import com.galvatro.model.Feed;
import com.galvatro.model.Notification;
import com.galvatro.model.PostNewCommentParameters;
import com.galvatro.model.RemoveSmartCardToPathway;
import com.galvatro.model.Resource;
import com.galvatro.model.ResourceParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.Search;
import com.galvatro.restapi.GalvatroService;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Implemented class for the GalvaTro CLOUD.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    /**
     * Context is kept for the connectivity checks that run before most requests.
     */
    private GalvaTroRestfulService restfulService;
    Context context;
    private GalvatroService galvatroService;

    private static final String successStatus = "success";
    private static final String joinAction = "join";
    private static final String leaveAction = "leave";
    private static final String createdAction = "created";

    @Inject
    public GalvaTroCloudImpl(Context context) {
        // Logged only when EdDataConstant.LOGGING_ENABLED is set; construction itself does not
        // depend on the flag.
        if (EdDataConstant.LOGGING_ENABLED) Timber.d("Start GalvaTro Cloud Service Impl!");
        this.context = context;
        // The service is taken once here and shared by every request made through this singleton
        // instance.
        restfulService = GalvaTroRestfulService.getInstance(context);
        galvatroService = restfulService.getGalvatroService();
    }



    @Override
    public Single<List<Comment>> fetchCommentsByPost(final String postId, final int pageNumber, final int pageSize) {
        // Single.create is lazy: nothing is checked or sent until someone subscribes, and every
        // subscription runs the connectivity check again and issues a fresh request.
        return Single.create(subscriber -> {
            fetchCardComments(postId, pageNumber, pageSize, subscriber);
        });
    }

    /**
     * Page number and size go to the server exactly as given; zero or negative values are not
     * checked here.
     */
    private void fetchCardComments(final String postId, final int pageNumber, final int pageSize, final SingleSubscriber<? super List<Comment>> singleSubscriber) {
        // The connectivity check runs at subscription time; when offline it reports
        // OfflineException and returns before any request is made, so the subscriber still gets
        // exactly one terminal signal.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            Throwable offlineThrowable = new OfflineException();
            singleSubscriber.onError(offlineThrowable);
            return;
        }
        try {
            galvatroService.getCardComments(postId, pageNumber, pageSize, new Callback<CommentsBody>() {
                @Override
                public void onResponse(@NonNull Call<CommentsBody> call, @NonNull Response<CommentsBody> response) {
                    if (response.isSuccessful()) {
                        CommentsBody commentsBody = response.body();
                        // A successful status with an empty body is turned into an error rather
                        // than a null list, so this path never hands null to the subscriber; with
                        // code 200 and message "OK" the text reads "Error code:  200 Message:
                        // OK".
                        if (commentsBody != null) {
                            singleSubscriber.onSuccess(commentsBody.comments);
                        } else {
                            singleSubscriber.onError(new CommentNotFoundException("Error code:  " + response.code() + " Message:  " + response.message()));
                        }
                    } else {
                        if (EdDataConstant.LOGGING_ENABLED) Timber.e("Failed to get Card Comments! Error code: " + response.code());
                        // The message keeps the double spaces, e.g. 404 and "Not Found" give
                        // "Error code:  404 Message:  Not Found"; the error body is not read here,
                        // unlike the calls that go through EdDataUtility.
                        singleSubscriber.onError(new CommentNotFoundException("Error code:  " + response.code() + " Message:  " + response.message()));
                    }
                }
                @Override
                public void onFailure(@NonNull Call<CommentsBody> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) Timber.e("Card Comments API RESPONSE FAILURE");
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            // Covers only exceptions thrown synchronously by the service call; results that arrive
            // later come through the callback above.
            if (EdDataConstant.LOGGING_ENABLED) Timber.e("Exception caught in commentEntityList ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    @Override
    public Single<ResponseResult> removeFromChannel(final String commentId, final int cardId) {
        // This log runs when the Single is built, not when it is subscribed, so it appears even if
        // nobody subscribes; the delete request itself waits for subscription.
        if (EdDataConstant.LOGGING_ENABLED) Timber.d("Called Delete Card Comments List!");
        return Single.create(subscriber -> {
            requestDeleteCardComment(commentId, cardId, subscriber);
        });
    }

    private void requestDeleteCardComment(final String commentId, final int cardId, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            Throwable offlineThrowable = new OfflineException();
            singleSubscriber.onError(offlineThrowable);
            return;
        }
        try {
            // commentId and cardId are passed to setStatus unchanged.
            galvatroService.setStatus(commentId, cardId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The server body is dropped; the subscriber gets a new ResponseResult
                        // whose status is always "success" and carries nothing else from the
                        // response.
                        ResponseResult result = new ResponseResult();
                        result.status = successStatus;
                        singleSubscriber.onSuccess(result);
                    } else {
                        // For a non-2xx status the message is extracted from the response and the
                        // status code is carried into the exception built by EdDataUtility.
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) Timber.e("Failed to deleteCardComment ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) Timber.e("deleteCardComment API RESPONSE FAILURE");
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) Timber.e("Exception caught in deleteCardComment ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    @Override
    public Single<Comment> postNewComment(final String authToken, final PostNewCommentParameters commentParams) {
        return Single.create(subscriber -> {
           requestPostCardComment(authToken, commentParams, subscriber);
        });
    }

    private void requestPostCardComment(final String authToken, final PostNewCommentParameters commentParams, final SingleSubscriber<? super Comment> singleSubscriber) {
        // No connectivity check precedes this call, so without a connection the error reaches the
        // subscriber from onFailure or the catch below, not as OfflineException.
        try {
            galvatroService.postCardComment(authToken, commentParams, new Callback<Comment>() {
                @Override
                public void onResponse(@NonNull Call<Comment> call, @NonNull Response<Comment> response) {
                    if (response.isSuccessful()) {
                        // A successful response with no body is passed on as a null Comment; only
                        // non-2xx statuses become CommentNotFoundException.
                        Comment comment = response.body();
                        singleSubscriber.onSuccess(comment);
                    } else {
                        if (EdDataConstant.LOGGING_ENABLED) Timber.e("Error code: " + response.code());
                        if (EdDataConstant.LOGGING_ENABLED) Timber.e("Failed to Post Card Comment!");
                        singleSubscriber.onError(new CommentNotFoundException("Error code:  " + response.code() + " Message:  " + response.message()));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Comment> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) Timber.e("Post Card Comment API RESPONSE FAILURE");
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) Timber.e("Exception caught in postCardComment ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    @Override
    public Single<ResponseResult> deleteChannel(final String authToken) {
        return Single.create(subscriber -> {
            requestResetNotificationCount(authToken, subscriber);
        });
    }

    /**
     * No connectivity check here; an offline device fails through onFailure or the catch block.
     */
    private void requestResetNotificationCount(final String authToken, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        try {
            galvatroService.markNotificationsRead(authToken, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult result = new ResponseResult();
                        result.status = successStatus;
                        singleSubscriber.onSuccess(result);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) Timber.e("Failed to reset notification count ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) Timber.e("ResetNotificationCount API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) Timber.e("Exception caught in resetNotificationCount ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    @Override
    public Single<Notification> fetchNotification(final int pageNumber, final int pageSize) {
        return Single.create(subscriber -> {
            requestNotifications(pageNumber, pageSize, subscriber);
        });
    }

    private void requestNotifications(final int pageNumber, final int pageSize, final SingleSubscriber<? super Notification> singleSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            Throwable offlineThrowable = new OfflineException();
            singleSubscriber.onError(offlineThrowable);
            return;
        }
        try {
            galvatroService.getNotifications(pageNumber, pageSize, new Callback<Notification>() {
                @Override
                public void onResponse(@NonNull Call<Notification> call, @NonNull Response<Notification> response) {
                    if (response.isSuccessful()) {
                        // The body is passed on without a null check, so a successful response
                        // with no body reaches the subscriber as null.
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) Timber.e("Failed to get Notifications ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }
                @Override
                public void onFailure(@NonNull Call<Notification> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) Timber.e("Get Notifications API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) Timber.e("Exception caught in getNotificationEntity ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    @Override
    public Single<ResponseResult> removeItem(final int pathwayStatus) {
        return Single.create(subscriber -> {
            requestReadNotification(pathwayStatus, subscriber);
        });
    }

    private void requestReadNotification(final int pathwayStatus, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            Throwable offlineThrowable = new OfflineException();
            singleSubscriber.onError(offlineThrowable);
            return;
        }
        try {
            galvatroService.readNotification(pathwayStatus, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) Timber.e("Read Notification API failed ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) Timber.e("Read Notification API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) Timber.e("Exception caught in readNotification ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    @Override
    public Single<Feed> fetchFeed(final int startIndex, final int limit, final boolean flag) {
        return Single.create(subscriber -> {
            requestFeeds(startIndex, limit, flag, subscriber);
        });
    }

    private void requestFeeds(final int startIndex, final int limit, final boolean flag, final SingleSubscriber<? super Feed> singleSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            Throwable offlineThrowable = new OfflineException();
            singleSubscriber.onError(offlineThrowable);
            return;
        }
        try {
            galvatroService.getFeeds(startIndex, limit, flag, new Callback<Feed>() {
                @Override
                public void onResponse(@NonNull Call<Feed> call, @NonNull Response<Feed> response) {
                    if (response.isSuccessful()) {
                        // May be null when the server answers with a successful status and no
                        // body; the subscriber receives it as is.
                        Feed feed = response.body();
                        singleSubscriber.onSuccess(feed);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) Timber.e("Failed to get feeds ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }
                @Override
                public void onFailure(@NonNull Call<Feed> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) Timber.e("Get Feeds API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) Timber.e("Exception caught in feedEntityList ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    @Override
    public Single<Search> searchCards(final int startIndex, final int limit, final boolean searchQuery, final boolean visited) {
        return Single.create(subscriber -> {
            requestTodaysLearning(startIndex, limit, searchQuery, visited, subscriber);
        });
    }

    private void requestTodaysLearning(final int startIndex, final int limit, final boolean searchQuery, final boolean visited, final SingleSubscriber<? super Search> singleSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            Throwable offlineThrowable = new OfflineException();
            singleSubscriber.onError(offlineThrowable);
            return;
        }
        try {
            galvatroService.getTodaysLearning(startIndex, limit, searchQuery, visited, new Callback<Search>() {
                @Override
                public void onResponse(@NonNull Call<Search> call, @NonNull Response<Search> response) {
                    if (response.isSuccessful()) {
                        Search search = response.body();
                        singleSubscriber.onSuccess(search);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) Timber.e("Failed to get todaysLearning ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }
                @Override
                public void onFailure(@NonNull Call<Search> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) Timber.e("Get Today's Learning API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) Timber.e("Exception caught in todaysLearning ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    @Override
    public Single<Feed> fetchFeedByFlag(final int pageNum, final int pageSize, final boolean paginate) {
        return Single.create(subscriber -> {
            requestFeaturedCards(pageNum, pageSize, paginate, subscriber);
        });
    }

    private void requestFeaturedCards(final int pageNum, final int pageSize, final boolean paginate, final SingleSubscriber<? super Feed> singleSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            Throwable offlineThrowable = new OfflineException();
            singleSubscriber.onError(offlineThrowable);
            return;
        }
        try {
            galvatroService.getFeaturedCards(pageNum, pageSize, paginate, new Callback<Feed>() {
                @Override
                public void onResponse(@NonNull Call<Feed> call, @NonNull Response<Feed> response) {
                    if (response.isSuccessful()) {
                        Feed feed = response.body();
                        singleSubscriber.onSuccess(feed);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) Timber.e("Failed to get Featured Cards ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }
                @Override
                public void onFailure(@NonNull Call<Feed> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) Timber.e("Get Featured Cards API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) Timber.e("Exception caught in getFeaturedCardList ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * No connectivity check before this request; offline failures come through onFailure.
     */
    private void requestPublishPathwayCard(final String apiQuery, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        // This method has no try/catch, so an exception thrown synchronously by publishPathwayCard
        // leaves the method instead of being passed to onError here.
        galvatroService.publishPathwayCard(apiQuery, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                if (response.isSuccessful()) {
                    ResponseResult result = new ResponseResult();
                    result.status = successStatus;
                    singleSubscriber.onSuccess(result);
                } else {
                    String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                    // Logging in this method follows EdDomainConstant.defaultEnabled rather than
                    // EdDataConstant.LOGGING_ENABLED.
                    if (EdDomainConstant.defaultEnabled) Timber.e("Failed to Publish Pathway Card ==>> " + errorMessage);
                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                }
            }
            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                if (EdDomainConstant.defaultEnabled) Timber.e("Exception Caught in Publish Pathway Card ==>> " + t.getMessage());
                singleSubscriber.onError(t);
            }
        });
    }

    @Override
    public Single<ResponseResult> publishPathwayCard(final String trueQuery) {
        return Single.create(subscriber -> {
            requestPublishPathwayCard(trueQuery, subscriber);
        });
    }

    /**
     * Success discards the server body and reports only status "success"; a non-2xx status maps
     * through EdDataUtility like the other calls.
     */
    private void requestAddSmartCardToPathway(final String authToken, final AddSmartcardToPathway addSmartcardToPathway, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        galvatroService.addSmartCardToPathway(authToken, addSmartcardToPathway, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                if (response.isSuccessful()) {
                    ResponseResult result = new ResponseResult();
                    result.status = successStatus;
                    singleSubscriber.onSuccess(result);
                } else {
                    String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                    if (EdDomainConstant.defaultEnabled) Timber.e("Failed to addSmartCardToPathway ==>> " + errorMessage);
                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                }
            }
            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                if (EdDomainConstant.defaultEnabled) Timber.e("Exception Caught in addSmartCardToPathway ==>> " + t.getMessage());
                singleSubscriber.onError(t);
            }
        });
    }

    @Override
    public Single<ResponseResult> addSmartcardToPathway(final String authToken, final AddSmartcardToPathway addSmartcardToPathway) {
        return Single.create(subscriber -> {
            requestAddSmartCardToPathway(authToken, addSmartcardToPathway, subscriber);
        });
    }

    /**
     * Same outcome rules as the add path: status "success" on 2xx, a mapped exception otherwise,
     * the raw Throwable on transport failure.
     */
    private void requestRemoveSmartCardToPathway(final String authToken, final RemoveSmartCardToPathway removeSmartCardToPathway, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        galvatroService.removeSmartCardFromPathway(authToken, removeSmartCardToPathway, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                if (response.isSuccessful()) {
                    ResponseResult result = new ResponseResult();
                    result.status = successStatus;
                    singleSubscriber.onSuccess(result);
                } else {
                    String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                    if (EdDomainConstant.defaultEnabled) Timber.e("Failed to removeSmartCardToPathway ==>> " + errorMessage);
                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                }
            }
            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                if (EdDomainConstant.defaultEnabled) Timber.e("Exception Caught in removeSmartCardToPathway ==>> " + t.getMessage());
                singleSubscriber.onError(t);
            }
        });
    }

    @Override
    public Single<ResponseResult> removeSmartcardFromPathway(final String authToken, final RemoveSmartCardToPathway removeSmartCardToPathway) {
        return Single.create(subscriber -> {
            requestRemoveSmartCardToPathway(authToken, removeSmartCardToPathway, subscriber);
        });
    }

    /**
     * The order parameters go to customOrderCardToPathway unchanged; ordering rules, if any, are
     * applied by the server.
     */
    private void requestCustomOrderCardToPathway(final String authToken, final CustomOrderCardParameter orderCardParameter, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        galvatroService.customOrderCardToPathway(authToken, orderCardParameter, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                if (response.isSuccessful()) {
                    ResponseResult result = new ResponseResult();
                    result.status = successStatus;
                    singleSubscriber.onSuccess(result);
                } else {
                    String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                    if (EdDomainConstant.defaultEnabled) Timber.e("Failed to customOrderCardToPathway ==>> " + errorMessage);
                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                }
            }
            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                if (EdDomainConstant.defaultEnabled) Timber.e("Exception Caught in customOrderCardToPathway ==>> " + t.getMessage());
                singleSubscriber.onError(t);
            }
        });
    }

    @Override
    public Single<ResponseResult> reorderCards(final String authToken, final CustomOrderCardParameter orderCardParameter) {
        return Single.create(subscriber -> {
            requestCustomOrderCardToPathway(authToken, orderCardParameter, subscriber);
        });
    }

    @Override
    public Single<ResponseResult> sendMagicLinkToLogin(final String emailOrphone) {
        return Single.create(subscriber -> {
            requestSendMagicLinkToLogin(emailOrphone, subscriber);
        });
    }

    private void requestSendMagicLinkToLogin(final String emailOrphone, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        // No connectivity check is done before this call, so offline errors come from the client,
        // not OfflineException.
        try {
            galvatroService.sendMagicLinkToLogin(emailOrphone, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDomainConstant.defaultEnabled) Timber.e("Failed to get sendMagicLinkToLogin ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDomainConstant.defaultEnabled) Timber.e("sendMagicLinkToLogin API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            // The callback logs under EdDomainConstant.defaultEnabled, while this catch block logs
            // under EdDataConstant.LOGGING_ENABLED, so one flag can silence one path and not the
            // other.
            if (EdDataConstant.LOGGING_ENABLED) Timber.e("Exception caught in sendMagicLinkToLogin ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    @Override
    public Single<AccessToken> fetchAccessTokenByKey(final String accessToken) {
        return Single.create(subscriber -> {
            requestLinkedInAccessToken(accessToken, subscriber);
        });
    }

    private void requestLinkedInAccessToken(final String accessToken, final SingleSubscriber<? super AccessToken> singleSubscriber) {
        try {
            galvatroService.getLinkedInAccessToken(accessToken, new Callback<AccessToken>() {
                @Override
                public void onResponse(@NonNull Call<AccessToken> call, @NonNull Response<AccessToken> response) {
                    if (response.isSuccessful()) {
                        // A null body here reaches the subscriber as a null AccessToken.
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDomainConstant.defaultEnabled) Timber.e("Failed to get getLinkedInAccessToken ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }
                @Override
                public void onFailure(@NonNull Call<AccessToken> call, @NonNull Throwable t) {
                    if (EdDomainConstant.defaultEnabled) Timber.e("getLinkedInAccessToken API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) Timber.e("Exception caught in getLinkedInAccessToken ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    @Override
    public Single<Resource> fetchResource(final ResourceParameters resourceParams) {
        return Single.create(subscriber -> {
            createNewResource(resourceParams, subscriber);
        });
    }
}
