/*
 * Builds GetCardCommentList objects for the dagger graph. The constructor stores a members
 * injector and three providers. Each get call goes through createInstance, which takes a
 * repository, a thread executor and a post-execution thread from those providers and passes them
 * to the GetCardCommentList constructor. It then lets membersInjector fill any injectable members
 * of the new object. create is a static shortcut to the constructor.
 */
package com.galvatro.domain.feature.comment.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCardCommentList_Factory
        implements Factory {

    private final MembersInjector<GetCardCommentList> membersInjector;
    private final Provider<CommentsRepository> commentsRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    @Override
    public Object get() {
        return createInstance();
    }

    public GetCardCommentList_Factory(MembersInjector<GetCardCommentList> membersInjector,
                                      Provider<CommentsRepository> commentsRepositoryProvider,
                                      Provider<ThreadExecutor> threadExecutorProvider,
                                      Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
        // stored silently and fails later, inside createInstance.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert commentsRepositoryProvider != null;
        this.commentsRepositoryProvider = commentsRepositoryProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public GetCardCommentList createInstance() {
        // Providers are queried on every createInstance call, in constructor parameter order:
        // repository, thread executor, post-execution thread.
        GetCardCommentList instance =
                new GetCardCommentList(commentsRepositoryProvider.get(), threadExecutorProvider.get(),
                        postExecutionThreadProvider.get());

        // Member injection runs after construction, so it works on an object whose final fields
        // are already set.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<GetCardCommentList> create(
            MembersInjector<GetCardCommentList> membersInjector,
            Provider<CommentsRepository> commentsRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetCardCommentList_Factory(
                membersInjector,
                commentsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
