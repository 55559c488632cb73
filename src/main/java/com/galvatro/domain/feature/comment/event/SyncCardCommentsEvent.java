package com.galvatro.domain.feature.comment.event;

import com.galvatro.domain.model.Comment;

import java.util.List;

/**
 * Posted after the comments of the card with cardId were synced and saved.
 */
public class SyncCardCommentsEvent {
    public String cardId;
    public List<Comment> comments;
}
