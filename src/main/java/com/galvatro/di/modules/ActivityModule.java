package com.galvatro.di.modules;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.service.impl.GalvaTroAnalyticsServiceImpl;

import dagger.Module;
import dagger.Provides;

/**
 * A module to wrap the Activity state and expose it to the graph.
 */
@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Expose the activity to dependents in the graph.
     */
    @Provides
    @PerActivity
    Activity activity() {
        return this.activity;
    }

    @Provides
    @PerActivity
    GalvaTroAnalyticsService provideGalvaTroAnalyticsServiceImpl() {
        return new GalvaTroAnalyticsServiceImpl();
    }
}
