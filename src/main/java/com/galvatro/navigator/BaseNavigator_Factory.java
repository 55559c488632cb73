/*
 * Dagger factory as a single-constant enum: create returns the shared instance, and each get
 * builds a new BaseNavigator.
 */
package com.galvatro.navigator;

import dagger.internal.Factory;

public enum BaseNavigator_Factory implements Factory<BaseNavigator> {
    INSTANCE;

    @Override
    public BaseNavigator get() {
        return new BaseNavigator();
    }

    public static Factory<BaseNavigator> create() {
        return INSTANCE;
    }
}
