/*
 * Holds a mutable, nullable Comment to pass along as an event.
 */
package com.galvatro.domain.feature.comment.event

import com.galvatro.domain.model.Comment

class UpdateCommentEvent(var comment: Comment?)
