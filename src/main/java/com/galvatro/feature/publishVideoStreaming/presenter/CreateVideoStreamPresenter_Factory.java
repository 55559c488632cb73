/*
 * Builds CreateVideoStreamPresenter instances through Dagger's Factory interface. It holds one
 * Provider per use case. On every get it asks each provider for a value and passes the values to
 * the presenter's constructor in that constructor's parameter order. The static create method is a
 * shortcut for the constructor. Whether two presenters share use case instances depends on what
 * the providers return, not on this class.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetVideoStreamPreSigned;
import com.galvatro.domain.feature.publishVideoStream.interactor.PutVideoStreamRetranscode;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoStreamToAWS;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateVideoStreamPresenter_Factory implements Factory<CreateVideoStreamPresenter> {
  /**
   * The factory keeps the providers rather than their values, so every get call asks them again.
   */
  private final Provider<CreateVideoStream> createVideoStreamProvider;

  private final Provider<UploadImageFile> uploadImageProvider;

  private final Provider<GetVideoStreamPreSigned> getVideoStreamPreSignedProvider;

  private final Provider<PutVideoStreamRetranscode> putVideoStreamRetranscodeProvider;

  private final Provider<UploadVideoStreamToAWS> uploadVideoStreamToAWSProvider;

  private final Provider<DeleteCardCommentUseCase> deleteCardCommentProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<GetCard> getCardProvider;
  private final Provider<EditSmartbite> editSmartbiteProvider;

  /**
   * The parameters follow the presenter constructor's order, not the order of the fields above:
   * the delete, like and unlike providers come before the pre-signed, retranscode and upload ones.
   * The asserts reject null providers only when the JVM runs with assertions enabled. Otherwise a
   * null provider is stored and first fails when get calls it.
   */
  public CreateVideoStreamPresenter_Factory(
          Provider<CreateVideoStream> createVideoStreamProvider,
          Provider<UploadImageFile> uploadImageProvider,
          Provider<DeleteCardCommentUseCase> deleteCardCommentProvider,
          Provider<LikeCard> likeCardProvider,
          Provider<UnLikeCard> unLikeCardProvider,
          Provider<GetVideoStreamPreSigned> getVideoStreamPreSignedProvider, Provider<PutVideoStreamRetranscode> putVideoStreamRetranscodeProvider, Provider<UploadVideoStreamToAWS> uploadVideoStreamToAWSProvider,
          Provider<GetCard> getCardProvider,
          Provider<EditSmartbite> editSmartbiteProvider) {
    assert createVideoStreamProvider != null;
    this.createVideoStreamProvider = createVideoStreamProvider;
    assert uploadImageProvider != null;
    this.uploadImageProvider = uploadImageProvider;
    assert deleteCardCommentProvider != null;
    this.deleteCardCommentProvider = deleteCardCommentProvider;
    assert likeCardProvider != null;
    this.likeCardProvider = likeCardProvider;
    assert unLikeCardProvider != null;
    this.unLikeCardProvider = unLikeCardProvider;
    assert getVideoStreamPreSignedProvider != null;
    this.getVideoStreamPreSignedProvider = getVideoStreamPreSignedProvider;
    assert putVideoStreamRetranscodeProvider != null;
    this.putVideoStreamRetranscodeProvider = putVideoStreamRetranscodeProvider;
    assert uploadVideoStreamToAWSProvider != null;
    this.uploadVideoStreamToAWSProvider = uploadVideoStreamToAWSProvider;
    assert getCardProvider != null;
    this.getCardProvider = getCardProvider;
    assert editSmartbiteProvider != null;
    this.editSmartbiteProvider = editSmartbiteProvider;
  }

  /**
   * Returns a new presenter on every call. The arguments follow the constructor's order; for
   * example, the value from deleteCardCommentProvider goes in third place.
   */
  @SuppressWarnings("unchecked")
  @Override
  public CreateVideoStreamPresenter get() {
    return new CreateVideoStreamPresenter(
            createVideoStreamProvider.get(),
            uploadImageProvider.get(),
            deleteCardCommentProvider.get(),
            likeCardProvider.get(),
            unLikeCardProvider.get(),
            getVideoStreamPreSignedProvider.get(), putVideoStreamRetranscodeProvider.get(), uploadVideoStreamToAWSProvider.get(),
            getCardProvider.get(),
            editSmartbiteProvider.get());
  }

  /**
   * Same as calling the constructor, with the arguments forwarded in the same order.
   */
  public static Factory<CreateVideoStreamPresenter> create(
          Provider<CreateVideoStream> createVideoStreamProvider,
          Provider<UploadImageFile> uploadImageProvider,
          Provider<DeleteCardCommentUseCase> deleteCardCommentProvider,
          Provider<LikeCard> likeCardProvider,
          Provider<UnLikeCard> unLikeCardProvider,
          Provider<GetVideoStreamPreSigned> getVideoStreamPreSignedProvider, Provider<PutVideoStreamRetranscode> putVideoStreamRetranscodeProvider, Provider<UploadVideoStreamToAWS> uploadVideoStreamToAWSProvider,
          Provider<GetCard> getCardProvider,
          Provider<EditSmartbite> editSmartbiteProvider) {
    return new CreateVideoStreamPresenter_Factory(
            createVideoStreamProvider,
            uploadImageProvider,
            deleteCardCommentProvider,
            likeCardProvider,
            unLikeCardProvider,
            getVideoStreamPreSignedProvider, putVideoStreamRetranscodeProvider, uploadVideoStreamToAWSProvider,
            getCardProvider,
            editSmartbiteProvider);
  }
}
