/*
 * Supplies an EdBotRepository on demand: get() pulls an EdBotDataRepository from the stored
 * provider, passes it to the module's provideEdBotChatRepository and returns the result after a
 * null check. The static create method only constructs this factory, so nothing is fetched until
 * get() runs.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.edbot.repository.EdBotDataRepository;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideEdBotChatRepositoryFactory implements Factory<EdBotRepository> {
    private final ApplicationModule module;

    private final Provider<EdBotDataRepository> edBotDataRepositoryProvider;

    public ApplicationModule_ProvideEdBotChatRepositoryFactory(ApplicationModule module, Provider<EdBotDataRepository> edBotDataRepositoryProvider) {
        assert module != null;
        this.module = module;
        assert edBotDataRepositoryProvider != null;
        this.edBotDataRepositoryProvider = edBotDataRepositoryProvider;
    }

    @Override public EdBotRepository get() {
        // The provider is asked again on each call; this class keeps no instance between calls.
        EdBotRepository provided = module.provideEdBotChatRepository(edBotDataRepositoryProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<EdBotRepository> create(ApplicationModule module, Provider<EdBotDataRepository> edBotDataRepositoryProvider) {
        return new ApplicationModule_ProvideEdBotChatRepositoryFactory(module, edBotDataRepositoryProvider);
    }
}
