/*
 * Declares a single fetch of home custom tab items, returned as an untyped Single.
 */
package com.galvatro.domain.feature.homeCustomTab.repository;

import rx.Single;

public interface HomeCustomTabRepository {

    Single getHomeCustomTabItems(String baseUrl, String format, int userId, int page);

}
