/*
 * Enum-singleton Dagger factory: create returns the one INSTANCE, whose get builds a new
 * MediaPlayerServiceImpl on each call.
 */
package com.galvatro.domain.service.impl;

import dagger.internal.Factory;

public enum  MediaPlayerServiceImpl_Factory implements Factory<MediaPlayerServiceImpl> {
    INSTANCE;

    @Override
    public MediaPlayerServiceImpl get() {
        return new MediaPlayerServiceImpl();
    }

    public static Factory<MediaPlayerServiceImpl> create() {
        return INSTANCE;
    }
}
