package com.galvatro.data.cloud.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.Assignment;
import com.galvatro.model.AssignmentCollection;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.GroupMemberDetail;
import com.galvatro.model.GroupMemberList;
import com.galvatro.model.LeaderBoard;
import com.galvatro.model.NewAssignmentCount;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.TeamListItem;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.UploadVideoToS3BucketResponse;
import com.galvatro.restapi.GalvatroService;

import java.util.ArrayList;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Data-layer implementation of Cloud. Each public fetch wraps one callback-style GalvatroService
 * call in an rx Single, so callers see exactly one onSuccess or one onError per subscription.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    /**
     * Status written into locally built ResponseResult objects when an invite call succeeds. The
     * server body is not read for these calls.
     */
    private static final String successStatus = "success";
    private static final String joinAction = "join";
    private static final String leaveAction = "leave";
    private static final String createdAction = "created";

    Context context;
    private GalvaTroRestfulService restfulService;
    private GalvatroService galvatroService;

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
                            if (EdDataConstant.DEBUG) {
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
                        if (EdDataConstant.DEBUG) {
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
                if (EdDataConstant.DEBUG) {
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
    public Single<LeaderBoard> fetchLeaderBoard(final String ownerID, final ArrayList<String> termFilter, final boolean includeCompanyUsers, final String searchText, final int page, final int limit) {
        // Single.create is lazy, so nothing is requested until subscribe. Each new subscription
        // sends a fresh request, and there is no caching between them.
        return Single.create((Single.OnSubscribe<LeaderBoard>) subscriber -> requestLeaderBoard(ownerID, termFilter, includeCompanyUsers, searchText, page, limit, subscriber));
    }

    /**
     * The subscriber is raw, so the emitted value is not type-checked here. The callback type must
     * match the LeaderBoard type the caller subscribed for.
     */
    private void requestLeaderBoard(String ownerID, ArrayList termFilter, boolean includeCompanyUsers, String searchText, int page, int limit, final SingleSubscriber subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getLeaderBoard(ownerID, termFilter, includeCompanyUsers, searchText, page, limit, new Callback<LeaderBoard>() {
                    @Override
                    public void onResponse(@NonNull Call<LeaderBoard> call, @NonNull Response<LeaderBoard> response) {
                        if (response.isSuccessful()) {
                            LeaderBoard getLeaderBoard = response.body();
                            subscriber.onSuccess(getLeaderBoard);
                        } else {
                            final String message = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.DEBUG) {
                                Timber.e("Failed to get LeaderBoard List ==>> " + message);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<LeaderBoard> call, @NonNull Throwable t) {
                        if (EdDataConstant.DEBUG) {
                            Timber.e("Get LeaderBoard API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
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
    public Single<AssignmentCollection> fetchAssignmentCollection(final ArrayList<String> states, final int offset, final int limit) {
        // states, offset and limit go to the service unchanged. No paging bounds are checked on
        // this side.
        return Single.create((Single.OnSubscribe<AssignmentCollection>) subscriber -> requestUserAssignments(states, offset, limit, subscriber));
    }

    /**
     * Uses the same offline-first guard as the other checked requests, so OfflineException is
     * emitted before any call is made.
     */
    private void requestUserAssignments(ArrayList states, int offset, int limit, final SingleSubscriber subscriber) {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getAssignments(states, offset, limit, new Callback<AssignmentCollection>() {
                    @Override
                    public void onResponse(@NonNull Call<AssignmentCollection> call, @NonNull Response<AssignmentCollection> response) {
                        if (response.isSuccessful()) {
                            AssignmentCollection getUserAssignmentCollection = response.body();
                            subscriber.onSuccess(getUserAssignmentCollection);
                        } else {
                            final String message = EdDataUtility.getInstance().getErrorMessage(response);
                            if (EdDataConstant.DEBUG) {
                                Timber.e("Failed to User Assignment List ==>> " + message);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AssignmentCollection> call, @NonNull Throwable t) {
                        if (EdDataConstant.DEBUG) {
                            Timber.e("User Assignment List API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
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
                        if (EdDataConstant.DEBUG) {
                            Timber.e("Failed to get getUserNewAssignmentCount ==>> " + message);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<NewAssignmentCount> call, @NonNull Throwable t) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("getUserNewAssignmentCount API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getUserNewAssignmentCount ==>> %s ", e.getMessage());
            }

            subscriber.onError(e);
        }
    }

    //*----------------------------------------------------------------------------------------------------------------
    // Send Assignment Status Update API
    //*----------------------------------------------------------------------------------------------------------------

    @Override
    public Single<Assignment> fetchAssignment(final String assignableId, final String state) {
        // Despite the name, this sends a state update for the assignable and emits the updated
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
                            if (EdDataConstant.DEBUG) {
                                Timber.e("Failed to Update Assignment Status  ==>> " + message);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Assignment> call, @NonNull Throwable t) {
                        if (EdDataConstant.DEBUG) {
                            Timber.e("Update Assignment Status  API Response Failure ==>> " + t.getMessage());
                        }
                        subscriber.onError(t);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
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
    public Single<TeamsAndIndividuals> fetchTeamsAndIndividuals(final int cardId, final int page, final String searchQuery, final String teamMembers, final String accessTypes, final boolean initial, final boolean withCandidates, final boolean promoted) {
        // Only the listed arguments are forwarded to requestGroups. Its argument order differs
        // from this signature, so keep both in step when adding parameters.
        return Single.create((Single.OnSubscribe<TeamsAndIndividuals>) subscriber -> requestGroups(cardId, page, searchQuery, teamMembers, initial, withCandidates, promoted, subscriber));
    }

    private void requestGroups(int cardId, int page, String query, String teamMembers, boolean initial, boolean withCandidates, boolean promoted, final SingleSubscriber subscriber) {
        // No connectivity check is done here. Offline errors arrive as transport failures.
        try {
            galvatroService.getAssignableTeams(cardId, page, query, teamMembers, initial, withCandidates, promoted, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        TeamsAndIndividuals getGroupModelList = response.body();
                        subscriber.onSuccess(getGroupModelList);
                    } else {
                        final String message = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.DEBUG) {
                            Timber.e("Failed to get getGroupList ==>> " + message);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("getGroups API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getGroups ==>> %s ", e.getMessage());
            }

            subscriber.onError(e);
        }
    }

    //*----------------------------------------------------------------------------------------------------------------
    // Share All Groups API
    //*----------------------------------------------------------------------------------------------------------------

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsAndIndividualsFiltered(final int cardId, final int page, final String query, final boolean recommendedShares, final boolean sentShares) {
        // recommendedShares and sentShares are passed straight through as filters on the team
        // list.
        return Single.create((Single.OnSubscribe<TeamsAndIndividuals>) subscriber -> requestSharableGroupList(cardId, page, query, recommendedShares, sentShares, subscriber));
    }

    private void requestSharableGroupList(int cardId, int page, String query, boolean recommendedShares, boolean sentShares, final SingleSubscriber subscriber) {
        // No connectivity check is done here. Offline errors arrive as transport failures.
        try {
            galvatroService.getTeams(cardId, page, query, recommendedShares, sentShares, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        TeamsAndIndividuals getSharableGroupList = response.body();
                        subscriber.onSuccess(getSharableGroupList);
                    } else {
                        final String message = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.DEBUG) {
                            Timber.e("Failed to get getSharableGroupList ==>> " + message);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("getSharableGroupList API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getSharableGroupList ==>> %s ", e.getMessage());
            }

            subscriber.onError(e);
        }
    }

    //*----------------------------------------------------------------------------------------------------------------
    // Group details API
    //*----------------------------------------------------------------------------------------------------------------

    @Override
    public Single<TeamListItem> fetchTeamListItem(final String id) {
        // The id is a String here, while the other group calls take int ids.
        return Single.create((Single.OnSubscribe<TeamListItem>) subscriber -> requestGroupDetails(id, subscriber));
    }

    private void requestGroupDetails(String id, final SingleSubscriber subscriber) {
        // No connectivity check is done here. Offline errors arrive as transport failures.
        try {
            galvatroService.getTeam(id, new Callback<TeamListItem>() {
                @Override
                public void onResponse(@NonNull Call<TeamListItem> call, @NonNull Response<TeamListItem> response) {
                    if (response.isSuccessful()) {
                        TeamListItem getGroupModel = response.body();
                        subscriber.onSuccess(getGroupModel);
                    } else {
                        final String message = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.DEBUG) {
                            Timber.e("Failed to get getGroupDetails ==>> " + message);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamListItem> call, @NonNull Throwable t) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("getGroupDetails API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getGroupDetails ==>> %s ", e.getMessage());
            }

            subscriber.onError(e);
        }
    }

    //*----------------------------------------------------------------------------------------------------------------
    //   Group channel list API
    //*----------------------------------------------------------------------------------------------------------------

    @Override
    public Single<ChannelInnerModel> fetchChannelPage(final int zoneId, final int cardTypeId, final int cardSubtypeId) {
        // zoneId, cardTypeId and cardSubtypeId are forwarded unchanged to the channel details
        // call.
        return Single.create((Single.OnSubscribe<ChannelInnerModel>) subscriber -> requestGroupChannelList(zoneId, cardTypeId, cardSubtypeId, subscriber));
    }

    private void requestGroupChannelList(int zoneId, int cardTypeId, int cardSubtypeId, final SingleSubscriber subscriber) {
        // No connectivity check is done here. Offline errors arrive as transport failures.
        try {
            galvatroService.getChannelDetails(zoneId, cardTypeId, cardSubtypeId, new Callback<ChannelInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
                    if (response.isSuccessful()) {
                        ChannelInnerModel getGroupChannelList = response.body();
                        subscriber.onSuccess(getGroupChannelList);
                    } else {
                        final String message = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.DEBUG) {
                            Timber.e("Failed to get getGroupChannelList ==>> " + message);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("getGroupChannelList API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getGroupChannelList ==>> %s ", e.getMessage());
            }

            subscriber.onError(e);
        }
    }

    //*----------------------------------------------------------------------------------------------------------------
    //   Group card list API
    //*----------------------------------------------------------------------------------------------------------------

    @Override
    public Single<CardInnerModel> fetchCardInner(final int zoneId, final String page, final int cardTypeId, final int cardSubtypeId) {
        // page is a String here, unlike the int page used by the other list calls. It is forwarded
        // unchanged.
        return Single.create((Single.OnSubscribe<CardInnerModel>) subscriber -> requestGroupCardList(zoneId, page, cardTypeId, cardSubtypeId, subscriber));
    }

    private void requestGroupCardList(int zoneId, String page, int cardTypeId, int cardSubtypeId, final SingleSubscriber subscriber) {
        // No connectivity check is done here. Offline errors arrive as transport failures.
        try {
            galvatroService.getCardDetails(zoneId, page, cardTypeId, cardSubtypeId, new Callback<CardInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                    if (response.isSuccessful()) {
                        CardInnerModel getGroupCardList = response.body();
                        subscriber.onSuccess(getGroupCardList);
                    } else {
                        final String message = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.DEBUG) {
                            Timber.e("Failed to get getGroupCardList ==>> " + message);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("getGroupCardList API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getGroupCardList ==>> %s ", e.getMessage());
            }

            subscriber.onError(e);
        }
    }

    //*----------------------------------------------------------------------------------------------------------------
    // Get List of Group member API
    //*----------------------------------------------------------------------------------------------------------------

    @Override
    public Single<GroupMemberDetail> fetchGroupMembers(final int zoneId, final String action, final int page, final int perpage) {
        // action is passed through as given. The join, leave and created constants above are not
        // applied on this path.
        return Single.create((Single.OnSubscribe<GroupMemberDetail>) subscriber -> requestListOfGroupMember(zoneId, action, page, perpage, subscriber));
    }

    private void requestListOfGroupMember(int zoneId, String action, int page, int perPage, final SingleSubscriber subscriber) {
        // No connectivity check is done here. Offline errors arrive as transport failures.
        try {
            galvatroService.getGroupMember(zoneId, action, page, perPage, new Callback<GroupMemberDetail>() {
                @Override
                public void onResponse(@NonNull Call<GroupMemberDetail> call, @NonNull Response<GroupMemberDetail> response) {
                    if (response.isSuccessful()) {
                        GroupMemberDetail getGroupMembersList = response.body();
                        subscriber.onSuccess(getGroupMembersList);
                    } else {
                        final String message = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.DEBUG) {
                            Timber.e("Failed to get getListOfGroupMember ==>> " + message);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GroupMemberDetail> call, @NonNull Throwable t) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("getListOfGroupMember API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getListOfGroupMember ==>> %s ", e.getMessage());
            }

            subscriber.onError(e);
        }
    }

    //*----------------------------------------------------------------------------------------------------------------
    // Get List of all Group member API
    //*----------------------------------------------------------------------------------------------------------------

    @Override
    public Single<GroupMemberList> fetchGroupMemberList(final int zoneId, final int page, final int perpage) {
        // Same paging arguments as fetchGroupMembers, but without an action filter.
        return Single.create((Single.OnSubscribe<GroupMemberList>) subscriber -> requestListOfAllGroupMember(zoneId, page, perpage, subscriber));
    }

    private void requestListOfAllGroupMember(int zoneId, int page, int perPage, final SingleSubscriber subscriber) {
        // No connectivity check is done here. Offline errors arrive as transport failures.
        try {
            galvatroService.getGroupMembers(zoneId, page, perPage, new Callback<GroupMemberList>() {
                @Override
                public void onResponse(@NonNull Call<GroupMemberList> call, @NonNull Response<GroupMemberList> response) {
                    if (response.isSuccessful()) {
                        GroupMemberList getListOfAllGroupMember = response.body();
                        subscriber.onSuccess(getListOfAllGroupMember);
                    } else {
                        final String message = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.DEBUG) {
                            Timber.e("Failed to get getListOfAllGroupMember ==>> " + message);
                        }
                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GroupMemberList> call, @NonNull Throwable t) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("getListOfAllGroupMember API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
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
            galvatroService.approveMember(id, new Callback<ResponseResult>() {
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
                            if (EdDataConstant.DEBUG) {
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
                    if (EdDataConstant.DEBUG) {
                        Timber.e("GroupAcceptInvitation API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getGroupAcceptInvitation ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    //*----------------------------------------------------------------------------------------------------------------
    // API to Accept/Decline group invitation
    //*----------------------------------------------------------------------------------------------------------------

    @Override
    public Single<ResponseResult> updateFlag(final int id, final boolean approveValue) {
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
                            if (EdDataConstant.DEBUG) {
                                Timber.e("Failed to group accept/decline invite ==>> " + message);
                            }
                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), message));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("acceptDeclineGroupInvite API Response Failure ==>> " + t.getMessage());
                    }
                    subscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in acceptDeclineGroupInvite ==>> %s ", e.getMessage());
            }
            subscriber.onError(e);
        }
    }

    /**
     * Wraps requestGroupAction in a lazy Single. The request runs once per subscription.
     */
    @Override
    public Single<ResponseResult> performGroupAction(final int id) {
        return Single.create((Single.OnSubscribe<ResponseResult>) subscriber -> requestGroupAction(id, subscriber));
    }

}
