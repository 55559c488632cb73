/*
 * Enum-singleton Dagger factory: create returns the one INSTANCE, whose get builds a new
 * DeepLinkServiceImpl on each call.
 */
package com.galvatro.domain.service.impl;

import dagger.internal.Factory;

public enum DeepLinkServiceImpl_Factory implements Factory<DeepLinkServiceImpl> {
    INSTANCE;

    @Override
    public DeepLinkServiceImpl get() {
        return new DeepLinkServiceImpl();
    }

    public static Factory<DeepLinkServiceImpl> create() {
        return INSTANCE;
    }
}
