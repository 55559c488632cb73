/*
 * Coordinates the onboarding screens. Each public load or save method hands a new callback object
 * to one injected use case, and when the result arrives that callback hides the shared loading
 * indicator and routes the data to whichever attached view fields are non-null. Views are attached
 * through the setters before any request. The dispatch helpers test them in a fixed order, so when
 * several views are attached most results reach only the first match. Profile-image uploads chain
 * into repeated file lookups that share retryCount, two profile-save paths chain into custom-topic
 * creation, and unsubscribeAll cancels every use case at teardown.
 */
package com.galvatro.feature.onboarding.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.onboarding.interactor.CreateCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInterestsUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingSuggestedExpertise;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.OnBoardingPwcRecordsUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.feature.genpactonboarding.GenpactOnBoardingView;
import com.galvatro.feature.nasscomonboarding.view.NasscomOnboardingInterestView;
import com.galvatro.feature.nasscomonboarding.view.NasscomOnboardingNestedInterestView;
import com.galvatro.feature.onboarding.view.OnBoardingInterestView;
import com.galvatro.feature.onboarding.view.OnBoardingSetUserInfoView;
import com.galvatro.feature.onboarding.view.OnBoardingTourView;
import com.galvatro.feature.onboarding.view.viewgroup.OnBoardingExpertiseView;
import com.galvatro.feature.profile.SkillsMapView;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * One presenter object holds every view and use case for the flow, so retryCount and the view
 * fields carry over from one request to the next.
 */
@PerActivity
public class OnBoardingPresenter {
    /**
     * Each use case is injected once, is never replaced, and is passed a new callback on every
     * request.
     */
    private final GetOnBoardingInitialData initialDataUseCase;
    private final UpdateUserInfoOnBoarding updateUserInfoUseCase;
    private final UploadImageFile uploadImageUseCase;
    private final GetFileResource getFileResourceUseCase;

    private final GetSearchTopics searchTopicsUseCase;

    private final GetOnBoardingSuggestedExpertise suggestedExpertiseUseCase;
    private final UpdateProfileInfo updateProfileInfoUseCase;
    private final OnBoardingPwcRecordsUseCase pwcRecordsUseCase;
    private final GetOnBoardingInterestsUseCase interestsUseCase;
    private final GetTaxonomyTopicUseCase taxonomyTopicUseCase;
    private final GetUserProfile userProfileUseCase;
    private final GetCustomTopicUseCase customTopicUseCase;
    private final CreateCustomTopicUseCase createCustomTopicUseCase;
    /**
     * Counts the delayed file-resource polls for the current upload. GetFileResourceSubscriber
     * sets it back to 0 when a URL arrives or when it stops polling.
     */
    private int retryCount;

    /**
     * All view fields start as null. Most callbacks test for null first, but the skills-map,
     * user-interest and file-lookup error callbacks use their view directly. skillsMapView,
     * interestView and userInfoView must therefore be set before the matching requests are made.
     */
    private OnBoardingSetUserInfoView userInfoView;
    private OnBoardingInterestView interestView;
    private OnBoardingTourView tourView;
    private OnBoardingExpertiseView expertiseView;
    private SkillsMapView skillsMapView;
    private NasscomOnboardingInterestView nasscomInterestView;
    private NasscomOnboardingNestedInterestView nasscomNestedInterestView;
    private GenpactOnBoardingView genpactView;

