/*
 * Fills a BottomSheetFragment's dependencies for Dagger. injectFields first runs the parent
 * injector for BottomSheetDialogFragment's members, then assigns an EventBus from the provider to
 * mEventBus. create is a factory over the same constructor. Because the class uses the raw
 * MembersInjector type, injectMembers casts whatever it receives to BottomSheetFragment.
 */
package com.galvatro.feature.offlineAccess.view.fragment;

import android.support.design.widget.BottomSheetDialogFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class BottomSheetFragment_MembersInjector
        implements MembersInjector {
    private final MembersInjector<BottomSheetDialogFragment> parentInjector;
    private final Provider<EventBus> eventBusProvider;

    @Override
    public void injectMembers(Object instance) {
        injectFields((BottomSheetFragment) instance);
    }

    public BottomSheetFragment_MembersInjector(
            MembersInjector<BottomSheetDialogFragment> parentInjector,
            Provider<EventBus> eventBusProvider) {
        // These asserts only run when assertions are enabled. Otherwise a null argument is stored
        // and fails later, when it is used.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    public void injectFields(BottomSheetFragment instance) {
        // A null target is rejected up front with a message that names the cause.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        parentInjector.injectMembers(instance);
        // mEventBus is package-private in BottomSheetFragment, so this class in the same package
        // can assign it directly.
        instance.mEventBus = eventBusProvider.get();
    }

    public static MembersInjector<BottomSheetFragment> create(
            MembersInjector<BottomSheetDialogFragment> parentInjector,
            Provider<EventBus> eventBusProvider) {
        return new BottomSheetFragment_MembersInjector(parentInjector, eventBusProvider);
    }
}
