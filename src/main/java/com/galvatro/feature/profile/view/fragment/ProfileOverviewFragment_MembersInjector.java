/*
 * Supplies a ProfileOverviewFragment with an event bus and three presenters, each pulled from its
 * own Provider and written straight into the fragment's fields. Injection runs in a fixed order:
 * the base LoadDataFragment injector first, then the event bus, the profile presenter, the skills
 * passport presenter and the share badge presenter. create is a static factory that passes its
 * five arguments unchanged to the constructor.
 */
package com.galvatro.feature.profile.view.fragment;

import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.profile.presenter.ProfilePresenter;
import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class ProfileOverviewFragment_MembersInjector
    implements MembersInjector<ProfileOverviewFragment> {
  private final MembersInjector<LoadDataFragment> supertypeInjector;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<ProfilePresenter> mProfilePresenterProvider;

  private final Provider<SkillsPassportPresenter> mSkillsPassportPresenterProvider;

  private final Provider<ShareBadgePresenter> mShareBadgePresenterProvider;

  public ProfileOverviewFragment_MembersInjector(
      MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<EventBus> mEventBusProvider,
      Provider<ProfilePresenter> mProfilePresenterProvider,
      Provider<SkillsPassportPresenter> mSkillsPassportPresenterProvider,
      Provider<ShareBadgePresenter> mShareBadgePresenterProvider) {
    // These asserts are checked only when Java assertions are enabled; otherwise a null provider
    // is kept and surfaces as a NullPointerException when injectMembers calls get() on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
    assert mProfilePresenterProvider != null;
    this.mProfilePresenterProvider = mProfilePresenterProvider;
    assert mSkillsPassportPresenterProvider != null;
    this.mSkillsPassportPresenterProvider = mSkillsPassportPresenterProvider;
    assert mShareBadgePresenterProvider != null;
    this.mShareBadgePresenterProvider = mShareBadgePresenterProvider;
  }

  @Override
  public void injectMembers(ProfileOverviewFragment instance) {
    // Rejecting a null fragment first means no provider is called and the base injector never
    // runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields go first so this fragment's fields land on an instance whose LoadDataFragment
    // part is already filled.
    supertypeInjector.injectMembers(instance);
    // Every injectMembers call asks each provider again; the provider's own binding decides
    // whether that yields a fresh or a shared object.
    instance.mEventBus = mEventBusProvider.get();
    instance.mProfilePresenter = mProfilePresenterProvider.get();
    instance.mSkillsPassportPresenter = mSkillsPassportPresenterProvider.get();
    instance.mShareBadgePresenter = mShareBadgePresenterProvider.get();
  }

  public static MembersInjector<ProfileOverviewFragment> create(
      MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<EventBus> mEventBusProvider,
      Provider<ProfilePresenter> mProfilePresenterProvider,
      Provider<SkillsPassportPresenter> mSkillsPassportPresenterProvider,
      Provider<ShareBadgePresenter> mShareBadgePresenterProvider) {
    return new ProfileOverviewFragment_MembersInjector(
        supertypeInjector,
        mEventBusProvider,
        mProfilePresenterProvider,
        mSkillsPassportPresenterProvider,
        mShareBadgePresenterProvider);
  }
}
