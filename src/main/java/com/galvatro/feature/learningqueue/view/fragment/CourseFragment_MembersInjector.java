/*
 * Fills CourseFragment's injected fields: it runs the LoadDataFragment injector first, then sets
 * mEventBus and mLearningQueuePresenter from their providers, and create builds the injector from
 * the same three arguments.
 */
package com.galvatro.feature.learningqueue.view.fragment;

import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class CourseFragment_MembersInjector implements MembersInjector<CourseFragment> {
    private final MembersInjector<LoadDataFragment> supertypeInjector;
    private final Provider<EventBus> mEventBusProvider;
    private final Provider<LearningQueuePresenter> mLearningQueuePresenterProvider;

    public CourseFragment_MembersInjector(
            MembersInjector<LoadDataFragment> supertypeInjector,
            Provider<EventBus> mEventBusProvider,
            Provider<LearningQueuePresenter> mLearningQueuePresenterProvider) {
        // These asserts check the arguments only when the JVM runs with assertions enabled.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mEventBusProvider != null;
        this.mEventBusProvider = mEventBusProvider;
        assert mLearningQueuePresenterProvider != null;
        this.mLearningQueuePresenterProvider = mLearningQueuePresenterProvider;
    }

    @Override
    public void injectMembers(CourseFragment instance) {
        // A null fragment is rejected before anything is injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // Each injection asks the providers again, so which instance the fragment receives depends
        // on how each provider is scoped.
        instance.mEventBus = mEventBusProvider.get();
        instance.mLearningQueuePresenter = mLearningQueuePresenterProvider.get();
    }

    public static MembersInjector<CourseFragment> create(
            MembersInjector<LoadDataFragment> supertypeInjector,
            Provider<EventBus> mEventBusProvider,
            Provider<LearningQueuePresenter> mLearningQueuePresenterProvider) {
        return new CourseFragment_MembersInjector(
                supertypeInjector, mEventBusProvider, mLearningQueuePresenterProvider);
    }
}
