/*
 * Supplies HomeV2Presenter objects to a Dagger graph from a set of use-case providers. These cover
 * the current user and profile, organization login, search keys and sources, messaging channel
 * lists, card info, leaderboard groups and card actions. The constructor and create take nineteen
 * providers and store them in final fields without resolving them. Each get call asks the stored
 * providers for instances at that moment and passes the results positionally into a new presenter,
 * so every call yields a distinct presenter. No other state lives in the factory.
 */
package com.galvatro.feature.homeV2.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase;
import com.galvatro.domain.feature.pushnotification.interactor.GetCardInfo;
import com.galvatro.domain.feature.smartSearch.interactor.CandidatesKeyUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.DefaultSourceUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeV2Presenter_Factory implements Factory<HomeV2Presenter> {
  /**
   * Only providers are held, so building the factory resolves nothing. Each use case is obtained
   * when get runs, and whether it is shared between presenters depends on how its binding is
   * scoped.
   */
  private final Provider<UserClcDataUseCase> userClcDataProvider;

  private final Provider<GetSmartBiteScore> smartBiteScoreProvider;

  private final Provider<GetPubnubChannelListUseCase> pubnubChannelListProvider;

  private final Provider<CandidatesKeyUseCase> candidatesKeyProvider;

  private final Provider<DefaultSourceUseCase> defaultSourceProvider;

  private final Provider<GetCardInfo> cardInfoProvider;

  private final Provider<FollowUser> followUserProvider;

  private final Provider<LoginToOrganization> loginToOrganizationProvider;

  private final Provider<UpdateProfileInfo> updateProfileInfoProvider;

  /**
   * The promote, bookmark, publish, completion and delete providers below use the same use-case
   * types as HomeTabV2Presenter_Factory. Each factory draws its own instance from its provider, so
   * the two presenters share an object only if the binding is scoped.
   */
  private final Provider<PromoteCardUseCase> promoteCardProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  /**
   * GetLeaderBoardGroupListUseCase is also a dependency of GroupTabV2Presenter_Factory. As with
   * the card actions, each factory resolves it separately through its own provider.
   */
  private final Provider<GetLeaderBoardGroupListUseCase> leaderBoardGroupListProvider;

  private final Provider<GetCurrentUser> currentUserProvider;

  private final Provider<DismissCard> dismissCardProvider;

  /**
   * The constructor takes providers in the same order create forwards them. Changing a parameter
   * here means changing create and the matching field as well.
   */
  public HomeV2Presenter_Factory(
      Provider<UserClcDataUseCase> userClcDataProvider, 
      Provider<GetSmartBiteScore> smartBiteScoreProvider, 
      Provider<GetPubnubChannelListUseCase> pubnubChannelListProvider, 
      Provider<CandidatesKeyUseCase> candidatesKeyProvider, 
      Provider<DefaultSourceUseCase> defaultSourceProvider, 
      Provider<GetCardInfo> cardInfoProvider, 
      Provider<FollowUser> followUserProvider, 
      Provider<LoginToOrganization> loginToOrganizationProvider, 
      Provider<UpdateProfileInfo> updateProfileInfoProvider, 
      Provider<PromoteCardUseCase> promoteCardProvider, 
      Provider<UnPromoteCardUseCase> unPromoteCardProvider, 
      Provider<BookmarkCard> bookmarkCardProvider, 
      Provider<UnBookmarkCard> unBookmarkCardProvider, 
      Provider<PublishPathway> publishPathwayProvider, 
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider, 
      Provider<DeleteCard> deleteCardProvider, 
      Provider<GetLeaderBoardGroupListUseCase> leaderBoardGroupListProvider, 
      Provider<GetCurrentUser> currentUserProvider, 
      Provider<DismissCard> dismissCardProvider) {  
    // These asserts run only when JVM assertions are enabled. Without them a null provider is kept
    // and surfaces as a NullPointerException once get calls it.
    assert userClcDataProvider != null;
    this.userClcDataProvider = userClcDataProvider;
    assert smartBiteScoreProvider != null;
    this.smartBiteScoreProvider = smartBiteScoreProvider;
    assert pubnubChannelListProvider != null;
    this.pubnubChannelListProvider = pubnubChannelListProvider;
    assert candidatesKeyProvider != null;
    this.candidatesKeyProvider = candidatesKeyProvider;
    assert defaultSourceProvider != null;
    this.defaultSourceProvider = defaultSourceProvider;
    assert cardInfoProvider != null;
    this.cardInfoProvider = cardInfoProvider;
    assert followUserProvider != null;
    this.followUserProvider = followUserProvider;
    assert loginToOrganizationProvider != null;
    this.loginToOrganizationProvider = loginToOrganizationProvider;
    assert updateProfileInfoProvider != null;
    this.updateProfileInfoProvider = updateProfileInfoProvider;
    assert promoteCardProvider != null;
    this.promoteCardProvider = promoteCardProvider;
    assert unPromoteCardProvider != null;
    this.unPromoteCardProvider = unPromoteCardProvider;
    assert bookmarkCardProvider != null;
    this.bookmarkCardProvider = bookmarkCardProvider;
    assert unBookmarkCardProvider != null;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    assert publishPathwayProvider != null;
    this.publishPathwayProvider = publishPathwayProvider;
    assert markUserContentInCompletionsProvider != null;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    assert deleteCardProvider != null;
    this.deleteCardProvider = deleteCardProvider;
    assert leaderBoardGroupListProvider != null;
    this.leaderBoardGroupListProvider = leaderBoardGroupListProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
    assert dismissCardProvider != null;
    this.dismissCardProvider = dismissCardProvider;
  }

  @Override
  public HomeV2Presenter get() {
    // Arguments are positional, so their sequence has to line up with the HomeV2Presenter
    // constructor signature. Because providers are called at this point, every get resolves the
    // bindings anew rather than reusing objects from an earlier call.
    return new HomeV2Presenter(
        userClcDataProvider.get(), 
        smartBiteScoreProvider.get(), 
        pubnubChannelListProvider.get(), 
        candidatesKeyProvider.get(), 
        defaultSourceProvider.get(), 
        cardInfoProvider.get(), 
        followUserProvider.get(), 
        loginToOrganizationProvider.get(), 
        updateProfileInfoProvider.get(), 
        promoteCardProvider.get(), 
        unPromoteCardProvider.get(), 
        bookmarkCardProvider.get(), 
        unBookmarkCardProvider.get(), 
        publishPathwayProvider.get(), 
        markUserContentInCompletionsProvider.get(), 
        deleteCardProvider.get(), 
        loginToOrganizationProvider.get(), 
        leaderBoardGroupListProvider.get(), 
        currentUserProvider.get(), 
        dismissCardProvider.get());
  }

  /**
   * Static entry point used by the component. It forwards the nineteen providers unchanged to the
   * constructor and adds no checks beyond the asserts there, which depend on assertions being
   * enabled.
   */
  public static Factory<HomeV2Presenter> create(
      Provider<UserClcDataUseCase> userClcDataProvider, 
      Provider<GetSmartBiteScore> smartBiteScoreProvider, 
      Provider<GetPubnubChannelListUseCase> pubnubChannelListProvider, 
      Provider<CandidatesKeyUseCase> candidatesKeyProvider, 
      Provider<DefaultSourceUseCase> defaultSourceProvider, 
      Provider<GetCardInfo> cardInfoProvider, 
      Provider<FollowUser> followUserProvider, 
      Provider<LoginToOrganization> loginToOrganizationProvider, 
      Provider<UpdateProfileInfo> updateProfileInfoProvider, 
      Provider<PromoteCardUseCase> promoteCardProvider, 
      Provider<UnPromoteCardUseCase> unPromoteCardProvider, 
      Provider<BookmarkCard> bookmarkCardProvider, 
      Provider<UnBookmarkCard> unBookmarkCardProvider, 
      Provider<PublishPathway> publishPathwayProvider, 
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider, 
      Provider<DeleteCard> deleteCardProvider, 
      Provider<GetLeaderBoardGroupListUseCase> leaderBoardGroupListProvider, 
      Provider<GetCurrentUser> currentUserProvider, 
      Provider<DismissCard> dismissCardProvider) {  
    return new HomeV2Presenter_Factory(
        userClcDataProvider, 
        smartBiteScoreProvider, 
        pubnubChannelListProvider, 
        candidatesKeyProvider, 
        defaultSourceProvider, 
        cardInfoProvider, 
        followUserProvider, 
        loginToOrganizationProvider, 
        updateProfileInfoProvider, 
        promoteCardProvider, 
        unPromoteCardProvider, 
        bookmarkCardProvider, 
        unBookmarkCardProvider, 
        publishPathwayProvider, 
        markUserContentInCompletionsProvider, 
        deleteCardProvider, 
        leaderBoardGroupListProvider, 
        currentUserProvider, 
        dismissCardProvider);
  }
}
