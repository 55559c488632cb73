/*
 * Builds an EditGroupUseCase on demand from CreateGroupModule.provideEditGroupModule, feeding it
 * the group repository, thread executor and post-execution thread taken from the providers.
 * Construction only stores the module and providers. The work happens in get(), which re-resolves
 * every provider on each call and returns whatever the module produces, provided it is not null.
 */
package com.galvatro.feature.createGroup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.group.interactor.EditGroupUseCase;
import com.galvatro.domain.feature.group.repository.GroupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateGroupModule_ProvideEditGroupModuleFactory implements Factory<EditGroupUseCase> {
    private final CreateGroupModule module;

    private final Provider<GroupRepository> groupRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public CreateGroupModule_ProvideEditGroupModuleFactory(CreateGroupModule module, Provider<GroupRepository> groupRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Checked only with assertions enabled, so in a normal run a null module surfaces as a
        // NullPointerException inside get() instead.
        assert module != null;
        this.module = module;
        assert groupRepositoryProvider != null;
        this.groupRepositoryProvider = groupRepositoryProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public EditGroupUseCase get() {
        // Nothing is memoised, so two get() calls lead to two module calls; whether they return
        // the same object depends on the module method.
        EditGroupUseCase editGroupUseCase =
                module.provideEditGroupModule(groupRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        // Rejects a null result so that users of this factory can rely on receiving a non-null
        // EditGroupUseCase.
        if (editGroupUseCase == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return editGroupUseCase;
    }

    /**
     * Wraps the constructor and returns the factory typed as Factory, so callers depend only on
     * the interface.
     */
    public static Factory<EditGroupUseCase> create(CreateGroupModule module, Provider<GroupRepository> groupRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new CreateGroupModule_ProvideEditGroupModuleFactory(module, groupRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
