/*
 * Dagger factory that builds a PostInsightPresenter from eight use-case providers. The constructor
 * stores each provider after an assert. get() takes one instance from every provider and passes
 * them by position to the presenter's constructor. The static create method only wraps the
 * constructor, so callers can hold the result as a Factory<PostInsightPresenter>.
 */
package com.galvatro.feature.createInsight.presenter;

import com.galvatro.domain.feature.card.interactor.AddSmartBiteToPathwayUseCase;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Only Provider references are held, not instances, so no use case is resolved until get() runs.
 * Whether a provider returns a shared or a new instance is decided by that provider, not here.
 */
public final class PostInsightPresenter_Factory implements Factory<PostInsightPresenter> {
  private final Provider<CreateInsight> createInsightProvider;

  private final Provider<UploadImageFile> uploadImageProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<GetUserSuggestionList> userSuggestionProvider;

  private final Provider<CreateNewResource> createResourceProvider;

  private final Provider<GetFileResource> fileResourceProvider;

  private final Provider<AddSmartBiteToPathwayUseCase> addSmartBiteProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  public PostInsightPresenter_Factory(
      Provider<CreateInsight> createInsightProvider,
      Provider<UploadImageFile> uploadImageProvider,
      Provider<GetCard> getCardProvider,
      Provider<GetUserSuggestionList> userSuggestionProvider,
      Provider<CreateNewResource> createResourceProvider,
      Provider<GetFileResource> fileResourceProvider,
      Provider<AddSmartBiteToPathwayUseCase> addSmartBiteProvider,
      Provider<PublishPathway> publishPathwayProvider) {
    // These asserts reject a null provider only when Java assertions are enabled. With assertions
    // disabled, a null is stored and fails as a NullPointerException on the first get().
    assert createInsightProvider != null;
    this.createInsightProvider = createInsightProvider;
    assert uploadImageProvider != null;
    this.uploadImageProvider = uploadImageProvider;
    assert getCardProvider != null;
    this.getCardProvider = getCardProvider;
    assert userSuggestionProvider != null;
    this.userSuggestionProvider = userSuggestionProvider;
    assert createResourceProvider != null;
    this.createResourceProvider = createResourceProvider;
    assert fileResourceProvider != null;
    this.fileResourceProvider = fileResourceProvider;
    assert addSmartBiteProvider != null;
    this.addSmartBiteProvider = addSmartBiteProvider;
    assert publishPathwayProvider != null;
    this.publishPathwayProvider = publishPathwayProvider;
  }

  @Override
  public PostInsightPresenter get() {
    // Each call invokes every provider's get() once, in field order, and wraps the results in a
    // new presenter, so two calls never return the same presenter object. Arguments are
    // positional, so their order must follow the presenter constructor's parameter order.
    return new PostInsightPresenter(
        createInsightProvider.get(),
        uploadImageProvider.get(),
        getCardProvider.get(),
        userSuggestionProvider.get(),
        createResourceProvider.get(),
        fileResourceProvider.get(),
        addSmartBiteProvider.get(),
        publishPathwayProvider.get());
  }

  /**
   * Equivalent to calling the constructor directly; the return type widens to the Factory
   * interface, which hides the concrete class from callers.
   */
  public static Factory<PostInsightPresenter> create(
      Provider<CreateInsight> createInsightProvider,
      Provider<UploadImageFile> uploadImageProvider,
      Provider<GetCard> getCardProvider,
      Provider<GetUserSuggestionList> userSuggestionProvider,
      Provider<CreateNewResource> createResourceProvider,
      Provider<GetFileResource> fileResourceProvider,
      Provider<AddSmartBiteToPathwayUseCase> addSmartBiteProvider,
      Provider<PublishPathway> publishPathwayProvider) {
    return new PostInsightPresenter_Factory(
        createInsightProvider,
        uploadImageProvider,
        getCardProvider,
        userSuggestionProvider,
        createResourceProvider,
        fileResourceProvider,
        addSmartBiteProvider,
        publishPathwayProvider);
  }
}
