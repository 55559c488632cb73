/*
 * Connects the onboarding skills view to six nullable interactors. Each request method passes a
 * new inner subscriber to one interactor, and that subscriber's callbacks send the result or the
 * failure back to skillsView. attachView must run first, because every callback reaches the view
 * through a safe call and drops its result quietly while the view is null. A null interactor makes
 * its request method do nothing, and all logging is gated by EdDataConstant.enableLog.
 */
package com.galvatro.feature.onboardingV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding
import com.galvatro.domain.feature.user.interactor.GetUserProfile
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingSkillsV2View
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

class OnBoardingSkillsV2Presenter @Inject
constructor(
        private var initialDataInteractor: GetOnBoardingInitialData?,
        private var searchTopicsInteractor: GetSearchTopics?,
        private var updateUserInfoInteractor: UpdateUserInfoOnBoarding?,
        private var updateProfileInfoInteractor: UpdateProfileInfo?,
        private val getUserProfileInteractor: GetUserProfile?,
        private val profileInfoInteractor: UpdateProfileInfo?) {

    // Set only by attachView and read by every subscriber callback. Nothing here clears it, so it
    // stays set after unsubscribe.
    var skillsView: OnBoardingSkillsV2View? = null

    fun onStart() {

    }

    fun onStop() {

    }

    // Calls unsubscribe on the initial-data, search, user-info, update-profile and get-profile
    // interactors in turn, skipping any that is null.
    fun unsubscribe() {
        initialDataInteractor?.unsubscribe()
        searchTopicsInteractor?.unsubscribe()
        updateUserInfoInteractor?.unsubscribe()
        updateProfileInfoInteractor?.unsubscribe()
        getUserProfileInteractor?.unsubscribe()
    }

    fun attachView(onBoardingSkillsView: OnBoardingSkillsV2View) {
        this.skillsView = onBoardingSkillsView
    }

    fun loadInitialData() {
        initialDataInteractor?.getOnBoardingInitialData(OnBoardingInitialDataSubscriber())
    }

    // unsubscribe is called on the search interactor before each new query, so every query runs
    // with a new SearchTopicsSubscriber rather than one shared across calls.
    fun searchTopics(baseUrl: String?, query: String?) {
        searchTopicsInteractor?.unsubscribe()
        searchTopicsInteractor?.searchTopics(SearchTopicsSubscriber(), baseUrl, query)
    }

    fun cancelSearchTopics() {
        searchTopicsInteractor?.unsubscribe()
    }

    // Hides the empty state before the request. A failure shows it again through
    // UpdateUserInfoOnBoardingSubscriber, and a success moves the view on with onSkipClicked.
    fun updateUserInfo(updateProfileParameters: UpdateProfileParameters, userId: Int, orgId: Int) {
        skillsView?.hideEmptyState()
        updateUserInfoInteractor?.updateUserInfo(UpdateUserInfoOnBoardingSubscriber(), updateProfileParameters, userId, orgId)
    }

    // Hides the empty state first. Success passes the returned user to showUser, and failure sends
    // the view to navigateToHome.
    fun updateProfileInfo(userId: Int, orgId: Int, updateProfileParameters: UpdateProfileParameters?) {
        skillsView?.hideEmptyState()
        updateProfileInfoInteractor?.updateProfileInfo(UpdateProfileInfoSubscriber(), userId, orgId, updateProfileParameters)
    }

    fun loadUserProfile(userId: Int) {
        getUserProfileInteractor?.getUserProfile(GetUserProfileSubscriber(), userId)
    }

    // The success path asks the view to show the data without calling hideProgress here. Only the
    // error path hides progress.
    @Instrumented
    inner class OnBoardingInitialDataSubscriber : SingleSubscriber<OnBoardingInitialData>() {
        override fun onSuccess(data: OnBoardingInitialData?) {
            // The pretty-printed Gson JSON is built inside the if, so nothing is serialised while
            // logging is off.
            if (EdDataConstant.enableLog) Timber.d("OnBoardingInitialDataSubscriber onSuccess ==>> " + GsonInstrumentation.toJson(GsonBuilder().setPrettyPrinting().create(), data))
            skillsView?.showInitialData(data)
        }

        override fun onError(error: Throwable) {
            skillsView?.hideProgress()
            if (EdDataConstant.enableLog) Timber.e("OnBoardingInitialDataSubscriber onError ==>> " + error.message)
        }
    }

    // The topic list may be null and is passed to the view unchanged.
    inner class SearchTopicsSubscriber : SingleSubscriber<List<Topic>>() {
        override fun onSuccess(topics: List<Topic>?) {
            skillsView?.showTopics(topics)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableLog) Timber.e("SearchTopicsSubscriber onError ==>> " + error.message)
            // A failed search does not show an error; it calls the view's onNextClicked.
            skillsView?.onNextClicked()
        }
    }

    inner class UpdateUserInfoOnBoardingSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(value: ResponseResult) {
            skillsView?.onSkipClicked()
            if (EdDataConstant.enableLog) Timber.d("UpdateUserInfoOnBoardingSubscriber onSuccess ==>> " + value.status)
        }

        override fun onError(error: Throwable) {
            // Restores the empty state that updateUserInfo hid before the request.
            skillsView?.showEmptyState()
            if (EdDataConstant.enableLog) Timber.e("UpdateUserInfoOnBoardingSubscriber onError ==>> " + error.message)
        }
    }

    inner class UpdateProfileInfoSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            if (EdDataConstant.enableLog) Timber.d("UpdateProfileInfoSubscriber onSuccess ==>>")
            skillsView?.showUser(user)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableLog) Timber.e("UpdateProfileInfoSubscriber onError ==>> " + error.message)
            skillsView?.navigateToHome()
        }
    }

    inner class GetUserProfileSubscriber : SingleSubscriber<UserProfile>() {
        override fun onSuccess(userProfile: UserProfile?) {
            skillsView?.showUserProfile(userProfile)
        }

        /**
         * The error is nullable here, so its message is read with a safe call. A failure calls
         * showSaveSuccess on the view.
         */
        override fun onError(e: Throwable?) {
            skillsView?.showSaveSuccess()
            if (EdDataConstant.enableLog) Timber.e("GetUserProfileSubscriber onError ==>> " + e?.message)
        }
    }
}
