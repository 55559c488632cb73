/*
 * Fills NewDownloadService's injected field. injectMembers first runs the injector for
 * IntentService members, then sets mSessionManagerService from the provider, asking it for a value
 * on each call. A null instance throws NullPointerException. The constructor's null checks are
 * asserts, so they run only when assertions are enabled.
 */
package com.galvatro.service;

import android.app.IntentService;

import com.galvatro.domain.service.SessionManagerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewDownloadService_MembersInjector
        implements MembersInjector<NewDownloadService> {

    private final Provider<SessionManagerService> sessionManagerProvider;
    private final MembersInjector<IntentService> parentInjector;

    public NewDownloadService_MembersInjector(
            MembersInjector<IntentService> parentInjector,
            Provider<SessionManagerService> sessionManagerProvider) {
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public void injectMembers(NewDownloadService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        parentInjector.injectMembers(instance);
        instance.mSessionManagerService = sessionManagerProvider.get();
    }

    /**
     * Static factory that wraps the constructor with the same two arguments.
     */
    public static MembersInjector<NewDownloadService> create(
            MembersInjector<IntentService> parentInjector,
            Provider<SessionManagerService> sessionManagerProvider) {
        return new NewDownloadService_MembersInjector(parentInjector, sessionManagerProvider);
    }
}
