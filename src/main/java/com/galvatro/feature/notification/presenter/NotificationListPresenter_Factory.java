/*
 * Creates NotificationListPresenter instances for the dependency graph: each get call pulls one
 * value from each of five providers and passes them in the presenter's constructor order. The
 * static create method wraps the same constructor, so callers can get a factory without calling
 * new.
 */
package com.galvatro.feature.notification.presenter;

import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostDetail;
import com.galvatro.domain.feature.notification.interactor.GetNotificationList;
import com.galvatro.domain.feature.notification.interactor.UpdateNotificationItemInDB;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds one provider for each constructor parameter of the presenter and no other state.
 */
public final class NotificationListPresenter_Factory implements Factory<NotificationListPresenter> {
  private final Provider<GetNotificationList> getNotificationListProvider;

  private final Provider<UpdateNotificationItemInDB> updateNotificationItemInDBProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<GetForumPostDetail> getForumPostDetailProvider;

  private final Provider<GetChannelInfoUseCase> getChannelInfoProvider;

  public NotificationListPresenter_Factory(
      Provider<GetNotificationList> getNotificationListProvider,
      Provider<UpdateNotificationItemInDB> updateNotificationItemInDBProvider,
      Provider<GetCard> getCardProvider,
      Provider<GetForumPostDetail> getForumPostDetailProvider,
      Provider<GetChannelInfoUseCase> getChannelInfoProvider) {
    // These asserts run only when assertions are enabled. Without them, a null provider is stored
    // and fails later with a NullPointerException inside get.
    assert getNotificationListProvider != null;
    this.getNotificationListProvider = getNotificationListProvider;
    assert updateNotificationItemInDBProvider != null;
    this.updateNotificationItemInDBProvider = updateNotificationItemInDBProvider;
    assert getCardProvider != null;
    this.getCardProvider = getCardProvider;
    assert getForumPostDetailProvider != null;
    this.getForumPostDetailProvider = getForumPostDetailProvider;
    assert getChannelInfoProvider != null;
    this.getChannelInfoProvider = getChannelInfoProvider;
  }

  @Override
  public NotificationListPresenter get() {
    // Each call builds a new presenter and asks every provider again, so whether the use cases are
    // shared between presenters depends on how those providers are scoped. The argument order must
    // match the presenter constructor: list, update, card, forum post, channel info.
    return new NotificationListPresenter(
        getNotificationListProvider.get(),
        updateNotificationItemInDBProvider.get(),
        getCardProvider.get(),
        getForumPostDetailProvider.get(),
        getChannelInfoProvider.get());
  }

  /**
   * Does the same as the constructor but returns the Factory interface type, so callers don't
   * depend on this concrete class.
   */
  public static Factory<NotificationListPresenter> create(
      Provider<GetNotificationList> getNotificationListProvider,
      Provider<UpdateNotificationItemInDB> updateNotificationItemInDBProvider,
      Provider<GetCard> getCardProvider,
      Provider<GetForumPostDetail> getForumPostDetailProvider,
      Provider<GetChannelInfoUseCase> getChannelInfoProvider) {
    return new NotificationListPresenter_Factory(getNotificationListProvider,
        updateNotificationItemInDBProvider, getCardProvider, getForumPostDetailProvider, getChannelInfoProvider);
  }
}
