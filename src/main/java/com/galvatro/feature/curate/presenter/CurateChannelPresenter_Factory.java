/*
 * Supplies CurateChannelPresenter instances for injection. create wraps a use-case provider, and
 * each get builds a new presenter with whatever use case the provider returns at that call.
 */
package com.galvatro.feature.curate.presenter;

import com.galvatro.domain.feature.curate.CurateChannelUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurateChannelPresenter_Factory implements Factory<CurateChannelPresenter> {

    public static Factory<CurateChannelPresenter> create(Provider<CurateChannelUseCase> curateChannelUseCaseProvider) {
        return new CurateChannelPresenter_Factory(curateChannelUseCaseProvider);
    }
    private final Provider<CurateChannelUseCase> provider;

    public CurateChannelPresenter_Factory(Provider<CurateChannelUseCase> provider) {
        // The assert only runs with JVM assertions enabled; otherwise a null provider shows up
        // later as a NullPointerException in get.
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public CurateChannelPresenter get() {
        return new CurateChannelPresenter(
                provider.get());
    }
}
