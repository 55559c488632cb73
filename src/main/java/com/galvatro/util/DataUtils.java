/*
 * Static helpers that clean up, convert and inspect lists of domain models, read bundled text
 * files, and update view or preference state. Every removeDuplicate method follows one pattern: it
 * copies the input, walks the copy with an iterator, keeps the first element seen for a key,
 * removes later ones, and returns null only when given null. The class holds no state, so its
 * methods can be called in any order. The only internal dependency is that loadDefaultLanguage
 * reads its JSON through readRawResourceAsString before parsing it with Gson. Some helpers change
 * the objects or lists they are given rather than copies, as noted at each one.
 */
package com.galvatro.util;

import android.content.Context;
import android.support.annotation.RawRes;
import android.support.v7.widget.AppCompatTextView;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Discover;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.GroupCarouselsTab;
import com.galvatro.domain.model.JourneySection;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.LeaderBoardItem;
import com.galvatro.domain.model.MeTabContentList;
import com.galvatro.domain.model.PollOption;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.SmartSearchFilter;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class DataUtils {
    //For User
    public static List<User> removeDuplicateUsers(List<User> userList) {
        // The result is a fresh copy, so the caller's list is never changed; null input gives
        // null, and a list of zero or one users gives the copy as it is.
        List<User> mUserList = null;
        if (userList != null) {
            mUserList = new ArrayList<>(userList);
            if (mUserList.size() <= 1) {
                return mUserList;
            }

            // The set has capacity equal to the list size and load factor 1. It can hold at most
            // that many ids, so it never needs to resize.
            Set<Integer> keysToRemove = new HashSet<>(mUserList.size(), 1);

            // Removing through the iterator is what keeps the loop valid; calling remove on the
            // list here would throw ConcurrentModificationException. For ids [3, 5, 3, 7, 5] the
            // result is [3, 5, 7], with the first occurrences kept in their original order.
            for (Iterator<User> iterator = mUserList.iterator(); iterator.hasNext(); ) {
                User element = iterator.next();
                if (keysToRemove.contains(element.id))
                    iterator.remove();
                else
                    keysToRemove.add(element.id);
            }
        }
        return mUserList;
    }

    //For Card
    public static List<Card> removeDuplicateCards(List<Card> cardList) {
        List<Card> mCardList = null;
        if (cardList != null) {
            mCardList = new ArrayList<>(cardList);
            if (mCardList.size() <= 1) {
                return mCardList;
            }

            Set<String> keysToRemove = new HashSet<>(mCardList.size(), 1);

            for (Iterator<Card> iterator = mCardList.iterator(); iterator.hasNext(); ) {
                Card element = iterator.next();
                // A card is dropped if its id was already seen or if CardTypeUtil rejects its
                // type. Cards with a null id are never treated as duplicates, because of the null
                // check. Cards with an unsupported type are removed even when they are the first
                // with their id.
                if ((element.id != null && keysToRemove.contains(element.id)) ||
                        !CardTypeUtil.isSupportedCardType(element)) {
                    iterator.remove();
                } else {
                    // A null id can be added here, but it is never looked up, so any number of
                    // null-id cards pass through.
                    keysToRemove.add(element.id);
                }
            }
        }
        return mCardList;
    }

    //For Premium Content
    public static List<PremiumContent> removeDuplicatePremiumContents(List<PremiumContent> contentList) {
        List<PremiumContent> mContentList = null;
        if (contentList != null) {
            mContentList = new ArrayList<>(contentList);
            if (mContentList.size() <= 1) {
                return mContentList;
            }

            Set<String> keysToRemove = new HashSet<>(mContentList.size(), 1);
            for (Iterator<PremiumContent> iterator = mContentList.iterator(); iterator.hasNext(); ) {
                PremiumContent element = iterator.next();
                // Elements are deduplicated by id, and the first occurrence wins.
                if (keysToRemove.contains(element.id))
                    iterator.remove();
                else
                    keysToRemove.add(element.id);
            }

        }
        return mContentList;
    }

    //For MeTabContentList
    public static List<MeTabContentList> removeDuplicateMeTabContents(List<MeTabContentList> contentList) {
        List<MeTabContentList> mContentList = null;
        if (contentList != null) {
            mContentList = new ArrayList<>(contentList);
            if (mContentList.size() <= 1) {
                return mContentList;
            }

            Set<String> keysToRemove = new HashSet<>(mContentList.size(), 1);

            for (Iterator<MeTabContentList> iterator = mContentList.iterator(); iterator.hasNext(); ) {
                MeTabContentList element = iterator.next();
                // Entries are keyed by their type field, so at most one entry per type survives.
                if (keysToRemove.contains(element.type))
                    iterator.remove();
                else
                    keysToRemove.add(element.type);
            }

        }
        return mContentList;
    }

    //For Discover
    public static List<Discover> removeDuplicateDiscovers(List<Discover> contentList) {
        List<Discover> mContentList = null;
        if (contentList != null) {
            mContentList = new ArrayList<>(contentList);
            if (mContentList.size() <= 1) {
                return mContentList;
            }

            Set<String> keysToRemove = new HashSet<>(mContentList.size(), 1);

            for (Iterator<Discover> iterator = mContentList.iterator(); iterator.hasNext(); ) {
                Discover element = iterator.next();

                // The key falls back in order: carouselId first, then subType, then type. Two
                // items with null carouselId and the same subType "x" collapse to the first one.
                // An item whose carouselId happens to equal another item's subType also counts as
                // a duplicate, because all keys share one set.
                String key;
                if (element.carouselId != null)
                    key = element.carouselId;
                else if (element.subType != null)
                    key = element.subType;
                else
                    key = element.type;

                if (keysToRemove.contains(key))
                    iterator.remove();
                else
                    keysToRemove.add(key);
            }

        }
        return mContentList;
    }

    //For Team List Items
    public static List<TeamListItem> removeDuplicateTeamItems(List<TeamListItem> contentList) {
        List<TeamListItem> mContentList = null;
        if (contentList != null) {
            mContentList = new ArrayList<>(contentList);
            if (mContentList.size() <= 1) {
                return mContentList;
            }

            Set<Integer> keysToRemove = new HashSet<>(mContentList.size(), 1);

            for (Iterator<TeamListItem> iterator = mContentList.iterator(); iterator.hasNext(); ) {
                TeamListItem element = iterator.next();
                // Team items are deduplicated by id, and the earliest item is kept.
                if (keysToRemove.contains(element.id))
                    iterator.remove();
                else
                    keysToRemove.add(element.id);
            }

        }
        return mContentList;
    }

    /**
     * Null input gives an empty array rather than null. Each element is unboxed, so the list must
     * not contain null.
     */
    public static int[] toIntArray(List<Integer> list) {
        int[] ret = new int[0];
        if (list != null) {
            ret = new int[list.size()];
            int i = 0;
            for (Integer e : list)
                ret[i++] = e.intValue();
        }

        return ret;
    }

    public static List<Integer> toIntegerList(final int[] array) {
        final List<Integer> list = new ArrayList<Integer>();
        // The array must not be null, because the enhanced for loop dereferences it. Each int is
        // autoboxed into the new list.
        for (final int element : array) {
            list.add(element);
        }
        return list;
    }

    public static boolean isValidCard(Card card) {
        return true;
    }

    /**
     * The list is copied without a size shortcut. Cards whose cardType equals "journey" in any
     * letter case are dropped, so "Journey" is removed too. A null cardType is kept, because
     * equalsIgnoreCase(null) returns false.
     */
    public static List<Card> removeJourneyCards(List<Card> cardList) {
        List<Card> mCardList = null;
        if (cardList != null) {
            mCardList = new ArrayList<>(cardList);

            for (Iterator<Card> iterator = mCardList.iterator(); iterator.hasNext(); ) {
                Card element = iterator.next();
                if ("journey".equalsIgnoreCase(element.cardType)) {
                    iterator.remove();
                }
            }
        }
        return mCardList;
    }

    public static List<Channel> removeDuplicateChannels(List<Channel> currentList) {
        List<Channel> mCurrentList = null;
        if (currentList != null) {
            mCurrentList = new ArrayList<>(currentList);
            if (mCurrentList.size() <= 1) {
                return mCurrentList;
            }

            Set<Integer> keysToRemove = new HashSet<>(mCurrentList.size(), 1);
            for (Iterator<Channel> iterator = mCurrentList.iterator(); iterator.hasNext(); ) {
                Channel element = iterator.next();
                // Channels are matched by id; a later channel with an id already seen is removed.
                if (keysToRemove.contains(element.id))
                    iterator.remove();
                else
                    keysToRemove.add(element.id);
            }
        }
        return mCurrentList;
    }

    public static List<SmartSearchFilter> removeDuplicateSearchFilters(List<SmartSearchFilter> currentList) {
        List<SmartSearchFilter> mCurrentList = null;
        if (currentList != null) {
            mCurrentList = new ArrayList<>(currentList);
            if (mCurrentList.size() <= 1) {
                return mCurrentList;
            }

            Set<String> keysToRemove = new HashSet<>(mCurrentList.size(), 1);
            for (Iterator<SmartSearchFilter> iterator = mCurrentList.iterator(); iterator.hasNext(); ) {
                SmartSearchFilter element = iterator.next();
                // Filters are keyed by their ContentType, so only the first filter per content
                // type is kept.
                if (keysToRemove.contains(element.ContentType)) {
                    iterator.remove();
                } else {
                    keysToRemove.add(element.ContentType);
                }
            }
        }
        return mCurrentList;
    }

    //For LeaderBoardItems
    public static List<LeaderBoardItem> removeDuplicateLeaderBoardItems(List<LeaderBoardItem> contentList) {
        List<LeaderBoardItem> mContentList = null;
        if (contentList != null) {
            mContentList = new ArrayList<>(contentList);
            if (mContentList.size() <= 1) {
                return mContentList;
            }

            Set<Integer> keysToRemove = new HashSet<>(mContentList.size(), 1);

            for (Iterator<LeaderBoardItem> iterator = mContentList.iterator(); iterator.hasNext(); ) {
                LeaderBoardItem element = iterator.next();
                // Items without a user are given key 0. As a result, all user-less items collapse
                // into the first one, and they also collide with a real user whose id is 0.
                Integer id = element.user != null ? element.user.id : 0;
                if (keysToRemove.contains(id))
                    iterator.remove();
                else
                    keysToRemove.add(id);
            }

        }
        return mContentList;
    }

    public static ArrayList<String> removeDuplicateStrings(List<String> currentList) {
        ArrayList<String> mCurrentList = null;
        if (currentList != null) {
            mCurrentList = new ArrayList<>(currentList);
            if (mCurrentList.size() <= 1) {
                return mCurrentList;
            }

            // Strings are compared with equals, so "A" and "a" both survive. A null string is kept
            // once.
            Set<String> keysToRemove = new HashSet<>(mCurrentList.size(), 1);
            for (Iterator<String> iterator = mCurrentList.iterator(); iterator.hasNext(); ) {
                String element = iterator.next();
                if (keysToRemove.contains(element))
                    iterator.remove();
                else
                    keysToRemove.add(element);
            }
        }
        return mCurrentList;
    }

    /**
     * The result is a new list holding only bookmarked cards, in their original order. Null input
     * gives null; an input with no bookmarks gives an empty list.
     */
    public static List<Card> filterBookmarkedCards(List<Card> cardList) {
        List<Card> mCardList = null;
        if (cardList != null) {
            mCardList = new ArrayList<>();
            for (final Card card : cardList) {
                if (card.isBookmarked) {
                    mCardList.add(card);
                }
            }
        }
        return mCardList;
    }

    public static ArrayList<Integer> removeDuplicateIntegers(List<Integer> currentList) {
        ArrayList<Integer> mCurrentList = null;
        if (currentList != null) {
            mCurrentList = new ArrayList<>(currentList);
            if (mCurrentList.size() <= 1) {
                return mCurrentList;
            }

            // Integers are compared by value through the set's equals and hashCode, not by
            // reference.
            Set<Integer> keysToRemove = new HashSet<>(mCurrentList.size(), 1);
            for (Iterator<Integer> iterator = mCurrentList.iterator(); iterator.hasNext(); ) {
                Integer element = iterator.next();
                if (keysToRemove.contains(element))
                    iterator.remove();
                else
                    keysToRemove.add(element);
            }
        }
        return mCurrentList;
    }

    /**
     * The file is read from the app's assets folder. The buffer is sized from available(), then
     * decoded as UTF-8. Any IOException is printed and turns into a null return, so callers must
     * check for null.
     */
    public static String readAssetAsString(Context context, String filePath) {
        String json;
        try {
            InputStream is = context.getAssets().open(filePath);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * The raw resource is read as a string and parsed by Gson into a LanguageListEntity. Any
     * exception during reading or parsing is swallowed, logged only when enableLog is set, and
     * results in null.
     */
    public static LanguageListEntity loadDefaultLanguage(Context context, @RawRes int fileId) {
        try {
            Gson gson = new Gson();
            String jsonFileString = readRawResourceAsString(fileId, context);
            // The anonymous TypeToken subclass yields the Type object that gson.fromJson needs.
            // For this non-generic class it is the same as LanguageListEntity.class.
            Type languageListEntityType = new TypeToken<LanguageListEntity>() {
            }.getType();

            return gson.fromJson(jsonFileString, languageListEntityType);
        } catch (Exception ex) {
            if(EdDataConstant.enableLog) {
                Timber.e("Exception caught in getDefaultLanguage : " + ex.getMessage());
            }
        }
        return null;
    }

    public static void saveChannelIdForLanguage(Context context, String serverLanguageCode, ArrayList<LanguageListItemsEntity> listItems) {
        // Without a context the preference cannot be written, so the method returns early and
        // stores nothing.
        if (context == null) {
            return;
        }

        // Default channel id, used when no language item matches
        int channelId = 10203;

        // The loop has no break, so if several items match the code, the last one's id is stored.
        // Null items are skipped. The match ignores letter case, so "EN" matches "en".
        if (serverLanguageCode != null && listItems != null && listItems.size() > 0) {
            for (LanguageListItemsEntity itemsEntity : listItems) {
                if (itemsEntity != null) {
                    if (serverLanguageCode.equalsIgnoreCase(itemsEntity.serverLanguageCode)) {
                        channelId = itemsEntity.id;
                    }
                }
            }
        }

        // The id is stored as a decimal string, so readers of this preference must parse it back
        // to an int.
        PreferenceUtil.getInstance(context).putString("hp.channel.id", String.valueOf(channelId));
    }

    /**
     * Each step uses integer division by 1024 and moves up a unit only when the value is strictly
     * greater than 1024. For example, 1024 shows as 1024 bytes, 1536 shows as 1 KB, and 5,000,000
     * gives 4882 KB, which becomes 4 MB. The value passed to each label's format is a long, so the
     * label strings must take an integer placeholder.
     */
    public static void showFileSize(Context context, AppCompatTextView tvFileSize, long size) {
        if (size > 1024) {
            long sizeInKB = size / 1024;
            if (sizeInKB > 1024) {
                long sizeInMB = sizeInKB / 1024;
                if (sizeInMB > 1024) {
                    long sizeInGB = sizeInMB / 1024;
                    tvFileSize.setText(String.format(context.getString(R.string.file_size_gb_label), sizeInGB));
                } else {
                    tvFileSize.setText(String.format(context.getString(R.string.file_size_mb_label), sizeInMB));
                }
            } else {
                tvFileSize.setText(String.format(context.getString(R.string.file_size_kb_label), sizeInKB));
            }
        } else {
            tvFileSize.setText(String.format(context.getString(R.string.file_size_bytes_label), size));
        }
    }

    /**
     * Two nulls count as equal, and exactly one null counts as unequal. Lists of equal size are
     * compared as multisets, so ["b","a"] equals ["a","b"], but ["a","a"] does not equal
     * ["a","b"].
     */
    public static boolean areStringListsEqual(List<String> firstList, List<String> secondList) {
        if (firstList == null && secondList == null) {
            return true;
        } else if (firstList != null && secondList != null) {

            // Check for sizes
            if (firstList.size() != secondList.size()) {
                return false;
            }

            // Both caller lists are sorted in place and stay reordered after the call. Lists whose
            // sizes differ are left untouched, because of the earlier return.
            Collections.sort(firstList);
            Collections.sort(secondList);
            return firstList.equals(secondList);
        }
        return false;
    }

    /**
     * The input list itself is sorted in ascending index order and then returned, so the result
     * and the argument are the same object.
     */
    public static List<GroupCarouselsTab> sortCarouselTabsByIndex(List<GroupCarouselsTab> inList) {
        try {
            if (inList != null && inList.size() > 1) {
                Collections.sort(inList, new Comparator<GroupCarouselsTab>() {

                    @Override
                    public int compare(GroupCarouselsTab o1, GroupCarouselsTab o2) {
                        return o1.index - o2.index;
                    }
                });
            }
        } catch (Exception ignored) {

        }
        return inList;
    }

    /**
     * Null or empty input gives null rather than an empty list. Card ids are copied in list order,
     * including null ids and duplicates.
     */
    public static ArrayList<String> extractCardIds(List<Card> cardList) {
        ArrayList<String> cardIdsList = null;
        if (cardList != null && cardList.size() > 0) {
            cardIdsList = new ArrayList<>();
            for (Card card : cardList) {
                cardIdsList.add(card.id);
            }
        }
        return cardIdsList;
    }

    /**
     * The Followers object returned is new, but its follower list is the same list object as the
     * input's, and it is modified in place. Null input gives null.
     */
    public static Followers updateFollowers(Followers followers, boolean isFollowing, User updatedUser) {
        if (followers != null) {
            Followers updatedFollowers = new Followers();
            if (isFollowing) {
                // When the user follows, the total goes up by one and the user is inserted at
                // position 0. If the list is null, the new object's list is never set.
                updatedFollowers.setTotal(followers.getTotal() + 1);
                if (followers.getFollowers() != null) {
                    followers.getFollowers().add(0, updatedUser);
                    updatedFollowers.setFollowers(followers.getFollowers());
                }
            } else {
                // When the user unfollows, the first follower with the same id is removed, located
                // through indexOf.
                int index = -1;
                if (followers.getFollowers() != null) {
                    for (User user : followers.getFollowers()) {
                        if (user != null && updatedUser != null) {
                            if (user.id == updatedUser.id) {
                                index = followers.getFollowers().indexOf(user);
                                break;
                            }
                        }
                    }

                    if (index != -1) {
                        followers.getFollowers().remove(index);
                        updatedFollowers.setFollowers(followers.getFollowers());
                    }

                }
                // The total is lowered by one even when no matching follower was found or the list
                // is null. For example, a total of 5 becomes 4 in every unfollow case.
                updatedFollowers.setTotal(followers.getTotal() - 1);
            }
            return updatedFollowers;
        }
        return null;
    }

    /**
     * The resource is read in 1024-character chunks, decoded as UTF-8, into a StringWriter. On an
     * exception the error is logged and whatever text was read so far is returned, so a failed
     * read can yield partial or empty text instead of null.
     */
    public static String readRawResourceAsString(final @RawRes int resource_id,
                                                 final Context context) {
        final InputStream inputStream = context.getResources().openRawResource(resource_id);
        final Writer writer = new StringWriter();
        final char[] buffer = new char[1024];
        try {
            final Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

            int charactersRead;
            while ((charactersRead = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, charactersRead);
            }
            inputStream.close();
        } catch (Exception ex) {
            Timber.e("Exception inside provideJsonFromFile() ==>> Error : " + ex.getMessage());
        }
        return writer.toString();
    }

    /**
     * The flag isOptionAttempted is set on the card's own option objects, not on copies. For a
     * card that is not null, attemptedOptions must not be null, because it is iterated directly. A
     * null card gives an empty list.
     */
    public static List<PollOption> collectPollOptions(Card card) {

        List<PollOption> attemptedPollOptions = new ArrayList<>();
        if (card != null) {
            // Re-answerable cards return only the options the user already picked.
            if (card.canBeReanswered) {
                for (PollOption face : card.attemptedOptions) {
                    face.isOptionAttempted = true;
                    attemptedPollOptions.add(face);
                }
            } else {
                boolean isDuplicate = false;
                for (PollOption face : card.attemptedOptions) {
                    face.isOptionAttempted = true;
                    attemptedPollOptions.add(face);
                }

                // For other cards, each correct option not already present by id is appended after
                // the attempted ones. For example, if option 2 was attempted and options 1 and 2
                // are correct, the result is [2, 1]. Correct options appended here keep their
                // existing isOptionAttempted value.
                for (PollOption face : card.options) {
                    if (face.isCorrect) {
                        // The flag is reset for each correct option, so a match found for one
                        // option does not carry over to the next.
                        isDuplicate = false;
                        for (PollOption pollOption : attemptedPollOptions) {
                            if (pollOption.id == face.id) {
                                isDuplicate = true;
                                break;
                            }
                        }

                        if (!isDuplicate) {
                            attemptedPollOptions.add(face);
                        }
                    }
                }
            }
        }

        return attemptedPollOptions;
    }

    /**
     * The method returns true at the first section with non-empty packData. Sections are
     * dereferenced without a check, so the list must not contain null.
     */
    public static boolean hasJourneySectionPacks(Card card) {
        if (card != null && card.journeySection != null) {
            for (JourneySection section : card.journeySection) {
                if (section.packData != null && section.packData.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The result is true only when the card and its packData are non-null and packData holds at
     * least one entry.
     */
    public static boolean hasPackData(Card card) {
        return card != null && card.packData != null && card.packData.size() > 0;
    }
}
