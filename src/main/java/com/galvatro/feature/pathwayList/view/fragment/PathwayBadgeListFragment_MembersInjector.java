/*
 * Fills the injected fields of a PathwayBadgeListFragment. The LoadDataFragment members are filled
 * first through parentInjector, then the event bus, the pathway list presenter and the share badge
 * presenter, each taken from its Provider at injection time. create is a static factory that does
 * the same as the constructor. The constructor's null checks on the providers use assert, so they
 * only run when JVM assertions are enabled.
 */
package com.galvatro.feature.pathwayList.view.fragment;

import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.pathwayList.presenter.PathwayListPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class PathwayBadgeListFragment_MembersInjector
    implements MembersInjector<PathwayBadgeListFragment> {
  private final MembersInjector<LoadDataFragment> parentInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<PathwayListPresenter> presenterProvider;
  private final Provider<ShareBadgePresenter> shareBadgePresenterProvider;

  public PathwayBadgeListFragment_MembersInjector(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<EventBus> eventBusProvider,
      Provider<PathwayListPresenter> presenterProvider,
      Provider<ShareBadgePresenter> shareBadgePresenterProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert shareBadgePresenterProvider != null;
    this.shareBadgePresenterProvider = shareBadgePresenterProvider;
  }

  @Override
  public void injectMembers(PathwayBadgeListFragment instance) {
    if (instance == null) {
      // A null fragment fails fast here rather than partway through filling fields.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set before this class's own, so anything LoadDataFragment needs is in
    // place first.
    parentInjector.injectMembers(instance);
    instance.mEventBus = eventBusProvider.get();
    instance.mPathwayListPresenter = presenterProvider.get();
    instance.mShareBadgePresenter = shareBadgePresenterProvider.get();
  }

  public static MembersInjector<PathwayBadgeListFragment> create(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<EventBus> eventBusProvider,
      Provider<PathwayListPresenter> presenterProvider,
      Provider<ShareBadgePresenter> shareBadgePresenterProvider) {
    return new PathwayBadgeListFragment_MembersInjector(
        parentInjector, eventBusProvider, presenterProvider, shareBadgePresenterProvider);
  }
}
