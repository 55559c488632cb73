/*
 * Fills the injected fields of the list fragment: the parent injector first sets the
 * LoadDataFragment members, then the EventBus and presenter are taken from their providers. create
 * builds the injector, and the constructor asserts that each dependency is non-null, which only
 * takes effect when assertions are enabled. Each injection calls get on both providers, so whether
 * instances are shared depends on their scopes.
 */
package com.galvatro.feature.suggestedInfluencerList.view.fragment;

import com.galvatro.feature.suggestedInfluencerList.presenter.SuggestedInfluencerListPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class SuggestedInfluencerListFragment_MembersInjector implements MembersInjector {


  private final MembersInjector<LoadDataFragment > parentInjector;


  private final Provider<EventBus> eventBusProvider;


  private final Provider<SuggestedInfluencerListPresenter> presenterProvider;


  /**
   * Casts without checking, so passing another type throws ClassCastException.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFragment((SuggestedInfluencerListFragment) instance);
  }


  public SuggestedInfluencerListFragment_MembersInjector(
      MembersInjector<LoadDataFragment > parentInjector,
      Provider<EventBus> eventBusProvider,
      Provider<SuggestedInfluencerListPresenter> presenterProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }




  public  void injectFragment(SuggestedInfluencerListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent members go first so the subclass fields are assigned after them.
    parentInjector.injectMembers(instance);
    instance.mEventBus = eventBusProvider.get();
    instance.mSuggestedInfluencerListPresenter = presenterProvider.get();
  }


  public static MembersInjector<SuggestedInfluencerListFragment > create(
      MembersInjector<LoadDataFragment > parentInjector,
      Provider<EventBus> eventBusProvider,
      Provider<SuggestedInfluencerListPresenter> presenterProvider) {

    return new SuggestedInfluencerListFragment_MembersInjector(
       parentInjector, eventBusProvider, presenterProvider);
  }

}
