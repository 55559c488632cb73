/*
 * Fills a ScheduleStreamFragment's injected fields. injectMembers first applies the parent
 * LoadDataFragment injector, then sets the presenter field from its provider. create is a static
 * factory that builds the same injector.
 */
package com.galvatro.feature.publishVideoStreaming.view.fragment;

import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleStreamFragment_MembersInjector implements MembersInjector<ScheduleStreamFragment> {
    private final MembersInjector<LoadDataFragment> parentMembersInjector;
    private final Provider<CreateVideoStreamPresenter> presenterProvider;

    public ScheduleStreamFragment_MembersInjector(MembersInjector<LoadDataFragment> parentMembersInjector, Provider<CreateVideoStreamPresenter> presenterProvider) {
        // These assertions only run when Java assertions are enabled; otherwise null arguments
        // pass here and would only fail later inside injectMembers.
        assert parentMembersInjector != null;
        this.parentMembersInjector = parentMembersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ScheduleStreamFragment instance) {

        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Parent fields are injected before the presenter, so the base class state is in place
            // when the subclass field is set.
            this.parentMembersInjector.injectMembers(instance);
            instance.mCreateVideoStreamPresenter = this.presenterProvider.get();
        }
    }

    public static MembersInjector<ScheduleStreamFragment> create(MembersInjector<LoadDataFragment> parentMembersInjector, Provider<CreateVideoStreamPresenter> presenterProvider) {
        return new ScheduleStreamFragment_MembersInjector(parentMembersInjector, presenterProvider);
    }
}
