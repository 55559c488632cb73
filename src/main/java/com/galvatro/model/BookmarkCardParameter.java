/*
 * Wraps one BookmarkParameter under the field bookmark.
 */
package com.galvatro.model;

public class BookmarkCardParameter {
    public BookmarkParameter bookmark;
}
