/*
 * Dagger factory for CardEntityDataMapper as a one-constant enum; create() returns it, and each
 * get() builds a new mapper.
 */
package com.galvatro.data.feature.card.repository.mapper;

import dagger.internal.Factory;

public enum CardEntityDataMapper_Factory implements Factory<CardEntityDataMapper> {
    INSTANCE;

    @Override
    public CardEntityDataMapper get() {
        return new CardEntityDataMapper();
    }

    public static Factory<CardEntityDataMapper> create() {
        return INSTANCE;
    }
}
