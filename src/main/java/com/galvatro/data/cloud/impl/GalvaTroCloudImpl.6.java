package com.galvatro.data.cloud.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.Insight;
import com.galvatro.model.Organization;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.StructureItemInnerModel;
import com.galvatro.model.User;
import com.galvatro.model.VideoStreamViewer;
import com.galvatro.restapi.GalvatroService;

import java.util.ArrayList;
import javax.inject.Singleton;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Cloud implementation that turns each callback-based service call into an Rx Single or
 * Observable. Each wrapper reports its outcome through the subscriber it was given.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    /**
     * Status placed in the synthetic results emitted after a successful join or leave.
     */
    private static final String successStatus = "success";
    /**
     * Action sent to the membership call to join a stream.
     */
    private static final String joinAction = "join";
    /**
     * Action sent to the membership call to leave a stream.
     */
    private static final String leaveAction = "leave";
    /**
     * Sent with every insights request as a fixed action value; callers cannot change it.
     */
    private static final String createdAction = "created";


    private GalvatroService galvatroService;
    private GalvaTroRestfulService restfulService;
    Context context;


    @Override
    public Single<User> fetchCurrentUser() {
        // Single.create defers the work. Nothing is requested until subscription, and each new
        // subscription starts a new request.
        return Single.create(this::fetchCurrentUser);
    }

    private void fetchCurrentUser(SingleSubscriber<? super User> subscriber) {
        try {
            galvatroService.getCurrentUser(new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    // isSuccessful is true for any 2xx status. The body is passed on as it is, so
                    // a 2xx reply without a body emits null.
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());

                    } else {
                        // For a non-2xx reply, the server's error message and the status code are
                        // turned into a typed exception by the shared utility.
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        // Logging is gated by the constant; the error is delivered to the
                        // subscriber either way.
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to get current user ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Get Current User API Response Failure ==>> " + throwable.getMessage());
                    }
                    // Transport and conversion failures are forwarded unchanged, with no mapping
                    // by status code.
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            // Reached only if issuing the request throws synchronously. Forwarding the exception
            // gives the subscriber a terminal event instead of none.
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getCurrentUser ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    @Override
    public Single<Organization> fetchOrganization(String orgId) {
        // orgId is captured by the lambda and read only when a subscriber arrives.
        return Single.create(subscriber -> fetchOrganization(orgId, subscriber));
    }

    private void fetchOrganization(String orgId, SingleSubscriber<? super Organization> subscriber) {
        // The check runs at every subscription, before the service is touched. Offline then
        // surfaces as OfflineException rather than as a transport failure, so callers can tell the
        // two apart.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.getOrganization(orgId, new Callback<Organization>() {
                @Override
                public void onResponse(@NonNull Call<Organization> call, @NonNull Response<Organization> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to Validate the Organization name ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Organization> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("getOrganizationDetail API Response Failure ==>> " + throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getOrganizationDetail ==>> %s ",
                        ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    @Override
    public Single<Boolean> fetchBooleanStatus() {
        // This Single emits true and fails only if issuing the request or the downstream success
        // handler throws.
        return Single.create(this::requestLogout);
    }

    // Logout reports success whether or not the server request succeeds.
    private void requestLogout(SingleSubscriber<? super Boolean> subscriber) {
        try {
            galvatroService.clearCart(new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    // The try guards only the downstream success handler. If that handler throws,
                    // the exception goes to onError instead of escaping the network callback.
                    try {
                        subscriber.onSuccess(true);
                    } catch (Exception ex) {
                        Timber.e(ex.getMessage());
                        subscriber.onError(ex);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable throwable) {
                    // A transport failure, such as no connection, also reports true, so logout
                    // finishes even when the request never reached the server.
                    try {
                        subscriber.onSuccess(true);
                    } catch (Exception ex) {
                        Timber.e(ex.getMessage());
                        subscriber.onError(ex);
                    }
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in logoutUser ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    @Override
    public Single<User> loginViaProvider(String authToken, GalvatroService.LoginProvider provider) {
        // The provider token and the provider are forwarded together to the sign-up call; the
        // returned User is emitted on success.
        return Single.create(subscriber -> requestSignUp(authToken, provider, subscriber));
    }

    private void requestSignUp(String authToken, GalvatroService.LoginProvider provider, SingleSubscriber<? super User> subscriber) {
        try {
            galvatroService.signUpUser(authToken, provider, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.d("Failed to SignUp ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("SignUp API Response Failure ==>> " + throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in signUpUser ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    @Override
    public Single<User> fetchUserByName(String userName) {
        // Asks the server to send a sign-up confirmation email for this user name and emits the
        // User from the reply.
        return Single.create(subscriber -> requestSignUpConfirmationEmail(userName, subscriber));
    }

    private void requestSignUpConfirmationEmail(String userName, SingleSubscriber<? super User> subscriber) {
        try {
            galvatroService.sendSignUpConfirmationEmail(userName, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {

                        // Headers are read only for logging. The emitted value is the body alone.
                        Headers responseHeaders = response.headers();
                        if (EdDataConstant.LOGGING_ENABLED) {
                            for (String headerName : responseHeaders.names()) {
                                Timber.d(headerName + " : " + responseHeaders.get(headerName));
                            }
                        }

                        User user = response.body();

                        subscriber.onSuccess(user);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.d("Failed to send sign up confirmation email ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("SignUp Send Confirmation Email API Response Failure ==>> " + throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in signUpSendConfirmationEmail ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    @Override
    public Single<User> fetchUserByKey(String confirmationToken) {
        // Sends the confirmation token to the server and emits the User it returns.
        return Single.create(subscriber -> requestEmailAuthenticateToken(confirmationToken, subscriber));
    }

    private void requestEmailAuthenticateToken(String confirmationToken, SingleSubscriber<? super User> subscriber) {
        try {
            galvatroService.authenticateSignUpEmailToken(confirmationToken, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.d("Failed to send sign up email confirmation token ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("SignUp Email Confirmation Token API Response Failure ==>> " + throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in signUpEmailAuthenticateToken ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    /**
     * Inside onResponse below, the name response refers to the Retrofit Response, not to this int.
     * The int is read only here, as the stream id for the membership call.
     */
    private void requestJoinVideoStream(int response, Subscriber subscriber) {
        // Join and leave use the same membership call and differ only in the action string passed
        // with it.
        galvatroService.updateVideoStreamMembership(response, joinAction, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                if (response.isSuccessful()) {
                    // The server body is discarded. Callers always get a freshly built result with
                    // status "success", sent once and followed by completion.
                    ResponseResult result = new ResponseResult();
                    result.status = successStatus;
                    // onNext followed by onCompleted, so each subscription sees exactly one item.
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } else {
                    String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.d("Failed to Join VideoStream ==>> " + errorMessage);
                    }

                    subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable throwable) {
                if (EdDataConstant.LOGGING_ENABLED) {
                    Timber.e("Join VideoStream API Response Failure ==>> " + throwable.getMessage());
                }
                subscriber.onError(throwable);
            }
        });
    }

    @Override
    public Observable<ResponseResult> observeResponse(int response) {
        // The int is forwarded as the stream id; the request is sent only when a subscriber
        // arrives.
        return Observable.create(subscriber -> requestJoinVideoStream(response, subscriber));
    }

    private void requestLeaveVideoStream(int i, Subscriber subscriber) {
        galvatroService.updateVideoStreamMembership(i, leaveAction, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                if (response.isSuccessful()) {
                    // As with join, the emitted result is built locally, and whatever the server
                    // returned is not passed on.
                    ResponseResult result = new ResponseResult();
                    result.status = successStatus;
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } else {
                    String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.d("Failed to Leave VideoStream ==>> " + errorMessage);
                    }

                    subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable throwable) {
                if (EdDataConstant.LOGGING_ENABLED) {
                    Timber.e("Leave VideoStream API Response Failure ==>> " + throwable.getMessage());
                }
                subscriber.onError(throwable);
            }
        });
    }

    @Override
    public Observable<ResponseResult> observeResponseAlt(int i) {
        // Mirrors the join wrapper, but with the leave action.
        return Observable.create(subscriber -> requestLeaveVideoStream(i, subscriber));
    }

    @Override
    public Observable<VideoStreamViewer> streamViewers(int id, int page, int limit) {
        return Observable.create(subscriber -> requestVideoStreamViewers(id, page, limit, subscriber));
    }

    private void requestVideoStreamViewers(int id, int page, int limit, Subscriber subscriber) {
        try {
            galvatroService.getVideoStreamViewers(id, page, limit, new Callback<VideoStreamViewer>() {
                @Override
                public void onResponse(@NonNull Call<VideoStreamViewer> call, @NonNull Response<VideoStreamViewer> response) {
                    if (response.isSuccessful()) {
                        VideoStreamViewer videoStreamViewer = response.body();
                        // One item per subscription, then completion. To fetch another page,
                        // subscribe again with a new page value.
                        subscriber.onNext(videoStreamViewer);
                        subscriber.onCompleted();
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.d("Failed to get Stream Viewers ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<VideoStreamViewer> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Failed to getVideoStreamViewers API... Response Failure ==>> " + throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getVideoStreamViewers ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    @Override
    public Single<ResponseResult> deleteResponse(int id) {
        // Sends a follow request for the given id and emits the body the server returns.
        return Single.create(subscriber -> requestFollowUser(id, subscriber));
    }

    private void requestFollowUser(int id, SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.followUser(id, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.d("Failed to Follow a User ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Follow User API Response Failure ==>> " + throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in followUser ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    @Override
    public Single<ResponseResult> deleteTask(int id) {
        // Sends an unfollow request for the given id and emits the body the server returns.
        return Single.create(subscriber -> requestUnFollowUser(id, subscriber));
    }

    private void requestUnFollowUser(int id, SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.unFollowUser(id, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.d("Failed to UnFollow a User ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("UnFollow User API Response Failure ==>> " + throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in unFollowUser ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    @Override
    public Single<CardInnerModel> fetchCardInnerPair(int cardType, int page) {
        // cardType and page go unchanged to the trending-cards call.
        return Single.create(subscriber -> requestTrendingCards(cardType, page, subscriber));
    }

    private void requestTrendingCards(int cardType, int page, SingleSubscriber<? super CardInnerModel> subscriber) {
        try {
            galvatroService.getTrendingCards(cardType, page, new Callback<CardInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                    if (response.isSuccessful()) {
                        CardInnerModel cardInnerModel = response.body();
                        subscriber.onSuccess(cardInnerModel);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.d("Failed to get Trending Cards ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Failed to get Trending Cards API Response Failure ==>> " + throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getTrendingCards ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    @Override
    public Single<StructureItemInnerModel> fetchStructureItem(String title, int offset, int limit) {
        // title, offset and limit go unchanged to the carousel-channels call.
        return Single.create(subscriber -> requestDiscoverCarouselChannels(title, offset, limit, subscriber));
    }

    private void requestDiscoverCarouselChannels(String title, int offset, int limit, SingleSubscriber<? super StructureItemInnerModel> subscriber) {
        try {
            galvatroService.getDiscoverCarouselChannels(title, offset, limit, new Callback<StructureItemInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<StructureItemInnerModel> call, @NonNull Response<StructureItemInnerModel> response) {
                    if (response.isSuccessful()) {
                        StructureItemInnerModel structureItems = response.body();
                        subscriber.onSuccess(structureItems);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.d("Failed to get Carousel Channel ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<StructureItemInnerModel> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Failed to get Carousel Channel API Response Failure ==>> " + throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getDiscoverCarouselChannels ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    @Override
    public Single<CardInnerModel> fetchCardInnerByKey(String slug, int offset, int limit) {
        // The offset argument is forwarded to the carousel-cards call in its page position.
        return Single.create(subscriber -> requestDiscoverCarouselCards(slug, offset, limit, subscriber));
    }

    /**
     * pageNumber holds the offset value passed to fetchCardInnerByKey, unchanged.
     */
    private void requestDiscoverCarouselCards(String slug, int pageNumber, int limit, SingleSubscriber<? super CardInnerModel> subscriber) {
        try {
            galvatroService.getDiscoverCarouselCards(slug, pageNumber, limit, new Callback<CardInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                    if (response.isSuccessful()) {
                        CardInnerModel cardInnerModel = response.body();
                        subscriber.onSuccess(cardInnerModel);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.d("Failed to get Trending Cards ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Failed to get Trending Cards API Response Failure ==>> " + throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getDiscoverCarouselCards ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    @Override
    public Single<Insight> fetchInsight(int offset, int limit,
            int period,
            ArrayList<String> contentTypes,
            ArrayList<String> objectType,
            ArrayList<String> topics) {
        // All filters are forwarded unchanged; the request adds only the fixed createdAction.
        return Single.create(subscriber -> requestUserInsights(offset, limit, period,
                contentTypes, objectType, topics,
                subscriber));
    }

    private void requestUserInsights(int offset, int limit,
            int period,
            ArrayList<String> contentTypes,
            ArrayList<String> objectType, ArrayList<String> topics,
            SingleSubscriber<? super Insight> subscriber) {
        try {
            // The three lists are handed to the service as given, with no null or empty check
            // here.
            galvatroService.getUserInsights(offset, limit, period, contentTypes, objectType, topics, createdAction, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        Insight insight = response.body();
                        subscriber.onSuccess(insight);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.d("Failed to get User Insights ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Failed to get User Insights API Response Failure ==>> " + throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getUserInsights ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    @Override
    public Single<User> fetchUserByEmail(String slug) {
        return Single.create(subscriber -> requestPublicProfileInfo(slug, subscriber));
    }

    private void requestPublicProfileInfo(String slug, SingleSubscriber<? super User> subscriber) {
        try {
            // Here the connectivity check sits inside the try, so an exception thrown by the check
            // itself also reaches onError.
            if (!EdDomainUtility.isNetworkAvailable(context)) {
                subscriber.onError(new OfflineException());
                return;
            }
            galvatroService.getPublicProfileInfo(slug, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to get Public Profile ==>> %s ", errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Get Public Profile API Response Failure ==>> %s ", throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getPublicProfileInfo ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    @Override
    public Single<User> fetchUserBySlug(String username) {
        // The name is forwarded unchanged, and the lookup starts only on subscription.
        return Single.create(subscriber -> getUser(username, subscriber));
    }
}
