/*
 * Cloud-backed CourseDataStore: each method calls Cloud, converts the API response to domain
 * models with the entity mappers, and returns it as a Single. Some results are also written
 * through CourseWorker inside the map step: course types, last accessed items, the promotional
 * course list, course structure and premium content. That write runs only when the call succeeds,
 * and before the value reaches the subscriber. Enrolled promotional courses, search, enrolling,
 * block status and completion results are converted without any write. CourseDataStoreFactory
 * creates one instance and reuses it.
 */
package com.galvatro.data.feature.course.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper;
import com.galvatro.data.feature.course.entity.mapper.CourseLastAccessEntityDataMapper;
import com.galvatro.data.feature.course.entity.mapper.PromotionalCourseEntityDataMapper;
import com.galvatro.data.feature.course.worker.CourseWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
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
import com.galvatro.model.EnrolledCourses;
import com.galvatro.model.PremiumContentData;
import com.galvatro.model.UserEnrolledCourses;

import java.util.List;

import rx.Single;

public class CloudCourseDataStore implements CourseDataStore {

    private final Cloud cloud;
    /**
     * Target of every cache write in this class; nothing is read back from it here.
     */
    private final CourseWorker courseWorker;

    public CloudCourseDataStore(Cloud cloud, CourseWorker courseWorker) {
        this.cloud = cloud;
        this.courseWorker = courseWorker;
    }

    @Override
    public Single<CourseTypes> fetchCourseTypes(int uid, int userId, String apiEndpoint) {
        // userId is passed to Cloud, while uid is used only for the stored copy.
        return cloud.fetchEnrolledCourses(userId, apiEndpoint).map(userEnrolledCourses -> mapEnrolledCoursesResult(uid, userEnrolledCourses));
    }

    /**
     * Clears what is stored for uid first in both branches, then saves only non-empty lists under
     * fixed key names. For example, 3 enrolled, 0 teaching and 1 completed course give one clear
     * and two saves, with nothing saved under teachingCoursesList. A null mapping result still
     * clears uid and is returned as null.
     */
    private CourseTypes mapEnrolledCoursesResult(int uid, UserEnrolledCourses userEnrolledCourses) {
        CourseTypes courseTypes = CourseEntityDataMapper.toCourseTypes(userEnrolledCourses);
        if (courseTypes != null) {
            courseWorker.clearCourse(uid);
            if (courseTypes.enrolledCoursesList != null && courseTypes.enrolledCoursesList.size() > 0) {
                courseWorker.saveCourses(courseTypes.enrolledCoursesList, uid, "enrolledCoursesList");
            }
            if (courseTypes.teachingCoursesList != null && courseTypes.teachingCoursesList.size() > 0) {
                courseWorker.saveCourses(courseTypes.teachingCoursesList, uid, "teachingCoursesList");
            }
            if (courseTypes.completedCoursesList != null && courseTypes.completedCoursesList.size() > 0) {
                courseWorker.saveCourses(courseTypes.completedCoursesList, uid, "completedCoursesList");
            }
        } else {
            courseWorker.clearCourse(uid);
        }
        return courseTypes;
    }

    @Override
    public Single<LastAccessedCourseItem> fetchLastAccessedCourse(String apiEndpoint, int courseId, int uid) {
        return cloud.fetchLastAccessedByKey(apiEndpoint, courseId)
                .map(lastAccessedCourseItem -> cacheLastAccessedItem(courseId, uid, lastAccessedCourseItem));
    }

    /**
     * The item is cached under courseId and uid before it is returned. uid only keys the
     * cache and is not sent to the server.
     */
    private LastAccessedCourseItem cacheLastAccessedItem(int courseId, int uid, com.galvatro.model.LastAccessedCourseItem lastAccessedCourseItem) {
        LastAccessedCourseItem courseItem = CourseLastAccessEntityDataMapper.toLastAccessedItem(lastAccessedCourseItem);
        courseWorker.saveLastAccessedCourseItem(courseItem, courseId, uid);
        return courseItem;
    }

    @Override
    public Single<LastAccessedCourseItem> fetchLastAccessedItem(String apiEndpoint, int courseId, String blockId, int uid) {
        // Passes blockId to Cloud. The Cloud method names are crossed with fetchLastAccessedCourse
        // above, which calls fetchLastAccessedByKey instead.
        return cloud.fetchLastAccessedCourse(apiEndpoint, courseId, blockId)
                .map(modelItem -> mapLastAccessedItem(courseId, uid, modelItem));
    }

    /**
     * Same caching as cacheLastAccessedItem, but for an item saved with blockId.
     */
    private LastAccessedCourseItem mapLastAccessedItem(int courseId, int uid, com.galvatro.model.LastAccessedCourseItem modelItem) {
        LastAccessedCourseItem courseItem = CourseLastAccessEntityDataMapper.toLastAccessedItem(modelItem);
        courseWorker.saveLastAccessedCourseItem(courseItem, courseId, uid);
        return courseItem;
    }

