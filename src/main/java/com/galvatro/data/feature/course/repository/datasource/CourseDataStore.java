/*
 * Contract that both the cloud store and the database store implement, so CourseDataRepository can
 * call the same method on whichever store CourseDataStoreFactory returns. Every result is an
 * RxJava Single. In the cloud implementation, uid is never passed to Cloud and only keys what the
 * worker stores, while apiEndpoint, paging values and similar arguments go to Cloud.
 */
package com.galvatro.data.feature.course.repository.datasource;

import com.galvatro.domain.model.CourseBlockStatusParameter;
import com.galvatro.domain.model.CourseCompleted;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.EnrollPromotionalCourseParameters;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SearchPromotionalCourse;

import java.util.List;

import rx.Single;

public interface CourseDataStore {

    Single<ResponseResult> enrollCourse(int courseId);

    Single<CourseTypes> fetchCourseTypes(int uid, int userId, String apiEndpoint);

    /**
     * The repository routes this only to the database store.
     */
    Single<Boolean> updateCourseStructure(int courseId, CourseStructure structure, int uid);

    Single<List<PremiumContent>> fetchPremiumContents(int userId, String apiEndpoint, int limit, int offset, boolean isFeatured, String accessToken);

    Single<List<PromotionalCourse>> fetchPromotionalCourses(String apiEndpoint);

    Single<LastAccessedCourseItem> fetchLastAccessedCourse(String apiEndpoint, int courseId, int uid);

    Single<String> updateBlockStatus(String apiEndpoint, int courseId, CourseBlockStatusParameter parameter, int uid);

    Single<String> enrollPromotionalCourse(String apiEndpoint, int courseId, EnrollPromotionalCourseParameters parameters);

    /**
     * Reached through CourseRepository.saveLastAccessedCourseItem. It carries the blockId that
     * fetchLastAccessedCourse lacks.
     */
    Single<LastAccessedCourseItem> fetchLastAccessedItem(String apiEndpoint, int courseId, String blockId, int uid);

    Single<SearchPromotionalCourse> searchPromotionalCourses(String query, String locale, int page, int limit);

    Single<List<PromotionalCourse>> fetchPromotionalCourseList(String apiEndpoint, boolean showAll, boolean includeEnrolled, int page, int uid, int pageSize);

    Single<CourseStructure> fetchCourseStructure(String apiEndpoint, int courseId, int uid);

    Single<CourseCompleted> fetchCourseCompleted(String apiEndpoint, int courseId, int userId);
}
