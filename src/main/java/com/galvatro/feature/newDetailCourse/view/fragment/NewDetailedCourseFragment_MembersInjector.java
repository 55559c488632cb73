/*
 * Dagger members injector for the new detailed course fragment. It assigns the fragment's
 * package-visible fields directly. Each injection calls get on every provider, so whether
 * instances are shared is decided by the providers' scopes.
 */
package com.galvatro.feature.newDetailCourse.view.fragment;

import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter;
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Injects the LoadDataFragment members first, then the two presenters and the event bus.
 */
public final class NewDetailedCourseFragment_MembersInjector implements MembersInjector<NewDetailedCourseFragment> {
    /**
     * Handles the fields declared on LoadDataFragment, which this class does not assign itself.
     */
    private final MembersInjector<LoadDataFragment> supertypeInjector;
    private final Provider<LearningQueuePresenter> mLearningQueuePresenterProvider;
    private final Provider<GetCoursePresenter> mGetCoursePresenterProvider;
    private final Provider<EventBus> mEventBusProvider;

    public NewDetailedCourseFragment_MembersInjector(
            MembersInjector<LoadDataFragment> supertypeInjector,
            Provider<LearningQueuePresenter> mLearningQueuePresenterProvider,
            Provider<GetCoursePresenter> mGetCoursePresenterProvider,
            Provider<EventBus> mEventBusProvider) {
        // These asserts run only with assertions enabled; otherwise a null provider fails later,
        // when injectMembers calls get on it.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mLearningQueuePresenterProvider != null;
        this.mLearningQueuePresenterProvider = mLearningQueuePresenterProvider;
        assert mGetCoursePresenterProvider != null;
        this.mGetCoursePresenterProvider = mGetCoursePresenterProvider;
        assert mEventBusProvider != null;
        this.mEventBusProvider = mEventBusProvider;
    }

    @Override
    public void injectMembers(NewDetailedCourseFragment instance) {
        // A null fragment is rejected here, with a clear message, before any injector touches it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // Each get returns what the binding's scope gives: a shared instance for a scoped binding,
        // a new one otherwise.
        instance.mLearningQueuePresenter = mLearningQueuePresenterProvider.get();
        instance.mGetCoursePresenter = mGetCoursePresenterProvider.get();
        instance.mEventBus = mEventBusProvider.get();
    }

    /**
     * Static factory used by the generated component; it does the same as the constructor.
     */
    public static MembersInjector<NewDetailedCourseFragment> create(
            MembersInjector<LoadDataFragment> supertypeInjector,
            Provider<LearningQueuePresenter> mLearningQueuePresenterProvider,
            Provider<GetCoursePresenter> mGetCoursePresenterProvider,
            Provider<EventBus> mEventBusProvider) {
        return new NewDetailedCourseFragment_MembersInjector(
                supertypeInjector, mLearningQueuePresenterProvider, mGetCoursePresenterProvider, mEventBusProvider);
    }
}
