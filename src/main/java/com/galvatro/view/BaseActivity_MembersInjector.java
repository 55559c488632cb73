/*
 * Fills the fifteen public @Inject fields of BaseActivity from one Provider per field. The
 * constructor, reached through create, stores the supertype injector and the providers.
 * injectMembers then runs the supertype injector and assigns each field from its provider's get().
 * Adding, removing or retyping an @Inject field in BaseActivity needs a matching provider field,
 * constructor and create parameters, and an assignment here, all in the same position.
 */
package com.galvatro.view;

import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.home.presenter.GetInitialSearchResultPresenter;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.CourseNavigator;
import com.galvatro.navigator.DiscoverNavigator;
import com.galvatro.navigator.OnBoardingNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.service.PDFViewerService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a BaseActivity, in the order they are declared there. The
 * supertype (AppCompatActivity) has nothing to inject.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Runs at the start of injectMembers, before any BaseActivity field is set, so anything the
   * superclass would inject is in place first.
   */
  private final MembersInjector<android.support.v7.app.AppCompatActivity> supertypeInjector;

  /**
   * Each provider field pairs with the BaseActivity field of the same name minus the Provider
   * suffix, and yields a value of that field's type.
   */
  private final Provider<BaseNavigator> mBaseNavigatorProvider;

  private final Provider<OnBoardingNavigator> mOnBoardingNavigatorProvider;

  private final Provider<ProfileNavigator> mProfileNavigatorProvider;

  private final Provider<VideoNavigator> mVideoNavigatorProvider;

  private final Provider<CardNavigator> mCardNavigatorProvider;

  private final Provider<CourseNavigator> mCourseNavigatorProvider;

  private final Provider<DiscoverNavigator> mDiscoverNavigatorProvider;

  /**
   * The session manager and the session use case come from separate providers;
   * BaseActivity.injectMembers later hands the use case to the manager, so both must be assigned
   * before that step.
   */
  private final Provider<SessionManagerService> mSessionManagerServiceProvider;

  private final Provider<SessionRequest> mSessionUseCaseProvider;

  private final Provider<RestApiServiceRequest> mRestApiServiceRequestUseCaseProvider;

  private final Provider<GetAccessToken> mGetAccessTokenProvider;

  private final Provider<PDFViewerService> mPDFViewerServiceProvider;

  private final Provider<DownloadManagerService> mDownloadManagerServiceProvider;

  private final Provider<GetOnBoardingInitialData> mGetOnBoardingInitialDataRequestProvider;

  /**
   * Providers are only called inside injectMembers, not in the constructor, so one injector can
   * fill several activities, each getting whatever the providers return at that moment.
   */
  private final Provider<GetInitialSearchResultPresenter> mGetInitialSearchResultPresenterProvider;

  /**
   * The sixteen parameters follow BaseActivity's field order, with the supertype injector first.
   */
  public BaseActivity_MembersInjector(
      MembersInjector<android.support.v7.app.AppCompatActivity> supertypeInjector,
      Provider<BaseNavigator> mBaseNavigatorProvider,
      Provider<OnBoardingNavigator> mOnBoardingNavigatorProvider,
      Provider<ProfileNavigator> mProfileNavigatorProvider,
      Provider<VideoNavigator> mVideoNavigatorProvider,
      Provider<CardNavigator> mCardNavigatorProvider,
      Provider<CourseNavigator> mCourseNavigatorProvider,
      Provider<DiscoverNavigator> mDiscoverNavigatorProvider,
      Provider<SessionManagerService> mSessionManagerServiceProvider,
      Provider<SessionRequest> mSessionUseCaseProvider,
      Provider<RestApiServiceRequest> mRestApiServiceRequestUseCaseProvider,
      Provider<GetAccessToken> mGetAccessTokenProvider,
      Provider<PDFViewerService> mPDFViewerServiceProvider,
      Provider<DownloadManagerService> mDownloadManagerServiceProvider,
      Provider<GetOnBoardingInitialData> mGetOnBoardingInitialDataRequestProvider,
      Provider<GetInitialSearchResultPresenter> mGetInitialSearchResultPresenterProvider) {
    // These checks are Java assert statements, so they run only when assertions are enabled for
    // the runtime.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBaseNavigatorProvider != null;
    this.mBaseNavigatorProvider = mBaseNavigatorProvider;
    assert mOnBoardingNavigatorProvider != null;
    this.mOnBoardingNavigatorProvider = mOnBoardingNavigatorProvider;
    assert mProfileNavigatorProvider != null;
    this.mProfileNavigatorProvider = mProfileNavigatorProvider;
    assert mVideoNavigatorProvider != null;
    this.mVideoNavigatorProvider = mVideoNavigatorProvider;
    assert mCardNavigatorProvider != null;
    this.mCardNavigatorProvider = mCardNavigatorProvider;
    assert mCourseNavigatorProvider != null;
    this.mCourseNavigatorProvider = mCourseNavigatorProvider;
    assert mDiscoverNavigatorProvider != null;
    this.mDiscoverNavigatorProvider = mDiscoverNavigatorProvider;
    assert mSessionManagerServiceProvider != null;
    this.mSessionManagerServiceProvider = mSessionManagerServiceProvider;
    assert mSessionUseCaseProvider != null;
    this.mSessionUseCaseProvider = mSessionUseCaseProvider;
    assert mRestApiServiceRequestUseCaseProvider != null;
    this.mRestApiServiceRequestUseCaseProvider = mRestApiServiceRequestUseCaseProvider;
    assert mGetAccessTokenProvider != null;
    this.mGetAccessTokenProvider = mGetAccessTokenProvider;
    assert mPDFViewerServiceProvider != null;
    this.mPDFViewerServiceProvider = mPDFViewerServiceProvider;
    assert mDownloadManagerServiceProvider != null;
    this.mDownloadManagerServiceProvider = mDownloadManagerServiceProvider;
    assert mGetOnBoardingInitialDataRequestProvider != null;
    this.mGetOnBoardingInitialDataRequestProvider = mGetOnBoardingInitialDataRequestProvider;
    assert mGetInitialSearchResultPresenterProvider != null;
    this.mGetInitialSearchResultPresenterProvider = mGetInitialSearchResultPresenterProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null target throws at once with this message, before the supertype injector or any
    // provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Direct assignment works because every target field is public in BaseActivity, which shares
    // this package. Assignments run in declaration order; if a get() throws, the fields before it
    // stay set, the later ones keep their prior values, and the exception leaves injectMembers.
    instance.mBaseNavigator = mBaseNavigatorProvider.get();
    instance.mOnBoardingNavigator = mOnBoardingNavigatorProvider.get();
    instance.mProfileNavigator = mProfileNavigatorProvider.get();
    instance.mVideoNavigator = mVideoNavigatorProvider.get();
    instance.mCardNavigator = mCardNavigatorProvider.get();
    instance.mCourseNavigator = mCourseNavigatorProvider.get();
    instance.mDiscoverNavigator = mDiscoverNavigatorProvider.get();
    instance.mSessionManagerService = mSessionManagerServiceProvider.get();
    instance.mSessionUseCase = mSessionUseCaseProvider.get();
    instance.mRestApiServiceRequestUseCase = mRestApiServiceRequestUseCaseProvider.get();
    instance.mGetAccessToken = mGetAccessTokenProvider.get();
    instance.mPDFViewerService = mPDFViewerServiceProvider.get();
    instance.mDownloadManagerService = mDownloadManagerServiceProvider.get();
    instance.mGetOnBoardingInitialDataRequest = mGetOnBoardingInitialDataRequestProvider.get();
    // Last field; injectMembers returns only after all fifteen are assigned, and gives no result.
    instance.mGetInitialSearchResultPresenter = mGetInitialSearchResultPresenterProvider.get();
  }

  /**
   * Static factory that only forwards its arguments to the constructor; it returns the general
   * MembersInjector type, so callers do not depend on this class.
   */
  public static MembersInjector<BaseActivity> create(
      MembersInjector<android.support.v7.app.AppCompatActivity> supertypeInjector,
      Provider<BaseNavigator> mBaseNavigatorProvider,
      Provider<OnBoardingNavigator> mOnBoardingNavigatorProvider,
      Provider<ProfileNavigator> mProfileNavigatorProvider,
      Provider<VideoNavigator> mVideoNavigatorProvider,
      Provider<CardNavigator> mCardNavigatorProvider,
      Provider<CourseNavigator> mCourseNavigatorProvider,
      Provider<DiscoverNavigator> mDiscoverNavigatorProvider,
      Provider<SessionManagerService> mSessionManagerServiceProvider,
      Provider<SessionRequest> mSessionUseCaseProvider,
      Provider<RestApiServiceRequest> mRestApiServiceRequestUseCaseProvider,
      Provider<GetAccessToken> mGetAccessTokenProvider,
      Provider<PDFViewerService> mPDFViewerServiceProvider,
      Provider<DownloadManagerService> mDownloadManagerServiceProvider,
      Provider<GetOnBoardingInitialData> mGetOnBoardingInitialDataRequestProvider,
      Provider<GetInitialSearchResultPresenter> mGetInitialSearchResultPresenterProvider) {
    // Arguments go in the constructor's parameter order; every parameter has a distinct type, so
    // swapping two of them fails to compile.
    return new BaseActivity_MembersInjector(supertypeInjector, mBaseNavigatorProvider,
        mOnBoardingNavigatorProvider, mProfileNavigatorProvider, mVideoNavigatorProvider,
        mCardNavigatorProvider, mCourseNavigatorProvider, mDiscoverNavigatorProvider,
        mSessionManagerServiceProvider, mSessionUseCaseProvider,
        mRestApiServiceRequestUseCaseProvider, mGetAccessTokenProvider, mPDFViewerServiceProvider,
        mDownloadManagerServiceProvider, mGetOnBoardingInitialDataRequestProvider,
        mGetInitialSearchResultPresenterProvider);
  }
}
