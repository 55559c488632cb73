/*
 * Cloud-backed content analytics store. Each method starts a request on the Cloud client and
 * converts the returned entity into a domain model inside the Single's map step. Mapping therefore
 * runs only when the request succeeds, and errors pass through unmapped.
 */
package com.galvatro.data.feature.ContentAnalytics.repository.datastore;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.ContentAnalytics.mapper.ContentAnalyticsEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.domain.model.User;

import java.util.List;

import rx.Single;

public class CloudContentAnalyticsDataStore implements ContentAnalyticsDataStore {

  private final Cloud cloud;

  public CloudContentAnalyticsDataStore(Cloud cloud) {
    this.cloud = cloud;
  }

  @Override
  public Single<List<User>> getUsers(String contentId, String actionType, int limit, int offset) {
    return cloud.fetchContentAnalyticsUsers(contentId, actionType, limit, offset)
        .map(CloudContentAnalyticsDataStore::mapUsers);
  }
  /**
   * Raw List types let the cloud's entity list flow into Single<List<User>> without generic casts.
   * The conversion itself is left to UserEntityDataMapper.mapUsers.
   */
  private static List mapUsers(List users) {
    return UserEntityDataMapper.mapUsers(users);
  }

  @Override
  public Single<ContentAnalyticCount> getAnalyticCount(String contentId) {
    return cloud.fetchContentAnalyticCount(contentId)
        .map(CloudContentAnalyticsDataStore::mapCount);
  }
  /**
   * The parameter is fully qualified because the domain class with the same simple name is
   * imported. This one is the cloud entity type.
   */
  private static ContentAnalyticCount mapCount(com.galvatro.model.ContentAnalyticCount contentAnalyticCount) {
    return ContentAnalyticsEntityDataMapper.map(contentAnalyticCount);
  }
}
