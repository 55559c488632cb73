/*
 * Supplies a CreateGroupUseCase by pulling a group repository, a worker-thread executor and a
 * post-execution thread from their providers and handing them to
 * CreateGroupModule.provideCreateGroupModule. The module instance and the three providers are
 * fixed at construction. Each get() call resolves all three providers again and calls the module
 * method once more, so nothing is cached here.
 */
package com.galvatro.feature.createGroup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.group.interactor.CreateGroupUseCase;
import com.galvatro.domain.feature.group.repository.GroupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateGroupModule_ProvideCreateGroupModuleFactory implements Factory<CreateGroupUseCase> {
    private final CreateGroupModule module;

    private final Provider<GroupRepository> groupRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public CreateGroupModule_ProvideCreateGroupModuleFactory(CreateGroupModule module, Provider<GroupRepository> groupRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These null checks run only when the JVM has assertions enabled; otherwise a null
        // argument is stored and fails later when get() dereferences it.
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
    public CreateGroupUseCase get() {
        // The provider arguments are resolved left to right, repository first, before the module
        // method runs.
        CreateGroupUseCase createGroupUseCase =
                module.provideCreateGroupModule(groupRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        // A null from the module method becomes an immediate NullPointerException here rather than
        // being passed on to whatever receives the use case.
        if (createGroupUseCase == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return createGroupUseCase;
    }

    /**
     * Static entry point equivalent to calling the constructor, with the same non-null
     * expectations on every argument.
     */
    public static Factory<CreateGroupUseCase> create(CreateGroupModule module, Provider<GroupRepository> groupRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new CreateGroupModule_ProvideCreateGroupModuleFactory(module, groupRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
