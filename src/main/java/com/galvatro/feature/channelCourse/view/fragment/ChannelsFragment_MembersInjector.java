/*
 * Dagger members injector for ChannelsFragment. It first runs the LoadDataFragment injector, then
 * sets mEventBus, mChannelsPresenter and mGalvaTroAnalyticsService from their providers, taking
 * one value from each provider per call.
 */
package com.galvatro.feature.channelCourse.view.fragment;

import com.galvatro.feature.channelCourse.presenter.ChannelsPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class ChannelsFragment_MembersInjector
        implements MembersInjector<ChannelsFragment> {
    private final MembersInjector<LoadDataFragment> parentInjector;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<ChannelsPresenter> presenterProvider;

    private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

    public ChannelsFragment_MembersInjector(
            MembersInjector<LoadDataFragment> parentInjector,
            Provider<EventBus> eventBusProvider,
            Provider<ChannelsPresenter> presenterProvider,
            Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
        // These null checks run only when JVM assertions are enabled.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert analyticsServiceProvider != null;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public void injectMembers(ChannelsFragment instance) {
        // A null target is rejected before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members are injected before this class's own fields.
        parentInjector.injectMembers(instance);
        instance.mEventBus = eventBusProvider.get();
        instance.mChannelsPresenter = presenterProvider.get();
        instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
    }

    /**
     * Static factory that returns a new injector built from the same four arguments as the
     * constructor.
     */
    public static MembersInjector<ChannelsFragment> create(
            MembersInjector<LoadDataFragment> parentInjector,
            Provider<EventBus> eventBusProvider,
            Provider<ChannelsPresenter> presenterProvider,
            Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
        return new ChannelsFragment_MembersInjector(
                parentInjector, eventBusProvider, presenterProvider, analyticsServiceProvider);
    }
}
