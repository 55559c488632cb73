/*
 * Fills a PitchHomeCardListFragment's injected fields. It first runs the LoadDataFragment injector
 * on the same instance, then takes one value from each of four providers and assigns it to the
 * matching fragment field. Instances come from the static create factory or from the constructor,
 * which take the same five collaborators.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.perfectPitch.presenter.PitchHomeCardListPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class PitchHomeCardListFragment_MembersInjector
    implements MembersInjector<PitchHomeCardListFragment> {
  /**
   * Injector for the parent class's fields, run on each instance before this class's own fields
   * are set.
   */
  private final MembersInjector<LoadDataFragment> loadDataInjector;

  private final Provider<PitchHomeCardListPresenter> pitchHomeCardListPresenterProvider;

  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public PitchHomeCardListFragment_MembersInjector(
      MembersInjector<LoadDataFragment> loadDataInjector,
      Provider<PitchHomeCardListPresenter> pitchHomeCardListPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    // These asserts run only when Java assertions are enabled. Without them, a null argument is
    // stored, and injectMembers fails later when it dereferences it.
    assert loadDataInjector != null;
    this.loadDataInjector = loadDataInjector;
    assert pitchHomeCardListPresenterProvider != null;
    this.pitchHomeCardListPresenterProvider = pitchHomeCardListPresenterProvider;
    assert markAsCompletePresenterProvider != null;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert galvaTroAnalyticsServiceProvider != null;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  @Override
  public void injectMembers(PitchHomeCardListFragment instance) {
    // Rejects null explicitly with a NullPointerException rather than leaving the parent injector
    // to fail on it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields are filled first, so the superclass state is in place before the fragment's
    // own dependencies are assigned.
    loadDataInjector.injectMembers(instance);
    // Each injection calls get() once per provider; whether fragments share the same object
    // depends on how the provider is scoped.
    instance.mPitchHomeCardListPresenter = pitchHomeCardListPresenterProvider.get();
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  /**
   * Static factory that only forwards its five arguments to the constructor.
   */
  public static MembersInjector<PitchHomeCardListFragment> create(
      MembersInjector<LoadDataFragment> loadDataInjector,
      Provider<PitchHomeCardListPresenter> pitchHomeCardListPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new PitchHomeCardListFragment_MembersInjector(
        loadDataInjector,
        pitchHomeCardListPresenterProvider,
        markAsCompletePresenterProvider,
        eventBusProvider,
        galvaTroAnalyticsServiceProvider);
  }
}
