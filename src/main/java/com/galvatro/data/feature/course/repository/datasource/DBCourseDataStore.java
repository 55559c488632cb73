/*
 * Answers the course data-store calls it backs from the local Database held in one field: course
 * types, course structure, premium contents, the last accessed course, the promotional course list
 * and a structure update. Each backed call passes its ids straight to one Database method and
 * returns that Single unchanged, so threading and emission are decided on the Database side. None
 * of these backed calls reads its endpoint or token argument.
 */
package com.galvatro.data.feature.course.repository.datasource;

import com.galvatro.data.database.Database;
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

public class DBCourseDataStore implements CourseDataStore {
    /**
     * The one source for every delegated read and write; the caller supplies it at construction
     * and, being final, it is never replaced.
     */
    private final Database database;

    public DBCourseDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<ResponseResult> enrollCourse(int courseId) {
        return null;
    }

    @Override
    public Single<List<PromotionalCourse>> fetchPromotionalCourses(String apiEndpoint) {
        return null;
    }

    @Override
    public Single<String> updateBlockStatus(String apiEndpoint, int courseId, CourseBlockStatusParameter courseBlockStatusParameter, int uid) {
        return null;
    }

    @Override
    public Single<String> enrollPromotionalCourse(String apiEndpoint, int courseId, EnrollPromotionalCourseParameters enrollPromotionalCourseParameters) {
        return null;
    }

    /**
     * Types are read by uid only, so every userId returns the same result for a user.
     */
    @Override
    public Single<CourseTypes> fetchCourseTypes(int uid, int userId, String apiEndpoint) {
        return database.loadCourseTypes(uid);
    }

    @Override
    public Single<CourseStructure> fetchCourseStructure(String apiEndpoint, int courseId, int uid) {
        // Passes courseId then uid; apiEndpoint is not used.
        return database.loadCourseStructure(courseId, uid);
    }

    /**
     * The cached query uses only uid, limit and offset; isFeatured and accessToken do not
     * narrow it.
     */
    @Override
    public Single<List<PremiumContent>> fetchPremiumContents(int uid, String apiEndpoint, int limit, int offset, boolean isFeatured, String accessToken) {
        return database.loadPremiumContents(uid, limit, offset);
    }

    @Override
    public Single<LastAccessedCourseItem> fetchLastAccessedItem(String apiEndpoint, int courseId, String blockId, int uid) {
        return null;
    }

    @Override
    public Single<LastAccessedCourseItem> fetchLastAccessedCourse(String apiEndpoint, int courseId, int uid) {
        // Reads through getLastAccessedCourseItem rather than a load method; courseId and uid are
        // the only values passed on.
        return database.getLastAccessedCourseItem(courseId, uid);
    }

    @Override
    public Single<List<PromotionalCourse>> fetchPromotionalCourseList(String apiEndpoint, boolean showAll, boolean includeEnrolled, int page, int uid, int pageSize) {
        // Arguments go in the order uid, page, pageSize, unlike this method's parameter order;
        // keep it when changing either side.
        return database.loadPromotionalCourses(uid, page, pageSize);
    }

    @Override
    public Single<SearchPromotionalCourse> searchPromotionalCourses(String searchText, String category, int page, int limit) {
        return null;

    }

    @Override
    public Single<CourseCompleted> fetchCourseCompleted(String apiEndpoint, int courseId, int userId) {
        return null;
    }


    @Override
    public Single<Boolean> updateCourseStructure(int courseId, CourseStructure courseStructure, int uid) {
        // Writes the given structure for courseId and uid; the Boolean comes back from
        // Database.updateCourseStructure unchanged, so its meaning is defined there.
        return database.updateCourseStructure(courseId,courseStructure, uid);
    }
}
