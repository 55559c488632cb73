/*
 * Fills the injected fields of a PodCastExplorerChannelDetailFragment through Dagger's
 * MembersInjector interface. It holds an injector for the LoadDataFragment superclass and one
 * provider per field, all passed in through create or the constructor. injectMembers runs the
 * superclass injector first, then sets the presenter and the EventBus from their providers.
 */
package com.galvatro.feature.podcast.view.fragment;

import com.galvatro.feature.podcast.presenter.PodCastExplorerChannelDetailPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class PodCastExplorerChannelDetailFragment_MembersInjector
    implements MembersInjector<PodCastExplorerChannelDetailFragment> {
  private final MembersInjector<LoadDataFragment> loadDataFragmentInjector;
  private final Provider<PodCastExplorerChannelDetailPresenter>
      podCastExplorerChannelDetailPresenterProvider;
  private final Provider<EventBus> mEventBusProvider;

  public PodCastExplorerChannelDetailFragment_MembersInjector(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<PodCastExplorerChannelDetailPresenter> podCastExplorerChannelDetailPresenterProvider,
      Provider<EventBus> mEventBusProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled. Otherwise a
    // null argument is stored and surfaces later as a NullPointerException in injectMembers.
    assert loadDataFragmentInjector != null;
    this.loadDataFragmentInjector = loadDataFragmentInjector;
    assert podCastExplorerChannelDetailPresenterProvider != null;
    this.podCastExplorerChannelDetailPresenterProvider =
        podCastExplorerChannelDetailPresenterProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
  }

  @Override
  public void injectMembers(PodCastExplorerChannelDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    loadDataFragmentInjector.injectMembers(instance);
    // Each injection calls get again. Whether two fragments share a presenter depends on the
    // binding behind the provider, not on this class.
    instance.mPodCastExplorerChannelDetailPresenter =
        podCastExplorerChannelDetailPresenterProvider.get();
    instance.mEventBus = mEventBusProvider.get();
  }

  /**
   * Static factory that returns what the constructor builds and adds no checks of its own.
   */
  public static MembersInjector<PodCastExplorerChannelDetailFragment> create(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<PodCastExplorerChannelDetailPresenter>
              podCastExplorerChannelDetailPresenterProvider,
      Provider<EventBus> mEventBusProvider) {
    return new PodCastExplorerChannelDetailFragment_MembersInjector(
        loadDataFragmentInjector,
        podCastExplorerChannelDetailPresenterProvider,
        mEventBusProvider);
  }
}
