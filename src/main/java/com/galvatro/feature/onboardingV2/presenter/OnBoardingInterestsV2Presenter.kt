/*
 * Presenter for an onboarding interests screen: it forwards requests from the attached view to
 * five injected interactors, passing each a new inner SingleSubscriber whose callbacks push
 * results or fallback states back to the view. Every callback goes through the nullable view, so
 * attachView must come before results arrive or they are silently dropped. The interactors are
 * nullable too, so a request to an absent interactor does nothing. unsubscribe cancels all five,
 * and searchTopics cancels its own interactor before each new query.
 */
package com.galvatro.feature.onboardingV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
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
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingInterestsV2View
import com.google.gson.GsonBuilder
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class OnBoardingInterestsV2Presenter @Inject constructor(
    private val getOnBoardingInitialData: GetOnBoardingInitialData?,
    private val getSearchTopics: GetSearchTopics?,
    private val updateUserInfoOnBoarding: UpdateUserInfoOnBoarding?,
    private val getUserProfile: GetUserProfile?,
    private val updateProfileInfo: UpdateProfileInfo?
) {

    private var view: OnBoardingInterestsV2View? = null

    fun attachView(view: OnBoardingInterestsV2View) {
        this.view = view
    }

    fun start() {

    }

    fun stop() {
    }

    /**
     * Cancels pending requests on all five interactors; the view reference is kept, so a later
     * request still reports to the same view.
     */
    fun unsubscribe() {
        getOnBoardingInitialData?.unsubscribe()
        getSearchTopics?.unsubscribe()
        updateUserInfoOnBoarding?.unsubscribe()
        getUserProfile?.unsubscribe()
        updateProfileInfo?.unsubscribe()
    }

    fun loadInitialData() {
        getOnBoardingInitialData?.getOnBoardingInitialData(OnBoardingInitialDataSubscriber())
    }

    fun searchTopics(baseUrl: String?, query: String?) {
        // Any search still in flight is cancelled before the new one starts, so rapid queries do
        // not run in parallel; cancelSearch uses the same call without starting another.
        getSearchTopics?.unsubscribe()
        getSearchTopics?.searchTopics(SearchTopicsSubscriber(), baseUrl, query)
    }

    fun cancelSearch() {
        getSearchTopics?.unsubscribe()
    }

    fun updateUserInfo(
        updateProfileParameters: UpdateProfileParameters,
        userId: Int,
        orgId: Int
    ) {
        // The empty state is shown before the request starts; the subscriber then moves the flow
        // on with onNextClicked or onSkipClicked, whichever way the request ends.
        view?.showEmptyState()
        updateUserInfoOnBoarding?.updateUserInfo(
            UpdateUserInfoOnBoardingSubscriber(),
            updateProfileParameters,
            userId,
            orgId
        )
    }

    fun loadUserProfile(userId: Int) {
        getUserProfile?.getUserProfile(GetUserProfileSubscriber(), userId)
    }

    fun updateProfileInfo(userId: Int, orgId: Int, profileParameters: UpdateProfileParameters) {
        // Same pattern as updateUserInfo: empty state first, then UpdateProfileInfoSubscriber
        // moves on to showUser or the skip path.
        view?.showEmptyState()
        updateProfileInfo?.updateProfileInfo(
            UpdateProfileInfoSubscriber(),
            userId,
            orgId,
            profileParameters
        )
    }

    inner class OnBoardingInitialDataSubscriber : SingleSubscriber<OnBoardingInitialData>() {
        /**
         * The result may be null and is passed to showInitialData unchanged, so the view must cope
         * with a null payload.
         */
        override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
            // Pretty-printing the whole payload with Gson runs only when EdDataConstant.enableLog is
            // set.
            if (EdDataConstant.enableLog) {
                Timber.d("OnBoardingInitialDataSubscriber onSuccess ==>> ${GsonBuilder().setPrettyPrinting().create().toJson(onBoardingInitialData)}")
            }
            view?.showInitialData(onBoardingInitialData)
        }

        override fun onError(e: Throwable) {
            view?.showProgress()
            if (EdDataConstant.enableLog) {
                Timber.e("OnBoardingInitialDataSubscriber onError ==>> ${e.message}")
            }
        }
    }

    inner class SearchTopicsSubscriber : SingleSubscriber<List<Topic>>() {
        override fun onSuccess(items: List<Topic>?) {
            view?.showTopics(items)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("SearchTopicsSubscriber onError ==>> ${e.message}")
            }
            view?.hideProgress()
        }
    }

    inner class UpdateUserInfoOnBoardingSubscriber : SingleSubscriber<ResponseResult>() {
        /**
         * A successful update advances with onNextClicked; a failed one does not show an error but
         * continues as if the user had skipped.
         */
        override fun onSuccess(responseResult: ResponseResult) {
            view?.onNextClicked()
            if (EdDataConstant.enableLog) {
                Timber.d("UpdateUserInfoOnBoardingSubscriber onSuccess ==>> ${responseResult.status}")
            }
        }

        override fun onError(e: Throwable) {
            view?.onSkipClicked()
            if (EdDataConstant.enableLog) {
                Timber.e("UpdateUserInfoOnBoardingSubscriber onError ==>> ${e.message}")
            }
        }
    }

    inner class GetUserProfileSubscriber : SingleSubscriber<UserProfile>() {
        /**
         * The profile is passed through as-is, even when null; only a thrown error leads to
         * showError.
         */
        override fun onSuccess(value: UserProfile?) {
            view?.showUserProfile(value)
        }

        override fun onError(error: Throwable?) {
            view?.showError()
            if (EdDataConstant.enableLog) {
                Timber.e("GetUserProfileSubscriber onError ==>> ${error?.message}")
            }
        }
    }

    inner class UpdateProfileInfoSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(value: User?) {
            // A null user, or a view already gone, takes the skip path; with a null view the
            // onSkipClicked call is itself a no-op, so nothing is shown.
            if (view == null || value == null) {
                view?.onSkipClicked()
                return
            }
            view?.showUser(value)
        }

        /**
         * Errors are not logged here, unlike the other subscribers; the flow simply continues as
         * skipped.
         */
        override fun onError(error: Throwable?) {
            view?.onSkipClicked()
        }
    }
}
