/*
 * Keeps the app's session data in nine Android LruCache maps held in static fields: logged-in
 * users, saved users by id, cards, forum posts, per-card comments, one merged set of suggested
 * pathway cards, courses, course verticals and per-course downloadable content. The constructor
 * sizes every cache from the device's memory class, and it must run before any other method,
 * because all of them read the static caches. Most operations return an rx Single whose body runs
 * only on subscription. A missing key is reported through onError or through a false or empty
 * success, and each Single body catches exceptions and passes them to onError. Comment and pathway
 * maps are sorted TreeMaps read back in pages of pageSize from a caller-given offset.
 */
package com.galvatro.data.cache.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.User;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Injected as a singleton, but the constructor also stores itself in the static instance field and
 * every cache field is static. Constructing a second object therefore replaces, with empty caches,
 * the caches that all callers read.
 */
@Singleton
public class InMemoryCacheImpl implements Cache {

    /**
     * Divides each weight in computeCacheSize, so a weight of 5 yields exactly one unitSize.
     */
    private int weightDivisor = 5;
    /**
     * Splits each weight's share of memory again; with 11 weights, one unit is totalMemory / 11 /
     * 16.
     */
    private int sizeDivisor = 16;
    /**
     * Page length for getComments, getCards and hasCard: a page holds at most 10 entries, starting
     * at the given offset.
     */
    private static Integer pageSize = 10;
    /**
     * Each index selects the weight in cacheWeights that computeCacheSize uses for one cache. An
     * index must stay below cacheWeights.length, or the array lookup throws
     * ArrayIndexOutOfBoundsException while the constructor runs.
     */
    private int userCacheIndex = 0;
    private int cardCacheIndex = 1;
    private int forumPostCacheIndex = 2;
    private int commentCacheIndex = 3;
    private int reservedCacheIndex = 4;
    private int savedUserCacheIndex = 5;
    private int suggestedPathwayCacheIndex = 7;
    private int courseCacheIndex = 8;
    private int courseVerticalCacheIndex = 9;
    private int downloadableItemCacheIndex = 10;

    /**
     * Relative weights, one per index. Their count, not their sum, sets weightCount, so adding an
     * entry shrinks unitSize for every cache. Weight 10 (suggested pathways) gives twice unitSize,
     * and weight 1 (users) gives a fifth of it.
     */
    private int[] cacheWeights = {1, 8, 9, 5, 4, 5, 8, 10, 8, 2, 5};

    /**
     * Set in the constructor to cacheWeights.length, which is 11.
     */
    private int weightCount;
    /**
     * The app's memory class in bytes; a class of 64 MB becomes 67108864.
     */
    private int totalMemory;
    /**
     * Base size shared by all caches. For a memory class of 64 it is 381300, reached by integer
     * division: 67108864 / 11 = 6100805, then / 16.
     */
    private int unitSize;
    /**
     * Set by the constructor to the most recently built object, and returned by getInstance.
     */
    public static InMemoryCacheImpl instance;

    /**
     * Keyed by User.uid. loadUser looks here for the user whose current flag is 1.
     */
    public static LruCache<Integer, User> userCache;
    /**
     * Keyed by card id and filled by saveCard. It is separate from the pathway cards in
     * suggestedPathwayCache.
     */
    public static LruCache<String, Card> cardCache;
    /**
     * Keyed by ForumPost.id. saveForumPost only adds new ids, and updateForumPost only replaces
     * ids already present.
     */
    public static LruCache<Integer, ForumPost> forumPostCache;
    /**
     * Maps a card id to its comments, held in descending createdAt string order through
     * TimeStampComparator.
     */
    public static LruCache<String, TreeMap<String, Comment>> commentCache;
    /**
     * Holds a single entry under the key "0" with every pathway card, sorted by id string.
     * saveCards merges into it, and getCards and hasCard page through it.
     */
    public static LruCache<String, TreeMap<String, Card>> suggestedPathwayCache;
    /**
     * Keyed by User.id rather than uid. saveUser fills it and getUserById reads it; it is separate
     * from userCache.
     */
    public static LruCache<Integer, User> savedUserCache;
    /**
     * Keyed by course id. getCourse refuses ids below 1 before looking here.
     */
    public static LruCache<Integer, Course> courseCache;
    /**
     * Maps a course id string to the verticals list passed to the last saveCourseVerticals call.
     */
    public static LruCache<String, List<CourseVertical>> courseVerticalCache;
    /**
     * Maps a course id to its content items, keyed by content id. Status updates, merges and item
     * deletions change the stored map in place.
     */
    public static LruCache<String, Map<String, DownloadableCourseContentItem>> downloadableItemCache;


