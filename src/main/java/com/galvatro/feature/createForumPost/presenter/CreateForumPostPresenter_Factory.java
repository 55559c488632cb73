/*
 * Builds a CreateForumPostPresenter from three providers, one for each use case the presenter
 * needs. Each get() asks every provider again and constructs a new presenter, so any reuse of a
 * presenter or a use case has to come from the providers passed in or from a scoped provider that
 * wraps this factory.
 */
package com.galvatro.feature.createForumPost.presenter;

import com.galvatro.domain.feature.forumPost.interactor.CreateForumPost;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateForumPostPresenter_Factory implements Factory<CreateForumPostPresenter> {
  private final Provider<CreateForumPost> createForumPostProvider;

  private final Provider<UploadImageFile> uploadImageFileProvider;

  private final Provider<GetUserSuggestionList> getUserSuggestionListProvider;

  public CreateForumPostPresenter_Factory(
      Provider<CreateForumPost> createForumPostProvider,
      Provider<UploadImageFile> uploadImageFileProvider,
      Provider<GetUserSuggestionList> getUserSuggestionListProvider) {
    // These null checks run only when assertions are enabled. Otherwise a null provider is stored
    // here and fails later, at get().
    assert createForumPostProvider != null;
    this.createForumPostProvider = createForumPostProvider;
    assert uploadImageFileProvider != null;
    this.uploadImageFileProvider = uploadImageFileProvider;
    assert getUserSuggestionListProvider != null;
    this.getUserSuggestionListProvider = getUserSuggestionListProvider;
  }

  @Override
  public CreateForumPostPresenter get() {
    // The provider order must match the presenter constructor: create, upload, then suggestion
    // list.
    return new CreateForumPostPresenter(
        createForumPostProvider.get(), uploadImageFileProvider.get(), getUserSuggestionListProvider.get());
  }

  /**
   * Static entry point for the wiring code. It does exactly what the constructor does.
   */
  public static Factory<CreateForumPostPresenter> create(
      Provider<CreateForumPost> createForumPostProvider,
      Provider<UploadImageFile> uploadImageFileProvider,
      Provider<GetUserSuggestionList> getUserSuggestionListProvider) {
    return new CreateForumPostPresenter_Factory(
        createForumPostProvider, uploadImageFileProvider, getUserSuggestionListProvider);
  }
}
