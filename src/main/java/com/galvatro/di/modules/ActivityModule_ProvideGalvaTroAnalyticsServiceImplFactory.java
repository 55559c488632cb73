package com.galvatro.di.modules;

import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.internal.Factory;

/**
 * Supplies GalvaTroAnalyticsService from the activity module with no inputs. Nothing is cached
 * here, so each get() calls the module again.
 */
public final class ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory implements Factory<GalvaTroAnalyticsService> {
    private final ActivityModule module;

    public ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory(ActivityModule module) {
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

    public static Factory<GalvaTroAnalyticsService> create(ActivityModule module) {
        return new ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory(module);
    }
}
