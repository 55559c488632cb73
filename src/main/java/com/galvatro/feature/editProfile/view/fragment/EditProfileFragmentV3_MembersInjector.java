/*
 * Fills the injectable fields of an EditProfileFragmentV3 for Dagger. The LoadDataFragment
 * injector handles the inherited fields first, then the event bus and the two presenters are taken
 * from their providers and assigned. The static create factory only passes its four dependencies
 * to the constructor.
 */
package com.galvatro.feature.editProfile.view.fragment;

import com.galvatro.feature.editProfile.presenter.EditProfilePresenter;
import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class EditProfileFragmentV3_MembersInjector implements MembersInjector<EditProfileFragmentV3> {
  private final MembersInjector<LoadDataFragment> superMembersInjector;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SkillsPassportPresenter> skillsPassportPresenterProvider;

  private final Provider<EditProfilePresenter> editProfilePresenterProvider;

  public EditProfileFragmentV3_MembersInjector(
      MembersInjector<LoadDataFragment> superMembersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<SkillsPassportPresenter> skillsPassportPresenterProvider,
      Provider<EditProfilePresenter> editProfilePresenterProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled. Otherwise a
    // null injector or provider shows up later as a NullPointerException inside injectMembers.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert skillsPassportPresenterProvider != null;
    this.skillsPassportPresenterProvider = skillsPassportPresenterProvider;
    assert editProfilePresenterProvider != null;
    this.editProfilePresenterProvider = editProfilePresenterProvider;
  }

  @Override
  public void injectMembers(EditProfileFragmentV3 instance) {
    // A null fragment fails at once with an explicit message, not on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are injected before this class's own three fields, so the parent's
    // dependencies are in place first.
    superMembersInjector.injectMembers(instance);
    // Each get() asks its provider for a value at injection time. Whether that value is shared or
    // new depends on the provider's binding.
    instance.mEventBus = eventBusProvider.get();
    instance.mSkillsPassportPresenter = skillsPassportPresenterProvider.get();
    instance.mEditProfilePresenter = editProfilePresenterProvider.get();
  }

  public static MembersInjector<EditProfileFragmentV3> create(
      MembersInjector<LoadDataFragment> superMembersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<SkillsPassportPresenter> skillsPassportPresenterProvider,
      Provider<EditProfilePresenter> editProfilePresenterProvider) {
    return new EditProfileFragmentV3_MembersInjector(
        superMembersInjector,
        eventBusProvider,
        skillsPassportPresenterProvider,
        editProfilePresenterProvider);
  }
}
