/*
 * Builds SkillsPassportDataRepository for Dagger: each get() call takes a data store factory from
 * the provider and passes it to a new repository.
 */
package com.galvatro.data.feature.skillsPassport.repository;

import com.galvatro.data.feature.skillsPassport.repository.datastore.SkillsPassportDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkillsPassportDataRepository_Factory implements Factory<SkillsPassportDataRepository> {
  private final Provider<SkillsPassportDataStoreFactory> dataStoreFactoryProvider;

  public SkillsPassportDataRepository_Factory(Provider<SkillsPassportDataStoreFactory> dataStoreFactoryProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails later, on the first get().
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public SkillsPassportDataRepository get() {  
    return new SkillsPassportDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<SkillsPassportDataRepository> create(Provider<SkillsPassportDataStoreFactory> dataStoreFactoryProvider) {  
    return new SkillsPassportDataRepository_Factory(dataStoreFactoryProvider);
  }
}