    @Inject
    public OnBoardingPresenter(GetOnBoardingInitialData initialDataUseCase,
                               UpdateUserInfoOnBoarding updateUserInfoUseCase,
                               @Named("uploadImage") UploadImageFile uploadImageUseCase,
                               @Named("getFileResource") GetFileResource getFileResourceUseCase,
                               @Named("getSearchTopics") GetSearchTopics searchTopicsUseCase,
                               @Named("getSuggestedExpertise") GetOnBoardingSuggestedExpertise suggestedExpertiseUseCase,
                               @Named("updateProfileInfo") UpdateProfileInfo updateProfileInfoUseCase,
                               @Named("getOnBoardingPwcRecords") OnBoardingPwcRecordsUseCase pwcRecordsUseCase,
                               @Named("getOnBoardingInterests") GetOnBoardingInterestsUseCase interestsUseCase,
                               @Named("getTaxonomyTopic") GetTaxonomyTopicUseCase taxonomyTopicUseCase,
                               @Named("getUserProfile") GetUserProfile userProfileUseCase,
                               @Named("getCustomTopicUseCase") GetCustomTopicUseCase customTopicUseCase,
                               @Named("createCustomTopicUseCase") CreateCustomTopicUseCase createCustomTopicUseCase) {

        this.initialDataUseCase = initialDataUseCase;
        this.updateUserInfoUseCase = updateUserInfoUseCase;
        this.uploadImageUseCase = uploadImageUseCase;
        this.getFileResourceUseCase = getFileResourceUseCase;
        this.searchTopicsUseCase = searchTopicsUseCase;
        this.suggestedExpertiseUseCase = suggestedExpertiseUseCase;
        this.updateProfileInfoUseCase = updateProfileInfoUseCase;
        this.pwcRecordsUseCase = pwcRecordsUseCase;
        this.interestsUseCase = interestsUseCase;
        this.taxonomyTopicUseCase = taxonomyTopicUseCase;
        this.userProfileUseCase = userProfileUseCase;
        this.customTopicUseCase = customTopicUseCase;
        this.createCustomTopicUseCase = createCustomTopicUseCase;
    }

    /**
     * Lifecycle hooks that do nothing; a request starts only through an explicit load, save or
     * search call.
     */
    public void onStart() {
    }

    public void onStop() {

    }

