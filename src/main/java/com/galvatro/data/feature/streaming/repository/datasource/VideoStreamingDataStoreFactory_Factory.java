/*
 * Dagger factory for VideoStreamingDataStoreFactory, which needs both constructor and field
 * injection. get() first builds the instance from one Context and one Cloud taken from their
 * providers. It then runs the members injector on that instance. The order cannot be swapped,
 * because field injection needs an object that already exists.
 */
package com.galvatro.data.feature.streaming.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoStreamingDataStoreFactory_Factory implements Factory<VideoStreamingDataStoreFactory> {
  private final MembersInjector<VideoStreamingDataStoreFactory> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Cloud> cloudProvider;

  public VideoStreamingDataStoreFactory_Factory(
      MembersInjector<VideoStreamingDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {  
    // These checks run only with assertions enabled; a null provider otherwise fails at the first
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cloudProvider != null;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public VideoStreamingDataStoreFactory get() {  
    // Each call pulls a fresh value from both providers and builds a new factory object.
    VideoStreamingDataStoreFactory instance = new VideoStreamingDataStoreFactory(contextProvider.get(), cloudProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<VideoStreamingDataStoreFactory> create(MembersInjector<VideoStreamingDataStoreFactory> membersInjector, Provider<Context> contextProvider, Provider<Cloud> cloudProvider) {  
    return new VideoStreamingDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
