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
 * replaceUser, storeUser, hasCard, hasCachedUsers and isCardCached return directly instead.
 */
public interface Cache {
    Single<Boolean> deleteCourseContent(String courseId);

    /**
     * Courses are read by int id, while the course content and course vertical members take the
     * course id as a String.
     */
    Single<Course> getCourse(int id);

    Single<Boolean> saveCourse(Course course);

    Single<Card> getCard(String id);

    Single<List<Comment>> getComments(String cardId, int offset);

    Single<Map<String, DownloadableCourseContentItem>> getCourseContent(String courseId);

    Single<DownloadableCourseContentItem> getCourseContentItem(String courseId, String status);

    Single<List<CourseVertical>> getCourseVerticals(String courseId);

    Single<List<Card>> getCards(int offset);

    Single<Boolean> deleteCourseVerticals(String courseId);

    Single<Boolean> updateCourseContentItemStatus(String courseId, String contentId, String status);

    Single<Boolean> deleteCourseContentItem(String contentId, String courseId);

    Single<Boolean> saveUser(User user);

    void removeCard(String cardId);

    Single<ForumPost> getForumPost(int postId);

    void replaceUser(User user);

    Single<Boolean> updateForumPost(ForumPost forumPost);

    Single<Boolean> updateLoggedInUser(User user);

    Single<User> loadUser();

    Single<Boolean> updateUser(User user);

    Single<Boolean> saveCourseVerticals(List<CourseVertical> verticals, String courseId);

    Single<Boolean> saveCourseContent(Map<String, DownloadableCourseContentItem> courseContentItems,String courseId);

    Single<Boolean> clearAllCache();

    Single<Boolean> saveForumPost(ForumPost forumPost);

    Single<Boolean> saveComments(List<Comment> commentList, String cardId, boolean shouldClear);

    Single<User> getUserById(int userId);

    Single<Boolean> hasUsers();

    Single<List<User>> getUsers();

    Single<Boolean> saveCards(List<Card> cards);

    Single<Boolean> saveCard(Card card);

    /**
     * hasCard takes a page offset into the cached suggested pathways, while isCardCached and
     * getCard take a card id as a String.
     */
    boolean hasCard(int offset);

    boolean hasCachedUsers();

    boolean isCardCached(String cardId);

    Single<Boolean> removeUser(int uid);

    void storeUser(User user);

}
