/*
 * Fills DiscoverChannelsFragment's injected fields for Dagger. injectMembers first runs the
 * LoadDataFragment injector for the inherited fields, then sets the event bus and the presenter
 * from their providers. Each call asks the providers again, so whether a fragment gets a shared or
 * a new presenter depends on how that provider is scoped.
 */
package com.galvatro.feature.channelCourse.view.fragment;

import com.galvatro.feature.channelCourse.presenter.ChannelsPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DiscoverChannelsFragment_MembersInjector
        implements MembersInjector<DiscoverChannelsFragment> {
    private final MembersInjector<LoadDataFragment> superMembersInjector;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<ChannelsPresenter> presenterProvider;

    public DiscoverChannelsFragment_MembersInjector(
            MembersInjector<LoadDataFragment> superMembersInjector,
            Provider<EventBus> eventBusProvider,
            Provider<ChannelsPresenter> presenterProvider) {
        // These checks run only when JVM assertions are enabled; otherwise a null provider shows
        // up only when injectMembers calls it.
        assert superMembersInjector != null;
        this.superMembersInjector = superMembersInjector;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(DiscoverChannelsFragment instance) {
        if (instance == null) {
            // A null fragment fails at once, before any provider is used.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited fields are injected before this class's own fields.
        superMembersInjector.injectMembers(instance);
        instance.mEventBus = eventBusProvider.get();
        instance.mChannelsPresenter = presenterProvider.get();
    }

    /**
     * Static factory equal to calling the constructor with the same three arguments.
     */
    public static MembersInjector<DiscoverChannelsFragment> create(
            MembersInjector<LoadDataFragment> superMembersInjector,
            Provider<EventBus> eventBusProvider,
            Provider<ChannelsPresenter> presenterProvider) {
        return new DiscoverChannelsFragment_MembersInjector(
                superMembersInjector, eventBusProvider, presenterProvider);
    }
}