    /**
     * Setting a view can change where results go, because every dispatch helper checks the fields
     * in its own fixed order.
     */
    public void setUserInfoView(@NonNull OnBoardingSetUserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    public void setInterestView(@NonNull OnBoardingInterestView interestView) {
        this.interestView = interestView;
    }

    public void setTourView(@NonNull OnBoardingTourView tourView) {
        this.tourView = tourView;
    }

    public void setExpertiseView(@NonNull OnBoardingExpertiseView expertiseView) {
        this.expertiseView = expertiseView;
    }

    /**
     * No annotation here, but GetPWCRecordSubscriber calls this view without a null check.
     */
    public void setSkillsMapView(SkillsMapView skillsMapView) {
        this.skillsMapView = skillsMapView;
    }

    public void setGenpactView(GenpactOnBoardingView genpactView) {
        this.genpactView = genpactView;
    }

    /**
     * Taxonomy interest view: it gets the taxonomy topics and, in showProgress, takes precedence
     * over the nested interest view.
     */
    public void setNasscomInterestView(NasscomOnboardingInterestView v){
        this.nasscomInterestView = v;
    }

    public void setNasscomNestedInterestView(NasscomOnboardingNestedInterestView v){
        this.nasscomNestedInterestView = v;
    }

    /**
     * Asks each use case to unsubscribe its pending work, so no callback reaches a view after
     * teardown.
     */
    public void unsubscribeAll() {
        if (initialDataUseCase != null)
            initialDataUseCase.unsubscribe();
        if (updateUserInfoUseCase != null)
            updateUserInfoUseCase.unsubscribe();
        if (uploadImageUseCase != null)
            uploadImageUseCase.unsubscribe();
        if (getFileResourceUseCase != null)
            getFileResourceUseCase.unsubscribe();
        if (searchTopicsUseCase != null)
            searchTopicsUseCase.unsubscribe();
        if (suggestedExpertiseUseCase != null)
            suggestedExpertiseUseCase.unsubscribe();
        if (updateProfileInfoUseCase != null)
            updateProfileInfoUseCase.unsubscribe();
        if (pwcRecordsUseCase != null)
            pwcRecordsUseCase.unsubscribe();
        if (interestsUseCase != null)
            interestsUseCase.unsubscribe();
        if (taxonomyTopicUseCase != null)
            taxonomyTopicUseCase.unsubscribe();
        if (userProfileUseCase != null)
            userProfileUseCase.unsubscribe();
        if (customTopicUseCase != null)
            customTopicUseCase.unsubscribe();
        if (createCustomTopicUseCase != null)
            createCustomTopicUseCase.unsubscribe();
    }

    /**
     * Delegates to loadInitialData and shows no progress. The result or failure still reaches a
     * view through dispatchInitialData.
     */
    public void reload() {
        loadInitialData();
    }

    /**
     * Progress is shown before the request. UpdateUserInfoOnBoardingSubscriber hides it on both
     * success and error, so each call is balanced.
     */
    public void saveProfile(UpdateProfileParameters params, int userId, int organizationId) {
        showProgress();
        updateUserInfo(params, userId, organizationId);
    }

    /**
     * The expertise callback hides progress whether the lookup succeeds or fails.
     */
    public void loadExpertise(int resourceId) {
        showProgress();
        requestSuggestedExpertise(resourceId);
    }

    /**
     * Reuses the records call and forces a cloud fetch. false marks the list as the user's own
     * interests.
     */
    public void loadUserInterests(int userId, int uid) {
        pwcRecordsUseCase.getPwcRecords(new GetUserInterestsSubscriber(false), userId, uid, true);
    }

    public void loadInterests(int userId) {
        // true is passed to showTopicsWithState so the interest view can tell this list apart from
        // the one loaded by loadUserInterests, which passes false.
        interestsUseCase.getOnBoardingInterests(new GetUserInterestsSubscriber(true), userId);
    }

    public void loadTaxonomyTopics(String baseUrl, String taxonomyId, int filterVisible, String nodeId, int maxDepth) {

        // Progress is shown on every attached view, but GetTaxonomyTopicsSubscriber passes the
        // topics only to the taxonomy interest view.
        showProgress();
        taxonomyTopicUseCase.getTaxonomyTopics(new GetTaxonomyTopicsSubscriber(), baseUrl, taxonomyId, filterVisible, nodeId, maxDepth);
    }

    public void loadUserProfile(int userId){
        // No progress is shown, and the callback ignores errors, so a failed load changes nothing
        // on screen.
        userProfileUseCase.getUserProfile(new GetUserProfileSubscriber(), userId);
    }

    /**
     * Sends the loaded profile to the first non-null of four views. Example: if the taxonomy
     * interest view and expertiseView are both attached, only the taxonomy interest view gets the
     * profile.
     */
    class GetUserProfileSubscriber extends SingleSubscriber<UserProfile>{

        private GetUserProfileSubscriber() {}

        @Override
        public void onSuccess(UserProfile value) {
            if (nasscomInterestView != null) {
                nasscomInterestView.showUserProfile(value);
            } else if (interestView != null) {
                interestView.showUserProfile(value);
            } else if (expertiseView != null){
                expertiseView.onProfileUpdated(value);
            }else if(genpactView != null){
                genpactView.onProfileLoaded(value);
            }
        }

        @Override
        public void onError(Throwable error) {

        }
    }

    /**
     * Every attached view shows loading except the two taxonomy-flow views. Those two exclude each
     * other: the nested view shows loading only when the taxonomy interest view is null.
     */
    private void showProgress() {
        if (userInfoView != null)
            userInfoView.showLoading();
        if (interestView != null)
            interestView.showLoading();
        if (tourView != null)
            tourView.showLoading();
        if (expertiseView != null)
            expertiseView.showLoading();
        if (nasscomInterestView != null)
            nasscomInterestView.showLoading();
        else if (nasscomNestedInterestView != null) {
            nasscomNestedInterestView.showLoading();
        }
    }


    /**
     * Mirrors showProgress view for view, so the same set of views that started loading stops it.
     */
    private void hideProgress() {
        if (userInfoView != null)
            userInfoView.hideLoading();
        if (interestView != null)
            interestView.hideLoading();
        if (tourView != null)
            tourView.hideLoading();
        if (expertiseView != null)
            expertiseView.hideLoading();
        if (nasscomInterestView != null)
            nasscomInterestView.hideLoading();
        else if (nasscomNestedInterestView != null) {
            nasscomNestedInterestView.hideLoading();
        }
    }

    /**
     * Only the first non-null view in this order receives the data. The error path passes null
     * here, so each of these views must accept a null argument.
     */
    private void dispatchInitialData(OnBoardingInitialData onBoardingData) {
        if (userInfoView != null)
            userInfoView.showInitialData(onBoardingData);
        else if (interestView != null)
            interestView.showInitialData(onBoardingData);
        else if (tourView != null)
            tourView.showInitialData(onBoardingData);
        else if (expertiseView != null)
            expertiseView.onInitialDataLoaded(onBoardingData);
        else if (genpactView != null)
            genpactView.onInitialDataLoaded(onBoardingData);
    }

    /**
     * The order differs from the other helpers. tourView is checked before expertiseView and
     * interestView, and the nested interest view before the taxonomy interest view, which is the
     * reverse of showProgress.
     */
    private void dispatchSaveStatus(boolean status) {
        if (userInfoView != null)
            userInfoView.onSaveResult(status);
        else if (tourView != null)
            tourView.onSaveResult(status);
        else if (expertiseView != null)
            expertiseView.onSaveResult(status);
        else if (interestView != null)
            interestView.onSaveResult(status);
        else if (nasscomNestedInterestView != null) {
            nasscomNestedInterestView.onSaveResult(status);
        } else if (nasscomInterestView != null) {
            nasscomInterestView.onSaveResult(status);
        }
    }

    /**
     * expertiseView is checked outside the if/else chain, so it is notified even when interestView
     * or a taxonomy-flow view has already received the result.
     */
    private void dispatchUserUpdate(boolean status, User user) {
        if (interestView != null)
            interestView.showUserResult(status, user);
        else if (nasscomNestedInterestView != null) {
            nasscomNestedInterestView.showUserResult(status, user);
        } else if (nasscomInterestView != null) {
            nasscomInterestView.showUserResult(status, user);
        }
        if (expertiseView != null)
            expertiseView.onUserUpdated(status, user);
    }

    /**
     * Reached only through an OnBoardingInterestSubscriber created with TYPE_INTEREST.
     */
    private void showInterests(List<Topic> result) {
        if (interestView != null)
            interestView.showSuggestedTopics(result);
    }

    /**
     * Reached through requestSuggestedExpertise, which builds its callback with TYPE_EXPERTISE.
     */
    private void showExpertise(List<Topic> result) {
        if (expertiseView != null)
            expertiseView.showSuggestedTopics(result);
    }

    /**
     * Routes search results. interestView wins over the custom-topic view, and that view wins over
     * expertiseView.
     */
    private void showGenpactTopics(List<Topic> result) {
        if (interestView != null)
            interestView.showTopics(result);
        else if(genpactView != null)
            genpactView.onSearchResultsLoaded(result);
        else if (expertiseView != null) {
            expertiseView.showSearchResults(result);
        }
    }

    /**
     * Shows no progress, so the views must leave any loading state on their own when
     * dispatchInitialData reaches them.
     */
    public void loadInitialData() {
        initialDataUseCase.getOnBoardingInitialData(new OnBoardingInitialDataSubscriber());
    }

    private void updateUserInfo(UpdateProfileParameters profile, int userId, int organizationId) {
        updateUserInfoUseCase.updateUserInfo(new UpdateUserInfoOnBoardingSubscriber(), profile, userId, organizationId);
    }

    private void requestSuggestedExpertise(int profileId) {
        suggestedExpertiseUseCase.getSuggestedExpertise(new OnBoardingInterestSubscriber(OnBoardingInterestSubscriber.TYPE_EXPERTISE), profileId);
    }

    /**
     * Progress stays visible through the whole chain: the upload, then the file lookups, until a
     * URL arrives, the resource is null, polling gives up, or an error occurs.
     */
    public void uploadImage(String pathName) {
        showProgress();
        uploadImageUseCase.executeUploadImageFileDelayed(new UploadImageSubscriber(), pathName);
    }

    public void loadPwcRecords(int userId, int uid, boolean forceUpdate) {
        // forceUpdate is passed through unchanged. loadUserInterests calls the same use case with
        // true and a different callback.
        pwcRecordsUseCase.getPwcRecords(new GetPWCRecordSubscriber(), userId, uid, forceUpdate);
    }

    /**
     * A non-null topicName triggers an existence check for that name. Otherwise the custom topics
     * the user requested in the given states are loaded.
     */
    public void loadCustomTopic(String topicName, List<String> states, int userId) {
        // States are passed on both branches. The existence check does not use userId.
        if(topicName != null){
            customTopicUseCase.checkCustomTopic(new CheckCustomTopicExistenceSubscriber(), topicName, states);
        }else
        customTopicUseCase.getCustomTopics(new GetCustomTopicSubscriber(), states, userId);
    }
    /**
     * The learning topics are read from the parameters now and kept in the callback for later.
     * updateProfileParameters and its profileAttributes must be non-null, and topics holds the
     * custom topic names to create. No progress is shown.
     */
    public void saveGenpactProfile(UpdateProfileParameters updateProfileParameters,int userId,int organizationId, List<String> topics){
        updateUserInfoUseCase.updateUserInfo(new GenpactOnBoardingInterestUpdateSubscriber(updateProfileParameters.profileAttributes.learningTopics,topics),
                updateProfileParameters, userId, organizationId);

    }

    @Instrumented
    final class OnBoardingInitialDataSubscriber extends SingleSubscriber<OnBoardingInitialData> {

        private OnBoardingInitialDataSubscriber() {}

        @Override
        public void onSuccess(OnBoardingInitialData onBoardingInitialData) {
            // The guard keeps the pretty-printed JSON serialization from running unless logging is
            // on.
            if (EdDataConstant.enableLog) {
                Timber.d("OnBoardingInitialDataSubscriber onSuccess ==>> " + GsonInstrumentation.toJson(new GsonBuilder().setPrettyPrinting().create(), onBoardingInitialData));
            }
            dispatchInitialData(onBoardingInitialData);
        }

        @Override
        public void onError(Throwable e) {
            // null is dispatched so the view can leave its waiting state. Progress is not hidden
            // because loadInitialData never showed it.
            dispatchInitialData(null);
            if (EdDataConstant.enableLog) {
                Timber.e("OnBoardingInitialDataSubscriber onError ==>> " + e.getMessage());
            }

        }
    }

    /**
     * The response is used only for logging. Any success maps to true and any error to false.
     */
    final class UpdateUserInfoOnBoardingSubscriber extends SingleSubscriber<ResponseResult> {
        private UpdateUserInfoOnBoardingSubscriber() {}

        @Override
        public void onSuccess(ResponseResult response) {
            if (EdDataConstant.enableLog) {
                // response is dereferenced inside the log guard, so a null response fails only
                // when logging is on.
                Timber.d("UpdateUserInfoOnBoardingSubscriber onSuccess ==>> " + response.status);
            }
            hideProgress();
            dispatchSaveStatus(true);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("UpdateUserInfoOnBoardingSubscriber onError ==>> " + e.getMessage());
            }
            hideProgress();
            dispatchSaveStatus(false);
        }
    }

