package com.galvatro.data.cloud.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.model.AddChannelInGroupModel;
import com.galvatro.model.AttendeesData;
import com.galvatro.model.BucketInfoModel;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.CustomBadgeModel;
import com.galvatro.model.Followers;
import com.galvatro.model.ImpressionAnalytics;
import com.galvatro.model.MultiQuizCard;
import com.galvatro.model.PostCreateGroupParameter;
import com.galvatro.model.RegisterUserForVILT;
import com.galvatro.model.RegistrationData;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.SubmittedAnswer;
import com.galvatro.model.TeamListItem;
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

// Follower, group, attendee, registration, analytics, quiz and badge requests, each split into
// a public entry point and a private subscriber-based worker.
@Singleton
public class GalvaTroCloudImpl implements Cloud {
    private GalvaTroRestfulService restfulService;
    private GalvatroService galvatroService;
    Context context;

    /**
     * The status placed on ResponseResult objects built locally when a call's response body is
     * ignored.
     */
    private static final String successStatus = "success";

    private static final String joinAction = "join";
    private static final String leaveAction = "leave";
    private static final String createdAction = "created";

    @Override
    public Single<Followers> fetchFollowersPage(int channelId, int page, int limit) {
        // The request is built inside Single.create, so nothing is sent until subscription, and
        // each new subscriber triggers a fresh request rather than sharing an earlier result.
        return Single.create(subscriber -> subscribeChannelFollowers(channelId, page, limit, subscriber));
    }

