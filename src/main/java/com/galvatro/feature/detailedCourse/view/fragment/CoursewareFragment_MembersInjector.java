/*
 * Fills the fragment's injected fields: injectMembers first runs the LoadDataFragment injector,
 * then takes a DownloadManagerService and a GetCoursePresenter from their providers and assigns
 * them straight to the fields, so those fields cannot be private. The constructor's asserts reject
 * null providers only when Java assertions are enabled.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoursewareFragment_MembersInjector implements MembersInjector<CoursewareFragment> {
  private final MembersInjector<LoadDataFragment> loadDataFragmentInjector;

  private final Provider<DownloadManagerService> downloadManagerServiceProvider;

  private final Provider<GetCoursePresenter> getCoursePresenterProvider;

  public CoursewareFragment_MembersInjector(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<DownloadManagerService> downloadManagerServiceProvider,
      Provider<GetCoursePresenter> getCoursePresenterProvider) {
    assert loadDataFragmentInjector != null;
    this.loadDataFragmentInjector = loadDataFragmentInjector;
    assert downloadManagerServiceProvider != null;
    this.downloadManagerServiceProvider = downloadManagerServiceProvider;
    assert getCoursePresenterProvider != null;
    this.getCoursePresenterProvider = getCoursePresenterProvider;
  }

  @Override
  public void injectMembers(CoursewareFragment instance) {
    // A null fragment is refused with NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields are injected first, so inherited dependencies are in place before this class's
    // own.
    loadDataFragmentInjector.injectMembers(instance);
    // Each call asks the providers again; whether that yields a new object depends on each
    // provider.
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
    instance.mGetCoursePresenter = getCoursePresenterProvider.get();
  }

  public static MembersInjector<CoursewareFragment> create(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<DownloadManagerService> downloadManagerServiceProvider,
      Provider<GetCoursePresenter> getCoursePresenterProvider) {
    return new CoursewareFragment_MembersInjector(
        loadDataFragmentInjector, downloadManagerServiceProvider, getCoursePresenterProvider);
  }
}
