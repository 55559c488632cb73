/*
 * Declares the Dagger bindings for the pathway screens. Each of its six provider methods builds
 * one use case from a repository plus the shared ThreadExecutor and PostExecutionThread: pathway
 * use cases take PathwayRepository and journey ones take JourneyRepository. Those three inputs
 * must be bound elsewhere in the same object graph, and the module itself holds no state. Every
 * binding carries @PerActivity. All but the section-detail binding also carry a @Named qualifier,
 * which injection sites must repeat exactly.
 */
package com.galvatro.feature.pathway.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase;
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * It has no fields and no constructor arguments, so one instance can serve every factory that
 * calls its methods.
 */
@Module
public class PathwayModule {

    @PerActivity
    @Provides
    @Named("getPathways")
    GetPathwayList provideGetPathwayListUseCase(PathwayRepository pathwayRepository,
                                                ThreadExecutor threadExecutor,
                                                PostExecutionThread postExecutionThread) {
        // Arguments pass straight through in repository, executor, post-thread order, matching the
        // constructor; each call builds a new object.
        return new GetPathwayList(pathwayRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("publishPathway")
    PublishPathway providePublishPathwayUseCase(PathwayRepository pathwayRepository,
                                                ThreadExecutor threadExecutor,
                                                PostExecutionThread postExecutionThread) {
        return new PublishPathway(pathwayRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("getPathwayList")
    GetAddablePathwayListUseCase providePathwayListUseCase(PathwayRepository pathwayRepository,
                                                           ThreadExecutor threadExecutor,
                                                           PostExecutionThread postExecutionThread) {
        return new GetAddablePathwayListUseCase(pathwayRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("getPathwayDetail")
    GetPathwayDetail providePathwayDetailUseCase(PathwayRepository pathwayRepository,
                                                 ThreadExecutor threadExecutor,
                                                 PostExecutionThread postExecutionThread) {
        return new GetPathwayDetail(pathwayRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("getJourneyList")
    GetJourneyListUseCase provideGetJourneyListUseCase(JourneyRepository journeyRepository,
                                                       ThreadExecutor threadExecutor,
                                                       PostExecutionThread postExecutionThread) {
        return new GetJourneyListUseCase(journeyRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    GetJourneySectionDetailUseCase provideGetJourneySectionDetailUseCase(JourneyRepository journeyRepository,
                                                                         ThreadExecutor threadExecutor,
                                                                         PostExecutionThread postExecutionThread) {
        return new GetJourneySectionDetailUseCase(journeyRepository, threadExecutor, postExecutionThread);
    }
}
