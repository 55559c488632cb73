/*
 * Exposes the module's provideForumPostDataRepository as a Factory that returns the
 * ForumPostRepository interface while taking a ForumPostDataRepository from its provider. Every
 * get() repeats the provider lookup and the module call and checks the result for null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.forumPost.repository.ForumPostDataRepository;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideForumPostDataRepositoryFactory implements Factory<ForumPostRepository> {
    private final ApplicationModule module;

    private final Provider<ForumPostDataRepository> forumPostDataRepositoryProvider;

    public ApplicationModule_ProvideForumPostDataRepositoryFactory(ApplicationModule module, Provider<ForumPostDataRepository> forumPostDataRepositoryProvider) {
        // A null module trips this assert only when assertions are enabled; otherwise the error
        // surfaces in get().
        assert module != null;
        this.module = module;
        assert forumPostDataRepositoryProvider != null;
        this.forumPostDataRepositoryProvider = forumPostDataRepositoryProvider;
    }

    @Override public ForumPostRepository get() {
        // Whatever concrete object the module returns is handed out as the domain-level
        // ForumPostRepository type, so callers see only that interface.
        ForumPostRepository provided = module.provideForumPostDataRepository(forumPostDataRepositoryProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ForumPostRepository> create(ApplicationModule module, Provider<ForumPostDataRepository> forumPostDataRepositoryProvider) {
        return new ApplicationModule_ProvideForumPostDataRepositoryFactory(module, forumPostDataRepositoryProvider);
    }
}
