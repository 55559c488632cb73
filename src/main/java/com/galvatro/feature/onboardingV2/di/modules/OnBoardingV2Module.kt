/*
 * Supplies the onboarding V2 use cases to OnBoardingV2Component. Every provider takes a
 * repository, a ThreadExecutor and a PostExecutionThread and passes them unchanged, in that order,
 * to the use case constructor. None of those inputs is declared in this module, so the component's
 * graph must provide them. All providers are PerActivity, so one component instance builds each
 * use case at most once and gives that same object to every fragment it injects.
 */
package com.galvatro.feature.onboardingV2.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.onboarding.interactor.CreateCustomTopicUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetCustomTopicUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInterestsUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingSuggestedExpertise
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase
import com.galvatro.domain.feature.onboarding.interactor.OnBoardingPwcRecordsUseCase
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository
import com.galvatro.domain.feature.user.interactor.GetUserProfile
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo
import com.galvatro.domain.feature.user.repository.UserRepository

import dagger.Module
import dagger.Provides

@Module
class OnBoardingV2Module {

    /**
     * Built over OnBoardingRepository, as are the next eight providers. This is the only provider
     * here declared with a non-null return type.
     */
    @Provides
    @PerActivity
    fun provideGetOnBoardingInitialDataUseCase(repository: OnBoardingRepository?,
                                               executor: ThreadExecutor?,
                                               postExecutionThread: PostExecutionThread?)
            : GetOnBoardingInitialData {
        return GetOnBoardingInitialData(repository, executor, postExecutionThread)
    }

    /**
     * Because of the scope, the user-info, interests and skills fragments share one
     * UpdateUserInfoOnBoarding if each injects it from the same component instance.
     */
    @Provides
    @PerActivity
    fun provideUpdateUserInfoOnBoardingUseCase(repository: OnBoardingRepository?,
                                                executor: ThreadExecutor?,
                                                postExecutionThread: PostExecutionThread?)
            : UpdateUserInfoOnBoarding? {
        return UpdateUserInfoOnBoarding(repository, executor, postExecutionThread)
    }

    @Provides
    @PerActivity
    fun provideGetOnBoardingInterestsUseCase(repository: OnBoardingRepository?,
                                               executor: ThreadExecutor?,
                                               postExecutionThread: PostExecutionThread?)
            : GetOnBoardingInterestsUseCase? {
        return GetOnBoardingInterestsUseCase(repository, executor, postExecutionThread)
    }

    /**
     * Uses the same OnBoardingRepository binding as the other onboarding providers; only the use
     * case class differs.
     */
    @Provides
    @PerActivity
    fun provideGetSearchTopicsUseCase(repository: OnBoardingRepository?,
                                               executor: ThreadExecutor?,
                                               postExecutionThread: PostExecutionThread?)
            : GetSearchTopics? {
        return GetSearchTopics(repository, executor, postExecutionThread)
    }

    @Provides
    @PerActivity
    fun provideGetOnBoardingSuggestedExpertiseUseCase(repository: OnBoardingRepository?,
                                               executor: ThreadExecutor?,
                                               postExecutionThread: PostExecutionThread?)
            : GetOnBoardingSuggestedExpertise? {
        return GetOnBoardingSuggestedExpertise(repository, executor, postExecutionThread)
    }


    /**
     * Constructed exactly like its neighbours, with the onboarding repository and both executors.
     */
    @Provides
    @PerActivity
    fun provideGetOnBoardingPwcRecordsUseCase(repository: OnBoardingRepository?,
                                               executor: ThreadExecutor?,
                                               postExecutionThread: PostExecutionThread?)
            : OnBoardingPwcRecordsUseCase? {
        return OnBoardingPwcRecordsUseCase(repository, executor, postExecutionThread)
    }

    /**
     * Takes the onboarding repository binding rather than UserRepository or
     * FileResourceRepository.
     */
    @Provides
    @PerActivity
    fun provideGetTaxonomyTopicUseCase(repository: OnBoardingRepository?,
                                       executor: ThreadExecutor?,
                                       postExecutionThread: PostExecutionThread?)
            : GetTaxonomyTopicUseCase? {
        return GetTaxonomyTopicUseCase(repository, executor, postExecutionThread)
    }

    /**
     * This provider and UpdateProfileInfo are the only ones here that need UserRepository, so that
     * binding must exist in the graph for them.
     */
    @Provides
    @PerActivity
    fun provideGetUserProfileUseCase(repository: UserRepository?,
                                       executor: ThreadExecutor?,
                                       postExecutionThread: PostExecutionThread?)
            : GetUserProfile? {
        return GetUserProfile(repository, executor, postExecutionThread)
    }

    /**
     * This provider and CreateCustomTopicUseCase both take OnBoardingRepository, so reading and
     * creating custom topics go through the same repository binding.
     */
    @Provides
    @PerActivity
    fun provideGetCustomTopicUseCase(repository: OnBoardingRepository?,
                                     executor: ThreadExecutor?,
                                     postExecutionThread: PostExecutionThread?)
            : GetCustomTopicUseCase? {
        return GetCustomTopicUseCase(repository, executor, postExecutionThread)
    }

    @Provides
    @PerActivity
    fun provideCreateCustomTopicUseCase(repository: OnBoardingRepository?,
                                     executor: ThreadExecutor?,
                                     postExecutionThread: PostExecutionThread?)
            : CreateCustomTopicUseCase? {
        return CreateCustomTopicUseCase(repository, executor, postExecutionThread)
    }

    /**
     * Upload and GetFileResource are the only providers needing FileResourceRepository; without
     * that binding the component fails to build.
     */
    @Provides
    @PerActivity
    fun provideUploadImageFileUseCase(repository: FileResourceRepository?,
                                      executor: ThreadExecutor?,
                                      postExecutionThread: PostExecutionThread?)
            : UploadImageFile? {
        return UploadImageFile(repository, executor, postExecutionThread)
    }

    /**
     * Scoped like the rest, so repeated injections within one component instance reuse this
     * object.
     */
    @Provides
    @PerActivity
    fun provideGetFileResourceUseCase(repository: FileResourceRepository?,
                                      executor: ThreadExecutor?,
                                      postExecutionThread: PostExecutionThread?)
            : GetFileResource? {
        return GetFileResource(repository, executor, postExecutionThread)
    }

    /**
     * Same inputs as provideGetUserProfileUseCase: UserRepository plus the two executors, passed
     * in constructor order.
     */
    @Provides
    @PerActivity
    fun provideUpdateProfileInfoUseCase(repository: UserRepository?,
                                       executor: ThreadExecutor?,
                                       postExecutionThread: PostExecutionThread?)
            : UpdateProfileInfo? {
        return UpdateProfileInfo(repository, executor, postExecutionThread)
    }
}
