/*
 * Dagger factory for ProfileNavigator: the single enum constant builds a new instance on each
 * get() call.
 */
package com.galvatro.navigator;

import dagger.internal.Factory;

public enum ProfileNavigator_Factory implements Factory<ProfileNavigator> {
    INSTANCE;

    @Override
    public ProfileNavigator get() {
        return new ProfileNavigator();
    }

    public static Factory<ProfileNavigator> create() {
        return INSTANCE;
    }
}
