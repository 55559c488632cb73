/*
 * Provides a PostChannelUseCase by delegating to CreateGroupModule.providePostChannelModule with a
 * GroupRepository, ThreadExecutor and PostExecutionThread obtained from providers. The factory
 * holds no state beyond the module and those providers. Calling get() repeatedly asks each
 * provider and the module again, and the only check on the result is that it is not null.
 */
package com.galvatro.feature.createGroup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.group.interactor.PostChannelUseCase;
import com.galvatro.domain.feature.group.repository.GroupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateGroupModule_ProvidePostChannelModuleFactory implements Factory<PostChannelUseCase> {
    private final CreateGroupModule module;

    private final Provider<GroupRepository> groupRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public CreateGroupModule_ProvidePostChannelModuleFactory(CreateGroupModule module, Provider<GroupRepository> groupRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These are assertion-based checks, effective only with assertions enabled; each final
        // field is assigned once.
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
    public PostChannelUseCase get() {
        // Any exception thrown by a provider or by providePostChannelModule propagates unchanged
        // out of get().
        PostChannelUseCase postChannelUseCase =
                module.providePostChannelModule(groupRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        // Converts a null from the module into a NullPointerException with a fixed message at the
        // point of provision.
        if (postChannelUseCase == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return postChannelUseCase;
    }

    /**
     * Returns a new factory on each call; two factories built from the same arguments share
     * nothing but those arguments.
     */
    public static Factory<PostChannelUseCase> create(CreateGroupModule module, Provider<GroupRepository> groupRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new CreateGroupModule_ProvidePostChannelModuleFactory(module, groupRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
