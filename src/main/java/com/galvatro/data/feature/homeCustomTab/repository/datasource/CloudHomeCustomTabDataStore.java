package com.galvatro.data.feature.homeCustomTab.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper;
import com.galvatro.domain.model.ExternalLMSCourseItem;
import com.galvatro.model.ExternalLMSCourseList;

import java.util.List;

import rx.Single;

public class CloudHomeCustomTabDataStore implements HomeCustomTabDataStore {
    private final Cloud cloud;

    public CloudHomeCustomTabDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    /**
     * This returns a raw List, which is handed back as List<ExternalLMSCourseItem> without a
     * check.
     */
    private static List toCourseItems(ExternalLMSCourseList cloudUserVote) {
        return CourseEntityDataMapper.toExternalLmsCourseItems(cloudUserVote);
    }

    @Override
    public Single<List<ExternalLMSCourseItem>> fetchCustomTabs(String baseUrl, String format, int userId, int page) {
        // Each emitted ExternalLMSCourseList is mapped through CourseEntityDataMapper. An error
        // from fetchExternalLms passes through map untouched. userId and page are forwarded as
        // given.
        return cloud.fetchExternalLms(baseUrl, format, userId, page).map(externalLMSCourseList -> toCourseItems(externalLMSCourseList));
    }
}
