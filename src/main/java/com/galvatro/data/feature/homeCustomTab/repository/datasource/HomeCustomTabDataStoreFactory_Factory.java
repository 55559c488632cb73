/*
 * Dependency-injection factory for HomeCustomTabDataStoreFactory. createInstance takes a Context
 * and a Cloud from their providers and passes them to the constructor. It then runs the members
 * injector on the new object, so the constructor arguments are in place before any injected fields
 * are set.
 */
package com.galvatro.data.feature.homeCustomTab.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeCustomTabDataStoreFactory_Factory implements Factory<HomeCustomTabDataStoreFactory> {
    private final MembersInjector<HomeCustomTabDataStoreFactory> membersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<Cloud> cloudProvider;

    public HomeCustomTabDataStoreFactory_Factory(MembersInjector<HomeCustomTabDataStoreFactory> membersInjector, Provider<Context> contextProvider, Provider<Cloud> cloudProvider) {
        // Each assert runs only when assertions are enabled; otherwise a null argument surfaces at
        // the first createInstance.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert cloudProvider != null;
        this.cloudProvider = cloudProvider;
    }

    @Override
    public HomeCustomTabDataStoreFactory get() {
        return createInstance();
    }

    public HomeCustomTabDataStoreFactory createInstance() {
        // A new factory is built on each call, so each one starts with no cached data store and
        // creates its own on its first getDataStore.
        HomeCustomTabDataStoreFactory instance = new HomeCustomTabDataStoreFactory(contextProvider.get(), cloudProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<HomeCustomTabDataStoreFactory> create(MembersInjector<HomeCustomTabDataStoreFactory> membersInjector, Provider<Context> contextProvider, Provider<Cloud> cloudProvider) {
        return new HomeCustomTabDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
    }
}
