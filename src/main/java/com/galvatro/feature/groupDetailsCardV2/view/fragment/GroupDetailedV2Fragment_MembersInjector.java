/*
 * Fills the injectable fields of a GroupDetailedV2Fragment from Dagger providers. Unlike the
 * content fragment's injector, its base injector targets BaseFragment, and its providers supply
 * the V2 presenter, a mark-as-complete presenter and the event bus. injectMembers fills the base
 * fields first, then takes one instance from each provider per call.
 */
package com.galvatro.feature.groupDetailsCardV2.view.fragment;

import com.galvatro.feature.groupDetailsCardV2.view.presenter.GroupDetailsV2Presenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.view.BaseFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class GroupDetailedV2Fragment_MembersInjector implements MembersInjector<GroupDetailedV2Fragment> {
    /**
     * Fills the fields inherited from BaseFragment before this class sets its own.
     */
    private final MembersInjector<BaseFragment> baseMembersInjector;
    private final Provider<GroupDetailsV2Presenter> groupDetailsV2PresenterProvider;
    private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;
    private final Provider<EventBus> eventBusProvider;

    /**
     * The parameter order is base injector, V2 presenter, mark-as-complete presenter, event bus;
     * the asserts check for null only when assertions are enabled.
     */
    public GroupDetailedV2Fragment_MembersInjector(MembersInjector<BaseFragment> paramMembersInjector, Provider<GroupDetailsV2Presenter> paramProvider, Provider<MarkAsCompletePresenter> paramProvider1, Provider<EventBus> paramProvider2) {
        assert paramMembersInjector != null;

        this.baseMembersInjector = paramMembersInjector;
        assert paramProvider != null;

        this.groupDetailsV2PresenterProvider = paramProvider;
        assert paramProvider1 != null;

        this.markAsCompletePresenterProvider = paramProvider1;
        assert paramProvider2 != null;

        this.eventBusProvider = paramProvider2;
    }

    public static MembersInjector<GroupDetailedV2Fragment> create(MembersInjector<BaseFragment> paramMembersInjector, Provider<GroupDetailsV2Presenter> paramProvider, Provider<MarkAsCompletePresenter> paramProvider1, Provider<EventBus> paramProvider2) {
        return new GroupDetailedV2Fragment_MembersInjector(paramMembersInjector, paramProvider, paramProvider1, paramProvider2);
    }

    @Override
    public void injectMembers(GroupDetailedV2Fragment paramGroupDetailedV2Fragment) {
        // A null fragment is rejected with a NullPointerException before any injection runs.
        if(paramGroupDetailedV2Fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The base injection must come first, so inherited fields are set before the three
            // below.
            this.baseMembersInjector.injectMembers(paramGroupDetailedV2Fragment);
            // Each get happens once per injection, so the provider's scope decides whether
            // fragments share an instance.
            paramGroupDetailedV2Fragment.mGroupDetailsV2Presenter = this.groupDetailsV2PresenterProvider.get();
            paramGroupDetailedV2Fragment.mMarkAsCompletePresenter = this.markAsCompletePresenterProvider.get();
            paramGroupDetailedV2Fragment.mEventBus = this.eventBusProvider.get();
        }
    }
}
