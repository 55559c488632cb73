package com.galvatro.data.cloud.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.Badge;
import com.galvatro.model.Card;
import com.galvatro.model.ContinuousLearningCredits;
import com.galvatro.model.ExternalLMSCourseList;
import com.galvatro.model.ForumPost;
import com.galvatro.model.Insight;
import com.galvatro.model.Parameters;
import com.galvatro.model.PwcRecordsData;
import com.galvatro.model.Resource;
import com.galvatro.model.ResourceParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.SearchKeywordResult;
import com.galvatro.model.SearchTopicInnerModel;
import com.galvatro.model.ShareGroup;
import com.galvatro.model.ShareToGroupBodyParameter;
import com.galvatro.model.UserBadges;
import com.galvatro.model.WalletBalance;
import com.galvatro.restapi.GalvatroService;
import javax.inject.Singleton;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Cloud implementation that wraps each GalvatroService callback call in an rx Single. Every path in
 * the request helpers ends in exactly one onSuccess or onError, so each Single always terminates
 * once the service reports back or throws.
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
     * Posts new resource parameters and emits the created Resource. The network is checked first,
     * so an offline device fails fast without calling the service.
     */
    private void requestCreateNewResource(ResourceParameters parameters, final SingleSubscriber<? super Resource> subscriber) {
        // Offline check: the subscriber gets OfflineException and galvatroService is never called.
        // Only some helpers do this; the rest report a missing network through onFailure with the
        // transport error.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.createNewResource(parameters, new Callback<Resource>() {
                    @Override
                    public void onResponse(@NonNull Call<Resource> call, @NonNull Response<Resource> response) {
                        // isSuccessful means a 2xx status. The body can still be null and is
                        // passed to onSuccess unchanged.
                        if (response.isSuccessful()) {
                            Resource resource = response.body();
                            subscriber.onSuccess(resource);
                        } else {
                            // For non-2xx statuses the message is read from the error response,
                            // and the exception built from it carries the HTTP status code.
                            String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.LOG_ENABLED) {
                                Timber.e("Failed to create New Resource ==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().getApiException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Resource> call, @NonNull Throwable t) {
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Create New resource API Response Failure ==>> " + t.getMessage());
                        }
                        // Transport-level failures such as timeouts or no connection arrive here,
                        // and the Throwable is forwarded unchanged.
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                // Reached only when the service call itself throws. The exception goes to onError
                // so the subscriber still receives a single terminal event.
                if (EdDataConstant.LOG_ENABLED) {
                    Timber.e("Exception caught in createNewResource ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        }
    }

    @Override
    public Single<SearchKeywordResult> searchKeywords(final String title, final String headerValue,
                                                      final String pathFrom) {
        // Single.create is lazy: no request is sent until the Single is subscribed, and each new
        // subscription sends a fresh request.
        return Single.create(new Single.OnSubscribe<SearchKeywordResult>() {
            @Override
            public void call(final SingleSubscriber<? super SearchKeywordResult> subscriber) {
                // searchKeywords takes title first, but the helper takes headerValue first. The
                // values are matched by name, not by position.
                requestSearchKeywordExtraction(headerValue, title, pathFrom, subscriber);
            }
        });
    }

    @Override
    public Single<ForumPost> fetchForumPostById(final int forumPostId) {
        return Single.create(new Single.OnSubscribe<ForumPost>() {
            @Override
            public void call(final SingleSubscriber<? super ForumPost> subscriber) {
                requestForumPostDetail(forumPostId, subscriber);
            }
        });
    }

    @Override
    public Single<SearchTopicInnerModel> fetchSearchTopic(final String type, final String keyword) {
        return Single.create(new Single.OnSubscribe<SearchTopicInnerModel>() {
            @Override
            public void call(final SingleSubscriber<? super SearchTopicInnerModel> subscriber) {
                // Arguments are passed by position: type goes first and keyword second, and
                // searchTopics receives them in that same order.
                requestSearchTopics(type, keyword, subscriber);
            }
        });
    }

    @Override
    public Single<ExternalLMSCourseList> fetchExternalLms(final String externalLmsBaseUrl, final String keyword, final int page, final int limit) {
        return Single.create(new Single.OnSubscribe<ExternalLMSCourseList>() {
            @Override
            public void call(final SingleSubscriber<? super ExternalLMSCourseList> subscriber) {
                // The base URL argument lands in the lmsType slot and is forwarded as the first
                // argument of getExternalLMSCourseCard.
                requestExternalLMSCourseCard(externalLmsBaseUrl, keyword, page, limit, subscriber);
            }
        });
    }

    @Override
    public Single<String> fetchStringByFlag(final String joinUrl, final boolean joining) {
        return Single.create(new Single.OnSubscribe<String>() {
            @Override
            public void call(SingleSubscriber<? super String> subscriber) {
                requestAccessFromJoinUrl(joinUrl, joining, subscriber);
            }
        });
    }

    @Override
    public Single<Insight> fetchInsightByCardKey(final String filterId, final int customTabId, final int page) {
        return Single.create(new Single.OnSubscribe<Insight>() {
            @Override
            public void call(SingleSubscriber<? super Insight> subscriber) {
                // filterId is sent as filterKeyword and customTabId as filterType.
                requestFeedCustomTabCardList(filterId, customTabId, page, subscriber);
            }
        });
    }

    @Override
    public Single<Badge> fetchBadgeByKey(final int organizationId, final String keyword, final int page, final int limit) {
        return Single.create(new Single.OnSubscribe<Badge>() {
            @Override
            public void call(SingleSubscriber<? super Badge> subscriber) {
                // keyword is forwarded in the userId position of getUserBadgeList.
                requestUserBadgeList(organizationId, keyword, page, limit, subscriber);
            }
        });
    }

    @Override
    public Single<Badge> fetchBadge(final String pathwayId, final boolean isPathwayBadge) {
        return Single.create(new Single.OnSubscribe<Badge>() {
            @Override
            public void call(SingleSubscriber<? super Badge> subscriber) {
                requestPathwayBadgeList(pathwayId, isPathwayBadge, subscriber);
            }
        });
    }

    @Override
    public Single<UserBadges> updateUserBadges(final UserBadges badges) {
        return Single.create(new Single.OnSubscribe<UserBadges>() {
            @Override
            public void call(SingleSubscriber<? super UserBadges> subscriber) {
                requestPostPathwayCustomBadge(badges, subscriber);
            }
        });
    }

    @Override
    public Single<ContinuousLearningCredits> fetchLearningCredits() {
        return Single.create(new Single.OnSubscribe<ContinuousLearningCredits>() {
            @Override
            public void call(SingleSubscriber<? super ContinuousLearningCredits> subscriber) {
                requestClcData(subscriber);
            }
        });

    }

    @Override
    public Single<Card> shareToGroup(final String cardsId, final ShareToGroupBodyParameter parameter) {

        return Single.create(new Single.OnSubscribe<Card>() {
            @Override
            public void call(SingleSubscriber<? super Card> subscriber) {
                requestShareToGroup(cardsId, parameter, subscriber);
            }
        });
    }
    @Override
    public Single<ResponseResult> updateSettings(final Parameters parameters) {
        return Single.create(new Single.OnSubscribe<ResponseResult>() {
            @Override
            public void call(SingleSubscriber<? super ResponseResult> subscriber) {
                // The settings update goes through the signup-via-email request, so its result
                // follows the status rules in requestUserSignupViaEmail, including the "already
                // taken" success.
                requestUserSignupViaEmail(parameters, subscriber);
            }
        });
    }

    @Override
    public Single<PwcRecordsData> fetchPwcRecords(final int termsId) {
        return Single.create(new Single.OnSubscribe<PwcRecordsData>() {
            @Override
            public void call(SingleSubscriber<? super PwcRecordsData> subscriber) {
                requestPwcRecords(termsId, subscriber);
            }
        });
    }


    @Override
    public Single<WalletBalance> fetchWalletBalance() {
        return Single.create(new Single.OnSubscribe<WalletBalance>() {
            @Override
            public void call(SingleSubscriber<? super WalletBalance> subscriber) {
                requestWalletBalance(subscriber);
            }
        });

    }

    /**
     * Sends a per-request custom header with the keyword extraction call. The header is set on the
     * interceptor before the call and removed on success, on failure and on exception.
     */
    private void requestSearchKeywordExtraction(final String headerValue, final String title, String pathFrom, final SingleSubscriber<? super SearchKeywordResult> subscriber) {
        try {
            // The header is only needed for this request and is cleared again on every outcome
            DefaultInterceptor.getInstance(context).setCustomHeader(headerValue);
            galvatroService.searchKeywordExtraction(title, pathFrom, new Callback<SearchKeywordResult>() {
                @Override
                public void onResponse(@NonNull Call<SearchKeywordResult> call, @NonNull Response<SearchKeywordResult> response) {
                    // The header is cleared before the result is emitted, so anything the
                    // subscriber starts from its callback runs without it.
                    DefaultInterceptor.getInstance(context).clearCustomHeader();
                    if (response.isSuccessful()) {
                        SearchKeywordResult searchKeywordResult = response.body();
                        subscriber.onSuccess(searchKeywordResult);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Failed to get Keyword from API for calender title ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().getApiException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SearchKeywordResult> call, @NonNull Throwable t) {
                    DefaultInterceptor.getInstance(context).clearCustomHeader();
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Get searchKeywordExtraction API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            // Clearing here covers the case where the service call throws before either callback
            // runs.
            DefaultInterceptor.getInstance(context).clearCustomHeader();
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in searchKeywordExtraction ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Fetches one forum post by id. There is no network check here, so being offline shows up as
     * an onFailure Throwable, not OfflineException.
     */
    private void requestForumPostDetail(int forumPostId, final SingleSubscriber<? super ForumPost> subscriber) {
        try {
            galvatroService.getForumPostDetail(forumPostId, new Callback<ForumPost>() {
                @Override
                public void onResponse(@NonNull Call<ForumPost> call, @NonNull Response<ForumPost> response) {
                    if (response.isSuccessful()) {
                        ForumPost forumPost = response.body();
                        subscriber.onSuccess(forumPost);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Failed to get forum post ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().getApiException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ForumPost> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Get Forum Post API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in getForumPostDetail ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Searches topics and passes the body through unchanged, including a null body on a 2xx
     * response.
     */
    private void requestSearchTopics(String keyword, String type, final SingleSubscriber<? super SearchTopicInnerModel> subscriber) {
        try {
            galvatroService.searchTopics(keyword, type, new Callback<SearchTopicInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<SearchTopicInnerModel> call, @NonNull Response<SearchTopicInnerModel> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Failed to get search topics ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().getApiException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SearchTopicInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Get search topics API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in searchTopics ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Fetches one page of external LMS courses. pageNumber and pageLimit are forwarded as given,
     * with no range checks.
     */
    private void requestExternalLMSCourseCard(String lmsType, String searchText, int pageNumber, int pageLimit, final SingleSubscriber<? super ExternalLMSCourseList> subscriber) {
        try {
            galvatroService.getExternalLMSCourseCard(lmsType, searchText, pageNumber, pageLimit, new Callback<ExternalLMSCourseList>() {
                @Override
                public void onResponse(@NonNull Call<ExternalLMSCourseList> call, @NonNull Response<ExternalLMSCourseList> response) {
                    if (response.isSuccessful()) {
                        ExternalLMSCourseList externalLMSCourseList = response.body();
                        subscriber.onSuccess(externalLMSCourseList);
                    } else {
                        String ErrorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Failed to get ExternalLMSCourse Card ==>> " + ErrorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().getApiException(response.code(), ErrorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ExternalLMSCourseList> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Get ExternalLMSCourse Card API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in getExternalLMSCourseCard ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Requests access through a join URL and emits the session cookie string from the response
     * headers instead of the response body.
     */
    private void requestAccessFromJoinUrl(String joinUrl, boolean joining, final SingleSubscriber<? super String> subscriber) {
        try {
            galvatroService.getAccessFromJoinUrl(joinUrl, joining, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    // Only a 2xx response is searched for the cookie. The ResponseResult body is
                    // never read; the emitted value comes from the headers alone.
                    if (response.isSuccessful()) {
                        // Pick the session cookie out of the Set-Cookie headers
                        Headers headers = response.headers();
                        String cookie = null;
                        // OkHttp yields each distinct header name once, and headers.get returns
                        // the last value stored under that name. With several Set-Cookie lines,
                        // only the last one is tested.
                        for (String name : headers.names()) {
                            if (name != null && name.equalsIgnoreCase("Set-Cookie")) {
                                String galvaTroSessionCookie = headers.get(name);
                                // Blank values are skipped, and only a value containing
                                // "_galvatro_session" is accepted.
                                if (galvaTroSessionCookie != null && TextUtils.getTrimmedLength(galvaTroSessionCookie) > 0) {
                                    if (galvaTroSessionCookie.contains("_galvatro_session")) {
                                        // The whole header value is kept, attributes included. For
                                        // example, "_galvatro_session=abc; path=/; HttpOnly" is
                                        // emitted as is, not just "abc".
                                        cookie = galvaTroSessionCookie;
                                        break;
                                    }
                                }
                            }
                        }
                        // Emits null when no matching cookie is found. A successful response never
                        // becomes an error because the cookie is missing.
                        subscriber.onSuccess(cookie);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Failed to get Access From Join Url ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().getApiException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Get Access From Join Url API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in getAccessFromJoinUrl ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Fetches one page of cards for a custom feed tab. No network check is made before the call.
     */
    private void requestFeedCustomTabCardList(String filterKeyword, int filterType, int page, final SingleSubscriber<? super Insight> subscriber) {
        try {
            galvatroService.getFeedCustomTabCardList(filterKeyword, filterType, page, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        Insight InsightList = response.body();
                        subscriber.onSuccess(InsightList);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Failed to get Feed Custom Tab CardList==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().getApiException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("Failed to get Feed Custom Tab CardList API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in getFeedCustomTabCardList ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Fetches a page of user badges. The call is made only when the network is available.
     */
    private void requestUserBadgeList(int organizationId, String userId, int page, int limit, final SingleSubscriber<? super Badge> subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getUserBadgeList(organizationId, userId, page, limit, new Callback<Badge>() {
                    @Override
                    public void onResponse(@NonNull Call<Badge> call, @NonNull Response<Badge> response) {
                        if (response.isSuccessful()) {
                            Badge badge = response.body();
                            subscriber.onSuccess(badge);
                        } else {
                            String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.LOG_ENABLED) {
                                Timber.e("Failed to get User badges ==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().getApiException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Badge> call, @NonNull Throwable t) {
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Get User badges API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.LOG_ENABLED) {
                    Timber.e("Exception caught in getUserBadgeList ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        }
    }

    /**
     * Fetches badges for an item. isPathwayBadge is forwarded to the service unchanged.
     */
    private void requestPathwayBadgeList(String itemId, boolean isPathwayBadge, final SingleSubscriber<? super Badge> subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getPathwayBadgeList(itemId, isPathwayBadge, new Callback<Badge>() {
                    @Override
                    public void onResponse(@NonNull Call<Badge> call, @NonNull Response<Badge> response) {
                        if (response.isSuccessful()) {
                            subscriber.onSuccess(response.body());
                        } else {
                            String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.LOG_ENABLED) {
                                Timber.e("Failed to get Pathway badges ==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().getApiException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Badge> call, @NonNull Throwable t) {
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Get Pathway badges API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.LOG_ENABLED) {
                    Timber.e("Exception caught in getPathwayBadgeList ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        }
    }

    /**
     * Posts custom badges and emits the returned UserBadges. The request is skipped with
     * OfflineException when there is no network.
     */
    private void requestPostPathwayCustomBadge(UserBadges badges, final SingleSubscriber<? super UserBadges> subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.postPathwayCustomBadge(badges, new Callback<UserBadges>() {
                    @Override
                    public void onResponse(@NonNull Call<UserBadges> call, @NonNull Response<UserBadges> response) {
                        if (response.isSuccessful()) {
                            subscriber.onSuccess(response.body());
                        } else {
                            String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.LOG_ENABLED) {
                                Timber.e("Failed to post pathway custom badges ==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().getApiException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<UserBadges> call, @NonNull Throwable t) {
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("post pathway custom badges API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.LOG_ENABLED) {
                    Timber.e("Exception caught in postPathwayCustomBadge ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        }
    }

    /**
     * Fetches continuous learning credit data. There is no argument, so each subscription repeats
     * the same request.
     */
    private void requestClcData(final SingleSubscriber<? super ContinuousLearningCredits> subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getClcData(new Callback<ContinuousLearningCredits>() {
                    @Override
                    public void onResponse(@NonNull Call<ContinuousLearningCredits> call, @NonNull Response<ContinuousLearningCredits> response) {
                        if (response.isSuccessful()) {
                            subscriber.onSuccess(response.body());
                        } else {
                            String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.LOG_ENABLED) {
                                Timber.e("Failed to getClcData ==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().getApiException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ContinuousLearningCredits> call, @NonNull Throwable t) {
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Get ClC data API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.LOG_ENABLED) {
                    Timber.e("Exception caught in getCLCData ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        }
    }

    /**
     * Shares a card to groups. The ShareGroup wrapper is unwrapped, and only its card is emitted.
     */
    private void requestShareToGroup(String sharedCardId, ShareToGroupBodyParameter shareToGroupRequest, final SingleSubscriber<? super Card> subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.shareToGroup(sharedCardId, shareToGroupRequest, new Callback<ShareGroup>() {
                    @Override
                    public void onResponse(@NonNull Call<ShareGroup> call, @NonNull Response<ShareGroup> response) {
                        if (response.isSuccessful()) {
                            ShareGroup shareGroup = response.body();
                            // A 2xx response with no body is reported as an error built from the
                            // HTTP reason phrase, not from the error body, and it is not logged.
                            // With a body present, only its card is emitted, which may itself be
                            // null.
                            if (shareGroup != null) {
                                subscriber.onSuccess(shareGroup.card);
                            } else {
                                // response.message() is the HTTP status line text, which may be
                                // empty on HTTP/2.
                                subscriber.onError(EdDataUtility.getInstance().getApiException(response.code(), response.message()));
                            }
                        } else {
                            String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.LOG_ENABLED) {
                                Timber.e("Failed to shareToGroup ==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().getApiException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ShareGroup> call, @NonNull Throwable t) {
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Share to Group API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.LOG_ENABLED) {
                    Timber.e("Exception caught in shareToGroup ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        }
    }
    /**
     * Any 2xx status counts as success here. The response body is ignored and a fresh
     * ResponseResult with status "success" is emitted instead.
     */
    private void requestUserSignupViaEmail(Parameters parameters, final SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.userSignupViaEmail(parameters, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {

                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        // The status is always the successStatus constant on this path, whatever
                        // the server body contained.
                        responseResult.status = successStatus;
                        subscriber.onSuccess(responseResult);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        // A failure whose message contains "Email has already been taken" is
                        // turned into a success whose status holds that text. Callers must
                        // therefore check status rather than treat onSuccess as a completed
                        // signup. A null message skips this check and stays on the error path.
                        if (errorMessage != null && errorMessage.contains("Email has already been taken")) {
                            ResponseResult responseResult = new ResponseResult();
                            responseResult.status = "Email has already been taken";
                            subscriber.onSuccess(responseResult);
                        } else {
                            if (EdDataConstant.LOG_ENABLED) {
                                Timber.e("Failed to user Signup Via Email ==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().getApiException(response.code(), errorMessage));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("user Signup Via Email API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in userSignupViaEmail ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Fetches records for one term id. No network check is made, so an offline device fails
     * through onFailure.
     */
    private void requestPwcRecords(int termId, SingleSubscriber<? super PwcRecordsData> subscriber) {
        try {
            galvatroService.getPwcRecords(termId, new Callback<PwcRecordsData>() {
                @Override
                public void onResponse(@NonNull Call<PwcRecordsData> call, @NonNull Response<PwcRecordsData> response) {
                    if (response.isSuccessful()) {
                        PwcRecordsData pwcRecordsData = response.body();
                        subscriber.onSuccess(pwcRecordsData);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOG_ENABLED) {
                            Timber.e("Failed to getPwcRecords ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().getApiException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PwcRecordsData> call, @NonNull Throwable t) {
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.e("getPwcRecords API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in getPwcRecords ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

}
