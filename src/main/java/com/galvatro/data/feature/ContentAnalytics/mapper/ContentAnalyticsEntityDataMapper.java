/*
 * Copies the five analytics counts from the network model into the domain model of the same name,
 * so the two layers never share one object.
 */
package com.galvatro.data.feature.ContentAnalytics.mapper;

import com.galvatro.domain.model.ContentAnalyticCount;

import javax.inject.Inject;

/**
 * The injectable constructor lets Dagger supply an instance, though map is static and needs none.
 */
public class ContentAnalyticsEntityDataMapper {

    @Inject
    public ContentAnalyticsEntityDataMapper() {

    }

    /**
     * Null in gives null out; every count is copied as is.
     */
    public static ContentAnalyticCount map(com.galvatro.model.ContentAnalyticCount contentAnalyticCount) {
        // Starts as null so that a null input falls straight through to the return.
        ContentAnalyticCount count = null;
        if (contentAnalyticCount != null) {
            count = new ContentAnalyticCount();
            count.commentsCount = contentAnalyticCount.commentsCount;
            count.likesCount = contentAnalyticCount.likesCount;
            count.bookmarksCount = contentAnalyticCount.bookmarksCount;
            count.viewsCount = contentAnalyticCount.viewsCount;
            count.completesCount = contentAnalyticCount.completesCount;
        }
        return count;
    }
}
