package com.galvatro.data.cache;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.User;

import java.util.List;
import java.util.Map;

import rx.Single;

/**
 * Most operations return a Single, which completes with one value or an error. removeCard,
 * removeUser, storeUser, hasCard, isEmpty and isCardCached return directly instead.
 */
public interface Cache {
    Single<Boolean> deleteCourse(String id);

    /**
     * Courses are read by int id but deleted by String id, so a caller holding one form must
     * convert it for the other.
     */
    Single<Course> getCourse(int id);

    Single<Boolean> saveCourse(Course course);

    Single<Card> getCard(String id);

    Single<List<Comment>> getComments(String courseId, int cardId);

    Single<Map<String, DownloadableCourseContentItem>> getCourseContent(String courseId);

    Single<DownloadableCourseContentItem> getCourseContentItem(String courseId, String itemId);

    Single<List<CourseVertical>> getCourseVerticals(String courseId);

    Single<List<Card>> getCards(int itemType);

    Single<Boolean> deleteCard(String cardId);

    Single<Boolean> removeEntry(String cardId, String courseId, String userId);

    Single<Boolean> hasEntry(String cardId, String entryId);

    Single<Boolean> updateUserCache(User user);

    void removeCard(String cardId);

    Single<ForumPost> getForumPost(int itemId);

    void removeUser(User user);

    Single<Boolean> deleteForumPost(ForumPost forumPost);

    Single<Boolean> deleteUser(User user);

    Single<User> loadUser();

    Single<Boolean> updateUser(User user);

    Single<Boolean> saveCourseVerticals(List<CourseVertical> verticals, String courseId);

    Single<Boolean> saveCourseContent(Map<String, DownloadableCourseContentItem> courseContentItems,String courseId);

    Single<Boolean> clearForumPosts();

    Single<Boolean> saveForumPost(ForumPost forumPost);

    Single<Boolean> saveComments(List<Comment> commentList, String id, boolean isCardInfo);

    Single<User> getUserById(int itemId);

    Single<Boolean> clearAll();

    Single<List<User>> getUsers();

    Single<Boolean> saveCards(List<Card> cards);

    Single<Boolean> saveCard(Card card);

    /**
     * hasCard takes an int, while isCardCached, getCard and deleteCard take a String.
     */
    boolean hasCard(int cardId);

    boolean isEmpty();

    boolean isCardCached(String cardId);

    Single<Boolean> containsId(int itemId);

    void storeUser(User user);

}
