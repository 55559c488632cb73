/*
 * Lets callers obtain a GroupListRepository through the Factory interface: each get() takes a
 * GroupListDataRepository from the stored provider, hands it to the module's
 * provideGroupListRepository and returns the result after rejecting null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.groupDetails.repository.GroupListDataRepository;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGroupListRepositoryFactory implements Factory<GroupListRepository> {
    private final ApplicationModule module;

    private final Provider<GroupListDataRepository> groupListDataRepositoryProvider;

    public ApplicationModule_ProvideGroupListRepositoryFactory(ApplicationModule module, Provider<GroupListDataRepository> groupListDataRepositoryProvider) {
        // These null checks depend on assertions being enabled; without them a null module or
        // provider is kept and fails later in get().
        assert module != null;
        this.module = module;
        assert groupListDataRepositoryProvider != null;
        this.groupListDataRepositoryProvider = groupListDataRepositoryProvider;
    }

    @Override public GroupListRepository get() {
        // No field stores the returned repository, so whether repeated calls share an instance
        // depends entirely on the provider and the module.
        GroupListRepository provided = module.provideGroupListRepository(groupListDataRepositoryProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<GroupListRepository> create(ApplicationModule module, Provider<GroupListDataRepository> groupListDataRepositoryProvider) {
        return new ApplicationModule_ProvideGroupListRepositoryFactory(module, groupListDataRepositoryProvider);
    }
}
