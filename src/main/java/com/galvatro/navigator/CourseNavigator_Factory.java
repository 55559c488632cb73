/*
 * Supplies CourseNavigator to Dagger through a single enum constant whose get builds a new
 * navigator on every call.
 */
package com.galvatro.navigator;

import dagger.internal.Factory;

public enum CourseNavigator_Factory implements Factory<CourseNavigator> {
    INSTANCE;

    @Override
    public CourseNavigator get() {
        return new CourseNavigator();
    }

    public static Factory<CourseNavigator> create() {
        return INSTANCE;
    }
}
