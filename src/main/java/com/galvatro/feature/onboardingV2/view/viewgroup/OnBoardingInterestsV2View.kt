/*
 * Contract between the interests onboarding screen and whatever drives it: callers push loading,
 * empty and error states plus onboarding data, the user, the profile and topic lists into the
 * view, and route next, skip and home navigation through it.
 */
package com.galvatro.feature.onboardingV2.view.viewgroup

import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile
import com.galvatro.view.LoadDataView

interface OnBoardingInterestsV2View : LoadDataView {
    fun showProgress()

    fun hideProgress()

    fun showInitialData(initialData: OnBoardingInitialData?)

    fun showUser(user: User)

    fun showUserProfile(userProfile: UserProfile?)

    fun showTopics(topics: List<Topic>?)

    fun onNextClicked()

    fun onSkipClicked()

    fun showEmptyState()

    fun hideEmptyState()

    fun showError()

    fun navigateToHome()
}
