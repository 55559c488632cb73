/*
 * Fills HomeFeedFragment's injected fields: first everything LoadDataFragment declares, through
 * the parent injector, then mEventBus from its provider. create is a static factory that calls the
 * same constructor.
 */
package com.galvatro.feature.feed.view.fragment;

import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class HomeFeedFragment_MembersInjector
    implements MembersInjector<HomeFeedFragment>
{
	private final MembersInjector<LoadDataFragment> parentInjector;
	private final Provider<EventBus> eventBusProvider;

	public HomeFeedFragment_MembersInjector(
			MembersInjector<LoadDataFragment> parentInjector, Provider<EventBus> eventBusProvider) {
		assert parentInjector != null;
		this.parentInjector = parentInjector;
		assert eventBusProvider != null;
		this.eventBusProvider = eventBusProvider;
	}

	@Override
	public void injectMembers(HomeFeedFragment instance) {
		// A null fragment fails at once with NullPointerException, before the parent injector sees
		// it.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Parent fields are injected first, so this class's field is set last.
		parentInjector.injectMembers(instance);
		instance.mEventBus = eventBusProvider.get();
	}

	public static MembersInjector<HomeFeedFragment> create(
			MembersInjector<LoadDataFragment> parentInjector, Provider<EventBus> eventBusProvider) {
		return new HomeFeedFragment_MembersInjector(parentInjector, eventBusProvider);
	}
}
