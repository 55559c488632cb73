/*
 * Injects a HomeActivity's fields by first running the BaseActivity injector, then assigning each
 * field the value of its matching provider. Twenty-three providers and the supertype injector
 * arrive through create or the constructor and are stored unchanged. injectMembers calls get() on
 * each of them every time it runs, so injecting the same activity again, or another one, gets
 * whatever the providers return at that moment, with nothing cached here. Fields are written
 * directly from this class, so every injected field in HomeActivity must be visible at package
 * level or wider.
 */
package com.galvatro.feature.home.view.activity;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.smartSearch.interactor.CandidatesKeyUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.DefaultSourceUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.home.presenter.CardPushNotificationPresenter;
import com.galvatro.feature.home.presenter.FollowUserPresenter;
import com.galvatro.feature.home.presenter.GetPathwaySmartBitePresenter;
import com.galvatro.feature.home.presenter.NotificationCountPresenter;
import com.galvatro.feature.writeableChannelList.view.presenter.PubnubChannelListPresenter;
import com.galvatro.view.BaseActivity;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills the injected fields of a HomeActivity. BaseActivity's members are injected first, then
 * this class's fields; both LoginToOrganization fields take their value from the same provider.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Fills the members declared for injection on BaseActivity. injectMembers runs it before any
   * HomeActivity field is assigned.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;

  /**
   * Each provider field below is held for the injector's whole lifetime and is read only inside
   * injectMembers, once per injection. loginToOrganizationProvider is the exception and is read
   * twice.
   */
  private final Provider<GetPathwaySmartBitePresenter> getPathwaySmartBitePresenterProvider;

  private final Provider<AssignmentPresenter> assignmentPresenterProvider;

  private final Provider<PubnubChannelListPresenter> pubnubChannelListPresenterProvider;

  private final Provider<CardPushNotificationPresenter> cardPushNotificationPresenterProvider;

  private final Provider<NotificationCountPresenter> notificationCountPresenterProvider;

  /**
   * The only provider in this class that feeds two fields.
   */
  private final Provider<LoginToOrganization> loginToOrganizationProvider;

  private final Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<FollowUserPresenter> followUserPresenterProvider;

  private final Provider<GetWritableChannelUseCase> getWritableChannelUseCaseProvider;

  private final Provider<DismissCard> dismissCardProvider;

  private final Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<UpdateProfileInfo> updateProfileInfoProvider;

  private final Provider<GetCurrentUser> getCurrentUserProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<CandidatesKeyUseCase> candidatesKeyUseCaseProvider;

  private final Provider<DefaultSourceUseCase> defaultSourceUseCaseProvider;

  /**
   * Parameter order here, in create and in injectMembers must line up. Every provider has a
   * different type argument, so swapping two of them fails to compile instead of injecting the
   * wrong object.
   */
  public HomeActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<GetPathwaySmartBitePresenter> getPathwaySmartBitePresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<PubnubChannelListPresenter> pubnubChannelListPresenterProvider,
      Provider<CardPushNotificationPresenter> cardPushNotificationPresenterProvider,
      Provider<NotificationCountPresenter> notificationCountPresenterProvider,
      Provider<LoginToOrganization> loginToOrganizationProvider,
      Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FollowUserPresenter> followUserPresenterProvider,
      Provider<GetWritableChannelUseCase> getWritableChannelUseCaseProvider,
      Provider<DismissCard> dismissCardProvider,
      Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<GetCurrentUser> getCurrentUserProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<CandidatesKeyUseCase> candidatesKeyUseCaseProvider,
      Provider<DefaultSourceUseCase> defaultSourceUseCaseProvider) {
    // Each assert checks only when JVM assertions are enabled. With them off, a null provider is
    // stored and surfaces as a NullPointerException on its first get() inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert getPathwaySmartBitePresenterProvider != null;
    this.getPathwaySmartBitePresenterProvider = getPathwaySmartBitePresenterProvider;
    assert assignmentPresenterProvider != null;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
    assert pubnubChannelListPresenterProvider != null;
    this.pubnubChannelListPresenterProvider = pubnubChannelListPresenterProvider;
    assert cardPushNotificationPresenterProvider != null;
    this.cardPushNotificationPresenterProvider = cardPushNotificationPresenterProvider;
    assert notificationCountPresenterProvider != null;
    this.notificationCountPresenterProvider = notificationCountPresenterProvider;
    assert loginToOrganizationProvider != null;
    this.loginToOrganizationProvider = loginToOrganizationProvider;
    assert sourceContentSmartSearchUseCaseProvider != null;
    this.sourceContentSmartSearchUseCaseProvider = sourceContentSmartSearchUseCaseProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert followUserPresenterProvider != null;
    this.followUserPresenterProvider = followUserPresenterProvider;
    assert getWritableChannelUseCaseProvider != null;
    this.getWritableChannelUseCaseProvider = getWritableChannelUseCaseProvider;
    assert dismissCardProvider != null;
    this.dismissCardProvider = dismissCardProvider;
    assert getLeaderBoardGroupListUseCaseProvider != null;
    this.getLeaderBoardGroupListUseCaseProvider = getLeaderBoardGroupListUseCaseProvider;
    assert bookmarkCardProvider != null;
    this.bookmarkCardProvider = bookmarkCardProvider;
    assert unBookmarkCardProvider != null;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    assert updateProfileInfoProvider != null;
    this.updateProfileInfoProvider = updateProfileInfoProvider;
    assert getCurrentUserProvider != null;
    this.getCurrentUserProvider = getCurrentUserProvider;
    assert publishPathwayProvider != null;
    this.publishPathwayProvider = publishPathwayProvider;
    assert promoteCardUseCaseProvider != null;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    assert unPromoteCardUseCaseProvider != null;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    assert markUserContentCompletionsProvider != null;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    assert markUserContentInCompletionsProvider != null;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    assert candidatesKeyUseCaseProvider != null;
    this.candidatesKeyUseCaseProvider = candidatesKeyUseCaseProvider;
    assert defaultSourceUseCaseProvider != null;
    this.defaultSourceUseCaseProvider = defaultSourceUseCaseProvider;
  }

  /**
   * One pass per activity instance: the null check, then the superclass members, then twenty-four
   * field assignments in a fixed order.
   */
  @Override
  public void injectMembers(HomeActivity instance) {
    // A null activity is rejected before the superclass injector runs, so nothing is partly
    // injected in that case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members come first. If this call throws, every HomeActivity field below stays
    // unassigned.
    supertypeInjector.injectMembers(instance);
    // Fields are assigned in the order listed. If a provider throws partway, the fields after it
    // keep their earlier values and the activity is left partly injected.
    instance.mGetPathwaySmartBitePresenter = getPathwaySmartBitePresenterProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    instance.mPubnubChannelListPresenter = pubnubChannelListPresenterProvider.get();
    instance.mCardPushNotificationPresenter = cardPushNotificationPresenterProvider.get();
    instance.mNotificationCountPresenter = notificationCountPresenterProvider.get();
    // Two separate get() calls on one provider. mGetOrganizationInfo and
    // mLoginToOrganizationRequest hold the same object only when that provider returns the same
    // instance on consecutive calls; otherwise they hold two distinct use cases.
    instance.mGetOrganizationInfo = loginToOrganizationProvider.get();
    instance.mLoginToOrganizationRequest = loginToOrganizationProvider.get();
    instance.mSourceContentSmartSearchUseCase = sourceContentSmartSearchUseCaseProvider.get();
    // The activity receives whichever bus this provider supplies. That is not necessarily
    // EventBus.getDefault().
    instance.mEventBus = eventBusProvider.get();
    instance.mFollowUserPresenter = followUserPresenterProvider.get();
    instance.mGetWritableChannelUseCase = getWritableChannelUseCaseProvider.get();
    instance.mDismissCardUseCase = dismissCardProvider.get();
    instance.mGetLeaderBoardGroupListUseCase = getLeaderBoardGroupListUseCaseProvider.get();
    instance.mBookmarkCardUseCase = bookmarkCardProvider.get();
    instance.mUnBookmarkCardUseCase = unBookmarkCardProvider.get();
    instance.mUpdateProfileInfo = updateProfileInfoProvider.get();
    instance.mGetCurrentUserUseCase = getCurrentUserProvider.get();
    instance.mPublishPathwayUseCase = publishPathwayProvider.get();
    instance.mPromoteCardUseCaseUseCase = promoteCardUseCaseProvider.get();
    instance.mUnPromoteCardUseCaseUseCase = unPromoteCardUseCaseProvider.get();
    instance.mMarkUserContentCompletions = markUserContentCompletionsProvider.get();
    instance.mMarkUserContentInCompletions = markUserContentInCompletionsProvider.get();
    instance.mCandidatesKeyUseCase = candidatesKeyUseCaseProvider.get();
    instance.mDefaultSourceUseCase = defaultSourceUseCaseProvider.get();
  }

  /**
   * Static entry used when wiring the graph. It forwards every argument to the constructor in the
   * same order and adds no caching or checks of its own.
   */
  public static MembersInjector<HomeActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<GetPathwaySmartBitePresenter> getPathwaySmartBitePresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<PubnubChannelListPresenter> pubnubChannelListPresenterProvider,
      Provider<CardPushNotificationPresenter> cardPushNotificationPresenterProvider,
      Provider<NotificationCountPresenter> notificationCountPresenterProvider,
      Provider<LoginToOrganization> loginToOrganizationProvider,
      Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FollowUserPresenter> followUserPresenterProvider,
      Provider<GetWritableChannelUseCase> getWritableChannelUseCaseProvider,
      Provider<DismissCard> dismissCardProvider,
      Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<GetCurrentUser> getCurrentUserProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<CandidatesKeyUseCase> candidatesKeyUseCaseProvider,
      Provider<DefaultSourceUseCase> defaultSourceUseCaseProvider) {
    // The argument list must match the constructor's parameter order exactly. The first argument
    // is the BaseActivity injector and the rest are the providers in field order.
    return new HomeActivity_MembersInjector(supertypeInjector, getPathwaySmartBitePresenterProvider, assignmentPresenterProvider, pubnubChannelListPresenterProvider, cardPushNotificationPresenterProvider, notificationCountPresenterProvider, loginToOrganizationProvider, sourceContentSmartSearchUseCaseProvider, eventBusProvider, followUserPresenterProvider, getWritableChannelUseCaseProvider, dismissCardProvider, getLeaderBoardGroupListUseCaseProvider, bookmarkCardProvider, unBookmarkCardProvider, updateProfileInfoProvider, getCurrentUserProvider, publishPathwayProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, markUserContentCompletionsProvider, markUserContentInCompletionsProvider, candidatesKeyUseCaseProvider, defaultSourceUseCaseProvider);
  }
}
