/*
 * Provides DiscoverNavigator to Dagger through one enum constant; get builds a fresh navigator
 * each call, and create returns that constant.
 */
package com.galvatro.navigator;

import dagger.internal.Factory;

public enum DiscoverNavigator_Factory implements Factory<DiscoverNavigator> {
    INSTANCE;

    @Override
    public DiscoverNavigator get() {
        return new DiscoverNavigator();
    }

    public static Factory<DiscoverNavigator> create() {
        return INSTANCE;
    }
}
