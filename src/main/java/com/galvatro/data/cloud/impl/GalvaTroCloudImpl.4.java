package com.galvatro.data.cloud.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.Card;
import com.galvatro.model.Channel;
import com.galvatro.model.CourseBlockStatusParameter;
import com.galvatro.model.CourseChapter;
import com.galvatro.model.CourseCompleted;
import com.galvatro.model.CourseContentItem;
import com.galvatro.model.CourseSequential;
import com.galvatro.model.CourseStructure;
import com.galvatro.model.CourseVertical;
import com.galvatro.model.EditSmartbiteParameters;
import com.galvatro.model.EnrollPromotionalCourseParameters;
import com.galvatro.model.EnrolledCourses;
import com.galvatro.model.LastAccessedCourseItem;
import com.galvatro.model.PremiumContentData;
import com.galvatro.model.PromotionalCourse;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.SearchPromotionalCourse;
import com.galvatro.model.TeamListItem;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.restapi.GalvatroService;

import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Implements Cloud by adapting the callback-based GalvatroService calls to RxJava 1 Singles. In most
 * methods, a 2xx response goes to onSuccess. Other HTTP codes, transport failures and synchronous
 * exceptions go to onError.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    private GalvatroService galvatroService;

    /**
     * Read by the network checks in getPromotionalCourses and getPremiumContent. It has to be set
     * before either of those runs.
     */
    Context context;

    private static final String successStatus = "success";
    private static final String joinAction = "join";
    private static final String leaveAction = "leave";
    private static final String createdAction = "created";

    /**
     * The same shape repeats throughout this class. A 2xx response passes its body on unchanged,
     * even when that body is null. A non-2xx response is turned into an exception that carries the
     * HTTP code and the server's error message. Transport failures pass their Throwable straight
     * through.
     */
    private void getLastAccessedCourseItem(String cardId, int userId, SingleSubscriber<? super LastAccessedCourseItem> singleSubscriber) {
        try {
            galvatroService.getLastAccessedCourseItem( cardId, userId, new Callback<LastAccessedCourseItem>() {
                @Override
                public void onResponse(@NonNull Call<LastAccessedCourseItem> call,
                        @NonNull Response<LastAccessedCourseItem> response) {
                    if (response.isSuccessful()) {
                        LastAccessedCourseItem lastAccessedCourseItem = response.body();
                        singleSubscriber.onSuccess(lastAccessedCourseItem);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to get course last access id ==>> " + errorMessage);
                        }
                        // The HTTP status code goes into the exception so that callers can tell
                        // different server errors apart.
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LastAccessedCourseItem> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Get course last access API Response Failure ==>> " + throwable.getMessage());
                    }
                    singleSubscriber.onError(throwable);
                }
            });
        }catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception caught in getLastAccessedCourseItem ==>> %s ", e.getMessage());
            }
            singleSubscriber.onError(e);
        }
    }

    @Override
    public Single<LastAccessedCourseItem> updateLastAccessedCourse( String cardId, int userId, String itemId ) {

        // Single.create does nothing until subscription, and each subscription sends a new
        // request.
        return Single.create( singleSubscriber -> setLastAccessedCourseItem(cardId, userId,itemId,singleSubscriber));
    }
    private void setLastAccessedCourseItem(String cardId, int userId,String itemId, SingleSubscriber<? super LastAccessedCourseItem> singleSubscriber) {
        try {
            // Same pattern as the other calls, but this sends itemId as the last accessed item and
            // emits the server's updated record.
            galvatroService.setLastAccessedCourseItem( cardId, userId, itemId, new Callback<LastAccessedCourseItem>() {
                @Override
                public void onResponse(@NonNull Call<LastAccessedCourseItem> call,
                        @NonNull Response<LastAccessedCourseItem> response) {
                    if (response.isSuccessful()) {
                        LastAccessedCourseItem lastAccessedCourseItem = response.body();
                        singleSubscriber.onSuccess(lastAccessedCourseItem);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to set course last access ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LastAccessedCourseItem> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Set course last access API Response Failure ==>> " + throwable.getMessage());
                    }
                    singleSubscriber.onError(throwable);
                }
            });
        }catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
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
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to edit smartbite ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Edit Smartbite API RESPONSE FAILURE");
                    }
                    singleSubscriber.onError(throwable);
                }
            });

        } catch( Exception e ) {

            if( EdDataConstant.LOGGING_ENABLED ) {

                Timber.e(
                        "Exception caught in editSmartbite ==>> %s ",
                        e.getMessage()
                );
            }

            singleSubscriber.onError( e );
        }
    }

    @Override
    public Single<Card> postToChannel( String id, EditSmartbiteParameters editSmartbiteParams ) {
        return Single.create( singleSubscriber -> postToChannel(
                id, editSmartbiteParams, singleSubscriber
        ) );
    }
    private void postToChannel( String id, EditSmartbiteParameters editSmartbiteParams, SingleSubscriber<? super Card> singleSubscriber ) {
        try {
            // Uses the same parameter type as editSmartbite but a separate service call. The
            // created or updated Card is emitted as returned.
            galvatroService.postToChannel( id, editSmartbiteParams, new Callback<Card>() {
                @Override
                public void onResponse(@NonNull Call<Card> call, @NonNull Response<Card> response) {
                    if (response.isSuccessful()) {
                        Card card = response.body();
                        singleSubscriber.onSuccess(card);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to Post to Channel ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Card> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Post to channel API RESPONSE FAILURE");
                    }
                    singleSubscriber.onError(throwable);
                }
            });

        } catch( Exception e ) {

            if( EdDataConstant.LOGGING_ENABLED ) {
                Timber.e(
                        "Exception caught in postToChannel ==>> %s ",
                        e.getMessage()
                );
            }

            singleSubscriber.onError( e );
        }
    }

    @Override
    public Single<List<PromotionalCourse>> fetchPromotionalCourses( String userToken, boolean hasMPM, boolean expanded, int userId, int mpmId ) {
        return Single.create( singleSubscriber -> getPromotionalCourses(
                userToken, expanded, userId, mpmId, singleSubscriber
        ) );
    }

    private void getPromotionalCourses( String userToken, boolean expanded, int userId, int mpmId, SingleSubscriber<? super List<PromotionalCourse>> singleSubscriber ) {

        // The request is not attempted at all when the device reports no network. The subscriber
        // gets OfflineException instead of a transport failure.
        if( !EdDomainUtility.isNetworkAvailable(context) ) {

            singleSubscriber.onError( new OfflineException() );
            return;
        }

        try {
            // The server's list is emitted as it arrives, with no filtering or copying here.
            galvatroService.getPromotionalCourses( userToken, expanded, userId, mpmId, new Callback<List<PromotionalCourse>>() {
                @Override
                public void onResponse(@NonNull Call<List<PromotionalCourse>> call,
                        @NonNull Response<List<PromotionalCourse>> response) {
                    if (response.isSuccessful()) {
                        List<PromotionalCourse> promotionalCourses = response.body();
                        singleSubscriber.onSuccess(promotionalCourses);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to get Promotional courses ==>> " + errorMessage);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<PromotionalCourse>> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Get Promotional Courses API Response Failure ==>> " + throwable.getMessage());
                    }
                    singleSubscriber.onError(throwable);
                }
            });

        } catch( Exception e ) {

            if( EdDataConstant.LOGGING_ENABLED ) {
                Timber.e(
                        "Exception caught in getPromotionalCourses ==>> %s ",
                        e.getMessage()
                );
            }
            singleSubscriber.onError( e );
        }
    }

    @Override
    public Single<EnrolledCourses> fetchEnrolledCoursesByKey( String userToken ) {
        return Single.create( singleSubscriber -> getEnrolledCourses(
                userToken, singleSubscriber
        ) );
    }


    private void getEnrolledCourses( String userToken, SingleSubscriber<? super EnrolledCourses> enrolledCoursesSingleSubscriber ) {


        try {
            // There is no offline check in this method, unlike the promotional and premium
            // fetches. Offline surfaces as a transport failure in onFailure.
            galvatroService.getEnrolledCourses( userToken, new Callback<EnrolledCourses>() {
                @Override
                public void onResponse(@NonNull Call<EnrolledCourses> call, @NonNull Response<EnrolledCourses> response) {
                    if (response.isSuccessful()) {
                        EnrolledCourses enrolledCourses = response.body();
                        enrolledCoursesSingleSubscriber.onSuccess(enrolledCourses);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        enrolledCoursesSingleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to get Enrolled courses ==>> " + errorMessage);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<EnrolledCourses> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Get Enrolled Courses API Response Failure ==>> " + throwable.getMessage());
                    }
                    enrolledCoursesSingleSubscriber.onError(throwable);
                }
            });

        } catch( Exception e ) {

            if( EdDataConstant.LOGGING_ENABLED ) {

                Timber.e(
                        "Exception caught in getEnrolledCourses ==>> %s ",
                        e.getMessage()
                );
            }

            enrolledCoursesSingleSubscriber.onError( e );
        }
    }

    @Override
    public Single<PremiumContentData> fetchPremiumContentByKey( String userToken, int offset, int limit, boolean isOldestFirst, String isUserAssigned ) {
        // isUserAssigned moves from the last parameter to the first here. It is the only value
        // used for the team lookup and is not sent with the premium content request itself.
        return Single.create( singleSubscriber -> getPremiumContent(
                isUserAssigned, userToken, offset, limit, isOldestFirst, singleSubscriber
        ) );
    }


    private void getPremiumContent( String isUserAssigned, String userToken, int offset, int limit, boolean isOldestFirst, SingleSubscriber<? super PremiumContentData> premiumContentSingleSubscriber ) {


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
                Call<TeamsAndIndividuals> teamsAndIndividualsReponseCall = galvatroService.getTeamsAndIndividuals(isUserAssigned);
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
                if (EdDataConstant.LOGGING_ENABLED) {
                    Timber.e("Exception caught in getUserTeamsList method ==>> " + e.getMessage());
                }
            }
            // teamsIdList can be null, empty or filled at this point, depending on how the team
            // lookup above turned out.
            galvatroService.getPremiumContent(userToken, offset, limit, isOldestFirst, teamsIdList, new Callback<PremiumContentData>() {
                @Override
                public void onResponse(@NonNull Call<PremiumContentData> call,
                        @NonNull Response<PremiumContentData> response) {
                    if (response.isSuccessful()) {
                        PremiumContentData premiumContentData = response.body();
                        premiumContentSingleSubscriber.onSuccess(premiumContentData);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to getPremiumContent ==>> " + errorMessage);
                        }
                        premiumContentSingleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PremiumContentData> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Get getPremiumContent API Response Failure ==>> " + throwable.getMessage());
                    }
                    premiumContentSingleSubscriber.onError(throwable);
                }
            });

        } catch (Exception e) {

            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e(
                        "Exception caught in getPremiumContent ==>> %s ",
                        e.getMessage()
                );
            }
            premiumContentSingleSubscriber.onError(e);
        }
    }
    private void blockCourseStatus(String cardId, int moduleId, CourseBlockStatusParameter courseBlockStatusParameter,
                                   SingleSubscriber<? super String> singleSubscriber) {
        // A successful response emits the moduleId field of the parameter object, not the moduleId
        // argument and not anything from the response body, which is never read. The moduleId
        // argument is only passed to the service call.
        galvatroService.updateCourseBlockStatus(cardId, moduleId, courseBlockStatusParameter, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    singleSubscriber.onSuccess(courseBlockStatusParameter.moduleId);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                // Only transport failures are logged in this method.
                if (EdDataConstant.LOGGING_ENABLED) {
                    Timber.d("inside block status API failure : " + throwable.toString());
                }
                singleSubscriber.onError(throwable);
            }
        });
    }

    @Override
    public Single<String> updateCourseBlockStatus(String cardId, int moduleId, CourseBlockStatusParameter courseBlockStatusParameter) {
        return Single.create(singleSubscriber -> blockCourseStatus(cardId,moduleId,courseBlockStatusParameter,singleSubscriber));
    }


    /**
     * The Single emits the completion data returned for the given card and module.
     */
    private void getCourseProgress(String cardId, int moduleId,SingleSubscriber<? super CourseCompleted> singleSubscriber) {
        galvatroService.getCourseProgress(cardId, moduleId, new Callback<CourseCompleted>() {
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
                if (EdDataConstant.LOGGING_ENABLED) {
                    Timber.e("Error inside getCourseProgress API : " + throwable.toString());
                }
                singleSubscriber.onError(throwable);
            }
        });
    }
    @Override
    public Single<CourseCompleted> fetchCourseCompleted(String cardId, int moduleId, int userId) {
        return Single.create(singleSubscriber -> getCourseProgress(cardId,moduleId,singleSubscriber));
    }

    @Override
    public Single<SearchPromotionalCourse> fetchSearchPromotional( String userToken, String query, int limit, int offset ) {
        // The order here is limit then offset. The premium content methods take offset then limit,
        // so arguments can't be swapped between the two without reordering.
        return Single.create(singleSubscriber -> searchPromotionalCourses(userToken, query, limit, offset,singleSubscriber));
    }
    private void searchPromotionalCourses( String userToken, String query, int limit, int offset,SingleSubscriber<? super SearchPromotionalCourse> singleSubscriber ) {
        try {
            galvatroService.searchPromotionalCourses( userToken, query, limit, offset, new Callback<SearchPromotionalCourse>() {
                @Override
                public void onResponse(@NonNull Call<SearchPromotionalCourse> call,
                        @NonNull Response<SearchPromotionalCourse> response) {
                    if (response.isSuccessful()) {
                        SearchPromotionalCourse searchPromotionalCourse = response.body();
                        singleSubscriber.onSuccess(searchPromotionalCourse);
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to Search Promotional Courses ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SearchPromotionalCourse> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Search Promotional Courses API Response Failure ==>> " + throwable.getMessage());
                    }
                    singleSubscriber.onError(throwable);
                }
            });
        } catch( Exception e ) {

            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e(
                    "Exception caught in searchPromotionalCourses ==>> %s ",
                    e.getMessage()
                );
            }

            singleSubscriber.onError(e);
        }

    }

    @Override
    public Single<String> enrollPromotionalCourse(String userToken, int cardId, EnrollPromotionalCourseParameters enrollPromotionalCourseParameter) {
        return Single.create(singleSubscriber -> enrollPromotionalCourse(userToken,cardId,enrollPromotionalCourseParameter,singleSubscriber));
    }

    private void enrollPromotionalCourse(String userToken, int cardId, EnrollPromotionalCourseParameters enrollPromotionalCourseParameter,SingleSubscriber<? super String> singleSubscriber){
        try {
            galvatroService.enrollPromotionalCourse(userToken, cardId, enrollPromotionalCourseParameter, new Callback<EnrollPromotionalCourseParameters>() {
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
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to Enroll Promotional Course ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<EnrollPromotionalCourseParameters> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Enroll Promotional Course API Response Failure ==>> " + throwable.getMessage());
                    }
                    singleSubscriber.onError(throwable);
                }
            });
        } catch( Exception e ) {

            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e(
                    "Exception caught in enrollPromotionalCourse ==>> %s ",
                    e.getMessage()
                );
            }
            singleSubscriber.onError(e);
        }

    }
    @Override
    public Single<CourseStructure> fetchCourseStructure(String cardId,int userId){
        // The emitted structure has completed items marked, or is unmarked if the
        // completed-modules call was not successful.
        return Single.create(singleSubscriber -> getSimplifiedCourseStructure(cardId,userId,singleSubscriber));
    }

    /**
     * The completed-modules call uses execute(), so it blocks whatever thread subscribes. On
     * Android, a network call on the main thread throws. That exception lands in the catch below
     * and becomes onError, so this Single has to be subscribed on a background scheduler. If
     * execute() throws for any reason, the structure request is never made.
     */
    private void getSimplifiedCourseStructure(String cardId, int userId,SingleSubscriber<? super CourseStructure> singleSubscriber){
      try {
            // completed modules are fetched synchronously first so the structure can be marked with them
            Response courseCompleted = galvatroService.getCompletedModules(cardId, userId).execute();

            galvatroService.getSimplifiedCourseStructure(cardId, userId, new Callback<CourseStructure>() {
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
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to get Simplified Course Structure ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CourseStructure> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Get Simplified Course Structure API Response Failure ==>> " + throwable.getMessage());
                    }
                    singleSubscriber.onError(throwable);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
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
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to Follow a Channel ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Follow Channel API Response Failure ==>> " + throwable.getMessage());
                    }
                    singleSubscriber.onError(throwable);
                }
            });
            } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e(
                        "Exception caught in followChannel ==>> %s ",
                        e.getMessage()
                );
            }
            singleSubscriber.onError(e);
        }
    }
    @Override
    public Single<Channel> fetchChannelByKey(String cardId) {
        // The channel is looked up by the card id passed in, not by a channel id.
        return Single.create(singleSubscriber -> getChannelInfo(cardId,singleSubscriber));
    }

    private void getChannelInfo( String cardId, SingleSubscriber<? super Channel> singleSubscriber ) {
        try {

            // A non-2xx response becomes an exception that carries the status code, the same way
            // as elsewhere in this class.
            galvatroService.getChannelInfo(cardId, new Callback<Channel>() {
                @Override
                public void onResponse(@NonNull Call<Channel> call, @NonNull Response<Channel> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String errorMessage = EdDataUtility.getInstance().getErrorMessage(response);
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.e("Failed to get a Channel Info ==>> " + errorMessage);
                        }
                        singleSubscriber.onError(EdDataUtility.getInstance().createException(response.code(), errorMessage));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Channel> call, @NonNull Throwable throwable) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("get Channel info API Response Failure ==>> " + throwable.getMessage());
                    }
                    singleSubscriber.onError(throwable);
                }
            });

        } catch (Exception e) {

            if (EdDataConstant.LOGGING_ENABLED) {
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


}
