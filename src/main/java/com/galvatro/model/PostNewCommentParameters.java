/*
 * Wraps a PostComment under the field name comment.
 */
package com.galvatro.model;

public class PostNewCommentParameters {
    public PostComment comment;
}
