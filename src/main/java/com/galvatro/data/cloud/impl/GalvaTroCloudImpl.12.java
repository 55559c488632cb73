package com.galvatro.data.cloud.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.model.CandidatesKey;
import com.galvatro.model.Card;
import com.galvatro.model.CardReportIt;
import com.galvatro.model.ChannelCardsData;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.CustomTopic;
import com.galvatro.model.Insight;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.SmartSearchItem;
import com.galvatro.model.SmartSearchParameter;
import com.galvatro.model.UsersModel;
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
 * Cloud implementation that wraps each callback-based GalvatroService call in an rx Single. Every
 * Single ends in one of three ways. It emits the parsed body on an HTTP success, unless a method
 * says otherwise. It raises an error from EdDataUtility, built from the status code and parsed
 * message, on an HTTP failure. It passes on the Throwable unchanged on a transport failure.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    Context context;
    private GalvatroService galvatroService;
    private static final String successStatus = "success";
    private static final String joinAction = "join";
    private static final String leaveAction = "leave";
    private static final String createdAction = "created";



    /**
     * To get insights filtered by parameters
     *
     * @param userId
     * @param limit,
     * @param offset,
     * @param isPathCard
     * @param insightType
     * @param isNotIntegration
     * @param isPromotedCard
     * @param fromDate
     * @return
     */
    @Override
    public Single<Insight> fetchInsightsByFilter(String userId, int limit, int offset,
                                                 boolean isPathCard, ArrayList<String> insightType,
                                                 boolean isNotIntegration, boolean isPromotedCard,
                                                 long fromDate) {
        // Single.create defers the request until subscription. Each new subscriber sends a new
        // request, and nothing is sent if no one subscribes.
        return Single.create(subscriber -> {
            fetchPrivateCards(userId, limit, offset, isPathCard, insightType, isNotIntegration, isPromotedCard, fromDate, subscriber);
        });
    }

    private void fetchPrivateCards(String userId, int limit, int offset, boolean isPathCard, ArrayList<String> insightType,
                                   boolean isNotIntegration, boolean isPromotedCard, long fromDate, SingleSubscriber<? super Insight> subscriber) {
        // This catch only covers exceptions thrown while the call is being set up and enqueued.
        // Exceptions inside the callbacks run later and are not caught here.
        try {
            galvatroService.getFilteredInsights(userId, limit, offset, isPathCard, insightType, isNotIntegration, isPromotedCard, fromDate, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        // A successful response with an empty body is passed to onSuccess as null,
                        // not turned into an error.
                        Insight insight = response.body();
                        subscriber.onSuccess(insight);
                    } else {
                        // The message is parsed from the error response before the error object is
                        // built. The log and the error therefore carry the same text.
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        // Logging is gated on the global flag. The error still reaches the
                        // subscriber whether or not logging is on.
                        if (EdDataConstant.loggingEnabled) {
                            Timber.d("Failed to getPrivateCards ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().getError(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.loggingEnabled) {
                        Timber.e("Failed to getPrivateCards API Response Failure ==>> " + t.getMessage());
                    }
                    // The transport Throwable is forwarded as is, not wrapped through getError, so
                    // subscribers see network exceptions and HTTP errors as different types.
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.loggingEnabled) {
                Timber.e("Exception caught in getPrivateCards ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * create/update custom topic request sending
     *
     * @param label
     * @param listTags
     * @return
     */
    @Override
    public Single<Boolean> updateTags(String label, List<String> listTags) {
        // The request runs on subscription. The emitted Boolean reports whether the returned topic
        // total is positive, not simply whether the call succeeded.
        return Single.create(subscriber -> {
            requestTopicExists(label, listTags, subscriber);
        });
    }

    /**
     * This helper has no surrounding try block. Unlike most helpers in this class, a synchronous
     * exception from createCustomTopic is not routed to onError here.
     */
    private void requestTopicExists(String label, List<String> listTags, SingleSubscriber<? super Boolean> subscriber) {
        galvatroService.createCustomTopic(label, listTags, new Callback<CustomTopic>() {
            @Override
            public void onResponse(@NonNull Call<CustomTopic> call, @NonNull Response<CustomTopic> response) {
                if (response.isSuccessful()) {
                    CustomTopic customTopics = response.body();
                    // Emits true only when a body came back and its total is above zero. A null
                    // body, or a total of zero or less, emits false instead of an error. An HTTP
                    // failure still goes to onError.
                    subscriber.onSuccess((customTopics != null && customTopics.total > 0) ? true : false);
                } else {
                    String error = EdDataUtility.getInstance().getErrorMessage(response);
                    subscriber.onError(EdDataUtility.getInstance().getError(response.code(), error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CustomTopic> call, @NonNull Throwable t) {
                subscriber.onError(t);
            }
        });
    }

    /**
     * To get custom topics
     *
     * @param limit
     * @param await
     * @return
     */
    @Override
    public Single<CustomTopic> fetchCustomTopic(List<String> await, int limit) {
        // Argument order differs between this method and the service call: the list comes first,
        // then limit.
        return Single.create(subscriber -> {
            requestCustomTopics(await, limit, subscriber);
        });
    }

    /**
     * This helper has no surrounding try block. A synchronous exception from getCustomTopics is
     * not routed to onError here.
     */
    private void requestCustomTopics(List<String> await, int limit, SingleSubscriber<? super CustomTopic> subscriber) {
        galvatroService.getCustomTopics(await, limit, new Callback<CustomTopic>() {
            @Override
            public void onResponse(@NonNull Call<CustomTopic> call, @NonNull Response<CustomTopic> response) {
                // A 2xx reply with no body counts as a failure here. The error is then built from
                // a successful status code, so the code handed to getError may be in the 2xx
                // range.
                if (response.isSuccessful() && response.body() != null) {
                    CustomTopic customTopics = response.body();
                    subscriber.onSuccess(customTopics);
                } else {
                    String error = EdDataUtility.getInstance().getErrorMessage(response);
                    subscriber.onError(EdDataUtility.getInstance().getError(response.code(), error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CustomTopic> call, @NonNull Throwable t) {
                subscriber.onError(t);
            }
        });
    }

    /**
 * Submits the provided topics and emits them back on success
 *
 * @return
 */
@Override
public Single<List<String>> fetchStrings(List<String> tags) {
    // On success the Single emits the same tags list that was passed in. Callers receive their own
    // input back, not server data.
    return Single.create(subscriber -> {
        requestSubmitTopics(tags, subscriber);
    });
}

    /**
     * This helper has no surrounding try block. A synchronous exception from followTopics is not
     * routed to onError here.
     */
    private void requestSubmitTopics(List<String> tags, SingleSubscriber<? super List<String>> subscriber) {
        galvatroService.followTopics(tags, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                // isSuccessful() already covers every 2xx code, so the extra check narrows success
                // to exactly 200. A 201 or 204 takes the error branch, and the error is built from
                // that 2xx code. On success the caller's own tags list is emitted back unchanged;
                // the response body is never read.
                if (response.isSuccessful() && response.code()==200) {
                    subscriber.onSuccess(tags);
                } else {
                    String error = EdDataUtility.getInstance().getErrorMessage(response);
                    subscriber.onError(EdDataUtility.getInstance().getError(response.code(), error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                subscriber.onError(t);
            }
        });
    }

    /**
     * To get the pathway detail of a card
     * @param cardId
     * @param isPublic
     * @return
     */
    @Override
    public Single<Card> fetchCardByFlag(String cardId, boolean isPublic) {
        // Besides the parsed card, this Single may emit a placeholder Card for a missing record.
        // See the error branch in fetchPathwayDetail.
        return Single.create(subscriber -> {
            fetchPathwayDetail(cardId, isPublic, subscriber);
        });
    }

    private void fetchPathwayDetail(String cardId, boolean isPublic, SingleSubscriber<? super Card> subscriber) {
        try {
            galvatroService.setCardPublic(cardId, isPublic, new Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        // A successful response with an empty body is emitted as null.
                        Card pathwayModel = response.body();
                        subscriber.onSuccess(pathwayModel);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        // A "Record not found" error is turned into a success rather than an
                        // error. The match is case-insensitive but must cover the whole parsed
                        // message. The emitted Card is built here with only message and id set,
                        // every other field left at its default. Subscribers must check message to
                        // tell this apart from a real card.
                        if ("Record not found".equalsIgnoreCase(error)) {
                            Card cardModel1 = new Card();
                            cardModel1.message = "Record not found";
                            // The requested cardId is copied into the placeholder so subscribers
                            // can tell which request it answers.
                            cardModel1.id = cardId;
                            subscriber.onSuccess(cardModel1);
                        } else {
                            if (EdDataConstant.loggingEnabled) {
                                Timber.e("Failed to get getPathwayDetail ==>> " + error);
                            }
                            subscriber.onError(EdDataUtility.getInstance().getError(response.code(), error));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if (EdDataConstant.loggingEnabled) {
                        Timber.e("getPathwayDetail API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.loggingEnabled) {
                Timber.e("Exception caught in getPathwayDetail ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * To report card content
     *
     * @param cardReportIt
     * @return
     */
    @Override
    public Single<Boolean> reportCard(CardReportIt cardReportIt) {
        // The Boolean only reflects an exact 200 reply. Other HTTP outcomes emit false rather than
        // an error.
        return Single.create(subscriber -> {
            sendCardReport(cardReportIt, subscriber);
        });
    }

    private void sendCardReport(CardReportIt cardReportIt, SingleSubscriber<? super Boolean> subscriber) {
        try {
            galvatroService.reportCard(cardReportIt, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    // HTTP failures never reach onError here. Any non-200 reply, including 4xx and
                    // 5xx, emits false and the server's error message is not parsed. Only
                    // transport failures and synchronous exceptions produce an error.
                    subscriber.onSuccess((response.isSuccessful() && response.code()==200) ? true : false);
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    // The error is delivered before the log line. Logging has no effect on what
                    // the subscriber receives.
                    subscriber.onError(t);
                    if (EdDataConstant.loggingEnabled) {
                        Timber.e("Error while hitting cardReportIt API" + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.loggingEnabled) {
                Timber.e("Exception caught in cardReportIt ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Request for sending skipCardCuration request
     *
     * @param channelId
     * @param action
     * @return
     */
    @Override
    public Single<ResponseResult> updateUserField(int channelId, String action) {
        // The action string is passed through unchanged to the service call, and the response body
        // is emitted as is.
        return Single.create(subscriber -> {
            requestSkipCardCuration(channelId, action, subscriber);
        });
    }

    private void requestSkipCardCuration(int channelId, String action, SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.addCardToChannel(channelId, action, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // A successful response with an empty body is emitted as null.
                        ResponseResult responseResult = response.body();
                        subscriber.onSuccess(responseResult);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().getError(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.loggingEnabled) {
                        Timber.e("Error while hitting skipCardCurationRequest API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.loggingEnabled) {
                Timber.e("Exception caught in skipCardCurationRequest ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Request for sending publishCardCuration request
     *
     * @param channelId
     * @param action
     * @return
     */
    @Override
    public Single<ResponseResult> leaveGroup(int channelId, String action) {
        // The action string is passed through unchanged to the service call, and the response body
        // is emitted as is.
        return Single.create(subscriber -> {
            requestPublishCardCuration(channelId, action, subscriber);
        });
    }

    private void requestPublishCardCuration(int channelId, String action, SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.removeCardFromChannel(channelId, action, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // A successful response with an empty body is emitted as null.
                        ResponseResult responseResult = response.body();
                        subscriber.onSuccess(responseResult);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().getError(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.loggingEnabled) {
                        Timber.e("Error while hitting publishCardCurationRequest API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.loggingEnabled) {
                Timber.e("exception inside publishCardCurationRequest API", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * To get the list of Channels to curate
     *
     * @return
     */
    @Override
    public Single<ChannelInnerModel> fetchChannelInnerDefault() {
        // Emits the channel data only when the body is present. An empty 2xx reply becomes an
        // error.
        return Single.create(subscriber -> {
            requestCuratedChannelList(subscriber);
        });
    }

    private void requestCuratedChannelList(SingleSubscriber<? super ChannelInnerModel> subscriber) {
        try {
            galvatroService.getChannelList(new Callback<ChannelInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
                    // A 2xx reply with no body counts as a failure here. The error is then built
                    // from a successful status code, so the code handed to getError may be in the
                    // 2xx range.
                    if (response.isSuccessful() && response.body() != null) {
                        ChannelInnerModel channelData = response.body();
                        subscriber.onSuccess(channelData);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.loggingEnabled) {
                            Timber.e("Failed to get getCuratedChannelList ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().getError(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.loggingEnabled) {
                        Timber.e("Error while hitting getCuratedChannelList API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.loggingEnabled) {
                Timber.e("Exception caught in getCuratedChannelList ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * To get the list of Channels cards by filters
     *
     * @param offset,
     * @param channelId, limit
     * @param isPublished
     * @return
     */
    @Override
    public Single<ChannelCardsData> fetchChannelCards(int channelId, boolean isPublished, int offset, int limit) {
        return Single.create(subscriber -> {
            // The public method takes (channelId, isPublished, offset, limit) while this helper
            // takes (channelId, offset, limit, isPublished). Any change to either signature must
            // keep this mapping aligned, because offset and limit are both ints and would swap
            // silently.
            requestCuratedCards(channelId, offset, limit, isPublished, subscriber);
        });
    }

    private void requestCuratedCards(int channelId, int offset, int limit, boolean isPublished, SingleSubscriber<? super ChannelCardsData> subscriber) {
        try {
            // The type argument is always EdDataConstant.newType; callers of fetchChannelCards
            // cannot choose it.
            galvatroService.getChannelCards(channelId, offset, limit,isPublished, EdDataConstant.newType, new Callback<ChannelCardsData>() {
                @Override
                public void onResponse(@NonNull Call<ChannelCardsData> call, @NonNull Response<ChannelCardsData> response) {
                    if (response.isSuccessful()) {
                        // A successful response with an empty body is emitted as null.
                        ChannelCardsData response1 = response.body();
                        subscriber.onSuccess(response1);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.loggingEnabled) {
                            Timber.e("Failed to get getCuratedCardListByFilter ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().getError(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelCardsData> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.loggingEnabled) {
                        Timber.e("Error while hitting getCuratedCardListByFilter API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.loggingEnabled) {
                Timber.e("Exception caught in getCuratedCardListByFilter ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Request to promote a card
     *
     * @param cardId
     * @return
     */
    @Override
    public Single<ResponseResult> promoteCard(String cardId) {
        // Emits a synthesized ResponseResult on any 2xx reply. See the success branch below.
        return Single.create(subscriber -> {
            requestPromoteCard(cardId, subscriber);
        });
    }

    private void requestPromoteCard(String cardId, SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.deleteGroup(cardId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The response body is ignored. Callers always get a fresh ResponseResult
                        // whose status is the literal "success", so no server fields reach them.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        subscriber.onSuccess(responseResult);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().getError(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.loggingEnabled) {
                        Timber.e("Error while hitting cardPromoteRequest API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.loggingEnabled) {
                Timber.e("Exception caught in cardPromoteRequest ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Request to un-promote a card
     *
     * @param cardId
     * @return
     */
    @Override
    public Single<ResponseResult> unpromoteCard(String cardId) {
        // Emits a synthesized ResponseResult on any 2xx reply. See the success branch below.
        return Single.create(subscriber -> {
            requestUnpromoteCard(cardId, subscriber);
        });
    }

    private void requestUnpromoteCard(String cardId, SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.archiveItem(cardId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The response body is ignored. Callers always get a fresh ResponseResult
                        // whose status is the literal "success", so no server fields reach them.
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = "success";
                        subscriber.onSuccess(responseResult);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().getError(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.loggingEnabled) {
                        Timber.e("Error while hitting cardUnPromoteRequest API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.loggingEnabled) {
                Timber.e("Exception caught in cardUnPromoteRequest ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * To get the insights of a card sub type
     *
     * @param type
     * @param key,
     * @param max_id,
     * @param since_id
     * @return
     */
    @Override
    public Single<Insight> fetchInsightByKey(String type, String key, int max_id, int since_id) {
        // type, key, max_id and since_id are forwarded in the same order to getInsightsFor.
        return Single.create(subscriber -> {
            requestInsightOfCardSubType(type, key, max_id, since_id, subscriber);
        });
    }

    private void requestInsightOfCardSubType(String type, String key, int max_id, int since_id, SingleSubscriber<? super Insight> subscriber) {
        try {
            galvatroService.getInsightsFor(type, key, max_id, since_id, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        // A successful response with an empty body is emitted as null.
                        Insight responseResult = response.body();
                        subscriber.onSuccess(responseResult);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.loggingEnabled) {
                            Timber.d("Failed inside getInsightOfCardSubType() ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().getError(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.loggingEnabled) {
                        Timber.e("Failed inside getInsightOfCardSubType() ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.loggingEnabled) {
                Timber.e("Exception caught in getInsightOfCardSubType() ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * To get the candidates key
     *
     * @return
     */
    @Override
    public Single<CandidatesKey> fetchCandidatesKey() {
        // The request is sent on subscription and takes no parameters. Each subscriber triggers
        // its own request.
        return Single.create(subscriber -> {
            requestCandidatesKey(subscriber);
        });
    }

    private void requestCandidatesKey(SingleSubscriber<? super CandidatesKey> subscriber) {
        try {
            galvatroService.getCandidatesKey(new Callback<CandidatesKey>() {
                @Override
                public void onResponse(@NonNull Call<CandidatesKey> call, @NonNull Response<CandidatesKey> response) {
                    if (response.isSuccessful()) {
                        // The body is emitted directly, so a 2xx reply with no body emits null.
                        subscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().getError(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CandidatesKey> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.loggingEnabled) {
                        Timber.e("Error while hitting getCandidatesKey API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.loggingEnabled) {
                Timber.e("Exception caught in getCandidatesKey ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * To get the org smart search content items
     *
     * @param limit
     * @param parameters
     * @return
     */
    @Override
    public Single<SmartSearchItem> smartSearch(String limit, SmartSearchParameter parameters) {
        // limit is a String here and is forwarded without parsing or range checks.
        return Single.create(subscriber -> {
            requestOrgSearchContentItems(limit,parameters,subscriber);
        });
    }

    private void requestOrgSearchContentItems(String limit,
                                              SmartSearchParameter parameters,
                                              SingleSubscriber<? super SmartSearchItem> subscriber) {
        try {
            galvatroService.smartSearch(limit,parameters, new Callback<SmartSearchItem>() {
                @Override
                public void onResponse(@NonNull Call<SmartSearchItem> call, @NonNull Response<SmartSearchItem> response) {
                    if (response.isSuccessful()) {
                        // The body is emitted directly, so a 2xx reply with no body emits null.
                        subscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().getError(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SmartSearchItem> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.loggingEnabled) {
                        Timber.e("Error while hitting orgSmartSearchContentItems API "
                                + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.loggingEnabled) {
                Timber.e("Exception caught in orgSmartSearchContentItems ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * To get the open smart search content items
     *
     * @param type
     * @param parameters
     * @return
     */
    @Override
    public Single<SmartSearchItem> searchSmartSearch(String type, SmartSearchParameter parameters) {
        // Same shape as smartSearch but routed through smartSearchNext, with type in place of
        // limit.
        return Single.create(subscriber -> {
            requestOpenSearchContentItems(type,parameters,subscriber);
        });
    }

    private void requestOpenSearchContentItems(String type,
                                              SmartSearchParameter parameters,
                                              SingleSubscriber<? super SmartSearchItem> subscriber) {
        try {
            galvatroService.smartSearchNext(type,parameters, new Callback<SmartSearchItem>() {
                @Override
                public void onResponse(@NonNull Call<SmartSearchItem> call, @NonNull Response<SmartSearchItem> response) {
                    if (response.isSuccessful()) {
                        // The body is emitted directly, so a 2xx reply with no body emits null.
                        subscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().getError(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SmartSearchItem> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.loggingEnabled) {
                        Timber.e("Error while hitting openSmartSearchContentItems API "
                                + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.loggingEnabled) {
                Timber.e("Exception caught in openSmartSearchContentItems ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * To get the users for smart search
     *
     * @param queryString
     * @param limit
     * @param offset
     * @param orderDirection
     * @return
     */
    @Override
    public Single<UsersModel> fetchUsersModel(String queryString, int limit, int offset,
                                                               boolean orderDirection) {

        // The arguments are forwarded in declaration order. orderDirection is a boolean flag
        // passed straight to getUsers.
        return Single.create(subscriber -> {
            requestSmartSearchUsers(queryString,limit,offset,orderDirection,subscriber);
        });
    }

    private void requestSmartSearchUsers(String queryString, int limit, int offset, boolean
            orderDirection, SingleSubscriber<? super UsersModel> subscriber) {
        try {
            galvatroService.getUsers(queryString,limit,offset,orderDirection,new Callback<UsersModel>() {
                @Override
                public void onResponse(@NonNull Call<UsersModel> call, @NonNull Response<UsersModel> response) {
                    if(response.isSuccessful()){
                        // The body is emitted directly, so a 2xx reply with no body emits null.
                        subscriber.onSuccess(response.body());
                    }else{
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().getError(response.code(),error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UsersModel> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.loggingEnabled) {
                        Timber.e("Error while hitting getSmartSearchUser API"+t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.loggingEnabled) {
                Timber.e("Exception caught in getSmartSearchUser ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * To get a channel for smart search
     *
     * @param channelName
     * @return
     */
    @Override
    public Single<ChannelInnerModel> fetchChannelByName(String  channelName) {

        // channelName is passed as the lookup key to getChannelByKey without trimming or
        // validation.
        return Single.create(subscriber -> {
            requestSmartSearchChannel(channelName,subscriber);
        });
    }

    private void requestSmartSearchChannel(String  channelName, SingleSubscriber<? super ChannelInnerModel> subscriber) {
        try {
            galvatroService.getChannelByKey(channelName, new Callback<ChannelInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
                    if (response.isSuccessful()) {
                        // The body is emitted directly, so a 2xx reply with no body emits null.
                        subscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().getError(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.loggingEnabled) {
                        Timber.e("Error while hitting getSmartSearchChannel API ==>> %s",t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.loggingEnabled) {
                Timber.e("Exception caught in getSmartSearchChannel ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

}
