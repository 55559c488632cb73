package com.galvatro.data.cloud.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.comment.exception.CommentNotFoundException;
import com.galvatro.data.feature.forumPost.exception.FormPostNotFoundException;
import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.AccessToken;
import com.galvatro.model.AddAndUpdateUserSkillsItem;
import com.galvatro.model.AddChannelInGroupModel;
import com.galvatro.model.AddSmartBiteToPathwayParameter;
import com.galvatro.model.AddSmartcardToPathway;
import com.galvatro.model.AddToPathwayModel;
import com.galvatro.model.AssignCardParameter;
import com.galvatro.model.AssignableTeamAndIndividual;
import com.galvatro.model.Assignment;
import com.galvatro.model.AssignmentCollection;
import com.galvatro.model.AttendeesData;
import com.galvatro.model.Badge;
import com.galvatro.model.BookmarkCardParameter;
import com.galvatro.model.BookmarkEntity;
import com.galvatro.model.BucketInfoModel;
import com.galvatro.model.CandidatesKey;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.CardReportIt;
import com.galvatro.model.CardVoteParameters;
import com.galvatro.model.Channel;
import com.galvatro.model.ChannelCardsData;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.ChannelUser;
import com.galvatro.model.Comment;
import com.galvatro.model.CommentsBody;
import com.galvatro.model.ContentAnalyticCount;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.ContinuousLearningCredits;
import com.galvatro.model.CourseBlockStatusParameter;
import com.galvatro.model.CourseChapter;
import com.galvatro.model.CourseCompleted;
import com.galvatro.model.CourseContentItem;
import com.galvatro.model.CourseSequential;
import com.galvatro.model.CourseStructure;
import com.galvatro.model.CourseVertical;
import com.galvatro.model.CreateOrEditChannelParameters;
import com.galvatro.model.CreatePollCardParameter;
import com.galvatro.model.CustomBadgeModel;
import com.galvatro.model.CustomOrderCardParameter;
import com.galvatro.model.CustomTopic;
import com.galvatro.model.DefaultSourceEnable;
import com.galvatro.model.DiscoverVideoStreamModel;
import com.galvatro.model.EditSmartbiteParameters;
import com.galvatro.model.EnrollPromotionalCourseParameters;
import com.galvatro.model.EnrolledCourses;
import com.galvatro.model.ExternalLMSCourseList;
import com.galvatro.model.Feed;
import com.galvatro.model.FileResource;
import com.galvatro.model.Followers;
import com.galvatro.model.ForumPost;
import com.galvatro.model.GroupActivityStreams;
import com.galvatro.model.GroupMemberDetail;
import com.galvatro.model.GroupMemberList;
import com.galvatro.model.ImpressionAnalytics;
import com.galvatro.model.InitialSearchResult;
import com.galvatro.model.Insight;
import com.galvatro.model.InviteUserGroup;
import com.galvatro.model.LastAccessedCourseItem;
import com.galvatro.model.LaunchDarklyFlags;
import com.galvatro.model.LeaderBoard;
import com.galvatro.model.LearningQueueInnerModel;
import com.galvatro.model.MarkAsComplete;
import com.galvatro.model.MultiQuizCard;
import com.galvatro.model.NewAssignmentCount;
import com.galvatro.model.Notification;
import com.galvatro.model.OnBoardingInitialData;
import com.galvatro.model.Organization;
import com.galvatro.model.Parameters;
import com.galvatro.model.PaymentNewTransaction;
import com.galvatro.model.PaymentTransactionSummary;
import com.galvatro.model.People;
import com.galvatro.model.PollOptionResponse;
import com.galvatro.model.PostCreateGroupParameter;
import com.galvatro.model.PostForumPost;
import com.galvatro.model.PostNewCommentParameters;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.PremiumContentData;
import com.galvatro.model.ProfileAttributes;
import com.galvatro.model.PromotionalCourse;
import com.galvatro.model.PubnubChannel;
import com.galvatro.model.PwcRecordsData;
import com.galvatro.model.RegisterUserForVILT;
import com.galvatro.model.RegistrationData;
import com.galvatro.model.RemoveSmartCardToPathway;
import com.galvatro.model.Resource;
import com.galvatro.model.ResourceParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.Search;
import com.galvatro.model.SearchKeywordResult;
import com.galvatro.model.SearchPromotionalCourse;
import com.galvatro.model.SearchTopicInnerModel;
import com.galvatro.model.ShareGroup;
import com.galvatro.model.ShareToGroupBodyParameter;
import com.galvatro.model.SkillsPassportCollection;
import com.galvatro.model.SmartBiteScore;
import com.galvatro.model.SmartSearchItem;
import com.galvatro.model.SmartSearchParameter;
import com.galvatro.model.StructureItemInnerModel;
import com.galvatro.model.SubmittedAnswer;
import com.galvatro.model.TaxonomyTopics;
import com.galvatro.model.TeamActivity;
import com.galvatro.model.TeamListItem;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.Topic;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.UploadVideoToS3BucketResponse;
import com.galvatro.model.User;
import com.galvatro.model.UserBadges;
import com.galvatro.model.UserContentCompletion;
import com.galvatro.model.UserCourseModel;
import com.galvatro.model.UserEnrolledCourses;
import com.galvatro.model.UserInfo;
import com.galvatro.model.UserProfile;
import com.galvatro.model.UsersModel;
import com.galvatro.model.VideoStream;
import com.galvatro.model.VideoStreamPreSigned;
import com.galvatro.model.VideoStreamViewer;
import com.galvatro.model.WalletBalance;
import com.galvatro.model.WalletRecharge;
import com.galvatro.model.WebRiskResponse;
import com.galvatro.restapi.GalvatroService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Headers;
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
        // Logged only when EdDataConstant.enableLog is set; construction itself does not
        // depend on the flag.
        if (EdDataConstant.enableLog) Timber.d("Start GalvaTro Cloud Service Impl!");
        this.context = context;
        // The service is taken once here and shared by every request made through this singleton
        // instance.
        restfulService = GalvaTroRestfulService.getInstance(context);
        galvatroService = restfulService.getGalvatroService();
    }



    @Override
    public Single<List<Comment>> fetchCommentsByPost(final String cardId, final int limit, final int offset) {
        // Single.create is lazy: nothing is checked or sent until someone subscribes, and every
        // subscription runs the connectivity check again and issues a fresh request.
        return Single.create(subscriber -> {
            fetchCardComments(cardId, limit, offset, subscriber);
        });
    }

    /**
     * Limit and offset go to the server exactly as given; zero or negative values are not
     * checked here.
     */
    private void fetchCardComments(final String cardId, final int limit, final int offset, final SingleSubscriber<? super List<Comment>> singleSubscriber) {
        // The connectivity check runs at subscription time; when offline it reports
        // OfflineException and returns before any request is made, so the subscriber still gets
        // exactly one terminal signal.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            Throwable offlineThrowable = new OfflineException();
            singleSubscriber.onError(offlineThrowable);
            return;
        }
        try {
            galvatroService.getComments(cardId, limit, offset, new Callback<CommentsBody>() {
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
                        if (EdDataConstant.enableLog) Timber.e("Failed to get Card Comments! Error code: " + response.code());
                        // The message keeps the double spaces, e.g. 404 and "Not Found" give
                        // "Error code:  404 Message:  Not Found"; the error body is not read here,
                        // unlike the calls that go through EdDataUtility.
                        singleSubscriber.onError(new CommentNotFoundException("Error code:  " + response.code() + " Message:  " + response.message()));
                    }
                }
                @Override
                public void onFailure(@NonNull Call<CommentsBody> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) Timber.e("Card Comments API RESPONSE FAILURE");
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            // Covers only exceptions thrown synchronously by the service call; results that arrive
            // later come through the callback above.
            if (EdDataConstant.enableLog) Timber.e("Exception caught in commentEntityList ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    @Override
    public Single<ResponseResult> deleteCardComment(final String cardId, final int commentId) {
        // This log runs when the Single is built, not when it is subscribed, so it appears even if
        // nobody subscribes; the delete request itself waits for subscription.
        if (EdDataConstant.enableLog) Timber.d("Called Delete Card Comments List!");
        return Single.create(subscriber -> {
            requestDeleteCardComment(cardId, commentId, subscriber);
        });
    }

    private void requestDeleteCardComment(final String cardId, final int commentId, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            Throwable offlineThrowable = new OfflineException();
            singleSubscriber.onError(offlineThrowable);
            return;
        }
        try {
            // cardId and commentId are passed to deleteCardComment unchanged.
            galvatroService.deleteCardComment(cardId, commentId, new Callback<ResponseResult>() {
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
                        if (EdDataConstant.enableLog) Timber.e("Failed to deleteCardComment ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) Timber.e("deleteCardComment API RESPONSE FAILURE");
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in deleteCardComment ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    @Override
    public Single<Comment> postNewComment(final String cardId, final PostNewCommentParameters commentParams) {
        return Single.create(subscriber -> {
           requestPostCardComment(cardId, commentParams, subscriber);
        });
    }

    private void requestPostCardComment(final String cardId, final PostNewCommentParameters commentParams, final SingleSubscriber<? super Comment> singleSubscriber) {
        // No connectivity check precedes this call, so without a connection the error reaches the
        // subscriber from onFailure or the catch below, not as OfflineException.
        try {
            galvatroService.postComment(cardId, commentParams, new Callback<Comment>() {
                @Override
                public void onResponse(@NonNull Call<Comment> call, @NonNull Response<Comment> response) {
                    if (response.isSuccessful()) {
                        // A successful response with no body is passed on as a null Comment; only
                        // non-2xx statuses become CommentNotFoundException.
                        Comment comment = response.body();
                        singleSubscriber.onSuccess(comment);
                    } else {
                        if (EdDataConstant.enableLog) Timber.e("Error code: " + response.code());
                        if (EdDataConstant.enableLog) Timber.e("Failed to Post Card Comment!");
                        singleSubscriber.onError(new CommentNotFoundException("Error code:  " + response.code() + " Message:  " + response.message()));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Comment> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) Timber.e("Post Card Comment API RESPONSE FAILURE");
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in postCardComment ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    @Override
    public Single<ResponseResult> resetNotificationCount(final String timestamp) {
        return Single.create(subscriber -> {
            requestResetNotificationCount(timestamp, subscriber);
        });
    }

    /**
     * No connectivity check here; an offline device fails through onFailure or the catch block.
     */
    private void requestResetNotificationCount(final String timestamp, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        try {
            galvatroService.markNotificationsRead(timestamp, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult result = new ResponseResult();
                        result.status = successStatus;
                        singleSubscriber.onSuccess(result);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) Timber.e("Failed to reset notification count ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) Timber.e("ResetNotificationCount API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in resetNotificationCount ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    @Override
    public Single<Notification> fetchNotification(final int limit, final int offset) {
        return Single.create(subscriber -> {
            requestNotifications(limit, offset, subscriber);
        });
    }

    private void requestNotifications(final int limit, final int offset, final SingleSubscriber<? super Notification> singleSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            Throwable offlineThrowable = new OfflineException();
            singleSubscriber.onError(offlineThrowable);
            return;
        }
        try {
            galvatroService.getNotifications(limit, offset, new Callback<Notification>() {
                @Override
                public void onResponse(@NonNull Call<Notification> call, @NonNull Response<Notification> response) {
                    if (response.isSuccessful()) {
                        // The body is passed on without a null check, so a successful response
                        // with no body reaches the subscriber as null.
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) Timber.e("Failed to get Notifications ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }
                @Override
                public void onFailure(@NonNull Call<Notification> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) Timber.e("Get Notifications API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in getNotificationEntity ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    @Override
    public Single<ResponseResult> markNotificationRead(final int notificationId) {
        return Single.create(subscriber -> {
            requestReadNotification(notificationId, subscriber);
        });
    }

    private void requestReadNotification(final int notificationId, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            Throwable offlineThrowable = new OfflineException();
            singleSubscriber.onError(offlineThrowable);
            return;
        }
        try {
            galvatroService.markNotificationRead(notificationId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) Timber.e("Read Notification API failed ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }
                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) Timber.e("Read Notification API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in readNotification ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    @Override
    public Single<Feed> fetchFeed(final int limit, final int offset, final boolean filterByLanguage) {
        return Single.create(subscriber -> {
            requestFeeds(limit, offset, filterByLanguage, subscriber);
        });
    }

    private void requestFeeds(final int limit, final int offset, final boolean filterByLanguage, final SingleSubscriber<? super Feed> singleSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            Throwable offlineThrowable = new OfflineException();
            singleSubscriber.onError(offlineThrowable);
            return;
        }
        try {
            galvatroService.getFeed(limit, offset, filterByLanguage, new Callback<Feed>() {
                @Override
                public void onResponse(@NonNull Call<Feed> call, @NonNull Response<Feed> response) {
                    if (response.isSuccessful()) {
                        // May be null when the server answers with a successful status and no
                        // body; the subscriber receives it as is.
                        Feed feed = response.body();
                        singleSubscriber.onSuccess(feed);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) Timber.e("Failed to get feeds ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }
                @Override
                public void onFailure(@NonNull Call<Feed> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) Timber.e("Get Feeds API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in feedEntityList ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    @Override
    public Single<Search> fetchTodaysLearning(final int limit, final int offset, final boolean filterByLanguage, final boolean search) {
        return Single.create(subscriber -> {
            requestTodaysLearning(limit, offset, filterByLanguage, search, subscriber);
        });
    }

    private void requestTodaysLearning(final int limit, final int offset, final boolean filterByLanguage, final boolean search, final SingleSubscriber<? super Search> singleSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            Throwable offlineThrowable = new OfflineException();
            singleSubscriber.onError(offlineThrowable);
            return;
        }
        try {
            galvatroService.search(limit, offset, filterByLanguage, search, new Callback<Search>() {
                @Override
                public void onResponse(@NonNull Call<Search> call, @NonNull Response<Search> response) {
                    if (response.isSuccessful()) {
                        Search result = response.body();
                        singleSubscriber.onSuccess(result);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) Timber.e("Failed to get todaysLearning ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }
                @Override
                public void onFailure(@NonNull Call<Search> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) Timber.e("Get Today's Learning API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in todaysLearning ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    @Override
    public Single<Feed> fetchFeedByFlag(final int limit, final int offset, final boolean isOfficial) {
        return Single.create(subscriber -> {
            requestFeaturedCards(limit, offset, isOfficial, subscriber);
        });
    }

    private void requestFeaturedCards(final int limit, final int offset, final boolean isOfficial, final SingleSubscriber<? super Feed> singleSubscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            Throwable offlineThrowable = new OfflineException();
            singleSubscriber.onError(offlineThrowable);
            return;
        }
        try {
            galvatroService.getPromotedFeed(limit, offset, isOfficial, new Callback<Feed>() {
                @Override
                public void onResponse(@NonNull Call<Feed> call, @NonNull Response<Feed> response) {
                    if (response.isSuccessful()) {
                        Feed feed = response.body();
                        singleSubscriber.onSuccess(feed);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) Timber.e("Failed to get Featured Cards ==>> " + errorMessage);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }
                @Override
                public void onFailure(@NonNull Call<Feed> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) Timber.e("Get Featured Cards API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in getFeaturedCardList ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * No connectivity check before this request; offline failures come through onFailure.
     */
    private void requestPublishPathwayCard(final String pathwayId, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        // This method has no try/catch, so an exception thrown synchronously by publishPathwayCard
        // leaves the method instead of being passed to onError here.
        galvatroService.publishSmartbite(pathwayId, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                if (response.isSuccessful()) {
                    ResponseResult result = new ResponseResult();
                    result.status = successStatus;
                    singleSubscriber.onSuccess(result);
                } else {
                    String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                    // Logging in this method follows EdDomainConstant.defaultEnabled rather than
                    // EdDataConstant.enableLog.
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
    public Single<ResponseResult> publishPathwayCard(final String pathwayId) {
        return Single.create(subscriber -> {
            requestPublishPathwayCard(pathwayId, subscriber);
        });
    }

    /**
     * Success discards the server body and reports only status "success"; a non-2xx status maps
     * through EdDataUtility like the other calls.
     */
    private void requestAddSmartCardToPathway(final String pathwayId, final AddSmartcardToPathway addSmartcardToPathway, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        galvatroService.addSmartcardToPathway(pathwayId, addSmartcardToPathway, new Callback<ResponseResult>() {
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
    public Single<ResponseResult> addSmartcardToPathway(final String pathwayId, final AddSmartcardToPathway addSmartcardToPathway) {
        return Single.create(subscriber -> {
            requestAddSmartCardToPathway(pathwayId, addSmartcardToPathway, subscriber);
        });
    }

    /**
     * Same outcome rules as the add path: status "success" on 2xx, a mapped exception otherwise,
     * the raw Throwable on transport failure.
     */
    private void requestRemoveSmartCardToPathway(final String pathwayId, final RemoveSmartCardToPathway removeSmartCardToPathway, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        galvatroService.removeSmartcardFromPathway(pathwayId, removeSmartCardToPathway, new Callback<ResponseResult>() {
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
    public Single<ResponseResult> removeSmartcardFromPathway(final String pathwayId, final RemoveSmartCardToPathway removeSmartCardToPathway) {
        return Single.create(subscriber -> {
            requestRemoveSmartCardToPathway(pathwayId, removeSmartCardToPathway, subscriber);
        });
    }

    /**
     * The order parameters go to customOrderCardToPathway unchanged; ordering rules, if any, are
     * applied by the server.
     */
    private void requestCustomOrderCardToPathway(final String pathwayId, final CustomOrderCardParameter orderCardParameter, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        galvatroService.reorderCards(pathwayId, orderCardParameter, new Callback<ResponseResult>() {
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
    public Single<ResponseResult> reorderCards(final String pathwayId, final CustomOrderCardParameter orderCardParameter) {
        return Single.create(subscriber -> {
            requestCustomOrderCardToPathway(pathwayId, orderCardParameter, subscriber);
        });
    }

    @Override
    public Single<ResponseResult> sendMagicLinkToLogin(final String email) {
        return Single.create(subscriber -> {
            requestSendMagicLinkToLogin(email, subscriber);
        });
    }

    private void requestSendMagicLinkToLogin(final String email, final SingleSubscriber<? super ResponseResult> singleSubscriber) {
        // No connectivity check is done before this call, so offline errors come from the client,
        // not OfflineException.
        try {
            galvatroService.requestMagicLink(email, new Callback<ResponseResult>() {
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
            // under EdDataConstant.enableLog, so one flag can silence one path and not the
            // other.
            if (EdDataConstant.enableLog) Timber.e("Exception caught in sendMagicLinkToLogin ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    @Override
    public Single<AccessToken> fetchLinkedInAccessToken(final String url) {
        return Single.create(subscriber -> {
            requestLinkedInAccessToken(url, subscriber);
        });
    }

    private void requestLinkedInAccessToken(final String url, final SingleSubscriber<? super AccessToken> singleSubscriber) {
        try {
            galvatroService.fetchAccessToken(url, new Callback<AccessToken>() {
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
            if (EdDataConstant.enableLog) Timber.e("Exception caught in getLinkedInAccessToken ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    @Override
    public Single<Resource> fetchResource(final ResourceParameters resourceParams) {
        return Single.create(subscriber -> {
            requestCreateNewResource(resourceParams, subscriber);
        });
    }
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
                galvatroService.createResource(parameters, new Callback<Resource>() {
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
                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to create New Resource ==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Resource> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog) {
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
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in createNewResource ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        }
    }
    @Override
    public Single<SearchKeywordResult> searchKeywords(final String baseUrl, final String headerValue,
                                                      final String content) {
        // Single.create is lazy: no request is sent until the Single is subscribed, and each new
        // subscription sends a fresh request.
        return Single.create(new Single.OnSubscribe<SearchKeywordResult>() {
            @Override
            public void call(final SingleSubscriber<? super SearchKeywordResult> subscriber) {
                // searchKeywords takes baseUrl first, but the helper takes headerValue first. The
                // values are matched by name, not by position.
                requestSearchKeywordExtraction(headerValue, baseUrl, content, subscriber);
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
    public Single<SearchTopicInnerModel> fetchSearchTopic(final String baseUrl, final String query) {
        return Single.create(new Single.OnSubscribe<SearchTopicInnerModel>() {
            @Override
            public void call(final SingleSubscriber<? super SearchTopicInnerModel> subscriber) {
                // Arguments are passed by position: baseUrl goes first and query second, and
                // searchTopics receives them in that same order.
                requestSearchTopics(baseUrl, query, subscriber);
            }
        });
    }
    @Override
    public Single<ExternalLMSCourseList> fetchExternalLms(final String baseUrl, final String format, final int userId, final int page) {
        return Single.create(new Single.OnSubscribe<ExternalLMSCourseList>() {
            @Override
            public void call(final SingleSubscriber<? super ExternalLMSCourseList> subscriber) {
                // The base URL argument is forwarded as the first argument of
                // getExternalLMSCourseCard.
                requestExternalLMSCourseCard(baseUrl, format, userId, page, subscriber);
            }
        });
    }
    @Override
    public Single<String> fetchAccessFromJoinUrl(final String token, final boolean loginLanding) {
        return Single.create(new Single.OnSubscribe<String>() {
            @Override
            public void call(SingleSubscriber<? super String> subscriber) {
                requestAccessFromJoinUrl(token, loginLanding, subscriber);
            }
        });
    }
    @Override
    public Single<Insight> fetchInsightByUrl(final String customApiUrl, final int customTabId, final int page) {
        return Single.create(new Single.OnSubscribe<Insight>() {
            @Override
            public void call(SingleSubscriber<? super Insight> subscriber) {
                // customTabId is sent as filterType.
                requestFeedCustomTabCardList(customApiUrl, customTabId, page, subscriber);
            }
        });
    }
    @Override
    public Single<Badge> fetchUserBadges(final int userId, final String badgeType, final int limit, final int offset) {
        return Single.create(new Single.OnSubscribe<Badge>() {
            @Override
            public void call(SingleSubscriber<? super Badge> subscriber) {
                requestUserBadgeList(userId, badgeType, limit, offset, subscriber);
            }
        });
    }
    @Override
    public Single<Badge> fetchPathwayBadges(final String badgeType, final boolean isDefault) {
        return Single.create(new Single.OnSubscribe<Badge>() {
            @Override
            public void call(SingleSubscriber<? super Badge> subscriber) {
                requestPathwayBadgeList(badgeType, isDefault, subscriber);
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
    public Single<ResponseResult> signUpWithEmail(final Parameters parameters) {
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
    public Single<PwcRecordsData> fetchPwcRecords(final int userId) {
        return Single.create(new Single.OnSubscribe<PwcRecordsData>() {
            @Override
            public void call(SingleSubscriber<? super PwcRecordsData> subscriber) {
                requestPwcRecords(userId, subscriber);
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
    private void requestSearchKeywordExtraction(final String headerValue, final String baseUrl, String content, final SingleSubscriber<? super SearchKeywordResult> subscriber) {
        try {
            // The header is only needed for this request and is cleared again on every outcome
            DefaultInterceptor.getInstance(context).setCustomHeader(headerValue);
            galvatroService.searchByKeyword(baseUrl, content, new Callback<SearchKeywordResult>() {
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get Keyword from API for calender title ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SearchKeywordResult> call, @NonNull Throwable t) {
                    DefaultInterceptor.getInstance(context).clearCustomHeader();
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get searchKeywordExtraction API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            // Clearing here covers the case where the service call throws before either callback
            // runs.
            DefaultInterceptor.getInstance(context).clearCustomHeader();
            if (EdDataConstant.enableLog) {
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
            galvatroService.getForumPost(forumPostId, new Callback<ForumPost>() {
                @Override
                public void onResponse(@NonNull Call<ForumPost> call, @NonNull Response<ForumPost> response) {
                    if (response.isSuccessful()) {
                        ForumPost forumPost = response.body();
                        subscriber.onSuccess(forumPost);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get forum post ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ForumPost> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get Forum Post API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getForumPostDetail ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    /**
     * Searches topics and passes the body through unchanged, including a null body on a 2xx
     * response.
     */
    private void requestSearchTopics(String baseUrl, String query, final SingleSubscriber<? super SearchTopicInnerModel> subscriber) {
        try {
            galvatroService.searchTopic(baseUrl, query, new Callback<SearchTopicInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<SearchTopicInnerModel> call, @NonNull Response<SearchTopicInnerModel> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get search topics ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SearchTopicInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get search topics API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in searchTopics ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    /**
     * Fetches one page of external LMS courses. userId and page are forwarded as given,
     * with no range checks.
     */
    private void requestExternalLMSCourseCard(String baseUrl, String format, int userId, int page, final SingleSubscriber<? super ExternalLMSCourseList> subscriber) {
        try {
            galvatroService.getExternalLmsCourses(baseUrl, format, userId, page, new Callback<ExternalLMSCourseList>() {
                @Override
                public void onResponse(@NonNull Call<ExternalLMSCourseList> call, @NonNull Response<ExternalLMSCourseList> response) {
                    if (response.isSuccessful()) {
                        ExternalLMSCourseList externalLMSCourseList = response.body();
                        subscriber.onSuccess(externalLMSCourseList);
                    } else {
                        String ErrorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get ExternalLMSCourse Card ==>> " + ErrorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), ErrorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ExternalLMSCourseList> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get ExternalLMSCourse Card API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getExternalLMSCourseCard ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    /**
     * Requests access through a join URL and emits the session cookie string from the response
     * headers instead of the response body.
     */
    private void requestAccessFromJoinUrl(String token, boolean loginLanding, final SingleSubscriber<? super String> subscriber) {
        try {
            galvatroService.setSubscription(token, loginLanding, new Callback<ResponseResult>() {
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get Access From Join Url ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get Access From Join Url API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getAccessFromJoinUrl ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    /**
     * Fetches one page of cards for a custom feed tab. No network check is made before the call.
     */
    private void requestFeedCustomTabCardList(String customApiUrl, int filterType, int page, final SingleSubscriber<? super Insight> subscriber) {
        try {
            galvatroService.getInsightByUrl(customApiUrl, filterType, page, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        Insight InsightList = response.body();
                        subscriber.onSuccess(InsightList);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get Feed Custom Tab CardList==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Failed to get Feed Custom Tab CardList API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getFeedCustomTabCardList ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    /**
     * Fetches a page of user badges. The call is made only when the network is available.
     */
    private void requestUserBadgeList(int userId, String badgeType, int limit, int offset, final SingleSubscriber<? super Badge> subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getBadge(userId, badgeType, limit, offset, new Callback<Badge>() {
                    @Override
                    public void onResponse(@NonNull Call<Badge> call, @NonNull Response<Badge> response) {
                        if (response.isSuccessful()) {
                            Badge badge = response.body();
                            subscriber.onSuccess(badge);
                        } else {
                            String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to get User badges ==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Badge> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Get User badges API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in getUserBadgeList ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        }
    }
    /**
     * Fetches the organization's badges of one type. isDefault is forwarded to the service
     * unchanged.
     */
    private void requestPathwayBadgeList(String badgeType, boolean isDefault, final SingleSubscriber<? super Badge> subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getOrganizationBadges(badgeType, isDefault, new Callback<Badge>() {
                    @Override
                    public void onResponse(@NonNull Call<Badge> call, @NonNull Response<Badge> response) {
                        if (response.isSuccessful()) {
                            subscriber.onSuccess(response.body());
                        } else {
                            String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to get Pathway badges ==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Badge> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Get Pathway badges API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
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
                galvatroService.updateUserBadges(badges, new Callback<UserBadges>() {
                    @Override
                    public void onResponse(@NonNull Call<UserBadges> call, @NonNull Response<UserBadges> response) {
                        if (response.isSuccessful()) {
                            subscriber.onSuccess(response.body());
                        } else {
                            String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to post pathway custom badges ==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<UserBadges> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("post pathway custom badges API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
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
                galvatroService.getLearningCredits(new Callback<ContinuousLearningCredits>() {
                    @Override
                    public void onResponse(@NonNull Call<ContinuousLearningCredits> call, @NonNull Response<ContinuousLearningCredits> response) {
                        if (response.isSuccessful()) {
                            subscriber.onSuccess(response.body());
                        } else {
                            String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to getClcData ==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ContinuousLearningCredits> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Get ClC data API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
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
                                subscriber.onError(EdDataUtility.getInstance().createException(response.code(), response.message()));
                            }
                        } else {
                            String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to shareToGroup ==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ShareGroup> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Share to Group API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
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
            galvatroService.signUpWithEmail(parameters, new Callback<ResponseResult>() {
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
                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to user Signup Via Email ==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("user Signup Via Email API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in userSignupViaEmail ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    /**
     * Fetches the records of one user id. No network check is made, so an offline device fails
     * through onFailure.
     */
    private void requestPwcRecords(int userId, SingleSubscriber<? super PwcRecordsData> subscriber) {
        try {
            galvatroService.getPwcRecords(userId, new Callback<PwcRecordsData>() {
                @Override
                public void onResponse(@NonNull Call<PwcRecordsData> call, @NonNull Response<PwcRecordsData> response) {
                    if (response.isSuccessful()) {
                        PwcRecordsData pwcRecordsData = response.body();
                        subscriber.onSuccess(pwcRecordsData);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to getPwcRecords ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PwcRecordsData> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("getPwcRecords API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getPwcRecords ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to getWalletBalance ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<WalletBalance> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("getWalletBalance API Response Failure ==>> " + t.getMessage());
                    }
                    // Transport failures are passed on unchanged, unlike HTTP errors, which are
                    // rebuilt through createException.
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                // This uses Timber's format placeholder, while the callback logs build their
                // message by concatenation.
                Timber.e("Exception caught in getWalletBalance ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    @Override
    public Single<WalletRecharge> fetchWalletRecharge() {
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to getWalletRecharges ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<WalletRecharge> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("getWalletRecharges API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getWalletRecharges ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    /**
     * Emits one page of payment transactions. offset and limit are passed to the server as given.
     */
    @Override
    public Single<PaymentTransactionSummary> fetchTransactionSummary(final int offset, final int limit) {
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to getPaymentTransactionSummary ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PaymentTransactionSummary> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("getPaymentTransactionSummary API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getPaymentTransactionSummary ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    /**
     * Starts a payment for the given entity and emits the transaction the server creates.
     */
    @Override
    public Single<PaymentNewTransaction> createPaymentTransaction(final String entityId, final String entityType, final String amount) {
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to initiatePayment ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PaymentNewTransaction> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("initiatePayment API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in initiatePayment ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    @Override
    public Single<PaymentNewTransaction> fetchPaymentByKey(final String transactionId) {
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to completeWalletPayment ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PaymentNewTransaction> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("completeWalletPayment API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in completeWalletPayment ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    @Override
    public Single<PaymentNewTransaction> submitPaymentTransaction(final String entityId, final String entityType, final String amount) {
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to initiateWalletPayment ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PaymentNewTransaction> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("initiateWalletPayment API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in initiateWalletPayment ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    /**
     * Confirms a payment for the given entity and emits the resulting transaction.
     */
    @Override
    public Single<PaymentNewTransaction> requestPaymentTransaction(final String entityId, final String entityType, final String amount) {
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to completePayment ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PaymentNewTransaction> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("completePayment API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in completePayment ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    /**
     * Emits true once the server accepts deletion of the transaction.
     */
    @Override
    public Single<Boolean> checkKey(final String transactionId) {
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to cancelPayment ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("cancelPayment API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in cancelPayment ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    /**
     * Returns the feature flags of userKey from launchDarklyUrl. The request is authorized with sdkKey for
     * the duration of this one call.
     */
    @Override
    public Single<LaunchDarklyFlags> fetchLaunchDarkly(final String launchDarklyUrl, final String userKey, final String sdkKey) {
        // The argument order changes here: the public method takes launchDarklyUrl, userKey, sdkKey, but
        // the private one takes sdkKey first. Keep the two in step when editing either signature.
        return Single.create(subscriber -> requestLaunchDarklyFlags(sdkKey, launchDarklyUrl, userKey, subscriber));
    }
    private void requestLaunchDarklyFlags(String sdkKey, String launchDarklyUrl, String userKey, final SingleSubscriber<? super LaunchDarklyFlags> subscriber) {
        try {
            // This sets authorization on the shared DefaultInterceptor before the request is
            // issued. Every exit path below clears it again (the response, the failure and a
            // thrown exception), so this sdkKey does not stay on the interceptor after this call
            // ends.
            DefaultInterceptor.getInstance(context).setAuthorization(sdkKey);

            galvatroService.getFeatureFlags(launchDarklyUrl, userKey, new Callback<LaunchDarklyFlags>() {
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to getLaunchDarklyFlagsList ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LaunchDarklyFlags> call, @NonNull Throwable t) {
                    // A transport failure must clear authorization too. Otherwise the sdkKey set
                    // above would stay on the shared interceptor.
                    DefaultInterceptor.getInstance(context).clearAuthorization();
                    if (EdDataConstant.enableLog) {
                        Timber.e("getLaunchDarklyFlagsList API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            // If issuing the call throws, neither callback runs, so authorization has to be
            // cleared here as well.
            DefaultInterceptor.getInstance(context).clearAuthorization();
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getLaunchDarklyFlagsList ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    /**
     * Emits the activity streams for teamId, one page at a time as set by offset and limit.
     */
    @Override
    public Single<List<GroupActivityStreams>> fetchGroupActivity(int teamId, int limit, int offset) {
        return Single.create(subscriber -> requestGroupFeedList(teamId, limit, offset, subscriber));
    }
    private void requestGroupFeedList(int teamId, int limit, int offset,
                                      final SingleSubscriber<? super List<GroupActivityStreams>> subscriber) {
        try {
            // The group feed is read through getTeamActivityStreams, with teamId, limit and offset
            // passed through unchanged.
            galvatroService.getTeamActivityStreams(teamId, limit, offset, new Callback<CommentsBody>() {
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get getGroupFeedList ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommentsBody> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("getGroupFeedList API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getGroupFeedList ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    /**
     * commentId is passed along with the new comment to postReplyComment.
     */
    @Override
    public Single<Comment> postGroupFeedComment(int groupId, PostNewCommentParameters comment, int commentId) {
        return Single.create(subscriber -> requestPostGroupFeedComment(groupId, comment, commentId, subscriber));
    }
    private void requestPostGroupFeedComment(int groupId, PostNewCommentParameters comment, int commentId,
                                             final SingleSubscriber<? super Comment> subscriber) {
        try {
            // The posted comment returned by the server is emitted. The local comment parameter is
            // shadowed inside onResponse by the response body of the same name.
            galvatroService.postReplyComment(groupId, comment, commentId, new Callback<Comment>() {
                @Override
                public void onResponse(@NonNull Call<Comment> call, @NonNull Response<Comment> response) {
                    if (response.isSuccessful()) {
                        Comment comment = response.body();
                        subscriber.onSuccess(comment);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get postGroupFeedComment ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Comment> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("postGroupFeedComment API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in postGroupFeedComment ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    @Override
    public Single<List<TaxonomyTopics>> fetchTaxonomyTopics(final String baseUrl, final String taxonomyId, final int filterVisible,
                                                          final String nodeId, final int maxDepth) {
        // The parameters keep the order baseUrl, taxonomyId, filterVisible, nodeId, maxDepth all the
        // way through to galvatroService.getTaxonomyTopics.
        return Single.create(subscriber -> requestTaxonomyTopics(baseUrl, taxonomyId, filterVisible, nodeId, maxDepth, subscriber));
    }
    private void requestTaxonomyTopics(String baseUrl, String taxonomyId, int filterVisible,
                                       String nodeId, int maxDepth, final SingleSubscriber<? super List<TaxonomyTopics>> subscriber) {
        try {
            galvatroService.getTaxonomyTopics(baseUrl, taxonomyId, filterVisible, nodeId, maxDepth, new Callback<List<TaxonomyTopics>>() {
                @Override
                public void onResponse(@NonNull Call<List<TaxonomyTopics>> call, @NonNull Response<List<TaxonomyTopics>> response) {
                    if (response.isSuccessful()) {
                        List<TaxonomyTopics> taxonomyTopicList = response.body();
                        subscriber.onSuccess(taxonomyTopicList);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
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
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getTaxonomyTopics ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }

    }
    /**
     * Emits the current user's profile from a single request.
     */
    @Override
    public Single<UserProfile> fetchUserProfile() {
        return Single.create(subscriber -> requestUserProfile(subscriber));
    }
    private void requestUserProfile(final SingleSubscriber<? super UserProfile> subscriber) {
        try {
            galvatroService.getUserProfile(new Callback<UserProfile>() {
                @Override
                public void onResponse(@NonNull Call<UserProfile> call, @NonNull Response<UserProfile> response) {
                    if (response.isSuccessful()) {
                        UserProfile userProfile = response.body();
                        subscriber.onSuccess(userProfile);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserProfile> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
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
    public Single<BookmarkEntity> fetchBookmarkEntity(final int limit, final int offset, final ArrayList<String> cardTypes) {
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
                                    if (EdDataConstant.enableLog) {
                                        Timber.e("Failed to get Bookmark Smartbites ==>> " + error);
                                    }
                                    subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<BookmarkEntity> call, @NonNull Throwable t) {
                                if (EdDataConstant.enableLog) {
                                    Timber.e("Get Bookmark Smartbites API Response Failure ==>> " + t.getMessage());
                                }
                                subscriber.onError(t);
                            }
                        });
            } catch (Exception ex) {
                if (EdDataConstant.enableLog) {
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
    public Single<SmartBiteScore> fetchSmartBiteScore(int userId) {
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to GetSmartBiteScore ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SmartBiteScore> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("GetSmartBiteScore API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getSmartBiteScore ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    @Override
    public Single<LastAccessedCourseItem> fetchLastAccessedByKey(final String apiEndpoint, final int courseId) {
        // Delegates to the overload that takes the subscriber, forwarding apiEndpoint and courseId
        // unchanged.
        return Single.create(subscriber -> getLastAccessedCourseItem(apiEndpoint, courseId, subscriber));
    }
    /**
     * The same shape repeats throughout this class. A 2xx response passes its body on unchanged,
     * even when that body is null. A non-2xx response is turned into an exception that carries the
     * HTTP code and the server's error message. Transport failures pass their Throwable straight
     * through.
     */
    private void getLastAccessedCourseItem(String apiEndpoint, int courseId, SingleSubscriber<? super LastAccessedCourseItem> singleSubscriber) {
        try {
            galvatroService.getLastAccessedItem( apiEndpoint, courseId, new Callback<LastAccessedCourseItem>() {
                @Override
                public void onResponse(@NonNull Call<LastAccessedCourseItem> call,
                        @NonNull Response<LastAccessedCourseItem> response) {
                    if (response.isSuccessful()) {
                        LastAccessedCourseItem lastAccessedCourseItem = response.body();
                        singleSubscriber.onSuccess(lastAccessedCourseItem);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get course last access id ==>> " + errorMessage);
                        }
                        // The HTTP status code goes into the exception so that callers can tell
                        // different server errors apart.
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LastAccessedCourseItem> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get course last access API Response Failure ==>> " + throwable.getMessage());
                    }
                    singleSubscriber.onError(throwable);
                }
            });
        }catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getLastAccessedCourseItem ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }
    @Override
    public Single<LastAccessedCourseItem> fetchLastAccessedCourse( String apiEndpoint, int courseId, String blockId ) {

        // Single.create does nothing until subscription, and each subscription sends a new
        // request.
        return Single.create( singleSubscriber -> setLastAccessedCourseItem(apiEndpoint, courseId,blockId,singleSubscriber));
    }
    private void setLastAccessedCourseItem(String apiEndpoint, int courseId,String blockId, SingleSubscriber<? super LastAccessedCourseItem> singleSubscriber) {
        try {
            // Same pattern as the other calls, but this sends blockId as the last accessed item and
            // emits the server's updated record.
            galvatroService.updateLastAccessedItem( apiEndpoint, courseId, blockId, new Callback<LastAccessedCourseItem>() {
                @Override
                public void onResponse(@NonNull Call<LastAccessedCourseItem> call,
                        @NonNull Response<LastAccessedCourseItem> response) {
                    if (response.isSuccessful()) {
                        LastAccessedCourseItem lastAccessedCourseItem = response.body();
                        singleSubscriber.onSuccess(lastAccessedCourseItem);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to set course last access ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LastAccessedCourseItem> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Set course last access API Response Failure ==>> " + throwable.getMessage());
                    }
                    singleSubscriber.onError(throwable);
                }
            });
        }catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in setLastAccessedCourseItem ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }
    @Override
    public Single<Card> editSmartbite( String id, EditSmartbiteParameters editSmartbiteParams ) {
        // Shares EditSmartbiteParameters with postToChannel. The two differ only in which service
        // call receives the parameters.
        return Single.create( singleSubscriber -> editSmartbite(
                id, editSmartbiteParams, singleSubscriber
        ) );
    }
    private void editSmartbite( String id, EditSmartbiteParameters editSmartbiteParams, SingleSubscriber<? super Card> singleSubscriber ) {
        try {

            galvatroService.editSmartbite( id, editSmartbiteParams, new Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card card = response.body();
                        singleSubscriber.onSuccess(card);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to edit smartbite ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Edit Smartbite API RESPONSE FAILURE");
                    }
                    singleSubscriber.onError(throwable);
                }
            });

        } catch( Exception e ) {

            if( EdDataConstant.enableLog ) {

                Timber.e(
                        "Exception caught in editSmartbite ==>> %s ",
                        e.getMessage()
                );
            }

            singleSubscriber.onError( e );
        }
    }
    @Override
    public Single<Card> updateSmartbite( String id, EditSmartbiteParameters editSmartbiteParams ) {
        return Single.create( singleSubscriber -> postToChannel(
                id, editSmartbiteParams, singleSubscriber
        ) );
    }
    private void postToChannel( String id, EditSmartbiteParameters editSmartbiteParams, SingleSubscriber<? super Card> singleSubscriber ) {
        try {
            // Uses the same parameter type as editSmartbite but a separate service call. The
            // created or updated Card is emitted as returned.
            galvatroService.postCardToChannel( id, editSmartbiteParams, new Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card card = response.body();
                        singleSubscriber.onSuccess(card);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to Post to Channel ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Post to channel API RESPONSE FAILURE");
                    }
                    singleSubscriber.onError(throwable);
                }
            });

        } catch( Exception e ) {

            if( EdDataConstant.enableLog ) {
                Timber.e(
                        "Exception caught in postToChannel ==>> %s ",
                        e.getMessage()
                );
            }

            singleSubscriber.onError( e );
        }
    }
    @Override
    public Single<List<PromotionalCourse>> fetchPromotionalCourses( String apiEndpoint, boolean showAll, boolean includeEnrolled, int page, int pageSize ) {
        return Single.create( singleSubscriber -> getPromotionalCourses(
                apiEndpoint, includeEnrolled, page, pageSize, singleSubscriber
        ) );
    }
    private void getPromotionalCourses( String apiEndpoint, boolean includeEnrolled, int page, int pageSize, SingleSubscriber<? super List<PromotionalCourse>> singleSubscriber ) {

        // The request is not attempted at all when the device reports no network. The subscriber
        // gets OfflineException instead of a transport failure.
        if( !EdDomainUtility.isNetworkAvailable(context) ) {

            singleSubscriber.onError( new OfflineException() );
            return;
        }

        try {
            // The server's list is emitted as it arrives, with no filtering or copying here.
            galvatroService.getPromotionalCourses( apiEndpoint, includeEnrolled, page, pageSize, new Callback<List<PromotionalCourse>>() {
                @Override
                public void onResponse(@NonNull Call<List<PromotionalCourse>> call,
                        @NonNull Response<List<PromotionalCourse>> response) {
                    if (response.isSuccessful()) {
                        List<PromotionalCourse> promotionalCourses = response.body();
                        singleSubscriber.onSuccess(promotionalCourses);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get Promotional courses ==>> " + errorMessage);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<PromotionalCourse>> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get Promotional Courses API Response Failure ==>> " + throwable.getMessage());
                    }
                    singleSubscriber.onError(throwable);
                }
            });

        } catch( Exception e ) {

            if( EdDataConstant.enableLog ) {
                Timber.e(
                        "Exception caught in getPromotionalCourses ==>> %s ",
                        e.getMessage()
                );
            }
            singleSubscriber.onError( e );
        }
    }
    @Override
    public Single<EnrolledCourses> fetchEnrolledCoursesByKey( String apiEndpoint ) {
        return Single.create( singleSubscriber -> getEnrolledCourses(
                apiEndpoint, singleSubscriber
        ) );
    }
    private void getEnrolledCourses( String apiEndpoint, SingleSubscriber<? super EnrolledCourses> enrolledCoursesSingleSubscriber ) {


        try {
            // There is no offline check in this method, unlike the promotional and premium
            // fetches. Offline surfaces as a transport failure in onFailure.
            galvatroService.getEnrolledCourses( apiEndpoint, new Callback<EnrolledCourses>() {
                @Override
                public void onResponse(@NonNull Call<EnrolledCourses> call, @NonNull Response<EnrolledCourses> response) {
                    if (response.isSuccessful()) {
                        EnrolledCourses enrolledCourses = response.body();
                        enrolledCoursesSingleSubscriber.onSuccess(enrolledCourses);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        enrolledCoursesSingleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get Enrolled courses ==>> " + errorMessage);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<EnrolledCourses> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get Enrolled Courses API Response Failure ==>> " + throwable.getMessage());
                    }
                    enrolledCoursesSingleSubscriber.onError(throwable);
                }
            });

        } catch( Exception e ) {

            if( EdDataConstant.enableLog ) {

                Timber.e(
                        "Exception caught in getEnrolledCourses ==>> %s ",
                        e.getMessage()
                );
            }

            enrolledCoursesSingleSubscriber.onError( e );
        }
    }
    @Override
    public Single<PremiumContentData> fetchPremiumContentByKey( String apiEndpoint, int limit, int offset, boolean isFeatured, String accessToken ) {
        // accessToken moves from the last parameter to the first here. It is the only value
        // used for the team lookup and is not sent with the premium content request itself.
        return Single.create( singleSubscriber -> getPremiumContent(
                accessToken, apiEndpoint, limit, offset, isFeatured, singleSubscriber
        ) );
    }
    private void getPremiumContent( String accessToken, String apiEndpoint, int limit, int offset, boolean isFeatured, SingleSubscriber<? super PremiumContentData> premiumContentSingleSubscriber ) {


        // This offline check runs before the blocking team request below. When there is no
        // network, nothing is executed and the subscriber gets OfflineException.
        if( !EdDomainUtility.isNetworkAvailable(context) ) {

            premiumContentSingleSubscriber.onError( new OfflineException() );
            return;
        }

        try {
            // fetch team list synchronously; its ids are sent with the premium content request
            ArrayList<Integer> teamsIdList = null;
            // Any failure in the team lookup is logged and swallowed here. The premium content
            // request is still sent, with whatever teamsIdList holds at that point.
            try {
                Response<TeamsAndIndividuals> teamsAndIndividualsCall = null;
                Call<TeamsAndIndividuals> teamsAndIndividualsReponseCall = galvatroService.fetchTeams(accessToken);
                teamsAndIndividualsCall = teamsAndIndividualsReponseCall.execute();
                if (teamsAndIndividualsCall != null) {
                    TeamsAndIndividuals teamsAndIndividuals = teamsAndIndividualsCall.body();
                    if (teamsAndIndividuals != null) {
                        // The list is created before the loop runs. If the body exists but its
                        // teams field is null, the loop throws, the inner catch handles it, and an
                        // empty list is sent. If the team call fails or returns no body, null is
                        // sent instead.
                        teamsIdList = new ArrayList<Integer>();
                        for (TeamListItem eachTeamListItem : teamsAndIndividuals.teams) {
                            teamsIdList.add(eachTeamListItem.id);
                        }
                    }

                }
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in getUserTeamsList method ==>> " + e.getMessage());
                }
            }
            // teamsIdList can be null, empty or filled at this point, depending on how the team
            // lookup above turned out.
            galvatroService.getPremiumContent(apiEndpoint, limit, offset, isFeatured, teamsIdList, new Callback<PremiumContentData>() {
                @Override
                public void onResponse(@NonNull Call<PremiumContentData> call,
                        @NonNull Response<PremiumContentData> response) {
                    if (response.isSuccessful()) {
                        PremiumContentData premiumContentData = response.body();
                        premiumContentSingleSubscriber.onSuccess(premiumContentData);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to getPremiumContent ==>> " + errorMessage);
                        }
                        premiumContentSingleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PremiumContentData> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get getPremiumContent API Response Failure ==>> " + throwable.getMessage());
                    }
                    premiumContentSingleSubscriber.onError(throwable);
                }
            });

        } catch (Exception e) {

            if (EdDataConstant.enableLog) {
                Timber.e(
                        "Exception caught in getPremiumContent ==>> %s ",
                        e.getMessage()
                );
            }
            premiumContentSingleSubscriber.onError(e);
        }
    }
    private void blockCourseStatus(String apiEndpoint, int courseId, CourseBlockStatusParameter courseBlockStatusParameter,
                                   SingleSubscriber<? super String> singleSubscriber) {
        // A successful response emits the moduleId field of the parameter object, not the courseId
        // argument and not anything from the response body, which is never read. The courseId
        // argument is only passed to the service call.
        galvatroService.updateCourseBlockStatus(apiEndpoint, courseId, courseBlockStatusParameter, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    singleSubscriber.onSuccess(courseBlockStatusParameter.moduleId);
                } else {
                    String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                // Only transport failures are logged in this method.
                if (EdDataConstant.enableLog) {
                    Timber.d("inside block status API failure : " + throwable.toString());
                }
                singleSubscriber.onError(throwable);
            }
        });
    }
    @Override
    public Single<String> updateCourseBlockStatus(String apiEndpoint, int courseId, CourseBlockStatusParameter courseBlockStatusParameter) {
        return Single.create(singleSubscriber -> blockCourseStatus(apiEndpoint,courseId,courseBlockStatusParameter,singleSubscriber));
    }
    /**
     * The Single emits the completion data returned for the given course.
     */
    private void getCourseProgress(String apiEndpoint, int courseId,SingleSubscriber<? super CourseCompleted> singleSubscriber) {
        galvatroService.fetchCourseCompletion(apiEndpoint, courseId, new Callback<CourseCompleted>() {
            @Override
            public void onResponse(@NonNull Call<CourseCompleted> call, @NonNull Response<CourseCompleted> response) {
                if (response.isSuccessful()) {
                    singleSubscriber.onSuccess(response.body());
                } else {
                    // Non-2xx responses here become errors without a log line. Only transport
                    // failures are logged.
                    String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                    singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CourseCompleted> call, @NonNull Throwable throwable) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Error inside getCourseProgress API : " + throwable.toString());
                }
                singleSubscriber.onError(throwable);
            }
        });
    }
    @Override
    public Single<CourseCompleted> fetchCourseCompleted(String apiEndpoint, int courseId, int userId) {
        return Single.create(singleSubscriber -> getCourseProgress(apiEndpoint,courseId,singleSubscriber));
    }
    @Override
    public Single<SearchPromotionalCourse> fetchSearchPromotional( String baseUrl, String query, int page, int limit ) {
        // The order here is page then limit. The premium content methods take offset then limit,
        // so arguments can't be swapped between the two without reordering.
        return Single.create(singleSubscriber -> searchPromotionalCourses(baseUrl, query, page, limit,singleSubscriber));
    }
    private void searchPromotionalCourses( String baseUrl, String query, int page, int limit,SingleSubscriber<? super SearchPromotionalCourse> singleSubscriber ) {
        try {
            galvatroService.searchPromotionalCourses( baseUrl, query, page, limit, new Callback<SearchPromotionalCourse>() {
                @Override
                public void onResponse(@NonNull Call<SearchPromotionalCourse> call,
                        @NonNull Response<SearchPromotionalCourse> response) {
                    if (response.isSuccessful()) {
                        SearchPromotionalCourse searchPromotionalCourse = response.body();
                        singleSubscriber.onSuccess(searchPromotionalCourse);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to Search Promotional Courses ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SearchPromotionalCourse> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Search Promotional Courses API Response Failure ==>> " + throwable.getMessage());
                    }
                    singleSubscriber.onError(throwable);
                }
            });
        } catch( Exception e ) {

            if (EdDataConstant.enableLog) {
                Timber.e(
                    "Exception caught in searchPromotionalCourses ==>> %s ",
                    e.getMessage()
                );
            }

            singleSubscriber.onError(e);
        }

    }
    @Override
    public Single<String> enrollPromotionalCourse(String baseUrl, int courseId, EnrollPromotionalCourseParameters enrollPromotionalCourseParameter) {
        return Single.create(singleSubscriber -> enrollPromotionalCourse(baseUrl,courseId,enrollPromotionalCourseParameter,singleSubscriber));
    }
    private void enrollPromotionalCourse(String baseUrl, int courseId, EnrollPromotionalCourseParameters enrollPromotionalCourseParameter,SingleSubscriber<? super String> singleSubscriber){
        try {
            galvatroService.enrollPromotionalCourse(baseUrl, courseId, enrollPromotionalCourseParameter, new Callback<EnrollPromotionalCourseParameters>() {
                @Override
                public void onResponse(@NonNull Call<EnrollPromotionalCourseParameters> call,
                        @NonNull Response<EnrollPromotionalCourseParameters> response) {
                    if (response.isSuccessful()) {
                        EnrollPromotionalCourseParameters enrollResult = response.body();
                        // A successful response with no body emits a null message rather than an
                        // error.
                        String message = enrollResult != null ? enrollResult.message : null;
                        singleSubscriber.onSuccess(message);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to Enroll Promotional Course ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<EnrollPromotionalCourseParameters> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Enroll Promotional Course API Response Failure ==>> " + throwable.getMessage());
                    }
                    singleSubscriber.onError(throwable);
                }
            });
        } catch( Exception e ) {

            if (EdDataConstant.enableLog) {
                Timber.e(
                    "Exception caught in enrollPromotionalCourse ==>> %s ",
                    e.getMessage()
                );
            }
            singleSubscriber.onError(e);
        }

    }
    @Override
    public Single<CourseStructure> fetchCourseStructure(String apiEndpoint,int courseId){
        // The emitted structure has completed items marked, or is unmarked if the
        // completed-modules call was not successful.
        return Single.create(singleSubscriber -> getSimplifiedCourseStructure(apiEndpoint,courseId,singleSubscriber));
    }
    /**
     * The completed-modules call uses execute(), so it blocks whatever thread subscribes. On
     * Android, a network call on the main thread throws. That exception lands in the catch below
     * and becomes onError, so this Single has to be subscribed on a background scheduler. If
     * execute() throws for any reason, the structure request is never made.
     */
    private void getSimplifiedCourseStructure(String apiEndpoint, int courseId,SingleSubscriber<? super CourseStructure> singleSubscriber){
      try {
            // completed modules are fetched synchronously first so the structure can be marked with them
            Response courseCompleted = galvatroService.getCourseCompletionCall(apiEndpoint, courseId).execute();

            galvatroService.getCourseStructure(apiEndpoint, courseId, new Callback<CourseStructure>() {
                @Override
                public void onResponse(@NonNull Call<CourseStructure> call, @NonNull Response<CourseStructure> response) {
                    if (response.isSuccessful()) {
                        CourseStructure courseStructure = response.body();
                        // The completed-modules Response is raw, which is why the body is cast. If
                        // that call returned a non-2xx code, the structure is still emitted, just
                        // without any items marked completed.
                        CourseStructure markedCourseStructure = courseCompleted.isSuccessful()
                                ? markCompletedItems(courseStructure, (CourseCompleted) courseCompleted.body()) : courseStructure;
                        singleSubscriber.onSuccess(markedCourseStructure);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get Simplified Course Structure ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CourseStructure> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get Simplified Course Structure API Response Failure ==>> " + throwable.getMessage());
                    }
                    singleSubscriber.onError(throwable);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e(
                    "Exception caught in getSimplifiedCourseStructure ==>> %s ",
                    e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }
    // Marks every content item whose id contains the part of a completed module id
    // starting at its last '@' as completed.
    private static CourseStructure markCompletedItems(CourseStructure courseStructure, CourseCompleted courseCompleted) {
      // Changes the status of matching content items on the given structure and returns that same
      // object, not a copy. A null structure, a null completed-module list or a null chapter list
      // returns the structure unchanged.
      if (courseStructure != null && courseCompleted != null && courseCompleted.completedModule != null) {
      for (String completedItemString : courseCompleted.completedModule) {
          // itemId is recomputed for every completed module entry. Each entry runs its own full
          // pass over all chapters.
          String itemId;
          if (completedItemString.lastIndexOf("@") > -1) {
            // The kept part includes the '@' itself. For example, "a+b@c" becomes "@c". Entries
            // with no '@' get a null itemId and are skipped.
            itemId = completedItemString.substring(completedItemString.lastIndexOf("@"));
          } else {
            itemId = null;
          }
          if (itemId != null && courseStructure.chapters != null) {
            for (CourseChapter eachCourseChapter : courseStructure.chapters) {
              // Null levels are skipped, and so are empty ones, so a partly filled structure does
              // not throw here.
              if (eachCourseChapter != null && eachCourseChapter.sequentials != null && eachCourseChapter.sequentials.size() > 0) {
                for (CourseSequential eachCourseSequential : eachCourseChapter.sequentials) {
                  if (eachCourseSequential != null && eachCourseSequential.verticals != null && eachCourseSequential.verticals.size() > 0) {
                    for (CourseVertical eachCourseVertical : eachCourseSequential.verticals) {
                      if (eachCourseVertical != null && eachCourseVertical.contentItems != null && eachCourseVertical.contentItems.size() > 0) {
                        for (CourseContentItem eachCourseContentItem : eachCourseVertical.contentItems) {
                          // Matching uses contains, not equals. "@c" therefore also marks items
                          // whose id ends in "@cd", and every item in every chapter that contains
                          // the suffix is marked. Content items themselves are not null-checked,
                          // unlike the levels above them.
                          if (eachCourseContentItem.id != null && eachCourseContentItem.id.contains(itemId)) {
                              eachCourseContentItem.status = EdDataConstant.completedStatus;
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
      }
    }

    return courseStructure;
    }
    @Override
    public Single<ResponseResult> followChannel(int channelId) {
        return Single.create(singleSubscriber -> followChannel(channelId,singleSubscriber));
    }
/**
     * This is a Utility method to call Follow a channel API
     */
    private void followChannel( int channelId, SingleSubscriber<? super ResponseResult> singleSubscriber ) {

        try {
            // The ResponseResult body is emitted as returned. Checking its contents is left to the
            // caller.
            galvatroService.followChannel( channelId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to Follow a Channel ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Follow Channel API Response Failure ==>> " + throwable.getMessage());
                    }
                    singleSubscriber.onError(throwable);
                }
            });
            } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e(
                        "Exception caught in followChannel ==>> %s ",
                        e.getMessage()
                );
            }
            singleSubscriber.onError(e);
        }
    }
    @Override
    public Single<Channel> fetchChannelByKey(String idOrSlug) {
        // The channel is looked up by the channel id or slug passed in.
        return Single.create(singleSubscriber -> getChannelInfo(idOrSlug,singleSubscriber));
    }
    private void getChannelInfo( String idOrSlug, SingleSubscriber<? super Channel> singleSubscriber ) {
        try {

            // A non-2xx response becomes an exception that carries the status code, the same way
            // as elsewhere in this class.
            galvatroService.getChannel(idOrSlug, new Callback<Channel>() {
                @Override
                public void onResponse(@NonNull Call<Channel> call, @NonNull Response<Channel> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get a Channel Info ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Channel> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("get Channel info API Response Failure ==>> " + throwable.getMessage());
                    }
                    singleSubscriber.onError(throwable);
                }
            });

        } catch (Exception e) {

            if (EdDataConstant.enableLog) {
                Timber.e(
                        "Exception caught in getChannelInfo ==>> %s ",
                        e.getMessage()
                );
            }
            singleSubscriber.onError(e);
        }
    }
    @Override
    public Single<ResponseResult> unfollowChannel(int channelId) {
        return Single.create(singleSubscriber -> unfollowChannel(channelId,singleSubscriber));
    }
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
                            if (EdDataConstant.enableLog) {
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
                    if (EdDataConstant.enableLog) {
                        Timber.e("UnFollow Channel API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while the request is being built or enqueued, so the
            // subscriber still gets a terminal event instead of waiting forever.
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in unFollowChannel ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<ChannelInnerModel> fetchChannelInner(int limit, int offset) {
        // Single.create is lazy, so nothing is sent until subscription, and every new subscriber
        // sends its own request.
        return Single.create(subscriber -> loadChannelInner(limit, offset, subscriber));
    }
    /**
     * Both arguments are passed to getWritableChannels unchanged, which sends them as limit and
     * offset.
     */
    private void loadChannelInner(int limit, int offset, SingleSubscriber subscriber) {
        try {
            galvatroService.getWritableChannels(limit, offset, new Callback<ChannelInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
                    // A successful response with an empty body emits a null value rather than an
                    // error.
                    if (response.isSuccessful()) {
                        ChannelInnerModel channelInnerModel = response.body();
                        subscriber.onSuccess(channelInnerModel);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get User WritablesChannel ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get User WritablesChannel API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
            galvatroService.getPubnubChannel(new Callback<PubnubChannel>() {
                @Override
                public void onResponse(@NonNull Call<PubnubChannel> call, @NonNull Response<PubnubChannel> response) {
                    if (response.isSuccessful()) {
                        PubnubChannel channel = response.body();
                        subscriber.onSuccess(channel);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get User WritablesChannel ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PubnubChannel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get User WritablesChannel API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getUserPubnubChannelList ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }

    }
    @Override
    public Single<Channel> fetchChannelByTags(int channelId, ArrayList<String> cardTypes, int limit, int offset) {
        // cardTypes, limit and offset are passed to the service as given; no paging bounds are
        // checked here.
        return Single.create(subscriber -> requestChannelByTags(channelId, cardTypes, limit, offset, subscriber));

    }
    private void requestChannelByTags(int channelId, ArrayList<String> cardTypes, int limit, int offset, SingleSubscriber subscriber) {
        try {
            galvatroService.getChannelCardsByChannelId(channelId, cardTypes, limit, offset, new Callback<Channel>() {
                @Override
                public void onResponse(@NonNull Call<Channel> call, @NonNull Response<Channel> response) {
                    if (response.isSuccessful()) {
                        Channel channel = response.body();
                        subscriber.onSuccess(channel);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get Channel Card List ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Channel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get Channel Card List API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getChannelCards ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<CardInnerModel> fetchChannelFeaturedCards(int pinnableId, String pinnableType, int offset, int limit) {
        return Single.create(subscriber -> requestChannelFeaturedCards(pinnableId, pinnableType, subscriber));
    }
    /**
     * Only pinnableId and pinnableType reach the service.
     */
    private void requestChannelFeaturedCards(int pinnableId, String pinnableType, SingleSubscriber subscriber) {

        // When offline, the subscriber fails at once with OfflineException and no request is made.
        // Callers can use this type to show an offline state instead of a server error.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {

            try {
                galvatroService.getPins(pinnableId, pinnableType, new Callback<CardInnerModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {

                        if (response.isSuccessful()) {
                            CardInnerModel cardInnerModel = response.body();
                            subscriber.onSuccess(cardInnerModel);
                        } else {
                            String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to get following Channel Featured Card==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Get Following Channel Featured Card API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in getChannelFeaturedCards ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        }
    }
    @Override
    public Single<List<User>> fetchContentAnalyticsUsers(String cardId, String actionType, int limit, int offset) {
        // Emits the list as the server returns it; an empty list is a success, not an error.
        return Single.create(subscriber -> loadContentAnalytics(cardId, actionType, limit, offset, subscriber));
    }
    private void loadContentAnalytics(String cardId, String actionType, int limit, int offset,
                                      SingleSubscriber subscriber) {
        try {
            galvatroService.getCardMetricsViews(cardId, actionType, limit, offset, new Callback<List<User>>() {
                @Override
                public void onResponse(@NonNull Call<List<User>> call, @NonNull Response<List<User>> response) {
                    if (response.isSuccessful()) {
                        List<User> users = response.body();
                        subscriber.onSuccess(users);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get contentAnalytic List ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<User>> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get contentAnalytic List API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getContentAnalytics ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<ContentAnalyticCount> fetchContentAnalyticCount(String cardId) {
        return Single.create(subscriber -> requestContentAnalyticCount(cardId, subscriber));
    }
    /**
     * The cardId from fetchContentAnalyticCount is sent as is.
     */
    private void requestContentAnalyticCount(String cardId, SingleSubscriber subscriber) {
        try {
            galvatroService.getContentAnalyticCount(cardId, new Callback<ContentAnalyticCount>() {
                @Override
                public void onResponse(@NonNull Call<ContentAnalyticCount> call, @NonNull Response<ContentAnalyticCount> response) {
                    if (response.isSuccessful()) {
                        ContentAnalyticCount contentAnalyticCount = response.body();
                        subscriber.onSuccess(contentAnalyticCount);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get contentAnalytic Count ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ContentAnalyticCount> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get contentAnalytic Count API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getContentAnalyticsCount ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<CardInnerModel> fetchCardByTags(int channelId, ArrayList<String> cardTypes, ArrayList<String> format, int limit, int offset) {
        return Single.create(subscriber -> requestChannelCardContent(channelId, cardTypes, format, limit, offset, subscriber));
    }
    private void requestChannelCardContent(int channelId, ArrayList<String> cardTypes, ArrayList<String> format, int limit, int offset, SingleSubscriber subscriber) {
        // Same offline short-circuit as requestChannelFeaturedCards: OfflineException, and no call
        // to the service.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {

            try {
                galvatroService.searchCards(channelId, cardTypes, format, limit, offset, new Callback<CardInnerModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                        if (response.isSuccessful()) {
                            CardInnerModel cardsData = response.body();
                            subscriber.onSuccess(cardsData);
                        } else {
                            String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to get following channels videoStreams==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Get Following Channels videoStreams API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });

            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in getChannelCardContent ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }

        }
    }
    @Override
    public Single<UserEnrolledCourses> fetchEnrolledCourses(int userId, String apiEndpoint) {
        return Single.create(subscriber -> requestEnrolledCourses(apiEndpoint, userId, subscriber));
    }
    /**
     * Combines two requests into one result. The first runs synchronously on the subscribing
     * thread, so subscribe off the main thread. The second starts only after the first has
     * returned.
     */
    private void requestEnrolledCourses(String apiEndpoint, int userId, SingleSubscriber subscriber) {
        try {
            // A blocking call: an IOException here skips the second request and reaches the catch
            // below as onError.
            final Response<EnrolledCourses> enrolledCoursesRespons = galvatroService.getEnrolledCoursesCall(apiEndpoint).execute();
            // A non-2xx answer to this first request does not fail the Single. Its body is null,
            // so the result simply carries null for savannahEnrolledCourses.
            final EnrolledCourses enrolledCoursesSavannah = enrolledCoursesRespons != null ? enrolledCoursesRespons.body() : null;

            // Only this second request decides whether the Single succeeds or fails.
            galvatroService.getUserCourse(userId, new Callback<UserCourseModel>() {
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get courses ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserCourseModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get Courses API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get card ==>> " + errorMessage);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get Card API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getCard ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<List<ForumPost>> fetchForumPosts(int groupId, int limit, int page) {
        return Single.create(subscriber -> requestForumPosts(groupId, limit, page, subscriber));

    }
    /**
     * Offline is checked first, like the other offline-aware methods.
     */
    private void requestForumPosts(int groupId, int limit, int page, SingleSubscriber subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getForumPosts(groupId, limit, page, new Callback<List<ForumPost>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<ForumPost>> call, @NonNull Response<List<ForumPost>> response) {
                        if (response.isSuccessful()) {
                            List<ForumPost> forumPosts = response.body();
                            subscriber.onSuccess(forumPosts);
                        } else {
                            if (EdDataConstant.enableLog) {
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Forum Posts API RESPONSE FAILURE");
                        }
                        subscriber.onError(t);
                    }
                });

            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in getForumPosts ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }

        }
    }
    @Override
    public Observable<ForumPost> postForumPost(int groupId, PostForumPost postForumPost) {
        return Observable.create(subscriber -> createForumPostToSubscriber(groupId, postForumPost, subscriber));
    }
    /**
     * An Observable rather than a Single. On success it emits exactly one post and then completes.
     */
    private void createForumPostToSubscriber(int groupId, PostForumPost postForumPost, final Subscriber<? super ForumPost> subscriber) {
        try {
            galvatroService.createForumPost(groupId, postForumPost, new Callback<ForumPost>() {
                @Override
                public void onResponse(@NonNull Call<ForumPost> call, @NonNull Response<ForumPost> response) {
                    if (response.isSuccessful()) {
                        ForumPost forumPost = response.body();
                        // onNext must come before onCompleted; once the subscriber has completed,
                        // later emissions are not delivered.
                        subscriber.onNext(forumPost);
                        subscriber.onCompleted();
                    } else {
                        if (EdDataConstant.enableLog) {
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
                    if (EdDataConstant.enableLog) {
                        Timber.e("Forum Posts API RESPONSE FAILURE");
                    }
                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
                galvatroService.logIn(accessToken, provider, new Callback<User>() {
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
                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to login with token ==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Login with token API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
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
                galvatroService.signIn(loginId, password, isFromFirebase, new Callback<User>() {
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
                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to login with email and password ==>> " + errorMessage);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Login with Email and Password API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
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
            galvatroService.refreshAccessToken(new Callback<AccessToken>() {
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
                        if (EdDataConstant.enableLog) {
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
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get Access Token API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getAccessToken ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get current user ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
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
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getCurrentUser ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    @Override
    public Single<Organization> fetchOrganization(String hostName) {
        // hostName is captured by the lambda and read only when a subscriber arrives.
        return Single.create(subscriber -> fetchOrganization(hostName, subscriber));
    }
    private void fetchOrganization(String hostName, SingleSubscriber<? super Organization> subscriber) {
        // The check runs at every subscription, before the service is touched. Offline then
        // surfaces as OfflineException rather than as a transport failure, so callers can tell the
        // two apart.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
            return;
        }
        try {
            galvatroService.getOrganization(hostName, new Callback<Organization>() {
                @Override
                public void onResponse(@NonNull Call<Organization> call, @NonNull Response<Organization> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to Validate the Organization name ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Organization> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("getOrganizationDetail API Response Failure ==>> " + throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getOrganizationDetail ==>> %s ",
                        ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    @Override
    public Single<Boolean> logout() {
        // This Single emits true and fails only if issuing the request or the downstream success
        // handler throws.
        return Single.create((Single.OnSubscribe<Boolean>) this::requestLogout);
    }
    // Logout reports success whether or not the server request succeeds.
    private void requestLogout(SingleSubscriber<? super Boolean> subscriber) {
        try {
            galvatroService.signOut(new Callback<ResponseResult>() {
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
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in logoutUser ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    @Override
    public Single<User> loginViaProvider(String accessToken, GalvatroService.LoginProvider provider) {
        // The provider token and the provider are forwarded together to the sign-up call; the
        // returned User is emitted on success.
        return Single.create(subscriber -> requestSignUp(accessToken, provider, subscriber));
    }
    private void requestSignUp(String accessToken, GalvatroService.LoginProvider provider, SingleSubscriber<? super User> subscriber) {
        try {
            galvatroService.signUp(accessToken, provider, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        if (EdDataConstant.enableLog) {
                            Timber.d("Failed to SignUp ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("SignUp API Response Failure ==>> " + throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in signUpUser ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    @Override
    public Single<User> sendSignUpConfirmationEmail(String email) {
        // Asks the server to send a sign-up confirmation email for this address and emits the
        // User from the reply.
        return Single.create(subscriber -> requestSignUpConfirmationEmail(email, subscriber));
    }
    private void requestSignUpConfirmationEmail(String email, SingleSubscriber<? super User> subscriber) {
        try {
            galvatroService.registerUser(email, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {

                        // Headers are read only for logging. The emitted value is the body alone.
                        Headers responseHeaders = response.headers();
                        if (EdDataConstant.enableLog) {
                            for (String headerName : responseHeaders.names()) {
                                Timber.d(headerName + " : " + responseHeaders.get(headerName));
                            }
                        }

                        User user = response.body();

                        subscriber.onSuccess(user);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        if (EdDataConstant.enableLog) {
                            Timber.d("Failed to send sign up confirmation email ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("SignUp Send Confirmation Email API Response Failure ==>> " + throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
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
            galvatroService.verifyToken(confirmationToken, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        if (EdDataConstant.enableLog) {
                            Timber.d("Failed to send sign up email confirmation token ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("SignUp Email Confirmation Token API Response Failure ==>> " + throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in signUpEmailAuthenticateToken ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    /**
     * Inside onResponse below, the name response refers to the Retrofit Response.
     * videoStreamId is read only here, as the stream id for the membership call.
     */
    private void requestJoinVideoStream(int videoStreamId, Subscriber subscriber) {
        // Join and leave use the same membership call and differ only in the action string passed
        // with it.
        galvatroService.performVideoStreamAction(videoStreamId, joinAction, new Callback<ResponseResult>() {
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

                    if (EdDataConstant.enableLog) {
                        Timber.d("Failed to Join VideoStream ==>> " + errorMessage);
                    }

                    subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable throwable) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Join VideoStream API Response Failure ==>> " + throwable.getMessage());
                }
                subscriber.onError(throwable);
            }
        });
    }
    @Override
    public Observable<ResponseResult> joinVideoStream(int videoStreamId) {
        // The int is forwarded as the stream id; the request is sent only when a subscriber
        // arrives.
        return Observable.create(subscriber -> requestJoinVideoStream(videoStreamId, subscriber));
    }
    private void requestLeaveVideoStream(int i, Subscriber subscriber) {
        galvatroService.performVideoStreamAction(i, leaveAction, new Callback<ResponseResult>() {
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

                    if (EdDataConstant.enableLog) {
                        Timber.d("Failed to Leave VideoStream ==>> " + errorMessage);
                    }

                    subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable throwable) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Leave VideoStream API Response Failure ==>> " + throwable.getMessage());
                }
                subscriber.onError(throwable);
            }
        });
    }
    @Override
    public Observable<ResponseResult> leaveVideoStream(int i) {
        // Mirrors the join wrapper, but with the leave action.
        return Observable.create(subscriber -> requestLeaveVideoStream(i, subscriber));
    }
    @Override
    public Observable<VideoStreamViewer> streamViewers(int streamId, int limit, int offset) {
        return Observable.create(subscriber -> requestVideoStreamViewers(streamId, limit, offset, subscriber));
    }
    private void requestVideoStreamViewers(int streamId, int limit, int offset, Subscriber subscriber) {
        try {
            galvatroService.getVideoStreamViewers(streamId, limit, offset, new Callback<VideoStreamViewer>() {
                @Override
                public void onResponse(@NonNull Call<VideoStreamViewer> call, @NonNull Response<VideoStreamViewer> response) {
                    if (response.isSuccessful()) {
                        VideoStreamViewer videoStreamViewer = response.body();
                        // One item per subscription, then completion. To fetch another page,
                        // subscribe again with a new offset.
                        subscriber.onNext(videoStreamViewer);
                        subscriber.onCompleted();
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        if (EdDataConstant.enableLog) {
                            Timber.d("Failed to get Stream Viewers ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<VideoStreamViewer> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Failed to getVideoStreamViewers API... Response Failure ==>> " + throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getVideoStreamViewers ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    @Override
    public Single<ResponseResult> followUser(int id) {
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

                        if (EdDataConstant.enableLog) {
                            Timber.d("Failed to Follow a User ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Follow User API Response Failure ==>> " + throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in followUser ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    @Override
    public Single<ResponseResult> unfollowUser(int id) {
        // Sends an unfollow request for the given id and emits the body the server returns.
        return Single.create(subscriber -> requestUnFollowUser(id, subscriber));
    }
    private void requestUnFollowUser(int id, SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.unfollowUser(id, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        if (EdDataConstant.enableLog) {
                            Timber.d("Failed to UnFollow a User ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("UnFollow User API Response Failure ==>> " + throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in unFollowUser ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    @Override
    public Single<CardInnerModel> fetchTrendingCards(int limit, int offset) {
        // limit and offset go unchanged to the trending-cards call.
        return Single.create(subscriber -> requestTrendingCards(limit, offset, subscriber));
    }
    private void requestTrendingCards(int limit, int offset, SingleSubscriber<? super CardInnerModel> subscriber) {
        try {
            galvatroService.getTrendingCards(limit, offset, new Callback<CardInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                    if (response.isSuccessful()) {
                        CardInnerModel cardInnerModel = response.body();
                        subscriber.onSuccess(cardInnerModel);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        if (EdDataConstant.enableLog) {
                            Timber.d("Failed to get Trending Cards ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Failed to get Trending Cards API Response Failure ==>> " + throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getTrendingCards ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    @Override
    public Single<StructureItemInnerModel> fetchStructureItem(String structureId, int limit, int offset) {
        // structureId, limit and offset go unchanged to the carousel-channels call.
        return Single.create(subscriber -> requestDiscoverCarouselChannels(structureId, limit, offset, subscriber));
    }
    private void requestDiscoverCarouselChannels(String structureId, int limit, int offset, SingleSubscriber<? super StructureItemInnerModel> subscriber) {
        try {
            galvatroService.getStructuredItems(structureId, limit, offset, new Callback<StructureItemInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<StructureItemInnerModel> call, @NonNull Response<StructureItemInnerModel> response) {
                    if (response.isSuccessful()) {
                        StructureItemInnerModel structureItems = response.body();
                        subscriber.onSuccess(structureItems);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        if (EdDataConstant.enableLog) {
                            Timber.d("Failed to get Carousel Channel ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<StructureItemInnerModel> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Failed to get Carousel Channel API Response Failure ==>> " + throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getDiscoverCarouselChannels ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    @Override
    public Single<CardInnerModel> fetchDiscoverCarouselCards(String uuid, int limit, int offset) {
        return Single.create(subscriber -> requestDiscoverCarouselCards(uuid, limit, offset, subscriber));
    }
    /**
     * uuid, limit and offset arrive from fetchDiscoverCarouselCards unchanged and are sent as the
     * uuid, limit and offset query values.
     */
    private void requestDiscoverCarouselCards(String uuid, int limit, int offset, SingleSubscriber<? super CardInnerModel> subscriber) {
        try {
            galvatroService.getCarouselContent(uuid, limit, offset, new Callback<CardInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                    if (response.isSuccessful()) {
                        CardInnerModel cardInnerModel = response.body();
                        subscriber.onSuccess(cardInnerModel);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        if (EdDataConstant.enableLog) {
                            Timber.d("Failed to get Trending Cards ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Failed to get Trending Cards API Response Failure ==>> " + throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getDiscoverCarouselCards ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    @Override
    public Single<Insight> fetchInsight(int userId, int limit,
            int offset,
            ArrayList<String> cardTypes,
            ArrayList<String> states,
            ArrayList<String> cardSubtypes) {
        // All filters are forwarded unchanged; the request adds only the fixed createdAction.
        return Single.create(subscriber -> requestUserInsights(userId, limit, offset,
                cardTypes, states, cardSubtypes,
                subscriber));
    }
    private void requestUserInsights(int userId, int limit,
            int offset,
            ArrayList<String> cardTypes,
            ArrayList<String> states, ArrayList<String> cardSubtypes,
            SingleSubscriber<? super Insight> subscriber) {
        try {
            // The three lists are handed to the service as given, with no null or empty check
            // here.
            galvatroService.getInsights(userId, limit, offset, cardTypes, states, cardSubtypes, createdAction, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        Insight insight = response.body();
                        subscriber.onSuccess(insight);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        if (EdDataConstant.enableLog) {
                            Timber.d("Failed to get User Insights ==>> " + errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Failed to get User Insights API Response Failure ==>> " + throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getUserInsights ==>> %s ", ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }
    @Override
    public Single<User> fetchPublicProfile(String slug) {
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
            galvatroService.getPublicProfile(slug, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);

                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get Public Profile ==>> %s ", errorMessage);
                        }

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get Public Profile API Response Failure ==>> %s ", throwable.getMessage());
                    }
                    subscriber.onError(throwable);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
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
    @Override
    public Single<People> fetchPeople(int uid, int limit, int offset, boolean onlyTeamEnabled) {
        // Single.create runs this lambda on each subscribe. Nothing is sent until subscription,
        // and every subscriber issues its own request.
        return Single.create(subscribe -> getRecommendedUsers(limit, offset, onlyTeamEnabled, subscribe));
    }
    /*
        Get Recommended User List
        Here errors are passed on to the subscriber
     */
    private void getRecommendedUsers(int limit, int offset, boolean onlyTeamEnabled, SingleSubscriber<? super People> subscriber) {

        // When isNetworkAvailable is false, OfflineException is emitted and no request is made.
        // The try covers only the call to galvatroService; exceptions inside the callbacks are not
        // caught here.
        if (EdDomainUtility.isNetworkAvailable(context)) {
            try {
                galvatroService.getPeople(limit, offset, onlyTeamEnabled, new Callback<People>() {
                    @Override
                    public void onResponse(@NonNull Call<People> call, @NonNull retrofit2.Response<People> response) {
                        // For a 2xx reply with no content (204 or 205), Retrofit's body() is null,
                        // and that null is passed to onSuccess as is.
                        if (response.isSuccessful()) {
                            People people = response.body();
                            subscriber.onSuccess(people);
                        } else {
                            String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.enableLog) {
                                Timber.d("Failed to get Recommended EdCasters List ==>> " + errMsg);
                            }
                            // The error is built from the HTTP status and the parsed message, so
                            // callers can branch on the status code.
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<People> call, @NonNull Throwable t) {
                        // Failures in the transport layer are passed on unchanged, not wrapped, so
                        // the original Throwable type reaches the subscriber.
                        if (EdDataConstant.enableLog) {
                            Timber.e("FileResource API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown while starting the call are routed to the subscriber instead
                // of escaping from Single.create.
                if (EdDataConstant.enableLog) {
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
    public Observable<People> fetchFollowingUsers(int limit, int offset) {
        // Each subscription issues one request. The stream emits a single People page and then
        // completes, or emits a single error.
        return Observable.create(subscriber -> getFollowingUsers(limit, offset, subscriber));
    }
    private void getFollowingUsers(int limit, int offset, Subscriber<? super People> subscriber) {

        if (EdDomainUtility.isNetworkAvailable(context)) {
            try {
                galvatroService.getPeopleFollowing(limit, offset, new Callback<People>() {
                    @Override
                    public void onResponse(@NonNull Call<People> call, @NonNull Response<People> response) {
                        if (response.isSuccessful()) {
                            // For a 2xx reply with no content, body() is null, and onNext receives
                            // that null.
                            People peopleList = response.body();
                            subscriber.onNext(peopleList);
                            // onCompleted follows the only onNext, so this Observable carries at
                            // most one page. Fetching another page takes a new subscription with a
                            // different offset.
                            subscriber.onCompleted();
                        } else {
                            String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.enableLog) {
                                Timber.d("Failed to get Following User List ==>> " + errMsg);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<People> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog)
                            Timber.e("Failed to get Following User List API Response Failure ==>> " + t.getMessage());

                        subscriber.onError(t);
                    }
                });

            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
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
    public Observable<People> fetchFollowerUsers(int limit, int offset) {

        // Same contract as fetchFollowingUsers: one page per subscription, then completion, or one
        // error.
        return Observable.create(subscriber -> getFollowersUsers(limit, offset, subscriber));
    }
    private void getFollowersUsers(int limit, int offset, Subscriber<? super People> subscriber) {

        if (EdDomainUtility.isNetworkAvailable(context)) {
            try {
                galvatroService.getPeopleFollowers(limit, offset, new Callback<People>() {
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
                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to get Following User List ==>> " + errMsg);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<People> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog)
                            Timber.e("Failed to get Following User List API Response Failure ==>> " + t.getMessage());

                        subscriber.onError(t);
                    }
                });

            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in getFollowersUsers ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        } else

            subscriber.onError(new OfflineException());
    }
    @Override
    public Observable<FileResource> uploadImage(String fileNameWithMimeType) {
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to Upload Image ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<FileResource> call, @NonNull Throwable t) {
                    // Tell the shared interceptor that the upload is over
                    DefaultInterceptor.getInstance(context).finishUpload();
                    if (EdDataConstant.enableLog)
                        Timber.e("Failed to get upload image Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }

            });

        } catch (Exception e) {
            // Tell the shared interceptor that the upload is over
            DefaultInterceptor.getInstance(context).finishUpload();
            if (EdDataConstant.enableLog) {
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get FileResource ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }

                }

                @Override
                public void onFailure(@NonNull Call<FileResource> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("FileResource API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getFileResource ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<ResponseResult> deleteCard(String cardId) {
        // Deletes the card with this id. Success means either the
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
                            if (EdDataConstant.enableLog)
                                Timber.e("Failed to delete card ==>> " + errMsg);

                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call call, @NonNull Throwable t) {

                    if (EdDataConstant.enableLog)
                        Timber.e("Delete Card API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in deleteCard ==>> %s ", e.getMessage());
            subscriber.onError(e);
        }
    }
    @Override
    public Single<Boolean> markCardInProgress(String cardId) {
        // markCardInProgress resolves true only when the assignment fetched for this card is in the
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
            galvatroService.markCardInProgress(cardId, new Callback<Assignment>() {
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
                    if (EdDataConstant.enableLog)
                        Timber.e("inside onError of cardStarted API : " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in cardStarted ==>> %s ", e.getMessage());
            subscriber.onError(e);
        }
    }
    @Override
    public Single<AssignableTeamAndIndividual> fetchAssignableTeamsAndIndividuals(String cardId, String query, int limit, int offset, String type) {
        return Single.create(subscribe -> getAssignableTeamAndIndividual(cardId, query, limit, offset, type, subscribe));
    }
    /*
        Assignable Teams API
        Here Exceptions error has been handle by Single class
     */
    private void getAssignableTeamAndIndividual(String cardId, String query, int limit, int offset, String type, SingleSubscriber<? super AssignableTeamAndIndividual> subscriber) {
        try {
            // This method has no connectivity check, so OfflineException is never emitted here.
            galvatroService.getAssignableTeam(cardId, query, limit, offset, type, new Callback<AssignableTeamAndIndividual>() {
                @Override
                public void onResponse(@NonNull Call<AssignableTeamAndIndividual> call, @NonNull Response<AssignableTeamAndIndividual> response) {
                    if (response.isSuccessful()) {
                        AssignableTeamAndIndividual assignableTeamAndIndividual = response.body();
                        subscriber.onSuccess(assignableTeamAndIndividual);
                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog)
                            Timber.e("Failed to getAssignableTeamAndIndividual ==>> " + errMsg);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AssignableTeamAndIndividual> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog)
                        Timber.e("getAssignableTeamAndIndividual API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in getAssignableTeamAndIndividual ==>> %s ", e.getMessage());

            subscriber.onError(e);
        }
    }
    @Override
    public Single<List<Comment>> fetchCommentsPage(int postId, int limit, int firstItemId) {
        // Each subscription requests the same page again; results are not cached.
        return Single.create(subscribe -> getPostComments(postId, limit, firstItemId, subscribe));
    }
    /*
        Get post comments
        Here exception error has been handle by Single class
     */
    private void getPostComments(int postId, int limit, int firstItemId, SingleSubscriber<? super List<Comment>> subscriber) {

        if (EdDomainUtility.isNetworkAvailable(context)) {
            try {
                // limit and firstItemId are passed through unchanged. No range check is made, so
                // out-of-range values are left to the server.
                galvatroService.getCommentList(postId, limit, firstItemId, new Callback<List<Comment>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<Comment>> call, @NonNull Response<List<Comment>> response) {

                        if (response.isSuccessful()) {
                            // The list may be null for a 2xx reply with no content. Callers get it
                            // as is, not as an empty list.
                            List<Comment> commentList = response.body();
                            subscriber.onSuccess(commentList);
                        } else {
                            String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to get post comment List ==>> " + errMsg);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<Comment>> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog)
                            Timber.e("Failed to get post comment List API Response Failure ==>> " + t.getMessage());
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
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
                galvatroService.getUserByUsername(username, new Callback<User>() {
                    @Override
                    public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                        if (response.isSuccessful()) {
                            User user = response.body();
                            subscriber.onSuccess(user);
                        } else {
                            String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.enableLog)
                                Timber.d("Failed to get user ==>> " + errMsg);
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog)
                            Timber.e("Get User API Response Failure ==>> " + t.getMessage());
                        subscriber.onError(t);
                    }
                });
            } else {
                subscriber.onError(new OfflineException());
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
                galvatroService.getSkillsPassport(userId, new Callback<SkillsPassportCollection>() {
                    @Override
                    public void onResponse(@NonNull Call<SkillsPassportCollection> call, @NonNull retrofit2.Response<SkillsPassportCollection> response) {
                        if (response.isSuccessful()) {
                            SkillsPassportCollection skillsPassportCollection = response.body();
                            subscriber.onSuccess(skillsPassportCollection);

                        } else {
                            String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.enableLog) {
                                Timber.d("Failed to get User Skills Info==>> " + errMsg);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<SkillsPassportCollection> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Get User Skills Info Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);

                    }
                });
            } else {
                subscriber.onError(new OfflineException());
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getUserSkillsInfo ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }

    }
    @Override
    public Single<ResponseResult> addUserSkills(AddAndUpdateUserSkillsItem userSkillsItem) {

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
                            if (EdDataConstant.enableLog) {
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
                                subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Add User Skills Info Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in addUserSkills ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        } else {
            subscriber.onError(new OfflineException());
        }

    }
    @Override
    public Single<ResponseResult> updateUserSkills(int id, AddAndUpdateUserSkillsItem userSkillsItem) {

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
                            if (EdDataConstant.enableLog) {
                                Timber.d("Failed to Update User Skills Info==>> " + errMsg);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Update User Skills Info Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in updateUserSkills ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        } else {
            subscriber.onError(new OfflineException());
        }
    }
    @Override
    public Single<ResponseResult> deleteUserSkill(int id, int relationId) {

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
                galvatroService.removeUserSkill(id, relationId, new Callback<ResponseResult>() {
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
                            if (EdDataConstant.enableLog) {
                                Timber.d("Failed to Delete User Skills Info==>> " + errMsg);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Delete User Skills Info Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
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
                        if (EdDataConstant.enableLog)
                            Timber.e("Detail Card Visit Analytics API Response Failure ==>> " + t.getMessage());
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception caught in setCardDetailVisitAnalytics ==>> %s ", e.getMessage());
                subscriber.onError(e);
            }
        } else
            subscriber.onError(new OfflineException());
    }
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to Start new videostream ==>> " + apiError);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Failed to Start new videostream API, Response Failure ==>> " + t.getMessage());
                    }
                    // The Throwable from the transport layer is passed on as is, without going
                    // through createException, so subscribers see I/O and conversion failures in
                    // their original type.
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
            galvatroService.pingVideoStream(id, new retrofit2.Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull retrofit2.Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult result = response.body();
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } else {
                        String apiError = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to ping the server for current streaming ==>> " + apiError);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Failed to ping the server for current streaming API, Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
            galvatroService.startVideoStream(id, new retrofit2.Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull retrofit2.Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult result = response.body();
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } else {
                        String apiError = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to start the stream ==>> " + apiError);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Failed to start the stream for current streaming API, Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in startVideoStream ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Observable<VideoStream> stopVideoStream(int id) {
        // Emits the VideoStream returned for this id once, then completes, or fails with a single
        // error.
        return Observable.create(subscriber -> stopVideoStreamingToSubscriber(id, subscriber));
    }
    private void stopVideoStreamingToSubscriber(int id, Subscriber subscriber) {
        try {
            galvatroService.stopVideoStream(id, new retrofit2.Callback<VideoStream>() {
                @Override
                public void onResponse(@NonNull Call<VideoStream> call, @NonNull retrofit2.Response<VideoStream> response) {
                    if (response.isSuccessful()) {
                        VideoStream result = response.body();
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } else {
                        String apiError = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to stop the current videostreaming ==>> " + apiError);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<VideoStream> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Failed to stop videostream API, Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
            galvatroService.createPostComment(id, postCommentParameters, new retrofit2.Callback<Comment>() {
                @Override
                public void onResponse(@NonNull Call<Comment> call, @NonNull retrofit2.Response<Comment> response) {
                    if (response.isSuccessful()) {
                        Comment result = response.body();
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } else {
                        String apiError = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to post forum comment ==>> " + apiError);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Comment> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Post Forum Comment API RESPONSE FAILURE");
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
            galvatroService.createSmartCard(editInsightParameters, new retrofit2.Callback<Card>() {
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
                    if (EdDataConstant.enableLog) {
                        Timber.e("Post Insight API RESPONSE FAILURE");
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to Bookmark a Card ==>> " + apiError);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Bookmark Card API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
            galvatroService.deleteBookmark(bookmarkCardParameter.bookmark.cardId, bookmarkCardParameter.bookmark.cardType, new retrofit2.Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull retrofit2.Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult result = new ResponseResult();
                        result.status = successStatus;
                        subscriber.onSuccess(result);
                    } else {
                        String apiError = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to UnBookmark a Card ==>> " + apiError);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("UnBookmark Card API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to Like a Card ==>> " + apiError);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Like Card API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
            galvatroService.deleteVote(cardVoteParameters.vote.cardId, cardVoteParameters.vote.cardType, new retrofit2.Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull retrofit2.Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult result = new ResponseResult();
                        result.status = successStatus;
                        subscriber.onSuccess(result);
                    } else {
                        String apiError = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to UnLike a Card ==>> " + apiError);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("UnLike Card API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
                                if (EdDataConstant.enableLog) {
                                    Timber.e("Failed to Search ==>> " + apiError);
                                }
                                subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<Search> call, @NonNull Throwable t) {
                            if (EdDataConstant.enableLog) {
                                Timber.e("Search API Response Failure ==>> " + t.getMessage());
                            }
                            subscriber.onError(t);
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get Intial Search Result ==>> " + apiError);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<InitialSearchResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Intial Search Result API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getIntialSearchResult ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<ChannelInnerModel> fetchChannel(final int limit, int offset, boolean following, boolean allChannels, String orderBy, String sort) {
        // The network check inside runs at subscription time, not when this Single is built. A
        // Single created while online can still fail offline later.
        return Single.create(subscriber -> getSuggestedChannelsToSingle(limit, offset, following, allChannels, orderBy, sort, subscriber));
    }
    private void getSuggestedChannelsToSingle(int limit, int offset, boolean following, boolean allChannels, String orderBy, String sort, SingleSubscriber subscriber) {
        // When offline, fails at once with OfflineException and sends no request, so callers can
        // tell "no connection" apart from HTTP and transport errors.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getFilteredChannel(limit, offset, following, allChannels, orderBy, sort, new retrofit2.Callback<ChannelInnerModel>() {
                    @Override
                    public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull retrofit2.Response<ChannelInnerModel> response) {
                        if (response.isSuccessful()) {
                            ChannelInnerModel result = response.body();
                            subscriber.onSuccess(result);
                        } else {
                            String apiError = EdDataUtility.getInstance().getErrorMessage(response);

                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to get Suggested Channels ==>> " + apiError);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Get Suggested Channels API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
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

                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to get Suggested Stream ==>> " + apiError);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DiscoverVideoStreamModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Get Suggested Stream API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in getSuggestedStreams ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        }
    }
    @Override
    public Single<List<Card>> fetchTrendingPathways(final int limit, int offset) {
        // Emits the cards list taken from the CardInnerModel returned by getTrendingPathways, not the
        // wrapper model itself.
        return Single.create(subscriber -> getTrendingPathwaysToSingle(limit, offset, subscriber));
    }
    private void getTrendingPathwaysToSingle(int limit, int offset, SingleSubscriber subscriber) {
        // When offline, fails at once with OfflineException and never calls getTrendingPathways.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getTrendingPathways(limit, offset,new retrofit2.Callback<CardInnerModel>() {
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

                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to get getTrendingPathways ==>> " + apiError);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), apiError));
                        }
                    }


                    @Override
                    public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("getTrendingPathways API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown while starting the call are logged only under IS_DEBUG, but
                // always reach the subscriber.
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in getTrendingPathways ==>> %s ", e.getMessage());
                }
                subscriber.onError(e);
            }
        }
    }
    @Override
    public Single<List<Card>> fetchCardsPage(final int limit, final int offset) {
        // Single.create is lazy. No request is sent until subscription, and each subscription
        // sends a new one.
        return Single.create(new Single.OnSubscribe<List<Card>>() {
            @Override
            public void call(SingleSubscriber<? super List<Card>> subscriber) {
                loadTrendingJourneys(limit, offset, subscriber);
            }
        });
    }
    /**
     * The subscriber is a raw SingleSubscriber, so the compiler does not check that onSuccess gets
     * a List<Card>. Every value passed to it must match the type of the Single that created it.
     */
    private void loadTrendingJourneys(int limit, int offset, final SingleSubscriber subscriber) {
        // Only fetchCardsPage, fetchCardsByFilter and fetchS3Configuration check connectivity
        // before sending. When offline, they fail fast with OfflineException and no request is
        // made.
        if (EdDomainUtility.isNetworkAvailable(context)) {
            try {
                galvatroService.getTrendingJourneys(limit, offset, new Callback<CardInnerModel>() {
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
                            if (EdDataConstant.enableVerboseLog) Timber.e("Failed to get getTrendingJourneys ==>> " + errorMessage);

                            // The status code and the parsed error text both go to
                            // createException, so the exception type can depend on the code.
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableVerboseLog) Timber.e("getTrendingJourneys API Response Failure ==>> " + t.getMessage());
                        // Transport errors such as timeouts or I/O failures reach the subscriber
                        // as the original Throwable, without wrapping.
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableVerboseLog) Timber.e("Exception caught in getTrendingJourneys ==>> %s ", e.getMessage());
                subscriber.onError(e);
            }
        } else {
            subscriber.onError(new OfflineException());
        }

    }
    @Override
    public Single<List<Card>> fetchCardsByFilter(final String cardId, final int limit, final int offset, final String sort, final String order, final boolean newResponse) {
        return Single.create(new Single.OnSubscribe<List<Card>>() {
            @Override
            public void call(SingleSubscriber<? super List<Card>> subscriber) {
                loadAddablePathwayList(cardId, limit, offset, sort, order, newResponse, subscriber);
            }
        });
    }
    private void loadAddablePathwayList(String cardId, int limit, int offset, String sort, String order, boolean newResponse, final SingleSubscriber subscriber) {

        if (EdDomainUtility.isNetworkAvailable(context)) {
            try {
                // The filter values are passed to the service unchanged, and nothing is checked or
                // defaulted here.
                galvatroService.getAddablePathways(cardId, limit, offset, sort, order, newResponse, new Callback<CardInnerModel>() {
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
                            if (EdDataConstant.enableVerboseLog) Timber.e("Failed to get Addable Pathway List list ==>> " + errorMessage);

                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableVerboseLog) Timber.e("Addable Pathway List API Response Failure ==>> " + t.getMessage());
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableVerboseLog) Timber.e("Exception caught in getAddablePathwayList ==>> %s ", e.getMessage());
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
                        if (EdDataConstant.enableVerboseLog) {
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
                    if (EdDataConstant.enableVerboseLog) Timber.e("Post Poll Card Option API RESPONSE FAILURE");
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableVerboseLog) Timber.e("Exception caught in postPollCardOption ==>> %s ", e.getMessage());
            subscriber.onError(e);
        }
    }
    @Override
    public Single<Long> downloadSpeedTestFile(final String url) {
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
                        // enableVerboseLog, so it follows a different switch from the onFailure log
                        // below.
                        if (EdDomainConstant.defaultEnabled) Timber.e("Failed to downloadSpeedTestFile ==>> " + errorMessage);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableVerboseLog) Timber.e("downloadSpeedTestFile API Response Failure ==>> " + t.getMessage());
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableVerboseLog) Timber.e("Exception caught in downloadSpeedTestFile ==>> %s ", e.getMessage());
            subscriber.onError(e);
        }
    }
    @Override
    public Single<ResponseResult> enrollCourse(final int courseId) {
        return Single.create(new Single.OnSubscribe<ResponseResult>() {
            @Override
            public void call(SingleSubscriber<? super ResponseResult> subscriber) {
                loadEnrollCourse(courseId, subscriber);
            }
        });
    }
    private void loadEnrollCourse(int courseId, final SingleSubscriber subscriber) {
        // Unlike most calls in this class, there is no try/catch and no connectivity check here.
        // An exception thrown while issuing the request is not turned into onError by this method.
        galvatroService.enrollInCourse(courseId, new Callback<ResponseResult>() {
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
                if (EdDataConstant.enableVerboseLog) Timber.e("Exception caught in createPollCard ==>> %s ", t.getMessage());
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
                        if (EdDataConstant.enableVerboseLog) Timber.e("Failed to set the User information ==>> " + errorMessage);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableVerboseLog) Timber.e("Set User Information API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableVerboseLog) Timber.e("Exception caught in updateProfileInfo ==>> %s ", e.getMessage());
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
            if (EdDataConstant.enableVerboseLog) Timber.e("Exception caught in addSmartBiteToPathway ==>> %s ", e.getMessage());
            subscriber.onError(e);

        }
    }
    @Override
    public Single<ResponseResult> dismissCard(final String cardId) {
        return Single.create(new Single.OnSubscribe<ResponseResult>() {
            @Override
            public void call(SingleSubscriber<? super ResponseResult> subscriber) {
                loadDismissSmartBite( cardId,subscriber);
            }
        });
    }
    private void loadDismissSmartBite(String cardId, final SingleSubscriber subscriber) {
        try {
            galvatroService.dismissCard(cardId,new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // As with enrollCourse, the reply body is discarded. Success is reported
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
            if (EdDataConstant.enableVerboseLog) Timber.e("Exception caught in dismissSmartBite ==>> %s ", e.getMessage());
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
                        if (EdDataConstant.enableVerboseLog) Timber.e("Failed to get videoStreamPreSigned ==>> " + errorMessage);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<VideoStreamPreSigned> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableVerboseLog) Timber.e("Failed to get videoStreamPreSigned API, Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.enableVerboseLog) Timber.e("Exception caught in getVideoStreamPreSigned ==>> %s ", e.getMessage());
            subscriber.onError(e);
        }
    }
    @Override
    public Observable retranscodeVideoStream(final int id) {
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
            galvatroService.retranscodeVideoStream(id, new Callback<Void>() {
                @Override
                public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                    if (response.isSuccessful()) {
                        if (EdDataConstant.enableVerboseLog) Timber.d("putVideoStreamRetranscode API response =====>");
                        // A 2xx reply is not enough here: only status 200 counts as success. Any
                        // other successful code, such as 204, goes to onError with an exception
                        // built from that code, so a change to the server's success status breaks
                        // this call.
                        if(response.code() == EdDataConstant.httpOkCode){
                            // The single item emitted is null, and RxJava 1 allows that, so
                            // subscribers must not dereference the value they receive. They should
                            // treat onNext as the signal that the call succeeded.
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        }else{
                            // An error body on a 2xx reply is usually empty, so errorMessage may
                            // carry little beyond the code.
                            String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.enableVerboseLog) Timber.e(" putVideoStreamRetranscode response code is ==>> "+response.code()+" and error message is"+errorMessage);
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableVerboseLog) Timber.e("Failed to get putVideoStreamRetranscode ==>> " + errorMessage);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableVerboseLog) Timber.e("dismissSmartBite API Response Failure ==>> " + t.getMessage());
                    if (EdDataConstant.enableVerboseLog) Timber.e("Failed to get putVideoStreamRetranscode API, Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.enableVerboseLog) Timber.e("Exception caught in putVideoStreamRetranscode ==>> %s ", e.getMessage());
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
                        if (EdDataConstant.enableVerboseLog) Timber.e("Failed to assignCard ==>> " + errorMessage);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableVerboseLog) Timber.e("assignCard API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.enableVerboseLog) Timber.e("Exception caught in assignCard ==>> %s ", e.getMessage());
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
                        if (EdDataConstant.enableVerboseLog) Timber.d("putVideoStreamRetranscode API response =====>");
                        // The response body is never read, and null is emitted in place of a
                        // ResponseResult. Subscribers get a null item followed by completion,
                        // never a parsed result.
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableVerboseLog) Timber.e(" uploadVideoStreamToAWS response code is ==>> "+response.code()+" and  message is"+errorMessage);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableVerboseLog) Timber.e("uploadVideoStreamToAWS API Response Failure ==>> " + t.getMessage());
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableVerboseLog) Timber.e("Exception caught in uploadVideoStreamToAWS ==>> %s ", e.getMessage());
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
                            if (EdDataConstant.enableVerboseLog) Timber.e("Failed to get S3 Bucket Configuration ==>> " + errorMessage);

                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<S3BucketConfiguration> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableVerboseLog) Timber.e("Get S3 Bucket Configuration API Response Failure ==>> " + t.getMessage());

                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableVerboseLog) Timber.e("Exception caught in getS3BucketConfiguration ==>> %s ", e.getMessage());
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
    //*----------------------------------------------------------------------------------------------------------------
    // S3 Upload Video API
    //*----------------------------------------------------------------------------------------------------------------

    private void uploadVideoToS3Bucket(UploadVideoStreamParameters parameters, final SingleSubscriber subscriber) {
        // When there is no connection, the subscriber gets OfflineException at once and no request
        // is sent.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            // The catch below only covers exceptions thrown while building or enqueuing the call.
            // Anything that goes wrong after that comes back through onResponse or onFailure.
            try {
                galvatroService.uploadVideoStreamSigned(parameters, new Callback<UploadVideoToS3BucketResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<UploadVideoToS3BucketResponse> call, @NonNull Response<UploadVideoToS3BucketResponse> response) {
                        // Only a successful HTTP status reaches onSuccess. The body may be null
                        // for an empty reply, and it is passed on as is.
                        if (response.isSuccessful()) {
                            UploadVideoToS3BucketResponse uploadVideoToS3BucketResponse = response.body();
                            subscriber.onSuccess(uploadVideoToS3BucketResponse);
                        } else {
                            // For non-successful statuses, the error message is pulled from the
                            // response before the exception is built, so it can also be logged.
                            final String message = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to upload video to S3 Bucket ==>> " + message);
                            }
                            // The HTTP status code is carried into the exception, so callers can
                            // tell server errors apart from OfflineException and transport
                            // failures.
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<UploadVideoToS3BucketResponse> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Upload video to S3 Bucket API Response Failure ==>> " + t.getMessage());
                        }
                        // Transport-level failures, such as timeouts or I/O errors, are passed
                        // through unchanged and are not wrapped.
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                // This turns a synchronous throw into an onError, so subscribing never throws out
                // of Single.create.
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in uploadVideoToS3Bucket ==>> %s ", e.getMessage());
                }

                subscriber.onError(e);
            }
        }
    }
    //*----------------------------------------------------------------------------------------------------------------
    // Global Leader Board API
    //*----------------------------------------------------------------------------------------------------------------

    @Override
    public Single<LeaderBoard> fetchLeaderBoard(final String period, final ArrayList<String> groupIds, final boolean showMyResult, final String orderAttr, final int limit, final int offset) {
        // Single.create is lazy, so nothing is requested until subscribe. Each new subscription
        // sends a fresh request, and there is no caching between them.
        return Single.create((Single.OnSubscribe<LeaderBoard>) subscriber -> requestLeaderBoard(period, groupIds, showMyResult, orderAttr, limit, offset, subscriber));
    }
    /**
     * The subscriber is raw, so the emitted value is not type-checked here. The callback type must
     * match the LeaderBoard type the caller subscribed for.
     */
    private void requestLeaderBoard(String period, ArrayList groupIds, boolean showMyResult, String orderAttr, int limit, int offset, final SingleSubscriber subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getLeaderBoard(period, groupIds, showMyResult, orderAttr, limit, offset, new Callback<LeaderBoard>() {
                    @Override
                    public void onResponse(@NonNull Call<LeaderBoard> call, @NonNull Response<LeaderBoard> response) {
                        if (response.isSuccessful()) {
                            LeaderBoard getLeaderBoard = response.body();
                            subscriber.onSuccess(getLeaderBoard);
                        } else {
                            final String message = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to get LeaderBoard List ==>> " + message);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<LeaderBoard> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Get LeaderBoard API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in getLeaderBoard ==>> %s ", e.getMessage());
                }

                subscriber.onError(e);
            }
        }
    }
    //*----------------------------------------------------------------------------------------------------------------
    // Get Assignment Collection API
    //*----------------------------------------------------------------------------------------------------------------

    @Override
    public Single<AssignmentCollection> fetchAssignmentCollection(final ArrayList<String> states, final int limit, final int offset) {
        // states, limit and offset go to the service unchanged. No paging bounds are checked on
        // this side.
        return Single.create((Single.OnSubscribe<AssignmentCollection>) subscriber -> requestUserAssignments(states, limit, offset, subscriber));
    }
    /**
     * Uses the same offline-first guard as the other checked requests, so OfflineException is
     * emitted before any call is made.
     */
    private void requestUserAssignments(ArrayList states, int limit, int offset, final SingleSubscriber subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getAssignments(states, limit, offset, new Callback<AssignmentCollection>() {
                    @Override
                    public void onResponse(@NonNull Call<AssignmentCollection> call, @NonNull Response<AssignmentCollection> response) {
                        if (response.isSuccessful()) {
                            AssignmentCollection getUserAssignmentCollection = response.body();
                            subscriber.onSuccess(getUserAssignmentCollection);
                        } else {
                            final String message = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to User Assignment List ==>> " + message);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AssignmentCollection> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("User Assignment List API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in getUserAssignments ==>> %s ", e.getMessage());
                }

                subscriber.onError(e);
            }
        }
    }
    //*----------------------------------------------------------------------------------------------------------------
    // Get New Assignments Count API
    //*----------------------------------------------------------------------------------------------------------------

    @Override
    public Single<NewAssignmentCount> fetchNewAssignmentCount() {
        // Follows the same lazy, one-request-per-subscription pattern as the other fetch methods.
        return Single.create((Single.OnSubscribe<NewAssignmentCount>) subscriber -> requestNewAssignmentCount(subscriber));
    }
    private void requestNewAssignmentCount(final SingleSubscriber subscriber) {
        // This request is sent without the connectivity check. Being offline therefore shows up
        // through onFailure or the catch, never as OfflineException.
        try {
            galvatroService.getNewAssignmentCount(new Callback<NewAssignmentCount>() {
                @Override
                public void onResponse(@NonNull Call<NewAssignmentCount> call, @NonNull Response<NewAssignmentCount> response) {
                    if (response.isSuccessful()) {
                        NewAssignmentCount newAssignmentCount = response.body();
                        subscriber.onSuccess(newAssignmentCount);
                    } else {
                        final String message = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get getUserNewAssignmentCount ==>> " + message);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<NewAssignmentCount> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("getUserNewAssignmentCount API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getUserNewAssignmentCount ==>> %s ", e.getMessage());
            }

            subscriber.onError(e);
        }
    }
    //*----------------------------------------------------------------------------------------------------------------
    // Send Assignment Status Update API
    //*----------------------------------------------------------------------------------------------------------------

    @Override
    public Single<Assignment> updateAssignmentStatus(final String assignableId, final String state) {
        // Sends a state update for the assignable and emits the updated
        // Assignment that the server returns.
        return Single.create((Single.OnSubscribe<Assignment>) subscriber -> sendAssignmentStatusUpdate(assignableId, state, subscriber));
    }
    private void sendAssignmentStatusUpdate(final String assignableId, final String state, final SingleSubscriber subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.updateAssignmentState(assignableId, state, new Callback<Assignment>() {
                    @Override
                    public void onResponse(@NonNull Call<Assignment> call, @NonNull Response<Assignment> response) {
                        if (response.isSuccessful()) {
                            Assignment cloudResponse = response.body();
                            // A null body is still reported as success, with null as the value.
                            // Callers must handle a null Assignment.
                            if (cloudResponse != null) {
                                // The assignableId sent in the request is stamped onto the
                                // returned model. Callers can then match the result to the item
                                // they updated, whatever the body carried.
                                cloudResponse.assignableId = assignableId;
                                subscriber.onSuccess(cloudResponse);
                            } else {
                                subscriber.onSuccess(cloudResponse);
                            }

                        } else {
                            final String message = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to Update Assignment Status  ==>> " + message);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Assignment> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Update Assignment Status  API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in updateAssignmentStatus ==>> %s ", e.getMessage());
                }

                subscriber.onError(e);
            }
        }
    }
    //*----------------------------------------------------------------------------------------------------------------
    // Groups API
    //*----------------------------------------------------------------------------------------------------------------

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsAndIndividuals(final int limit, final int offset, final String searchTerm, final String role, final String accessTypes, final boolean byRole, final boolean writables, final boolean pending) {
        // Only the listed arguments are forwarded to requestGroups. Its argument order differs
        // from this signature, so keep both in step when adding parameters.
        return Single.create((Single.OnSubscribe<TeamsAndIndividuals>) subscriber -> requestGroups(limit, offset, searchTerm, role, byRole, writables, pending, subscriber));
    }
    private void requestGroups(int limit, int offset, String searchTerm, String role, boolean byRole, boolean writables, boolean pending, final SingleSubscriber subscriber) {
        // No connectivity check is done here. Offline errors arrive as transport failures.
        try {
            galvatroService.getAssignableTeams(limit, offset, searchTerm, role, byRole, writables, pending, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        TeamsAndIndividuals getGroupModelList = response.body();
                        subscriber.onSuccess(getGroupModelList);
                    } else {
                        final String message = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get getGroupList ==>> " + message);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("getGroups API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getGroups ==>> %s ", e.getMessage());
            }

            subscriber.onError(e);
        }
    }
    //*----------------------------------------------------------------------------------------------------------------
    // Share All Groups API
    //*----------------------------------------------------------------------------------------------------------------

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsAndIndividualsFiltered(final int offset, final int limit, final String query, final boolean search, final boolean writables) {
        // search and writables are passed straight through: search picks the team search, and
        // writables goes out as the team list's writables filter.
        return Single.create((Single.OnSubscribe<TeamsAndIndividuals>) subscriber -> requestSharableGroupList(offset, limit, query, search, writables, subscriber));
    }
    private void requestSharableGroupList(int offset, int limit, String query, boolean search, boolean writables, final SingleSubscriber subscriber) {
        // No connectivity check is done here. Offline errors arrive as transport failures.
        try {
            galvatroService.getTeams(offset, limit, query, search, writables, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        TeamsAndIndividuals getSharableGroupList = response.body();
                        subscriber.onSuccess(getSharableGroupList);
                    } else {
                        final String message = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get getSharableGroupList ==>> " + message);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("getSharableGroupList API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getSharableGroupList ==>> %s ", e.getMessage());
            }

            subscriber.onError(e);
        }
    }
    //*----------------------------------------------------------------------------------------------------------------
    // Group details API
    //*----------------------------------------------------------------------------------------------------------------

    @Override
    public Single<TeamListItem> fetchTeamListItem(final String teamId) {
        // The teamId is a String here, while the other group calls take int ids.
        return Single.create((Single.OnSubscribe<TeamListItem>) subscriber -> requestGroupDetails(teamId, subscriber));
    }
    private void requestGroupDetails(String teamId, final SingleSubscriber subscriber) {
        // No connectivity check is done here. Offline errors arrive as transport failures.
        try {
            galvatroService.getTeam(teamId, new Callback<TeamListItem>() {
                @Override
                public void onResponse(@NonNull Call<TeamListItem> call, @NonNull Response<TeamListItem> response) {
                    if (response.isSuccessful()) {
                        TeamListItem getGroupModel = response.body();
                        subscriber.onSuccess(getGroupModel);
                    } else {
                        final String message = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get getGroupDetails ==>> " + message);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamListItem> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("getGroupDetails API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getGroupDetails ==>> %s ", e.getMessage());
            }

            subscriber.onError(e);
        }
    }
    //*----------------------------------------------------------------------------------------------------------------
    //   Group channel list API
    //*----------------------------------------------------------------------------------------------------------------

    @Override
    public Single<ChannelInnerModel> fetchGroupChannels(final int teamId, final int limit, final int offset) {
        // teamId, limit and offset are forwarded unchanged to the channel details
        // call.
        return Single.create((Single.OnSubscribe<ChannelInnerModel>) subscriber -> requestGroupChannelList(teamId, limit, offset, subscriber));
    }
    private void requestGroupChannelList(int teamId, int limit, int offset, final SingleSubscriber subscriber) {
        // No connectivity check is done here. Offline errors arrive as transport failures.
        try {
            galvatroService.getTeamChannels(teamId, limit, offset, new Callback<ChannelInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
                    if (response.isSuccessful()) {
                        ChannelInnerModel getGroupChannelList = response.body();
                        subscriber.onSuccess(getGroupChannelList);
                    } else {
                        final String message = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get getGroupChannelList ==>> " + message);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("getGroupChannelList API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getGroupChannelList ==>> %s ", e.getMessage());
            }

            subscriber.onError(e);
        }
    }
    //*----------------------------------------------------------------------------------------------------------------
    //   Group card list API
    //*----------------------------------------------------------------------------------------------------------------

    @Override
    public Single<CardInnerModel> fetchGroupCards(final int teamId, final String type, final int limit, final int offset) {
        // type is the String sent as the type query. It is forwarded
        // unchanged.
        return Single.create((Single.OnSubscribe<CardInnerModel>) subscriber -> requestGroupCardList(teamId, type, limit, offset, subscriber));
    }
    private void requestGroupCardList(int teamId, String type, int limit, int offset, final SingleSubscriber subscriber) {
        // No connectivity check is done here. Offline errors arrive as transport failures.
        try {
            galvatroService.getTeamCards(teamId, type, limit, offset, new Callback<CardInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                    if (response.isSuccessful()) {
                        CardInnerModel getGroupCardList = response.body();
                        subscriber.onSuccess(getGroupCardList);
                    } else {
                        final String message = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get getGroupCardList ==>> " + message);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("getGroupCardList API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getGroupCardList ==>> %s ", e.getMessage());
            }

            subscriber.onError(e);
        }
    }
    //*----------------------------------------------------------------------------------------------------------------
    // Get List of Group member API
    //*----------------------------------------------------------------------------------------------------------------

    @Override
    public Single<GroupMemberDetail> fetchGroupMembers(final int teamId, final String action, final int limit, final int offset) {
        // action is passed through as given. The join, leave and created constants above are not
        // applied on this path.
        return Single.create((Single.OnSubscribe<GroupMemberDetail>) subscriber -> requestListOfGroupMember(teamId, action, limit, offset, subscriber));
    }
    private void requestListOfGroupMember(int teamId, String action, int limit, int offset, final SingleSubscriber subscriber) {
        // No connectivity check is done here. Offline errors arrive as transport failures.
        try {
            galvatroService.getGroupMember(teamId, action, limit, offset, new Callback<GroupMemberDetail>() {
                @Override
                public void onResponse(@NonNull Call<GroupMemberDetail> call, @NonNull Response<GroupMemberDetail> response) {
                    if (response.isSuccessful()) {
                        GroupMemberDetail getGroupMembersList = response.body();
                        subscriber.onSuccess(getGroupMembersList);
                    } else {
                        final String message = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get getListOfGroupMember ==>> " + message);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GroupMemberDetail> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("getListOfGroupMember API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getListOfGroupMember ==>> %s ", e.getMessage());
            }

            subscriber.onError(e);
        }
    }
    //*----------------------------------------------------------------------------------------------------------------
    // Get List of all Group member API
    //*----------------------------------------------------------------------------------------------------------------

    @Override
    public Single<GroupMemberList> fetchGroupMemberList(final int groupId, final int limit, final int offset) {
        // Same paging arguments as fetchGroupMembers, but without an action filter.
        return Single.create((Single.OnSubscribe<GroupMemberList>) subscriber -> requestListOfAllGroupMember(groupId, limit, offset, subscriber));
    }
    private void requestListOfAllGroupMember(int groupId, int limit, int offset, final SingleSubscriber subscriber) {
        // No connectivity check is done here. Offline errors arrive as transport failures.
        try {
            galvatroService.getGroupMembers(groupId, limit, offset, new Callback<GroupMemberList>() {
                @Override
                public void onResponse(@NonNull Call<GroupMemberList> call, @NonNull Response<GroupMemberList> response) {
                    if (response.isSuccessful()) {
                        GroupMemberList getListOfAllGroupMember = response.body();
                        subscriber.onSuccess(getListOfAllGroupMember);
                    } else {
                        final String message = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get getListOfAllGroupMember ==>> " + message);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GroupMemberList> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("getListOfAllGroupMember API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getListOfAllGroupMember ==>> %s ", e.getMessage());
            }

            subscriber.onError(e);
        }
    }
    //*----------------------------------------------------------------------------------------------------------------
    // API to Accept group invitation
    //*----------------------------------------------------------------------------------------------------------------

    @Override
    public Single<ResponseResult> acceptGroupInvite(final int id) {
        // Emits a ResponseResult whose status tells a first acceptance ("success") apart from a
        // repeat ("already accepted").
        return Single.create((Single.OnSubscribe<ResponseResult>) subscriber -> requestAcceptGroupInvite(id, subscriber));
    }
    private void requestAcceptGroupInvite(int id, final SingleSubscriber subscriber) {
        try {
            // No connectivity check is done here. Offline errors arrive as transport failures.
            galvatroService.acceptGroupInvite(id, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    // The response body is ignored on success. A new result is built, so status is
                    // always successStatus here.
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = successStatus;
                        subscriber.onSuccess(responseResult);
                    } else {
                        final String message = EdDataUtility.getInstance().getErrorMessage(response);
                        // A failed response whose message contains "already accepted" is turned
                        // into a success. Accepting twice is thus not an error for callers. The
                        // null check covers replies where no message could be read.
                        if (message != null && message.contains("already accepted")) {
                            ResponseResult responseResult = new ResponseResult();
                            responseResult.status = "already accepted";
                            subscriber.onSuccess(responseResult);
                        } else {
                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to group accept invite ==>> " + message);
                            }
                            // Any other failure, including one with a null message, is reported as
                            // an error with its HTTP code.
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }


                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("GroupAcceptInvitation API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getGroupAcceptInvitation ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    //*----------------------------------------------------------------------------------------------------------------
    // API to Accept/Decline group invitation
    //*----------------------------------------------------------------------------------------------------------------

    @Override
    public Single<ResponseResult> acceptDeclineGroupInvite(final int id, final boolean approveValue) {
        // approveValue picks accept (true) or decline (false). The result status uses the same
        // values as acceptGroupInvite.
        return Single.create((Single.OnSubscribe<ResponseResult>) subscriber -> requestAcceptDeclineGroupInvite(id, approveValue, subscriber));
    }
    private void requestAcceptDeclineGroupInvite(int id, boolean approveValue, final SingleSubscriber subscriber) {
        try {
            // No connectivity check is done here. Offline errors arrive as transport failures.
            galvatroService.updateMemberStatus(id, approveValue, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    // The body is ignored on success, and status is always successStatus. The
                    // outcome of accept versus decline is not reflected in the result.
                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult();
                        responseResult.status = successStatus;
                        subscriber.onSuccess(responseResult);
                    } else {
                        final String message = EdDataUtility.getInstance().getErrorMessage(response);
                        // The "already accepted" message is treated as success for both accept and
                        // decline requests.
                        if (message != null && message.contains("already accepted")) {
                            ResponseResult responseResult = new ResponseResult();
                            responseResult.status = "already accepted";
                            subscriber.onSuccess(responseResult);
                        } else {
                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to group accept/decline invite ==>> " + message);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("acceptDeclineGroupInvite API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in acceptDeclineGroupInvite ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    /**
     * Wraps deleteTeamFeedComment in a lazy Single. The request runs once per subscription.
     */
    @Override
    public Single<ResponseResult> deleteTeamFeedComment(final int id) {
        return Single.create((Single.OnSubscribe<ResponseResult>) subscriber -> deleteTeamFeedComment(id, subscriber));
    }
    /**
     * Deletes one team feed comment by id. It follows the same success and error mapping as the
     * public methods.
     */
    private void deleteTeamFeedComment(int commentId, final SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.deleteActivityStream(commentId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {

                        // The response body is ignored. Every 2xx gives a fresh result whose
                        // status is successStatus, so no server field reaches the caller.
                        ResponseResult successResult = new ResponseResult();
                        successResult.status = successStatus;
                        subscriber.onSuccess(successResult);

                    } else {
                        // The HTTP code travels with the message into the exception, so callers
                        // can branch on the status code as well as the text.
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        // Logging depends on the flag, but onError below runs either way, so
                        // turning logging off never hides an error from the subscriber.
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to delete comment in deleteTeamFeedComment ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("deleteTeamFeedComment API Response Failure ==>> " + t.getMessage());
                    }
                    // Transport failures, such as no connection or an unreadable body, are passed
                    // on unchanged and carry no HTTP code.
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            // Reached when building or enqueueing the request throws before any callback runs. The
            // Single then still ends through onError like the other failure paths.
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in deleteTeamFeedComment ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    /**
     * to send the invite for the invited group users
     */

    @Override
    public Single<ResponseResult> inviteUsersToGroup(final InviteUserGroup inviteUser, final int groupId) {
        // Single.create defers the work. No request goes out until someone subscribes, and every
        // new subscription sends the invite again.
        return Single.create((Single.OnSubscribe<ResponseResult>) subscriber -> inviteUserToGroup(inviteUser, groupId, subscriber));
    }
    /**
     * inviteUser and groupId are forwarded as given. A null inviteUser is not checked here and is
     * left to the service call.
     */
    private void inviteUserToGroup(InviteUserGroup inviteUser, int groupId, final SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.inviteToGroup(inviteUser, groupId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {

                        ResponseResult successResult = new ResponseResult();
                        successResult.status = successStatus;
                        subscriber.onSuccess(successResult);

                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to invite ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("inviteUserToGroup API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in inviteUserToGroup ==>> %s ", e.getMessage());

            }
            subscriber.onError(e);
        }
    }
    /**
     * To remove the given members from the group
     */
    @Override
    public Single<ResponseResult> removeUsersFromGroup(final ArrayList<Integer> userIdArray, final int groupId) {
        return Single.create((Single.OnSubscribe<ResponseResult>) subscriber -> removeUserFromGroup(userIdArray, groupId, subscriber));
    }
    /**
     * The id list is forwarded as given. An empty list is not checked here and still sends a
     * request.
     */
    private void removeUserFromGroup(ArrayList<Integer> userIdArray, int groupId, final SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.removeGroupMembers(userIdArray, groupId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {

                        ResponseResult successResult = new ResponseResult();
                        successResult.status = successStatus;
                        subscriber.onSuccess(successResult);

                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to remove member from group ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("removeUserFromGroup API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in removeUserFromGroup ==>> %s ", e.getMessage());

            }
            subscriber.onError(e);
        }
    }
    /**
     * Joins or leaves the group depending on the flag; an "already accepted" error is
     * reported as a result with that status.
     */
    @Override
    public Single<ResponseResult> joinLeaveGroup(final int id, final boolean flag) {
        return Single.create((Single.OnSubscribe<ResponseResult>) subscriber -> joinLeaveGroup(id, flag, subscriber));
    }
    private void joinLeaveGroup(int id, boolean flag, final SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            // The flag is forwarded unchanged; this class does not pick the endpoint or action
            // itself.
            galvatroService.toggleFollow(id, flag, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {

                        ResponseResult successResult = new ResponseResult();
                        successResult.status = successStatus;
                        subscriber.onSuccess(successResult);

                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        // The null check covers getErrorMessage returning no message. The match is
                        // a case-sensitive substring test, so any error text containing "already
                        // accepted" turns the failure into a success.
                        if (errMsg != null && errMsg.contains("already accepted")) {
                            ResponseResult successResult = new ResponseResult();
                            // Callers get this status instead of successStatus. Code that tests
                            // for "success" must also accept this value if a repeated join should
                            // count as done.
                            successResult.status = "already accepted";
                            subscriber.onSuccess(successResult);
                        } else {
                            // This case alone is logged and failed. The "already accepted" branch
                            // above is neither logged nor reported as an error.
                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to group join/leave group ==>> " + errMsg);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                        }

                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("joinLeaveGroup API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in joinLeaveGroup ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<MarkAsComplete> markContentComplete(UserContentCompletion userContentCompletion) {
        return Single.create((Single.OnSubscribe<MarkAsComplete>) subscriber -> userContentCompletions(userContentCompletion, subscriber));
    }
    private void userContentCompletions(UserContentCompletion userContentCompletion, final SingleSubscriber<? super MarkAsComplete> subscriber) {
        try {
            // completable_id is read inside the try, so a null userContentCompletion reaches the
            // subscriber as onError instead of being thrown to the caller.
            galvatroService.markContentComplete(userContentCompletion.completable_id, userContentCompletion, new Callback<MarkAsComplete>() {
                @Override
                public void onResponse(@NonNull Call<MarkAsComplete> call, @NonNull Response<MarkAsComplete> response) {
                    if (response.isSuccessful()) {
                        // For a 2xx with no content, such as 204, Retrofit returns a null body.
                        // That null is handed to onSuccess unchanged.
                        MarkAsComplete markAsComplete = response.body();
                        subscriber.onSuccess(markAsComplete);
                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to User Content Completions ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MarkAsComplete> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("UserContentCompletions API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in userContentCompletions ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<MarkAsComplete> markContentIncomplete(String completableId) {
        return Single.create((Single.OnSubscribe<MarkAsComplete>) subscriber -> userContentIncompletions(completableId, subscriber));
    }
    /**
     * A null completableId is not checked here and is forwarded to the service call.
     */
    private void userContentIncompletions(String completableId, final SingleSubscriber<? super MarkAsComplete> subscriber) {
        try {
            // Only the id is sent, with no request body, unlike markContentComplete, which also
            // sends the whole completion object.
            galvatroService.markAsUncomplete(completableId, new Callback<MarkAsComplete>() {
                @Override
                public void onResponse(@NonNull Call<MarkAsComplete> call, @NonNull Response<MarkAsComplete> response) {
                    if (response.isSuccessful()) {
                        MarkAsComplete markAsComplete = response.body();
                        subscriber.onSuccess(markAsComplete);
                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to User Content Incompletions ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MarkAsComplete> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("UserContentInCompletions API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in userContentCompletions ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<Card> postContentRating(final UserContentCompletion userContentCompletion) {
        return Single.create((Single.OnSubscribe<Card>) subscriber -> postContentRating(userContentCompletion, subscriber));
    }
    private void postContentRating(UserContentCompletion userContentCompletion, final SingleSubscriber<? super Card> subscriber) {
        try {
            // Sends the rating item for the completable id and returns the Card from the body, not
            // a status result. A null userContentCompletion fails here and goes to onError.
            galvatroService.rateContent(userContentCompletion.completable_id, userContentCompletion.contentRatingItem, new Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card card = response.body();
                        subscriber.onSuccess(card);
                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to User Content Completions ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("UserContentCompletions API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in postContentRating ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<OnBoardingInitialData> fetchOnboarding() {
        // Takes no arguments and caches nothing. Every subscription fetches the onboarding data
        // again.
        return Single.create((Single.OnSubscribe<OnBoardingInitialData>) subscriber -> getOnBoardingInitialData(subscriber));
    }
    //This interface is used to get the Onboard data
    private void getOnBoardingInitialData(final SingleSubscriber<? super OnBoardingInitialData> subscriber) {
        try {
            galvatroService.getOnboardingData(new Callback<OnBoardingInitialData>() {
                @Override
                public void onResponse(@NonNull Call<OnBoardingInitialData> call, @NonNull Response<OnBoardingInitialData> response) {
                    // The whole body is handed on, and a 2xx with no content yields null here.
                    if (response.isSuccessful()) {
                        OnBoardingInitialData onBoardingInitData = response.body();
                        subscriber.onSuccess(onBoardingInitData);

                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get OnBoarding Initial Data ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<OnBoardingInitialData> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get OnBoarding Initial Data API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getOnBoardingInitialData ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }

    }
    @Override
    public Single<ResponseResult> updateProfile(final UpdateProfileParameters updateProfileParameters, final int userId) {
        return Single.create((Single.OnSubscribe<ResponseResult>) subscriber -> updateUserInfoOnBoarding(updateProfileParameters, userId, subscriber));
    }
    // the user block is only sent when at least one profile field is set
    private void updateUserInfoOnBoarding(UpdateProfileParameters params, int userId, final SingleSubscriber<? super ResponseResult> subscriber) {

        // A null params throws at the first field read. The catch below turns that into onError,
        // so nothing is sent.
        try {
            Parameters parameter = new Parameters();
            UserInfo userInfo = null;

            // Only these eight fields decide whether a user block is built. clearAvatar and
            // pictureUrl are copied inside the block, but on their own they leave user null, so a
            // call that sets only those two sends no user block.
            if (params.firstName != null || params.lastName != null || params.password != null || params.handle != null || params.bio != null || params.userInterests != null || params.websites != null || params.profileAttributes != null) {
                userInfo = new UserInfo();
                userInfo.firstName = params.firstName;
                userInfo.lastName = params.lastName;
                userInfo.password = params.password;
                userInfo.handle = params.handle;
                userInfo.bio = params.bio;
                userInfo.userInterests = params.userInterests;
                userInfo.websites = params.websites;
                // profileAttributes goes through the mapper instead of a plain copy, so the type
                // sent differs from the one held in params.
                userInfo.profileAttributes = OnBoardingEntityDataMapper.mapProfileAttributes(params.profileAttributes);
                userInfo.clearAvatar = params.clearAvatar;
                userInfo.pictureUrl = params.pictureUrl;
            }
            // id and step are always sent, even when user stays null, so a call with no profile
            // fields still reports the onboarding step.
            parameter.id = userId;
            parameter.step = params.step;
            parameter.user = userInfo;
            galvatroService.saveProfile(parameter, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult successResult = new ResponseResult();
                        successResult.status = successStatus;
                        subscriber.onSuccess(successResult);
                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to set the User information ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Set User Information API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in updateUserInfoOnBoarding ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<ResponseResult> updateUserTimeZone(String timeZone) {
        // Each subscription builds a fresh UserInfo and sends a new request.
        return Single.create((Single.OnSubscribe<ResponseResult>) subscriber -> updateUserProfileAttributes(timeZone, subscriber));
    }
    private void updateUserProfileAttributes(String timeZone, final SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            // Only profileAttributes is filled in, and every other UserInfo field stays null.
            UserInfo userInfo = new UserInfo();
            ProfileAttributes profileAttribute = new ProfileAttributes();
            // The same ProfileAttributes instance is attached before timeZone is set. Because it
            // is a shared reference, swapping these two lines changes nothing.
            userInfo.profileAttributes = profileAttribute;
            // A null or empty timeZone is not checked here and is sent as given.
            profileAttribute.timeZone = timeZone;
            galvatroService.updateUserInfo(userInfo, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult successResult = new ResponseResult();
                        successResult.status = successStatus;
                        subscriber.onSuccess(successResult);
                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to set the User TimeZone  ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Set User TimeZone API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in updateUserProfileAttributes ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<TeamActivity> fetchTeamActivity(int limit, int offset) {
        return Single.create((Single.OnSubscribe<TeamActivity>) subscriber -> getTeamActivityList(limit, offset, subscriber));
    }
    //This action is used to get the Team activity list
    private void getTeamActivityList(int limit, int offset, final SingleSubscriber<? super TeamActivity> subscriber) {
        try {
            // Only limit and offset are sent, and no other filter is set here. Paging forward means
            // the caller raises offset.
            galvatroService.getTeamActivity(limit, offset, new Callback<TeamActivity>() {
                @Override
                public void onResponse(@NonNull Call<TeamActivity> call, @NonNull Response<TeamActivity> response) {
                    if (response.isSuccessful()) {
                        // A 2xx with no content gives a null TeamActivity to the subscriber.
                        TeamActivity teamActivity = response.body();
                        subscriber.onSuccess(teamActivity);
                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get TeamActivityList ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamActivity> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get TeamActivityList API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getTeamActivityList ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }


    }
    @Override
    public Single<List<Topic>> fetchTopics(int userId) {
        return Single.create((Single.OnSubscribe<List<Topic>>) subscriber -> getOnBoardingSuggestedInterests(userId, subscriber));
    }
    private void getOnBoardingSuggestedInterests(int userId, final SingleSubscriber<? super List<Topic>> subscriber) {
        try {
            // userId is forwarded unchanged, with no range check.
            galvatroService.getTopics(userId, new Callback<List<Topic>>() {
                @Override
                public void onResponse(@NonNull Call<List<Topic>> call, @NonNull Response<List<Topic>> response) {
                    if (response.isSuccessful()) {
                        // The list comes straight from the body. It may be empty, or null for a
                        // 2xx with no content, and callers must handle both.
                        List<Topic> suggestedInterests = response.body();
                        subscriber.onSuccess(suggestedInterests);
                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get OnBoarding Suggested Interests ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<Topic>> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get OnBoarding Suggested Interests API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getOnBoardingSuggestedInterests ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<List<Topic>> fetchUserExpertise(int flowNumber) {
        return Single.create((Single.OnSubscribe<List<Topic>>) subscriber -> getUserExpertise(flowNumber, subscriber));
    }
    private void getUserExpertise(int flowNumber, final SingleSubscriber<? super List<Topic>> subscriber) {
        try {
            // flowNumber is forwarded unchanged, and the result has the same Topic list type as
            // the suggested interests.
            galvatroService.getExpertTopics(flowNumber, new Callback<List<Topic>>() {
                @Override
                public void onResponse(@NonNull Call<List<Topic>> call, @NonNull Response<List<Topic>> response) {
                    if (response.isSuccessful()) {
                        // The same null and empty cases as the suggested interests list apply
                        // here.
                        List<Topic> userExpertiseList = response.body();
                        subscriber.onSuccess(userExpertiseList);
                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get User Expertise ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<Topic>> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get User Expertise API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getUserExpertise ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    /**
     * limit is forwarded unchanged, and this class sets no default page size.
     */
    @Override
    public Single<Insight> fetchSharedCards(int limit, int offset, String sharedType) {
        return Single.create((Single.OnSubscribe<Insight>) subscriber -> getSharedCards(limit, offset, sharedType, subscriber));
    }
    /**
     * limit, offset and sharedType are forwarded unchanged. There is no range check, so zero or
     * negative values reach the server as they are.
     */
    private void getSharedCards(int limit, int offset, String sharedType, final SingleSubscriber<? super Insight> subscriber) {
        try {
            galvatroService.getSharedCards(limit, offset, sharedType, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        // The Insight body is passed on as is, and is null for a 2xx with no
                        // content.
                        Insight teamFeedResponse = response.body();
                        subscriber.onSuccess(teamFeedResponse);
                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.d("Failed to getSharedCards ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Failed to getSharedCards API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getSharedCards ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<LearningQueueInnerModel> fetchLearningQueue(final boolean includeQueueableDetails, final int limit, final int offset, final ArrayList<String> states) {
        return Single.create((Single.OnSubscribe<LearningQueueInnerModel>) subscriber -> getCompletedCards(
                includeQueueableDetails, limit, offset, states, subscriber));
    }
    /**
     * All four query values are forwarded unchanged. A null or empty states list is not checked
     * here.
     */
    private void getCompletedCards(boolean includeQueueableDetails, int limit, int offset, ArrayList<String> states,
                                   final SingleSubscriber<? super LearningQueueInnerModel> subscriber) {
        try {
            galvatroService.getLearningQueue(includeQueueableDetails, limit, offset, states, new Callback<LearningQueueInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<LearningQueueInnerModel> call, @NonNull Response<LearningQueueInnerModel> response) {
                    if (response.isSuccessful()) {
                        // The body is passed on without filtering. Which items come back depends
                        // only on the forwarded query values.
                        LearningQueueInnerModel completedCards = response.body();
                        subscriber.onSuccess(completedCards);
                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.d("Failed to getCompletedCards ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LearningQueueInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Failed to getCompletedCards API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getCompletedCards ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    /**
     * To get insights filtered by parameters
     *
     * @param query
     * @param limit,
     * @param offset,
     * @param onlyPrivate
     * @param contentTypes
     * @param loadTags
     * @param loadMentions
     * @param lastAccessAt
     * @return
     */
    @Override
    public Single<Insight> fetchInsightsByFilter(String query, int limit, int offset,
                                                 boolean onlyPrivate, ArrayList<String> contentTypes,
                                                 boolean loadTags, boolean loadMentions,
                                                 long lastAccessAt) {
        // Single.create defers the request until subscription. Each new subscriber sends a new
        // request, and nothing is sent if no one subscribes.
        return Single.create(subscriber -> {
            fetchPrivateCards(query, limit, offset, onlyPrivate, contentTypes, loadTags, loadMentions, lastAccessAt, subscriber);
        });
    }
    private void fetchPrivateCards(String query, int limit, int offset, boolean onlyPrivate, ArrayList<String> contentTypes,
                                   boolean loadTags, boolean loadMentions, long lastAccessAt, SingleSubscriber<? super Insight> subscriber) {
        // This catch only covers exceptions thrown while the call is being set up and enqueued.
        // Exceptions inside the callbacks run later and are not caught here.
        try {
            galvatroService.getFilteredInsights(query, limit, offset, onlyPrivate, contentTypes, loadTags, loadMentions, lastAccessAt, new Callback<Insight>() {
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
                        if (EdDataConstant.enableLog) {
                            Timber.d("Failed to getPrivateCards ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Failed to getPrivateCards API Response Failure ==>> " + t.getMessage());
                    }
                    // The transport Throwable is forwarded as is, not wrapped through getError, so
                    // subscribers see network exceptions and HTTP errors as different types.
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
    public Single<Boolean> fetchTopicRequests(String topicName, List<String> states) {
        // The request runs on subscription. The emitted Boolean reports whether the returned topic
        // total is positive, not simply whether the call succeeded.
        return Single.create(subscriber -> {
            requestTopicExists(topicName, states, subscriber);
        });
    }
    /**
     * This helper has no surrounding try block. Unlike most helpers in this class, a synchronous
     * exception from getTopicRequests is not routed to onError here.
     */
    private void requestTopicExists(String topicName, List<String> states, SingleSubscriber<? super Boolean> subscriber) {
        galvatroService.getTopicRequests(topicName, states, new Callback<CustomTopic>() {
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
                    subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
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
     * @param userId
     * @param states
     * @return
     */
    @Override
    public Single<CustomTopic> fetchCustomTopic(List<String> states, int userId) {
        // Argument order differs between this method and the service call: the list comes first,
        // then userId.
        return Single.create(subscriber -> {
            requestCustomTopics(states, userId, subscriber);
        });
    }
    /**
     * This helper has no surrounding try block. A synchronous exception from getCustomTopics is
     * not routed to onError here.
     */
    private void requestCustomTopics(List<String> states, int userId, SingleSubscriber<? super CustomTopic> subscriber) {
        galvatroService.getCustomTopics(states, userId, new Callback<CustomTopic>() {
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
                    subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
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
public Single<List<String>> submitTopics(List<String> tags) {
    // On success the Single emits the same tags list that was passed in. Callers receive their own
    // input back, not server data.
    return Single.create(subscriber -> {
        requestSubmitTopics(tags, subscriber);
    });
}
    /**
     * This helper has no surrounding try block. A synchronous exception from createTopicRequests is not
     * routed to onError here.
     */
    private void requestSubmitTopics(List<String> tags, SingleSubscriber<? super List<String>> subscriber) {
        galvatroService.createTopicRequests(tags, new Callback<ResponseResult>() {
            @Override
            public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                // isSuccessful() already covers every 2xx code, so the extra check narrows success
                // to exactly 200. A 201 or 204 takes the error branch, and the error is built from
                // that 2xx code. On success the caller's own tags list is emitted back unchanged;
                // the response body is never read.
                if (response.isSuccessful() && response.code()==EdDataConstant.httpOkCode) {
                    subscriber.onSuccess(tags);
                } else {
                    String error = EdDataUtility.getInstance().getErrorMessage(response);
                    subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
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
    public Single<Card> fetchCardByFlag(String cardId, boolean isStandalonePage) {
        // Besides the parsed card, this Single may emit a placeholder Card for a missing record.
        // See the error branch in fetchPathwayDetail.
        return Single.create(subscriber -> {
            fetchPathwayDetail(cardId, isStandalonePage, subscriber);
        });
    }
    private void fetchPathwayDetail(String cardId, boolean isStandalonePage, SingleSubscriber<? super Card> subscriber) {
        try {
            galvatroService.getPathway(cardId, isStandalonePage, new Callback<Card>() {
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
                            if (EdDataConstant.enableLog) {
                                Timber.e("Failed to get getPathwayDetail ==>> " + error);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("getPathwayDetail API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
                    subscriber.onSuccess((response.isSuccessful() && response.code()==EdDataConstant.httpOkCode) ? true : false);
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    // The error is delivered before the log line. Logging has no effect on what
                    // the subscriber receives.
                    subscriber.onError(t);
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting cardReportIt API" + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in cardReportIt ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    /**
     * Request for sending skipCardCuration request
     *
     * @param channelId
     * @param cardId
     * @return
     */
    @Override
    public Single<ResponseResult> skipCardCuration(int channelId, String cardId) {
        // The cardId string is passed through unchanged to the service call, and the response body
        // is emitted as is.
        return Single.create(subscriber -> {
            requestSkipCardCuration(channelId, cardId, subscriber);
        });
    }
    private void requestSkipCardCuration(int channelId, String cardId, SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.skipChannelCard(channelId, cardId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // A successful response with an empty body is emitted as null.
                        ResponseResult responseResult = response.body();
                        subscriber.onSuccess(responseResult);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting skipCardCurationRequest API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in skipCardCurationRequest ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    /**
     * Request for sending publishCardCuration request
     *
     * @param channelId
     * @param cardId
     * @return
     */
    @Override
    public Single<ResponseResult> publishCardCuration(int channelId, String cardId) {
        // The cardId string is passed through unchanged to the service call, and the response body
        // is emitted as is.
        return Single.create(subscriber -> {
            requestPublishCardCuration(channelId, cardId, subscriber);
        });
    }
    private void requestPublishCardCuration(int channelId, String cardId, SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.curateChannelCard(channelId, cardId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // A successful response with an empty body is emitted as null.
                        ResponseResult responseResult = response.body();
                        subscriber.onSuccess(responseResult);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting publishCardCurationRequest API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get getCuratedChannelList ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting getCuratedChannelList API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
     * @param isOnlyUserPosted
     * @return
     */
    @Override
    public Single<ChannelCardsData> fetchChannelCards(int channelId, boolean isOnlyUserPosted, int limit, int offset) {
        return Single.create(subscriber -> {
            // The public method takes (channelId, isOnlyUserPosted, limit, offset) while this
            // helper takes (channelId, limit, offset, isOnlyUserPosted). Any change to either
            // signature must keep this mapping aligned, because limit and offset are both ints and
            // would swap silently.
            requestCuratedCards(channelId, limit, offset, isOnlyUserPosted, subscriber);
        });
    }
    private void requestCuratedCards(int channelId, int limit, int offset, boolean isOnlyUserPosted, SingleSubscriber<? super ChannelCardsData> subscriber) {
        try {
            // The type argument is always EdDataConstant.newType; callers of fetchChannelCards
            // cannot choose it.
            galvatroService.getChannelCards(channelId, limit, offset,isOnlyUserPosted, EdDataConstant.newType, new Callback<ChannelCardsData>() {
                @Override
                public void onResponse(@NonNull Call<ChannelCardsData> call, @NonNull Response<ChannelCardsData> response) {
                    if (response.isSuccessful()) {
                        // A successful response with an empty body is emitted as null.
                        ChannelCardsData response1 = response.body();
                        subscriber.onSuccess(response1);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to get getCuratedCardListByFilter ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelCardsData> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting getCuratedCardListByFilter API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
            galvatroService.promoteCard(cardId, new Callback<ResponseResult>() {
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
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting cardPromoteRequest API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
            galvatroService.unpromoteCard(cardId, new Callback<ResponseResult>() {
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
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting cardUnPromoteRequest API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in cardUnPromoteRequest ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    /**
     * To get the insights of a card sub type
     *
     * @param cardType
     * @param cardSubtype,
     * @param limit,
     * @param offset
     * @return
     */
    @Override
    public Single<Insight> fetchInsightByKey(String cardType, String cardSubtype, int limit, int offset) {
        // cardType, cardSubtype, limit and offset are forwarded in the same order to getInsightsFor.
        return Single.create(subscriber -> {
            requestInsightOfCardSubType(cardType, cardSubtype, limit, offset, subscriber);
        });
    }
    private void requestInsightOfCardSubType(String cardType, String cardSubtype, int limit, int offset, SingleSubscriber<? super Insight> subscriber) {
        try {
            galvatroService.getInsightsFor(cardType, cardSubtype, limit, offset, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        // A successful response with an empty body is emitted as null.
                        Insight responseResult = response.body();
                        subscriber.onSuccess(responseResult);
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog) {
                            Timber.d("Failed inside getInsightOfCardSubType() ==>> " + error);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Failed inside getInsightOfCardSubType() ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CandidatesKey> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting getCandidatesKey API " + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getCandidatesKey ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    /**
     * To get the org smart search content items
     *
     * @param apiEndpoint
     * @param parameters
     * @return
     */
    @Override
    public Single<SmartSearchItem> smartSearch(String apiEndpoint, SmartSearchParameter parameters) {
        // apiEndpoint is forwarded without checks; the service builds the API for that base URL.
        return Single.create(subscriber -> {
            requestOrgSearchContentItems(apiEndpoint,parameters,subscriber);
        });
    }
    private void requestOrgSearchContentItems(String apiEndpoint,
                                              SmartSearchParameter parameters,
                                              SingleSubscriber<? super SmartSearchItem> subscriber) {
        try {
            galvatroService.smartSearch(apiEndpoint,parameters, new Callback<SmartSearchItem>() {
                @Override
                public void onResponse(@NonNull Call<SmartSearchItem> call, @NonNull Response<SmartSearchItem> response) {
                    if (response.isSuccessful()) {
                        // The body is emitted directly, so a 2xx reply with no body emits null.
                        subscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SmartSearchItem> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting orgSmartSearchContentItems API "
                                + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in orgSmartSearchContentItems ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    /**
     * To get the open smart search content items
     *
     * @param apiEndpoint
     * @param parameters
     * @return
     */
    @Override
    public Single<SmartSearchItem> searchSmartSearch(String apiEndpoint, SmartSearchParameter parameters) {
        // Same shape as smartSearch but routed through searchOpenSmartSearch, with the same
        // apiEndpoint.
        return Single.create(subscriber -> {
            requestOpenSearchContentItems(apiEndpoint,parameters,subscriber);
        });
    }
    private void requestOpenSearchContentItems(String apiEndpoint,
                                              SmartSearchParameter parameters,
                                              SingleSubscriber<? super SmartSearchItem> subscriber) {
        try {
            galvatroService.searchOpenSmartSearch(apiEndpoint,parameters, new Callback<SmartSearchItem>() {
                @Override
                public void onResponse(@NonNull Call<SmartSearchItem> call, @NonNull Response<SmartSearchItem> response) {
                    if (response.isSuccessful()) {
                        // The body is emitted directly, so a 2xx reply with no body emits null.
                        subscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SmartSearchItem> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting openSmartSearchContentItems API "
                                + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
     * @param userTeams
     * @return
     */
    @Override
    public Single<UsersModel> searchUsers(String queryString, int limit, int offset,
                                                               boolean userTeams) {

        // The arguments are forwarded in declaration order. userTeams is a boolean flag
        // passed straight to searchUsers.
        return Single.create(subscriber -> {
            requestSmartSearchUsers(queryString,limit,offset,userTeams,subscriber);
        });
    }
    private void requestSmartSearchUsers(String queryString, int limit, int offset, boolean
            userTeams, SingleSubscriber<? super UsersModel> subscriber) {
        try {
            galvatroService.searchUsers(queryString,limit,offset,userTeams,new Callback<UsersModel>() {
                @Override
                public void onResponse(@NonNull Call<UsersModel> call, @NonNull Response<UsersModel> response) {
                    if(response.isSuccessful()){
                        // The body is emitted directly, so a 2xx reply with no body emits null.
                        subscriber.onSuccess(response.body());
                    }else{
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(),error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UsersModel> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting getSmartSearchUser API"+t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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

        // channelName is passed as the lookup key to searchChannels without trimming or
        // validation.
        return Single.create(subscriber -> {
            requestSmartSearchChannel(channelName,subscriber);
        });
    }
    private void requestSmartSearchChannel(String  channelName, SingleSubscriber<? super ChannelInnerModel> subscriber) {
        try {
            galvatroService.searchChannels(channelName, new Callback<ChannelInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
                    if (response.isSuccessful()) {
                        // The body is emitted directly, so a 2xx reply with no body emits null.
                        subscriber.onSuccess(response.body());
                    } else {
                        String error = EdDataUtility.getInstance().getErrorMessage(response);
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), error));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                    subscriber.onError(t);
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting getSmartSearchChannel API ==>> %s",t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getSmartSearchChannel ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<PremiumContentData> fetchPremiumContent(final String apiEndpoint, final int limit, final int offset, final ArrayList<String> sourceIds) {
        return Single.create(subscriber -> fetchSourcesContent(apiEndpoint, limit, offset, sourceIds, subscriber));
    }
    private void fetchSourcesContent(String apiEndpoint, int limit, int offset, ArrayList<String> sourceIds, final SingleSubscriber<? super PremiumContentData> subscriber) {
        // Only this method and getDefaultSourceEnable check connectivity first. Here, offline
        // fails fast with OfflineException and no request is made. The other calls go straight to
        // the service and surface offline through onFailure or the catch.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getPremiumContentForList(apiEndpoint, limit, offset, sourceIds, new Callback<PremiumContentData>() {
                    @Override
                    public void onResponse(@NonNull Call<PremiumContentData> call, @NonNull retrofit2.Response<PremiumContentData> response) {
                        if (response.isSuccessful()) {
                            // The body is not null-checked, so a 2xx with no body, such as a 204,
                            // reaches onSuccess as null.
                            PremiumContentData body = response.body();
                            subscriber.onSuccess(body);
                        } else {
                            // getErrorMessage extracts the message from the failed response, and
                            // createException pairs it with the status code. The log line depends
                            // on debugLogEnabled, but onError is called either way.
                            final String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.enableLog)
                                Timber.e("Failed to getSourcesContent ==>> " + errorMessage);

                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<PremiumContentData> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog)
                            Timber.e("Get getSourcesContent API Response Failure ==>> " + t.getMessage());

                        subscriber.onError(t);
                    }
                });
            } catch (Exception exception) {
                // Reached only for exceptions thrown while the service method is being invoked.
                // Failures reported later arrive through onFailure instead, so both paths must
                // call onError.
                if (EdDataConstant.enableLog)
                    Timber.e("Exception caught in getSourcesContent ==>> %s ", exception.getMessage());

                subscriber.onError(exception);
            }
        }
    }
    @Override
    public Single<DefaultSourceEnable> fetchDefaultSourceEnable(final String entityId) {
        return Single.create(subscriber -> getDefaultSourceEnable(entityId, subscriber));
    }
    private void getDefaultSourceEnable(String entityId, SingleSubscriber<? super DefaultSourceEnable> subscriber) {
        // Connectivity is checked before any request, as in fetchSourcesContent. Offline yields
        // OfflineException and nothing is sent.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getDefaultSourceEnable(entityId, new Callback<DefaultSourceEnable>() {
                    @Override
                    public void onResponse(@NonNull Call<DefaultSourceEnable> call, @NonNull retrofit2.Response<DefaultSourceEnable> response) {
                        if (response.isSuccessful()) {
                            // The body is forwarded without a null check, so a 2xx without content
                            // emits null.
                            subscriber.onSuccess(response.body());
                        } else {
                            final String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.enableLog)
                                Timber.e("Failed to getDefaultSourceEnable ==>> " + errorMessage);

                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DefaultSourceEnable> call, @NonNull Throwable t) {
                        if (EdDataConstant.enableLog)
                            Timber.e("Get getDefaultSourceEnable API Response Failure ==>> " + t.getMessage());

                        subscriber.onError(t);
                    }
                });
            } catch (Exception exception) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception caught in getDefaultSourceEnable ==>> %s ", exception.getMessage());

                subscriber.onError(exception);
            }
        }
    }
    @Override
    public Single<TeamsAndIndividuals> fetchTeamsByKey(final int limit, final int offset, String teamSearchKey) {
        // No connectivity check is made here. Offline failures surface through onFailure or the
        // catch, not as OfflineException.
        return Single.create(subscriber -> getSmartSearchGroupList(limit, offset, teamSearchKey, subscriber));
    }
    private void getSmartSearchGroupList(final int limit, final int offset, final String teamSearchKey, final SingleSubscriber<? super TeamsAndIndividuals> subscriber) {
        try {
            // limit, offset and teamSearchKey are passed to the service unchanged. The body is
            // emitted as is and may be null on a 2xx without content.
            galvatroService.getTeamsAndIndividuals(limit, offset, teamSearchKey, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull retrofit2.Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        final String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog)
                            Timber.e("Failed to get getSmartSearchGroupList ==>> " + errMsg);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog)
                        Timber.e("getSmartSearchGroupList API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in getSmartSearchGroupList ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }
    @Override
    public Single<Boolean> checkWebRisk(final String url, final String name, final String description, final String userToken) {
        // Emits true only when a web-risk check succeeds with a body that reports no threat.
        // Transport and HTTP failures arrive as errors, not as false.
        return Single.create(subscriber -> validateLink(url, name, description, userToken, subscriber));
    }
    private void validateLink(String url, String name, String description, String userToken, final SingleSubscriber<? super Boolean> subscriber) {
        try {
            // url, name, description and userToken are passed through unchanged. None are
            // validated here.
            galvatroService.checkWebRisk(url, name, description, userToken, new Callback<WebRiskResponse>() {
                @Override
                public void onResponse(@NonNull Call<WebRiskResponse> call, @NonNull retrofit2.Response<WebRiskResponse> response) {
                    // A non-2xx is reported as an error, never as false. Only a 2xx can produce
                    // true or false.
                    if (response.isSuccessful()) {
                        final WebRiskResponse body = response.body();
                        // The link counts as safe when a response is present and reports no threat.
                        subscriber.onSuccess(body != null && body.threat == null);
                    } else {
                        final String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog)
                            Timber.e("Failed to get validateLink() ==>> " + errMsg);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<WebRiskResponse> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog)
                        Timber.e("validateLink() API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in validateLink() ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }
    @Override
    public Single<Channel> saveChannel(final CreateOrEditChannelParameters parameters) {
        return Single.create(subscriber -> createChannel(parameters, subscriber));
    }
    private void createChannel(CreateOrEditChannelParameters authorRequestStruct, final SingleSubscriber<? super Channel> subscriber) {
        try {
            // The body is emitted without a null check, so a 2xx without content emits null.
            galvatroService.createChannel(authorRequestStruct, new Callback<Channel>() {
                @Override
                public void onResponse(@NonNull Call<Channel> call, @NonNull retrofit2.Response<Channel> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        final String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        // Callback logging in this method is gated by
                        // EdDomainConstant.defaultEnabled, while the catch below uses
                        // EdDataConstant.enableLog. Each flag therefore controls only part
                        // of this method's logging.
                        if (EdDomainConstant.defaultEnabled)
                            Timber.e("Failed to get createChannel ==>> " + errMsg);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Channel> call, @NonNull Throwable t) {
                    if (EdDomainConstant.defaultEnabled)
                        Timber.e("createChannel API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in createChannel ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }
    @Override
    public Single<Channel> createOrEditChannel(final int channelId, final CreateOrEditChannelParameters parameters) {
        // channelId is handed to updateChannel, which passes it to the service unchanged.
        return Single.create(subscriber -> updateChannel(channelId, parameters, subscriber));
    }
    private void updateChannel(int channelId, CreateOrEditChannelParameters createOrEditChannelStruct, final SingleSubscriber<? super Channel> subscriber) {
        try {
            galvatroService.updateChannel(channelId, createOrEditChannelStruct, new Callback<Channel>() {
                @Override
                public void onResponse(@NonNull Call<Channel> call, @NonNull retrofit2.Response<Channel> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        final String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        // As in createChannel, the callbacks log under defaultEnabled and the
                        // catch logs under debugLogEnabled.
                        if (EdDomainConstant.defaultEnabled)
                            Timber.e("Failed to get updateChannel ==>> " + errMsg);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Channel> call, @NonNull Throwable t) {
                    if (EdDomainConstant.defaultEnabled)
                        Timber.e("updateChannel API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in updateChannel ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }
    @Override
    public Single<ResponseResult> addCollaborators(final ArrayList<Integer> userIds, final int channelId, final boolean isTrusted) {
        // Delegates to addCollaborators, which calls galvatroService.addChannelCollaborators with userIds,
        // channelId and isTrusted unchanged.
        return Single.create(subscriber -> addCollaborators(userIds, channelId, isTrusted, subscriber));
    }
    private void addCollaborators(ArrayList<Integer> userIds, int channelId, boolean isTrusted, final SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.addChannelCollaborators(userIds, channelId, isTrusted, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull retrofit2.Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // Any 2xx yields a newly built ResponseResult whose only set field is
                        // status, so whatever the server put in the body never reaches the caller.
                        // A non-2xx still goes to onError.
                        final ResponseResult responseResult = new ResponseResult();
                        responseResult.status = successStatus;
                        subscriber.onSuccess(responseResult);
                    } else {
                        final String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog)
                            Timber.e("Failed to addCollaborators ==>> " + errMsg);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog)
                        Timber.e("addCollaborators API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in addCollaborators ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }
    @Override
    public Single<ResponseResult> removeCollaborators(final ArrayList<Integer> userIds, final int channelId, final boolean isTrusted) {
        // Delegates to removeCollaborators, which calls galvatroService.removeCollaborators with
        // the same three arguments unchanged.
        return Single.create(subscriber -> removeCollaborators(userIds, channelId, isTrusted, subscriber));
    }
    private void removeCollaborators(ArrayList<Integer> userIds, int channelId, boolean isTrusted, final SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.removeCollaborators(userIds, channelId, isTrusted, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull retrofit2.Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // As in addCollaborators, the server body is dropped and a new
                        // ResponseResult carrying only successStatus is emitted.
                        final ResponseResult responseResult = new ResponseResult();
                        responseResult.status = successStatus;
                        subscriber.onSuccess(responseResult);
                    } else {
                        final String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog)
                            Timber.e("Failed to removeCollaborators ==>> " + errMsg);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog)
                        Timber.e("removeCollaborators API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in removeCollaborators ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }
    @Override
    public Single<ResponseResult> addCurators(final ArrayList<Integer> userIds, final int channelId) {
        // Delegates to addCurators, which calls galvatroService.addChannelCurators. No collaborator flag is
        // sent.
        return Single.create(subscriber -> addCurators(userIds, channelId, subscriber));
    }
    private void addCurators(ArrayList<Integer> userIds, int channelId, final SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.addChannelCurators(userIds, channelId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull retrofit2.Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // As in addCollaborators, the server body is dropped and a new
                        // ResponseResult carrying only successStatus is emitted.
                        final ResponseResult responseResult = new ResponseResult();
                        responseResult.status = successStatus;
                        subscriber.onSuccess(responseResult);
                    } else {
                        final String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog)
                            Timber.e("Failed to addCurators ==>> " + errMsg);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog)
                        Timber.e("addCurators API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in addCurators ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }
    @Override
    public Single<ResponseResult> removeCurators(final ArrayList<Integer> userIds, final int channelId) {
        // Delegates to removeCurators, which calls galvatroService.removeChannelCurators with userIds and
        // channelId.
        return Single.create(subscriber -> removeCurators(userIds, channelId, subscriber));
    }
    private void removeCurators(ArrayList<Integer> userIds, int channelId, final SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.removeChannelCurators(userIds, channelId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull retrofit2.Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // As in addCollaborators, the server body is dropped and a new
                        // ResponseResult carrying only successStatus is emitted.
                        final ResponseResult responseResult = new ResponseResult();
                        responseResult.status = successStatus;
                        subscriber.onSuccess(responseResult);
                    } else {
                        final String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog)
                            Timber.e("Failed to removeCurators ==>> " + errMsg);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.enableLog)
                        Timber.e("removeCurators API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in removeCurators ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }
    @Override
    public Single<List<User>> fetchCurators(final int channelId, final int limit) {
        return Single.create(subscriber -> getCurators(channelId, limit, subscriber));
    }
    private void getCurators(int channelId, int limit, final SingleSubscriber<? super List<User>> subscriber) {
        try {
            // This is one of five getters that decode the same ChannelUser type and emit a single
            // list field from it. The other fields are discarded.
            galvatroService.getChannelCurators(channelId, limit, new Callback<ChannelUser>() {
                @Override
                public void onResponse(Call<ChannelUser> call, retrofit2.Response<ChannelUser> response) {
                    if (response.isSuccessful()) {
                        final ChannelUser myArray = response.body();
                        // A 2xx with no body becomes a plain Exception built from the HTTP code
                        // and message, not the typed exception createException builds, so callers
                        // matching on exception type will not see it as an HTTP error.
                        if (myArray != null) {
                            // Only the curators list of the shared ChannelUser payload is emitted.
                            // The field is forwarded without a null check, so a body lacking that
                            // list emits whatever the field holds.
                            subscriber.onSuccess(myArray.curators);
                        } else {
                            subscriber.onError(new Exception("Error code:  " + response.code() + " Message:  " + response.message()));
                        }
                    } else {
                        final String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog)
                            Timber.e("Failed to getCurators ==>> " + errMsg);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(Call<ChannelUser> call, Throwable t) {
                    // This failure log follows EdDomainConstant.defaultEnabled, while the non-2xx
                    // branch above follows EdDataConstant.enableLog.
                    if (EdDomainConstant.defaultEnabled)
                        Timber.e("getCurators API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in getCurators ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }
    @Override
    public Single<List<User>> fetchContributors(final int channelId, final int limit) {
        return Single.create(subscriber -> getContributors(channelId, limit, subscriber));
    }
    private void getContributors(int channelId, int limit, final SingleSubscriber<? super List<User>> subscriber) {
        try {
            galvatroService.getChannelContributors(channelId, limit, new Callback<ChannelUser>() {
                @Override
                public void onResponse(Call<ChannelUser> call, retrofit2.Response<ChannelUser> response) {
                    if (response.isSuccessful()) {
                        final ChannelUser myArray = response.body();
                        // A missing body is reported with a plain Exception carrying the code and
                        // message, the same as in getCurators.
                        if (myArray != null) {
                            // Only the authors list is emitted, forwarded without a null check.
                            subscriber.onSuccess(myArray.authors);
                        } else {
                            subscriber.onError(new Exception("Error code:  " + response.code() + " Message:  " + response.message()));
                        }
                    } else {
                        final String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog)
                            Timber.e("Failed to getContributors ==>> " + errMsg);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(Call<ChannelUser> call, Throwable t) {
                    if (EdDomainConstant.defaultEnabled)
                        Timber.e("getContributors API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in getContributors ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }
    @Override
    public Single<List<User>> fetchTrustedCollaborators(final int channelId, final int limit) {
        return Single.create(subscriber -> getTrustedCollaborators(channelId, limit, subscriber));
    }
    private void getTrustedCollaborators(int channelId, int limit, final SingleSubscriber<? super List<User>> subscriber) {
        try {
            galvatroService.getChannelTrustedCollaborators(channelId, limit, new Callback<ChannelUser>() {
                @Override
                public void onResponse(Call<ChannelUser> call, retrofit2.Response<ChannelUser> response) {
                    if (response.isSuccessful()) {
                        final ChannelUser myArray = response.body();
                        if (myArray != null) {
                            // Only the trustedCollaborators list is emitted, forwarded without a
                            // null check.
                            subscriber.onSuccess(myArray.trustedCollaborators);
                        } else {
                            subscriber.onError(new Exception("Error code:  " + response.code() + " Message:  " + response.message()));
                        }
                    } else {
                        final String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog)
                            Timber.e("Failed to getTrustedCollaborators ==>> " + errMsg);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(Call<ChannelUser> call, Throwable t) {
                    if (EdDomainConstant.defaultEnabled)
                        Timber.e("getTrustedCollaborators API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in getTrustedCollaborators ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }
    @Override
    public Single<List<User>> fetchNonContributors(final int channelId, final String queryText, final int page, final int perPage, final boolean isCollab) {
        return Single.create(subscriber -> getNotContributors(channelId, queryText, page, perPage, isCollab, subscriber));
    }
    private void getNotContributors(int channelId, String queryText, int page, int perPage, boolean isCollab, final SingleSubscriber<? super List<User>> subscriber) {
        try {
            // queryText, page, perPage and isCollab go to the service unchanged. No paging bounds
            // are checked here.
            galvatroService.getChannelNonContributors(channelId, queryText, page, perPage, isCollab, new Callback<ChannelUser>() {
                @Override
                public void onResponse(Call<ChannelUser> call, retrofit2.Response<ChannelUser> response) {
                    if (response.isSuccessful()) {
                        final ChannelUser myArray = response.body();
                        if (myArray != null) {
                            // Only the notAuthors list is emitted, forwarded without a null check.
                            subscriber.onSuccess(myArray.notAuthors);
                        } else {
                            subscriber.onError(new Exception("Error code:  " + response.code() + " Message:  " + response.message()));
                        }
                    } else {
                        final String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog)
                            Timber.e("Failed to getNotContributors ==>> " + errMsg);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(Call<ChannelUser> call, Throwable t) {
                    if (EdDomainConstant.defaultEnabled)
                        Timber.e("getNotContributors API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in getNotContributors ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }
    @Override
    public Single<List<User>> fetchNonCurators(final int channelId, final String userName, final int page, final int perPage) {
        return Single.create(subscriber -> getNotCurators(channelId, userName, page, perPage, subscriber));
    }
    private void getNotCurators(int channelId, String userName, int page, int perPage, final SingleSubscriber<? super List<User>> subscriber) {
        try {
            // userName, page and perPage go to the service unchanged. No paging bounds are checked
            // here.
            galvatroService.getChannelNonCurators(channelId, userName, page, perPage, new Callback<ChannelUser>() {
                @Override
                public void onResponse(Call<ChannelUser> call, retrofit2.Response<ChannelUser> response) {
                    if (response.isSuccessful()) {
                        final ChannelUser myArray = response.body();
                        if (myArray != null) {
                            // Only the notCurators list is emitted, forwarded without a null
                            // check.
                            subscriber.onSuccess(myArray.notCurators);
                        } else {
                            subscriber.onError(new Exception("Error code:  " + response.code() + " Message:  " + response.message()));
                        }
                    } else {
                        final String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.enableLog)
                            Timber.e("Failed to getNotCurators ==>> " + errMsg);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(Call<ChannelUser> call, Throwable t) {
                    if (EdDomainConstant.defaultEnabled)
                        Timber.e("getNotCurators API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in getNotCurators ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }
    @Override
    public Single<Followers> fetchFollowersPage(int channelId, int offset, int limit) {
        // The request is built inside Single.create, so nothing is sent until subscription, and
        // each new subscriber triggers a fresh request rather than sharing an earlier result.
        return Single.create(subscriber -> subscribeChannelFollowers(channelId, offset, limit, subscriber));
    }
    private void subscribeChannelFollowers(int channelId, int offset, int limit, SingleSubscriber<? super Followers> subscriber) {
        try {
            // Each subscription issues a single page request for one channel, and the offset and
            // limit are passed straight through to the service.
            galvatroService.getChannelFollowers(channelId, offset, limit, new Callback<Followers>() {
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
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting getChannelFollowers API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside getChannelFollowers() Error ==>> " + e.getMessage());
            }
        }
    }
    @Override
    public Single<TeamListItem> createGroup(PostCreateGroupParameter postCreateGroupParameter) {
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
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting createGroup API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // This catches exceptions thrown while building or sending the call itself. Forwarding
            // them makes the Single terminate instead of never emitting.
            if (EdDataConstant.enableLog) {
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
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting addChannelInGroupModel API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in addChannelInGroupModel ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<TeamListItem> editGroup(int groupId, PostCreateGroupParameter postCreateGroupParameter) {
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
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting editGroup API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in editGroup ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Observable<Followers> fetchFollowers(List<Integer> channelIds, int offset, int limit) {
        // One Followers value is emitted per channel id, in list order, using the same offset and
        // limit for every channel.
        return Observable.create(subscriber -> emitChannelFollowers(channelIds, offset, limit, subscriber));
    }
    private void emitChannelFollowers(List<Integer> channelIds, int offset, int limit, Subscriber<? super Followers> subscriber) {
        if (channelIds != null) {
            try {
                // The chain starts at index 0. Only this first request is sent inside the
                // surrounding try. Later requests are sent from the callbacks, so an exception
                // thrown while sending them is not caught here.
                emitChannelFollowersPage(subscriber, channelIds, offset, limit, 0);
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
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
                                          final List<Integer> channelIds, final int offset,
                                          final int limit, final int index) {
        // The index check ends the chain once every channel has been requested. It also means a
        // list with no elements sends no request at all.
        if (channelIds != null && index < channelIds.size()) {
            final int channelId = channelIds.get(index);
            // The next channel is requested only from inside the previous callback. Emissions
            // therefore follow the order of channelIds, and at most one follower request is
            // outstanding at a time.
            galvatroService.getChannelFollowers(channelId, offset, limit, new Callback<Followers>() {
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
                            emitChannelFollowersPage(subscriber, channelIds, offset, limit, index + 1);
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
                    if (EdDataConstant.enableLog) {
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
            galvatroService.deleteGroup(groupId, new Callback<ResponseResult>() {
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
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting deleteGroup API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in deleteGroup ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<RegisterUserForVILT> registerForVilt(int cardId, String action) {
        return Single.create(subscriber -> subscribeRegisterUserWithVILT(cardId, action, subscriber));
    }
    private void subscribeRegisterUserWithVILT(int cardId, String action,
                                                 SingleSubscriber<? super RegisterUserForVILT> subscriber) {
        try {
            // The card id and action are forwarded unchanged. The registration record returned by
            // the server is the result.
            galvatroService.registerForVilt(cardId, action, new Callback<RegisterUserForVILT>() {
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
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting registerUserWithVILT API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in registerUserWithVILT ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<AttendeesData> fetchAttendees(int cardId, int limit, int offset) {
        return Single.create(subscriber -> subscribeAttendeesData(cardId, limit, offset, subscriber));
    }
    private void subscribeAttendeesData(int cardId, int limit, int offset,
                                        SingleSubscriber<? super AttendeesData> subscriber) {
        try {
            // The argument order here is limit before offset. Swapping limit and offset at the
            // call site changes paging without any error.
            galvatroService.getAttendees(cardId, limit, offset, new Callback<AttendeesData>() {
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
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting getAttendeesData API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getAttendeesData ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<RegistrationData> fetchRegistration(int eventId, int registrationId, String
            state) {
        // The state String is passed through unchanged.
        return Single.create(subscriber -> subscribeRegistrationState(eventId, registrationId, state, subscriber));
    }
    private void subscribeRegistrationState(int eventId, int registrationId, String state,
                                            SingleSubscriber<? super RegistrationData> subscriber) {
        try {
            galvatroService.updateTrainingRegistration(eventId, registrationId, state, new Callback<RegistrationData>() {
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
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting registerUserApprovedOrDeniedState API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting trackImpressionAnalytics API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in trackImpressionAnalytics ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<CardInnerModel> fetchJourneySectionCards(String journeyId, String pathwayId, int offset, int limit,
                                                   boolean isStandalonePage) {
        return Single.create(subscriber -> subscribeJourneySectionDetail(journeyId, pathwayId, offset, limit,
                isStandalonePage, subscriber));
    }
    private void subscribeJourneySectionDetail(String journeyId, String pathwayId, int offset, int limit,
                                               boolean isStandalonePage, SingleSubscriber<? super CardInnerModel> subscriber) {
        try {
            // The isStandalonePage flag is forwarded to the request along with the paging values.
            // This class never reads or caches the card itself.
            galvatroService.getJourneyPathwayCards(journeyId, pathwayId, offset,
                    limit, isStandalonePage, new Callback<CardInnerModel>() {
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
                            if (EdDataConstant.enableLog) {
                                Timber.e("getJourneySectionDetail() API Response Failure ==>> " + throwable.getMessage());
                            }
                            subscriber.onError(throwable);
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getJourneySectionDetail() ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<ResponseResult> reportComment(int commentId, String reason) {
        return Single.create(subscriber -> subscribeCommentReporting(commentId, reason, subscriber));
    }
    private void subscribeCommentReporting(int commentId, String reason, SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            // The reason is sent unchanged with the comment id, and the response body is not
            // used.
            galvatroService.reportComment(commentId, reason, new Callback<ResponseResult>() {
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
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting commentReporting API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in commentReporting==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<ResponseResult> deleteTeamFeedSubComment(int commentId, int subCommentId) {
        return Single.create(subscriber -> subscribeDeleteSubComment(commentId, subCommentId, subscriber));
    }
    private void subscribeDeleteSubComment(int commentId, int subCommentId, SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            // commentId and subCommentId are forwarded to deleteActivityComment in that order. Swapping them at
            // the call site would target a different record.
            galvatroService.deleteActivityComment(commentId, subCommentId, new Callback<ResponseResult>() {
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
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting deleteSubComment API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in deleteSubComment==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<Card> submitAnswer(String cardId, SubmittedAnswer submittedAnswer) {
        return Single.create(subscriber -> subscribeSubmitQuiz(cardId, submittedAnswer, subscriber));
    }
    /**
     * The answers are submitted for the event id given as a String, and the server's updated card
     * is the result.
     */
    private void subscribeSubmitQuiz(String cardId, SubmittedAnswer submittedAnswer, SingleSubscriber<? super Card> subscriber) {
        try {
            galvatroService.submitQuizAnswer(cardId, submittedAnswer, new Callback<MultiQuizCard>() {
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
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting submitQuiz API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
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
            galvatroService.dismissAssignment(cardId, new Callback<ResponseResult>() {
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
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting dismissAssignment API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in dismissAssignment==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<CustomBadgeModel> fetchPathwayCustomBadges(BucketInfoModel bucketInfo) {
        return Single.create(subscriber -> subscribePathwayCustomBadges(bucketInfo, subscriber));
    }
    private void subscribePathwayCustomBadges(BucketInfoModel bucketInfo, SingleSubscriber<? super CustomBadgeModel> subscriber) {
        try {
            // The bucket info is posted to getS3Content, and the badge returned by the server
            // is the result.
            galvatroService.getS3Content(bucketInfo, new Callback<CustomBadgeModel>() {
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
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting getPathwayCustomBadges API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getPathwayCustomBadges==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
    @Override
    public Single<ResponseResult> shareBadge(String shareId) {
        return Single.create(subscriber -> subscribeAnalyticsShareBadge(shareId, subscriber));
    }
    private void subscribeAnalyticsShareBadge(String shareId, SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            // shareId is forwarded to shareBadge, and the server's ResponseResult is
            // passed on without a local fallback.
            galvatroService.shareBadge(shareId, new Callback<ResponseResult>() {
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
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error while hitting postAnalyticsShareBadge API " + throwable.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in postAnalyticsShareBadge ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }
}
