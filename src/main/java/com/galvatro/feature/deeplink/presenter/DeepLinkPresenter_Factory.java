/*
 * Builds DeepLinkPresenter instances for Dagger's object graph, holding one javax.inject.Provider
 * per constructor dependency. Each call to get asks every provider for an instance and passes all
 * of them to the presenter constructor, so a new presenter is created on every call. Whether the
 * dependencies themselves are new or shared depends on how their providers are bound. The static
 * create method wraps the same providers in a new factory.
 */
package com.galvatro.feature.deeplink.presenter;

import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.service.SessionManagerService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * There is one Provider field for each of the eleven presenter constructor parameters; the factory
 * holds no other state.
 */
public final class DeepLinkPresenter_Factory implements Factory<DeepLinkPresenter> {
  private final Provider<GetCard> cardProvider;

  private final Provider<GetChannelInfoUseCase> channelInfoProvider;

  private final Provider<GetCurrentUser> currentUserProvider;

  private final Provider<GetUser> userProvider;

  private final Provider<GetPublicProfileUseCase> publicProfileProvider;

  private final Provider<LoginToOrganization> loginProvider;

  private final Provider<GetOnBoardingInitialData> onBoardingProvider;

  private final Provider<GetGroupDetailsUseCase> groupDetailsProvider;

  private final Provider<LaunchDarklyUseCase> launchDarklyProvider;

  private final Provider<SessionManagerService> sessionManagerProvider;

  private final Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineProvider;

  /**
   * The null checks use assert statements, so they run only when assertions are enabled for the
   * JVM. Otherwise a null provider is accepted here and only fails when get dereferences it.
   */
  public DeepLinkPresenter_Factory(
      Provider<GetCard> cardProvider,
      Provider<GetChannelInfoUseCase> channelInfoProvider,
      Provider<GetCurrentUser> currentUserProvider,
      Provider<GetUser> userProvider,
      Provider<GetPublicProfileUseCase> publicProfileProvider,
      Provider<LoginToOrganization> loginProvider,
      Provider<GetOnBoardingInitialData> onBoardingProvider,
      Provider<GetGroupDetailsUseCase> groupDetailsProvider,
      Provider<LaunchDarklyUseCase> launchDarklyProvider,
      Provider<SessionManagerService> sessionManagerProvider,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineProvider) {
    assert cardProvider != null;
    this.cardProvider = cardProvider;
    assert channelInfoProvider != null;
    this.channelInfoProvider = channelInfoProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert publicProfileProvider != null;
    this.publicProfileProvider = publicProfileProvider;
    assert loginProvider != null;
    this.loginProvider = loginProvider;
    assert onBoardingProvider != null;
    this.onBoardingProvider = onBoardingProvider;
    assert groupDetailsProvider != null;
    this.groupDetailsProvider = groupDetailsProvider;
    assert launchDarklyProvider != null;
    this.launchDarklyProvider = launchDarklyProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert acceptDeclineProvider != null;
    this.acceptDeclineProvider = acceptDeclineProvider;
  }

  @Override
  public DeepLinkPresenter get() {
    // The argument order must match the presenter constructor exactly: the current-user provider
    // goes before the user provider, the reverse of the presenter's field order.
    return new DeepLinkPresenter(
        cardProvider.get(),
        channelInfoProvider.get(),
        currentUserProvider.get(),
        userProvider.get(),
        publicProfileProvider.get(),
        loginProvider.get(),
        onBoardingProvider.get(),
        groupDetailsProvider.get(),
        launchDarklyProvider.get(),
        sessionManagerProvider.get(),
        acceptDeclineProvider.get());
  }

  /**
   * A static entry point equivalent to calling the constructor; it returns the general Factory
   * type so callers depend only on the interface.
   */
  public static Factory<DeepLinkPresenter> create(
      Provider<GetCard> cardProvider,
      Provider<GetChannelInfoUseCase> channelInfoProvider,
      Provider<GetCurrentUser> currentUserProvider,
      Provider<GetUser> userProvider,
      Provider<GetPublicProfileUseCase> publicProfileProvider,
      Provider<LoginToOrganization> loginProvider,
      Provider<GetOnBoardingInitialData> onBoardingProvider,
      Provider<GetGroupDetailsUseCase> groupDetailsProvider,
      Provider<LaunchDarklyUseCase> launchDarklyProvider,
      Provider<SessionManagerService> sessionManagerProvider,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineProvider) {
    return new DeepLinkPresenter_Factory(
        cardProvider,
        channelInfoProvider,
        currentUserProvider,
        userProvider,
        publicProfileProvider,
        loginProvider,
        onBoardingProvider,
        groupDetailsProvider,
        launchDarklyProvider,
        sessionManagerProvider,
        acceptDeclineProvider);
  }
}
