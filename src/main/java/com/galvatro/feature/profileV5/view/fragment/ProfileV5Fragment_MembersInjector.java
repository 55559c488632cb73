/*
 * Fills the injectable fields of a ProfileV5Fragment for Dagger. The constructor and the create
 * factory only store a base-class injector and six providers. No provider is asked for a value
 * until injectMembers runs. Each injectMembers call first hands the fragment to the BaseFragment
 * injector, then takes one fresh get() from every provider and writes it into the matching field.
 */
package com.galvatro.feature.profileV5.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.profileV5.presenter.ProfileV5Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.BaseFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class ProfileV5Fragment_MembersInjector
    implements MembersInjector<ProfileV5Fragment> {
  /**
   * Injector for the fields ProfileV5Fragment inherits from BaseFragment. It is kept separate so
   * those fields are filled by the base class's own rules.
   */
  private final MembersInjector<BaseFragment> baseFragmentInjector;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ProfileV5Presenter> profileV5PresenterProvider;

  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private final Provider<AssignmentPresenter> assignmentPresenterProvider;

  private final Provider<ShareBadgePresenter> shareBadgePresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public ProfileV5Fragment_MembersInjector(
      MembersInjector<BaseFragment> baseFragmentInjector,
      Provider<EventBus> eventBusProvider,
      Provider<ProfileV5Presenter> profileV5PresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<ShareBadgePresenter> shareBadgePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {  
    // These asserts only run when the JVM has assertions enabled. Without them a null argument is
    // stored as is, and the NullPointerException appears later, when injectMembers dereferences
    // it.
    assert baseFragmentInjector != null;
    this.baseFragmentInjector = baseFragmentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert profileV5PresenterProvider != null;
    this.profileV5PresenterProvider = profileV5PresenterProvider;
    assert markAsCompletePresenterProvider != null;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    assert assignmentPresenterProvider != null;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
    assert shareBadgePresenterProvider != null;
    this.shareBadgePresenterProvider = shareBadgePresenterProvider;
    assert galvaTroAnalyticsServiceProvider != null;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  @Override
  public void injectMembers(ProfileV5Fragment instance) {
    // Rejecting null here gives a clear message before any provider is touched or any field is
    // written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before the subclass fields, so every inherited dependency is
    // already set when the fragment's own fields are assigned.
    baseFragmentInjector.injectMembers(instance);
    // get() is called on every injection. Whether two fragments share an instance therefore
    // depends on the scoping of the provider passed in, not on this class.
    instance.mEventBus = eventBusProvider.get();
    instance.mProfileV5Presenter = profileV5PresenterProvider.get();
    instance.markAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    instance.mShareBadgePresenter = shareBadgePresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<ProfileV5Fragment> create(
      MembersInjector<BaseFragment> baseFragmentInjector,
      Provider<EventBus> eventBusProvider,
      Provider<ProfileV5Presenter> profileV5PresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<ShareBadgePresenter> shareBadgePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {  
    return new ProfileV5Fragment_MembersInjector(baseFragmentInjector, eventBusProvider, profileV5PresenterProvider, markAsCompletePresenterProvider, assignmentPresenterProvider, shareBadgePresenterProvider, galvaTroAnalyticsServiceProvider);
  }
}
