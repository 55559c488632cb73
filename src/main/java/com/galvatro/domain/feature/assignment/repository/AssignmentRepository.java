package com.galvatro.domain.feature.assignment.repository;

import com.galvatro.domain.model.ResponseResult;

import rx.Single;

public interface AssignmentRepository {

    /**
     * Removes (dismisses) the assignment of the given card for the user.
     */
    Single<ResponseResult> removeAssignment(int cardId, int userId);
}
