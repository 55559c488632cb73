/*
 * Fills the @Inject fields of SuggestedChannelListFragment: it runs the LoadDataFragment injector
 * first, then sets the EventBus and the presenter from their providers.
 */
package com.galvatro.feature.suggestedChannelList.view.fragment;

import com.galvatro.feature.suggestedChannelList.presenter.SuggestedChannelListPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class SuggestedChannelListFragment_MembersInjector implements MembersInjector<SuggestedChannelListFragment> {
  private final MembersInjector<LoadDataFragment> loadDataFragmentInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<SuggestedChannelListPresenter> mSuggestedChannelListPresenterProvider;
  public SuggestedChannelListFragment_MembersInjector(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector, 
      Provider<EventBus> eventBusProvider, 
      Provider<SuggestedChannelListPresenter> mSuggestedChannelListPresenterProvider) {
    // These null checks run only when Java assertions are enabled; otherwise null arguments are
    // accepted here and fail later, during injection.
    assert loadDataFragmentInjector != null;
    this.loadDataFragmentInjector = loadDataFragmentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mSuggestedChannelListPresenterProvider != null;
    this.mSuggestedChannelListPresenterProvider = mSuggestedChannelListPresenterProvider;
  }
  @Override
  public void injectMembers(SuggestedChannelListFragment instance) {  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
    // The superclass fields are injected before the fragment's own. Each get() call may return a
    // new or a shared instance, depending on how the provider is scoped.
    loadDataFragmentInjector.injectMembers(instance);
    instance.mEventBus = eventBusProvider.get();
    instance.mSuggestedChannelListPresenter = mSuggestedChannelListPresenterProvider.get();
  }

  /**
   * Static factory that passes its arguments straight to the constructor.
   */
  public static MembersInjector<SuggestedChannelListFragment> create(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector, 
      Provider<EventBus> eventBusProvider, 
      Provider<SuggestedChannelListPresenter> mSuggestedChannelListPresenterProvider) {
    return new SuggestedChannelListFragment_MembersInjector(loadDataFragmentInjector, eventBusProvider, mSuggestedChannelListPresenterProvider);
  }
}