    /**
     * Sizes each cache as unitSize times its weight over weightDivisor. No subclass overrides
     * LruCache.sizeOf, so each entry counts as one and the computed figure is a maximum entry
     * count, not a byte count. Once it is exceeded, the least recently used entry is dropped. With
     * a memory class of 64, userCache holds up to 76260 entries and suggestedPathwayCache up to
     * 762600.
     */
    @Inject
    public InMemoryCacheImpl(Context context) {
        if (EdDataConstant.enableLog) {
            Timber.d("Created session Cache");
        }
        instance = this;
        weightCount = cacheWeights.length;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass returns megabytes, and multiplying by 1024 twice gives bytes. The int
        // product stays in range up to a class of 2047; 2048 would overflow int.
        totalMemory = activityManager.getMemoryClass() * 1024 * 1024;
        // Integer division at each step drops the remainder: 67108864 / 11 = 6100805, and 6100805
        // / 16 = 381300.
        unitSize = totalMemory / weightCount / sizeDivisor;

        userCache = new LruCache<>(computeCacheSize(userCacheIndex));
        savedUserCache = new LruCache<>(computeCacheSize(savedUserCacheIndex));
        cardCache = new LruCache<>(computeCacheSize(cardCacheIndex));
        forumPostCache = new LruCache<>(computeCacheSize(forumPostCacheIndex));
        commentCache = new LruCache<>(computeCacheSize(commentCacheIndex));
        suggestedPathwayCache = new LruCache<>(computeCacheSize(suggestedPathwayCacheIndex));
        courseCache = new LruCache<>(computeCacheSize(courseCacheIndex));
        courseVerticalCache = new LruCache<>(computeCacheSize(courseVerticalCacheIndex));
        downloadableItemCache = new LruCache<>(computeCacheSize(downloadableItemCacheIndex));
    }

    /**
     * Returns the most recently constructed object, and builds one from context only when none
     * exists yet. If the injector has already built one, that object is returned and context is
     * not used.
     */
    public static InMemoryCacheImpl getInstance(Context context) {
        if (instance == null) {
            instance = new InMemoryCacheImpl(context);
        }
        return instance;
    }

    /**
     * Emits the cached user whose current flag is 1, or an error when no cached user carries it.
     * The synchronized block covers only building the Single; the lookup in call runs at
     * subscription time, outside this lock.
     */
    @Override
    public Single<User> loadUser() {
        synchronized (this) {
            if (EdDataConstant.enableLog) {
                Timber.d("Got HERE!");
                Timber.d("Getting user from cache " + userCache.size());
                // With logging on, every cached uid and name is printed before the Single is
                // built.
                Map<Integer, User> userMap;
                userMap = userCache.snapshot();
                if (EdDataConstant.enableLog) {

                    for (Integer userId : userMap.keySet()) {
                        User user = userCache.get(userId);
                        Timber.d("USER_ID: " + userId + " Username: " + user.name);
                    }
                }
            }

            // The body reads userCache again on each subscription, so every subscriber sees the
            // cache as it is at that moment.
            return Single.create(new Single.OnSubscribe<User>() {
                @Override
                public void call(SingleSubscriber<? super User> singleSubscriber) {
                    try {
                        // LruCache exposes its entries only through snapshot, which is a copy.
                        // Each get in the loop also marks that user as most recently used.
                        Map<Integer, User> userMap = userCache.snapshot();
                        // found records whether any cached user carries the flag. Without a match,
                        // the error below is emitted instead of a user.
                        boolean found = false;
                        for (Integer userId : userMap.keySet()) {
                            User currentUser = userCache.get(userId);
                            if (currentUser.current == 1) {
                                if (EdDataConstant.enableLog) {
                                    Timber.d("Got user from cache: " + currentUser.name);
                                }
                                singleSubscriber.onSuccess(currentUser);
                                found = true;
                            }
                        }

                        if (!found) {
                            singleSubscriber.onError(new Exception("Cannot found logged in user"));
                        }

                    } catch (Exception e) {
                        Timber.e(e.getMessage());
                        singleSubscriber.onError(e);
                    }
                }
            });
        }

    }

