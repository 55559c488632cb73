/*
 * Builds UploadVideoToS3Bucket instances for dependency injection. get() delegates to create(),
 * which pulls a repository, thread executor and post-execution thread from their providers, passes
 * them to the constructor, and then runs the members injector on the new object. Nothing is
 * cached, so every get() yields a fresh use case with its own composite subscription. The static
 * create overload only bundles the four collaborators into a new factory.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory as a raw type, so get() returns Object and callers cast to
 * UploadVideoToS3Bucket.
 */
public final class UploadVideoToS3Bucket_Factory implements Factory {
    private final MembersInjector<UploadVideoToS3Bucket> uploadVideoToS3BucketMembersInjector;
    private final Provider<PublishVideoStreamRepository> repositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    @Override
    public Object get() {
        return create();
    }

    public UploadVideoToS3Bucket_Factory(MembersInjector<UploadVideoToS3Bucket> uploadVideoToS3BucketMembersInjector,
            Provider<PublishVideoStreamRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These asserts reject null collaborators only when the JVM runs with assertions enabled.
        // Otherwise a null is stored and a NullPointerException surfaces at the first get().
        assert uploadVideoToS3BucketMembersInjector != null;
        this.uploadVideoToS3BucketMembersInjector = uploadVideoToS3BucketMembersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public UploadVideoToS3Bucket create() {
        // Each provider's get() is called on every create(), so the providers decide whether the
        // collaborators are shared or new.
        UploadVideoToS3Bucket uploadVideoToS3Bucket = new UploadVideoToS3Bucket(
                repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        // Members injection runs after construction because it works on the finished object.
        // Constructor arguments come from the providers, and anything further comes from the
        // injector.
        uploadVideoToS3BucketMembersInjector.injectMembers(uploadVideoToS3Bucket);
        return uploadVideoToS3Bucket;
    }

    /**
     * Overloads the instance create() by parameter list. This one returns a new factory rather
     * than a use case.
     */
    public static Factory<UploadVideoToS3Bucket> create(MembersInjector<UploadVideoToS3Bucket> uploadVideoToS3BucketMembersInjector,
            Provider<PublishVideoStreamRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new UploadVideoToS3Bucket_Factory(
                uploadVideoToS3BucketMembersInjector,
                repositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
