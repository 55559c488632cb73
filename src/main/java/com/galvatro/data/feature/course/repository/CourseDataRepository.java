/*
 * Implements the domain CourseRepository by forwarding every call to a store obtained from
 * CourseDataStoreFactory. Reads that take a loadFromCloud flag ask the factory to choose between
 * the cloud and database stores. The other calls go straight to the cloud store, except
 * updateCourseStructure, which uses the database store. The store is chosen, and the database
 * checked, when the repository method is called, not when the returned Single is subscribed. The
 * factory is the only state the repository holds.
 */
package com.galvatro.data.feature.course.repository;

import com.galvatro.data.feature.course.repository.datasource.CourseDataStoreFactory;
import com.galvatro.domain.feature.course.repository.CourseRepository;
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

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class CourseDataRepository implements CourseRepository {

    private final CourseDataStoreFactory dataStoreFactory;

    @Inject
    public CourseDataRepository(CourseDataStoreFactory storeFactory) {
        this.dataStoreFactory = storeFactory;
    }

    @Override
    public Single<CourseTypes> fetchCourseTypes(int uid, int userId, boolean loadFromCloud, String apiEndpoint) {
        // The cloud store is used when loadFromCloud is true or nothing is stored for uid. userId
        // is only passed on to the chosen store.
        return dataStoreFactory.selectStoreForCourseTypes(uid, loadFromCloud).fetchCourseTypes(uid, userId, apiEndpoint);
    }

    @Override
    public Single<LastAccessedCourseItem> fetchLastAccessedCourseItem(String apiEndpoint, int courseId, int uid, boolean loadFromCloud) {
        // The store choice is keyed by courseId and uid, and the arguments are reordered to match
        // the store's signature.
        return dataStoreFactory.selectStoreForLastAccessedItem(courseId, uid, loadFromCloud).fetchLastAccessedCourse(apiEndpoint, courseId, uid);
    }

    @Override
    public Single<LastAccessedCourseItem> saveLastAccessedCourseItem(String apiEndpoint, int courseId, String blockId, int uid) {
        // Despite the save name, this goes through the cloud store's fetchLastAccessedItem with
        // blockId, and that store caches the returned item under courseId and uid.
        return dataStoreFactory.getCloudStore().fetchLastAccessedItem(apiEndpoint, courseId, blockId, uid);
    }

    @Override
    public Single<List<PromotionalCourse>> fetchFilteredPromotionalCourses(String apiEndpoint, boolean showAll, boolean includeEnrolled, int page, int uid, int pageSize, boolean loadFromCloud) {
        // The store check uses uid, page and pageSize together, so the same page asked for with a
        // different pageSize is looked up separately.
        return dataStoreFactory.selectStoreForPromotionalCourses(uid, page, pageSize, loadFromCloud)
                .fetchPromotionalCourseList(apiEndpoint, showAll, includeEnrolled, page, uid, pageSize);
    }

    @Override
    public Single<List<PromotionalCourse>> fetchPromotionalCourses(String apiEndpoint) {
        // Always the cloud store, which maps this response without writing it through the worker.
        return dataStoreFactory.getCloudStore().fetchPromotionalCourses(apiEndpoint);
    }

    @Override
    public Single<SearchPromotionalCourse> searchPromotionalCourse(String query, String locale, int page, int limit) {
        return dataStoreFactory.getCloudStore().searchPromotionalCourses(query, locale, page, limit);
    }

    @Override
    public Single<String> enrollPromotionalCourse(String apiEndpoint, int courseId, EnrollPromotionalCourseParameters parameters) {
        return dataStoreFactory.getCloudStore().enrollPromotionalCourse(apiEndpoint, courseId, parameters);
    }

    @Override
    public Single<ResponseResult> enrollCourse(int courseId) {
        // Always the cloud store. The cloud call behind it is enrollCourse.
        return dataStoreFactory.getCloudStore().enrollCourse(courseId);
    }

    @Override
    public Single<CourseStructure> fetchCourseStructure(String apiEndpoint, int courseId, boolean loadFromCloud, int uid) {
        return dataStoreFactory.selectStoreForCourseStructure(courseId, loadFromCloud, uid).fetchCourseStructure(apiEndpoint, courseId, uid);
    }

    @Override
    public Single<List<PremiumContent>> fetchPremiumContent(int userId, String apiEndpoint, int limit, int offset, boolean isFeatured, boolean loadFromCloud, String accessToken) {
        // The store check uses userId, limit and offset only. isFeatured and accessToken play no
        // part in choosing the store.
        return dataStoreFactory.selectStoreByProgress(userId, limit, offset, loadFromCloud)
                .fetchPremiumContents(userId, apiEndpoint, limit, offset, isFeatured, accessToken);
    }

    @Override
    public Single<String> setCourseBlockStatus(String apiEndpoint, int courseId, CourseBlockStatusParameter parameter, int uid) {
        return dataStoreFactory.getCloudStore().updateBlockStatus(apiEndpoint, courseId, parameter, uid);
    }

    @Override
    public Single<Boolean> updateCourseStructure(int courseId, CourseStructure structure, int uid) {
        // Only the database store is used here.
        return dataStoreFactory.getDbStore().updateCourseStructure(courseId, structure, uid);
    }

    @Override
    public Single<CourseCompleted> fetchCourseCompleted(String apiEndpoint, int courseId, int userId) {
        // Always the cloud store, and the result is not written through the worker.
        return dataStoreFactory.getCloudStore().fetchCourseCompleted(apiEndpoint, courseId, userId);
    }
}