    /**
     * Emits true when the user cache holds at least one user and false when it is empty.
     */
    @Override
    public synchronized Single<Boolean> hasUsers() {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    // size() counts entries, because sizeOf is not overridden, so this is the
                    // number of cached users.
                    int numberOfUsersInCache = userCache.size();
                    if (EdDataConstant.enableLog) {
                        Timber.d("Number of users in cache: " + numberOfUsersInCache);
                    }
                    if (numberOfUsersInCache > 0) {
                        singleSubscriber.onSuccess(true);
                    } else {
                        singleSubscriber.onSuccess(false);
                    }
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Adds the user only when its uid is not cached yet. A second object for a known uid is
     * ignored entirely, including its current flag; replaceUser is the method that overwrites.
     * This runs immediately rather than through a Single, so a null user throws
     * NullPointerException to the caller.
     */
    @Override
    public void storeUser(final User user) {
        synchronized (this) {
            if (userCache.get(user.uid) == null) {
                // A new current user takes the flag from every other cached user, and the cached
                // objects are changed in place (the same user may stand under its former uid).
                if (user.current == 1) {
                    Map<Integer, User> userMap = userCache.snapshot();
                    // Walks a snapshot copy, since LruCache offers no other view of its entries.
                    for (Integer userId : userMap.keySet()) {
                        User cacheUser = userCache.get(userId);
                        // Compared by reference, so a different object that describes the same
                        // person still loses its flag.
                        if (cacheUser != user) {
                            cacheUser.current = 0;
                        }
                    }

                }
                // put also makes this uid the most recently used entry, so it is the last to be
                // evicted.
                userCache.put(user.uid, user);
                if (EdDataConstant.enableLog) {
                    Timber.d("Add " + user.name + " to cache. ");
                    Timber.d("User USER_ID: " + user.uid);
                }

            } else {
                if (EdDataConstant.enableLog) {
                    Timber.d("User is already in cache.");
                }
            }
        }
    }

    /**
     * Synchronous form of hasUsers: returns true when userCache holds at least one entry.
     */
    @Override
    public synchronized boolean hasCachedUsers() {

        boolean isCached = userCache.size() > 0;

        if (EdDataConstant.enableLog) {
            Timber.d("Is cached? " + isCached);
        }

        return isCached;
    }

    /**
     * Stores or overwrites the card under card.id and emits true. A null card emits false and
     * leaves the cache as it was.
     */
    @Override
    public synchronized Single<Boolean> saveCard(final Card card) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    if (card != null) {
                        cardCache.put(card.id, card);
                        singleSubscriber.onSuccess(true);
                    } else {
                        singleSubscriber.onSuccess(false);
                    }
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });

    }

    /**
     * Emits the card cached under cardId. An empty id and an absent card each end in onError with
     * their own message. A null id throws on length() and reaches onError through the catch.
     */
    @Override
    public synchronized Single<Card> getCard(final String cardId) {
        return Single.create(new Single.OnSubscribe<Card>() {
            @Override
            public void call(SingleSubscriber<? super Card> singleSubscriber) {

                try {
                    if (cardId.length() > 0) {
                        // The first get only tests presence and the second fetches the card; both
                        // mark it as most recently used.
                        if (cardCache.get(cardId) != null) {
                            Card card = cardCache.get(cardId);
                            if (card != null) {
                                if (EdDataConstant.enableLog) {
                                    Timber.d("Card found in cache");
                                    // Pretty-printed JSON of the whole card is logged, but only
                                    // when logging is enabled.
                                    Gson gson2 = new GsonBuilder().setPrettyPrinting().create();
                                    String cardString2 = gson2.toJson(card);
                                    Timber.d(cardString2);
                                }
                                singleSubscriber.onSuccess(card);
                            } else {
                                if (EdDataConstant.enableLog) {
                                    Timber.d("Card is null in cache");
                                }
                                singleSubscriber.onError(new Exception("Card is null in cache"));
                            }
                        } else {
                            singleSubscriber.onError(new Exception("Card not found in cache"));
                        }
                    } else {
                        singleSubscriber.onError(new Exception("Invalid card Id for getting card from cache"));
                    }
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Synchronous check that returns false for a null or empty id, both covered by
     * TextUtils.isEmpty, and for an absent card. A successful lookup also marks the card as most
     * recently used.
     */
    @Override
    public boolean isCardCached(String cardId) {
        if (!TextUtils.isEmpty(cardId)) {
            Card card = cardCache.get(cardId);
            if (card != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops the card and returns nothing. LruCache.remove throws on a null key; the exception is
     * caught here and logged only when enableLog is set.
     */
    @Override
    public void removeCard(String cardId) {
        try {
            cardCache.remove(cardId);
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
        }
    }


    /**
     * Removes the user with this uid from userCache and always emits true, whether or not that user
     * was present.
     */
    @Override
    public synchronized Single<Boolean> removeUser(final int uid) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    // The int uid is boxed into an Integer key. Removing an absent uid changes
                    // nothing.
                    userCache.remove(uid);
                    if (EdDataConstant.enableLog) {
                        Timber.d("Cleaned Cache!");
                    }

                    singleSubscriber.onSuccess(true);
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits every cached user as a list in snapshot order, from least to most recently used. An
     * empty cache gives NotFoundException rather than an empty list. The get calls in the loop
     * refresh each user's recency, which reverses nothing in the emitted list.
     */
    @Override
    public synchronized Single<List<User>> getUsers() {
        return Single.create(new Single.OnSubscribe<List<User>>() {
            @Override
            public void call(SingleSubscriber<? super List<User>> singleSubscriber) {
                try {
                    // userCache is null only before any constructor has run.
                    if (userCache != null && userCache.size() > 0) {
                        if (EdDataConstant.enableLog) {
                            Timber.d("Number of user in cache: " + userCache.size());
                        }
                        List<User> users = new ArrayList<>();
                        Map<Integer, User> userMap;
                        userMap = userCache.snapshot();
                        for (Integer userId : userMap.keySet()) {
                            User user = userCache.get(userId);
                            users.add(user);
                            if (EdDataConstant.enableLog) {
                                Timber.d("Current? " + user.current);
                            }
                        }
                        singleSubscriber.onSuccess(users);
                    } else {
                        singleSubscriber.onError(new NotFoundException("No data in cache!"));
                    }
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });

    }


    /**
     * Has the same effect as updateUser, because both hand the user to replaceUser.
     */
    @Override
    public synchronized Single<Boolean> updateLoggedInUser(final User user) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    if (EdDataConstant.enableLog) {
                        Timber.d("Update logged in user in cache!");
                    }
                    // replaceUser returns nothing and only logs when the uid is unknown, so true
                    // is emitted whether or not a user was replaced.
                    replaceUser(user);

                    singleSubscriber.onSuccess(true);
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits true after replaceUser even when no cached user matched the uid. Only an exception,
     * such as one from a null user, leads to onError.
     */
    @Override
    public synchronized Single<Boolean> updateUser(final User user) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    if (EdDataConstant.enableLog) {
                        Timber.d("Update user in cache!");
                    }
                    replaceUser(user);
                    singleSubscriber.onSuccess(true);
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });

    }

    /**
     * Replaces the entry for a uid that is already cached and never inserts; an unknown uid or an
     * empty cache only logs an error. Unlike storeUser, it leaves the current flags of other
     * cached users untouched. When the identical object is already stored, put is skipped because
     * the cache already holds it.
     */
    @Override
    public synchronized void replaceUser(User user) {
        if (userCache != null && userCache.size() > 0) {
            if (userCache.get(user.uid) != null) {
                if (EdDataConstant.enableLog) {
                    Timber.d("Found user? " + user.name);
                }
                if (user == userCache.get(user.uid)) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("Same user object!");
                    }
                } else {
                    if (EdDataConstant.enableLog) {
                        Timber.d("Update user");
                    }
                    userCache.put(user.uid, user);
                }
                if (EdDataConstant.enableLog) {
                    Timber.d("Current? " + user.current);
                }
            } else {
                Timber.e("No such user!");
            }
        } else {
            Timber.e("Cache is not available");
        }
    }


    /**
     * Adds a post only when its id is new. It emits true on insert, and false when the id is
     * already cached or the post is null. To replace a cached post, use updateForumPost.
     */
    @Override
    public synchronized Single<Boolean> saveForumPost(final ForumPost post) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                {
                    try {
                        if (post != null) {
                            if (forumPostCache.get(post.id) == null) {
                                forumPostCache.put(post.id, post);
                                if (EdDataConstant.enableLog) {
                                    Timber.d("Add " + post.title + " to cache. ");
                                    Timber.d("Forum Post id : " + post.id);
                                }
                                singleSubscriber.onSuccess(true);
                            } else {
                                if (EdDataConstant.enableLog) {
                                    Timber.d("Forum Post is already in cache.");
                                }
                                singleSubscriber.onSuccess(false);
                            }
                        } else {
                            if (EdDataConstant.enableLog) {
                                Timber.d("Forum Post is null");
                            }
                            singleSubscriber.onSuccess(false);
                        }
                    } catch (Exception e) {
                        Timber.e(e.getMessage());
                        singleSubscriber.onError(e);
                    }
                }
            }
        });
    }

    /**
     * Accepts any id from 0 upward. A negative id, or an id with no cached post, ends in onError.
     */
    @Override
    public synchronized Single<ForumPost> getForumPost(final int postId) {
        return Single.create(new Single.OnSubscribe<ForumPost>() {
            @Override
            public void call(SingleSubscriber<? super ForumPost> singleSubscriber) {

                try {
                    if (postId > -1) {
                        if (forumPostCache.get(postId) != null) {
                            ForumPost forumPost = forumPostCache.get(postId);
                            if (forumPost != null) {
                                if (EdDataConstant.enableLog) {
                                    Timber.d("Forum Post found in cache");
                                    Gson gson2 = new GsonBuilder().setPrettyPrinting().create();
                                    String fpostString = gson2.toJson(forumPost);
                                    Timber.d(fpostString);
                                }
                                singleSubscriber.onSuccess(forumPost);
                            } else {
                                if (EdDataConstant.enableLog) {
                                    Timber.d("Forum Post  is null in cache");
                                }
                                singleSubscriber.onError(new Exception("Forum Post is null in cache"));
                            }
                        } else {
                            singleSubscriber.onError(new Exception("Forum Post not found in cache"));
                        }
                    } else {
                        singleSubscriber.onError(new Exception("Invalid post Id for getting Forum Post from cache"));
                    }
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Counterpart of saveForumPost: replaces a post only when its id is already cached, then emits
     * true. Otherwise it emits false without storing anything.
     */
    @Override
    public synchronized Single<Boolean> updateForumPost(final ForumPost post) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    if (post != null) {
                        if (forumPostCache.get(post.id) != null) {
                            forumPostCache.put(post.id, post);
                            if (EdDataConstant.enableLog) {
                                Timber.d("Updated the  " + post.title + " Forum Post in cache. ");
                                Timber.d("Forum Post id : " + post.id);
                            }
                            singleSubscriber.onSuccess(true);
                        } else {
                            if (EdDataConstant.enableLog) {
                                Timber.d("Forum Post is not in cache.");
                            }
                            singleSubscriber.onSuccess(false);
                        }
                    } else {
                        if (EdDataConstant.enableLog) {
                            Timber.d("Forum Post is null");
                        }
                        singleSubscriber.onSuccess(false);
                    }
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }


    /**
     * Stores comments for cardId in a TreeMap keyed by createdAt. Comments that share a createdAt
     * collapse into one entry, and the later one in the list wins. Emits false when the list is
     * null or empty or cardId is empty, and true when comments were stored.
     */
    @Override
    public synchronized Single<Boolean> saveComments(final List<Comment> commentList, final String cardId, final boolean shouldClear) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    // Clearing happens before the list is checked, so shouldClear with an empty
                    // list empties the cached comments and still emits false. It needs a map
                    // already cached for cardId. Without one, get returns null, clear throws, and
                    // the Single ends in onError with nothing stored.
                    if (shouldClear) {
                        TreeMap<String, Comment> map = commentCache.get(cardId);
                        map.clear();
                    }
                    // All three conditions must hold before anything is stored. A null cardId
                    // throws on length() here and ends in onError.
                    if (commentList != null && commentList.size() > 0 && cardId.length() > 0) {
                        if (commentCache.get(cardId) == null) {
                            // TimeStampComparator sorts keys in reverse string order, so keys "t2"
                            // and "t1" are stored as t2, then t1.
                            Comparator<String> comparator = new InMemoryCacheImpl.TimeStampComparator();
                            TreeMap<String, Comment> commentMap = new TreeMap<>(comparator);
                            for (Comment comment : commentList) {
                                commentMap.put(comment.createdAt, comment);
                            }
                            commentCache.put(cardId, commentMap);
                            if (EdDataConstant.enableLog) {
                                Timber.d("Added  " + commentList.size() + "comments to cache. ");
                            }
                            singleSubscriber.onSuccess(true);
                        } else {
                            // The cached TreeMap is changed in place and is not put back. New
                            // createdAt keys join the existing ones, and a repeated key replaces
                            // its comment.
                            TreeMap<String, Comment> commentMap = commentCache.get(cardId);
                            for (Comment comment : commentList) {
                                commentMap.put(comment.createdAt, comment);
                            }
                            if (EdDataConstant.enableLog) {
                                Timber.d("Added  " + commentList.size() + "comments to cache. ");
                            }
                            if (EdDataConstant.enableLog) {
                                Timber.d("card is already in cache.");
                            }
                            singleSubscriber.onSuccess(true);
                        }
                    } else {
                        if (EdDataConstant.enableLog) {
                            Timber.d("Comments list is empty");
                        }
                        singleSubscriber.onSuccess(false);
                    }
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Returns one page of up to pageSize comments, starting at position offset in the map's
     * descending createdAt order. An empty id, an uncached card, or an offset at or past the end
     * gives an empty list rather than an error. A null id reaches onError.
     */
    @Override
    public synchronized Single<List<Comment>> getComments(final String cardId, final int offset) {

        return Single.create(new Single.OnSubscribe<List<Comment>>() {
            @Override
            public void call(SingleSubscriber<? super List<Comment>> singleSubscriber) {
                try {
                    List<Comment> commentList = new ArrayList<>();
                    if (cardId.length() > 0) {
                        if (commentCache.get(cardId) != null) {
                            TreeMap<String, Comment> commentMap = commentCache.get(cardId);
                            if (commentMap != null && commentMap.size() > offset) {
                                // With 25 comments, offset 20 yields positions 20 to 24, which is
                                // five comments. Offset 25 fails the size check above and yields
                                // none. A negative offset passes the size check, but toArray()[-1]
                                // then throws into onError.
                                for (int i = offset; (i < commentMap.size()) && (i < offset + pageSize); i++) {
                                    // keySet().toArray() builds a fresh key array on every pass.
                                    // The key at position i is then looked up through the
                                    // comparator.
                                    commentList.add(commentMap.get(commentMap.keySet().toArray()[i]));
                                }
                                if (EdDataConstant.enableLog) {
                                    Timber.d(commentList.size() + " Comments found in cache for card " + cardId);
                                }
                                singleSubscriber.onSuccess(commentList);

                            } else {
                                if (EdDataConstant.enableLog) {
                                    Timber.d("Zero comments for card id" + cardId + " in the cache");
                                }
                                singleSubscriber.onSuccess(commentList);
                            }
                        } else {
                            if (EdDataConstant.enableLog) {
                                Timber.d("Zero comments for card id" + cardId + " in the cache");
                            }
                            singleSubscriber.onSuccess(commentList);
                        }
                    } else {
                        if (EdDataConstant.enableLog) {
                            Timber.d("Invalid card Id for getting card comments from cache");
                        }
                        singleSubscriber.onSuccess(commentList);
                    }
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Merges the given cards into the single pathway map. Cards already cached are copied in first
     * and the new ones are put after them, so a new card with an existing id replaces the old one.
     * A fresh TreeMap then replaces the cached map. A null or empty list emits false and leaves
     * the cache untouched.
     */
    @Override
    public Single<Boolean> saveCards(final List<Card> cards) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {

                try {
                    if (cards != null && cards.size() > 0) {
                        int pathwayCardsListId = 0;
                        // PathwayIdComparator orders ids as plain strings, so "10" comes before
                        // "9".
                        Comparator<String> comparator = new InMemoryCacheImpl.PathwayIdComparator();
                        TreeMap<String, Card> cardsMap = new TreeMap<>(comparator);
                        // "0" is the only key that saveCards, getCards and hasCard use in
                        // suggestedPathwayCache.
                        if (suggestedPathwayCache.get(String.valueOf(pathwayCardsListId)) != null) {
                            TreeMap<String, Card> pathwayCardsMap = suggestedPathwayCache.get(String.valueOf(pathwayCardsListId));
                            List<Card> pathwayCardsList = new ArrayList<>();

                            // Existing cards are copied out by position into a list and re-put
                            // into the new map. The final order comes from the comparator, not
                            // from this loop.
                            for (int i = 0; i < pathwayCardsMap.size(); i++) {
                                pathwayCardsList.add(pathwayCardsMap.get(pathwayCardsMap.keySet().toArray()[i]));
                            }
                            for (Card card : pathwayCardsList) {
                                cardsMap.put(card.id + "", card);
                            }

                        }
                        for (Card card : cards) {
                            cardsMap.put(card.id + "", card);
                        }

                        // put swaps in the merged map as a new object, so a reference held to the
                        // earlier map no longer reflects the cache.
                        suggestedPathwayCache.put(String.valueOf(pathwayCardsListId), cardsMap);
                        if (EdDataConstant.enableLog) {
                            Timber.d("Add " + cardsMap.size() + " Suggested PathWays to cache");
                        }
                        singleSubscriber.onSuccess(true);
                    } else {
                        if (EdDataConstant.enableLog) {
                            Timber.d("Add Suggested PathWays is null.");
                        }
                        singleSubscriber.onSuccess(false);
                    }
                } catch (Exception e) {
                    Timber.d("Add Suggested PathWays Exception ." + e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });

    }

    /**
     * Pages through the pathway map in ascending id-string order, returning up to pageSize cards
     * from position offset. A missing map, or an offset at or past its size, emits an empty list
     * rather than an error.
     */
    @Override
    public Single<List<Card>> getCards(final int offset) {
        return Single.create(new Single.OnSubscribe<List<Card>>() {
            @Override
            public void call(SingleSubscriber<? super List<Card>> singleSubscriber) {

                try {
                    List<Card> cards = new ArrayList<>();
                    int pathwayCardsListId = 0;
                    if (suggestedPathwayCache.get(String.valueOf(pathwayCardsListId)) != null) {
                        TreeMap<String, Card> pathwayCardsMap = suggestedPathwayCache.get(String.valueOf(pathwayCardsListId));
                        if (pathwayCardsMap != null && pathwayCardsMap.size() > offset) {
                            for (int i = offset; (i < pathwayCardsMap.size()) && (i < offset + pageSize); i++) {
                                cards.add(pathwayCardsMap.get(pathwayCardsMap.keySet().toArray()[i]));
                            }
                            if (EdDataConstant.enableLog) {
                                Timber.d(cards.size() + " suggested Pathway found in cache");
                            }
                            singleSubscriber.onSuccess(cards);

                        } else {
                            if (EdDataConstant.enableLog) {
                                Timber.d("Zero suggested Pathway in the cache");
                            }
                            singleSubscriber.onSuccess(cards);
                        }
                    } else {
                        if (EdDataConstant.enableLog) {
                            Timber.d("Zero suggested Pathway in the cache");
                        }
                        singleSubscriber.onSuccess(cards);
                    }

                } catch (Exception e) {
                    Timber.d("getSuggestedPathways suggested Pathway in the Exception " + e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Builds the same page as getCards without emitting it, and reports whether the page holds any
     * card. For a non-negative offset this is true exactly when the map has more than offset
     * cards. Any exception, such as one from a negative offset, returns false.
     */
    @Override
    public boolean hasCard(int offset) {
        try {
            List<Card> cards = new ArrayList<>();
            int pathwayCardsListId = 0;
            if (suggestedPathwayCache.get(String.valueOf(pathwayCardsListId)) != null) {
                TreeMap<String, Card> pathwayCardsMap = suggestedPathwayCache.get(String.valueOf(pathwayCardsListId));
                // Uses the same size and range check as getCards, so both agree on whether a page
                // exists.
                if (pathwayCardsMap != null && pathwayCardsMap.size() > offset) {
                    for (int i = offset; (i < pathwayCardsMap.size()) && (i < offset + pageSize); i++) {
                        cards.add(pathwayCardsMap.get(pathwayCardsMap.keySet().toArray()[i]));
                    }
                    if (EdDataConstant.enableLog) {
                        Timber.d(cards.size() + " suggested Pathway found in cache");
                    }
                    return cards.size() > 0;

                } else {
                    if (EdDataConstant.enableLog) {
                        Timber.d("Zero suggested Pathway in the cache");
                    }
                    return false;
                }
            } else {
                if (EdDataConstant.enableLog) {
                    Timber.d("Zero suggested pathway in the cache");
                }
                return false;
            }
        } catch (Exception e) {
            Timber.e("suggested pathway in the cache error " + e.getMessage());
            return false;
        }
    }

    /**
     * Empties the user, card, forum post, comment and pathway caches, then emits true.
     * savedUserCache, courseCache, courseVerticalCache and downloadableItemCache are not evicted
     * here and keep their entries.
     */
    @Override
    public Single<Boolean> clearAllCache() {

        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {

                    userCache.evictAll();
                    cardCache.evictAll();
                    forumPostCache.evictAll();
                    commentCache.evictAll();
                    suggestedPathwayCache.evictAll();
                    singleSubscriber.onSuccess(true);
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Stores the user under user.id in savedUserCache only when that id is not yet cached. It
     * emits true on insert and false when the id is present, so a later call never refreshes the
     * stored object. A null user ends in NotFoundException.
     */
    @Override
    public synchronized Single<Boolean> saveUser(final User user) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    if (user != null) {
                        // Keyed by user.id, so a user saved here is not found by the uid-based
                        // methods.
                        if (savedUserCache.get(user.id) == null) {
                            savedUserCache.put(user.id, user);
                            singleSubscriber.onSuccess(true);
                        } else {
                            singleSubscriber.onSuccess(false);
                        }
                    } else {
                        singleSubscriber.onError(new NotFoundException("No User received to save in cache"));
                    }
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });

    }

    /**
     * Reads savedUserCache, which saveUser fills. userCache is not consulted.
     */
    @Override
    public synchronized Single<User> getUserById(final int userId) {
        return Single.create(new Single.OnSubscribe<User>() {
            @Override
            public void call(SingleSubscriber<? super User> singleSubscriber) {
                try {
                    if (savedUserCache.get(userId) != null) {
                        User user = savedUserCache.get(userId);
                        if (user != null) {
                            singleSubscriber.onSuccess(user);
                        } else {
                            singleSubscriber.onError(new NotFoundException("User not found in cache"));
                        }
                    } else {
                        singleSubscriber.onError(new NotFoundException("User not found in cache"));
                    }

                } catch (Exception e) {
                    Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });

    }

    /**
     * Stores or overwrites the course under course.id and emits true. A null course emits false.
     */
    @Override
    public Single<Boolean> saveCourse(final Course course) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    if (course != null) {
                        courseCache.put(course.id, course);
                        singleSubscriber.onSuccess(true);
                    } else {
                        singleSubscriber.onSuccess(false);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Ids below 1 are rejected with an error before the lookup. A valid id with nothing cached
     * also ends in onError.
     */
    @Override
    public Single<Course> getCourse(final int courseId) {
        return Single.create(new Single.OnSubscribe<Course>() {
            @Override
            public void call(SingleSubscriber<? super Course> singleSubscriber) {
                try {
                    if (courseId > 0) {
                        Course course = courseCache.get(courseId);
                        if (course != null) {
                            singleSubscriber.onSuccess(course);
                        } else {
                            singleSubscriber.onError(new Exception("Course not found in cache"));
                        }
                    } else {
                        singleSubscriber.onError(new Exception("Course id not valid"));
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Replaces any list cached for courseId with this one and emits true. A null list emits false.
     * A null courseId makes LruCache.put throw, and the exception reaches onError.
     */
    @Override
    public Single<Boolean> saveCourseVerticals(final List<CourseVertical> courseVerticals, final String courseId) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    if (courseVerticals != null) {
                        courseVerticalCache.put(courseId, courseVerticals);
                        singleSubscriber.onSuccess(true);
                    } else {
                        singleSubscriber.onSuccess(false);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits the list cached for courseId. A null or empty id, or a missing list, ends in onError.
     */
    @Override
    public Single<List<CourseVertical>> getCourseVerticals(final String courseId) {
        return Single.create(new Single.OnSubscribe<List<CourseVertical>>() {
            @Override
            public void call(SingleSubscriber<? super List<CourseVertical>> singleSubscriber) {
                try {
                    if (courseId != null && courseId.length() > 0) {
                        List<CourseVertical> courseVerticals = courseVerticalCache.get(courseId);
                        if (courseVerticals != null) {
                            singleSubscriber.onSuccess(courseVerticals);
                        } else {
                            singleSubscriber.onError(new Exception("Course not found in cache"));
                        }
                    } else {
                        singleSubscriber.onError(new Exception("Course id not valid"));
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Removes the course's verticals and emits true whether or not any were cached. It emits false
     * only when the static cache has not been created.
     */
    @Override
    public Single<Boolean> deleteCourseVerticals(final String courseId) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    if (courseVerticalCache != null) {
                        courseVerticalCache.remove(courseId);
                        singleSubscriber.onSuccess(true);
                    } else {
                        singleSubscriber.onSuccess(false);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Saves content items for a course and emits true. With no cached map, the given map itself is
     * stored. With one, the items are merged into the cached map, which remains the stored object.
     * The given map is modified: every entry whose content id was already cached is removed from
     * it.
     */
    @Override
    public Single<Boolean> saveCourseContent(final Map<String, DownloadableCourseContentItem> map, final String courseId) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    if (downloadableItemCache != null) {
                        // The map cached for courseId, or null when this course was never stored
                        // or its entry was evicted.
                        Map<String, DownloadableCourseContentItem> currentMap = downloadableItemCache.get(courseId);
                        if (currentMap != null) {
                            // Keeps cached entries that share a content id, copying over only the download status.
                            Set<Map.Entry<String, DownloadableCourseContentItem>> mapSet = map.entrySet();
                            Iterator<Map.Entry<String, DownloadableCourseContentItem>> mapEntryIterator = mapSet.iterator();
                            while (mapEntryIterator.hasNext()) {
                                Map.Entry<String, DownloadableCourseContentItem> mapEntry = mapEntryIterator.next();
                                // With cached {a: s1} and given {a: s2, b: s3}, the cached item a
                                // takes status s2 and keeps its other fields. Then a is removed
                                // from the given map, and putAll adds only b, leaving {a: s2, b:
                                // s3}.
                                DownloadableCourseContentItem item = mapEntry.getValue();
                                if (currentMap.get(mapEntry.getKey()) != null) {
                                    DownloadableCourseContentItem item1 = currentMap.get(mapEntry.getKey());
                                    if (item1 != null) {
                                        item1.downloadStatus = item.downloadStatus;
                                    }
                                    // Removing through the iterator drops the entry during
                                    // iteration. That removal is what stops putAll from replacing
                                    // the cached item object.
                                    mapEntryIterator.remove();
                                }
                            }
                            currentMap.putAll(map);
                            // The map is the object already cached; the put refreshes its recency.
                            downloadableItemCache.put(courseId, currentMap);
                        } else {
                            downloadableItemCache.put(courseId, map);
                        }
                        singleSubscriber.onSuccess(true);
                    } else {
                        singleSubscriber.onSuccess(false);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits whatever map is cached for courseId, with no check for a missing entry, unlike
     * getCourseContentItem. A null or empty id ends in onError.
     */
    @Override
    public Single<Map<String, DownloadableCourseContentItem>> getCourseContent(final String courseId) {
        return Single.create(new Single.OnSubscribe<Map<String, DownloadableCourseContentItem>>() {
            @Override
            public void call(SingleSubscriber<? super Map<String, DownloadableCourseContentItem>> singleSubscriber) {
                try {
                    if (courseId != null && courseId.length() > 0) {
                        singleSubscriber.onSuccess(downloadableItemCache.get(courseId));
                    } else {
                        singleSubscriber.onError(new Exception("Download id not valid"));
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits the first item, in the cached map's iteration order, whose downloadStatus equals
     * status. When nothing matches, or status is null, item stays null and onSuccess receives that
     * null.
     */
    @Override
    public Single<DownloadableCourseContentItem> getCourseContentItem(final String courseId, final String status) {
        return Single.create(new Single.OnSubscribe<DownloadableCourseContentItem>() {
            @Override
            public void call(SingleSubscriber<? super DownloadableCourseContentItem> singleSubscriber) {
                try {
                    if (courseId != null && courseId.length() > 0) {
                        Map<String, DownloadableCourseContentItem> courseContentMap = downloadableItemCache.get(courseId);
                        // The Single emits success only when a map is cached. Without one it emits
                        // an error.
                        if (courseContentMap != null) {
                            DownloadableCourseContentItem item = null;
                            Set<Map.Entry<String, DownloadableCourseContentItem>> mapSet = courseContentMap.entrySet();
                            Iterator<Map.Entry<String, DownloadableCourseContentItem>> mapEntryIterator = mapSet.iterator();
                            while (mapEntryIterator.hasNext()) {
                                Map.Entry<String, DownloadableCourseContentItem> mapEntry = mapEntryIterator.next();
                                // equals is called on the status argument, so an item with a null
                                // downloadStatus simply fails to match.
                                if (status != null && status.equals(mapEntry.getValue().downloadStatus)) {
                                    item = mapEntry.getValue();
                                    break;
                                }
                            }

                            singleSubscriber.onSuccess(item);
                        } else {
                            singleSubscriber.onError(new Exception("Course content not found in cache"));
                        }
                    } else {
                        singleSubscriber.onError(new Exception("Course id not valid"));
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Drops the whole content map for courseId and emits true whether or not one existed.
     */
    @Override
    public Single<Boolean> deleteCourseContent(final String courseId) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    if (downloadableItemCache != null) {
                        downloadableItemCache.remove(courseId);
                        singleSubscriber.onSuccess(true);
                    } else {
                        singleSubscriber.onSuccess(false);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Sets the status directly on the cached item, so no put is needed, because the map and its
     * items are the objects the cache holds. An unknown contentId emits false. A course with no
     * cached map makes the chained get throw, which ends in onError.
     */
    @Override
    public Single<Boolean> updateCourseContentItemStatus(final String courseId, final String contentId, final String status) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    if (courseId != null && courseId.length() > 0) {

                        DownloadableCourseContentItem item = downloadableItemCache.get(courseId).get(contentId);
                        if (item != null) {
                            item.downloadStatus = status;
                            singleSubscriber.onSuccess(true);
                        } else {
                            singleSubscriber.onSuccess(false);
                        }

                    } else {
                        singleSubscriber.onError(new Exception("Course id not valid"));
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Removes contentId from the course's map and emits true if it was there. When the cache is
     * null or courseId is null or empty, an error is emitted.
     */
    @Override
    public Single<Boolean> deleteCourseContentItem(final String contentId, final String courseId) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    // Unlike deleteCourseVerticals, a null or empty courseId is checked here and
                    // reported as an error rather than passed to remove.
                    if (downloadableItemCache != null && courseId != null && courseId.length() > 0) {
                        Map<String, DownloadableCourseContentItem> courseContentMap = downloadableItemCache.get(courseId);
                        if (courseContentMap != null && courseContentMap.get(contentId) != null) {
                            // The cached map is edited in place, so the removal is seen by every
                            // later read without a put.
                            courseContentMap.remove(contentId);
                            singleSubscriber.onSuccess(true);

                        } else {
                            singleSubscriber.onSuccess(false);
                        }
                    } else {
                        singleSubscriber.onError(new Exception("Course id not valid"));
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }

            }
        });
    }

    /**
     * Turns a weight into a maximum entry count: unitSize * weight / weightDivisor. The cast to
     * float keeps the fraction, so weight 1 gives a fifth of unitSize rather than 0, and the float
     * product is then truncated to int. For course verticals, weight 2 with unitSize 381300 gives
     * 0.4 * 381300 = 152520.
     */
    private int computeCacheSize(int type) {
        float fraction = (float) this.cacheWeights[type] / this.weightDivisor;
        return (int) (unitSize * fraction);
    }

    /**
     * Comparator for the comment maps built in saveComments. As an inner class, each instance
     * keeps a reference to the enclosing cache object. Comparing a null createdAt throws
     * NullPointerException, which ends saveComments in onError.
     */
    class TimeStampComparator implements Comparator<String> {
        @Override
        public int compare(String o1, String o2) {
            return compareTimestamps(o1, o2);
        }

        // Reversed comparison, so keys sort in descending order.
        public int compareTimestamps(String a, String b) {
            return b.compareTo(a);
        }
    }

    /**
     * Ascending string order for pathway card ids, used by saveCards. Characters are compared one
     * at a time, so "2" sorts after "10" and ids of different lengths do not sort by numeric
     * value.
     */
    class PathwayIdComparator implements Comparator<String> {

        @Override
        public int compare(String o1, String o2) {
            return compareIds(o1, o2);
        }

        /**
         * Returns the natural String order unchanged; TimeStampComparator applies the same
         * comparison in reverse.
         */
        public int compareIds(String a, String b) {
            return a.compareTo(b);
        }
    }

}
