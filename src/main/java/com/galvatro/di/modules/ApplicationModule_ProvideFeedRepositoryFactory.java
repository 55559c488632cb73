/*
 * Turns the module's provideFeedRepository method into a Factory<FeedRepository>. Each get()
 * fetches a FeedDataRepository from the stored provider, passes it to the module and returns the
 * module's answer unchanged, unless it is null, in which case a NullPointerException is thrown.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.feed.repository.FeedDataRepository;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFeedRepositoryFactory implements Factory<FeedRepository> {
    private final ApplicationModule module;

    private final Provider<FeedDataRepository> feedDataRepositoryProvider;

    public ApplicationModule_ProvideFeedRepositoryFactory(ApplicationModule module, Provider<FeedDataRepository> feedDataRepositoryProvider) {
        // The module and the provider are only stored here; neither is called until get().
        assert module != null;
        this.module = module;
        assert feedDataRepositoryProvider != null;
        this.feedDataRepositoryProvider = feedDataRepositoryProvider;
    }

    @Override public FeedRepository get() {
        FeedRepository provided = module.provideFeedRepository(feedDataRepositoryProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<FeedRepository> create(ApplicationModule module, Provider<FeedDataRepository> feedDataRepositoryProvider) {
        return new ApplicationModule_ProvideFeedRepositoryFactory(module, feedDataRepositoryProvider);
    }
}
