/*
 * Builds GetCoursePresenter for Dagger from six providers, one per constructor argument. Each
 * get() resolves every provider once and constructs a new presenter, and the factory holds no
 * presenter between calls. Which @Named binding each provider supplies is settled by whoever calls
 * create or the constructor. This class only forwards the resolved values in the right positions.
 */
package com.galvatro.feature.detailedCourse.presenter;

import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.feature.course.interactor.GetCourseProgressStatusUseCase;
import com.galvatro.domain.feature.course.interactor.GetLastAccessedCourseItem;
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure;
import com.galvatro.domain.feature.course.interactor.SetCourseBlockStatusUseCase;
import com.galvatro.domain.feature.course.interactor.SetLastAccessedCourseItem;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCoursePresenter_Factory implements Factory<GetCoursePresenter> {
    private final Provider<GetLastAccessedCourseItem> getLastAccessedCourseItemProvider;
    private final Provider<SetLastAccessedCourseItem> setLastAccessedCourseItemProvider;
    private final Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider;
    private final Provider<GetSimplifiedCourseStructure> getSimplifiedCourseStructureProvider;
    private final Provider<SetCourseBlockStatusUseCase> setCourseBlockStatusUseCaseProvider;
    private final Provider<GetCourseProgressStatusUseCase> getCourseProgressStatusUseCaseProvider;

    /**
     * Fields are stored in constructor-parameter order. The null assertions take effect only when
     * Java assertions are enabled; otherwise a null provider fails at the first get().
     */
    public GetCoursePresenter_Factory(Provider<GetLastAccessedCourseItem> getLastAccessedCourseItemProvider, Provider<SetLastAccessedCourseItem> setLastAccessedCourseItemProvider, Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider, Provider<GetSimplifiedCourseStructure> getSimplifiedCourseStructureProvider, Provider<SetCourseBlockStatusUseCase> setCourseBlockStatusUseCaseProvider, Provider<GetCourseProgressStatusUseCase> getCourseProgressStatusUseCaseProvider) {
        assert getLastAccessedCourseItemProvider != null;
        this.getLastAccessedCourseItemProvider = getLastAccessedCourseItemProvider;
        assert setLastAccessedCourseItemProvider != null;
        this.setLastAccessedCourseItemProvider = setLastAccessedCourseItemProvider;
        assert enrollPromotionalCourseProvider != null;
        this.enrollPromotionalCourseProvider = enrollPromotionalCourseProvider;
        assert getSimplifiedCourseStructureProvider != null;
        this.getSimplifiedCourseStructureProvider = getSimplifiedCourseStructureProvider;
        assert setCourseBlockStatusUseCaseProvider != null;
        this.setCourseBlockStatusUseCaseProvider = setCourseBlockStatusUseCaseProvider;
        assert getCourseProgressStatusUseCaseProvider != null;
        this.getCourseProgressStatusUseCaseProvider = getCourseProgressStatusUseCaseProvider;
    }

    @Override
    public GetCoursePresenter get() {
        // Arguments follow the presenter constructor's order, with enrollPromotionalCourse third
        // and getSimplifiedCourseStructure fourth. Because all six types differ, a misordering
        // fails to compile rather than wiring in the wrong use case. Providers are resolved left
        // to right, once each per call.
        return new GetCoursePresenter(getLastAccessedCourseItemProvider.get(), setLastAccessedCourseItemProvider.get(), enrollPromotionalCourseProvider.get(), getSimplifiedCourseStructureProvider.get(), setCourseBlockStatusUseCaseProvider.get(), getCourseProgressStatusUseCaseProvider.get());
    }

    /**
     * Static shorthand for the constructor, returned as the Factory interface so callers depend
     * only on get().
     */
    public static Factory<GetCoursePresenter> create(Provider<GetLastAccessedCourseItem> getLastAccessedCourseItemProvider, Provider<SetLastAccessedCourseItem> setLastAccessedCourseItemProvider, Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider, Provider<GetSimplifiedCourseStructure> getSimplifiedCourseStructureProvider, Provider<SetCourseBlockStatusUseCase> setCourseBlockStatusUseCaseProvider, Provider<GetCourseProgressStatusUseCase> getCourseProgressStatusUseCaseProvider) {
        return new GetCoursePresenter_Factory(getLastAccessedCourseItemProvider, setLastAccessedCourseItemProvider, enrollPromotionalCourseProvider, getSimplifiedCourseStructureProvider, setCourseBlockStatusUseCaseProvider, getCourseProgressStatusUseCaseProvider);
    }
}
