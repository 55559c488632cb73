/*
 * Dagger Factory that builds EditSmartBitePresenter from seven providers, one for each use case
 * the presenter's constructor takes. Each get() reads every provider once and passes the values by
 * position to the constructor, so the @Named choice of each use case is settled by which providers
 * are handed in here. get() keeps no instance, so every call returns a new presenter. create() is
 * a static shortcut to the same constructor.
 */
package com.galvatro.feature.editSmartbite.presenter;

import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditSmartBitePresenter_Factory implements Factory<EditSmartBitePresenter> {
  /**
   * One final provider per constructor parameter, set once in the constructor.
   */
  private final Provider<EditSmartbite> editSmartbiteProvider;
  private final Provider<UploadImageFile> uploadImageFileProvider;
  private final Provider<GetCard> getCardProvider;
  private final Provider<GetUserSuggestionList> getUserSuggestionListProvider;
  private final Provider<DeleteCard> deleteCardProvider;
  private final Provider<GetFileResource> getFileResourceProvider;
  private final Provider<CreateNewResource> createNewResourceProvider;

  public EditSmartBitePresenter_Factory(
      Provider<EditSmartbite> editSmartbiteProvider,
      Provider<UploadImageFile> uploadImageFileProvider,
      Provider<GetCard> getCardProvider,
      Provider<GetUserSuggestionList> getUserSuggestionListProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<GetFileResource> getFileResourceProvider,
      Provider<CreateNewResource> createNewResourceProvider) {  
    // These null checks run only with assertions enabled; without them a null provider fails
    // later, in get().
    assert editSmartbiteProvider != null;
    this.editSmartbiteProvider = editSmartbiteProvider;
    assert uploadImageFileProvider != null;
    this.uploadImageFileProvider = uploadImageFileProvider;
    assert getCardProvider != null;
    this.getCardProvider = getCardProvider;
    assert getUserSuggestionListProvider != null;
    this.getUserSuggestionListProvider = getUserSuggestionListProvider;
    assert deleteCardProvider != null;
    this.deleteCardProvider = deleteCardProvider;
    assert getFileResourceProvider != null;
    this.getFileResourceProvider = getFileResourceProvider;
    assert createNewResourceProvider != null;
    this.createNewResourceProvider = createNewResourceProvider;
  }

  @Override
  public EditSmartBitePresenter get() {  
    // Providers are read in the constructor's parameter order; a provider that yields new
    // instances gives each presenter its own use cases.
    return new EditSmartBitePresenter(editSmartbiteProvider.get(), uploadImageFileProvider.get(), getCardProvider.get(), getUserSuggestionListProvider.get(), deleteCardProvider.get(), getFileResourceProvider.get(), createNewResourceProvider.get());
  }

  /**
   * Static creator around the constructor, exposed as the Factory interface.
   */
  public static Factory<EditSmartBitePresenter> create(
      Provider<EditSmartbite> editSmartbiteProvider,
      Provider<UploadImageFile> uploadImageFileProvider,
      Provider<GetCard> getCardProvider,
      Provider<GetUserSuggestionList> getUserSuggestionListProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<GetFileResource> getFileResourceProvider,
      Provider<CreateNewResource> createNewResourceProvider) {  
    // Passes the providers on in the same order the constructor declares them.
    return new EditSmartBitePresenter_Factory(editSmartbiteProvider, uploadImageFileProvider, getCardProvider, getUserSuggestionListProvider, deleteCardProvider, getFileResourceProvider, createNewResourceProvider);
  }
}
