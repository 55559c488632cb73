/*
 * Dagger factory for CreatePollCardEntityDataMapper as a one-constant enum; create() returns that
 * constant, and get() constructs a new mapper on every call.
 */
package com.galvatro.data.feature.card.repository.mapper;

import dagger.internal.Factory;

public enum CreatePollCardEntityDataMapper_Factory implements Factory<CreatePollCardEntityDataMapper> {
    INSTANCE;

    @Override
    public CreatePollCardEntityDataMapper get() {
        return new CreatePollCardEntityDataMapper();
    }

    public static Factory<CreatePollCardEntityDataMapper> create() {
        return INSTANCE;
    }
}
