package com.galvatro.feature.onboardingV2.view.viewgroup

import com.galvatro.domain.model.FileResource
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.view.LoadDataView

/**
 * Contract for the onboarding user info step (name, password, picture). It also gets the
 * LoadDataView callbacks.
 */
interface OnBoardingSetUserInfoV2View : LoadDataView {
    fun onInitialDataLoaded(onBoardingInitialData: OnBoardingInitialData?)

    fun showGenericError()

    fun onNextSucceeded()

    fun showGenericErrorAndHideProgress()

    fun onImageUploaded(fileResource: FileResource?)

    fun onImageUploadFailed()

    fun showImageUploadProgress()

    fun onImageUploadFinished(success: Boolean)

    fun showNextProgress()

    fun hideNextProgress()
}
