package com.galvatro;

import dagger.internal.Factory;

/**
 * Stateless factory held as a singleton enum. Each get() builds a new UIThread; the component
 * wraps it in a ScopedProvider so that one UIThread is shared.
 */
public enum UIThread_Factory implements Factory<UIThread> {
    INSTANCE;

    @Override
    public UIThread get() {
        return new UIThread();
    }

    public static Factory<UIThread> create() {
        return INSTANCE;
    }
}
