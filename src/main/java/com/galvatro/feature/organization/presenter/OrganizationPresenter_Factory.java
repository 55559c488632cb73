/*
 * Builds OrganizationPresenter objects for dependency injection. It asks its Provider for a fresh
 * RemoveAllCache on each get call and passes it to the presenter's constructor.
 */
package com.galvatro.feature.organization.presenter;

import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationPresenter_Factory implements Factory<OrganizationPresenter> {
    private final Provider<RemoveAllCache> removeAllCacheProvider;

    public OrganizationPresenter_Factory(Provider<RemoveAllCache> removeAllCacheProvider) {
        // Checked only when Java assertions are enabled.
        assert removeAllCacheProvider != null;
        this.removeAllCacheProvider = removeAllCacheProvider;
    }

    @Override
    public OrganizationPresenter get() {
        // Each call returns a new presenter. Scoping to one instance per activity is left to the
        // component that uses this factory.
        return new OrganizationPresenter(removeAllCacheProvider.get());
    }

    public static Factory<OrganizationPresenter> create(Provider<RemoveAllCache> removeAllCacheProvider) {
        return new OrganizationPresenter_Factory(removeAllCacheProvider);
    }
}
