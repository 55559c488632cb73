/*
 * Returns a HomeCustomTabRepository on each get() by passing the HomeCustomTabDataRepository from
 * its provider to the module's provideHomeCustomTabRepository. Construction does no lookups and
 * the factory keeps no result, so every get() re-runs the provider and the module.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.homeCustomTab.repository.HomeCustomTabDataRepository;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideHomeCustomTabRepositoryFactory implements Factory<HomeCustomTabRepository> {
    private final ApplicationModule module;

    private final Provider<HomeCustomTabDataRepository> homeCustomTabDataRepositoryProvider;

    public ApplicationModule_ProvideHomeCustomTabRepositoryFactory(ApplicationModule module, Provider<HomeCustomTabDataRepository> homeCustomTabDataRepositoryProvider) {
        assert module != null;
        this.module = module;
        assert homeCustomTabDataRepositoryProvider != null;
        this.homeCustomTabDataRepositoryProvider = homeCustomTabDataRepositoryProvider;
    }

    @Override public HomeCustomTabRepository get() {
        // The data repository is fetched before the module is invoked; if the provider throws, the
        // module is never called.
        HomeCustomTabRepository provided = module.provideHomeCustomTabRepository(homeCustomTabDataRepositoryProvider.get());
        // Turning null into an exception here stops a missing repository from reaching code that
        // expects a non-null value.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<HomeCustomTabRepository> create(ApplicationModule module, Provider<HomeCustomTabDataRepository> homeCustomTabDataRepositoryProvider) {
        return new ApplicationModule_ProvideHomeCustomTabRepositoryFactory(module, homeCustomTabDataRepositoryProvider);
    }
}
