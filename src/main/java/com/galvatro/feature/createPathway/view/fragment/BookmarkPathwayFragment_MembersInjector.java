/*
 * Fills the presenter and event bus fields of the bookmark pathway fragment from providers, after
 * running the injector of its parent fragment class. The static create method builds an injector
 * from the three dependencies. injectMembers rejects a null fragment and calls get on each
 * provider every time it runs.
 */
package com.galvatro.feature.createPathway.view.fragment;

import com.galvatro.feature.createPathway.presenter.CreatePathwayPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class BookmarkPathwayFragment_MembersInjector
        implements MembersInjector<BookmarkPathwayFragment> {
    private final MembersInjector<LoadDataFragment> parentInjector;
    private final Provider<CreatePathwayPresenter> mCreatePathwayPresenterProvider;
    private final Provider<EventBus> mEventBusProvider;

    public BookmarkPathwayFragment_MembersInjector(
            MembersInjector<LoadDataFragment> parentInjector,
            Provider<CreatePathwayPresenter> mCreatePathwayPresenterProvider,
            Provider<EventBus> mEventBusProvider) {
        // These checks run only when the JVM has assertions enabled.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert mCreatePathwayPresenterProvider != null;
        this.mCreatePathwayPresenterProvider = mCreatePathwayPresenterProvider;
        assert mEventBusProvider != null;
        this.mEventBusProvider = mEventBusProvider;
    }

    @Override
    public void injectMembers(BookmarkPathwayFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent's members are filled first, so LoadDataFragment's injected fields are set
        // before this class's own.
        parentInjector.injectMembers(instance);
        // Direct assignment works because the fragment's injected fields are package-private and
        // this class is in the same package.
        instance.mCreatePathwayPresenter = mCreatePathwayPresenterProvider.get();
        instance.mEventBus = mEventBusProvider.get();
    }

    public static MembersInjector<BookmarkPathwayFragment> create(
            MembersInjector<LoadDataFragment> parentInjector,
            Provider<CreatePathwayPresenter> mCreatePathwayPresenterProvider,
            Provider<EventBus> mEventBusProvider) {
        return new BookmarkPathwayFragment_MembersInjector(parentInjector, mCreatePathwayPresenterProvider, mEventBusProvider);
    }
}
