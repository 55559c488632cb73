/*
 * Adapts the module's provideDownloadFileRepository method to Dagger's Factory interface: each
 * get() asks the stored provider for a DownloadFileDataRepository, passes it to the module and
 * returns the DownloadFileRepository it gets back. No result is cached here.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.downloadfile.repository.DownloadFileDataRepository;
import com.galvatro.domain.feature.downloadfile.repository.DownloadFileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDownloadFileRepositoryFactory implements Factory<DownloadFileRepository> {
    private final ApplicationModule module;

    private final Provider<DownloadFileDataRepository> downloadFileDataRepositoryProvider;

    public ApplicationModule_ProvideDownloadFileRepositoryFactory(ApplicationModule module, Provider<DownloadFileDataRepository> downloadFileDataRepositoryProvider) {
        assert module != null;
        this.module = module;
        assert downloadFileDataRepositoryProvider != null;
        this.downloadFileDataRepositoryProvider = downloadFileDataRepositoryProvider;
    }

    @Override public DownloadFileRepository get() {
        // The data-layer provider is consulted on every get(), so whether one instance is shared
        // depends on that provider and the module, not on this class.
        DownloadFileRepository provided = module.provideDownloadFileRepository(downloadFileDataRepositoryProvider.get());
        // A null from the module becomes an immediate NullPointerException here instead of being
        // passed on to whatever requested the repository.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<DownloadFileRepository> create(ApplicationModule module, Provider<DownloadFileDataRepository> downloadFileDataRepositoryProvider) {
        return new ApplicationModule_ProvideDownloadFileRepositoryFactory(module, downloadFileDataRepositoryProvider);
    }
}
