/*
 * Supplies PerformanceMeasurementServiceImpl objects for Dagger. create returns the single enum
 * INSTANCE, and each get call constructs a new instance with the no-argument constructor.
 */
package com.galvatro.domain.service.impl;

import dagger.internal.Factory;

public enum PerformanceMeasurementServiceImpl_Factory implements Factory<PerformanceMeasurementServiceImpl> {
    INSTANCE;

    @Override
    public PerformanceMeasurementServiceImpl get() {
        return new PerformanceMeasurementServiceImpl();
    }

    public static Factory<PerformanceMeasurementServiceImpl> create() {
        return INSTANCE;
    }
}
