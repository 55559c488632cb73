/*
 * Provides Database by taking a SQLiteDatabaseImpl from its provider and passing it through
 * ApplicationModule.provideDatabase. Each get() repeats both calls, so a single shared database
 * exists only if the provider or module supplies one.
 */
package com.galvatro.di.modules;

import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDatabaseFactory implements Factory<Database> {
  private final ApplicationModule module;
  private final Provider<SQLiteDatabaseImpl> sqliteDatabaseProvider;

  public ApplicationModule_ProvideDatabaseFactory(
      ApplicationModule module, Provider<SQLiteDatabaseImpl> sqliteDatabaseProvider) {  
    assert module != null;
    this.module = module;
    assert sqliteDatabaseProvider != null;
    this.sqliteDatabaseProvider = sqliteDatabaseProvider;
  }

  @Override
  public Database get() {  
    // The concrete SQLiteDatabaseImpl is requested first; callers of get() only ever see it, or
    // whatever the module returns, through the Database interface.
    Database provided = module.provideDatabase(sqliteDatabaseProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Database> create(
      ApplicationModule module, Provider<SQLiteDatabaseImpl> sqliteDatabaseProvider) {  
    return new ApplicationModule_ProvideDatabaseFactory(module, sqliteDatabaseProvider);
  }
}
