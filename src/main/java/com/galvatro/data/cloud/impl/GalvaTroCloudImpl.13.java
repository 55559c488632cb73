package com.galvatro.data.cloud.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.Channel;
import com.galvatro.model.ChannelUser;
import com.galvatro.model.CreateOrEditChannelParameters;
import com.galvatro.model.DefaultSourceEnable;
import com.galvatro.model.PremiumContentData;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.User;
import com.galvatro.model.WebRiskResponse;
import com.galvatro.restapi.GalvatroService;

import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Adapts the callback-based GalvatroService API to rx Singles. Each public method wraps a private
 * helper in Single.create, so nothing is sent until subscription and every subscription sends its
 * own request. Each helper ends in exactly one of onSuccess or onError: from onResponse, from
 * onFailure, or from the catch around the service call.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    /**
     * Status stamped on the ResponseResult emitted by the four user-list update methods on a 2xx.
     */
    private static final String successStatus = "success";
    private static final String joinAction = "join";
    private static final String leaveAction = "leave";
    private static final String createdAction = "created";

    /**
     * Read by EdDomainUtility.hasNetworkConnection, outside any try block, in the two methods that
     * check connectivity.
     */
    Context context;
    /**
     * Dereferenced inside each try block, so if it is unset the NullPointerException is caught and
     * delivered through onError instead of escaping Single.create.
     */
    private GalvatroService galvatroService;

    @Override
    public Single<PremiumContentData> fetchPremiumContent(final String entityId, final int limit, final int offset, final ArrayList<String> contentTypes) {
        return Single.create(subscriber -> fetchSourcesContent(entityId, limit, offset, contentTypes, subscriber));
    }

    private void fetchSourcesContent(String entityId, int limit, int offset, ArrayList<String> types, final SingleSubscriber<? super PremiumContentData> subscriber) {
        // Only this method and getDefaultSourceEnable check connectivity first. Here, offline
        // fails fast with OfflineException and no request is made. The other calls go straight to
        // the service and surface offline through onFailure or the catch.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            subscriber.onError(new OfflineException());
        } else {
            try {
                galvatroService.getPremiumContentForList(entityId, limit, offset, types, new Callback<PremiumContentData>() {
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
                            if (EdDataConstant.debugLogEnabled)
                                Timber.e("Failed to getSourcesContent ==>> " + errorMessage);

                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<PremiumContentData> call, @NonNull Throwable t) {
                        if (EdDataConstant.debugLogEnabled)
                            Timber.e("Get getSourcesContent API Response Failure ==>> " + t.getMessage());

                        subscriber.onError(t);
                    }
                });
            } catch (Exception exception) {
                // Reached only for exceptions thrown while the service method is being invoked.
                // Failures reported later arrive through onFailure instead, so both paths must
                // call onError.
                if (EdDataConstant.debugLogEnabled)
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
                            if (EdDataConstant.debugLogEnabled)
                                Timber.e("Failed to getDefaultSourceEnable ==>> " + errorMessage);

                            subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DefaultSourceEnable> call, @NonNull Throwable t) {
                        if (EdDataConstant.debugLogEnabled)
                            Timber.e("Get getDefaultSourceEnable API Response Failure ==>> " + t.getMessage());

                        subscriber.onError(t);
                    }
                });
            } catch (Exception exception) {
                if (EdDataConstant.debugLogEnabled)
                    Timber.e("Exception caught in getDefaultSourceEnable ==>> %s ", exception.getMessage());

                subscriber.onError(exception);
            }
        }
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsByKey(final int page, final int pageSize, String teamSearchKey) {
        // No connectivity check is made here. Offline failures surface through onFailure or the
        // catch, not as OfflineException.
        return Single.create(subscriber -> getSmartSearchGroupList(page, pageSize, teamSearchKey, subscriber));
    }

    private void getSmartSearchGroupList(final int page, final int pageSize, final String teamSearchKey, final SingleSubscriber<? super TeamsAndIndividuals> subscriber) {
        try {
            // page, pageSize and teamSearchKey are passed to the service unchanged. The body is
            // emitted as is and may be null on a 2xx without content.
            galvatroService.getTeamsAndIndividuals(page, pageSize, teamSearchKey, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull retrofit2.Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        subscriber.onSuccess(response.body());
                    } else {
                        final String errMsg = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.debugLogEnabled)
                            Timber.e("Failed to get getSmartSearchGroupList ==>> " + errMsg);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.debugLogEnabled)
                        Timber.e("getSmartSearchGroupList API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.debugLogEnabled)
                Timber.e("Exception caught in getSmartSearchGroupList ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }

    @Override
    public Single<Boolean> checkRegistration(final String url, final String name, final String description, final String userToken) {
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
                        if (EdDataConstant.debugLogEnabled)
                            Timber.e("Failed to get validateLink() ==>> " + errMsg);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<WebRiskResponse> call, @NonNull Throwable t) {
                    if (EdDataConstant.debugLogEnabled)
                        Timber.e("validateLink() API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.debugLogEnabled)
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
                        // EdDataConstant.debugLogEnabled. Each flag therefore controls only part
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
            if (EdDataConstant.debugLogEnabled)
                Timber.e("Exception caught in createChannel ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }

    @Override
    public Single<Channel> createOrEditChannel(final int channelId, final CreateOrEditChannelParameters parameters) {
        // channelId is handed to updateChannel, which passes it to the service as teamId.
        return Single.create(subscriber -> updateChannel(channelId, parameters, subscriber));
    }

    private void updateChannel(int teamId, CreateOrEditChannelParameters createOrEditChannelStruct, final SingleSubscriber<? super Channel> subscriber) {
        try {
            galvatroService.updateChannel(teamId, createOrEditChannelStruct, new Callback<Channel>() {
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
            if (EdDataConstant.debugLogEnabled)
                Timber.e("Exception caught in updateChannel ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }

    @Override
    public Single<ResponseResult> updateUserGroups(final ArrayList<Integer> userIds, final int channelId, final boolean isCollaborators) {
        // Delegates to addCollaborators, which calls galvatroService.addUsersToChannel with userIds,
        // channelId and isCollaborators unchanged.
        return Single.create(subscriber -> addCollaborators(userIds, channelId, isCollaborators, subscriber));
    }

    private void addCollaborators(ArrayList<Integer> userIds, int teamId, boolean isCollaborator, final SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.addUsersToChannel(userIds, teamId, isCollaborator, new Callback<ResponseResult>() {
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
                        if (EdDataConstant.debugLogEnabled)
                            Timber.e("Failed to addCollaborators ==>> " + errMsg);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.debugLogEnabled)
                        Timber.e("addCollaborators API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.debugLogEnabled)
                Timber.e("Exception caught in addCollaborators ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }

    @Override
    public Single<ResponseResult> setGroupRoles(final ArrayList<Integer> userIds, final int channelId, final boolean isCollaborators) {
        // Delegates to removeCollaborators, which calls galvatroService.removeUsersFromChannel with
        // the same three arguments unchanged.
        return Single.create(subscriber -> removeCollaborators(userIds, channelId, isCollaborators, subscriber));
    }

    private void removeCollaborators(ArrayList<Integer> userIds, int channelId, boolean isCollaborator, final SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.removeUsersFromChannel(userIds, channelId, isCollaborator, new Callback<ResponseResult>() {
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
                        if (EdDataConstant.debugLogEnabled)
                            Timber.e("Failed to removeCollaborators ==>> " + errMsg);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.debugLogEnabled)
                        Timber.e("removeCollaborators API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.debugLogEnabled)
                Timber.e("Exception caught in removeCollaborators ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }

    @Override
    public Single<ResponseResult> deleteUsersFromGroup(final ArrayList<Integer> userIds, final int channelId) {
        // Delegates to addCurators, which calls galvatroService.removeUsers. No collaborator flag is
        // sent.
        return Single.create(subscriber -> addCurators(userIds, channelId, subscriber));
    }

    private void addCurators(ArrayList<Integer> userIds, int channelId, final SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.removeUsers(userIds, channelId, new Callback<ResponseResult>() {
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
                        if (EdDataConstant.debugLogEnabled)
                            Timber.e("Failed to addCurators ==>> " + errMsg);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.debugLogEnabled)
                        Timber.e("addCurators API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.debugLogEnabled)
                Timber.e("Exception caught in addCurators ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }

    @Override
    public Single<ResponseResult> updateAssignments(final ArrayList<Integer> userIds, final int channelId) {
        // Delegates to removeCurators, which calls galvatroService.unassignUsers with userIds and
        // channelId.
        return Single.create(subscriber -> removeCurators(userIds, channelId, subscriber));
    }

    private void removeCurators(ArrayList<Integer> userIds, int channelId, final SingleSubscriber<? super ResponseResult> subscriber) {
        try {
            galvatroService.unassignUsers(userIds, channelId, new Callback<ResponseResult>() {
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
                        if (EdDataConstant.debugLogEnabled)
                            Timber.e("Failed to removeCurators ==>> " + errMsg);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.debugLogEnabled)
                        Timber.e("removeCurators API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.debugLogEnabled)
                Timber.e("Exception caught in removeCurators ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }

    @Override
    public Single<List<User>> fetchUsersPage(final int teamId, final int page) {
        return Single.create(subscriber -> getCurators(teamId, page, subscriber));
    }

    private void getCurators(int teamId, int page, final SingleSubscriber<? super List<User>> subscriber) {
        try {
            // This is one of five getters that decode the same ChannelUser type and emit a single
            // list field from it. The other fields are discarded.
            galvatroService.getChannelUser(teamId, page, new Callback<ChannelUser>() {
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
                        if (EdDataConstant.debugLogEnabled)
                            Timber.e("Failed to getCurators ==>> " + errMsg);

                        subscriber.onError(EdDataUtility.getInstance().createException(response.code(), errMsg));
                    }
                }

                @Override
                public void onFailure(Call<ChannelUser> call, Throwable t) {
                    // This failure log follows EdDomainConstant.defaultEnabled, while the non-2xx
                    // branch above follows EdDataConstant.debugLogEnabled.
                    if (EdDomainConstant.defaultEnabled)
                        Timber.e("getCurators API Response Failure ==>> " + t.getMessage());

                    subscriber.onError(t);
                }
            });
        } catch (Exception exception) {
            if (EdDataConstant.debugLogEnabled)
                Timber.e("Exception caught in getCurators ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }

    @Override
    public Single<List<User>> fetchUsersPageAlt(final int teamId, final int page) {
        return Single.create(subscriber -> getContributors(teamId, page, subscriber));
    }

    private void getContributors(int teamId, int page, final SingleSubscriber<? super List<User>> subscriber) {
        try {
            galvatroService.getChannelUserRole(teamId, page, new Callback<ChannelUser>() {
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
                        if (EdDataConstant.debugLogEnabled)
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
            if (EdDataConstant.debugLogEnabled)
                Timber.e("Exception caught in getContributors ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }

    @Override
    public Single<List<User>> fetchUsersPageThird(final int teamId, final int page) {
        return Single.create(subscriber -> getTrustedCollaborators(teamId, page, subscriber));
    }

    private void getTrustedCollaborators(int teamId, int page, final SingleSubscriber<? super List<User>> subscriber) {
        try {
            galvatroService.getChannelUserStatus(teamId, page, new Callback<ChannelUser>() {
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
                        if (EdDataConstant.debugLogEnabled)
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
            if (EdDataConstant.debugLogEnabled)
                Timber.e("Exception caught in getTrustedCollaborators ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }

    @Override
    public Single<List<User>> fetchUsers(final int teamId, final String queryText, final int page, final int perPage, final boolean isCollab) {
        return Single.create(subscriber -> getNotContributors(teamId, queryText, page, perPage, isCollab, subscriber));
    }

    private void getNotContributors(int teamId, String queryText, int page, int perPage, boolean isCollab, final SingleSubscriber<? super List<User>> subscriber) {
        try {
            // queryText, page, perPage and isCollab go to the service unchanged. No paging bounds
            // are checked here.
            galvatroService.getChannelUsers(teamId, queryText, page, perPage, isCollab, new Callback<ChannelUser>() {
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
                        if (EdDataConstant.debugLogEnabled)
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
            if (EdDataConstant.debugLogEnabled)
                Timber.e("Exception caught in getNotContributors ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }

    @Override
    public Single<List<User>> fetchUsersInGroup(final int teamId, final String userName, final int page, final int perPage) {
        return Single.create(subscriber -> getNotCurators(teamId, userName, page, perPage, subscriber));
    }

    private void getNotCurators(int teamId, String userName, int page, int perPage, final SingleSubscriber<? super List<User>> subscriber) {
        try {
            // userName, page and perPage go to the service unchanged. No paging bounds are checked
            // here.
            galvatroService.getChannelUsersByName(teamId, userName, page, perPage, new Callback<ChannelUser>() {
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
                        if (EdDataConstant.debugLogEnabled)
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
            if (EdDataConstant.debugLogEnabled)
                Timber.e("Exception caught in getNotCurators ==>> %s ", exception.getMessage());

            subscriber.onError(exception);
        }
    }
}