    @Override
    public Single<List<PromotionalCourse>> fetchPromotionalCourseList(String apiEndpoint, boolean showAll, boolean includeEnrolled, int page, int uid, int pageSize) {
        // page and pageSize go to Cloud. The mapped list, which holds no nulls, is handed to the
        // worker with uid.
        return cloud.fetchPromotionalCourses(apiEndpoint, showAll, includeEnrolled, page, pageSize).map(courseList -> cachePromotionalCourses(uid, courseList));
    }

    private List<PromotionalCourse> cachePromotionalCourses(int uid, List<com.galvatro.model.PromotionalCourse> courseList) {
        List<PromotionalCourse> mapping = PromotionalCourseEntityDataMapper.mapPromotionalCourses(courseList);
        courseWorker.savePromotionalCourses(uid, mapping);
        return mapping;
    }

    @Override
    public Single<List<PromotionalCourse>> fetchPromotionalCourses(String apiEndpoint) {
        // Not stored: a null response, or one without currentCourses, maps to an empty list.
        return cloud.fetchEnrolledCoursesByKey(apiEndpoint).map(CloudCourseDataStore::mapEnrolledPromotionalCourses);
    }

    private static List<PromotionalCourse> mapEnrolledPromotionalCourses(EnrolledCourses result) {
        return PromotionalCourseEntityDataMapper.mapEnrolledCourses(result);
    }

    @Override
    public Single<SearchPromotionalCourse> searchPromotionalCourses(String query, String locale, int page, int limit) {
         // Search results are not stored, and a null response maps to null.
         return cloud.fetchSearchPromotional(query, locale, page, limit).map(CloudCourseDataStore::mapSearchResult);
    }

    private static SearchPromotionalCourse mapSearchResult(com.galvatro.model.SearchPromotionalCourse result) {
        return PromotionalCourseEntityDataMapper.mapSearchPromotionalCourse(result);
    }

    @Override
    public Single<String> enrollPromotionalCourse(String apiEndpoint, int courseId, EnrollPromotionalCourseParameters parameters) {
        PromotionalCourseEntityDataMapper.mapEnrollParameters(parameters);
        // The domain parameters are turned into the API model before the call; null parameters map
        // to null.
        return cloud.enrollPromotionalCourse(apiEndpoint, courseId, PromotionalCourseEntityDataMapper.mapEnrollParameters(parameters));
    }

    @Override
    public Single<ResponseResult> enrollCourse(int courseId) {
        // The enroll response is converted by ResponseResultMapper and not stored.
        return cloud.enrollCourse(courseId).map(CloudCourseDataStore::mapResponseResult);
    }

    private static ResponseResult mapResponseResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.mapResponseResult(responseResult);
    }

    @Override
    public Single<CourseStructure> fetchCourseStructure(String apiEndpoint, int courseId, int uid) {
        return cloud.fetchCourseStructure(apiEndpoint, courseId).map(courseStructure -> cacheCourseStructure(courseId, uid, courseStructure));
    }

    /**
     * The structure is cached under courseId and uid, which is what lets the database store
     * serve it later.
     */
    private CourseStructure cacheCourseStructure(int courseId, int uid, com.galvatro.model.CourseStructure courseStructure) {
        CourseStructure structure = CourseEntityDataMapper.toCourseStructure(courseStructure);
        courseWorker.saveCourseStructureInfo(structure, courseId, uid);
        return structure;
    }

    @Override
    public Single<List<PremiumContent>> fetchPremiumContents(int userId, String apiEndpoint, int limit, int offset, boolean isFeatured, String accessToken) {
        return cloud.fetchPremiumContentByKey(apiEndpoint, limit, offset, isFeatured, accessToken)
                .map(premiumContentData -> cachePremiumContents(userId, premiumContentData));
    }

    private List<PremiumContent> cachePremiumContents(int userId, PremiumContentData premiumContentData) {
        // A null data field maps to an empty list, and that empty list is still passed to
        // savePremiumContents for userId.
        List<PremiumContent> premiumContents = PromotionalCourseEntityDataMapper.mapPremiumContents(premiumContentData.data);
        courseWorker.savePremiumContents(userId, premiumContents);
        return premiumContents;
    }

    @Override
    public Single<String> updateBlockStatus(String apiEndpoint, int courseId, CourseBlockStatusParameter parameter, int uid) {
        // The domain parameter must be non-null, since mapBlockStatusParameter reads it without a
        // check. The response string is returned unchanged.
        com.galvatro.model.CourseBlockStatusParameter blockStatusParameter = PromotionalCourseEntityDataMapper.mapBlockStatusParameter(parameter);
        return cloud.updateCourseBlockStatus(apiEndpoint, courseId, blockStatusParameter);
    }

    @Override
    public Single<CourseCompleted> fetchCourseCompleted(String apiEndpoint, int courseId, int userId) {
        // Converted by CourseEntityDataMapper.toCourseCompleted and not stored.
        return cloud.fetchCourseCompleted(apiEndpoint, courseId, userId).map(courseCompleted -> {
            return CourseEntityDataMapper.toCourseCompleted(courseCompleted);
        });
    }

    @Override
    public Single<Boolean> updateCourseStructure(int courseId, CourseStructure structure, int uid) {
        return null;
    }
}
