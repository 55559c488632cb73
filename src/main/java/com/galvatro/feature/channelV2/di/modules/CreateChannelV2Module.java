/*
 * Declares Dagger bindings for nine channel use cases: create, update, add and remove
 * collaborators, add and remove curators, and fetch curators, contributors and trusted
 * collaborators. Every provider method takes the same three dependencies, a
 * CreateChannelV2Repository, a ThreadExecutor and a PostExecutionThread. The component must be
 * able to supply all three, and each method passes them unchanged into its use case's constructor.
 * Each binding carries its own @Named qualifier together with @PerActivity, so consumers select a
 * use case by that name within the activity scope. The factory classes alongside call these
 * methods to build the instances.
 */
package com.galvatro.feature.channelV2.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.AddCollaboratorsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.AddCuratorsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.CreateChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetTrustedCollaboratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCollaboratorsFromChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCuratorsFromChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.UpdateChannelUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.Provides;

import javax.inject.Named;

/**
 * Holds no fields and takes no constructor arguments, so one module instance serves all nine
 * bindings; each companion factory keeps a reference to it and calls the matching provide method.
 */
@dagger.Module
public class CreateChannelV2Module {
    @PerActivity
    @Provides
    @Named("createChannelUseCase")
    CreateChannelUseCase provideCreateChannelUseCase(CreateChannelV2Repository createChannelV2Repository,
                                                     ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Arguments reach the constructor in repository, executor, post-execution-thread order,
        // the order every method here uses; the result must never be null, because the companion
        // factory throws NullPointerException on null.
        return new CreateChannelUseCase(createChannelV2Repository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("updateChannelUseCase")
    UpdateChannelUseCase provideUpdateChannelUseCase(CreateChannelV2Repository createChannelV2Repository,
                                                     ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new UpdateChannelUseCase(createChannelV2Repository, threadExecutor, postExecutionThread);
    }

    /**
     * The collaborator add and remove bindings below follow the same shape and reach data only
     * through the CreateChannelV2Repository type they receive.
     */
    @PerActivity
    @Provides
    @Named("addCollaboratorsToChannelUseCase")
    AddCollaboratorsToChannelUseCase provideAddCollaboratorsToChannelUseCase(CreateChannelV2Repository createChannelV2Repository,
                                                                             ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new AddCollaboratorsToChannelUseCase(createChannelV2Repository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("removeCollaboratorsFromChannelUseCase")
    RemoveCollaboratorsFromChannelUseCase provideRemoveCollaboratorsFromChannelUseCase(CreateChannelV2Repository createChannelV2Repository,
                                                                                       ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new RemoveCollaboratorsFromChannelUseCase(createChannelV2Repository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("addCuratorsToChannelUseCase")
    AddCuratorsToChannelUseCase provideAddCuratorsToChannelUseCase(CreateChannelV2Repository createChannelV2Repository,
                                                                   ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new AddCuratorsToChannelUseCase(createChannelV2Repository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("removeCuratorsFromChannelUseCase")
    RemoveCuratorsFromChannelUseCase provideRemoveCuratorsFromChannelUseCase(CreateChannelV2Repository createChannelV2Repository,
                                                                             ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new RemoveCuratorsFromChannelUseCase(createChannelV2Repository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("getCuratorsUseCase")
    GetCuratorsUseCase provideGetCuratorsUseCase(CreateChannelV2Repository createChannelV2Repository,
                                                 ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetCuratorsUseCase(createChannelV2Repository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("getContributorsUseCase")
    GetContributorsUseCase provideGetContributorsUseCase(CreateChannelV2Repository createChannelV2Repository,
                                                         ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetContributorsUseCase(createChannelV2Repository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("getTrustedCollaboratorsUseCase")
    GetTrustedCollaboratorsUseCase provideGetTrustedCollaboratorsUseCase(CreateChannelV2Repository createChannelV2Repository,
                                                                         ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Last of the nine bindings; it takes the same three dependencies as all the others.
        return new GetTrustedCollaboratorsUseCase(createChannelV2Repository, threadExecutor, postExecutionThread);
    }
}
