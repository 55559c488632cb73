/*
 * Dagger factory that builds a SearchDataStoreFactory on each get call. It pulls the context,
 * cloud, database, user worker and cache from their providers and passes them to the constructor.
 * It then runs the members injector on the new object before returning it. create is a static
 * shortcut for the constructor.
 */
package com.galvatro.data.feature.search.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.user.worker.UserWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchDataStoreFactory_Factory
        implements Factory<SearchDataStoreFactory> {
    private final MembersInjector<SearchDataStoreFactory> membersInjector;

    private final Provider<Context> contextProvider;

    private final Provider<Cloud> cloudProvider;

    private final Provider<Database> databaseProvider;

    private final Provider<UserWorker> userWorkerProvider;

    private final Provider<Cache> cacheProvider;

    public SearchDataStoreFactory_Factory(
            MembersInjector<SearchDataStoreFactory> membersInjector,
            Provider<Context> contextProvider,
            Provider<Cloud> cloudProvider,
            Provider<Database> databaseProvider,
            Provider<UserWorker> userWorkerProvider,
            Provider<Cache> cacheProvider) {
        // These assertions only fire with assertions enabled; without them a null provider is
        // stored and get throws when it dereferences it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert cloudProvider != null;
        this.cloudProvider = cloudProvider;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
        assert userWorkerProvider != null;
        this.userWorkerProvider = userWorkerProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public SearchDataStoreFactory get() {
        // Providers are read in constructor parameter order, and every provider is asked again on
        // each get, so unscoped bindings give each new factory fresh dependencies.
        SearchDataStoreFactory factory =
                new SearchDataStoreFactory(
                        contextProvider.get(),
                        cloudProvider.get(),
                        databaseProvider.get(),
                        userWorkerProvider.get(),
                        cacheProvider.get());
        // Has to follow construction because injectMembers needs the finished instance.
        membersInjector.injectMembers(factory);
        return factory;
    }

    public static Factory<SearchDataStoreFactory> create(
            MembersInjector<SearchDataStoreFactory> membersInjector,
            Provider<Context> contextProvider,
            Provider<Cloud> cloudProvider,
            Provider<Database> databaseProvider,
            Provider<UserWorker> userWorkerProvider,
            Provider<Cache> cacheProvider) {
        return new SearchDataStoreFactory_Factory(
                membersInjector,
                contextProvider,
                cloudProvider,
                databaseProvider,
                userWorkerProvider,
                cacheProvider);
    }
}
