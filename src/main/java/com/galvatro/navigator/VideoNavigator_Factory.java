/*
 * Dagger factory for VideoNavigator: the single enum constant builds a new instance on each get()
 * call.
 */
package com.galvatro.navigator;

import dagger.internal.Factory;

public enum VideoNavigator_Factory implements Factory<VideoNavigator> {
    INSTANCE;

    @Override
    public VideoNavigator get() {
        return new VideoNavigator();
    }

    public static Factory<VideoNavigator> create() {
        return INSTANCE;
    }
}
