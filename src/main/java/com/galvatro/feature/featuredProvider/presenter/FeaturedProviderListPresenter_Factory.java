/*
 * Builds a new FeaturedProviderListPresenter on every get() call and asks the stored provider for
 * the interactor each time, so any sharing of the interactor depends on the provider passed in.
 * create is a static equivalent of the constructor.
 */
package com.galvatro.feature.featuredProvider.presenter;

import com.galvatro.domain.feature.course.interactor.GetPremimumContentList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturedProviderListPresenter_Factory implements Factory<FeaturedProviderListPresenter> {
    private final Provider<GetPremimumContentList> getPremimumContentListProvider;
    public FeaturedProviderListPresenter_Factory(Provider<GetPremimumContentList> getPremimumContentListProvider) {
        // This null check runs only when assertions are enabled.
        assert getPremimumContentListProvider != null;
        this.getPremimumContentListProvider = getPremimumContentListProvider;
    }

    @Override
    public FeaturedProviderListPresenter get() {
        return new FeaturedProviderListPresenter(getPremimumContentListProvider.get());
    }

    public static Factory<FeaturedProviderListPresenter> create(Provider<GetPremimumContentList> getPremimumContentListProvider) {
        return new FeaturedProviderListPresenter_Factory(getPremimumContentListProvider);
    }
}
