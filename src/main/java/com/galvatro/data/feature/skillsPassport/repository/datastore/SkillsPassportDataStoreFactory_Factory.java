/*
 * Builds SkillsPassportDataStoreFactory instances for Dagger. Each get() pulls a value from each
 * of the four providers, passes them to the constructor in the order context, cloud, database,
 * worker, and then runs the members injector on the new object before returning it. The providers
 * and the injector are stored once at construction and reused for every call.
 */
package com.galvatro.data.feature.skillsPassport.repository.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.skillsPassport.worker.SkillsPassportWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkillsPassportDataStoreFactory_Factory implements Factory<SkillsPassportDataStoreFactory> {
  private final MembersInjector<SkillsPassportDataStoreFactory> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Cloud> cloudProvider;
  private final Provider<Database> databaseProvider;
  private final Provider<SkillsPassportWorker> workerProvider;

  public SkillsPassportDataStoreFactory_Factory(MembersInjector<SkillsPassportDataStoreFactory> membersInjector, Provider<Context> contextProvider, Provider<Cloud> cloudProvider, Provider<Database> databaseProvider, Provider<SkillsPassportWorker> workerProvider) {  
    // Each assert checks its argument only when assertions are enabled; with them off a null is
    // stored and fails later, at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert workerProvider != null;
    this.workerProvider = workerProvider;
  }

  @Override
  public SkillsPassportDataStoreFactory get() {  
    SkillsPassportDataStoreFactory instance = new SkillsPassportDataStoreFactory(
        contextProvider.get(), cloudProvider.get(), databaseProvider.get(), workerProvider.get());
    // Member injection runs after the constructor, so any fields it sets are not yet set while the
    // constructor body runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SkillsPassportDataStoreFactory> create(MembersInjector<SkillsPassportDataStoreFactory> membersInjector, Provider<Context> contextProvider, Provider<Cloud> cloudProvider, Provider<Database> databaseProvider, Provider<SkillsPassportWorker> workerProvider) {  
    return new SkillsPassportDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, databaseProvider, workerProvider);
  }
}
