/*
 * Supplies the objects that the create-pathway screen's dependency graph needs: six pathway use
 * cases and an event bus. Every use-case provider gets the same repository, thread executor and
 * post-execution thread from the graph, and builds one use case from them. The providers are
 * marked @PerActivity, so a component bound to that scope reuses one instance of each within the
 * scope instead of building a new one on every injection. The companion factory classes call these
 * methods and reject a null result.
 */
package com.galvatro.feature.createPathway.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.createPathway.interactor.AddCardToPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.CustomOrderPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.GetCustomPathwayBadgesUseCase;
import com.galvatro.domain.feature.createPathway.interactor.PathwayBadgeUseCase;
import com.galvatro.domain.feature.createPathway.interactor.PostCustomPathwayBadgeUseCase;
import com.galvatro.domain.feature.createPathway.interactor.RemoveCardFromPathwayUseCase;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;

import dagger.Module;
import dagger.Provides;

import de.greenrobot.event.EventBus;

@Module
public class CreatePathwayModules {

    @PerActivity
    @Provides
    PathwayBadgeUseCase providePathwayBadgeUseCase(CreatePathwayRepository pathwayRepository,
                                                   ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new PathwayBadgeUseCase(pathwayRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    AddCardToPathwayUseCase provideAddCardToPathwayUseCase(CreatePathwayRepository pathwayRepository,
                                                           ThreadExecutor threadExecutor,
                                                           PostExecutionThread postExecutionThread) {
        return new AddCardToPathwayUseCase(pathwayRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    RemoveCardFromPathwayUseCase removeCardToPathwayUseCase(CreatePathwayRepository pathwayRepository,
                                                            ThreadExecutor threadExecutor,
                                                            PostExecutionThread postExecutionThread) {
        return new RemoveCardFromPathwayUseCase(pathwayRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    CustomOrderPathwayUseCase customOrderPathwayUseCase(CreatePathwayRepository pathwayRepository,
                                                        ThreadExecutor threadExecutor,
                                                        PostExecutionThread postExecutionThread) {
        return new CustomOrderPathwayUseCase(pathwayRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    PostCustomPathwayBadgeUseCase postCustomPathwayBadgeUseCase(CreatePathwayRepository pathwayRepository,
                                                                ThreadExecutor threadExecutor,
                                                                PostExecutionThread postExecutionThread) {
        // PostCustomPathwayBadgeUseCase takes its arguments in a different order from the first
        // four use cases: executor, post-execution thread, then repository. Swapping them to match
        // the provider's parameter order would not compile, because the types differ.
        return new PostCustomPathwayBadgeUseCase(threadExecutor, postExecutionThread, pathwayRepository);
    }

    @PerActivity
    @Provides
    GetCustomPathwayBadgesUseCase getCustomPathwayBadgesUseCase(CreatePathwayRepository pathwayRepository,
                                                                ThreadExecutor threadExecutor,
                                                                PostExecutionThread postExecutionThread) {
        // This uses the same executor, thread, repository constructor order as
        // PostCustomPathwayBadgeUseCase, not the repository-first order of the first four
        // providers.
        return new GetCustomPathwayBadgesUseCase(threadExecutor, postExecutionThread, pathwayRepository);
    }

    /**
     * EventBus.getDefault() returns greenrobot's process-wide default bus. The scope therefore
     * does not isolate events to this activity: any code posting to or subscribed on the default
     * bus shares this same instance.
     */
    @PerActivity
    @Provides
    public EventBus eventBus() {
        return EventBus.getDefault();
    }
}