    private void subscribeChannelFollowers(int channelId, int page, int limit, SingleSubscriber<? super Followers> subscriber) {
        try {
            // Each subscription issues a single page request for one channel, and the page and
            // limit are passed straight through to the service.
            galvatroService.getFollowers(channelId, page, limit, new Callback<Followers>() {
                @Override
                public void onResponse(Call<Followers> call, Response<Followers> response) {
                    // A 2xx response counts as success even with an empty body, so the subscriber
                    // can receive a null Followers here.
                    if (response.isSuccessful()) {
                        Followers followers = response.body();
                        subscriber.onSuccess(followers);
                    } else {
                        // Non-2xx responses become an error carrying the HTTP status code and the
                        // message taken from the error response. Callers can branch on the code,
                        // for example 401 versus 404, instead of parsing text.
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<Followers> call, Throwable throwable) {
                    // Retrofit uses onFailure when no HTTP response was produced, such as a
                    // network error or a response that could not be converted. These errors reach
                    // the subscriber unchanged, without a status code.
                    subscriber.onError(throwable);
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Error while hitting getChannelFollowers API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception inside getChannelFollowers() Error ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public Single<TeamListItem> createGroupAsync(PostCreateGroupParameter postCreateGroupParameter) {
        return Single.create(subscriber -> subscribeCreateGroup(postCreateGroupParameter, subscriber));
    }

    private void subscribeCreateGroup(final PostCreateGroupParameter postCreateGroupParameter,
                                      SingleSubscriber<? super TeamListItem> subscriber) {
        try {
            galvatroService.createGroup(postCreateGroupParameter, new Callback<TeamListItem>() {
                @Override
                public void onResponse(@NonNull Call<TeamListItem> call, @NonNull Response<TeamListItem> response) {
                    if (response.isSuccessful()) {
                        // The created group is taken straight from the response body, with no
                        // local fallback when the body is missing.
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamListItem> call, @NonNull Throwable throwable) {
                    subscriber.onError(throwable);
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Error while hitting createGroup API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // This catches exceptions thrown while building or sending the call itself. Forwarding
            // them makes the Single terminate instead of never emitting.
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in createGroup ==>> %s ", e.getMessage());
            }
            // The error is logged first and then forwarded. The subscriber receives the original
            // exception, not one wrapped with a status code.
            subscriber.onError(e);
        }
    }

    @Override
    public Single<ResponseResult> addChannelToGroup(int groupId, AddChannelInGroupModel addChannelModel) {
        return Single.create(subscriber -> subscribeAddChannelInGroup(groupId, addChannelModel, subscriber));
    }

    private void subscribeAddChannelInGroup(int groupId, AddChannelInGroupModel addChannelModel,
                                            SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            // The channel model is posted against groupId. The server's ResponseResult is passed
            // on as-is, so its status may be null if the body is empty.
            galvatroService.addChannelToGroup(groupId, addChannelModel, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable throwable) {
                    subscriber.onError(throwable);
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Error while hitting addChannelInGroupModel API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in addChannelInGroupModel ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<TeamListItem> createGroup(int groupId, PostCreateGroupParameter postCreateGroupParameter) {
        // This sends an update for the existing group identified by groupId, reusing the same
        // parameter type as group creation. The result is the group as returned by the server.
        return Single.create(subscriber -> subscribeEditGroup(groupId, postCreateGroupParameter, subscriber));
    }

    private void subscribeEditGroup(int groupId, PostCreateGroupParameter postCreateGroupParameter,
                                      SingleSubscriber<? super TeamListItem> subscriber) {
        try {
            // The updated group comes from the response body and may be null on an empty 2xx.
            galvatroService.updateGroup(groupId, postCreateGroupParameter, new Callback<TeamListItem>() {
                @Override
                public void onResponse(@NonNull Call<TeamListItem> call, @NonNull Response<TeamListItem> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamListItem> call, @NonNull Throwable throwable) {
                    subscriber.onError(throwable);
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Error while hitting editGroup API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in editGroup ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Observable<Followers> fetchFollowers(List<Integer> channelIds, int page, int limit) {
        // One Followers value is emitted per channel id, in list order, using the same page and
        // limit for every channel.
        return Observable.create(subscriber -> emitChannelFollowers(channelIds, page, limit, subscriber));
    }

    private void emitChannelFollowers(List<Integer> channelIds, int page, int limit, Subscriber<? super Followers> subscriber) {
        if (channelIds != null) {
            try {
                // The chain starts at index 0. Only this first request is sent inside the
                // surrounding try. Later requests are sent from the callbacks, so an exception
                // thrown while sending them is not caught here.
                emitChannelFollowersPage(subscriber, channelIds, page, limit, 0);
            } catch (Exception e) {
                if (EdDataConstant.LOGGING_ENABLED) {
                    Timber.e("Exception inside getChannelFollowers with Observable -> Error : " + e.getMessage());
                }
                // The exception is forwarded so the Observable terminates, because nothing was
                // emitted before it.
                subscriber.onError(e);
            }
        }
    }

    // Requests the channels one after another and completes after the last one.
    private void emitChannelFollowersPage(final Subscriber<? super Followers> subscriber,
                                          final List<Integer> channelIds, final int page,
                                          final int limit, final int index) {
        // The index check ends the chain once every channel has been requested. It also means a
        // list with no elements sends no request at all.
        if (channelIds != null && index < channelIds.size()) {
            final int channelId = channelIds.get(index);
            // The next channel is requested only from inside the previous callback. Emissions
            // therefore follow the order of channelIds, and at most one follower request is
            // outstanding at a time.
            galvatroService.getFollowers(channelId, page, limit, new Callback<Followers>() {
                @Override
                public void onResponse(Call<Followers> call, Response<Followers> response) {
                    if (response.isSuccessful()) {
                        Followers followers = response.body();
                        if (followers != null) {
                            // Every channel's followers go into one stream, so each page is tagged
                            // with the channel it came from. Consumers can then tell the pages
                            // apart. This only works when the body is not null.
                            followers.channelId = channelId;
                        }
                        // The page is emitted before deciding whether to continue. An error on a
                        // later channel therefore leaves the earlier pages already delivered.
                        subscriber.onNext(followers);
                        // Completion is signalled only after the response for the last index. For
                        // channelIds [4, 9, 2], requests go out for 4, then 9, then 2, and
                        // onCompleted follows the response for 2 at index 2, which equals size() -
                        // 1.
                        if (index == channelIds.size() - 1) {
                            subscriber.onCompleted();
                        } else {
                            emitChannelFollowersPage(subscriber, channelIds, page, limit, index + 1);
                        }
                    } else {
                        // An error response stops the chain, so channels after this index are
                        // never requested. For [4, 9, 2], a 500 for channel 9 means channel 2 is
                        // not requested.
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(Call<Followers> call, Throwable throwable) {
                    // A transport failure also ends the chain here. Later channels are not
                    // requested and the stream does not complete.
                    subscriber.onError(throwable);
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Error while hitting getChannelFollowers API " + throwable.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public Single<ResponseResult> deleteGroup(int groupId) {
        return Single.create(subscriber -> subscribeDeleteGroup(groupId, subscriber));
    }

    private void subscribeDeleteGroup(int groupId, SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.deleteChannel(groupId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The delete response body is ignored. A new ResponseResult with the
                        // success status is returned instead, so callers always receive a non-null
                        // result with a known status on any 2xx.
                        ResponseResult result = new ResponseResult();
                        result.status = successStatus;
                        subscriber.onSuccess(result);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable throwable) {
                    subscriber.onError(throwable);
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Error while hitting deleteGroup API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in deleteGroup ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<RegisterUserForVILT> registerForVilt(int eventId, String type) {
        return Single.create(subscriber -> subscribeRegisterUserWithVILT(eventId, type, subscriber));
    }

    private void subscribeRegisterUserWithVILT(int eventId, String type,
                                                 SingleSubscriber<? super RegisterUserForVILT> subscriber) {
        try {
            // The event id and type are forwarded unchanged. The registration record returned by
            // the server is the result.
            galvatroService.registerForVilt(eventId, type, new Callback<RegisterUserForVILT>() {
                @Override
                public void onResponse(@NonNull Call<RegisterUserForVILT> call, @NonNull Response<RegisterUserForVILT> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<RegisterUserForVILT> call, @NonNull Throwable throwable) {
                    subscriber.onError(throwable);
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Error while hitting registerUserWithVILT API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in registerUserWithVILT ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<AttendeesData> fetchAttendees(int eventId, int limit, int offset) {
        return Single.create(subscriber -> subscribeAttendeesData(eventId, limit, offset, subscriber));
    }

    private void subscribeAttendeesData(int eventId, int limit, int offset,
                                        SingleSubscriber<? super AttendeesData> subscriber) {
        try {
            // The argument order here is limit before offset. Swapping limit and offset at the
            // call site changes paging without any error.
            galvatroService.getAttendees(eventId, limit, offset, new Callback<AttendeesData>() {
                @Override
                public void onResponse(@NonNull Call<AttendeesData> call, @NonNull Response<AttendeesData> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AttendeesData> call, @NonNull Throwable throwable) {
                    subscriber.onError(throwable);
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Error while hitting getAttendeesData API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getAttendeesData ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<RegistrationData> fetchRegistration(int eventId, int limit, String
            offset) {
        // Unlike fetchAttendees, the offset here is a String and is passed through unchanged.
        return Single.create(subscriber -> subscribeRegistrationState(eventId, limit, offset, subscriber));
    }

    private void subscribeRegistrationState(int eventId, int limit, String offset,
                                            SingleSubscriber<? super RegistrationData> subscriber) {
        try {
            galvatroService.getRegistrationData(eventId, limit, offset, new Callback<RegistrationData>() {
                @Override
                public void onResponse(@NonNull Call<RegistrationData> call, @NonNull Response<RegistrationData> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<RegistrationData> call, @NonNull Throwable throwable) {
                    subscriber.onError(throwable);
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Error while hitting registerUserApprovedOrDeniedState API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in registerUserApprovedOrDeniedState ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<ResponseResult> sendImpressionAnalytics(ImpressionAnalytics impressionAnalytics) {
        return Single.create(subscriber -> subscribeImpressionAnalytics(impressionAnalytics, subscriber));
    }

    private void subscribeImpressionAnalytics(ImpressionAnalytics impressionAnalytics,
                                               SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            // The analytics payload is posted as given, and the server's response body becomes the
            // result.
            galvatroService.postImpressionAnalytics(impressionAnalytics, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable throwable) {
                    subscriber.onError(throwable);
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Error while hitting trackImpressionAnalytics API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in trackImpressionAnalytics ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<CardInnerModel> fetchCardByKey(String cardOrGroup, String key, int limit, int offset,
                                                   boolean offlineSupport) {
        return Single.create(subscriber -> subscribeJourneySectionDetail(cardOrGroup, key, limit, offset,
                offlineSupport, subscriber));
    }

    private void subscribeJourneySectionDetail(String cardOrGroup, String key, int limit, int offset,
                                               boolean offlineSupport, SingleSubscriber<? super CardInnerModel> subscriber) {
        try {
            // The offlineSupport flag is forwarded to the request along with the paging values.
            // This class never reads or caches the card itself.
            galvatroService.getCardByParams(cardOrGroup, key, limit,
                    offset, offlineSupport, new Callback<CardInnerModel>() {
                        @Override
                        public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                            if (response.isSuccessful()) {
                                subscriber.onSuccess(response.body());
                            } else {
                                String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                                subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable throwable) {
                            // On failure, logging happens before the error is delivered. Either
                            // order reaches the subscriber with the same throwable.
                            if (EdDataConstant.LOGGING_ENABLED) {
                                Timber.e("getJourneySectionDetail() API Response Failure ==>> " + throwable.getMessage());
                            }
                            subscriber.onError(throwable);
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getJourneySectionDetail() ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<ResponseResult> sendResponse(int eventId, String action) {
        return Single.create(subscriber -> subscribeCommentReporting(eventId, action, subscriber));
    }

    private void subscribeCommentReporting(int eventId, String action, SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            // The action string is sent unchanged with the event id, and the response body is not
            // used.
            galvatroService.updateRegistration(eventId, action, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // As with deleting a group, a 2xx is reported through a fresh
                        // ResponseResult marked as success, whatever the server sent back.
                        ResponseResult result = new ResponseResult();
                        result.status = successStatus;
                        subscriber.onSuccess(result);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable throwable) {
                    subscriber.onError(throwable);
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Error while hitting commentReporting API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in commentReporting==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<ResponseResult> sendPair(int cardId, int commentId) {
        return Single.create(subscriber -> subscribeDeleteSubComment(cardId, commentId, subscriber));
    }

    private void subscribeDeleteSubComment(int cardId, int commentId, SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            // cardId and commentId are forwarded to removeAttendee in that order. Swapping them at
            // the call site would target a different record.
            galvatroService.removeAttendee(cardId, commentId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The body is discarded and a success result is synthesized for any 2xx
                        // response.
                        ResponseResult result = new ResponseResult();
                        result.status = successStatus;
                        subscriber.onSuccess(result);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable throwable) {
                    subscriber.onError(throwable);
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Error while hitting deleteSubComment API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in deleteSubComment==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<Card> submitAnswer(String eventId, SubmittedAnswer answersList) {
        return Single.create(subscriber -> subscribeSubmitQuiz(eventId, answersList, subscriber));
    }

    /**
     * The answers are submitted for the event id given as a String, and the server's updated card
     * is the result.
     */
    private void subscribeSubmitQuiz(String eventId, SubmittedAnswer answersList, SingleSubscriber<? super Card> subscriber) {
        try {
            galvatroService.submitQuizAnswer(eventId, answersList, new Callback<MultiQuizCard>() {
                @Override
                public void onResponse(@NonNull Call<MultiQuizCard> call, @NonNull Response<MultiQuizCard> response) {
                    // A 2xx response without a body takes the error path, so the resulting
                    // exception carries a success code. For example, a 204 with an empty body
                    // becomes an error with code 204.
                    if (response.isSuccessful() && response.body() != null) {
                        // Only the card inside the quiz response is handed on. The rest of
                        // MultiQuizCard is dropped, and a null card field is passed through
                        // unchanged.
                        subscriber.onSuccess(response.body().card);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MultiQuizCard> call, @NonNull Throwable throwable) {
                    subscriber.onError(throwable);
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Error while hitting submitQuiz API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in submitQuiz() ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<ResponseResult> dismissAssignment(int cardId) {
        return Single.create(subscriber -> subscribeDismissAssignment(cardId, subscriber));
    }

    private void subscribeDismissAssignment(int cardId, SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            // Unlike the calls that synthesize a result, this passes the server body through,
            // which can be null on an empty 2xx.
            galvatroService.removeFile(cardId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess((response.body()));
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable throwable) {
                    subscriber.onError(throwable);
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Error while hitting dismissAssignment API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in dismissAssignment==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<CustomBadgeModel> uploadBucketInfo(BucketInfoModel bucketInfo) {
        return Single.create(subscriber -> subscribePathwayCustomBadges(bucketInfo, subscriber));
    }

    private void subscribePathwayCustomBadges(BucketInfoModel bucketInfo, SingleSubscriber<? super CustomBadgeModel> subscriber) {
        try {
            // The bucket info is posted to createCustomBadge, and the badge returned by the server
            // is the result.
            galvatroService.createCustomBadge(bucketInfo, new Callback<CustomBadgeModel>() {
                @Override
                public void onResponse(@NonNull Call<CustomBadgeModel> call, @NonNull Response<CustomBadgeModel> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CustomBadgeModel> call, @NonNull Throwable throwable) {
                    subscriber.onError(throwable);
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Error while hitting getPathwayCustomBadges API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getPathwayCustomBadges==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<ResponseResult> deleteResource(String shareId) {
        return Single.create(subscriber -> subscribeAnalyticsShareBadge(shareId, subscriber));
    }

    private void subscribeAnalyticsShareBadge(String shareId, SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            // shareId is forwarded to cancelRegistration, and the server's ResponseResult is
            // passed on without a local fallback.
            galvatroService.cancelRegistration(shareId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable throwable) {
                    subscriber.onError(throwable);
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Error while hitting postAnalyticsShareBadge API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in postAnalyticsShareBadge ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

}
