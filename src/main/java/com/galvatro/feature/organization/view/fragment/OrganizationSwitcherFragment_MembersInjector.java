/*
 * Fills the injected fields of OrganizationSwitcherFragment. The LoadDataFragment injector runs
 * first for the base class's members, then each of the five fields takes the value returned by its
 * own Provider. create builds the injector from the same six dependencies as the constructor,
 * whose asserts reject null arguments only when assertions are enabled.
 */
package com.galvatro.feature.organization.view.fragment;

import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.feature.organization.presenter.OrganizationPresenter;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class OrganizationSwitcherFragment_MembersInjector
        implements MembersInjector<OrganizationSwitcherFragment> {

    /**
     * Injector for LoadDataFragment's own fields; it runs before this class sets the fragment's
     * fields.
     */
    private final MembersInjector<LoadDataFragment> membersInjector;
    private final Provider<DownloadManagerService> downloadManagerServiceProvider;
    private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;
    private final Provider<SessionRequest> sessionRequestProvider;
    private final Provider<OrganizationPresenter> organizationPresenterProvider ;
    private final Provider<EventBus> eventBusProvider ;

    public OrganizationSwitcherFragment_MembersInjector(
            MembersInjector<LoadDataFragment> membersInjector,
            Provider<DownloadManagerService> downloadManagerServiceProvider,
            Provider<RestApiServiceRequest> restApiServiceRequestProvider,
            Provider<SessionRequest> sessionRequestProvider,
            Provider<OrganizationPresenter> organizationPresenterProvider,
            Provider<EventBus> eventBusProvider
    ) {

        // Java asserts run only when assertions are enabled. Without them a null argument is
        // stored as is and fails later, when injectFields calls it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;

        assert downloadManagerServiceProvider != null;
        this.downloadManagerServiceProvider = downloadManagerServiceProvider;

        assert restApiServiceRequestProvider != null;
        this.restApiServiceRequestProvider = restApiServiceRequestProvider;

        assert sessionRequestProvider != null;
        this.sessionRequestProvider = sessionRequestProvider;

        assert organizationPresenterProvider != null;
        this.organizationPresenterProvider = organizationPresenterProvider;

        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Delegates to injectFields, which can also be called directly.
     */
    @Override
    public void injectMembers(OrganizationSwitcherFragment instance) {
        injectFields(instance);
    }

    public void injectFields(OrganizationSwitcherFragment instance) {
        // A null fragment is rejected with a NullPointerException before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base-class fields are set first, then the five fields below, in order.
        membersInjector.injectMembers(instance);

        instance.mDownloadManagerService = downloadManagerServiceProvider.get();
        instance.mRestApiServiceRequestUseCase = restApiServiceRequestProvider.get();
        instance.mSessionRequest = sessionRequestProvider.get();
        instance.mOrganizationPresenter = organizationPresenterProvider.get();
        instance.mEventBus = eventBusProvider.get();
    }

    /**
     * Static factory that matches the constructor, taking the same arguments in the same order.
     */
    public static MembersInjector<OrganizationSwitcherFragment> create(
            MembersInjector<LoadDataFragment> membersInjector,
            Provider<DownloadManagerService> downloadManagerServiceProvider,
            Provider<RestApiServiceRequest> restApiServiceRequestProvider,
            Provider<SessionRequest> sessionRequestProvider,
            Provider<OrganizationPresenter> organizationPresenterProvider,
            Provider<EventBus> eventBusProvider
    ) {
        return new OrganizationSwitcherFragment_MembersInjector(
                membersInjector,
                downloadManagerServiceProvider,
                restApiServiceRequestProvider,
                sessionRequestProvider,
                organizationPresenterProvider,
                eventBusProvider
        );
    }

}
