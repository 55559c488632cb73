/*
 * Injects CreateChannelV2Fragment by first running the LoadDataFragment injector on it and then
 * setting its presenter field from the presenter provider. Dagger calls injectMembers on an
 * existing fragment, so the fragment is never constructed here.
 */
package com.galvatro.feature.channelV2.view.fragment;

import com.galvatro.feature.channelV2.presenter.CreateChannelV2Presenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateChannelV2Fragment_MembersInjector implements MembersInjector<CreateChannelV2Fragment> {
  private final MembersInjector<LoadDataFragment> parentInjector;

  private final Provider<CreateChannelV2Presenter> presenterProvider;

  public CreateChannelV2Fragment_MembersInjector(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<CreateChannelV2Presenter> presenterProvider) {
    // As with the factory, these asserts run only with assertions enabled; a null injector or
    // provider otherwise surfaces on the first injectMembers call.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CreateChannelV2Fragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector runs first so fields inherited from LoadDataFragment are set before this
    // subclass's own field.
    parentInjector.injectMembers(instance);
    // Each injection asks the provider again, so two fragments may receive different presenters
    // unless the provider is scoped.
    instance.mCreateChannelV2Presenter = presenterProvider.get();
  }

  public static MembersInjector<CreateChannelV2Fragment> create(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<CreateChannelV2Presenter> presenterProvider) {
    return new CreateChannelV2Fragment_MembersInjector(parentInjector, presenterProvider);
  }
}
