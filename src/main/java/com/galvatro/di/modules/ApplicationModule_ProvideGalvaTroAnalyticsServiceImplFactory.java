/*
 * Bridges the module's provideGalvaTroAnalyticsServiceImpl method to callers that expect a
 * Factory<GalvaTroAnalyticsService>, and turns a null return into a NullPointerException.
 */
package com.galvatro.di.modules;

import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.internal.Factory;

/**
 * Supplies GalvaTroAnalyticsService from the module with no inputs. Nothing is cached here, so each
 * get() calls the module again.
 */
public final class ApplicationModule_ProvideGalvaTroAnalyticsServiceImplFactory implements Factory<GalvaTroAnalyticsService> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideGalvaTroAnalyticsServiceImplFactory(ApplicationModule module) {
        // This assert is the only null check on the module and runs only with assertions enabled;
        // otherwise a null module fails on the first get().
        assert module != null;
        this.module = module;
    }

    @Override public GalvaTroAnalyticsService get() {
        GalvaTroAnalyticsService provided = module.provideGalvaTroAnalyticsServiceImpl();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<GalvaTroAnalyticsService> create(ApplicationModule module) {
        return new ApplicationModule_ProvideGalvaTroAnalyticsServiceImplFactory(module);
    }
}
