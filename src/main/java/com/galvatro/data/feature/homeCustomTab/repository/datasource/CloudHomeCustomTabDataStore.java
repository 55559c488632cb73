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
    public Single<List<ExternalLMSCourseItem>> fetchCustomTabs(String externalID, String type, int limit, int offset) {
        // Each emitted ExternalLMSCourseList is mapped through CourseEntityDataMapper. An error
        // from fetchExternalLms passes through map untouched. limit and offset are forwarded as
        // given.
        return cloud.fetchExternalLms(externalID, type, limit, offset).map(externalLMSCourseList -> toCourseItems(externalLMSCourseList));
    }
}
