/*
 * Fills the injectable fields of a GroupDetailedV2ContentFragment from Dagger providers. create
 * takes the LoadDataFragment injector plus providers for the V2 presenter, the assignment
 * presenter, the event bus and the analytics service, in that order. injectMembers runs the base
 * injector for inherited fields, then assigns the four fields by calling get on each provider once
 * per injection.
 */
package com.galvatro.feature.groupDetailsCardV2.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.groupDetailsCardV2.view.presenter.GroupDetailsV2Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class GroupDetailedV2ContentFragment_MembersInjector implements MembersInjector<GroupDetailedV2ContentFragment> {
    /**
     * Injects the fields declared on LoadDataFragment; this class's own providers cover only the
     * four fields set in injectMembers.
     */
    private final MembersInjector<LoadDataFragment> baseMembersInjector;
    private final Provider<GroupDetailsV2Presenter> groupDetailsV2PresenterProvider;
    private final Provider<AssignmentPresenter> assignmentPresenterProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

    /**
     * The asserts check for null only when assertions are enabled; with them off, a null provider
     * is stored and the failure shows up later in injectMembers as a NullPointerException.
     */
    public GroupDetailedV2ContentFragment_MembersInjector(MembersInjector<LoadDataFragment> paramMembersInjector, Provider<GroupDetailsV2Presenter> paramProvider, Provider<AssignmentPresenter> paramProvider1, Provider<EventBus> paramProvider2, Provider<GalvaTroAnalyticsService> paramProvider3) {
        assert paramMembersInjector != null;

        this.baseMembersInjector = paramMembersInjector;
        assert paramProvider != null;

        this.groupDetailsV2PresenterProvider = paramProvider;
        assert paramProvider1 != null;

        this.assignmentPresenterProvider = paramProvider1;
        assert paramProvider2 != null;

        this.eventBusProvider = paramProvider2;
        assert paramProvider3 != null;

        this.galvaTroAnalyticsServiceProvider = paramProvider3;
    }

    public static MembersInjector<GroupDetailedV2ContentFragment> create(MembersInjector<LoadDataFragment> paramMembersInjector, Provider<GroupDetailsV2Presenter> paramProvider, Provider<AssignmentPresenter> paramProvider1, Provider<EventBus> paramProvider2, Provider<GalvaTroAnalyticsService> paramProvider3) {
        return new GroupDetailedV2ContentFragment_MembersInjector(paramMembersInjector, paramProvider, paramProvider1, paramProvider2, paramProvider3);
    }

    @Override
    public void injectMembers(GroupDetailedV2ContentFragment paramGroupDetailedV2ContentFragment) {
        // A null fragment is rejected before any injector or provider is called.
        if(paramGroupDetailedV2ContentFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Inherited fields are filled before the subclass ones; reordering these calls would
            // leave base fields unset while the lines below run.
            this.baseMembersInjector.injectMembers(paramGroupDetailedV2ContentFragment);
            // get is called on every injection, so whether two fragments share a presenter depends
            // on the provider's scope, not on this class.
            paramGroupDetailedV2ContentFragment.mGroupDetailsV2Presenter = this.groupDetailsV2PresenterProvider.get();
            paramGroupDetailedV2ContentFragment.mAssignmentPresenter = this.assignmentPresenterProvider.get();
            paramGroupDetailedV2ContentFragment.mEventBus = this.eventBusProvider.get();
            paramGroupDetailedV2ContentFragment.mGalvaTroAnalyticsService = this.galvaTroAnalyticsServiceProvider.get();
        }
    }
}
