/*
 * Contract shared by content analytics sources. It fetches a limit/offset page of users for a
 * content item and action type, and fetches that item's analytic counts, both as single-result Rx
 * streams.
 */
package com.galvatro.data.feature.ContentAnalytics.repository.datastore;

import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.domain.model.User;

import java.util.List;

import rx.Single;

public interface ContentAnalyticsDataStore {

  Single<List<User>> getUsers(String contentId, String actionType, int limit, int offset);

  Single<ContentAnalyticCount> getAnalyticCount(String contentId);

}
