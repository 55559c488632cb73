/*
 * Cards sit one level down, inside the nested Bookmarks object.
 */
package com.galvatro.model;

import java.util.List;

public class BookmarkEntity {
    public Bookmarks bookmarks;

    public static class Bookmarks {
        public List<Card> cards;
    }
}
