/*
 * Implements the domain assignment repository by passing each removal to the cloud data store,
 * which the injected factory builds on first use and then reuses.
 */
package com.galvatro.data.feature.assignment.repository;

import com.galvatro.data.feature.assignment.repository.datasource.AssignmentDataStoreFactory;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class AssignmentDataRepository implements AssignmentRepository {

    private final AssignmentDataStoreFactory storeFactory;

    @Inject
    AssignmentDataRepository(AssignmentDataStoreFactory storeFactory) {
        this.storeFactory = storeFactory;
    }

    @Override
    public Single<ResponseResult> removeAssignment(int cardId, int userId) {
        // This calls obtainCloudDataStore directly rather than getDataStore, and in the shown
        // factory both return the same cached cloud store.
        return storeFactory.obtainCloudDataStore().removeAssignment(cardId, userId);
    }

}
