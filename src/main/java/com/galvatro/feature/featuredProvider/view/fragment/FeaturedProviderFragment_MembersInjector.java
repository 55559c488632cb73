/*
 * Fills the fragment's @Inject fields. The LoadDataFragment injector runs first for the inherited
 * members, and then the event bus, presenter and analytics service are each taken from their
 * Provider. The create factory and the constructor only store the four collaborators. Each
 * injectMembers call asks the providers again, so whether instances are shared depends on how the
 * providers are scoped.
 */
package com.galvatro.feature.featuredProvider.view.fragment;

import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class FeaturedProviderFragment_MembersInjector implements MembersInjector<FeaturedProviderFragment> {
    private final MembersInjector<LoadDataFragment> parentInjector;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<FeaturedProviderPresenter> presenterProvider;
    private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

    public FeaturedProviderFragment_MembersInjector(
            MembersInjector<LoadDataFragment> parentInjector,
            Provider<EventBus> eventBusProvider,
            Provider<FeaturedProviderPresenter> presenterProvider,
            Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
        // These checks run only when Java assertions are enabled.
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
    public void injectMembers(FeaturedProviderFragment instance) {
        // Fails fast with a clear message instead of a later NullPointerException on field
        // assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent's members come first, so inherited injected state is in place before this
        // class's fields are set.
        parentInjector.injectMembers(instance);
        instance.mEventBus = eventBusProvider.get();
        instance.mFeaturedProviderPresenter = presenterProvider.get();
        instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
    }

    public static MembersInjector<FeaturedProviderFragment> create(
            MembersInjector<LoadDataFragment> parentInjector,
            Provider<EventBus> eventBusProvider,
            Provider<FeaturedProviderPresenter> presenterProvider,
            Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
        return new FeaturedProviderFragment_MembersInjector(
                parentInjector, eventBusProvider, presenterProvider, analyticsServiceProvider);
    }
}
