/*
 * Domain-facing repository for content analytics. It forwards each call, with its arguments
 * unchanged, to the data store the injected factory returns at call time. It holds no state beyond
 * that factory.
 */
package com.galvatro.data.feature.ContentAnalytics.repository;

import com.galvatro.data.feature.ContentAnalytics.repository.datastore.ContentAnalyticDataStoreFactory;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.domain.model.User;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

public class ContentAnalyticsDataRepository implements ContentAnalyticRepository {

  private final ContentAnalyticDataStoreFactory dataStoreFactory;

  @Inject public ContentAnalyticsDataRepository(ContentAnalyticDataStoreFactory dataStoreFactory) {
    this.dataStoreFactory = dataStoreFactory;
  }
  @Override
  public Single<List<User>> getContentAnalyticList(String contentId, String actionType, int limit, int offset) {
    // The store is requested again on each call rather than cached, so whichever store the factory
    // picks at that moment serves this request.
    return dataStoreFactory.getDataStore().getUsers(contentId,actionType,limit,offset);
  }

  @Override
  public Single<ContentAnalyticCount> getContentAnalyticCount(String contentId) {
    // Counts take the same path as the user list. The factory is asked for a store each time.
    return dataStoreFactory.getDataStore().getAnalyticCount(contentId);
  }
}
