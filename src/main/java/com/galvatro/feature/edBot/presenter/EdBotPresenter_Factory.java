/*
 * Builds EdBotPresenter instances for Dagger's Factory interface. It holds one javax.inject
 * Provider for each presenter dependency and asks each provider for a value at creation time. The
 * constructor or the static create method stores the thirteen providers. get then resolves all of
 * them and passes the results, in a fixed order, to the EdBotPresenter constructor. Nothing is
 * resolved until get is called, so each provider, not this class, decides what each dependency
 * costs and how long it lives.
 */
package com.galvatro.feature.edBot.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.edbot.interactor.AddUserChatMessageUseCase;
import com.galvatro.domain.feature.edbot.interactor.DeleteUserChatMessageUseCase;
import com.galvatro.domain.feature.edbot.interactor.GetUserEdBotChatUseCase;
import com.galvatro.domain.feature.feed.interactor.AddUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.DeleteUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.GetUserInterestTopicList;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every field is final and is read only in get, so one factory instance can serve any number of
 * get calls.
 */
public final class EdBotPresenter_Factory implements Factory<EdBotPresenter> {
  /**
   * Each Provider field is resolved again on every get call. Whether repeated calls yield the same
   * use case instance depends on how that provider is scoped.
   */
  private final Provider<GetUserEdBotChatUseCase> getUserEdBotChatUseCaseProvider;

  private final Provider<AddUserChatMessageUseCase> addUserChatMessageUseCaseProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<GetUserInterestTopicList> getUserInterestTopicListProvider;

  private final Provider<DeleteUserInterestUseCase> deleteUserInterestUseCaseProvider;

  private final Provider<AddUserInterestUseCase> addUserInterestUseCaseProvider;

  private final Provider<DeleteUserChatMessageUseCase> deleteUserChatMessageUseCaseProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  /**
   * The parameter order matches the field list and the order in which get passes values on. All
   * thirteen types differ, so swapping two arguments fails to compile instead of wiring in the
   * wrong use case.
   */
  public EdBotPresenter_Factory(
      Provider<GetUserEdBotChatUseCase> getUserEdBotChatUseCaseProvider,
      Provider<AddUserChatMessageUseCase> addUserChatMessageUseCaseProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<GetUserInterestTopicList> getUserInterestTopicListProvider,
      Provider<DeleteUserInterestUseCase> deleteUserInterestUseCaseProvider,
      Provider<AddUserInterestUseCase> addUserInterestUseCaseProvider,
      Provider<DeleteUserChatMessageUseCase> deleteUserChatMessageUseCaseProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider) {
    // These assert statements run only when the JVM has assertions enabled. In a normal run a null
    // provider is stored as is and surfaces as a NullPointerException inside get.
    assert getUserEdBotChatUseCaseProvider != null;
    this.getUserEdBotChatUseCaseProvider = getUserEdBotChatUseCaseProvider;
    assert addUserChatMessageUseCaseProvider != null;
    this.addUserChatMessageUseCaseProvider = addUserChatMessageUseCaseProvider;
    assert searchUseCaseProvider != null;
    this.searchUseCaseProvider = searchUseCaseProvider;
    assert getUserInterestTopicListProvider != null;
    this.getUserInterestTopicListProvider = getUserInterestTopicListProvider;
    assert deleteUserInterestUseCaseProvider != null;
    this.deleteUserInterestUseCaseProvider = deleteUserInterestUseCaseProvider;
    assert addUserInterestUseCaseProvider != null;
    this.addUserInterestUseCaseProvider = addUserInterestUseCaseProvider;
    assert deleteUserChatMessageUseCaseProvider != null;
    this.deleteUserChatMessageUseCaseProvider = deleteUserChatMessageUseCaseProvider;
    assert likeCardProvider != null;
    this.likeCardProvider = likeCardProvider;
    assert unLikeCardProvider != null;
    this.unLikeCardProvider = unLikeCardProvider;
    assert bookmarkCardProvider != null;
    this.bookmarkCardProvider = bookmarkCardProvider;
    assert unBookmarkCardProvider != null;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    assert promoteCardUseCaseProvider != null;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    assert unPromoteCardUseCaseProvider != null;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
  }

  @Override
  public EdBotPresenter get() {
    // Java evaluates the provider calls left to right in argument order. If one provider throws,
    // the providers after it are never called and no presenter is built.
    return
        new EdBotPresenter(
            getUserEdBotChatUseCaseProvider.get(),
            addUserChatMessageUseCaseProvider.get(),
            searchUseCaseProvider.get(),
            getUserInterestTopicListProvider.get(),
            deleteUserInterestUseCaseProvider.get(),
            addUserInterestUseCaseProvider.get(),
            deleteUserChatMessageUseCaseProvider.get(),
            likeCardProvider.get(),
            unLikeCardProvider.get(),
            bookmarkCardProvider.get(),
            unBookmarkCardProvider.get(),
            promoteCardUseCaseProvider.get(),
            unPromoteCardUseCaseProvider.get());
  }

  /**
   * Static entry point that matches the constructor but returns the interface type, so callers
   * depend only on Factory<EdBotPresenter>.
   */
  public static Factory<EdBotPresenter> create(
      Provider<GetUserEdBotChatUseCase> getUserEdBotChatUseCaseProvider,
      Provider<AddUserChatMessageUseCase> addUserChatMessageUseCaseProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<GetUserInterestTopicList> getUserInterestTopicListProvider,
      Provider<DeleteUserInterestUseCase> deleteUserInterestUseCaseProvider,
      Provider<AddUserInterestUseCase> addUserInterestUseCaseProvider,
      Provider<DeleteUserChatMessageUseCase> deleteUserChatMessageUseCaseProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider) {
    // Passes the providers through unchanged and in the same order.
    return new EdBotPresenter_Factory(
        getUserEdBotChatUseCaseProvider,
        addUserChatMessageUseCaseProvider,
        searchUseCaseProvider,
        getUserInterestTopicListProvider,
        deleteUserInterestUseCaseProvider,
        addUserInterestUseCaseProvider,
        deleteUserChatMessageUseCaseProvider,
        likeCardProvider,
        unLikeCardProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        promoteCardUseCaseProvider,
        unPromoteCardUseCaseProvider);
  }
}
