/*
 * Callbacks a comment list screen receives for loaded comments, load failures, deletions and
 * failed deletions.
 */
package com.galvatro.feature.card

import com.galvatro.domain.model.Comment

interface CommentListView {

    fun showComments(comments: List<Comment>?)

    fun showError()

    fun onCommentDeleted(commentId: Int)

    fun showDeleteError()
}
