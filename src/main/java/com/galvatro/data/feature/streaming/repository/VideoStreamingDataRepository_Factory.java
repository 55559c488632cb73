/*
 * Dagger factory for VideoStreamingDataRepository. It keeps one provider for each constructor
 * argument. On every get() it pulls one value from each provider and passes them in the
 * constructor's order: store factory, response mapper, then stream mapper. The class does no field
 * injection, so construction is the whole job.
 */
package com.galvatro.data.feature.streaming.repository;

import com.galvatro.data.feature.streaming.repository.datasource.VideoStreamingDataStoreFactory;
import com.galvatro.data.feature.streaming.repository.mapper.VideoStreamEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoStreamingDataRepository_Factory implements Factory<VideoStreamingDataRepository> {
  private final Provider<VideoStreamingDataStoreFactory> dataStoreFactoryProvider;
  private final Provider<ResponseResultMapper> responseResultMapperProvider;
  private final Provider<VideoStreamEntityDataMapper> videoStreamEntityDataMapperProvider;

  public VideoStreamingDataRepository_Factory(
      Provider<VideoStreamingDataStoreFactory> dataStoreFactoryProvider,
      Provider<ResponseResultMapper> responseResultMapperProvider,
      Provider<VideoStreamEntityDataMapper> videoStreamEntityDataMapperProvider) {  
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null
    // provider passes here and fails later with a NullPointerException in get().
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
    assert responseResultMapperProvider != null;
    this.responseResultMapperProvider = responseResultMapperProvider;
    assert videoStreamEntityDataMapperProvider != null;
    this.videoStreamEntityDataMapperProvider = videoStreamEntityDataMapperProvider;
  }

  @Override
  public VideoStreamingDataRepository get() {  
    // A new repository is built on every call; the argument order must match the constructor.
    return new VideoStreamingDataRepository(dataStoreFactoryProvider.get(), responseResultMapperProvider.get(), videoStreamEntityDataMapperProvider.get());
  }

  /**
   * Does the same as the constructor, offered as a static entry point.
   */
  public static Factory<VideoStreamingDataRepository> create(Provider<VideoStreamingDataStoreFactory> dataStoreFactoryProvider, Provider<ResponseResultMapper> responseResultMapperProvider, Provider<VideoStreamEntityDataMapper> videoStreamEntityDataMapperProvider) {  
    return new VideoStreamingDataRepository_Factory(dataStoreFactoryProvider, responseResultMapperProvider, videoStreamEntityDataMapperProvider);
  }
}
