package com.galvatro.data.cloud.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.forumPost.exception.FormPostNotFoundException;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.AddSmartBiteToPathwayParameter;
import com.galvatro.model.AddToPathwayModel;
import com.galvatro.model.AssignCardParameter;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.CreatePollCardParameter;
import com.galvatro.model.Parameters;
import com.galvatro.model.PollOptionResponse;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.UploadVideoToS3BucketResponse;
import com.galvatro.model.User;
import com.galvatro.model.VideoStreamPreSigned;
import com.galvatro.restapi.GalvatroService;

import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * This singleton adapts the callback-based GalvatroService to RxJava 1. Each public method returns a
 * Single or Observable that issues one request per subscription and ends with exactly one success
 * or one error. Non-2xx replies are mapped through EdDataUtility.createException with the HTTP
 * code, and transport failures are passed on unchanged.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    /**
     * This status is written into locally built ResponseResult objects for calls whose response
     * body is not read.
     */
    private static final String successStatus = "success";


    private static final String createdAction = "created";

    /**
     * This is read only by the connectivity checks in loadTrendingJourneys, loadAddablePathwayList
     * and loadS3BucketConfiguration.
     */
    Context context;

    /**
     * GalvaTro REST service instance.
     */
    private GalvatroService galvatroService;

    private GalvaTroRestfulService restfulService;


    @Override
    public Single<List<Card>> fetchCardsPage(final int page, final int rpp) {
        // Single.create is lazy. No request is sent until subscription, and each subscription
        // sends a new one.
        return Single.create(new Single.OnSubscribe<List<Card>>() {
            @Override
            public void call(SingleSubscriber<? super List<Card>> subscriber) {
                loadTrendingJourneys(page, rpp, subscriber);
            }
        });
    }

    /**
     * The subscriber is a raw SingleSubscriber, so the compiler does not check that onSuccess gets
     * a List<Card>. Every value passed to it must match the type of the Single that created it.
     */
    private void loadTrendingJourneys(int page, int rpp, final SingleSubscriber subscriber) {
        // Only fetchCardsPage, fetchCardsByFilter and fetchS3Configuration check connectivity
        // before sending. When offline, they fail fast with OfflineException and no request is
        // made.
        if (EdDomainUtility.isNetworkAvailable(context)) {
            try {
                galvatroService.getCardPreview(page, rpp, new Callback<CardInnerModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                        if (response.isSuccessful()) {
                            CardInnerModel journeysArray = response.body();
                            List<Card> cards = new ArrayList<>();
                            // A null body or a null card list becomes an empty list, so a
                            // successful fetch never hands null to the subscriber.
                            if (journeysArray != null && journeysArray.cards != null) {
                                cards = journeysArray.cards;
                            }
                            subscriber.onSuccess(cards);
                        } else {
                            String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.featureFlagA) Timber.e("Failed to get getTrendingJourneys ==>> " + errorMessage);

                            // The status code and the parsed error text both go to
                            // createException, so the exception type can depend on the code.
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.featureFlagA) Timber.e("getTrendingJourneys API Response Failure ==>> " + t.getMessage());
                        // Transport errors such as timeouts or I/O failures reach the subscriber
                        // as the original Throwable, without wrapping.
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.featureFlagA) Timber.e("Exception caught in getTrendingJourneys ==>> %s ", e.getMessage());
                subscriber.onError(e);
            }
        } else {
            subscriber.onError(new OfflineException());
        }

    }


    @Override
    public Single<List<Card>> fetchCardsByFilter(final String contentType, final int page, final int rpp, final String level, final String duration, final boolean markStart) {
        return Single.create(new Single.OnSubscribe<List<Card>>() {
            @Override
            public void call(SingleSubscriber<? super List<Card>> subscriber) {
                loadAddablePathwayList(contentType, page, rpp, level, duration, markStart, subscriber);
            }
        });
    }

    private void loadAddablePathwayList(String contentType, int page, int rpp, String level, String duration, boolean markStart, final SingleSubscriber subscriber) {

        if (EdDomainUtility.isNetworkAvailable(context)) {
            try {
                // The filter values are passed to the service unchanged, and nothing is checked or
                // defaulted here.
                galvatroService.getCardByFilters(contentType, page, rpp, level, duration, markStart, new Callback<CardInnerModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                        if (response.isSuccessful()) {
                            CardInnerModel journeysArray = response.body();
                            List<Card> cards = new ArrayList<>();
                            if (journeysArray != null && journeysArray.cards != null) {
                                cards = journeysArray.cards;
                            }
                            subscriber.onSuccess(cards);
                        } else {
                            String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.featureFlagA) Timber.e("Failed to get Addable Pathway List list ==>> " + errorMessage);

                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.featureFlagA) Timber.e("Addable Pathway List API Response Failure ==>> " + t.getMessage());
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.featureFlagA) Timber.e("Exception caught in getAddablePathwayList ==>> %s ", e.getMessage());
                subscriber.onError(e);
            }
        } else {
            subscriber.onError(new OfflineException());
        }

    }


    @Override
    public Single<Card> submitPollOption(final String cardId, final PollOptionResponse pollOptionResponse) {
        return Single.create(new Single.OnSubscribe<Card>() {
            @Override
            public void call(SingleSubscriber<? super Card> subscriber) {
                loadPostPollCardOption(cardId, pollOptionResponse, subscriber);
            }
        });
    }

    private void loadPostPollCardOption(String cardId, PollOptionResponse pollOptionResponse, final SingleSubscriber subscriber) {
        // No connectivity check is made before this request, so offline failures arrive through
        // onFailure rather than as OfflineException.
        try {
            galvatroService.submitPollResponse(cardId, pollOptionResponse, new Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card card = response.body();
                        // A successful reply without a body passes null to onSuccess. This path
                        // does not substitute a default.
                        subscriber.onSuccess(card);
                    } else {
                        if (EdDataConstant.featureFlagA) {
                            Timber.e("Error code: " + response.code());
                        }
                        // This call does not use createException like the others. Every non-2xx
                        // status becomes a FormPostNotFoundException whose message carries the
                        // code and the HTTP reason text, so callers cannot branch on the exception
                        // type per status.
                        subscriber.onError(new FormPostNotFoundException("Error code: " + " " + response.code() + " Message: " + " " + response.message()));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if (EdDataConstant.featureFlagA) Timber.e("Post Poll Card Option API RESPONSE FAILURE");
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.featureFlagA) Timber.e("Exception caught in postPollCardOption ==>> %s ", e.getMessage());
            subscriber.onError(e);
        }
    }


    @Override
    public Single<Long> fetchLong(final String url) {
        return Single.create(new Single.OnSubscribe<Long>() {
            @Override
            public void call(SingleSubscriber<? super Long> subscriber) {
                loadDownloadSpeedTestFile(url, subscriber);
            }
        });
    }

    private void loadDownloadSpeedTestFile(String url, final SingleSubscriber subscriber) {
        try {
            galvatroService.fetchRawContent(url, new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        // -1 when the body or its length is unknown
                        long contentLength = -1;
                        ResponseBody rawContentMessage = response.body();
                        // OkHttp reports an unknown length as -1, and a zero length also falls
                        // back to -1 here. So callers cannot tell an empty body from an unknown
                        // one. For example, Content-Length 1048576 yields 1048576, while
                        // Content-Length 0 or a missing header yields -1.
                        if(rawContentMessage != null && rawContentMessage.contentLength() > 0){
                            contentLength = rawContentMessage.contentLength();
                        }
                        // The value is always a byte count or -1 and is never null.
                        subscriber.onSuccess(contentLength);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        // This log line is gated by EdDomainConstant.defaultEnabled, not
                        // featureFlagA, so it follows a different switch from the onFailure log
                        // below.
                        if (EdDomainConstant.defaultEnabled) Timber.e("Failed to downloadSpeedTestFile ==>> " + errorMessage);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (EdDataConstant.featureFlagA) Timber.e("downloadSpeedTestFile API Response Failure ==>> " + t.getMessage());
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.featureFlagA) Timber.e("Exception caught in downloadSpeedTestFile ==>> %s ", e.getMessage());
            subscriber.onError(e);
        }
    }



    @Override
    public Single<ResponseResult> deleteByNumber(final int id) {
        return Single.create(new Single.OnSubscribe<ResponseResult>() {
            @Override
            public void call(SingleSubscriber<? super ResponseResult> subscriber) {
                loadEnrollCourse(id, subscriber);
            }
        });
    }

    private void loadEnrollCourse(int userId, final SingleSubscriber subscriber) {
        // Unlike most calls in this class, there is no try/catch and no connectivity check here.
        // An exception thrown while issuing the request is not turned into onError by this method.
        galvatroService.disableNotifications(userId, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                if (response.isSuccessful()) {
                    // The server's body is ignored, and a fresh ResponseResult is built with
                    // status set to successStatus. Any 2xx reply therefore looks identical to the
                    // caller, whatever the server sent.
                    ResponseResult result = new ResponseResult();
                    result.status = successStatus;
                    subscriber.onSuccess(result);
                } else {
                    String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                    if (EdDomainConstant.defaultEnabled) Timber.e("Failed to Enroll course ==>> " + errorMessage);

                    subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                if (EdDomainConstant.defaultEnabled) Timber.e("Exception Caught in Enroll Course ==>> " + t.getMessage());
                subscriber.onError(t);
            }
        });
    }

    @Override
    public Single<Card> createPollCard(final CreatePollCardParameter createPollCardParameter) {
        return Single.create(new Single.OnSubscribe<Card>() {
            @Override
            public void call(SingleSubscriber<? super Card> subscriber) {
                loadCreatePollCard(createPollCardParameter, subscriber);
            }
        });
    }



    private void loadCreatePollCard(CreatePollCardParameter createPollCardParameter, final SingleSubscriber subscriber) {

        galvatroService.createPollCard(createPollCardParameter, new Callback<Card>() {
            @Override
            public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                if (response.isSuccessful()) {
                    Card createPollCardParameter = response.body();
                    subscriber.onSuccess(createPollCardParameter);

                } else {
                    String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                    if (EdDomainConstant.defaultEnabled) Timber.e("Failed to Create Poll Card ==>> " + errorMessage);

                    subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                if (EdDataConstant.featureFlagA) Timber.e("Exception caught in createPollCard ==>> %s ", t.getMessage());
                subscriber.onError(t);
            }
        });
    }


    @Override
    public Single<User> updateUserSettings(final int userID, final Parameters parameters) {
        return Single.create(new Single.OnSubscribe<User>() {
            @Override
            public void call(SingleSubscriber<? super User> subscriber) {
                loadUpdateProfileInfo(userID, parameters, subscriber);
            }
        });
    }

    private void loadUpdateProfileInfo(int userID, Parameters parameters, final SingleSubscriber subscriber) {
        try {
            galvatroService.updateUser(userID, parameters, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        User user = response.body();
                        subscriber.onSuccess(user);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.featureFlagA) Timber.e("Failed to set the User information ==>> " + errorMessage);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.featureFlagA) Timber.e("Set User Information API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.featureFlagA) Timber.e("Exception caught in updateProfileInfo ==>> %s ", e.getMessage());
            subscriber.onError(e);
        }

    }

    @Override
    public Single<AddToPathwayModel> addSmartBiteToPathway(String cardId, AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter) {

        return Single.create(new Single.OnSubscribe<AddToPathwayModel>() {

            @Override
            public void call(SingleSubscriber<? super AddToPathwayModel> subscriber) {
                loadAddSmartBiteToPathway(cardId, addSmartBiteToPathwayParameter, subscriber);

            }
        });
    }

    private void loadAddSmartBiteToPathway(String cardId, AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter, final SingleSubscriber subscriber) {
        try {
            galvatroService.addSmartBiteToPathway(cardId, addSmartBiteToPathwayParameter, new Callback<AddToPathwayModel>() {

                @Override
                public void onResponse(@NonNull Call<AddToPathwayModel> call, @NonNull Response<AddToPathwayModel> response) {
                    if (response.isSuccessful()) {
                        AddToPathwayModel AddSmartBiteToPathwayModel = response.body();
                        subscriber.onSuccess(AddSmartBiteToPathwayModel);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDomainConstant.defaultEnabled) Timber.e("Failed to get AddSmartBiteToPathway ==>> " + errorMessage);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AddToPathwayModel> call, @NonNull Throwable t) {
                    if (EdDomainConstant.defaultEnabled) Timber.e("AddSmartBiteToPathway API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.featureFlagA) Timber.e("Exception caught in addSmartBiteToPathway ==>> %s ", e.getMessage());
            subscriber.onError(e);

        }
    }


    @Override
    public Single<ResponseResult> sendString(final String cardId) {
        return Single.create(new Single.OnSubscribe<ResponseResult>() {
            @Override
            public void call(SingleSubscriber<? super ResponseResult> subscriber) {
                loadDismissSmartBite( cardId,subscriber);
            }
        });
    }

    private void loadDismissSmartBite(String cardId, final SingleSubscriber subscriber) {
        try {
            galvatroService.getPathwayItems(cardId,new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // As with deleteByNumber, the reply body is discarded. Success is reported
                        // only through the fixed successStatus.
                        ResponseResult result = new ResponseResult();
                        result.status = successStatus;
                        subscriber.onSuccess(result);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDomainConstant.defaultEnabled) Timber.e("Failed to dismissSmartBite ==>> " + errorMessage);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDomainConstant.defaultEnabled) Timber.e("dismissSmartBite API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.featureFlagA) Timber.e("Exception caught in dismissSmartBite ==>> %s ", e.getMessage());
            subscriber.onError(e);

        }
    }

    /**
     * This Observable emits exactly one VideoStreamPreSigned and then completes, or it emits only
     * an error. It never emits more than one item.
     */
    @Override
    public Observable<VideoStreamPreSigned> observeVideoPreSigned(final int videoStreamID) {
        return Observable.create(new Observable.OnSubscribe<VideoStreamPreSigned>() {

            @Override
            public void call(Subscriber<? super VideoStreamPreSigned> subscriber) {
                loadVideoStreamPreSigned(videoStreamID, subscriber);
            }
        });
    }

    private void loadVideoStreamPreSigned(int videoStreamID, final Subscriber subscriber) {
        try {
            galvatroService.getPreSignedVideoUrl(videoStreamID, new Callback<VideoStreamPreSigned>() {
                @Override
                public void onResponse(@NonNull Call<VideoStreamPreSigned> call, @NonNull Response<VideoStreamPreSigned> response) {
                    if (response.isSuccessful()) {
                        VideoStreamPreSigned videoStreamPreSigned = response.body();
                        // onCompleted must follow onNext. Subscribers that wait for completion
                        // would otherwise never finish.
                        subscriber.onNext(videoStreamPreSigned);
                        subscriber.onCompleted();
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.featureFlagA) Timber.e("Failed to get videoStreamPreSigned ==>> " + errorMessage);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<VideoStreamPreSigned> call, @NonNull Throwable t) {
                    if (EdDataConstant.featureFlagA) Timber.e("Failed to get videoStreamPreSigned API, Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.featureFlagA) Timber.e("Exception caught in getVideoStreamPreSigned ==>> %s ", e.getMessage());
            subscriber.onError(e);
        }
    }

    @Override
    public Observable observeVoid(final int id) {
        return Observable.create(new Observable.OnSubscribe<Object>() {

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                loadPutVideoStreamRetranscode(id, subscriber);
            }
        });
    }

    private void loadPutVideoStreamRetranscode(int id, final Subscriber subscriber) {
        try {
            // A successful reply has two exits: status 200 completes, and any other 2xx status
            // errors.
            galvatroService.deleteVideoStream(id, new Callback<Void>() {
                @Override
                public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                    if (response.isSuccessful()) {
                        if (EdDataConstant.featureFlagA) Timber.d("putVideoStreamRetranscode API response =====>");
                        // A 2xx reply is not enough here: only status 200 counts as success. Any
                        // other successful code, such as 204, goes to onError with an exception
                        // built from that code, so a change to the server's success status breaks
                        // this call.
                        if(response.code() == 200){
                            // The single item emitted is null, and RxJava 1 allows that, so
                            // subscribers must not dereference the value they receive. They should
                            // treat onNext as the signal that the call succeeded.
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        }else{
                            // An error body on a 2xx reply is usually empty, so errorMessage may
                            // carry little beyond the code.
                            String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.featureFlagA) Timber.e(" putVideoStreamRetranscode response code is ==>> "+response.code()+" and error message is"+errorMessage);
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.featureFlagA) Timber.e("Failed to get putVideoStreamRetranscode ==>> " + errorMessage);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                    if (EdDataConstant.featureFlagA) Timber.e("dismissSmartBite API Response Failure ==>> " + t.getMessage());
                    if (EdDataConstant.featureFlagA) Timber.e("Failed to get putVideoStreamRetranscode API, Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.featureFlagA) Timber.e("Exception caught in putVideoStreamRetranscode ==>> %s ", e.getMessage());
            subscriber.onError(e);
        }
    }


    @Override
    public Single<ResponseResult> assignCard (final AssignCardParameter assignCardParameter) {
        return Single.create(new Single.OnSubscribe<ResponseResult>() {

            @Override
            public void call(SingleSubscriber<? super ResponseResult> subscriber) {
                loadAssignCard( assignCardParameter, subscriber);

            }
        });
    }

    private void loadAssignCard(AssignCardParameter assignCardParameter, final SingleSubscriber subscriber) {
        try {
            galvatroService.assignCard(assignCardParameter, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The body is ignored here as well, and the result always carries
                        // successStatus.
                        ResponseResult result = new ResponseResult();
                        result.status = successStatus;
                        subscriber.onSuccess(result);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.featureFlagA) Timber.e("Failed to assignCard ==>> " + errorMessage);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.featureFlagA) Timber.e("assignCard API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.featureFlagA) Timber.e("Exception caught in assignCard ==>> %s ", e.getMessage());
            subscriber.onError(e);
        }
    }



    /**
     * This Observable completes after one null item on success. There is no connectivity check, so
     * offline errors come through onFailure.
     */
    @Override
    public Observable<ResponseResult> uploadVideoStream(final UploadVideoStreamParameters uploadVideoStreamParameters) {
        return Observable.create(new Observable.OnSubscribe<ResponseResult>() {
            @Override
            public void call(Subscriber<? super ResponseResult> subscriber) {
                loadUploadVideoStreamToAWS(uploadVideoStreamParameters, subscriber);
            }
        });
    }

    private void loadUploadVideoStreamToAWS(UploadVideoStreamParameters uploadVideoStreamParameters, final Subscriber subscriber) {
        try {
            galvatroService.uploadVideoStream(uploadVideoStreamParameters, new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        if (EdDataConstant.featureFlagA) Timber.d("putVideoStreamRetranscode API response =====>");
                        // The response body is never read, and null is emitted in place of a
                        // ResponseResult. Subscribers get a null item followed by completion,
                        // never a parsed result.
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.featureFlagA) Timber.e(" uploadVideoStreamToAWS response code is ==>> "+response.code()+" and  message is"+errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (EdDataConstant.featureFlagA) Timber.e("uploadVideoStreamToAWS API Response Failure ==>> " + t.getMessage());
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.featureFlagA) Timber.e("Exception caught in uploadVideoStreamToAWS ==>> %s ", e.getMessage());
            subscriber.onError(e);
        }
    }

    @Override
    public Single<S3BucketConfiguration> fetchS3Configuration() {
        return Single.create(new Single.OnSubscribe<S3BucketConfiguration>() {
            @Override
            public void call(SingleSubscriber<? super S3BucketConfiguration> subscriber) {
                loadS3BucketConfiguration(subscriber);
            }
        });
    }

    private void loadS3BucketConfiguration(final SingleSubscriber subscriber) {
        if (EdDomainUtility.isNetworkAvailable(context)) {
            try {
                galvatroService.getS3BucketConfiguration(new Callback<S3BucketConfiguration>() {
                    @Override
                    public void onResponse(@NonNull Call<S3BucketConfiguration> call, @NonNull Response<S3BucketConfiguration> response) {
                        // A successful reply with no body delivers null as the configuration.
                        if (response.isSuccessful()) {
                            S3BucketConfiguration kinesisConfiguration = response.body();
                            subscriber.onSuccess(kinesisConfiguration);
                        } else {
                            String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.featureFlagA) Timber.e("Failed to get S3 Bucket Configuration ==>> " + errorMessage);

                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<S3BucketConfiguration> call, @NonNull Throwable t) {
                        if (EdDataConstant.featureFlagA) Timber.e("Get S3 Bucket Configuration API Response Failure ==>> " + t.getMessage());

                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.featureFlagA) Timber.e("Exception caught in getS3BucketConfiguration ==>> %s ", e.getMessage());
                subscriber.onError(e);
            }
        } else {
            subscriber.onError(new OfflineException());
        }
    }

    /**
     * The upload is deferred until subscription, and each subscription calls uploadVideoToS3Bucket
     * again with the same params.
     */
    @Override
    public Single<UploadVideoToS3BucketResponse> uploadVideoToS3(final UploadVideoStreamParameters params) {

        return Single.create(new Single.OnSubscribe<UploadVideoToS3BucketResponse>() {
            @Override
            public void call(SingleSubscriber<? super UploadVideoToS3BucketResponse> subscriber) {
                uploadVideoToS3Bucket(params, subscriber);
            }
        });
    }
}
