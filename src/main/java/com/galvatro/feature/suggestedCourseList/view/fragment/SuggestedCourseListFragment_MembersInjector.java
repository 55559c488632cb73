/*
 * Fills the injected fields of SuggestedCourseListFragment: first the superclass members through
 * the LoadDataFragment injector, then the event bus and the presenter from their providers.
 */
package com.galvatro.feature.suggestedCourseList.view.fragment;

import com.galvatro.feature.suggestedCourseList.presenter.SuggestedCourseListPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class SuggestedCourseListFragment_MembersInjector
    implements MembersInjector<SuggestedCourseListFragment> {
    /**
     * Handles the fields declared on LoadDataFragment; it runs first so the base class is set up
     * before the fragment's own fields.
     */
    private final MembersInjector<LoadDataFragment> loadDataFragmentInjector;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<SuggestedCourseListPresenter> presenterProvider;

    public SuggestedCourseListFragment_MembersInjector(
            MembersInjector<LoadDataFragment> loadDataFragmentInjector,
            Provider<EventBus> eventBusProvider,
            Provider<SuggestedCourseListPresenter> presenterProvider) {
        // These asserts reject null arguments only when Java assertions are enabled; otherwise a
        // null provider fails later in injectMembers.
        assert loadDataFragmentInjector != null;
        this.loadDataFragmentInjector = loadDataFragmentInjector;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SuggestedCourseListFragment instance) {
        // A null fragment throws NullPointerException rather than being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        loadDataFragmentInjector.injectMembers(instance);
        // Each injection calls get on the providers, so whether fragments share one EventBus or
        // presenter depends on how those providers are scoped.
        instance.mEventBus = eventBusProvider.get();
        instance.mSuggestedCourseListPresenter = presenterProvider.get();
    }

    public static MembersInjector<SuggestedCourseListFragment> create(
            MembersInjector<LoadDataFragment> loadDataFragmentInjector,
            Provider<EventBus> eventBusProvider,
            Provider<SuggestedCourseListPresenter> presenterProvider) {
        return new SuggestedCourseListFragment_MembersInjector(
                loadDataFragmentInjector, eventBusProvider, presenterProvider);
    }
}
