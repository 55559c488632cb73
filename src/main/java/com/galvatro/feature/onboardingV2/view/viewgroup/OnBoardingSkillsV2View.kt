/*
 * Defines the display and navigation callbacks for the skills onboarding screen, including
 * confirming a successful save; unlike the interests view it does not extend LoadDataView, and its
 * showUser accepts a null user.
 */
package com.galvatro.feature.onboardingV2.view.viewgroup

import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile

interface OnBoardingSkillsV2View {
    fun hideProgress()

    fun showInitialData(initialData: OnBoardingInitialData?)

    fun showUser(user: User?)

    fun showUserProfile(userProfile: UserProfile?)

    fun showTopics(topics: List<Topic>?)

    fun onNextClicked()

    fun onSkipClicked()

    fun showEmptyState()

    fun hideEmptyState()

    fun showError()

    fun navigateToHome()

    fun showSaveSuccess()
}
