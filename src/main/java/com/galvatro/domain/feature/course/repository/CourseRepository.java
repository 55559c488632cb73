package com.galvatro.domain.feature.course.repository;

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

/**
 * Domain Repository interface of all the methods performed by Course to get Data from Data Services.
 */
public interface CourseRepository {

    /**
     * Get a {@link CourseStructure} for a given course Id.
     */
    Single<CourseStructure> fetchCourseStructure(String apiEndpoint, int courseId, boolean loadFromCloud, int uid);

    /**
     * Save a {@link CourseStructure} for a given course Id.
     */
    Single<Boolean> updateCourseStructure(int courseId, CourseStructure courseStructure, int uid);

    /**
     * Get all {@link CourseCompleted} for a given course Id.
     */
    Single<CourseCompleted> fetchCourseCompleted(String apiEndpoint, int courseId, int userId);

    /**
     * Enrols in the course with the given courseId.
     */
    Single<ResponseResult> enrollCourse(int courseId);

    /**
     * Updates block status of course/pathway
     */
    Single<String> setCourseBlockStatus(String apiEndpoint, int courseId, CourseBlockStatusParameter courseBlockStatusParameter, int uid);

    /**
     * Get LastAccessedCourseItem for a given course Id.
     */
    Single<LastAccessedCourseItem> fetchLastAccessedCourseItem(String apiEndpoint, int courseId, int uid, boolean loadFromCloud);

    /**
     * Save a {@link LastAccessedCourseItem} for a given course Id.
     */
    Single<LastAccessedCourseItem> saveLastAccessedCourseItem(String apiEndpoint, int courseId, String blockId, int uid);

    /**
     * Get all {@link CourseTypes} of a user from the course service at apiEndpoint.
     */
    Single<CourseTypes> fetchCourseTypes(int uid, int userId, boolean loadFromCloud, String apiEndpoint);

    /**
     * Get all enrolled {@link PromotionalCourse} from the course service at apiEndpoint.
     */
    Single<List<PromotionalCourse>> fetchPromotionalCourses(String apiEndpoint);

    /**
     * limit and offset are separated only by order, and userId is another int. Passing them in a
     * different order still compiles, so callers must keep this exact sequence.
     */
    Single<List<PremiumContent>> fetchPremiumContent(int userId,
                                                     String apiEndpoint,
                                                     int limit,
                                                     int offset,
                                                     boolean isFeatured,
                                                     boolean loadFromCloud,
                                                     String accessToken);

    /**
     * apiEndpoint is the base URL the enrolment is posted to, and courseId the offering enrolled in.
     */
    Single<String> enrollPromotionalCourse(String apiEndpoint, int courseId, EnrollPromotionalCourseParameters parameters);

    /**
     * page, uid and pageSize are adjacent ints, and the three booleans are positional too. Any
     * mix-up compiles silently.
     */
    Single<List<PromotionalCourse>> fetchFilteredPromotionalCourses(String apiEndpoint, boolean showAll, boolean includeEnrolled, int page, int uid, int pageSize, boolean loadFromCloud);

    /**
     * SearchPromotionalCoursesInteractor passes its arguments straight through to this method, so
     * page and limit arrive exactly as its caller gave them.
     */
    Single<SearchPromotionalCourse> searchPromotionalCourse(String query, String priceFilter, int page, int limit);
}
