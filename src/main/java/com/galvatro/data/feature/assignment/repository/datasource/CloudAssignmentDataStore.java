/*
 * Removes an assignment through the cloud API. Once the server answers, it maps the reply into the
 * domain ResponseResult and queues a background job that applies the same removal to the local
 * database.
 */
package com.galvatro.data.feature.assignment.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.assignment.repository.worker.AssignmentWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.ResponseResult;

import rx.Single;

public class CloudAssignmentDataStore implements AssignmentDataStore {

    private final Cloud cloud;
    private final AssignmentWorker worker;

    public CloudAssignmentDataStore(final Cloud cloud, final AssignmentWorker worker) {
        this.cloud = cloud;
        this.worker = worker;
    }

    @Override
    public Single<ResponseResult> removeAssignment(int cardId, int userId) {
        return cloud.dismissAssignment(cardId).map(responseResult -> handleRemoveResponse(cardId, userId, responseResult));
    }

    private ResponseResult handleRemoveResponse(int cardId, int userId, com.galvatro.model.ResponseResult responseResult) {
        ResponseResult result = ResponseResultMapper.mapResponseResult(responseResult);
        // The job is queued after mapping, whatever the mapped result says. If the cloud Single
        // errors, map never runs and no job is queued; if mapping throws, the job is not queued
        // either.
        worker.queueRemoveAssignment(cardId, userId);
        return result;
    }

}
