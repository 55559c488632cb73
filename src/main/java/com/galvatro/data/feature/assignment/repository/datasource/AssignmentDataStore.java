/*
 * Contract for removing a card assignment from a user, with the outcome reported through a Single.
 */
package com.galvatro.data.feature.assignment.repository.datasource;

import com.galvatro.domain.model.ResponseResult;

import rx.Single;

public interface AssignmentDataStore {

    Single<ResponseResult> removeAssignment(int cardId, int userId);
}
