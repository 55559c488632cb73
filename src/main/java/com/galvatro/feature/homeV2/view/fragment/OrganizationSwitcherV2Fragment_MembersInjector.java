/*
 * Fills an OrganizationSwitcherV2Fragment's injected fields. It first hands the instance to the
 * LoadDataFragment injector for the inherited fields, then sets the presenter and event bus from
 * their providers. Keeping that order lets the base class's members be in place before the
 * subclass's own.
 */
package com.galvatro.feature.homeV2.view.fragment;

import com.galvatro.feature.organization.presenter.OrganizationPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class OrganizationSwitcherV2Fragment_MembersInjector implements MembersInjector<OrganizationSwitcherV2Fragment> {
  private final MembersInjector<LoadDataFragment> loadDataFragmentInjector;

  private final Provider<OrganizationPresenter> organizationPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The asserts run only when assertions are enabled. Otherwise a null argument is accepted here
   * and fails later, inside injectMembers.
   */
  public OrganizationSwitcherV2Fragment_MembersInjector(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<OrganizationPresenter> organizationPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    assert loadDataFragmentInjector != null;
    this.loadDataFragmentInjector = loadDataFragmentInjector;
    assert organizationPresenterProvider != null;
    this.organizationPresenterProvider = organizationPresenterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * A null instance throws NullPointerException before any injection. Each call asks both
   * providers for a value, so whether the fragment shares a presenter or bus with others depends
   * on how those providers are scoped.
   */
  @Override
  public void injectMembers(OrganizationSwitcherV2Fragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    loadDataFragmentInjector.injectMembers(instance);
    instance.mOrganizationPresenter = organizationPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Static factory that simply forwards its three arguments to the constructor.
   */
  public static MembersInjector<OrganizationSwitcherV2Fragment> create(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<OrganizationPresenter> organizationPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new OrganizationSwitcherV2Fragment_MembersInjector(
        loadDataFragmentInjector, organizationPresenterProvider, eventBusProvider);
  }
}
