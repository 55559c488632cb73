package com.galvatro.data.cloud.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.forumPost.exception.FormPostNotFoundException;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.AccessToken;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.Channel;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.ContentAnalyticCount;
import com.galvatro.model.EnrolledCourses;
import com.galvatro.model.ForumPost;
import com.galvatro.model.PostForumPost;
import com.galvatro.model.PubnubChannel;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.User;
import com.galvatro.model.UserCourseModel;
import com.galvatro.model.UserEnrolledCourses;
import com.galvatro.restapi.GalvatroService;

import java.util.ArrayList;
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
 * Cloud implementation backed by GalvatroService. Each public method wraps one request in a lazy
 * Single (or Observable) and maps the result the same way: a successful response emits its body, a
 * non-2xx response becomes the exception built by EdDataUtility from the status code and the
 * server's error message, and a transport failure or a synchronous exception is passed to onError
 * as it is.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {
    private static final String successStatus = "success";
    private static final String joinAction = "join";
    private static final String leaveAction = "leave";
    private static final String createdAction = "created";
    private GalvatroService galvatroService;
    /**
     * Read by the connectivity checks and by the cookie clearing in requestAccessToken, so it must
     * be set before any of those methods are subscribed.
     */
    Context context;

    /**
     * Unlike the other request methods, this one can end in onSuccess even when the server
     * refuses, so callers cannot rely on onError alone to detect that the channel is still
     * followed.
     */
    private void unfollowChannel(int channelId, final SingleSubscriber subscriber) {
        try {
            galvatroService.unfollowChannel(channelId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = response.body();
                        subscriber.onSuccess(responseResult);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        // A refusal caused by group membership is passed on as a result, not as an error
                        if ("Unable to Unfollow because you are a member of the group that is following this channel".equalsIgnoreCase(errorMessage)
                                || "You can't Unfollow this channel because you are a member of the group that is following this channel.".equalsIgnoreCase(errorMessage)) {
                            // The refusal text is copied into status, so callers tell this case
                            // apart from a real unfollow by reading status, not by the success
                            // path being taken.
                            ResponseResult result = new ResponseResult();
                            result.status = errorMessage;
                            subscriber.onSuccess(result);
                        } else {
                            if (EdDataConstant.LOGGING_ENABLED) {
                                Timber.e("Failed to UnFollow a Channel ==>> " + errorMessage);
                            }
                            // Any other refusal, including one whose wording differs even slightly
                            // from the two texts above, is reported as an error.
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("UnFollow Channel API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while the request is being built or enqueued, so the
            // subscriber still gets a terminal event instead of waiting forever.
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in unFollowChannel ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }


    @Override
    public Single<ChannelInnerModel> fetchChannelInner(int channelId, int userId) {
        // Single.create is lazy, so nothing is sent until subscription, and every new subscriber
        // sends its own request.
        return Single.create(subscriber -> loadChannelInner(channelId, userId, subscriber));
    }

    /**
     * The first argument is passed to getUserWritableChannels unchanged, so the value the caller
     * gave as channelId arrives here as orgId.
     */
    private void loadChannelInner(int orgId, int userId, SingleSubscriber subscriber) {
        try {
            galvatroService.getUserWritableChannels(orgId, userId, new Callback<ChannelInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
                    // A successful response with an empty body emits a null value rather than an
                    // error.
                    if (response.isSuccessful()) {
                        ChannelInnerModel channelInnerModel = response.body();
                        subscriber.onSuccess(channelInnerModel);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to get User WritablesChannel ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Get User WritablesChannel API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getUserWritablesChannel ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<PubnubChannel> fetchPubnubChannel() {
        // No connectivity check here, so when offline the failure comes through onFailure instead
        // of as an OfflineException.
        return Single.create(subscriber -> requestPubnubChannel(subscriber));
    }

    private void requestPubnubChannel(SingleSubscriber subscriber) {

        try {
            galvatroService.getUserPubnubChannels(new Callback<PubnubChannel>() {
                @Override
                public void onResponse(@NonNull Call<PubnubChannel> call, @NonNull Response<PubnubChannel> response) {
                    if (response.isSuccessful()) {
                        PubnubChannel channel = response.body();
                        subscriber.onSuccess(channel);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to get User WritablesChannel ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PubnubChannel> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Get User WritablesChannel API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getUserPubnubChannelList ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }

    }

    @Override
    public Single<Channel> fetchChannelByTags(int userId, ArrayList<String> languages, int offSet, int limit) {
        // languages, offSet and limit are passed to the service as given; no paging bounds are
        // checked here.
        return Single.create(subscriber -> requestChannelByTags(userId, languages, offSet, limit, subscriber));

    }

    private void requestChannelByTags(int userId, ArrayList<String> languages, int offSet, int limit, SingleSubscriber subscriber) {
        try {
            galvatroService.getChannelCards(userId, languages, offSet, limit, new Callback<Channel>() {
                @Override
                public void onResponse(@NonNull Call<Channel> call, @NonNull Response<Channel> response) {
                    if (response.isSuccessful()) {
                        Channel channel = response.body();
                        subscriber.onSuccess(channel);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to get Channel Card List ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Channel> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Get Channel Card List API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getChannelCards ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<CardInnerModel> fetchCard(int userId, String format, int offSet, int limit) {
        return Single.create(subscriber -> requestChannelFeaturedCards(userId, format, subscriber));
    }

    /**
     * Only userId and format reach the service.
     */
    private void requestChannelFeaturedCards(int userId, String format, SingleSubscriber subscriber) {

        // When offline, the subscriber fails at once with OfflineException and no request is made.
        // Callers can use this type to show an offline state instead of a server error.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {

            try {
                galvatroService.getChannelFeaturedCards(userId, format, new Callback<CardInnerModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {

                        if (response.isSuccessful()) {
                            CardInnerModel cardInnerModel = response.body();
                            subscriber.onSuccess(cardInnerModel);
                        } else {
                            String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.LOGGING_ENABLED) {
                                Timber.e("Failed to get following Channel Featured Card==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Get Following Channel Featured Card API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.LOGGING_ENABLED) {
                    Timber.e("Exception caught in getChannelFeaturedCards ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        }
    }

    @Override
    public Single<List<User>> fetchUsersByGroup(String orgId, String cardId, int offset, int limit) {
        // Emits the list as the server returns it; an empty list is a success, not an error.
        return Single.create(subscriber -> loadContentAnalytics(orgId, cardId, offset, limit, subscriber));
    }

    private void loadContentAnalytics(String orgId, String cardId, int offset, int limit,
                                      SingleSubscriber subscriber) {
        try {
            galvatroService.getContentAnalytics(orgId, cardId, offset, limit, new Callback<List<User>>() {
                @Override
                public void onResponse(@NonNull Call<List<User>> call, @NonNull Response<List<User>> response) {
                    if (response.isSuccessful()) {
                        List<User> users = response.body();
                        subscriber.onSuccess(users);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to get contentAnalytic List ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<User>> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Get contentAnalytic List API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getContentAnalytics ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<ContentAnalyticCount> fetchContentAnalyticCount(String orgId) {
        return Single.create(subscriber -> requestContentAnalyticCount(orgId, subscriber));
    }

    /**
     * Whatever the caller passed to fetchContentAnalyticCount arrives here as cardId and is sent
     * as is.
     */
    private void requestContentAnalyticCount(String cardId, SingleSubscriber subscriber) {
        try {
            galvatroService.getContentAnalyticsCount(cardId, new Callback<ContentAnalyticCount>() {
                @Override
                public void onResponse(@NonNull Call<ContentAnalyticCount> call, @NonNull Response<ContentAnalyticCount> response) {
                    if (response.isSuccessful()) {
                        ContentAnalyticCount contentAnalyticCount = response.body();
                        subscriber.onSuccess(contentAnalyticCount);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to get contentAnalytic Count ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ContentAnalyticCount> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Get contentAnalytic Count API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getContentAnalyticsCount ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<CardInnerModel> fetchCardByTags(int userId, ArrayList<String> languages, ArrayList<String> format, int offset, int limit) {
        return Single.create(subscriber -> requestChannelCardContent(userId, languages, format, offset, limit, subscriber));
    }

    private void requestChannelCardContent(int userId, ArrayList<String> languages, ArrayList<String> format, int offset, int limit, SingleSubscriber subscriber) {
        // Same offline short-circuit as requestChannelFeaturedCards: OfflineException, and no call
        // to the service.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {

            try {
                galvatroService.getChannelCardContent(userId, languages, format, offset, limit, new Callback<CardInnerModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                        if (response.isSuccessful()) {
                            CardInnerModel cardsData = response.body();
                            subscriber.onSuccess(cardsData);
                        } else {
                            String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.LOGGING_ENABLED) {
                                Timber.e("Failed to get following channels videoStreams==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Get Following Channels videoStreams API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });

            } catch (Exception e) {
                if (EdDataConstant.LOGGING_ENABLED) {
                    Timber.e("Exception caught in getChannelCardContent ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }

        }
    }

    @Override
    public Single<UserEnrolledCourses> fetchEnrolledCourses(int id, String format) {
        return Single.create(subscriber -> requestEnrolledCourses(format, id, subscriber));
    }

    /**
     * Combines two requests into one result. The first runs synchronously on the subscribing
     * thread, so subscribe off the main thread. The second starts only after the first has
     * returned.
     */
    private void requestEnrolledCourses(String format, int id, SingleSubscriber subscriber) {
        try {
            // A blocking call: an IOException here skips the second request and reaches the catch
            // below as onError.
            final Response<EnrolledCourses> enrolledCoursesRespons = galvatroService.getEnrolledCourses(format).execute();
            // A non-2xx answer to this first request does not fail the Single. Its body is null,
            // so the result simply carries null for savannahEnrolledCourses.
            final EnrolledCourses enrolledCoursesSavannah = enrolledCoursesRespons != null ? enrolledCoursesRespons.body() : null;

            // Only this second request decides whether the Single succeeds or fails.
            galvatroService.getCourses(id, new Callback<UserCourseModel>() {
                @Override
                public void onResponse(@NonNull Call<UserCourseModel> call, @NonNull Response<UserCourseModel> response) {
                    if (response.isSuccessful()) {
                        UserCourseModel coursesModel = response.body();

                        // The two parts are joined only here. On success userCourse holds the
                        // second response's body and savannahEnrolledCourses holds whatever the
                        // first request produced, which may be null.
                        UserEnrolledCourses userEnrolledCourses = new UserEnrolledCourses();
                        userEnrolledCourses.userCourse = coursesModel;
                        userEnrolledCourses.savannahEnrolledCourses = enrolledCoursesSavannah;
                        subscriber.onSuccess(userEnrolledCourses);

                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to get courses ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserCourseModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Get Courses API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getCourses ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<Card> fetchCardByKeyOnly(String cardId) {
        return Single.create(subscriber -> requestCard(cardId, subscriber));
    }

    /**
     * The card id goes straight into the request; an unknown id shows up as a non-2xx response and
     * becomes an error from createException.
     */
    private void requestCard(String cardId, SingleSubscriber subscriber) {
        try {
            galvatroService.getCard(cardId, new Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card card = response.body();
                        subscriber.onSuccess(card);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to get card ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Get Card API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getCard ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<List<ForumPost>> fetchForumPosts(int cardId, int offset, int limit) {
        return Single.create(subscriber -> requestForumPosts(cardId, offset, limit, subscriber));

    }

    /**
     * Offline is checked first, like the other offline-aware methods.
     */
    private void requestForumPosts(int cardId, int offset, int limit, SingleSubscriber subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getForumPosts(cardId, offset, limit, new Callback<List<ForumPost>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<ForumPost>> call, @NonNull Response<List<ForumPost>> response) {
                        if (response.isSuccessful()) {
                            List<ForumPost> forumPosts = response.body();
                            subscriber.onSuccess(forumPosts);
                        } else {
                            if (EdDataConstant.LOGGING_ENABLED) {
                                Timber.e("Error code: " + response.code());
                                Timber.e("Failed to get Forum Posts!");
                            }
                            // Unlike the other methods, any non-2xx answer becomes a
                            // FormPostNotFoundException built from the status code and the HTTP
                            // reason phrase; the body's error message is not read. Callers
                            // matching on the createException types will not see those here.
                            subscriber.onError(new FormPostNotFoundException("Error code:  " + response.code() + " Message:  " + response.message()));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<ForumPost>> call, @NonNull Throwable t) {
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Forum Posts API RESPONSE FAILURE");
                        }
                        subscriber.onError(t);
                    }
                });

            } catch (Exception e) {
                if (EdDataConstant.LOGGING_ENABLED) {
                    Timber.e("Exception caught in getForumPosts ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }

        }
    }


    @Override
    public Observable<ForumPost> postForumPost(int cardId, PostForumPost postForumPost) {
        return Observable.create(subscriber -> createForumPostToSubscriber(cardId, postForumPost, subscriber));
    }

    /**
     * An Observable rather than a Single. On success it emits exactly one post and then completes.
     */
    private void createForumPostToSubscriber(int cardId, PostForumPost postForumPost, final Subscriber<? super ForumPost> subscriber) {
        try {
            galvatroService.createForumPost(cardId, postForumPost, new Callback<ForumPost>() {
                @Override
                public void onResponse(@NonNull Call<ForumPost> call, @NonNull Response<ForumPost> response) {
                    if (response.isSuccessful()) {
                        ForumPost forumPost = response.body();
                        // onNext must come before onCompleted; once the subscriber has completed,
                        // later emissions are not delivered.
                        subscriber.onNext(forumPost);
                        subscriber.onCompleted();
                    } else {
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Error code: " + response.code());
                            Timber.e("Failed to get Forum Posts!");
                        }
                        // Creating a post reuses FormPostNotFoundException for every non-2xx
                        // answer, so the type alone does not tell a missing card from a refused
                        // post.
                        subscriber.onError(new FormPostNotFoundException("Error code:  " + response.code() + " Message:  " + response.message()));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ForumPost> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Forum Posts API RESPONSE FAILURE");
                    }
                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in createForumPost ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<User> loginWithProvider(String accessToken, GalvatroService.LoginProvider provider) {
        // The lambda parameter is the SingleSubscriber of this Single, passed on unchanged.
        return Single.create(subscribe -> requestLoginWithProvider(accessToken, provider, subscribe));
    }

    private void requestLoginWithProvider(String accessToken, GalvatroService.LoginProvider provider, SingleSubscriber subscriber) {
        // Login fails fast with OfflineException when there is no network, before the token is
        // sent.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.loginWithToken(accessToken, provider, new Callback<User>() {
                    @Override
                    public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                        if (response.isSuccessful()) {
                            User user = response.body();
                            subscriber.onSuccess(user);
                        } else {
                            // Only the server's error message and, through createException, the
                            // status code leave this method; the access token is not included in
                            // the log line.
                            String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.LOGGING_ENABLED) {
                                Timber.e("Failed to login with token ==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Login with token API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.LOGGING_ENABLED) {
                    Timber.e("Exception caught in login ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        }
    }


    @Override
    public Single<User> loginUser(String loginId, String password, boolean isFromFirebase) {
        return Single.create(subscriber -> requestLoginWithEmail(loginId, password, isFromFirebase, subscriber));
    }

    /**
     * isFromFirebase is forwarded to the service unchanged and does not alter the flow here.
     */
    private void requestLoginWithEmail(String loginId, String password, boolean isFromFirebase, SingleSubscriber subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());

        } else {
            try {
                galvatroService.loginWithEmailAndPassword(loginId, password, isFromFirebase, new Callback<User>() {
                    @Override
                    public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                        if (response.isSuccessful()) {
                            User user = response.body();
                            subscriber.onSuccess(user);
                        } else {
                            // A rejected login reaches the caller only through createException, so
                            // the status code decides which exception type a wrong password
                            // produces.
                            String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.LOGGING_ENABLED) {
                                Timber.e("Failed to login with email and password ==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Login with Email and Password API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.LOGGING_ENABLED) {
                    Timber.e("Exception caught in loginWithEmailAndPassword ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }

        }
    }

    @Override
    public Single<AccessToken> fetchAccessToken() {
        return Single.create(subscriber -> requestAccessToken(subscriber));

    }

    /**
     * Fetches a new access token. Cookies are cleared whenever the server answers at all.
     */
    private void requestAccessToken(SingleSubscriber subscriber) {

        try {
            galvatroService.getAccessToken(new Callback<AccessToken>() {
                @Override
                public void onResponse(@NonNull Call<AccessToken> call, @NonNull Response<AccessToken> response) {
                    // Runs before the success check, so cookies are cleared on both 2xx and error
                    // responses. It does not run in onFailure, so a transport error leaves cookies
                    // in place.
                    DefaultInterceptor.getInstance(context).clearCookie();
                    if (response.isSuccessful()) {
                        AccessToken accessToken = response.body();
                        // The subscriber is notified only after the cookies are cleared, so
                        // anything chained on this Single already sees the cleared state.
                        subscriber.onSuccess(accessToken);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to get Access Token ==>> " + errorMessage);
                        }
                        // SingleSubscriber is a raw type throughout this class, so the compiler
                        // does not check that the emitted value matches the Single's declared
                        // type. Keep each Callback's type in line with the public method's return
                        // type.
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AccessToken> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Get Access Token API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getAccessToken ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

}
