/*
 * Fills the injectable fields of a LeaderBoardFragment. The LoadDataFragment injector runs first
 * for the inherited members. Then the EventBus and LeaderBoardPresenter are taken from their
 * providers and assigned straight to the fragment's fields. The three collaborators are set at
 * construction and reused on every injectMembers call.
 */
package com.galvatro.feature.leaderboard.view.fragment;

import com.galvatro.feature.leaderboard.presenter.LeaderBoardPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class LeaderBoardFragment_MembersInjector implements MembersInjector<LeaderBoardFragment> {
  private final MembersInjector<LoadDataFragment> superMembersInjector;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<LeaderBoardPresenter> leaderBoardPresenterProvider;

  public LeaderBoardFragment_MembersInjector(
      MembersInjector<LoadDataFragment> superMembersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<LeaderBoardPresenter> leaderBoardPresenterProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored as given.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert leaderBoardPresenterProvider != null;
    this.leaderBoardPresenterProvider = leaderBoardPresenterProvider;
  }

  @Override
  public void injectMembers(LeaderBoardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before this class's own, so whatever the parent injector sets
    // is in place first.
    superMembersInjector.injectMembers(instance);
    instance.mEventBus = eventBusProvider.get();
    instance.mLeaderBoardPresenter = leaderBoardPresenterProvider.get();
  }

  public static MembersInjector<LeaderBoardFragment> create(
      MembersInjector<LoadDataFragment> superMembersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<LeaderBoardPresenter> leaderBoardPresenterProvider) {
    return new LeaderBoardFragment_MembersInjector(
        superMembersInjector, eventBusProvider, leaderBoardPresenterProvider);
  }
}
