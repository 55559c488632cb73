/*
 * Sets the injected fields of the chat fragment in two stages: first through the injector for its
 * LoadDataFragment supertype, then by taking one value from each of five providers. The providers
 * are handed in once, through create or the constructor, and every injectMembers call asks them
 * again. Whether two fragments get a shared instance or fresh ones therefore depends on the
 * providers the caller passes in, not on this class.
 */
package com.galvatro.feature.edBot.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.edBot.presenter.EdBotPresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Runs the LoadDataFragment injector first, then sets the fragment's presenters, the event bus and
 * the analytics service.
 */
public final class EdBotFragment_MembersInjector implements MembersInjector<EdBotFragment> {
  /**
   * Handles the fields declared on LoadDataFragment, so those are set before this class's own
   * fields.
   */
  private final MembersInjector<LoadDataFragment> supertypeInjector;
  private final Provider<AssignmentPresenter> mAssignmentPresenterProvider;
  private final Provider<MarkAsCompletePresenter> mMarkAsCompletePresenterProvider;
  private final Provider<EventBus> mEventBusProvider;
  private final Provider<EdBotPresenter> mEdBotPresenterProvider;
  private final Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider;

  public EdBotFragment_MembersInjector(MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<AssignmentPresenter> mAssignmentPresenterProvider,
      Provider<MarkAsCompletePresenter> mMarkAsCompletePresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<EdBotPresenter> mEdBotPresenterProvider,
      Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {
    // These asserts only act when the JVM runs with assertions enabled; otherwise a null provider
    // is accepted here and fails later, with a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mAssignmentPresenterProvider != null;
    this.mAssignmentPresenterProvider = mAssignmentPresenterProvider;
    assert mMarkAsCompletePresenterProvider != null;
    this.mMarkAsCompletePresenterProvider = mMarkAsCompletePresenterProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
    assert mEdBotPresenterProvider != null;
    this.mEdBotPresenterProvider = mEdBotPresenterProvider;
    assert mGalvaTroAnalyticsServiceProvider != null;
    this.mGalvaTroAnalyticsServiceProvider = mGalvaTroAnalyticsServiceProvider;
  }

  @Override
  public void injectMembers(EdBotFragment instance) {
    // A null fragment is refused before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields go first, so the base class's state is in place before the subclass fields
    // are set.
    supertypeInjector.injectMembers(instance);
    // Each field receives whatever its provider returns on this call; injecting the same fragment
    // again overwrites all five fields.
    instance.mAssignmentPresenter = mAssignmentPresenterProvider.get();
    instance.mMarkAsCompletePresenter = mMarkAsCompletePresenterProvider.get();
    instance.mEventBus = mEventBusProvider.get();
    instance.mEdBotPresenter = mEdBotPresenterProvider.get();
    instance.mGalvaTroAnalyticsService = mGalvaTroAnalyticsServiceProvider.get();
  }

  /**
   * Same as the constructor; the arguments must keep this order, because each provider is matched
   * to its field by position.
   */
  public static MembersInjector<EdBotFragment> create(MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<AssignmentPresenter> mAssignmentPresenterProvider,
      Provider<MarkAsCompletePresenter> mMarkAsCompletePresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<EdBotPresenter> mEdBotPresenterProvider,
      Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {
    return new EdBotFragment_MembersInjector(supertypeInjector, mAssignmentPresenterProvider,
        mMarkAsCompletePresenterProvider, mEventBusProvider, mEdBotPresenterProvider, mGalvaTroAnalyticsServiceProvider);
  }
}
