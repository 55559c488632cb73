/*
 * Dagger factory held as a single enum constant: create() always returns INSTANCE, and each get()
 * call constructs a new mapper, which takes no dependencies.
 */
package com.galvatro.data.feature.card.repository.mapper;

import dagger.internal.Factory;

public enum AddSmartbiteToPathawayEntityDataMapper_Factory implements Factory<AddSmartbiteToPathawayEntityDataMapper> {
    INSTANCE;

    @Override
    public AddSmartbiteToPathawayEntityDataMapper get() {
        return new AddSmartbiteToPathawayEntityDataMapper();
    }

    public static Factory<AddSmartbiteToPathawayEntityDataMapper> create() {
        return INSTANCE;
    }
}
