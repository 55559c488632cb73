/*
 * Contract for a source of home custom tab items, fetched asynchronously as one list for a base
 * URL, format, user and page.
 */
package com.galvatro.data.feature.homeCustomTab.repository.datasource;

import com.galvatro.domain.model.ExternalLMSCourseItem;

import java.util.List;

import rx.Single;

public interface HomeCustomTabDataStore {
    Single<List<ExternalLMSCourseItem>> fetchCustomTabs(String baseUrl, String format, int userId, int page);
}
