/*
 * Builds the service through its no-argument constructor, so each returned instance has no session
 * request until setUseCase is called on it.
 */
package com.galvatro.domain.service.impl;

import dagger.internal.Factory;

public enum SessionManagerServiceImpl_Factory implements Factory<SessionManagerServiceImpl> {

    INSTANCE;

    @Override
    public SessionManagerServiceImpl get() {
        return new SessionManagerServiceImpl();
    }

    public static Factory<SessionManagerServiceImpl> create() {
        return INSTANCE;
    }
}
