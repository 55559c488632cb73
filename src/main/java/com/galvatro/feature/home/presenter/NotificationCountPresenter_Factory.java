/*
 * Supplies NotificationCountPresenter instances to Dagger from providers of a
 * ResetUnseenNotificationCountUseCase and a GetNotificationList. The constructor and create only
 * store the two providers. A presenter is built on each get or newInstance call, asking each
 * provider again every time.
 */
package com.galvatro.feature.home.presenter;

import com.galvatro.domain.feature.notification.interactor.GetNotificationList;
import com.galvatro.domain.feature.notification.interactor.ResetUnseenNotificationCountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationCountPresenter_Factory implements Factory<NotificationCountPresenter> {
  private final Provider<ResetUnseenNotificationCountUseCase> resetUnseenCountProvider;

  private final Provider<GetNotificationList> getNotificationListProvider;

  @Override
  public NotificationCountPresenter get() {
    return newInstance();
  }

  public NotificationCountPresenter_Factory(
      Provider<ResetUnseenNotificationCountUseCase> resetUnseenCountProvider,
      Provider<GetNotificationList> getNotificationListProvider) {
    // The non-null checks are asserts, so they fire only when assertions are enabled.
    assert resetUnseenCountProvider != null;
    this.resetUnseenCountProvider = resetUnseenCountProvider;
    assert getNotificationListProvider != null;
    this.getNotificationListProvider = getNotificationListProvider;
  }

  /**
   * Arguments follow the presenter constructor's parameter order, reset use case first. If that
   * constructor's signature changes, this call has to change with it.
   */
  public NotificationCountPresenter newInstance() {
    return new NotificationCountPresenter(
        resetUnseenCountProvider.get(), getNotificationListProvider.get());
  }

  public static Factory<NotificationCountPresenter> create(
      Provider<ResetUnseenNotificationCountUseCase> resetUnseenCountProvider,
      Provider<GetNotificationList> getNotificationListProvider) {
    return new NotificationCountPresenter_Factory(resetUnseenCountProvider, getNotificationListProvider);
  }
}
