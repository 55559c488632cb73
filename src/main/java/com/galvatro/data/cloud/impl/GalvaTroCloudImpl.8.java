package com.galvatro.data.cloud.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.BookmarkCardParameter;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.CardVoteParameters;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.Comment;
import com.galvatro.model.DiscoverVideoStreamModel;
import com.galvatro.model.InitialSearchResult;
import com.galvatro.model.PostNewCommentParameters;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.Search;
import com.galvatro.model.VideoStream;
import com.galvatro.restapi.GalvatroService;

import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

import retrofit2.Call;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Implements Cloud by wrapping each callback-style GalvatroService call in an RxJava 1 Observable or
 * Single. Every stream is cold: the request starts inside the create lambda, once per
 * subscription, so subscribing twice sends two requests.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    /**
     * Status set on the locally built results of the bookmark and vote calls. Those paths never
     * read the response body.
     */
    private static final String successStatus = "success";

    private static final String createdAction = "created";
    private static final String joinAction = "join";
    private static final String leaveAction = "leave";

    /**
     * Read only by the network checks in fetchChannel, fetchDiscoverVideo and fetchCardsPair,
     * which pass it to EdDomainUtility.isNetworkAvailable.
     */
    Context context;
    private GalvaTroRestfulService restfulService;
    private GalvatroService galvatroService;

    @Override
    public Observable<Card> postInsight(final PostNewInsightParameters postNewInsightParameters) {
        // Observable.create defers the request until subscribe. The subscriber then gets one
        // onNext followed by onCompleted, or a single onError.
        return Observable.create(subscriber -> postInsightToSubscriber(postNewInsightParameters, subscriber));
    }

    /**
     * Every request helper below follows the same pattern. A 2xx response becomes the emitted
     * value. Any other HTTP status becomes the exception that createException builds from the
     * status code and the parsed error message. A transport failure is forwarded unchanged.
     * Anything thrown while starting the call goes to onError instead of escaping from subscribe.
     */
    private void postInsightToSubscriber(PostNewInsightParameters postNewInsightParameters, Subscriber subscriber) {
        try {
            // The request is not tied to the subscription. Unsubscribing does not cancel it, and
            // this callback still runs when the call finishes.
            galvatroService.createInsight(postNewInsightParameters, new retrofit2.Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull retrofit2.Response<Card> response) {
                    // isSuccessful holds only for codes 200 to 299. A 2xx reply without a body,
                    // such as 204, emits null here.
                    if (response.isSuccessful()) {
                        Card result = response.body();
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } else {
                        // The error reaches the subscriber whether or not IS_DEBUG is set. The
                        // flag only gates the log line.
                        String apiError = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.IS_DEBUG) {
                            Timber.e("Failed to Start new videostream ==>> " + apiError);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if (EdDataConstant.IS_DEBUG) {
                        Timber.e("Failed to Start new videostream API, Response Failure ==>> " + t.getMessage());
                    }
                    // The Throwable from the transport layer is passed on as is, without going
                    // through createException, so subscribers see I/O and conversion failures in
                    // their original type.
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.IS_DEBUG) {
                Timber.e("Exception caught in createVideoStream ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Observable<ResponseResult> pingVideoStream(int id) {
        // Same contract as postInsight: one ResponseResult and then completion, or one error.
        return Observable.create(subscriber -> pingVideoStreamToSubscriber(id, subscriber));
    }

    private void pingVideoStreamToSubscriber(int id, Subscriber subscriber) {
        try {
            galvatroService.removeBookmark(id, new retrofit2.Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull retrofit2.Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult result = response.body();
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } else {
                        String apiError = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.IS_DEBUG) {
                            Timber.e("Failed to ping the server for current streaming ==>> " + apiError);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.IS_DEBUG) {
                        Timber.e("Failed to ping the server for current streaming API, Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.IS_DEBUG) {
                Timber.e("Exception caught in pingVideoStream ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Observable<ResponseResult> startVideoStream(int id) {
        // Same contract as postInsight: one ResponseResult and then completion, or one error.
        return Observable.create(subscriber -> startVideoStreamToSubscriber(id, subscriber));
    }

    private void startVideoStreamToSubscriber(int id, Subscriber subscriber) {
        try {
            galvatroService.removeVote(id, new retrofit2.Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull retrofit2.Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult result = response.body();
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } else {
                        String apiError = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.IS_DEBUG) {
                            Timber.e("Failed to start the stream ==>> " + apiError);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.IS_DEBUG) {
                        Timber.e("Failed to start the stream for current streaming API, Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.IS_DEBUG) {
                Timber.e("Exception caught in startVideoStream ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Observable<VideoStream> observeVideoStream(int id) {
        // Emits the VideoStream returned for this id once, then completes, or fails with a single
        // error.
        return Observable.create(subscriber -> stopVideoStreamingToSubscriber(id, subscriber));
    }

    private void stopVideoStreamingToSubscriber(int id, Subscriber subscriber) {
        try {
            galvatroService.getVideoStream(id, new retrofit2.Callback<VideoStream>() {
                @Override
                public void onResponse(@NonNull Call<VideoStream> call, @NonNull retrofit2.Response<VideoStream> response) {
                    if (response.isSuccessful()) {
                        VideoStream result = response.body();
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } else {
                        String apiError = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.IS_DEBUG) {
                            Timber.e("Failed to stop the current videostreaming ==>> " + apiError);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<VideoStream> call, @NonNull Throwable t) {
                    if (EdDataConstant.IS_DEBUG) {
                        Timber.e("Failed to stop videostream API, Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.IS_DEBUG) {
                Timber.e("Exception caught in stopVideoStreaming ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Observable<Comment> postComment(final int id, final PostNewCommentParameters postNewCommentParameters) {
        // The id is sent alongside the comment parameters. The created Comment is emitted once,
        // then the stream completes.
        return Observable.create(subscriber -> postForumCommentToSubscriber(id, postNewCommentParameters, subscriber));
    }

    private void postForumCommentToSubscriber(int id, PostNewCommentParameters postCommentParameters, Subscriber subscriber) {
        try {
            galvatroService.postCommentOnCard(id, postCommentParameters, new retrofit2.Callback<Comment>() {
                @Override
                public void onResponse(@NonNull Call<Comment> call, @NonNull retrofit2.Response<Comment> response) {
                    if (response.isSuccessful()) {
                        Comment result = response.body();
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } else {
                        String apiError = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.IS_DEBUG) {
                            Timber.e("Failed to post forum comment ==>> " + apiError);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Comment> call, @NonNull Throwable t) {
                    if (EdDataConstant.IS_DEBUG) {
                        Timber.e("Post Forum Comment API RESPONSE FAILURE");
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.IS_DEBUG) {
                Timber.e("Exception caught in postForumComment ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<Card> createInsight(final PostNewInsightParameters editInsightParameters) {
        // Single variant: onSuccess takes the place of onNext plus onCompleted. The rest of the
        // contract matches the Observable methods.
        return Single.create(subscriber -> postInsightToSingle(editInsightParameters, subscriber));
    }

    private void postInsightToSingle(PostNewInsightParameters editInsightParameters, SingleSubscriber subscriber) {
        try {
            galvatroService.editInsight(editInsightParameters, new retrofit2.Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull retrofit2.Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card result = response.body();
                        subscriber.onSuccess(result);
                    } else {
                        String apiError = EdDataUtility.getInstance().getErrorMessage(response);
                        // Unlike the other helpers, this failure path writes no debug log before
                        // passing the error on.
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), "Error code: %s " + response.code() + " Message: %s" + apiError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if (EdDataConstant.IS_DEBUG) {
                        Timber.e("Post Insight API RESPONSE FAILURE");
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.IS_DEBUG) {
                Timber.e("Exception caught in postInsight ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<ResponseResult> bookmarkCard(BookmarkCardParameter bookmarkCardParameter) {
        // Emits a success result without reading the server body, so callers can only tell success
        // from failure, not what the server returned.
        return Single.create(subscriber -> bookmarkCardToSingle(bookmarkCardParameter, subscriber));
    }

    private void bookmarkCardToSingle(BookmarkCardParameter bookmarkCardParameter, SingleSubscriber subscriber) {
        try {
            galvatroService.bookmarkCardWithParams(bookmarkCardParameter, new retrofit2.Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull retrofit2.Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // A fresh ResponseResult is built on each success. A 2xx reply with an
                        // empty body therefore still succeeds with status "success".
                        ResponseResult result = new ResponseResult();
                        result.status = successStatus;
                        subscriber.onSuccess(result);
                    } else {
                        String apiError = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.IS_DEBUG) {
                            Timber.e("Failed to Bookmark a Card ==>> " + apiError);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.IS_DEBUG) {
                        Timber.e("Bookmark Card API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.IS_DEBUG) {
                Timber.e("Exception caught in bookmarkCard ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<ResponseResult> unbookmarkCard(BookmarkCardParameter bookmarkCardParameter) {
        // Success is reported with a locally built result, as in bookmarkCard.
        return Single.create(subscriber -> unBookmarkCardToSingle(bookmarkCardParameter, subscriber));
    }

    private void unBookmarkCardToSingle(BookmarkCardParameter bookmarkCardParameter, SingleSubscriber subscriber) {
        try {
            // bookmark.cardId and cardType are read before the call is made. A parameter whose
            // bookmark is null throws here, and the catch below routes that to onError.
            galvatroService.updateCardStatus(bookmarkCardParameter.bookmark.cardId, bookmarkCardParameter.bookmark.cardType, new retrofit2.Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull retrofit2.Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult result = new ResponseResult();
                        result.status = successStatus;
                        subscriber.onSuccess(result);
                    } else {
                        String apiError = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.IS_DEBUG) {
                            Timber.e("Failed to UnBookmark a Card ==>> " + apiError);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.IS_DEBUG) {
                        Timber.e("UnBookmark Card API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.IS_DEBUG) {
                Timber.e("Exception caught in unBookmarkCard ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<ResponseResult> voteCard(CardVoteParameters cardVoteParameters) {
        // Success is reported with a locally built result. The vote response body is not read.
        return Single.create(subscriber -> likeCardToSingle(cardVoteParameters, subscriber));
    }

    private void likeCardToSingle(CardVoteParameters cardVoteParameters, SingleSubscriber subscriber) {
        try {
            galvatroService.voteOnCard(cardVoteParameters, new retrofit2.Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull retrofit2.Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // Built locally, so subscribers always see the same status string on
                        // success, whatever the server sent.
                        ResponseResult result = new ResponseResult();
                        result.status = successStatus;
                        subscriber.onSuccess(result);
                    } else {
                        String apiError = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.IS_DEBUG) {
                            Timber.e("Failed to Like a Card ==>> " + apiError);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.IS_DEBUG) {
                        Timber.e("Like Card API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.IS_DEBUG) {
                Timber.e("Exception caught in likeCard ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<ResponseResult> removeVote(CardVoteParameters cardVoteParameters) {
        // Success is reported with a locally built result, as in voteCard.
        return Single.create(subscriber -> unLikeCardToSingle(cardVoteParameters, subscriber));
    }

    private void unLikeCardToSingle(CardVoteParameters cardVoteParameters, SingleSubscriber subscriber) {
        try {
            // vote.cardId and cardType are read before the call is made. A parameter whose vote is
            // null throws here, and the catch below routes that to onError.
            galvatroService.getCardWithSlug(cardVoteParameters.vote.cardId, cardVoteParameters.vote.cardType, new retrofit2.Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull retrofit2.Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult result = new ResponseResult();
                        result.status = successStatus;
                        subscriber.onSuccess(result);
                    } else {
                        String apiError = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.IS_DEBUG) {
                            Timber.e("Failed to UnLike a Card ==>> " + apiError);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.IS_DEBUG) {
                        Timber.e("UnLike Card API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.IS_DEBUG) {
                Timber.e("Exception caught in unLikeCard ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<Search> searchCourses(
            String filter,
            ArrayList<String> contentTypes,
            int limit,
            int offset,
            ArrayList<String> sortFields,
            String sortOrder,
            boolean includeProviders,
            ArrayList<String> levels,
            ArrayList<String> languages,
            String status,
            final String arrangement) {
        // Arguments are passed through in the same order. searchToSingle names the tenth one view,
        // so status travels in that slot.
        return Single.create(subscriber -> searchToSingle(filter, contentTypes, limit, offset,
                sortFields, sortOrder, includeProviders, levels, languages, status, arrangement, subscriber));
    }

    /**
     * The raw ArrayList parameters accept the typed lists from searchCourses unchanged and hand
     * them straight to searchWithFilters.
     */
    private void searchToSingle(String filter, ArrayList contentTypes, int limit, int offset,
                                ArrayList sortFields, String sortOrder, boolean includeProviders, ArrayList levels,
                                ArrayList languages, String view, final String arrangement, SingleSubscriber subscriber) {
        try {
            galvatroService.searchWithFilters(filter, contentTypes, limit, offset,
                    sortFields, sortOrder, includeProviders, levels, languages, view, arrangement, new retrofit2.Callback<Search>() {
                        @Override
                        public void onResponse(@NonNull Call<Search> call, @NonNull retrofit2.Response<Search> response) {
                            if (response.isSuccessful()) {
                                Search result = response.body();
                                subscriber.onSuccess(result);
                            } else {
                                String apiError = EdDataUtility.getInstance().getErrorMessage(response);
                                if (EdDataConstant.IS_DEBUG) {
                                    Timber.e("Failed to Search ==>> " + apiError);
                                }
                                subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<Search> call, @NonNull Throwable t) {
                            if (EdDataConstant.IS_DEBUG) {
                                Timber.e("Search API Response Failure ==>> " + t.getMessage());
                            }
                            subscriber.onError(t);
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.IS_DEBUG) {
                Timber.e("Exception caught in search ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<InitialSearchResult> fetchInitialSearch() {
        // Takes no arguments. One request is made per subscription, and the InitialSearchResult
        // body is emitted as is.
        return Single.create(subscriber -> getInitialSearchResultToSingle(subscriber));
    }

    private void getInitialSearchResultToSingle(SingleSubscriber subscriber) {
        try {
            galvatroService.getInitialSearchResult(new retrofit2.Callback<InitialSearchResult>() {
                @Override
                public void onResponse(@NonNull Call<InitialSearchResult> call, @NonNull retrofit2.Response<InitialSearchResult> response) {
                    if (response.isSuccessful()) {
                        InitialSearchResult result = response.body();
                        subscriber.onSuccess(result);
                    } else {
                        String apiError = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.IS_DEBUG) {
                            Timber.e("Failed to get Intial Search Result ==>> " + apiError);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<InitialSearchResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.IS_DEBUG) {
                        Timber.e("Intial Search Result API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.IS_DEBUG) {
                Timber.e("Exception caught in getIntialSearchResult ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<ChannelInnerModel> fetchChannel(final int limit, int offset, boolean following, boolean isArrayResponse, String orderBy, String direction) {
        // The network check inside runs at subscription time, not when this Single is built. A
        // Single created while online can still fail offline later.
        return Single.create(subscriber -> getSuggestedChannelsToSingle(limit, offset, following, isArrayResponse, orderBy, direction, subscriber));
    }

    private void getSuggestedChannelsToSingle(int limit, int offset, boolean following, boolean isArrayResponse, String orderBy, String direction, SingleSubscriber subscriber) {
        // When offline, fails at once with OfflineException and sends no request, so callers can
        // tell "no connection" apart from HTTP and transport errors.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getFilteredChannel(limit, offset, following, isArrayResponse, orderBy, direction, new retrofit2.Callback<ChannelInnerModel>() {
                    @Override
                    public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull retrofit2.Response<ChannelInnerModel> response) {
                        if (response.isSuccessful()) {
                            ChannelInnerModel result = response.body();
                            subscriber.onSuccess(result);
                        } else {
                            String apiError = EdDataUtility.getInstance().getErrorMessage(response);

                            if (EdDataConstant.IS_DEBUG) {
                                Timber.e("Failed to get Suggested Channels ==>> " + apiError);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.IS_DEBUG) {
                            Timber.e("Get Suggested Channels API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.IS_DEBUG) {
                    Timber.e("Exception caught in getSuggestedChannels ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        }
    }

    @Override
    public Single<DiscoverVideoStreamModel> fetchDiscoverVideo(final int limit, int offset ) {
        // Same offline handling as fetchChannel: the check runs on subscribe and sends no request
        // when offline.
        return Single.create(subscriber -> getSuggestedStreamsToSingle(limit, offset, subscriber));
    }

    private void getSuggestedStreamsToSingle(int limit, int offset, SingleSubscriber subscriber) {
        // When offline, fails at once with OfflineException and never calls
        // getDiscoverVideoStreams.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getDiscoverVideoStreams( limit, offset,new retrofit2.Callback<DiscoverVideoStreamModel>() {
                    @Override
                    public void onResponse(@NonNull Call<DiscoverVideoStreamModel> call, @NonNull retrofit2.Response<DiscoverVideoStreamModel> response) {
                        if (response.isSuccessful()) {
                            DiscoverVideoStreamModel result = response.body();
                            subscriber.onSuccess(result);
                        } else {
                            String apiError = EdDataUtility.getInstance().getErrorMessage(response);

                            if (EdDataConstant.IS_DEBUG) {
                                Timber.e("Failed to get Suggested Stream ==>> " + apiError);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DiscoverVideoStreamModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.IS_DEBUG) {
                            Timber.e("Get Suggested Stream API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.IS_DEBUG) {
                    Timber.e("Exception caught in getSuggestedStreams ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        }
    }

    @Override
    public Single<List<Card>> fetchCardsPair(final int circleId, int limit) {
        // Emits the cards list taken from the CardInnerModel returned by getCardSummary, not the
        // wrapper model itself.
        return Single.create(subscriber -> getTrendingPathwaysToSingle(circleId, limit, subscriber));
    }

    private void getTrendingPathwaysToSingle(int circleId, int limit, SingleSubscriber subscriber) {
        // When offline, fails at once with OfflineException and never calls getCardSummary.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getCardSummary(circleId, limit,new retrofit2.Callback<CardInnerModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull retrofit2.Response<CardInnerModel> response) {
                        if (response.isSuccessful()) {
                            CardInnerModel result = response.body();
                            // Falls back to an empty list when the body or its cards are missing
                            List<Card> teams = new ArrayList<>();
                            if (result!=null){
                                if (result.cards!=null)
                                    teams = result.cards;
                            }
                            // On success the emitted list is never null. When present, it is
                            // result.cards itself, not a copy, so changes made by subscribers
                            // reach that model.
                            subscriber.onSuccess(teams);
                        } else {
                            String apiError = EdDataUtility.getInstance().getErrorMessage(response);

                            if (EdDataConstant.IS_DEBUG) {
                                Timber.e("Failed to get getTrendingPathways ==>> " + apiError);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                        }
                    }


                    @Override
                    public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.IS_DEBUG) {
                            Timber.e("getTrendingPathways API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown while starting the call are logged only under IS_DEBUG, but
                // always reach the subscriber.
                if (EdDataConstant.IS_DEBUG) {
                    Timber.e("Exception caught in getTrendingPathways ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        }
    }
}
