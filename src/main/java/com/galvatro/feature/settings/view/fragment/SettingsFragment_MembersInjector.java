/*
 * Fills a SettingsFragment's injected fields through Dagger. First the supertype injector sets the
 * LoadDataFragment members, then the download manager service and the settings presenter are taken
 * from their providers. Instances come from create or the constructor, which check their arguments
 * only through assert.
 */
package com.galvatro.feature.settings.view.fragment;

import com.galvatro.feature.settings.presenter.SettingsPresenter;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final MembersInjector<LoadDataFragment> supertypeInjector;
  private final Provider<DownloadManagerService> mDownloadManagerServiceProvider;
  private final Provider<SettingsPresenter> mSettingsPresenterProvider;

  public SettingsFragment_MembersInjector(
      MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<DownloadManagerService> mDownloadManagerServiceProvider,
      Provider<SettingsPresenter> mSettingsPresenterProvider) {
    // assert runs only when assertions are enabled, so otherwise a null argument is stored
    // silently and fails later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDownloadManagerServiceProvider != null;
    this.mDownloadManagerServiceProvider = mDownloadManagerServiceProvider;
    assert mSettingsPresenterProvider != null;
    this.mSettingsPresenterProvider = mSettingsPresenterProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before this fragment's own two fields.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get on the provider, and whether that returns a shared or a new
    // instance depends on how the provider is bound.
    instance.mDownloadManagerService = mDownloadManagerServiceProvider.get();
    instance.mSettingsPresenter = mSettingsPresenterProvider.get();
  }

  /**
   * Static factory that builds the same injector as the constructor.
   */
  public static MembersInjector<SettingsFragment> create(
      MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<DownloadManagerService> mDownloadManagerServiceProvider,
      Provider<SettingsPresenter> mSettingsPresenterProvider) {
    return new SettingsFragment_MembersInjector(
        supertypeInjector, mDownloadManagerServiceProvider, mSettingsPresenterProvider);
  }
}
