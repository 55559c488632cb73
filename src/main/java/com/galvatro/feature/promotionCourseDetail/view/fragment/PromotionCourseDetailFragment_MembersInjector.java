/*
 * Injects the fragment's dependencies. injectMembers first runs the BaseFragment injector on the
 * instance, then assigns mPromotionCoursePresenter from the provider's get(). create wraps the
 * constructor, whose asserts check its arguments only when Java assertions are enabled.
 */
package com.galvatro.feature.promotionCourseDetail.view.fragment;

import com.galvatro.feature.promotionCourseDetail.presenter.PromotionCoursePresenter;
import com.galvatro.view.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionCourseDetailFragment_MembersInjector implements MembersInjector<PromotionCourseDetailFragment> {
    private final MembersInjector<BaseFragment> baseInjector;
    private final Provider<PromotionCoursePresenter> presenterProvider;

    public PromotionCourseDetailFragment_MembersInjector(MembersInjector<BaseFragment> baseInjector, Provider<PromotionCoursePresenter> presenterProvider) {
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(PromotionCourseDetailFragment instance) {
        // A null fragment throws NullPointerException before either injector runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.baseInjector.injectMembers(instance);
            // Assigned directly, so the fragment's field must stay visible within this package.
            instance.mPromotionCoursePresenter = this.presenterProvider.get();
        }
    }

    public static MembersInjector<PromotionCourseDetailFragment> create(MembersInjector<BaseFragment> baseInjector, Provider<PromotionCoursePresenter> presenterProvider) {
        return new PromotionCourseDetailFragment_MembersInjector(baseInjector, presenterProvider);
    }
}
