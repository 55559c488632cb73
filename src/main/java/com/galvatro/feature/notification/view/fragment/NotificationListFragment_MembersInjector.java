/*
 * Fills a NotificationListFragment's injected fields from Dagger providers. The LoadDataFragment
 * injector runs first for inherited members, then both presenters and the event bus are taken from
 * their providers and assigned straight to the fragment's package-private fields.
 */
package com.galvatro.feature.notification.view.fragment;

import com.galvatro.feature.notification.presenter.NotificationListPresenter;
import com.galvatro.feature.notification.presenter.ReadNotificationPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class NotificationListFragment_MembersInjector implements MembersInjector<NotificationListFragment> {
  private final MembersInjector<LoadDataFragment> loadDataFragmentMembersInjector;

  private final Provider<NotificationListPresenter> mNotificationListPresenterProvider;

  private final Provider<ReadNotificationPresenter> mReadNotificationPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  public NotificationListFragment_MembersInjector(
      MembersInjector<LoadDataFragment> loadDataFragmentMembersInjector,
      Provider<NotificationListPresenter> mNotificationListPresenterProvider,
      Provider<ReadNotificationPresenter> mReadNotificationPresenterProvider,
      Provider<EventBus> mEventBusProvider) {
    // Each argument is checked with assert, which fails only when assertions are enabled.
    assert loadDataFragmentMembersInjector != null;
    this.loadDataFragmentMembersInjector = loadDataFragmentMembersInjector;
    assert mNotificationListPresenterProvider != null;
    this.mNotificationListPresenterProvider = mNotificationListPresenterProvider;
    assert mReadNotificationPresenterProvider != null;
    this.mReadNotificationPresenterProvider = mReadNotificationPresenterProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
  }

  @Override
  public void injectMembers(NotificationListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own fields.
    loadDataFragmentMembersInjector.injectMembers(instance);
    // Every injectMembers call asks the providers again, so each field gets whatever get() returns
    // at that moment.
    instance.mNotificationListPresenter = mNotificationListPresenterProvider.get();
    instance.mReadNotificationPresenter = mReadNotificationPresenterProvider.get();
    instance.mEventBus = mEventBusProvider.get();
  }

  /**
   * Static factory taking the same four arguments as the constructor.
   */
  public static MembersInjector<NotificationListFragment> create(
      MembersInjector<LoadDataFragment> loadDataFragmentMembersInjector,
      Provider<NotificationListPresenter> mNotificationListPresenterProvider,
      Provider<ReadNotificationPresenter> mReadNotificationPresenterProvider,
      Provider<EventBus> mEventBusProvider) {
    return new NotificationListFragment_MembersInjector(
        loadDataFragmentMembersInjector,
        mNotificationListPresenterProvider,
        mReadNotificationPresenterProvider,
        mEventBusProvider);
  }

}
