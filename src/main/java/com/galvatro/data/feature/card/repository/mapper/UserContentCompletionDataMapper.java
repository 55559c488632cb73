/*
 * Converts a domain content-completion record into the data model in two variants. One variant
 * carries completion state and topics. The other carries only the completable id and a rating
 * item. Each variant returns null for null input.
 */
package com.galvatro.data.feature.card.repository.mapper;

import com.galvatro.model.ContentRatingItem;
import com.galvatro.model.UserContentCompletion;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserContentCompletionDataMapper {

    @Inject
    public UserContentCompletionDataMapper(){
    }

    /**
     * Sets completable id, type, state and topics; the contentRatingItem field is not set.
     */
    public static UserContentCompletion toUserContentCompletion(com.galvatro.domain.model.UserContentCompletion userContentCompletion){

        UserContentCompletion userContentCompletion2 = null;

        if(userContentCompletion != null) {
            userContentCompletion2 = new UserContentCompletion();
            userContentCompletion2.completable_id = userContentCompletion.completableId;
            userContentCompletion2.completable_type = userContentCompletion.completableType;
            userContentCompletion2.state = userContentCompletion.state;
            userContentCompletion2.topics = userContentCompletion.topics;
        }

        return userContentCompletion2;
    }

    /**
     * Only completable_id and the rating item are set, so type, state and topics keep the target's
     * initial values.
     */
    public static UserContentCompletion toUserContentCompletionWithRating(com.galvatro.domain.model.UserContentCompletion userContentCompletion){

        UserContentCompletion userContentCompletion2 = null;

        if(userContentCompletion != null) {
            userContentCompletion2 = new UserContentCompletion();
            userContentCompletion2.completable_id = userContentCompletion.completableId;
            userContentCompletion2.contentRatingItem = toContentRatingItem(userContentCompletion.contentRatingItem);
        }

        return userContentCompletion2;
    }

    private static ContentRatingItem toContentRatingItem(com.galvatro.domain.model.ContentRatingItem item){
        ContentRatingItem contentRatingItem = null;
        if(item != null){
            contentRatingItem = new ContentRatingItem();
            contentRatingItem.rating = item.rating;
            // Level is copied only when it is non-null and non-empty, so an empty string leaves
            // the target's own initial value in place. Rating is always copied.
            if(item.level != null && !item.level.isEmpty()){
                contentRatingItem.level = item.level;
            }
        }

        return contentRatingItem;
    }


}
