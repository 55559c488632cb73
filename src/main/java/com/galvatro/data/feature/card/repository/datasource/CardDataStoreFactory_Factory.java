/*
 * Dagger factory for CardDataStoreFactory: get() pulls a Context and a Cloud from their providers,
 * passes them to the constructor, then runs the members injector before returning the instance.
 * Each get() call builds a new instance.
 */
package com.galvatro.data.feature.card.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardDataStoreFactory_Factory implements Factory<CardDataStoreFactory> {
    private final MembersInjector<CardDataStoreFactory> membersInjector;
    private final Provider<Context> context;
    private final Provider<Cloud> cloud;

    public CardDataStoreFactory_Factory(MembersInjector<CardDataStoreFactory> membersInjector, Provider<Context> context, Provider<Cloud> cloud) {
        // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later inside get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert context != null;
        this.context = context;
        assert cloud != null;
        this.cloud = cloud;
    }

    @Override
    public CardDataStoreFactory get() {
        CardDataStoreFactory instance = new CardDataStoreFactory(this.context.get(), this.cloud.get());
        // Member injection runs after construction, so the constructor cannot rely on injected
        // fields.
        this.membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CardDataStoreFactory> create(MembersInjector<CardDataStoreFactory> membersInjector, Provider<Context> context, Provider<Cloud> cloud) {
        return new CardDataStoreFactory_Factory(membersInjector, context, cloud);
    }
}
