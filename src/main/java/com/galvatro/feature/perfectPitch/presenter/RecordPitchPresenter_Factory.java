/*
 * Supplies RecordPitchPresenter instances from four providers, one per constructor parameter,
 * which stay fixed once the factory is built. get pulls one value from each provider in
 * constructor order and builds a new presenter on every call. create is a static shortcut for the
 * constructor.
 */
package com.galvatro.feature.perfectPitch.presenter;

import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordPitchPresenter_Factory implements Factory<RecordPitchPresenter> {
  private final Provider<GetS3BucketConfiguration> s3BucketConfigurationProvider;

  private final Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider;

  private final Provider<CreateVideoStream> createVideoStreamProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  public RecordPitchPresenter_Factory(
      Provider<GetS3BucketConfiguration> s3BucketConfigurationProvider,
      Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider,
      Provider<CreateVideoStream> createVideoStreamProvider,
      Provider<DeleteCard> deleteCardProvider) {
    // These asserts reject a null provider only when Java assertions are enabled. Otherwise a null
    // provider fails later inside get.
    assert s3BucketConfigurationProvider != null;
    this.s3BucketConfigurationProvider = s3BucketConfigurationProvider;
    assert uploadVideoToS3BucketProvider != null;
    this.uploadVideoToS3BucketProvider = uploadVideoToS3BucketProvider;
    assert createVideoStreamProvider != null;
    this.createVideoStreamProvider = createVideoStreamProvider;
    assert deleteCardProvider != null;
    this.deleteCardProvider = deleteCardProvider;
  }

  @Override
  public RecordPitchPresenter get() {
    // The four parameter types are distinct, so a misordered argument list fails to compile rather
    // than passing the wrong use case to the presenter.
    return new RecordPitchPresenter(
        s3BucketConfigurationProvider.get(),
        uploadVideoToS3BucketProvider.get(),
        createVideoStreamProvider.get(),
        deleteCardProvider.get());
  }

  public static Factory<RecordPitchPresenter> create(
      Provider<GetS3BucketConfiguration> s3BucketConfigurationProvider,
      Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider,
      Provider<CreateVideoStream> createVideoStreamProvider,
      Provider<DeleteCard> deleteCardProvider) {
    return new RecordPitchPresenter_Factory(
        s3BucketConfigurationProvider,
        uploadVideoToS3BucketProvider,
        createVideoStreamProvider,
        deleteCardProvider);
  }
}
