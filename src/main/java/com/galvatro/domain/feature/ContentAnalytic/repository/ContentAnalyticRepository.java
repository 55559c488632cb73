/*
 * Data source contract for content analytics: one Single gives the counts for a content id, and
 * another gives the users for a content id and action type, paged by limit and offset.
 */
package com.galvatro.domain.feature.ContentAnalytic.repository;

import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.domain.model.User;

import java.util.List;

import rx.Single;

public interface ContentAnalyticRepository {
    Single<ContentAnalyticCount> getContentAnalyticCount(String contentId);

    Single<List<User>> getContentAnalyticList(String contentId, String actionType, int limit, int offset);
}
