/*
 * Wraps the module's no-argument provideDownloadManagerServiceImpl method as a Factory, calling it
 * again on every get() and rejecting a null result with a NullPointerException.
 */
package com.galvatro.di.modules;

import com.galvatro.service.DownloadManagerService;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideDownloadManagerServiceImplFactory implements Factory<DownloadManagerService> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideDownloadManagerServiceImplFactory(ApplicationModule module) {
        // With assertions disabled a null module is accepted here, and the failure moves to the
        // first get() call.
        assert module != null;
        this.module = module;
    }

    @Override public DownloadManagerService get() {
        DownloadManagerService provided = module.provideDownloadManagerServiceImpl();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<DownloadManagerService> create(ApplicationModule module) {
        return new ApplicationModule_ProvideDownloadManagerServiceImplFactory(module);
    }
}
