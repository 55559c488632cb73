/*
 * Dagger members injector for DetailedCourseFragment: it runs the LoadDataFragment injector first,
 * then sets both presenter fields with one provider get each per injection.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter;
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailedCourseFragment_MembersInjector implements MembersInjector<DetailedCourseFragment> {
    private final MembersInjector<LoadDataFragment> parentInjector;
    private final Provider<GetCoursePresenter> coursePresenterProvider;
    private final Provider<LearningQueuePresenter> learningQueuePresenterProvider;

    public DetailedCourseFragment_MembersInjector(MembersInjector<LoadDataFragment> parentInjector, Provider<GetCoursePresenter> coursePresenterProvider, Provider<LearningQueuePresenter> learningQueuePresenterProvider) {
        // These null checks apply only when Java assertions are enabled at runtime.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert coursePresenterProvider != null;
        this.coursePresenterProvider = coursePresenterProvider;
        assert learningQueuePresenterProvider != null;
        this.learningQueuePresenterProvider = learningQueuePresenterProvider;
    }

    @Override
    public void injectMembers(DetailedCourseFragment instance) {
        // A null instance throws before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass members are injected before the presenter fields.
        parentInjector.injectMembers(instance);
        instance.mGetCoursePresenter = coursePresenterProvider.get();
        instance.mLearningQueuePresenter = learningQueuePresenterProvider.get();
    }

    /**
     * Static factory equivalent to calling the constructor.
     */
    public static MembersInjector<DetailedCourseFragment> create(MembersInjector<LoadDataFragment> parentInjector, Provider<GetCoursePresenter> coursePresenterProvider, Provider<LearningQueuePresenter> learningQueuePresenterProvider) {
        return new DetailedCourseFragment_MembersInjector(parentInjector, coursePresenterProvider, learningQueuePresenterProvider);
    }
}
