/*
 * Dagger factory for EditSmartbiteEntityDataMapper as an enum singleton; get() returns a new
 * mapper on each call, though its mapping method is static.
 */
package com.galvatro.data.feature.card.repository.mapper;

import dagger.internal.Factory;

public enum EditSmartbiteEntityDataMapper_Factory implements Factory<EditSmartbiteEntityDataMapper> {
    INSTANCE;

    @Override
    public EditSmartbiteEntityDataMapper get() {
        return new EditSmartbiteEntityDataMapper();
    }

    public static Factory<EditSmartbiteEntityDataMapper> create() {
        return INSTANCE;
    }
}
