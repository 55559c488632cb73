/*
 * Copies status, query, errors and mode from a data-model ResponseResult into a new domain
 * ResponseResult, returning null for null input.
 */
package com.galvatro.data.mapper;

import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ResponseResultMapper {

    /**
     * The mapping method is static, so callers can use it without this injected instance.
     */
    @Inject
    public ResponseResultMapper() {
    }

    public static ResponseResult mapResponseResult(com.galvatro.model.ResponseResult temp) {
        ResponseResult responseResult = null;
        if (temp != null) {
            responseResult = new ResponseResult();
            responseResult.status = temp.status;
            responseResult.query = temp.query;
            responseResult.errors = temp.errors;
            responseResult.mode = temp.mode;
        }

        return responseResult;
    }
}
