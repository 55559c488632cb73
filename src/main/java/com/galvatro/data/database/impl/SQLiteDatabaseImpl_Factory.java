/*
 * Dagger factory that builds SQLiteDatabaseImpl from the Context its provider supplies; `get` and
 * `newInstance` each construct a new instance, so sharing one database object depends on scoping
 * outside this factory.
 */
package com.galvatro.data.database.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SQLiteDatabaseImpl_Factory implements Factory<SQLiteDatabaseImpl> {
    private final Provider<Context> contextProvider;

    @Override
    public SQLiteDatabaseImpl get() {
        return newInstance();
    }

    public SQLiteDatabaseImpl_Factory(Provider<Context> contextProvider) {
        // Java assertions run only when enabled, so a null provider may pass here and fail later
        // in `newInstance`.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public SQLiteDatabaseImpl newInstance() {
        return new SQLiteDatabaseImpl(contextProvider.get());
    }

    public static Factory<SQLiteDatabaseImpl> create(Provider<Context> contextProvider) {
        return new SQLiteDatabaseImpl_Factory(contextProvider);
    }
}
