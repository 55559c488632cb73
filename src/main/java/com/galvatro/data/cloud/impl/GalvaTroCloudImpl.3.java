package com.galvatro.data.cloud.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.comment.exception.CommentNotFoundException;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.BookmarkEntity;
import com.galvatro.model.Comment;
import com.galvatro.model.CommentsBody;
import com.galvatro.model.GroupActivityStreams;
import com.galvatro.model.LastAccessedCourseItem;
import com.galvatro.model.LaunchDarklyFlags;
import com.galvatro.model.PaymentNewTransaction;
import com.galvatro.model.PaymentTransactionSummary;
import com.galvatro.model.PostNewCommentParameters;
import com.galvatro.model.SmartBiteScore;
import com.galvatro.model.TaxonomyTopics;
import com.galvatro.model.UserProfile;
import com.galvatro.model.WalletBalance;
import com.galvatro.model.WalletRecharge;
import com.galvatro.restapi.GalvatroService;

import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * One shared instance serves every caller. Each public method wraps a callback-style galvatroService
 * call in a Single, and every path through it ends in exactly one onSuccess or onError.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    private static final String successStatus = "success";
    private static final String joinAction = "join";
    private static final String leaveAction = "leave";
    private static final String createdAction = "created";

    /**
     * Used only to obtain the DefaultInterceptor instance and for the network check before
     * fetching bookmarks.
     */
    Context context;

    /**
     * No method here calls restfulService; every request goes through galvatroService.
     */
    private GalvaTroRestfulService restfulService;
    private GalvatroService galvatroService;

    private void requestWalletBalance(final SingleSubscriber<? super WalletBalance> subscriber) {
        try {
            galvatroService.getWalletBalance(new Callback<WalletBalance>() {
                @Override
                public void onResponse(@NonNull Call<WalletBalance> call, @NonNull Response<WalletBalance> response) {
                    // A successful response's body is handed to onSuccess as-is, even if it is
                    // null.
                    if (response.isSuccessful()) {
                        WalletBalance walletBalance = response.body();
                        subscriber.onSuccess(walletBalance);
                    } else {
                        // For non-2xx responses, the message is extracted from the response, and
                        // createException builds the error from the HTTP status code plus that
                        // message.
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        // Logging depends on LOGGING_ENABLED, but the error below is emitted
                        // whether or not it is logged.
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to getWalletBalance ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<WalletBalance> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("getWalletBalance API Response Failure ==>> " + t.getMessage());
                    }
                    // Transport failures are passed on unchanged, unlike HTTP errors, which are
                    // rebuilt through createException.
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                // This uses Timber's format placeholder, while the callback logs build their
                // message by concatenation.
                Timber.e("Exception caught in getWalletBalance ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }


    @Override
    public Single<WalletRecharge> getWalletRecharges() {
        // Single.create is lazy: nothing is requested until subscription, and each new
        // subscription issues a fresh request.
        return Single.create(subscriber -> requestWalletRecharges(subscriber));
    }

    private void requestWalletRecharges(final SingleSubscriber<? super WalletRecharge> subscriber) {
        try {
            galvatroService.getWalletRecharge(new Callback<WalletRecharge>() {
                @Override
                public void onResponse(@NonNull Call<WalletRecharge> call, @NonNull Response<WalletRecharge> response) {
                    if (response.isSuccessful()) {
                        WalletRecharge payments = response.body();
                        subscriber.onSuccess(payments);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to getWalletRecharges ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<WalletRecharge> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("getWalletRecharges API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getWalletRecharges ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    /**
     * Emits one page of payment transactions. offset and limit are passed to the server as given.
     */
    @Override
    public Single<PaymentTransactionSummary> getPaymentTransactionSummary(final int offset, final int limit) {
        // offset and limit go to the server unchanged; no range check happens here.
        return Single.create(subscriber -> requestPaymentTransactionSummary(offset, limit, subscriber));
    }

    private void requestPaymentTransactionSummary(int offset, int limit, final SingleSubscriber<? super PaymentTransactionSummary> subscriber) {
        try {
            galvatroService.getPaymentSummary(offset, limit, new Callback<PaymentTransactionSummary>() {
                @Override
                public void onResponse(@NonNull Call<PaymentTransactionSummary> call, @NonNull Response<PaymentTransactionSummary> response) {
                    if (response.isSuccessful()) {
                        PaymentTransactionSummary payments = response.body();
                        subscriber.onSuccess(payments);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to getPaymentTransactionSummary ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PaymentTransactionSummary> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("getPaymentTransactionSummary API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getPaymentTransactionSummary ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    /**
     * Starts a payment for the given entity and emits the transaction the server creates.
     */
    @Override
    public Single<PaymentNewTransaction> initiatePayment(final String entityId, final String entityType, final String amount) {
        return Single.create(subscriber -> requestInitiatePayment(entityId, entityType, amount, subscriber));
    }

    private void requestInitiatePayment(String entityId, String entityType, String amount, final SingleSubscriber<? super PaymentNewTransaction> subscriber) {
        try {
            // This is the plain payment path, using createPayment. The wallet variant below uses
            // createPaymentOrder with the same three values.
            galvatroService.createPayment(entityId, entityType, amount, new Callback<PaymentNewTransaction>() {
                @Override
                public void onResponse(@NonNull Call<PaymentNewTransaction> call, @NonNull Response<PaymentNewTransaction> response) {
                    if (response.isSuccessful()) {
                        PaymentNewTransaction transactionResponse = response.body();
                        subscriber.onSuccess(transactionResponse);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to initiatePayment ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PaymentNewTransaction> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("initiatePayment API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in initiatePayment ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    @Override
    public Single<PaymentNewTransaction> completeWalletPayment(final String transactionId) {
        return Single.create(subscriber -> requestCompleteWalletPayment(transactionId, subscriber));
    }

    private void requestCompleteWalletPayment(String transactionId, final SingleSubscriber<? super PaymentNewTransaction> subscriber) {
        try {
            galvatroService.getPaymentTransaction(transactionId, new Callback<PaymentNewTransaction>() {
                @Override
                public void onResponse(@NonNull Call<PaymentNewTransaction> call, @NonNull Response<PaymentNewTransaction> response) {
                    if (response.isSuccessful()) {
                        PaymentNewTransaction paymentInfo = response.body();
                        subscriber.onSuccess(paymentInfo);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to completeWalletPayment ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PaymentNewTransaction> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("completeWalletPayment API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in completeWalletPayment ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    @Override
    public Single<PaymentNewTransaction> initiateWalletPayment(final String entityId, final String entityType, final String amount) {
        return Single.create(subscriber -> requestInitiateWalletPayment(entityId, entityType, amount, subscriber));
    }

    private void requestInitiateWalletPayment(String entityId, String entityType, String amount, final SingleSubscriber<? super PaymentNewTransaction> subscriber) {
        try {
            // This is the wallet variant of initiatePayment. It takes the same entityId,
            // entityType and amount but calls createPaymentOrder.
            galvatroService.createPaymentOrder(entityId, entityType, amount, new Callback<PaymentNewTransaction>() {
                @Override
                public void onResponse(@NonNull Call<PaymentNewTransaction> call, @NonNull Response<PaymentNewTransaction> response) {
                    if (response.isSuccessful()) {
                        PaymentNewTransaction transactionResponse = response.body();
                        subscriber.onSuccess(transactionResponse);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to initiateWalletPayment ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PaymentNewTransaction> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("initiateWalletPayment API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in initiateWalletPayment ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    /**
     * Confirms a payment for the given entity and emits the resulting transaction.
     */
    @Override
    public Single<PaymentNewTransaction> completePayment(final String entityId, final String entityType, final String amount) {
        return Single.create(subscriber -> requestCompletePayment(entityId, entityType, amount, subscriber));
    }

    private void requestCompletePayment(String entityId, String entityType, String amount, final SingleSubscriber<? super PaymentNewTransaction> subscriber) {
        try {
            // completePayment sends the same entityId, entityType and amount triple as
            // initiatePayment, here through confirmPayment.
            galvatroService.confirmPayment(entityId, entityType, amount, new Callback<PaymentNewTransaction>() {
                @Override
                public void onResponse(@NonNull Call<PaymentNewTransaction> call, @NonNull Response<PaymentNewTransaction> response) {
                    if (response.isSuccessful()) {
                        PaymentNewTransaction paymentInfo = response.body();
                        subscriber.onSuccess(paymentInfo);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to completePayment ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PaymentNewTransaction> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("completePayment API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in completePayment ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    /**
     * Emits true once the server accepts deletion of the transaction.
     */
    @Override
    public Single<Boolean> cancelPayment(final String transactionId) {
        return Single.create(subscriber -> requestCancelPayment(transactionId, subscriber));
    }

    /**
     * Cancels by transaction id. Only the HTTP status decides the outcome.
     */
    private void requestCancelPayment(String transactionId, final SingleSubscriber<? super Boolean> subscriber) {
        try {
            galvatroService.deletePayment(transactionId, new Callback<Void>() {
                @Override
                public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                    if (response.isSuccessful()) {
                        // The response type is Void, so success is reported as true. A failed
                        // cancel never yields false; it always goes to onError instead.
                        subscriber.onSuccess(true);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to cancelPayment ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("cancelPayment API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in cancelPayment ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }


    /**
     * Returns the feature flags for userName using apiKey. The request is authorized as userId for
     * the duration of this one call.
     */
    @Override
    public Single<LaunchDarklyFlags> getLaunchDarklyFlagsList(final String userName, final String apiKey, final String userId) {
        // The argument order changes here: the public method takes userName, apiKey, userId, but
        // the private one takes userId first. Keep the two in step when editing either signature.
        return Single.create(subscriber -> requestLaunchDarklyFlags(userId, userName, apiKey, subscriber));
    }

    private void requestLaunchDarklyFlags(String userId, String userName, String apiKey, final SingleSubscriber<? super LaunchDarklyFlags> subscriber) {
        try {
            // This sets authorization on the shared DefaultInterceptor before the request is
            // issued. Every exit path below clears it again (the response, the failure and a
            // thrown exception), so this userId does not stay on the interceptor after this call
            // ends.
            DefaultInterceptor.getInstance(context).setAuthorization(userId);

            galvatroService.getFeatureFlags(userName, apiKey, new Callback<LaunchDarklyFlags>() {
                @Override
                public void onResponse(@NonNull Call<LaunchDarklyFlags> call, @NonNull Response<LaunchDarklyFlags> response) {
                    // Authorization is cleared before the success check, so it is reset for error
                    // responses as well as successful ones.
                    DefaultInterceptor.getInstance(context).clearAuthorization();
                    if (response.isSuccessful()) {
                        LaunchDarklyFlags launchDarklyFlags = response.body();
                        subscriber.onSuccess(launchDarklyFlags);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to getLaunchDarklyFlagsList ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LaunchDarklyFlags> call, @NonNull Throwable t) {
                    // A transport failure must clear authorization too. Otherwise the userId set
                    // above would stay on the shared interceptor.
                    DefaultInterceptor.getInstance(context).clearAuthorization();
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("getLaunchDarklyFlagsList API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            // If issuing the call throws, neither callback runs, so authorization has to be
            // cleared here as well.
            DefaultInterceptor.getInstance(context).clearAuthorization();
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getLaunchDarklyFlagsList ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }


    /**
     * Emits the activity streams for groupId, one page at a time as set by offset and limit.
     */
    @Override
    public Single<List<GroupActivityStreams>> getGroupFeedList(int offset, int limit, int groupId) {
        return Single.create(subscriber -> requestGroupFeedList(offset, limit, groupId, subscriber));
    }

    private void requestGroupFeedList(int offset, int limit, int groupId,
                                      final SingleSubscriber<? super List<GroupActivityStreams>> subscriber) {
        try {
            // The group feed is read through getCommentReplies, with groupId in the position of
            // the third argument and offset and limit passed through unchanged.
            galvatroService.getCommentReplies(offset, limit, groupId, new Callback<CommentsBody>() {
                @Override
                public void onResponse(@NonNull Call<CommentsBody> call, @NonNull Response<CommentsBody> response) {
                    if (response.isSuccessful()) {
                        CommentsBody body = response.body();
                        // A successful response can still carry no body. Here that case becomes a
                        // CommentNotFoundException carrying the HTTP code and message, rather than
                        // emitting null.
                        if (body != null) {
                            // Only the activityStreams list is emitted; the rest of CommentsBody
                            // is dropped.
                            subscriber.onSuccess(body.activityStreams);
                        } else {
                            CommentNotFoundException commentNotFoundException
                                    = new CommentNotFoundException("Error code:  " + response.code() + " Message:  " + response.message());
                            subscriber.onError(commentNotFoundException);
                        }
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to get getGroupFeedList ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommentsBody> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("getGroupFeedList API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getGroupFeedList ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }


    /**
     * limit is passed along with the new comment to postReplyComment.
     */
    @Override
    public Single<Comment> postGroupFeedComment(int streamId, PostNewCommentParameters comment, int limit) {
        return Single.create(subscriber -> requestPostGroupFeedComment(streamId, comment, limit, subscriber));
    }


    private void requestPostGroupFeedComment(int streamId, PostNewCommentParameters comment, int limit,
                                             final SingleSubscriber<? super Comment> subscriber) {
        try {
            // The posted comment returned by the server is emitted. The local comment parameter is
            // shadowed inside onResponse by the response body of the same name.
            galvatroService.postReplyComment(streamId, comment, limit, new Callback<Comment>() {
                @Override
                public void onResponse(@NonNull Call<Comment> call, @NonNull Response<Comment> response) {
                    if (response.isSuccessful()) {
                        Comment comment = response.body();
                        subscriber.onSuccess(comment);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to get postGroupFeedComment ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Comment> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("postGroupFeedComment API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in postGroupFeedComment ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }


    @Override
    public Single<List<TaxonomyTopics>> getTaxonomyTopics(final String data, final String type, final int offset,
                                                          final String access, final int limit) {
        // The parameters keep the order data, type, offset, access, limit all the way through to
        // galvatroService.getTaxonomyTopics.
        return Single.create(subscriber -> requestTaxonomyTopics(data, type, offset, access, limit, subscriber));
    }

    private void requestTaxonomyTopics(String data, String type, int offset,
                                       String access, int limit, final SingleSubscriber<? super List<TaxonomyTopics>> subscriber) {
        try {
            galvatroService.getTaxonomyTopics(data, type, offset, access, limit, new Callback<List<TaxonomyTopics>>() {
                @Override
                public void onResponse(@NonNull Call<List<TaxonomyTopics>> call, @NonNull Response<List<TaxonomyTopics>> response) {
                    if (response.isSuccessful()) {
                        List<TaxonomyTopics> taxonomyTopicList = response.body();
                        subscriber.onSuccess(taxonomyTopicList);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to getTaxonomyTopics ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<TaxonomyTopics>> call, @NonNull Throwable t) {
                    // Failures here are passed on without logging.
                    subscriber.onError(t);
                }
            });

        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getTaxonomyTopics ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }

    }


    /**
     * Emits the current user's profile from a single request.
     */
    @Override
    public Single<UserProfile> getUserProfile() {
        return Single.create(subscriber -> requestUserProfile(subscriber));
    }

    private void requestUserProfile(final SingleSubscriber<? super UserProfile> subscriber) {
        try {
            galvatroService.getUserProfile(new Callback<UserProfile>() {
                @Override
                public void onResponse(@NonNull Call<UserProfile> call, @NonNull Response<UserProfile> response) {
                    // Only a successful response reaches the subscriber in this callback.
                    if (response.isSuccessful()) {
                        UserProfile userProfile = response.body();
                        subscriber.onSuccess(userProfile);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserProfile> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getUserProfile ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }


    /**
     * Get bookmarked smartbites from backend based on the limit and offset value
     *
     * @return BookmarkEntities
     */
    @Override
    public Single<BookmarkEntity> getBookmarkedSmartbites(final int limit, final int offset, final ArrayList<String> cardTypes) {
        // cardTypes is forwarded as the given list. limit comes before offset here, the reverse of
        // the payment summary methods.
        return Single.create(subscriber -> requestBookmarkedSmartbites(limit, offset, cardTypes, subscriber));
    }

    private void requestBookmarkedSmartbites(int limit, int offset, ArrayList<String> cardTypes, final SingleSubscriber<? super BookmarkEntity> subscriber) {
        // The connection is checked before any request is made. When offline, this emits
        // OfflineException without contacting the server, and the try block below never runs.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {

                // limit comes before offset, matching this method's own parameter order.
                galvatroService.getBookmarks(limit, offset, cardTypes,
                        new Callback<BookmarkEntity>() {
                            @Override
                            public void onResponse(@NonNull Call<BookmarkEntity> call, @NonNull Response<BookmarkEntity> response) {
                                if (response.isSuccessful()) {
                                    BookmarkEntity bookmarks = response.body();
                                    subscriber.onSuccess(bookmarks);
                                } else {
                                    String error = EdDataUtility.getInstance().getErrorMessage(response);
                                    if (EdDataConstant.LOGGING_ENABLED) {
                                        Timber.e("Failed to get Bookmark Smartbites ==>> " + error);
                                    }
                                    subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<BookmarkEntity> call, @NonNull Throwable t) {
                                if (EdDataConstant.LOGGING_ENABLED) {
                                    Timber.e("Get Bookmark Smartbites API Response Failure ==>> " + t.getMessage());
                                }
                                subscriber.onError(t);
                            }
                        });
            } catch (Exception ex) {
                if (EdDataConstant.LOGGING_ENABLED) {
                    Timber.e("Exception caught in getBookmarkedSmartbites ==>> %s ", ex.getMessage());
                }
                subscriber.onError(ex);
            }
        }
    }

    /**
     * Get smart bite score
     *
     * @return SmartBiteScore
     */
    @Override
    public Single<SmartBiteScore> getSmartBiteScore(int userId) {
        // userId is an int here, whereas getLastAccessedCourseItem takes it as a String.
        return Single.create(subscriber -> requestSmartBiteScore(userId, subscriber));
    }

    private void requestSmartBiteScore(int userId, SingleSubscriber<? super SmartBiteScore> subscriber) {
        try {
            galvatroService.getSmartBiteScore(userId, new Callback<SmartBiteScore>() {
                @Override
                public void onResponse(@NonNull Call<SmartBiteScore> call, @NonNull Response<SmartBiteScore> response) {
                    if (response.isSuccessful()) {
                        SmartBiteScore smartBiteScore = response.body();
                        subscriber.onSuccess(smartBiteScore);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to GetSmartBiteScore ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SmartBiteScore> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("GetSmartBiteScore API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getSmartBiteScore ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }


    @Override
    public Single<LastAccessedCourseItem> getLastAccessedCourseItem(final String userId, final int maxLimit) {
        // Delegates to the overload that takes the subscriber, forwarding userId and maxLimit
        // unchanged.
        return Single.create(subscriber -> getLastAccessedCourseItem(userId, maxLimit, subscriber));
    }
}
