/*
 * Supplies the EventBus binding by calling DetailedCardModule.eventBus() on each get(), with no
 * other providers involved; a null from the module becomes a NullPointerException.
 */
package com.galvatro.feature.detailedCard.di.module;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

public final class DetailedCardModule_EventBusFactory implements Factory<EventBus> {
    private final DetailedCardModule module;

    public DetailedCardModule_EventBusFactory(DetailedCardModule module) {

        assert module != null;
        this.module = module;
    }

    @Override
    public EventBus get() {
        return createEventBus();
    }

    public EventBus createEventBus() {
        // eventBus() returns EventBus.getDefault(), so repeated calls hand back the same bus
        // object.
        EventBus result = module.eventBus();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return result;
        }
    }

    public static Factory<EventBus> createFactory(DetailedCardModule module) {
        return new DetailedCardModule_EventBusFactory(module);
    }
}
