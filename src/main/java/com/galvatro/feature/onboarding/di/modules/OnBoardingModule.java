/*
 * Builds the onboarding feature's use-case objects for dependency injection. Each of the ten
 * provider methods creates one interactor from a repository, a ThreadExecutor and a
 * PostExecutionThread, and the factory classes in this package call these methods to supply
 * instances. Nine interactors use OnBoardingRepository and one, GetUserProfile, uses
 * UserRepository. The methods keep no state, so any sharing of instances comes from the
 * @PerActivity annotation and from the component that installs the module, not from this class.
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.CreateCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInterestsUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingSuggestedExpertise;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.OnBoardingPwcRecordsUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.Provides;

import javax.inject.Named;

/**
 * The provider methods are package-private, and that works only because the factory classes that
 * call them sit in this same package. Moving either the module or a factory to another package
 * would stop them compiling.
 */
@dagger.Module
public class OnBoardingModule {

    @PerActivity
    @Provides
    GetOnBoardingInitialData provideGetOnBoardingInitialDataUseCase(OnBoardingRepository onBoardingRepository,
                                                                    ThreadExecutor threadExecutor,
                                                                    PostExecutionThread postExecutionThread) {
        // Every provider here passes its arguments in the same order (repository, ThreadExecutor,
        // PostExecutionThread) and builds a new object on each call.
        return new GetOnBoardingInitialData(onBoardingRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    UpdateUserInfoOnBoarding provideUpdateUserInfoOnBoardingUseCase(OnBoardingRepository onBoardingRepository,
                                                                    ThreadExecutor threadExecutor,
                                                                    PostExecutionThread postExecutionThread) {
        return new UpdateUserInfoOnBoarding(onBoardingRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("getOnBoardingInterests")
    GetOnBoardingInterestsUseCase provideGetOnBoardingInterestsUseCase(OnBoardingRepository onBoardingRepository,
                                                                       ThreadExecutor threadExecutor,
                                                                       PostExecutionThread postExecutionThread) {
        return new GetOnBoardingInterestsUseCase(onBoardingRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("getSearchTopics")
    GetSearchTopics provideGetSearchTopicsUseCase(OnBoardingRepository onBoardingRepository,
                                                  ThreadExecutor threadExecutor,
                                                  PostExecutionThread postExecutionThread) {
        return new GetSearchTopics(onBoardingRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("getSuggestedExpertise")
    GetOnBoardingSuggestedExpertise provideGetOnBoardingSuggestedExpertiseUseCase(OnBoardingRepository onBoardingRepository,
                                                                                  ThreadExecutor threadExecutor,
                                                                                  PostExecutionThread postExecutionThread) {
        return new GetOnBoardingSuggestedExpertise(onBoardingRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The method name says GetOnBoardingPwcRecords but it returns OnBoardingPwcRecordsUseCase.
     * Consumers request that type together with the "getOnBoardingPwcRecords" qualifier.
     */
    @PerActivity
    @Provides
    @Named("getOnBoardingPwcRecords")
    OnBoardingPwcRecordsUseCase provideGetOnBoardingPwcRecordsUseCase(OnBoardingRepository onBoardingRepository,
                                                                      ThreadExecutor threadExecutor,
                                                                      PostExecutionThread postExecutionThread) {
        return new OnBoardingPwcRecordsUseCase(onBoardingRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("getTaxonomyTopic")
    GetTaxonomyTopicUseCase provideGetTaxonomyTopicUseCase(OnBoardingRepository onBoardingRepository,
                                                           ThreadExecutor threadExecutor,
                                                           PostExecutionThread postExecutionThread) {
        return new GetTaxonomyTopicUseCase(onBoardingRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Unlike the other providers, this one needs a UserRepository, so the component that installs
     * this module must also be able to supply that type.
     */
    @PerActivity
    @Provides
    @Named("getUserProfile")
    GetUserProfile provideGetUserProfileUseCase(UserRepository userRepository,
                                                ThreadExecutor threadExecutor,
                                                PostExecutionThread postExecutionThread) {
        return new GetUserProfile(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The qualifier strings follow no single pattern: this one and the next end in "UseCase" while
     * most others do not. Copy the exact string at injection sites rather than deriving it from
     * the method name.
     */
    @PerActivity
    @Provides
    @Named("getCustomTopicUseCase")
    GetCustomTopicUseCase provideGetCustomTopicUseCase(OnBoardingRepository onBoardingRepository,
                                                       ThreadExecutor threadExecutor,
                                                       PostExecutionThread postExecutionThread) {
        return new GetCustomTopicUseCase(onBoardingRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("createCustomTopicUseCase")
    CreateCustomTopicUseCase provideCreateCustomTopicUseCase(OnBoardingRepository onBoardingRepository,
                                                             ThreadExecutor threadExecutor,
                                                             PostExecutionThread postExecutionThread) {
        return new CreateCustomTopicUseCase(onBoardingRepository, threadExecutor, postExecutionThread);
    }
}
