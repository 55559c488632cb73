/*
 * Produces DeleteTeamFeedSubCommentUseCase objects for Dagger from a thread executor, a
 * post-execution thread and a CommentsRepository provider plus a MembersInjector. Each get call
 * runs newInstance, which reads all three providers, calls the use case constructor, then injects
 * its members; nothing is cached between calls.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteTeamFeedSubCommentUseCase_Factory implements Factory<DeleteTeamFeedSubCommentUseCase> {
  private final MembersInjector<DeleteTeamFeedSubCommentUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CommentsRepository> commentsRepositoryProvider;

  /**
   * Unlike the other factories here, the repository provider comes last and is a
   * CommentsRepository, not a GroupListRepository.
   */
  public DeleteTeamFeedSubCommentUseCase_Factory(
      MembersInjector<DeleteTeamFeedSubCommentUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CommentsRepository> commentsRepositoryProvider) {
    // Assertions only; with them disabled a null provider is kept and fails at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert commentsRepositoryProvider != null;
    this.commentsRepositoryProvider = commentsRepositoryProvider;
  }

  @Override
  public DeleteTeamFeedSubCommentUseCase get() {
    return newInstance();
  }

  public DeleteTeamFeedSubCommentUseCase newInstance() {
    // The order mirrors the constructor's parameters: thread executor, post-execution thread, then
    // comments repository.
    DeleteTeamFeedSubCommentUseCase instance =
        new DeleteTeamFeedSubCommentUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            commentsRepositoryProvider.get());
    // Runs after construction so injected members are set on a finished object.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DeleteTeamFeedSubCommentUseCase> create(
      MembersInjector<DeleteTeamFeedSubCommentUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CommentsRepository> commentsRepositoryProvider) {
    return new DeleteTeamFeedSubCommentUseCase_Factory(membersInjector, threadExecutorProvider, postExecutionThreadProvider, commentsRepositoryProvider);
  }
}
