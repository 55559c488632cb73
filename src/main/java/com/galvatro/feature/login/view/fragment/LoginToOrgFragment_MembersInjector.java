/*
 * Fills the fragment's two @Inject fields from their providers after first running the parent
 * injector for LoadDataFragment's own members; create is a static factory for the same
 * constructor.
 */
package com.galvatro.feature.login.view.fragment;

import com.galvatro.feature.login.presenter.LoginToOrgPresenter;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginToOrgFragment_MembersInjector
        implements MembersInjector<LoginToOrgFragment> {
    private final MembersInjector<LoadDataFragment> parentMembersInjector;
    private final Provider<DownloadManagerService> downloadManagerServiceProvider;
    private final Provider<LoginToOrgPresenter> loginToOrgPresenterProvider;

    public LoginToOrgFragment_MembersInjector(
            MembersInjector<LoadDataFragment> parentMembersInjector,
            Provider<DownloadManagerService> downloadManagerServiceProvider,
            Provider<LoginToOrgPresenter> loginToOrgPresenterProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later in injectMembers.
        assert parentMembersInjector != null;
        this.parentMembersInjector = parentMembersInjector;
        assert downloadManagerServiceProvider != null;
        this.downloadManagerServiceProvider = downloadManagerServiceProvider;
        assert loginToOrgPresenterProvider != null;
        this.loginToOrgPresenterProvider = loginToOrgPresenterProvider;
    }

    @Override
    public void injectMembers(LoginToOrgFragment instance) {
        if (instance == null) {
            // Injection into null fails at once rather than partway through.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members are filled first, then this class's fields.
        parentMembersInjector.injectMembers(instance);
        // Each injection calls get() again; whether that yields a shared instance depends on the
        // provider's scope.
        instance.mDownloadManagerService = downloadManagerServiceProvider.get();
        instance.mLoginToOrgPresenter = loginToOrgPresenterProvider.get();
    }

    public static MembersInjector<LoginToOrgFragment> create(
            MembersInjector<LoadDataFragment> parentMembersInjector,
            Provider<DownloadManagerService> downloadManagerServiceProvider,
            Provider<LoginToOrgPresenter> loginToOrgPresenterProvider) {
        return new LoginToOrgFragment_MembersInjector(
                parentMembersInjector, downloadManagerServiceProvider, loginToOrgPresenterProvider);
    }
}
