/*
 * Hands out the assignment data store, which is always the cloud-backed one. getDataStore and
 * obtainCloudDataStore return the same instance, built lazily from the injected Cloud and worker
 * on the first call.
 */
package com.galvatro.data.feature.assignment.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.assignment.repository.worker.AssignmentWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AssignmentDataStoreFactory extends BaseDataStoreFactory {

    /**
     * Null until the first obtainCloudDataStore call, then reused for the life of this factory.
     */
    private CloudAssignmentDataStore cloudDataStore;
    private Cloud cloud;
    private AssignmentWorker worker;

    @Inject
    public AssignmentDataStoreFactory(final Context context, Cloud cloud, final AssignmentWorker worker) {
        super(context);
        this.cloud = cloud;
        this.worker = worker;
    }

    public AssignmentDataStore getDataStore() {
        return obtainCloudDataStore();

    }

    public AssignmentDataStore obtainCloudDataStore() {
        if (cloudDataStore == null) {
            this.cloudDataStore = new CloudAssignmentDataStore(cloud, worker);
        }
        return cloudDataStore;
    }

}
