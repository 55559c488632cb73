/*
 * Dagger module that builds the two card use cases the edit screen injects by name, each from the
 * same three bound dependencies: the card repository, a thread executor and a post-execution
 * thread. Both methods are scoped @PerActivity and carry a @Named key, which is how the
 * presenter's constructor picks them out.
 */
package com.galvatro.feature.editSmartbite.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class EditSmartbiteModule {
    @PerActivity
    @Provides
    @Named("editSmartbite")
    EditSmartbite provideEditSmartbiteUseCase(CardRepository cardRepository,
                                              ThreadExecutor threadExecutor,
                                              PostExecutionThread postExecutionThread) {
        return new EditSmartbite(cardRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("createNewResource")
    CreateNewResource provideCreateNewResourceUseCase(CardRepository cardRepository,
                                              ThreadExecutor threadExecutor,
                                              PostExecutionThread postExecutionThread) {
        return new CreateNewResource(cardRepository, threadExecutor, postExecutionThread);
    }
}
