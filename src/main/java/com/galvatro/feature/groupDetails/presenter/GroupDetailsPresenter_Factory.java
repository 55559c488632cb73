/*
 * Supplies GroupDetailsPresenter instances to Dagger by holding one provider for each constructor
 * argument, twenty-eight in all, and calling each provider when get runs. The constructor and the
 * static create method take the providers in the same fixed order as the presenter's constructor.
 * That order must be kept in step with the presenter when a use case is added or removed. get
 * builds a new presenter on every call, and any sharing of instances comes from how the component
 * wraps this factory.
 */
package com.galvatro.feature.groupDetails.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.AssignCardUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedCommentUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedSubCommentUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupFeedList;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupMemberList;
import com.galvatro.domain.feature.groupDetails.interactor.GroupFeedPostComment;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupDetailsPresenter_Factory implements Factory<GroupDetailsPresenter> {
  /**
   * Providers are stored rather than instances, so each dependency is resolved afresh on every get
   * call under its own binding.
   */
  private final Provider<GetGroupMemberList> getGroupMemberListProvider;

  /**
   * Paired with unFollowUserProvider; the presenter receives these as its second and fourth
   * arguments, with assignCardUseCase third.
   */
  private final Provider<FollowUser> followUserProvider;

  private final Provider<AssignCardUseCase> assignCardUseCaseProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  /**
   * Group details, group channel list and group card list are passed as the fifth, sixth and
   * seventh arguments, in that order.
   */
  private final Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private final Provider<GetGroupChannelListUseCase> getGroupChannelListUseCaseProvider;

  private final Provider<GetGroupCardListUseCase> getGroupCardListUseCaseProvider;

  /**
   * Following a channel is the eighth argument, but unFollowChannel is the eleventh, placed after
   * the like and unlike pair.
   */
  private final Provider<FollowChannel> followChannelProvider;

  /**
   * Like and unlike arrive as two separate use cases, the ninth and tenth arguments, rather than
   * as one toggle.
   */
  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  /**
   * Feed reading, comment posting and the two comment deletions sit at positions 12, 15, 23 and
   * 27, not side by side, so check each position against the presenter's constructor when editing.
   */
  private final Provider<GetGroupFeedList> getGroupFeedListProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<GetUserSuggestionList> getUserSuggestionListProvider;

  private final Provider<GroupFeedPostComment> groupFeedPostCommentProvider;

  /**
   * DeleteCard is imported from the user interactor package although it sits among the card
   * actions, as the sixteenth argument.
   */
  private final Provider<DeleteCard> deleteCardProvider;

  /**
   * Bookmark and unbookmark are the seventeenth and eighteenth arguments, and promote and
   * unpromote follow as the nineteenth and twentieth.
   */
  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  /**
   * Completion and incompletion markers are the twenty-first and twenty-second arguments.
   */
  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<DeleteTeamFeedCommentUseCase> deleteTeamFeedCommentUseCaseProvider;

  private final Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

  /**
   * The carousel channel list and the featured channel cards, from other feature packages, are the
   * twenty-fourth and twenty-fifth arguments, with content analytics twenty-sixth.
   */
  private final Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private final Provider<DeleteTeamFeedSubCommentUseCase> deleteTeamFeedSubCommentUseCaseProvider;

  /**
   * Declared last, so the offline content use case is the presenter's final, twenty-eighth
   * constructor argument.
   */
  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  /**
   * Called by create; it only stores references and calls none of the providers, so building the
   * factory creates no dependencies yet. Every provider has a distinct type argument, so passing
   * two in the wrong order fails to compile.
   */
  public GroupDetailsPresenter_Factory(
      Provider<GetGroupMemberList> getGroupMemberListProvider,
      Provider<FollowUser> followUserProvider,
      Provider<AssignCardUseCase> assignCardUseCaseProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider,
      Provider<GetGroupChannelListUseCase> getGroupChannelListUseCaseProvider,
      Provider<GetGroupCardListUseCase> getGroupCardListUseCaseProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetGroupFeedList> getGroupFeedListProvider,
      Provider<GetCard> getCardProvider,
      Provider<GetUserSuggestionList> getUserSuggestionListProvider,
      Provider<GroupFeedPostComment> groupFeedPostCommentProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<DeleteTeamFeedCommentUseCase> deleteTeamFeedCommentUseCaseProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListProvider,
      Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteTeamFeedSubCommentUseCase> deleteTeamFeedSubCommentUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    // Each assert guards one argument, but only when assertions are enabled at runtime; on Android
    // they are normally off, so a null provider passes here and surfaces as a NullPointerException
    // at the first get.
    assert getGroupMemberListProvider != null;
    this.getGroupMemberListProvider = getGroupMemberListProvider;
    assert followUserProvider != null;
    this.followUserProvider = followUserProvider;
    assert assignCardUseCaseProvider != null;
    this.assignCardUseCaseProvider = assignCardUseCaseProvider;
    assert unFollowUserProvider != null;
    this.unFollowUserProvider = unFollowUserProvider;
    assert getGroupDetailsUseCaseProvider != null;
    this.getGroupDetailsUseCaseProvider = getGroupDetailsUseCaseProvider;
    assert getGroupChannelListUseCaseProvider != null;
    this.getGroupChannelListUseCaseProvider = getGroupChannelListUseCaseProvider;
    assert getGroupCardListUseCaseProvider != null;
    this.getGroupCardListUseCaseProvider = getGroupCardListUseCaseProvider;
    assert followChannelProvider != null;
    this.followChannelProvider = followChannelProvider;
    assert likeCardProvider != null;
    this.likeCardProvider = likeCardProvider;
    assert unLikeCardProvider != null;
    this.unLikeCardProvider = unLikeCardProvider;
    assert unFollowChannelProvider != null;
    this.unFollowChannelProvider = unFollowChannelProvider;
    assert getGroupFeedListProvider != null;
    this.getGroupFeedListProvider = getGroupFeedListProvider;
    assert getCardProvider != null;
    this.getCardProvider = getCardProvider;
    assert getUserSuggestionListProvider != null;
    this.getUserSuggestionListProvider = getUserSuggestionListProvider;
    assert groupFeedPostCommentProvider != null;
    this.groupFeedPostCommentProvider = groupFeedPostCommentProvider;
    assert deleteCardProvider != null;
    this.deleteCardProvider = deleteCardProvider;
    assert bookmarkCardProvider != null;
    this.bookmarkCardProvider = bookmarkCardProvider;
    assert unBookmarkCardProvider != null;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    assert promoteCardUseCaseProvider != null;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    assert unPromoteCardUseCaseProvider != null;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    assert markUserContentCompletionsProvider != null;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    assert markUserContentInCompletionsProvider != null;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    assert deleteTeamFeedCommentUseCaseProvider != null;
    this.deleteTeamFeedCommentUseCaseProvider = deleteTeamFeedCommentUseCaseProvider;
    assert getCarouselsChannelListProvider != null;
    this.getCarouselsChannelListProvider = getCarouselsChannelListProvider;
    assert getChannelFeaturedCardListUseCaseProvider != null;
    this.getChannelFeaturedCardListUseCaseProvider = getChannelFeaturedCardListUseCaseProvider;
    assert contentAnalyticsUseCaseProvider != null;
    this.contentAnalyticsUseCaseProvider = contentAnalyticsUseCaseProvider;
    assert deleteTeamFeedSubCommentUseCaseProvider != null;
    this.deleteTeamFeedSubCommentUseCaseProvider = deleteTeamFeedSubCommentUseCaseProvider;
    assert offlineContentUseCaseProvider != null;
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
  }

  /**
   * Calls all twenty-eight providers in field order, because Java evaluates arguments left to
   * right, so a provider that throws stops the later ones from being called and no presenter is
   * made.
   */
  @Override
  public GroupDetailsPresenter get() {
    // For example, two calls to get make two calls to likeCardProvider; whether both presenters
    // share one LikeCard depends on that binding's scope.
    return new GroupDetailsPresenter(getGroupMemberListProvider.get(), followUserProvider.get(), assignCardUseCaseProvider.get(), unFollowUserProvider.get(), getGroupDetailsUseCaseProvider.get(), getGroupChannelListUseCaseProvider.get(), getGroupCardListUseCaseProvider.get(), followChannelProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), unFollowChannelProvider.get(), getGroupFeedListProvider.get(), getCardProvider.get(), getUserSuggestionListProvider.get(), groupFeedPostCommentProvider.get(), deleteCardProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), markUserContentCompletionsProvider.get(), markUserContentInCompletionsProvider.get(), deleteTeamFeedCommentUseCaseProvider.get(), getCarouselsChannelListProvider.get(), getChannelFeaturedCardListUseCaseProvider.get(), contentAnalyticsUseCaseProvider.get(), deleteTeamFeedSubCommentUseCaseProvider.get(), offlineContentUseCaseProvider.get());
  }

  /**
   * Static entry point with the same parameter order as the constructor; it adds no checks beyond
   * the constructor's asserts.
   */
  public static Factory<GroupDetailsPresenter> create(
      Provider<GetGroupMemberList> getGroupMemberListProvider,
      Provider<FollowUser> followUserProvider,
      Provider<AssignCardUseCase> assignCardUseCaseProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider,
      Provider<GetGroupChannelListUseCase> getGroupChannelListUseCaseProvider,
      Provider<GetGroupCardListUseCase> getGroupCardListUseCaseProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetGroupFeedList> getGroupFeedListProvider,
      Provider<GetCard> getCardProvider,
      Provider<GetUserSuggestionList> getUserSuggestionListProvider,
      Provider<GroupFeedPostComment> groupFeedPostCommentProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<DeleteTeamFeedCommentUseCase> deleteTeamFeedCommentUseCaseProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListProvider,
      Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteTeamFeedSubCommentUseCase> deleteTeamFeedSubCommentUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    // Each argument is passed through unchanged, so the factory's fields line up with create's
    // parameter order.
    return new GroupDetailsPresenter_Factory(getGroupMemberListProvider, followUserProvider, assignCardUseCaseProvider, unFollowUserProvider, getGroupDetailsUseCaseProvider, getGroupChannelListUseCaseProvider, getGroupCardListUseCaseProvider, followChannelProvider, likeCardProvider, unLikeCardProvider, unFollowChannelProvider, getGroupFeedListProvider, getCardProvider, getUserSuggestionListProvider, groupFeedPostCommentProvider, deleteCardProvider, bookmarkCardProvider, unBookmarkCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, markUserContentCompletionsProvider, markUserContentInCompletionsProvider, deleteTeamFeedCommentUseCaseProvider, getCarouselsChannelListProvider, getChannelFeaturedCardListUseCaseProvider, contentAnalyticsUseCaseProvider, deleteTeamFeedSubCommentUseCaseProvider, offlineContentUseCaseProvider);
  }
}
