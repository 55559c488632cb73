/*
 * Provides a JourneyRepository through the Factory interface by passing a JourneyDataRepository
 * from its provider to the module's provideJourneyRepository on every get(). No result is stored,
 * and a null return from the module causes a NullPointerException.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.journey.repository.JourneyDataRepository;
import com.galvatro.domain.feature.journey.JourneyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideJourneyRepositoryFactory implements Factory<JourneyRepository> {
    private final ApplicationModule module;

    private final Provider<JourneyDataRepository> journeyDataRepositoryProvider;

    public ApplicationModule_ProvideJourneyRepositoryFactory(ApplicationModule module, Provider<JourneyDataRepository> journeyDataRepositoryProvider) {
        // With assertions disabled a null module or provider is stored silently and only fails
        // once get() runs.
        assert module != null;
        this.module = module;
        assert journeyDataRepositoryProvider != null;
        this.journeyDataRepositoryProvider = journeyDataRepositoryProvider;
    }

    @Override public JourneyRepository get() {
        // Each call asks the provider again, so the data repository passed in may or may not be
        // the same object as last time, depending on that provider.
        JourneyRepository provided = module.provideJourneyRepository(journeyDataRepositoryProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<JourneyRepository> create(ApplicationModule module, Provider<JourneyDataRepository> journeyDataRepositoryProvider) {
        return new ApplicationModule_ProvideJourneyRepositoryFactory(module, journeyDataRepositoryProvider);
    }
}
