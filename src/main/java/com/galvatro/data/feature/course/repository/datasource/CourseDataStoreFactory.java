/*
 * Chooses, per request, between a cloud-backed and a database-backed CourseDataStore, creating
 * each on first use and returning the same instance afterwards. Every select method returns the
 * cloud store when loadFromServer is true or the database reports nothing stored for the given
 * key, and the database store otherwise. For example, selectStoreForCourseTypes(7, false) returns
 * the database store only if hasCourseTypes(7) is true, while selectStoreForCourseTypes(7, true)
 * returns the cloud store either way.
 */
package com.galvatro.data.feature.course.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.course.worker.CourseWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CourseDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;
    private Database database;
    private CourseWorker courseWorker;

    private CloudCourseDataStore cloudStore;
    private DBCourseDataStore dbStore;

    @Inject
    public CourseDataStoreFactory(Context context, Cloud cloud, Database database, CourseWorker courseWorker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.courseWorker = courseWorker;
    }

    public CourseDataStore selectStoreForCourseTypes(int uid, boolean loadFromServer) {
        // The database is queried before loadFromServer is checked, so hasCourseTypes runs even
        // when the cloud store is forced.
        return !database.hasCourseTypes(uid) || loadFromServer ? getCloudStore() : getDbStore();
    }

    public CourseDataStore selectStoreForPromotionalCourses(int uid, int page, int pageSize, boolean loadFromServer) {
        return !database.hasPromotionalCourses(uid, page, pageSize) || loadFromServer ? getCloudStore() : getDbStore();
    }

    public CourseDataStore selectStoreForCourseStructure(int courseId, boolean loadFromServer, int uid) {
        return !database.hasCourseStructure(courseId, uid) || loadFromServer ? getCloudStore() : getDbStore();
    }

    public CourseDataStore selectStoreByProgress(int userId, int limit, int offset, boolean loadFromServer) {
        return !database.hasPremiumContents(userId, limit, offset) || loadFromServer ? getCloudStore() : getDbStore();
    }

    public CourseDataStore selectStoreForLastAccessedItem(int courseId, int uid, boolean loadFromServer) {
        // Gives the same outcome as the other selectors, but a true loadFromServer skips the
        // database query.
        return !loadFromServer && database.hasLastAccessedCourseItem(courseId, uid) ? getDbStore() : getCloudStore();
    }

    public CourseDataStore getCloudStore() {
        if (cloudStore == null) {
            cloudStore = new CloudCourseDataStore(cloud, courseWorker);
        }
        return cloudStore;
    }

    public CourseDataStore getDbStore() {
        if (dbStore == null) {
            dbStore = new DBCourseDataStore(database);
        }
        return dbStore;
    }
}
