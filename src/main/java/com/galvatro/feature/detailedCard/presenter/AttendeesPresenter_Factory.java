/*
 * Dagger factory that builds an AttendeesPresenter from two use-case providers. Each get call
 * takes one instance from each provider and passes them to the presenter constructor, attendees
 * first, then approval.
 */
package com.galvatro.feature.detailedCard.presenter;

import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardStateApprovedOrDeniedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendeesPresenter_Factory implements Factory<AttendeesPresenter> {
    private final Provider<VILTCardAttendeesUseCase> attendeesUseCaseProvider;

    private final Provider<VILTCardStateApprovedOrDeniedUseCase> approvedOrDeniedUseCaseProvider;

    public AttendeesPresenter_Factory(
            Provider<VILTCardAttendeesUseCase> attendeesUseCaseProvider,
            Provider<VILTCardStateApprovedOrDeniedUseCase> approvedOrDeniedUseCaseProvider) {
        // These asserts reject null providers only when the JVM runs with assertions enabled.
        // Otherwise a null provider fails later, with a NullPointerException in createPresenter.
        assert attendeesUseCaseProvider != null;
        this.attendeesUseCaseProvider = attendeesUseCaseProvider;
        assert approvedOrDeniedUseCaseProvider != null;
        this.approvedOrDeniedUseCaseProvider = approvedOrDeniedUseCaseProvider;
    }

    @Override
    public AttendeesPresenter get() {
        // Nothing is cached, so each call builds a new presenter.
        return createPresenter();
    }

    public AttendeesPresenter createPresenter() {
        return new AttendeesPresenter(
                attendeesUseCaseProvider.get(),
                approvedOrDeniedUseCaseProvider.get()
        );
    }

    /**
     * Static entry point that returns the factory typed as Factory and applies the same null
     * checks as the constructor.
     */
    public static Factory<AttendeesPresenter> create(
            Provider<VILTCardAttendeesUseCase> attendeesUseCaseProvider,
            Provider<VILTCardStateApprovedOrDeniedUseCase> approvedOrDeniedUseCaseProvider) {
        return new AttendeesPresenter_Factory(
                attendeesUseCaseProvider,
                approvedOrDeniedUseCaseProvider
        );
    }
}
