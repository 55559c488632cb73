/*
 * Fills the fragment's injected fields. It first runs the injector for LoadDataFragment, then
 * takes the event bus and presenter from their providers. The constructor asserts that each
 * dependency is non-null, which is checked only when assertions are enabled. injectMembers rejects
 * a null fragment with a NullPointerException before touching any field.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class SkillsPassportFragment_MembersInjector implements MembersInjector<SkillsPassportFragment> {
  private final MembersInjector<LoadDataFragment> loadDataFragmentInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<SkillsPassportPresenter> presenterProvider;

  public SkillsPassportFragment_MembersInjector(MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<EventBus> eventBusProvider,
      Provider<SkillsPassportPresenter> presenterProvider) {  
    assert loadDataFragmentInjector != null;
    this.loadDataFragmentInjector = loadDataFragmentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SkillsPassportFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class members are injected first, so the inherited state is in place before the
    // fragment's own fields are set.
    loadDataFragmentInjector.injectMembers(instance);
    instance.mEventBus = eventBusProvider.get();
    // Each injection calls the provider's get(), so whether fragments share a presenter depends on
    // how the provider is scoped.
    instance.mSkillsPassportPresenter = presenterProvider.get();
  }

  public static MembersInjector<SkillsPassportFragment> create(MembersInjector<LoadDataFragment> loadDataFragmentInjector, Provider<EventBus> eventBusProvider, Provider<SkillsPassportPresenter> presenterProvider) {  
      return new SkillsPassportFragment_MembersInjector(loadDataFragmentInjector, eventBusProvider, presenterProvider);
  }
}
