/*
 * Fills the fragment's injected fields. injectMembers first runs the LoadDataFragment injector for
 * the inherited fields, then sets the presenter, event bus and analytics service from their
 * providers. A provider is asked on every injectMembers call, so its scope decides whether each
 * call gets a new instance. create is a static factory that takes the same arguments as the
 * constructor.
 */
package com.galvatro.feature.groupDetailsContent.view.fragment;

import com.galvatro.feature.groupDetails.presenter.GroupDetailsPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class GroupDetailsContentFragment_MembersInjector implements MembersInjector<GroupDetailsContentFragment> {
  private final MembersInjector<LoadDataFragment> superInjector;
  private final Provider<GroupDetailsPresenter> mGroupDetailsPresenterProvider;
  private final Provider<EventBus> mEventBusProvider;
  private final Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider;

  public GroupDetailsContentFragment_MembersInjector(MembersInjector<LoadDataFragment> superInjector, Provider<GroupDetailsPresenter> mGroupDetailsPresenterProvider, Provider<EventBus> mEventBusProvider, Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {
    // These asserts reject null dependencies only when the JVM runs with assertions enabled;
    // otherwise nulls are stored as given.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert mGroupDetailsPresenterProvider != null;
    this.mGroupDetailsPresenterProvider = mGroupDetailsPresenterProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
    assert mGalvaTroAnalyticsServiceProvider != null;
    this.mGalvaTroAnalyticsServiceProvider = mGalvaTroAnalyticsServiceProvider;
  }

  @Override
  public void injectMembers(GroupDetailsContentFragment instance) {
    // A null target fails at once with NullPointerException, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set first, then this class's own fields.
    superInjector.injectMembers(instance);
    instance.mGroupDetailsPresenter = mGroupDetailsPresenterProvider.get();
    instance.mEventBus = mEventBusProvider.get();
    instance.mGalvaTroAnalyticsService = mGalvaTroAnalyticsServiceProvider.get();
  }

  public static MembersInjector<GroupDetailsContentFragment> create(MembersInjector<LoadDataFragment> superInjector, Provider<GroupDetailsPresenter> mGroupDetailsPresenterProvider, Provider<EventBus> mEventBusProvider, Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {  
      return new GroupDetailsContentFragment_MembersInjector(superInjector, mGroupDetailsPresenterProvider, mEventBusProvider, mGalvaTroAnalyticsServiceProvider);
  }
}
