/*
 * Pulls the nested card list out of a bookmark entity and converts it to domain cards with the
 * shared card mapper.
 */
package com.galvatro.data.feature.learningqueue.repository.mapper;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.model.BookmarkEntity;

import java.util.List;

public class BookmarksEntityDataMapper {

    public static List<Card> mapBookmarkCards(BookmarkEntity bookmarkEntity) {
        // Null comes back, not an empty list, when the entity, its bookmarks or its card list is
        // missing, or when the list holds no cards.
        if (bookmarkEntity != null && bookmarkEntity.bookmarks != null
                && bookmarkEntity.bookmarks.cards != null && bookmarkEntity.bookmarks.cards.size() != 0) {
            return CardEntityDataMapper.mapCardList(bookmarkEntity.bookmarks.cards);
        }
        return null;
    }
}
