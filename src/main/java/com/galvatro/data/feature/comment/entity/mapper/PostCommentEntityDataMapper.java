/*
 * Turns a domain PostComment into the request object posted through Cloud, nesting the message and
 * file ids under parameters.comment.
 */
package com.galvatro.data.feature.comment.entity.mapper;

import com.galvatro.domain.model.PostComment;
import com.galvatro.model.PostNewCommentParameters;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The PostCommentEntityDataMapper handles data conversion between the data model and the domain model.
 *
 */
@Singleton
public class PostCommentEntityDataMapper {

    @Inject
    public PostCommentEntityDataMapper() {

    }

    /**
     * A null postComment yields null parameters. Otherwise a fresh com.galvatro.model.PostComment
     * is created here, and only message and file_ids are set on it.
     */
    public static PostNewCommentParameters toNewCommentParameters(PostComment postComment) {
        PostNewCommentParameters parameters = null;
        if (postComment != null) {
            parameters = new PostNewCommentParameters();
            parameters.comment = new com.galvatro.model.PostComment();
            parameters.comment.message = postComment.message;
            parameters.comment.file_ids = postComment.file_ids;
        }
        return parameters;
    }
}
