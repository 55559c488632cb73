/*
 * Adapts DetailedCourseModule.provideDownloadManagerServiceImpl to Dagger's Factory interface, so
 * each get() asks the module for a DownloadManagerService.
 */
package com.galvatro.feature.detailedCourse.di.modules;

import com.galvatro.service.DownloadManagerService;

import dagger.internal.Factory;

public final class DetailedCourseModule_ProvideDownloadManagerServiceImplFactory implements Factory<DownloadManagerService> {
    private final DetailedCourseModule module;

    public DetailedCourseModule_ProvideDownloadManagerServiceImplFactory(DetailedCourseModule module) {
        // This check runs only when Java assertions are enabled; otherwise a null module fails
        // later, inside get().
        assert module != null;
        this.module = module;
    }

    @Override
    public DownloadManagerService get() {
        DownloadManagerService service = this.module.provideDownloadManagerServiceImpl();
        // A null result is rejected here rather than handed on to the injection site.
        if (service == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return service;
    }

    public static Factory<DownloadManagerService> create(DetailedCourseModule module) {
        return new DetailedCourseModule_ProvideDownloadManagerServiceImplFactory(module);
    }
}
