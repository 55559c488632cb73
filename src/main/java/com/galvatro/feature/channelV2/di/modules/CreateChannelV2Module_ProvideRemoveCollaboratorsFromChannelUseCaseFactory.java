/*
 * Supplies RemoveCollaboratorsFromChannelUseCase instances by reading a repository, a thread
 * executor and a post-execution thread from stored providers and passing them to
 * CreateChannelV2Module.provideRemoveCollaboratorsFromChannelUseCase. The constructor captures the
 * module and the three providers; get() creates a fresh use case on each call, and create() wraps
 * construction behind the Factory type.
 */
package com.galvatro.feature.channelV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCollaboratorsFromChannelUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateChannelV2Module_ProvideRemoveCollaboratorsFromChannelUseCaseFactory implements Factory<RemoveCollaboratorsFromChannelUseCase> {
  private final CreateChannelV2Module module;

  private final Provider<CreateChannelV2Repository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CreateChannelV2Module_ProvideRemoveCollaboratorsFromChannelUseCaseFactory(CreateChannelV2Module module, Provider<CreateChannelV2Repository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    // Runs only with assertions enabled; when they are off, a null module or provider is kept and
    // raises a NullPointerException in the produce method.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert threadProvider != null;
    this.threadProvider = threadProvider;
  }

  @Override
  public RemoveCollaboratorsFromChannelUseCase get() {  
    // Both methods return equivalent new instances; this class stores none.
    return produceRemoveCollaboratorsFromChannelUseCase();
  }

  public RemoveCollaboratorsFromChannelUseCase produceRemoveCollaboratorsFromChannelUseCase() {  
    // Arguments are resolved in repository, executor, thread order, and an exception from any
    // provider aborts the call.
    RemoveCollaboratorsFromChannelUseCase rcfcuc = module.provideRemoveCollaboratorsFromChannelUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Converts a null from the module method into a NullPointerException with a fixed message, so
    // no null is handed out.
    if (rcfcuc == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return rcfcuc;
  }

  /**
   * Static shorthand for the constructor that hides the concrete class behind Factory.
   */
  public static Factory<RemoveCollaboratorsFromChannelUseCase> create(CreateChannelV2Module module, Provider<CreateChannelV2Repository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    return new CreateChannelV2Module_ProvideRemoveCollaboratorsFromChannelUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }
}
