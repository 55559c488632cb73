/*
 * Presenter for the onboarding user-info screen: it loads initial data, saves profile updates and
 * uploads a profile image, reporting each outcome to the attached view. Image upload is a
 * two-stage chain: UploadImageFile yields a FileResource, then GetFileResource is queried by its
 * id until the returned fileUrl has text. uploadTriesCount is the state shared across that chain:
 * uploadImage resets it, and each delayed retry raises it, so one upload makes at most five
 * lookups before onImageUploadFailed. attachView must precede init for the initial data to reach
 * the view.
 */
package com.galvatro.feature.onboardingV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile
import com.galvatro.domain.interactor.DefaultSubscriber
import com.galvatro.domain.model.FileResource
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingSetUserInfoV2View
import com.galvatro.util.PresentationUtility
import com.google.gson.GsonBuilder
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class OnBoardingSetUserInfoV2Presenter @Inject constructor(
    private val getOnBoardingInitialData: GetOnBoardingInitialData?,
    private val updateUserInfoOnBoarding: UpdateUserInfoOnBoarding?,
    private val uploadImageFile: UploadImageFile?,
    private val getFileResource: GetFileResource?
) {

    private var view: OnBoardingSetUserInfoV2View? = null
    /**
     * Delayed GetFileResource retries made for the current upload, from 0 to 4; reset on each new
     * upload and on success.
     */
    private var uploadTriesCount: Int = 0

    fun attachView(view: OnBoardingSetUserInfoV2View) {
        this.view = view
    }

    /**
     * init only triggers the initial data load; start and stop do nothing.
     */
    fun init() {
        loadInitialData()
    }

    fun start() {

    }

    fun stop() {

    }

    /**
     * Cancels all four interactors, including any upload or lookup still polling for a file URL.
     */
    fun unsubscribe() {
        getOnBoardingInitialData?.unsubscribe()
        updateUserInfoOnBoarding?.unsubscribe()
        uploadImageFile?.unsubscribe()
        getFileResource?.unsubscribe()
    }

    fun updateUserInfo(updateProfileParameters: UpdateProfileParameters?, userId: Int, orgId: Int) {
        // The next-button progress is shown before the request; the subscriber ends it through
        // onNextSucceeded or showGenericErrorAndHideProgress.
        view?.showNextProgress()
        updateUserInfoOnBoarding?.updateUserInfo(
            UpdateUserInfoOnBoardingSubscriber(),
            updateProfileParameters,
            userId,
            orgId
        )
    }

    fun uploadImage(filePath: String?){
        view?.showImageUploadProgress()
        // Resetting here gives a new upload the full retry budget even if an earlier upload
        // stopped mid-polling.
        uploadTriesCount = 0
        uploadImageFile?.executeUploadImageFileDelayed(UploadImageSubscriber(), filePath)
    }

    private fun loadInitialData() {
        getOnBoardingInitialData?.getOnBoardingInitialData(OnBoardingInitialDataSubscriber())
    }

    inner class OnBoardingInitialDataSubscriber : SingleSubscriber<OnBoardingInitialData>() {
        override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
            if (EdDataConstant.enableLog) {
                Timber.d("OnBoardingInitialDataSubscriber onSuccess ==>> ${GsonBuilder().setPrettyPrinting().create().toJson(onBoardingInitialData)}")
            }
            view?.onInitialDataLoaded(onBoardingInitialData)
        }

        override fun onError(e: Throwable) {
            view?.showGenericError()
            if (EdDataConstant.enableLog) {
                Timber.e("OnBoardingInitialDataSubscriber onError ==>> ${e.message}")
            }
        }
    }

    inner class UpdateUserInfoOnBoardingSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.enableLog) {
                Timber.d("UpdateUserInfoOnBoardingSubscriber onSuccess ==>> ${responseResult.status}")
            }
            view?.onNextSucceeded()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("UpdateUserInfoOnBoardingSubscriber onError ==>> ${e.message}")
            }
            view?.showGenericErrorAndHideProgress()
        }
    }

    inner class UploadImageSubscriber : DefaultSubscriber<Any?>() {
        override fun onNext(fileResource: Any?) {
            // The upload stream emits Any?, so the value is cast to FileResource?; null passes the
            // cast, while a value of another type would throw ClassCastException here.
            handleUploadResult(fileResource as FileResource?)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("UploadImage onError ==>> ${e.message}")
            }
            view?.onImageUploadFailed()
        }

        fun handleUploadResult(fileResource: FileResource?) {
            if (EdDataConstant.enableLog) {
                Timber.d("UploadImage onSuccess ==>> ${GsonBuilder().setPrettyPrinting().create().toJson(fileResource)}")
            }
            if (fileResource != null) {
                // The upload result is used only for its id; this lookup starts the polling loop
                // handled by GetFileResourceSubscriber.
                getFileResource?.executeGetFileResource(GetFileResourceSubscriber(), fileResource.id)
            } else {
                view?.onImageUploadFailed()
            }
        }
    }

    inner class GetFileResourceSubscriber : SingleSubscriber<FileResource>() {
        override fun onSuccess(fileResource: FileResource?) {
            if (EdDataConstant.enableLog) {
                Timber.d("GetFileResource onSuccess ==>> ${GsonBuilder().setPrettyPrinting().create().toJson(fileResource)}")
            }
            // Once the resource carries a file URL, the counter is cleared and the resource goes
            // to the view as the uploaded image.
            if (PresentationUtility.hasText(fileResource?.fileUrl)) {
                uploadTriesCount = 0
                view?.onImageUploaded(fileResource)
            } else {
                // The file URL is not ready yet: query again, up to 4 more times
                if (uploadTriesCount < 4) {
                    // A null resource has no id to retry with, so no lookup is scheduled and the
                    // view receives neither success nor failure.
                    fileResource?.let {
                        uploadTriesCount++
                        getFileResource?.executeGetFileResourceDelayed(
                            GetFileResourceSubscriber(),
                            it.id
                        )
                    }
                } else {
                    // Trace: first lookup at count 0, empty URL, retry and count 1; empty results
                    // raise it to 2, 3 and 4; the fifth empty result finds count 4 and lands here.
                    view?.onImageUploadFailed()
                }
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("GetFileResource onError ==>> ${e.message}")
            }
            // Loading is hidden before the failure is reported; no further lookup is scheduled, so
            // polling stops at the first error.
            view?.hideLoading()
            view?.onImageUploadFailed()
        }
    }
}
