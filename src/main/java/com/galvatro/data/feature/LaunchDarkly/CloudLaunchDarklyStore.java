/*
 * Cloud-backed feature flag store. It requests flags for a user key and SDK key from the given URL
 * and maps the response to domain flags.
 */
package com.galvatro.data.feature.LaunchDarkly;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.LaunchDarkly.entity.LaunchDarklyMapper;
import com.galvatro.domain.model.LaunchDarklyFlags;

import rx.Single;

public class CloudLaunchDarklyStore implements LDDataStore {

  private Cloud cloud;


  public CloudLaunchDarklyStore(Cloud cloud) {
    this.cloud = cloud;
  }

  @Override public Single<LaunchDarklyFlags> getFlags(String launchDarklyUrl, String userKey, String sdkKey, int currentVersion) {
    // currentVersion is captured in the lambda so the mapper can compare it with the server's
    // advertised app version once the response arrives.
    return cloud.fetchLaunchDarkly(launchDarklyUrl,userKey,sdkKey)
        .map(entity ->  mapFlags(currentVersion,entity));
  }

  private static LaunchDarklyFlags mapFlags (int currentVersion, com.galvatro.model.LaunchDarklyFlags entity) {
    return LaunchDarklyMapper.map(entity,currentVersion);
  }
}