    /**
     * type selects which helper shows the topic list. An unknown type shows nothing and only hides
     * progress.
     */
    final class OnBoardingInterestSubscriber extends SingleSubscriber<List<Topic>> {

        public static final int TYPE_INTEREST = 1;
        public static final int TYPE_EXPERTISE = 2;

        private int type;

        public OnBoardingInterestSubscriber(int type) {
            this.type = type;
        }

        @Override
        public void onSuccess(List<Topic> response) {
            switch (type) {
                case TYPE_INTEREST:
                    showInterests(response);
                    break;
                case TYPE_EXPERTISE:
                    showExpertise(response);
                    break;
                default:
                    break;
            }
            // Called after the list is handed over, so the topics are already on screen when the
            // loading state ends.
            hideProgress();
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("OnBoardingInterestAndResourceSubscriber onError ==>> " + e.getMessage());
            }
            hideProgress();
        }
    }

    @Instrumented
    final class UploadImageSubscriber extends DefaultSubscriber {
        private UploadImageSubscriber() {}

        @Override
        public void onNext(Object object) {
            handleUploadResult((FileResource) object);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("UploadImage onError ==>> " + e.getMessage());
            }
            hideProgress();
            // Ends the image step the same way as a null resource or an exhausted poll, so the
            // user-info screen moves on without a picture.
            if (userInfoView != null)
                userInfoView.showUserInfoSaved();
        }

        public void handleUploadResult(FileResource fileResource) {
            if (EdDataConstant.enableLog) {
                Timber.d("UploadImage onSuccess ==>> " + GsonInstrumentation.toJson(new GsonBuilder().setPrettyPrinting().create(), fileResource));
            }
            if (fileResource != null) {
                // The uploaded resource's id is used to fetch its record, which may not carry a
                // URL yet. Progress stays on until that chain ends.
                getFileResourceUseCase.executeGetFileResource(new GetFileResourceSubscriber(), fileResource.id);
            } else {
                hideProgress();
                if (userInfoView != null)
                    userInfoView.showUserInfoSaved();
            }
        }
    }

    @Instrumented
    final class GetFileResourceSubscriber extends SingleSubscriber<FileResource> {

        private GetFileResourceSubscriber() {}

        @Override
        public void onSuccess(FileResource value) {
            if (EdDataConstant.enableLog) {
                Timber.d("GetFileResource onSuccess ==>> " + GsonInstrumentation.toJson(new GsonBuilder().setPrettyPrinting().create(), value));
            }
            // retryCount is shared by the whole presenter and goes back to 0 when a URL arrives
            // or polling ends. With the limit of 4, one upload makes at most 5 lookups: the first
            // getFileResource call plus 4 delayed polls.
            if (value != null && value.fileUrl != null) {
                // Reset before returning, so the next upload starts counting from 0.
                retryCount = 0;
                hideProgress();
                if (userInfoView != null)
                    userInfoView.showProfileImage(value);
            } else if (value != null && retryCount < 4) {
                // file url not available yet: poll again, at most 4 times
                retryCount++;
                // value.id is reused for the next delayed lookup, and that lookup feeds back into
                // a new subscriber of this same class.
                getFileResourceUseCase.executeGetFileResourceDelayed(new GetFileResourceSubscriber(), value.id);
            } else {
                // Reached when the resource is null, or when the fourth delayed poll still has no
                // URL (retryCount is already 4).
                retryCount = 0;
                hideProgress();
                if (userInfoView != null)
                    userInfoView.showUserInfoSaved();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("GetFileResource onError ==>> " + e.getMessage());
            }
            hideProgress();
            // No null check here, so uploadImage must run only while userInfoView is attached.
            userInfoView.showUserInfoSaved();
        }
    }

    /**
     * On error only progress is hidden, so the views are not told a search failed. cancelSearch
     * unsubscribes the same use case.
     */
    final class SearchTopicsSubscriber extends SingleSubscriber<List<Topic>> {

        private SearchTopicsSubscriber() {}

        @Override
        public void onSuccess(List<Topic> response) {
            hideProgress();
            showGenpactTopics(response);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("SearchTopicsSubscriber onError ==>> " + e.getMessage());
            }
            hideProgress();
        }
    }

    /**
     * Pairs with updateProfile, which shows progress. The User goes to dispatchUserUpdate with
     * true, or null with false on error.
     */
    final class UpdateProfileInfoSubscriber extends SingleSubscriber<User> {

        private UpdateProfileInfoSubscriber() {}

        @Override
        public void onSuccess(User user) {
            if (EdDataConstant.enableLog) {
                Timber.d("UpdateProfileInfoSubscriber onSuccess ==>>");
            }
            hideProgress();
            dispatchUserUpdate(true, user);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("UpdateProfileInfoSubscriber onError ==>> " + e.getMessage());
            }
            hideProgress();
            dispatchUserUpdate(false, null);
        }
    }

    /**
     * Both outcomes go straight to skillsMapView without a null check, so that view must be set
     * before loadPwcRecords is called.
     */
    class GetPWCRecordSubscriber extends SingleSubscriber<java.util.List<Topic>> {

        private GetPWCRecordSubscriber() {}

        @Override
        public void onSuccess(List<Topic> value) {
            skillsMapView.showTopics(value);
        }

        @Override
        public void onError(Throwable error) {
            skillsMapView.showError(error);
        }
    }

    /**
     * Pairs with loadTaxonomyTopics. Errors are only logged, and the taxonomy interest view is not
     * told.
     */
    class GetTaxonomyTopicsSubscriber extends SingleSubscriber<List<TaxonomyTopics>> {

        private GetTaxonomyTopicsSubscriber() {}

        @Override
        public void onSuccess(List<TaxonomyTopics> value) {
            hideProgress();
            if (nasscomInterestView != null)
                nasscomInterestView.showTopics(value);
        }

        @Override
        public void onError(Throwable error) {
            hideProgress();
            if (EdDataConstant.enableLog) {
                Timber.d("inside onError GetTaxonomyTopicsSubscriber() -> " + error.toString());
            }
        }
    }

    /**
     * The same flag is passed on error with a null list, so the interest view can tell which load
     * failed. Both outcomes need interestView to be set.
     */
    class GetUserInterestsSubscriber extends SingleSubscriber<List<Topic>> {
        private boolean isInterests;

        public GetUserInterestsSubscriber(boolean isInterests) {
            this.isInterests = isInterests;
        }

        @Override
        public void onSuccess(List<Topic> value) {

            interestView.showTopicsWithState(value, this.isInterests);
        }

        @Override
        public void onError(Throwable error) {

            if (EdDataConstant.enableLog) {
                Timber.e("GetUserInterestsSubscriber onError ==>> " + error.getMessage());
            }

            interestView.showTopicsWithState(null, this.isInterests);
        }
    }


    /**
     * The existence check's Boolean goes to onCustomTopicCreated. On error the Throwable is cast
     * to Exception before it is passed on.
     */
    class CheckCustomTopicExistenceSubscriber extends SingleSubscriber<Boolean>{

        private CheckCustomTopicExistenceSubscriber() {}

        @Override
        public void onSuccess(Boolean value) {
            if(genpactView != null)
                genpactView.onCustomTopicCreated(value);
        }

        @Override
        public void onError(Throwable error) {
            if(genpactView != null){
                genpactView.onError((Exception)error);
            }
        }
    }

    /**
     * A null list on error lets the custom-topic view tell a failed load from an empty result.
     */
    class GetCustomTopicSubscriber extends SingleSubscriber<List<Topic>> {

        private GetCustomTopicSubscriber() {}

        @Override
        public void onSuccess(List<Topic> value) {
            if (genpactView != null) {
                genpactView.onSelectedTopicsAdded(value);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (genpactView != null) {
                genpactView.onSelectedTopicsAdded(null);
            }
        }
    }

    /**
     * Carries the chosen topics from the profile save, so the view receives them together with the
     * names returned by creation, or null names when creation fails.
     */
    class CreateCustomTopicSubscriber extends SingleSubscriber<List<String>> {
        private List<Topic> topics;
        CreateCustomTopicSubscriber(List<Topic> topics){
            this.topics = topics;
        }

        @Override
        public void onSuccess(List<String> value) {
            if(genpactView != null){
                genpactView.onInterestsSubmitted(topics,value);
            }
        }

        @Override
        public void onError(Throwable error) {
            if(genpactView != null){
                genpactView.onInterestsSubmitted(topics,null);
            }
        }
    }

    /**
     * Second step of saveGenpactProfile. Once the profile is saved, any custom names are created
     * and the flow ends in onInterestsSubmitted; otherwise it ends in onInterestsUpdated(true).
     * customTopics must be non-null because its size is read.
     */
    class GenpactOnBoardingInterestUpdateSubscriber extends SingleSubscriber<ResponseResult> {
        private List<String> customTopics;
        private List<Topic> topics;
        GenpactOnBoardingInterestUpdateSubscriber(List<Topic> topics,List<String> customTopics){
            this.customTopics = customTopics;
            this.topics = topics;
        }
        @Override
        public void onSuccess(ResponseResult value) {
            // Example: customTopics ["a"] starts creation, and onInterestsUpdated is not called.
            // An empty list reports success right away.
            if(customTopics.size() > 0){
                createCustomTopicUseCase.createCustomTopic(new CreateCustomTopicSubscriber(topics),customTopics);
            }else if(genpactView != null){

                genpactView.onInterestsUpdated(true);
            }
        }

        @Override
        public void onError(Throwable error) {
            // No null check, so the custom-topic view must still be attached when this save fails.
            genpactView.onInterestsUpdated(false);
        }
    }

    /**
     * Same chain as the save callback above, but for updateGenpactProfile. With no custom names,
     * the view gets the updated User, or null on error.
     */
    class UpdateGenpactUserInfoSubscriber extends SingleSubscriber<User> {
        private List<Topic> topics;
        private List<String> customTopics;
        UpdateGenpactUserInfoSubscriber(List<Topic> topics,List<String> customTopics){
            this.topics = topics;
            this.customTopics = customTopics;
        }

        @Override
        public void onSuccess(User value) {

            if(this.customTopics.size() > 0){
                createCustomTopicUseCase.createCustomTopic(new CreateCustomTopicSubscriber(topics), customTopics);
            }else if(genpactView != null){
                genpactView.onUserInterestsUpdated(value);
            }
        }

        @Override
        public void onError(Throwable error) {
            if(genpactView != null){
                genpactView.onUserInterestsUpdated(null);
            }
        }
    }

    public void searchTopics(String baseUrl, String query) {
        // No progress is shown, but SearchTopicsSubscriber still calls hideProgress, which only
        // hides loading on the attached views.
        searchTopicsUseCase.searchTopics(new SearchTopicsSubscriber(), baseUrl, query);
    }

    public void cancelSearch() {
        // Unsubscribes only the search use case, leaving other requests running.
        searchTopicsUseCase.unsubscribe();
    }

    /**
     * Progress is shown first and hidden by UpdateProfileInfoSubscriber on either outcome.
     */
    public void updateProfile(int userId, int organizationId, UpdateProfileParameters updateProfileParameters) {
        showProgress();
        updateProfileInfoUseCase.updateProfileInfo(new UpdateProfileInfoSubscriber(), userId, organizationId, updateProfileParameters);
    }

    /**
     * Takes the same inputs as saveGenpactProfile but uses the profile-info use case, so on
     * success the callback has a User rather than a ResponseResult. The parameters and
     * profileAttributes must be non-null.
     */
    public void updateGenpactProfile(int userId, int organizationId, UpdateProfileParameters updateProfileParameters, List<String> topics){
        updateProfileInfoUseCase.updateProfileInfo(new UpdateGenpactUserInfoSubscriber(updateProfileParameters.profileAttributes.learningTopics,topics), userId, organizationId, updateProfileParameters);
    }
}
