package com.galvatro.data.cloud.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.model.Card;
import com.galvatro.model.Insight;
import com.galvatro.model.InviteUserGroup;
import com.galvatro.model.LearningQueueInnerModel;
import com.galvatro.model.MarkAsComplete;
import com.galvatro.model.OnBoardingInitialData;
import com.galvatro.model.Parameters;
import com.galvatro.model.ProfileAttributes;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.TeamActivity;
import com.galvatro.model.Topic;
import com.galvatro.model.UserContentCompletion;
import com.galvatro.model.UserInfo;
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
 * Wraps each callback-based GalvatroService call in an rx Single, and every method keeps the same
 * contract. A 2xx response gives onSuccess. A non-2xx response gives onError with an exception
 * built from the HTTP code and the server message. A transport failure gives onError with the
 * original throwable. An exception thrown while the request is being set up gives onError with
 * that exception.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    Context context;
    private static final String successStatus = "success";
    private static final String joinAction = "join";
    private static final String leaveAction = "leave";
    private static final String createdAction = "created";
    private GalvaTroRestfulService restfulService;
    private GalvatroService galvatroService;

    /**
     * Deletes one team feed comment by id. It follows the same success and error mapping as the
     * public methods.
     */
    private void deleteTeamFeedComment(int commentId, final SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.deleteTeamFeedComment(commentId, new Callback<ResponseResult>() {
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
                        if (EdDataConstant.isLoggingEnabled) {
                            Timber.e("Failed to delete comment in deleteTeamFeedComment ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.isLoggingEnabled) {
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
            if (EdDataConstant.isLoggingEnabled) {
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
            galvatroService.inviteUserToGroup(inviteUser, groupId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {

                        ResponseResult successResult = new ResponseResult();
                        successResult.status = successStatus;
                        subscriber.onSuccess(successResult);

                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.isLoggingEnabled) {
                            Timber.e("Failed to invite ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("inviteUserToGroup API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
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
            galvatroService.removeUserFromGroup(userIdArray, groupId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {

                        ResponseResult successResult = new ResponseResult();
                        successResult.status = successStatus;
                        subscriber.onSuccess(successResult);

                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.isLoggingEnabled) {
                            Timber.e("Failed to remove member from group ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("removeUserFromGroup API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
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
    public Single<ResponseResult> setFlag(final int id, final boolean flag) {
        return Single.create((Single.OnSubscribe<ResponseResult>) subscriber -> joinLeaveGroup(id, flag, subscriber));
    }

    private void joinLeaveGroup(int id, boolean flag, final SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            // The flag is forwarded unchanged; this class does not pick the endpoint or action
            // itself.
            galvatroService.joinLeaveGroup(id, flag, new Callback<ResponseResult>() {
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
                            if (EdDataConstant.isLoggingEnabled) {
                                Timber.e("Failed to group join/leave group ==>> " + errMsg);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                        }

                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("joinLeaveGroup API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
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
                        if (EdDataConstant.isLoggingEnabled) {
                            Timber.e("Failed to User Content Completions ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MarkAsComplete> call, @NonNull Throwable t) {
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("UserContentCompletions API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
                Timber.e("Exception caught in userContentCompletions ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<MarkAsComplete> fetchMarkAsComplete(String completableId) {
        return Single.create((Single.OnSubscribe<MarkAsComplete>) subscriber -> userContentIncompletions(completableId, subscriber));
    }

    /**
     * A null completableId is not checked here and is forwarded to the service call.
     */
    private void userContentIncompletions(String completableId, final SingleSubscriber<? super MarkAsComplete> subscriber) {
        try {
            // Only the id is sent, with no request body, unlike markContentComplete, which also
            // sends the whole completion object.
            galvatroService.markContentIncomplete(completableId, new Callback<MarkAsComplete>() {
                @Override
                public void onResponse(@NonNull Call<MarkAsComplete> call, @NonNull Response<MarkAsComplete> response) {
                    if (response.isSuccessful()) {
                        MarkAsComplete markAsComplete = response.body();
                        subscriber.onSuccess(markAsComplete);
                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.isLoggingEnabled) {
                            Timber.e("Failed to User Content Incompletions ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MarkAsComplete> call, @NonNull Throwable t) {
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("UserContentInCompletions API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
                Timber.e("Exception caught in userContentCompletions ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<Card> fetchCardByCompletion(final UserContentCompletion userContentCompletion) {
        return Single.create((Single.OnSubscribe<Card>) subscriber -> postContentRating(userContentCompletion, subscriber));
    }

    private void postContentRating(UserContentCompletion userContentCompletion, final SingleSubscriber<? super Card> subscriber) {
        try {
            // Sends the rating item for the completable id and returns the Card from the body, not
            // a status result. A null userContentCompletion fails here and goes to onError.
            galvatroService.postContentRating(userContentCompletion.completable_id, userContentCompletion.contentRatingItem, new Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card card = response.body();
                        subscriber.onSuccess(card);
                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.isLoggingEnabled) {
                            Timber.e("Failed to User Content Completions ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable t) {
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("UserContentCompletions API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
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
            galvatroService.getOnBoardingInitialData(new Callback<OnBoardingInitialData>() {
                @Override
                public void onResponse(@NonNull Call<OnBoardingInitialData> call, @NonNull Response<OnBoardingInitialData> response) {
                    // The whole body is handed on, and a 2xx with no content yields null here.
                    if (response.isSuccessful()) {
                        OnBoardingInitialData onBoardingInitData = response.body();
                        subscriber.onSuccess(onBoardingInitData);

                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.isLoggingEnabled) {
                            Timber.e("Failed to get OnBoarding Initial Data ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<OnBoardingInitialData> call, @NonNull Throwable t) {
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("Get OnBoarding Initial Data API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
                Timber.e("Exception caught in getOnBoardingInitialData ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }

    }

    @Override
    public Single<ResponseResult> updateProfile(final UpdateProfileParameters updateProfileParameters, final int onBoardFlag) {
        return Single.create((Single.OnSubscribe<ResponseResult>) subscriber -> updateUserInfoOnBoarding(updateProfileParameters, onBoardFlag, subscriber));
    }

    // the user block is only sent when at least one profile field is set
    private void updateUserInfoOnBoarding(UpdateProfileParameters params, int onBoardFlag, final SingleSubscriber<? super ResponseResult> subscriber) {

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
            parameter.id = onBoardFlag;
            parameter.step = params.step;
            parameter.user = userInfo;
            galvatroService.updateUserInfoOnBoarding(parameter, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult successResult = new ResponseResult();
                        successResult.status = successStatus;
                        subscriber.onSuccess(successResult);
                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.isLoggingEnabled) {
                            Timber.e("Failed to set the User information ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("Set User Information API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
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
            galvatroService.updateUserProfileAttributes(userInfo, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult successResult = new ResponseResult();
                        successResult.status = successStatus;
                        subscriber.onSuccess(successResult);
                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.isLoggingEnabled) {
                            Timber.e("Failed to set the User TimeZone  ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("Set User TimeZone API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
                Timber.e("Exception caught in updateUserProfileAttributes ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<TeamActivity> fetchTeamActivity(int teamId, int offset) {
        return Single.create((Single.OnSubscribe<TeamActivity>) subscriber -> getTeamActivityList(teamId, offset, subscriber));
    }

    //This action is used to get the Team activity list
    private void getTeamActivityList(int teamId, int offset, final SingleSubscriber<? super TeamActivity> subscriber) {
        try {
            // Only teamId and offset are sent, and no page size is set here. Paging forward means
            // the caller raises offset.
            galvatroService.getTeamActivityList(teamId, offset, new Callback<TeamActivity>() {
                @Override
                public void onResponse(@NonNull Call<TeamActivity> call, @NonNull Response<TeamActivity> response) {
                    if (response.isSuccessful()) {
                        // A 2xx with no content gives a null TeamActivity to the subscriber.
                        TeamActivity teamActivity = response.body();
                        subscriber.onSuccess(teamActivity);
                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.isLoggingEnabled) {
                            Timber.e("Failed to get TeamActivityList ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamActivity> call, @NonNull Throwable t) {
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("Get TeamActivityList API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
                Timber.e("Exception caught in getTeamActivityList ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }


    }

    @Override
    public Single<List<Topic>> fetchTopics(int flowNumber) {
        return Single.create((Single.OnSubscribe<List<Topic>>) subscriber -> getOnBoardingSuggestedInterests(flowNumber, subscriber));
    }

    private void getOnBoardingSuggestedInterests(int flowNumber, final SingleSubscriber<? super List<Topic>> subscriber) {
        try {
            // flowNumber is forwarded unchanged, with no range check.
            galvatroService.getOnBoardingSuggestedInterests(flowNumber, new Callback<List<Topic>>() {
                @Override
                public void onResponse(@NonNull Call<List<Topic>> call, @NonNull Response<List<Topic>> response) {
                    if (response.isSuccessful()) {
                        // The list comes straight from the body. It may be empty, or null for a
                        // 2xx with no content, and callers must handle both.
                        List<Topic> suggestedInterests = response.body();
                        subscriber.onSuccess(suggestedInterests);
                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.isLoggingEnabled) {
                            Timber.e("Failed to get OnBoarding Suggested Interests ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<Topic>> call, @NonNull Throwable t) {
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("Get OnBoarding Suggested Interests API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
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
            galvatroService.getUserExpertise(flowNumber, new Callback<List<Topic>>() {
                @Override
                public void onResponse(@NonNull Call<List<Topic>> call, @NonNull Response<List<Topic>> response) {
                    if (response.isSuccessful()) {
                        // The same null and empty cases as the suggested interests list apply
                        // here.
                        List<Topic> userExpertiseList = response.body();
                        subscriber.onSuccess(userExpertiseList);
                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.isLoggingEnabled) {
                            Timber.e("Failed to get User Expertise ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<Topic>> call, @NonNull Throwable t) {
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("Get User Expertise API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
                Timber.e("Exception caught in getUserExpertise ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }


    /**
     * limit is forwarded unchanged, and this class sets no default page size.
     */
    @Override
    public Single<Insight> fetchInsightByCard(int offset, int limit, String shareId) {
        return Single.create((Single.OnSubscribe<Insight>) subscriber -> getSharedCards(offset, limit, shareId, subscriber));
    }

    /**
     * offset, limit and shareId are forwarded unchanged. There is no range check, so zero or
     * negative values reach the server as they are.
     */
    private void getSharedCards(int offset, int limit, String shareId, final SingleSubscriber<? super Insight> subscriber) {
        try {
            galvatroService.getSharedCards(offset, limit, shareId, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        // The Insight body is passed on as is, and is null for a 2xx with no
                        // content.
                        Insight teamFeedResponse = response.body();
                        subscriber.onSuccess(teamFeedResponse);
                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.isLoggingEnabled) {
                            Timber.d("Failed to getSharedCards ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("Failed to getSharedCards API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
                Timber.e("Exception caught in getSharedCards ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    @Override
    public Single<LearningQueueInnerModel> fetchLearningQueue(final boolean withDeletedItems, final int offset, final int limit, final ArrayList<String> state) {
        return Single.create((Single.OnSubscribe<LearningQueueInnerModel>) subscriber -> getCompletedCards(
                withDeletedItems, offset, limit, state, subscriber));
    }

    /**
     * All four query values are forwarded unchanged. A null or empty state list is not checked
     * here.
     */
    private void getCompletedCards(boolean withDeletedItems, int offset, int limit, ArrayList<String> state,
                                   final SingleSubscriber<? super LearningQueueInnerModel> subscriber) {
        try {
            galvatroService.getCompletedCards(withDeletedItems, offset, limit, state, new Callback<LearningQueueInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<LearningQueueInnerModel> call, @NonNull Response<LearningQueueInnerModel> response) {
                    if (response.isSuccessful()) {
                        // The body is passed on without filtering. Which items come back depends
                        // only on the forwarded query values.
                        LearningQueueInnerModel completedCards = response.body();
                        subscriber.onSuccess(completedCards);
                    } else {
                        String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.isLoggingEnabled) {
                            Timber.d("Failed to getCompletedCards ==>> " + errMsg);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LearningQueueInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.isLoggingEnabled) {
                        Timber.e("Failed to getCompletedCards API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.isLoggingEnabled) {
                Timber.e("Exception caught in getCompletedCards ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

}
