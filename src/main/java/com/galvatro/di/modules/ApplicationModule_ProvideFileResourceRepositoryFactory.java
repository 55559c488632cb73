/*
 * Provides a FileResourceRepository by delegating to the module's provideFileResourceRepository
 * with a FileResourceDataRepository taken from the stored provider. There is no caching, so every
 * get() repeats both the provider lookup and the module call.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.uploadImage.repository.FileResourceDataRepository;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFileResourceRepositoryFactory implements Factory<FileResourceRepository> {
    private final ApplicationModule module;

    private final Provider<FileResourceDataRepository> fileResourceDataRepositoryProvider;

    public ApplicationModule_ProvideFileResourceRepositoryFactory(ApplicationModule module, Provider<FileResourceDataRepository> fileResourceDataRepositoryProvider) {
        // Assertions are off by default in the JVM, so in a normal run these checks do nothing and
        // a null argument is only detected when get() dereferences it.
        assert module != null;
        this.module = module;
        assert fileResourceDataRepositoryProvider != null;
        this.fileResourceDataRepositoryProvider = fileResourceDataRepositoryProvider;
    }

    @Override public FileResourceRepository get() {
        FileResourceRepository provided = module.provideFileResourceRepository(fileResourceDataRepositoryProvider.get());
        // The module method is not marked @Nullable, so a null return is treated as an error
        // rather than passed to the caller.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<FileResourceRepository> create(ApplicationModule module, Provider<FileResourceDataRepository> fileResourceDataRepositoryProvider) {
        return new ApplicationModule_ProvideFileResourceRepositoryFactory(module, fileResourceDataRepositoryProvider);
    }
}
