package com.galvatro.view;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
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

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Base {@link AppCompatActivity} class for every Activity in this application. It injects the
 * navigators and the session services that every screen shares, and gives subclasses the
 * application graph, a module for their own components and the fragment helpers.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Inject
    public BaseNavigator mBaseNavigator;
    @Inject
    public OnBoardingNavigator mOnBoardingNavigator;
    @Inject
    public ProfileNavigator mProfileNavigator;
    @Inject
    public VideoNavigator mVideoNavigator;
    @Inject
    public CardNavigator mCardNavigator;
    @Inject
    public CourseNavigator mCourseNavigator;
    @Inject
    public DiscoverNavigator mDiscoverNavigator;
    @Inject
    public SessionManagerService mSessionManagerService;
    @Inject
    public SessionRequest mSessionUseCase;
    @Inject
    public RestApiServiceRequest mRestApiServiceRequestUseCase;
    @Inject
    public GetAccessToken mGetAccessToken;
    @Inject
    public PDFViewerService mPDFViewerService;
    @Inject
    public DownloadManagerService mDownloadManagerService;
    @Inject
    public GetOnBoardingInitialData mGetOnBoardingInitialDataRequest;
    @Inject
    public GetInitialSearchResultPresenter mGetInitialSearchResultPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectMembers();
    }

    /**
     * Fills BaseActivity's fields from the application graph. The session manager gets its use
     * case here, before any screen asks it for the user.
     */
    private void injectMembers() {
        try {
            ApplicationComponent applicationComponent = getApplicationComponent();
            if (applicationComponent != null) {
                applicationComponent.inject(this);
            }
            if (mSessionManagerService != null) {
                mSessionManagerService.setUseCase(mSessionUseCase);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught while injecting BaseActivity ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Adds a {@link Fragment} to this activity's layout.
     *
     * @param containerViewId The container view to where add the fragment.
     * @param fragment        The fragment to be added.
     */
    protected void addFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(containerViewId, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Replaces whatever fragment the container holds with the given one.
     */
    protected void replaceFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(containerViewId, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Get the Main Application component for dependency injection.
     *
     * @return {@link ApplicationComponent}
     */
    public ApplicationComponent getApplicationComponent() {
        return GalvaTroApplication.getApplicationComponent();
    }

    /**
     * The graph that activities inject themselves from.
     */
    public ApplicationComponent getActivityComponent() {
        return getApplicationComponent();
    }

    /**
     * Get an Activity module for dependency injection.
     *
     * @return {@link ActivityModule}
     */
    public ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    /**
     * Shows a message at the bottom of the screen.
     *
     * @param message An string representing a message to be shown.
     */
    public void showMessage(String message) {
        if (message == null || isFinishing()) {
            return;
        }
        View content = findViewById(android.R.id.content);
        if (content != null) {
            Snackbar.make(content, message, Snackbar.LENGTH_LONG).show();
        } else {
            showToast(message);
        }
    }

    /**
     * Shows a {@link Toast} message.
     */
    public void showToast(String message) {
        if (message != null && !isFinishing()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
