/*
 * Dagger factory for CourseDataStoreFactory. Each get() asks the four providers for a context,
 * cloud, database and worker, passes them to the constructor, then runs members injection on the
 * new object before returning it. No instance is kept here, so every get() yields a new factory
 * with its own lazily created stores.
 */
package com.galvatro.data.feature.course.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.course.worker.CourseWorker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseDataStoreFactory_Factory implements Factory<CourseDataStoreFactory> {
    /**
     * Applies any field and method injection for CourseDataStoreFactory once the constructor has
     * run.
     */
    private final MembersInjector<CourseDataStoreFactory> membersInjector;

    private final Provider<Context> contextProvider;

    private final Provider<Cloud> cloudProvider;

    private final Provider<Database> databaseProvider;

    private final Provider<CourseWorker> courseWorkerProvider;

    @Override
    public CourseDataStoreFactory get() {
        return newInstance();
    }

    public CourseDataStoreFactory_Factory(
            MembersInjector<CourseDataStoreFactory> membersInjector,
            Provider<Context> contextProvider,
            Provider<Cloud> cloudProvider,
            Provider<Database> databaseProvider,
            Provider<CourseWorker> courseWorkerProvider) {
        // These asserts run only with assertions enabled. Without them, a null provider fails at
        // the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert cloudProvider != null;
        this.cloudProvider = cloudProvider;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
        assert courseWorkerProvider != null;
        this.courseWorkerProvider = courseWorkerProvider;
    }

    public CourseDataStoreFactory newInstance() {
        // Java evaluates the arguments left to right, so the providers are called in parameter
        // order.
        CourseDataStoreFactory instance =
                new CourseDataStoreFactory(
                        contextProvider.get(),
                        cloudProvider.get(),
                        databaseProvider.get(),
                        courseWorkerProvider.get());
        // Runs after the constructor has finished, so nothing it injects is available inside the
        // constructor.
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point; each call wraps the given providers in a new factory.
     */
    public static Factory<CourseDataStoreFactory> create(
            MembersInjector<CourseDataStoreFactory> membersInjector,
            Provider<Context> contextProvider,
            Provider<Cloud> cloudProvider,
            Provider<Database> databaseProvider,
            Provider<CourseWorker> courseWorkerProvider) {
        return new CourseDataStoreFactory_Factory(
                membersInjector, contextProvider, cloudProvider, databaseProvider, courseWorkerProvider);
    }
}
