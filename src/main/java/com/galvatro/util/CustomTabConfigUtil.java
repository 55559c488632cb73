/*
 * Builds the ordered tab lists for the home, feed, learn, discover, me and curate screens, plus
 * visibility and label lookups, from an organization's mobile customization config. Most
 * config-driven builders walk a nested config path and add one CustomTabConfig per visible entry.
 * Each entry gets a type string, a label from resolveMenuLabel and the configured index, and the
 * list then goes to sortTabsByIndex so that order follows that index. Fixed builders number their
 * tabs in insertion order. Labels prefer an org label, fall back to a default label and are
 * translated outside English. Several builders return null when their config branch is absent, and
 * buildDiscoverTabsPage pages its result through sublistByOffsetAndLimit.
 */
package com.galvatro.util;

import android.content.Context;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.CardCreateOption;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.OrgCustomizationMobileConfig;
import com.galvatro.domain.model.OrgLabelMenuConfig;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Holds only static methods and no fields, so calls share no state through this class. The feed
 * and learn builders do write boolean preferences as a side effect.
 */
public class CustomTabConfigUtil {

    /**
     * Fixed bottom tab set: home, discover, an optional create tab, learn and me. Each index is
     * the list size just before the add, so indices stay contiguous from 0 whatever
     * isCreateEnabled decides. With create shown the result is home 0, discover 1, create 2, learn
     * 3, me 4; without it, me becomes 3. The list is returned in insertion order with no sort.
     */
    public static List<CustomTabConfig> buildDefaultTabs(Context context, Organization organization) {
        List<CustomTabConfig> customTabs = new ArrayList<CustomTabConfig>();
        CustomTabConfig home = new CustomTabConfig();
        home.label = context.getString(R.string.home_tab_title_home);
        home.type = "home";
        home.index = customTabs.size();
        home.icon = R.drawable.ic_home_tab;
        customTabs.add(home);
        CustomTabConfig discover = new CustomTabConfig();
        discover.label = context.getString(R.string.home_actionbar_title_learning_queue);
        discover.type = "discover";
        discover.index = customTabs.size();
        discover.icon = R.drawable.ic_discover_tab;
        customTabs.add(discover);
        //show create tab if any of create sub options are shown
        if (isCreateEnabled(organization)) {
            CustomTabConfig create = new CustomTabConfig();
            create.label = context.getString(R.string.home_actionbar_title_share);
            create.type = "create";
            create.index = customTabs.size();
            create.icon = R.drawable.tab_create;
            customTabs.add(create);
        }
        CustomTabConfig mybookmarks = new CustomTabConfig();
        mybookmarks.label = context.getString(R.string.home_actionbar_title_bookmark);
        // The type is "learn", matching the type that buildTopMenuTabs gives its learn entry, even
        // though the label comes from the bookmark title.
        mybookmarks.type = "learn";
        mybookmarks.index = customTabs.size();
        mybookmarks.icon = R.drawable.ic_learn_tab;
        customTabs.add(mybookmarks);
        CustomTabConfig me = new CustomTabConfig();
        me.label = context.getString(R.string.home_actionbar_title_me);
        me.type = "me";
        me.index = customTabs.size();
        me.icon = R.drawable.ic_my_profile_tab;
        customTabs.add(me);
        return customTabs;
    }

    /**
     * Pitch-mode variant with at most three tabs: home, create labelled with the pitch title, and
     * me, indexed 0 to n-1 in insertion order. The create tab keeps type "create", so only its
     * label differs from the default set.
     */
    public static List<CustomTabConfig> buildPitchModeTabs(Context context, Organization organization) {
        List<CustomTabConfig> customTabs = new ArrayList<CustomTabConfig>();
        CustomTabConfig home = new CustomTabConfig();
        home.label = context.getString(R.string.home_tab_title_home);
        home.type = "home";
        home.index = customTabs.size();
        home.icon = R.drawable.ic_home_tab;
        customTabs.add(home);
        //show create tab if any of create sub options are shown
        if (isCreateEnabled(organization)) {
            CustomTabConfig create = new CustomTabConfig();
            create.label = context.getString(R.string.home_actionbar_title_pitch);
            create.type = "create";
            create.index = customTabs.size();
            create.icon = R.drawable.tab_create;
            customTabs.add(create);
        }
        CustomTabConfig me = new CustomTabConfig();
        me.label = context.getString(R.string.home_actionbar_title_me);
        me.type = "me";
        me.index = customTabs.size();
        me.icon = R.drawable.ic_my_profile_tab;
        customTabs.add(me);
        return customTabs;
    }

    /**
     * Compact variant with the same home/create/me shape as buildPitchModeTabs but different
     * labels. The first slot keeps type "home" while showing the pitches label, so code that
     * switches on type sees the same tabs as in pitch mode.
     */
    public static List<CustomTabConfig> buildCompactTabs(Context context, Organization organization) {
        List<CustomTabConfig> customTabs = new ArrayList<CustomTabConfig>();
        CustomTabConfig home = new CustomTabConfig();
        home.label = context.getString(R.string.pitches_label);
        home.type = "home";
        home.index = customTabs.size();
        home.icon = R.drawable.ic_home_tab;
        customTabs.add(home);

        if (isCreateEnabled(organization)) {
            CustomTabConfig create = new CustomTabConfig();
            create.label = context.getString(R.string.record_label);
            create.type = "create";
            create.index = customTabs.size();
            create.icon = R.drawable.tab_create;
            customTabs.add(create);
        }

        CustomTabConfig me = new CustomTabConfig();
        me.label = context.getString(R.string.me_label);
        me.type = "me";
        me.index = customTabs.size();
        me.icon = R.drawable.ic_my_profile_tab;
        customTabs.add(me);
        return customTabs;
    }

    /**
     * Org-configured bottom tabs. Returns null when the organization, its mobile config or topMenu
     * is absent, because sortTabsByIndex passes null through. Each tab takes its index from the
     * config rather than from its position, so the final order comes from the sort at the end.
     * Example: if home has index 2, discover 0 and me 1, they are added as home, discover, me and
     * returned as discover, home, me.
     */
    public static List<CustomTabConfig> buildTopMenuTabs(Context context, Organization organization, User user) {
        List<CustomTabConfig> customTabs = null;
        if (organization != null && organization.mobile != null && organization.mobile.topMenu != null) {
            customTabs = new ArrayList<CustomTabConfig>();
            // Once topMenu exists, its home, discover, learn, me and channels entries are read
            // without a null check, so they must be present. Only create is null-checked, inside
            // isCreateEnabled.
            if (organization.mobile.topMenu.home.visible) {
                CustomTabConfig home = new CustomTabConfig();
                home.label = resolveMenuLabel(context, organization.mobile.topMenu.home);
                home.type = "home";
                home.index = organization.mobile.topMenu.home.index;
                // Hosts accepted by PresentationUtility.isDomainTypePOrQ get the learn icon on the
                // home tab. Type and label are unaffected.
                home.icon = PresentationUtility.isDomainTypePOrQ(organization.hostName) ? R.drawable.ic_learn_tab : R.drawable.ic_home_tab;
                customTabs.add(home);
            }
            if (organization.mobile.topMenu.discover.visible) {
                CustomTabConfig discover = new CustomTabConfig();
                discover.label = resolveMenuLabel(context, organization.mobile.topMenu.discover);
                discover.type = "discover";
                discover.index = organization.mobile.topMenu.discover.index;
                discover.icon = R.drawable.ic_discover_tab;
                customTabs.add(discover);
            }
            // Create is gated by the user's card-management permission and by isCreateEnabled.
            // That method already requires topMenu.create to be visible and at least one create
            // sub-option shown, so no separate visible test appears here.
            if (UserPermissionUtil.canManageCard(user) && isCreateEnabled(organization)) {
                CustomTabConfig create = new CustomTabConfig();
                create.label = resolveMenuLabel(context, organization.mobile.topMenu.create);
                create.type = "create";
                create.index = organization.mobile.topMenu.create.index;
                create.icon = R.drawable.tab_create;
                customTabs.add(create);
            }
            if (organization.mobile.topMenu.learn.visible) {
                CustomTabConfig mybookmarks = new CustomTabConfig();
                mybookmarks.label = resolveMenuLabel(context, organization.mobile.topMenu.learn);
                mybookmarks.type = "learn";
                mybookmarks.index = organization.mobile.topMenu.learn.index;
                mybookmarks.icon = R.drawable.ic_learn_tab;
                customTabs.add(mybookmarks);
            }
            if (organization.mobile.topMenu.me.visible) {
                CustomTabConfig me = new CustomTabConfig();
                me.label = resolveMenuLabel(context, organization.mobile.topMenu.me);
                me.type = "me";
                me.index = organization.mobile.topMenu.me.index;
                me.icon = R.drawable.ic_my_profile_tab;
                customTabs.add(me);
            }
            // Channels is added only while fewer than five tabs exist, capping the bar at five.
            // When home, discover, create, learn and me are all shown, a visible channels entry is
            // dropped. The count is taken before sorting, so it depends on which tabs were added,
            // not on their indices.
            if (customTabs.size() < 5 && organization.mobile.topMenu.channels.visible) {
                CustomTabConfig channels = new CustomTabConfig();
                channels.label = resolveMenuLabel(context, organization.mobile.topMenu.channels);
                // The type here is the singular "channel", unlike the plural "channels" used by
                // the discover tabs.
                channels.type = "channel";
                channels.index = organization.mobile.topMenu.channels.index;
                channels.icon = R.drawable.tab_channel;
                customTabs.add(channels);
            }
        }

        // Sorts in place by the configured indices. Collections.sort is stable, so tabs with equal
        // indices keep their insertion order.
        customTabs = sortTabsByIndex(customTabs);
        return customTabs;
    }

    /**
     * True only when the create entry exists and is visible and at least one of the four
     * sub-options passes isCreateTypeVisible. That check defaults to visible, so a visible create
     * entry with no mobile.create block counts as enabled. Turning create off through sub-options
     * needs all four to be explicitly hidden.
     */
    public static boolean isCreateEnabled(Organization organization) {
        return null != organization
                && organization.mobile != null
                && organization.mobile.topMenu != null
                && organization.mobile.topMenu.create != null
                && organization.mobile.topMenu.create.visible
                && (isCreateTypeVisible(organization.mobile, "create_smart_bite_type")
                || isCreateTypeVisible(organization.mobile, "live_stream_type")
                || isCreateTypeVisible(organization.mobile, "perfect_your_pitch_type")
                || isCreateTypeVisible(organization.mobile, "ama_type"));
    }

    /**
     * Visibility defaults to true. A null config, a null create block, a null sub-option entry or
     * an unrecognised createType all leave it visible; only an entry that is present with visible
     * false hides the option. Example: with createSmartbite null and livestream.visible false,
     * "create_smart_bite_type" gives true and "live_stream_type" gives false.
     */
    public static boolean isCreateTypeVisible(OrgCustomizationMobileConfig config, String createType) {
        boolean visible = true;
        if (null != config && config.create != null) {
            switch (createType) {
                case "create_smart_bite_type":
                    if (config.create.createSmartbite != null && !config.create.createSmartbite.visible) {
                        visible = false;
                    }
                    break;
                case "live_stream_type":
                    if (config.create.livestream != null && !config.create.livestream.visible) {
                        visible = false;
                    }
                    break;
                case "perfect_your_pitch_type":
                    if (config.create.perfectYourPitch != null && !config.create.perfectYourPitch.visible) {
                        visible = false;
                    }
                    break;
                case "ama_type":
                    if (config.create.ama != null && !config.create.ama.visible) {
                        visible = false;
                    }
                    break;
            }
        }
        return visible;
    }

    /**
     * A non-empty org label wins; otherwise defaultLabel is used even if it is empty, and a null
     * config gives null. When the language reported by TranslationUtil is anything but "en"
     * (compared case-insensitively), a non-empty result is mapped through
     * GetStringIdForDefaultLabel, so both custom and default labels are translated. Example: label
     * "" with defaultLabel "Home" yields "Home", translated if the language is not English.
     */
    public static String resolveMenuLabel(Context context, OrgLabelMenuConfig config) {
        String label = null;
        if (config != null && config.label != null && config.label.length() > 0) {
            label = config.label;
        } else if (config != null && config.defaultLabel != null) {
            label = config.defaultLabel;
        }
        // The length check keeps an empty defaultLabel out of the translation lookup, so an empty
        // label is returned as is.
        if (!"en".equalsIgnoreCase(TranslationUtil.getLanguage(context)) && label != null && label.length() > 0) {
            label = GetStringIdForDefaultLabel.getInstance().getTranslatedLabel(context, label);
        }
        return label;
    }

    /**
     * Sorts the given list in place by ascending index and returns the same reference, so callers
     * can simply reassign. Null and single-element lists come back untouched. Any exception from
     * the sort is caught and logged only when EdDataConstant.enableLog is set, and the list is
     * still returned.
     */
    private static List<CustomTabConfig> sortTabsByIndex(List<CustomTabConfig> customTabs) {
        try {
            if (customTabs != null && customTabs.size() > 1) {
                Collections.sort(customTabs, new Comparator<CustomTabConfig>() {
                    @Override
                    public int compare(CustomTabConfig o1, CustomTabConfig o2) {
                        // Orders by subtraction: indices 1 and 3 give -2, so the tab with index 1
                        // comes first.
                        return o1.index - o2.index;
                    }
                });
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught while Re-order tabs " + e.getMessage());
            }
        }
        return customTabs;
    }

    /**
     * Same in-place, same-reference contract as sortTabsByIndex, ordering create options by mIndex
     * through compareCreateOptions.
     */
    public static List<CardCreateOption> sortCreateOptions(List<CardCreateOption> cardCreateOptions) {
        try {
            if (cardCreateOptions != null && cardCreateOptions.size() > 1) {
                Collections.sort(cardCreateOptions, (o1, o2) -> compareCreateOptions(o1, o2));
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught while Re-order create options " + e.getMessage());
            }
        }
        return cardCreateOptions;
    }

    private static int compareCreateOptions(CardCreateOption o1, CardCreateOption o2) {
        // Negative when o1 belongs first; for example, mIndex 0 against 2 gives -2.
        return o1.mIndex - o2.mIndex;
    }

    /**
     * Same ascending-index ordering for raw menu config entries. Unlike the other sorts, a failure
     * here is ignored without any logging and the list is returned.
     */
    public static List<OrgLabelMenuConfig> sortLabelMenuConfigs(List<OrgLabelMenuConfig> mobileMenu) {
        try {
            if (mobileMenu != null && mobileMenu.size() > 1) {
                Collections.sort(mobileMenu, new Comparator<OrgLabelMenuConfig>() {
                    @Override
                    public int compare(OrgLabelMenuConfig o1, OrgLabelMenuConfig o2) {
                        return o1.index - o2.index;
                    }
                });
            }
        } catch (Exception e) {
        }
        return mobileMenu;
    }

    /**
     * Returns false when settings are absent or the key is unrecognised. Once settings exist, a
     * missing entry for a known key counts as visible, and only an explicit visible false hides
     * it. Example: with settings present and search null, "search" gives true; with settings null
     * it gives false.
     */
    public static boolean isSettingVisible(Organization organization, String key) {
        boolean isSettingVisible = false;
        if (organization != null && organization.mobile != null && organization.mobile.settings != null) {
            switch (key) {
                case "forums":
                    isSettingVisible = organization.mobile.settings.forums == null || organization.mobile.settings.forums.visible;
                    break;
                case "search":
                    isSettingVisible = organization.mobile.settings.search == null || organization.mobile.settings.search.visible;
                    break;
                // "shouldUseBrowser" is read through the same visible flag, so true here means the
                // option is on.
                case "shouldUseBrowser":
                    isSettingVisible = organization.mobile.settings.shouldUseBrowser == null || organization.mobile.settings.shouldUseBrowser.visible;
                    break;
                case "share":
                    isSettingVisible = organization.mobile.settings.share == null || organization.mobile.settings.share.visible;
                    break;
            }
        }
        return isSettingVisible;
    }

    /**
     * Maps a discover type key to its configured label through resolveMenuLabel. Returns null when
     * the discover config is missing or the key is unknown, and a null entry for a known key also
     * yields null. Keys are lower-case, so "featuredproviders" selects featuredProviders.
     */
    public static String getDiscoverLabel(Context context, Organization organization, String type) {
        if (organization != null && organization.mobile != null && organization.mobile.discover != null) {
            switch (type) {
                case "users":
                    return resolveMenuLabel(context, organization.mobile.discover.users);
                case "channels":
                    return resolveMenuLabel(context, organization.mobile.discover.channels);
                case "videos":
                    return resolveMenuLabel(context, organization.mobile.discover.videos);
                case "pathways":
                    return resolveMenuLabel(context, organization.mobile.discover.pathways);
                case "courses":
                    return resolveMenuLabel(context, organization.mobile.discover.courses);
                case "featuredproviders":
                    return resolveMenuLabel(context, organization.mobile.discover.featuredProviders);
            }
        }
        return null;
    }

    /**
     * Same pattern for me-tab content labels: meTabV2, meTabContent and myContent must exist,
     * otherwise or for unknown keys the result is null. "videos" maps to the livestreams entry,
     * and "group" reads groups.myGroups rather than myContent, so that branch relies on
     * meTabContent.groups being set.
     */
    public static String getMeTabLabel(Organization organization, String cardType, Context context) {
        if (organization != null && organization.mobile != null && organization.mobile.meTabV2 != null && organization.mobile.meTabV2.meTabContent != null && organization.mobile.meTabV2.meTabContent.myContent != null) {
            switch (cardType) {
                case "channel":
                    return resolveMenuLabel(context, organization.mobile.meTabV2.meTabContent.myContent.myChannels);
                case "smartbite":
                    return resolveMenuLabel(context, organization.mobile.meTabV2.meTabContent.myContent.mySmartbites);
                case "videos":
                    return resolveMenuLabel(context, organization.mobile.meTabV2.meTabContent.myContent.myLivestreams);
                case "group":
                    return resolveMenuLabel(context, organization.mobile.meTabV2.meTabContent.groups.myGroups);
                case "pitches":
                    return resolveMenuLabel(context, organization.mobile.meTabV2.meTabContent.myContent.myPitches);
                case "pathways":
                    return resolveMenuLabel(context, organization.mobile.meTabV2.meTabContent.myContent.myPathways);
                case "journey":
                    return resolveMenuLabel(context, organization.mobile.meTabV2.meTabContent.myContent.myJourneys);
                case "shared":
                    return resolveMenuLabel(context, organization.mobile.meTabV2.meTabContent.myContent.sharedWithMeCard);
                case "team_shared":
                    return resolveMenuLabel(context, organization.mobile.meTabV2.meTabContent.myContent.sharedWithTeamCard);
                case "completed":
                    return resolveMenuLabel(context, organization.mobile.meTabV2.meTabContent.myContent.myCompletedCard);
                case "private":
                    return resolveMenuLabel(context, organization.mobile.meTabV2.meTabContent.myContent.myPrivateCard);
            }
        }
        return null;
    }

    /**
     * Feed tabs for the logged-in user. When orgFeedCustomTab has entries, tabs come from that
     * list; otherwise the mobile.feed block is used, and with neither the result is null. Both
     * paths end sorted by index. The first path can also append a course tab for special hosts and
     * a curate tab.
     */
    public static List<CustomTabConfig> buildCustomFeedTabs(
            Organization organization,
            Context context,
            User loggedInUser) {
        List<CustomTabConfig> customTabs = null;

        // Each visible entry with a carouselsKey is classified into a type. Entries whose key and
        // url match no rule are built but dropped.
        if (organization != null && organization.orgFeedCustomTab != null && organization.orgFeedCustomTab.size() > 0) {
            customTabs = new ArrayList<>();
            boolean isCuratedTab = false;
            for (OrgLabelMenuConfig feedCustomTab : organization.orgFeedCustomTab) {
                if (feedCustomTab.visible && feedCustomTab.carouselsKey != null) {
                    String label = resolveMenuLabel(context, feedCustomTab);
                    boolean isAdded = true;
                    CustomTabConfig feed = new CustomTabConfig();
                    feed.label = label;
                    // The configured index is copied as is and not checked against other entries;
                    // duplicates keep list order through the stable sort.
                    feed.index = feedCustomTab.index;
                    feed.url = feedCustomTab.url;
                    // The order of these checks matters. "todayslearning" is a substring of
                    // "todayslearningsearch", so the longer key must be tested first or search
                    // feeds would be typed as todayslearning. Matching is a substring test on the
                    // lowercased key, so "feed/todaysLearningSearch" yields todayslearningsearch.
                    if (feedCustomTab.carouselsKey.toLowerCase(Locale.US).contains("todayslearningsearch")) {
                        feed.type = "todayslearningsearch";
                    } else if (feedCustomTab.carouselsKey.toLowerCase(Locale.US).contains("todayslearning")) {
                        feed.type = "todayslearning";
                    } else if (feedCustomTab.carouselsKey.toLowerCase(Locale.US).contains("teamlearning")) {
                        feed.type = "teamlearning";
                    } else if (feedCustomTab.carouselsKey.toLowerCase(Locale.US).contains("featured")) {
                        feed.type = "featured";
                    } else if (feedCustomTab.carouselsKey.toLowerCase(Locale.US).contains("curate")) {
                        feed.type = "curate";
                        // Recording a configured curate tab stops the extra curate tab from being
                        // appended below.
                        isCuratedTab = true;
                    } else if (feedCustomTab.carouselsKey.toLowerCase(Locale.US).contains("teamactivity")) {
                        feed.type = "teamactivity";
                    } else if (feedCustomTab.carouselsKey.toLowerCase(Locale.US).contains("myassignments")) {
                        feed.type = "myassignments";
                    } else if (null != feed.url && feed.url.toLowerCase(Locale.US).contains("courses")) {
                        feed.type = "courses";
                    } else if (null != feed.url && feed.url.toLowerCase(Locale.US).contains("api")) {
                        feed.type = "customtab";
                        if (!feed.url.startsWith("/")) {
                            feed.url = "/" + feed.url;
                        }
                    } else {
                        // With no recognised key or url the entry keeps the customtab type but is
                        // never added.
                        feed.type = "customtab";
                        isAdded = false;
                    }

                    if (isAdded) {
                        customTabs.add(feed);
                    }
                }
            }

            // Special hosts get an extra course tab pointing at the cards endpoint. Its index is
            // the number of tabs added so far, e.g. 3 after three entries. If a configured tab
            // also has index 3, the stable sort keeps the configured one first.
            if (PresentationUtility.isSpecialDomainName(organization.hostName)) {
                CustomTabConfig feed = new CustomTabConfig();
                feed.label = context.getString(R.string.screen_label_course);
                feed.index = customTabs.size();
                feed.url = "/api/v2/cards";
                feed.type = "customtab";
                customTabs.add(feed);
            }
            // Add a curate tab when the org has none configured but the user may curate
            if (!isCuratedTab && loggedInUser != null
                    && PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_CURATE_CONTENT, loggedInUser.organizationId)
                    && UserPermissionUtil.canCurateContent(loggedInUser)) {
                CustomTabConfig feed = new CustomTabConfig();
                feed.label = context.getString(R.string.curated_label);
                // Like the course tab, the curate tab takes the current list size as its index.
                // With four tabs already added it gets 4 and sorts after every tab whose index is
                // 4 or less.
                feed.index = customTabs.size();
                feed.type = "curate";
                customTabs.add(feed);
            }

            // This sort covers the configured tabs together with both appended ones.
            customTabs = sortTabsByIndex(customTabs);
        } else if (organization != null && organization.mobile != null && organization.mobile.feed != null) {
            customTabs = new ArrayList<>();
            if (organization.mobile.feed.todaysLearning != null && organization.mobile.feed.todaysLearning.visible) {
                String label = resolveMenuLabel(context, organization.mobile.feed.todaysLearning);
                CustomTabConfig feed = new CustomTabConfig();
                // resolveMenuLabel returns null here only when the entry has neither a non-empty
                // label nor a defaultLabel, and then the bundled string is used. A non-null but
                // empty defaultLabel is kept.
                feed.label = label == null ? context.getString(R.string.screen_label_today_learning) : label;
                feed.type = "todayslearning";
                feed.index = organization.mobile.feed.todaysLearning.index;
                customTabs.add(feed);
            }
            if (organization.mobile.feed.teamLearning != null && organization.mobile.feed.teamLearning.visible) {
                String label = resolveMenuLabel(context, organization.mobile.feed.teamLearning);
                CustomTabConfig feed = new CustomTabConfig();
                feed.label = label == null ? context.getString(R.string.screen_label_recommended) : label;
                feed.type = "teamlearning";
                feed.index = organization.mobile.feed.teamLearning.index;
                customTabs.add(feed);
            }
            if (organization.mobile.feed.featured != null && organization.mobile.feed.featured.visible) {
                String label = resolveMenuLabel(context, organization.mobile.feed.featured);
                CustomTabConfig feed = new CustomTabConfig();
                feed.label = label == null ? context.getString(R.string.screen_label_featured) : label;
                feed.type = "featured";
                feed.index = organization.mobile.feed.featured.index;
                customTabs.add(feed);
            }
            if (organization.mobile.feed.teamActivity != null && organization.mobile.feed.teamActivity.visible) {
                String label = resolveMenuLabel(context, organization.mobile.feed.teamActivity);
                CustomTabConfig feed = new CustomTabConfig();
                feed.label = label == null ? context.getString(R.string.screen_label_team_activity) : label;
                feed.type = "teamactivity";
                feed.index = organization.mobile.feed.teamActivity.index;
                customTabs.add(feed);
            }
            if (null != organization.mobile.feed.myAssignments) {
                // The preference is written whenever the myAssignments entry exists, hidden or
                // not, so the stored value tracks false as well as true. Its key is suffixed with
                // organization.id, and the tab itself is added only when the entry is visible.
                PresentationUtility.saveBooleanPreference(context, "is_my_assignment_enable_feed_" + organization.id, organization.mobile.feed.myAssignments.visible);
                if (organization.mobile.feed.myAssignments.visible) {
                    String label = resolveMenuLabel(context, organization.mobile.feed.myAssignments);
                    CustomTabConfig feed = new CustomTabConfig();
                    feed.label = label == null ? context.getString(R.string.screen_label_myassignments) : label;
                    feed.type = "myassignments";
                    feed.index = organization.mobile.feed.myAssignments.index;
                    customTabs.add(feed);
                }
            }
            customTabs = sortTabsByIndex(customTabs);
        }
        return customTabs;
    }

    /**
     * Userless variant of buildCustomFeedTabs. It recognises only the todayslearningsearch,
     * todayslearning, teamlearning and featured keys before the url rules, and adds no curate tab.
     * A key such as "teamactivity" is therefore classified by its url and dropped if that url has
     * neither "courses" nor "api". Its fallback reads only todaysLearning and teamLearning and
     * writes no preference.
     */
    public static List<CustomTabConfig> buildFeedTabs(Organization organization, Context context) {
        List<CustomTabConfig> customTabs = null;

        if (organization != null && organization.orgFeedCustomTab != null && organization.orgFeedCustomTab.size() > 0) {
            customTabs = new ArrayList<>();
            for (OrgLabelMenuConfig feedCustomTab : organization.orgFeedCustomTab) {
                if (feedCustomTab.visible && feedCustomTab.carouselsKey != null) {
                    String label = resolveMenuLabel(context, feedCustomTab);
                    boolean isAdded = true;
                    CustomTabConfig feed = new CustomTabConfig();
                    feed.label = label;
                    feed.index = feedCustomTab.index;
                    feed.url = feedCustomTab.url;
                    // The longer key is tested first for the same substring reason as in
                    // buildCustomFeedTabs.
                    if (feedCustomTab.carouselsKey.toLowerCase(Locale.US).contains("todayslearningsearch")) {
                        feed.type = "todayslearningsearch";
                    } else if (feedCustomTab.carouselsKey.toLowerCase(Locale.US).contains("todayslearning")) {
                        feed.type = "todayslearning";
                    } else if (feedCustomTab.carouselsKey.toLowerCase(Locale.US).contains("teamlearning")) {
                        feed.type = "teamlearning";
                    } else if (feedCustomTab.carouselsKey.toLowerCase(Locale.US).contains("featured")) {
                        feed.type = "featured";
                    } else if (null != feed.url && feed.url.toLowerCase(Locale.US).contains("courses")) {
                        feed.type = "courses";
                    } else if (null != feed.url && feed.url.toLowerCase(Locale.US).contains("api")) {
                        feed.type = "customtab";
                        if (!feed.url.startsWith("/")) {
                            feed.url = "/" + feed.url;
                        }
                    } else {
                        feed.type = "customtab";
                        isAdded = false;
                    }

                    if (isAdded) {
                        customTabs.add(feed);
                    }
                }
            }

            // Same special-host course tab, indexed by the number of tabs added so far.
            if (PresentationUtility.isSpecialDomainName(organization.hostName)) {
                CustomTabConfig feed = new CustomTabConfig();
                feed.label = context.getString(R.string.screen_label_course);
                feed.index = customTabs.size();
                feed.url = "/api/v2/cards";
                feed.type = "customtab";
                customTabs.add(feed);
            }
            customTabs = sortTabsByIndex(customTabs);
        } else if (organization != null && organization.mobile != null && organization.mobile.feed != null) {
            customTabs = new ArrayList<>();
            if (organization.mobile.feed.todaysLearning != null && organization.mobile.feed.todaysLearning.visible) {
                String label = resolveMenuLabel(context, organization.mobile.feed.todaysLearning);
                CustomTabConfig feed = new CustomTabConfig();
                feed.label = label == null ? context.getString(R.string.screen_label_today_learning) : label;
                feed.type = "todayslearning";
                feed.index = organization.mobile.feed.todaysLearning.index;
                customTabs.add(feed);
            }
            if (organization.mobile.feed.teamLearning != null && organization.mobile.feed.teamLearning.visible) {
                String label = resolveMenuLabel(context, organization.mobile.feed.teamLearning);
                CustomTabConfig feed = new CustomTabConfig();
                feed.label = label == null ? context.getString(R.string.screen_label_recommended) : label;
                feed.type = "teamlearning";
                feed.index = organization.mobile.feed.teamLearning.index;
                customTabs.add(feed);
            }
            customTabs = sortTabsByIndex(customTabs);
        }
        return customTabs;
    }

    /**
     * Learn screen tabs built from the courses, bookmarks and assignments entries of mobile.learn,
     * each with a bundled fallback label and sorted by configured index. The result is null when
     * the learn block is missing.
     */
    public static List<CustomTabConfig> buildLearnTabs(Organization organization, Context context, int organizationId) {
        List<CustomTabConfig> customTabs = null;
        if (organization != null && organization.mobile != null && organization.mobile.learn != null) {
            customTabs = new ArrayList<>();
            if (organization.mobile.learn.courses != null && organization.mobile.learn.courses.visible) {
                String label = resolveMenuLabel(context, organization.mobile.learn.courses);
                CustomTabConfig course = new CustomTabConfig();
                course.label = label == null ? context.getString(R.string.screen_label_courses) : label;
                course.type = "courses";
                course.index = organization.mobile.learn.courses.index;
                customTabs.add(course);
            }
            if (organization.mobile.learn.bookmarks != null && organization.mobile.learn.bookmarks.visible) {
                String label = resolveMenuLabel(context, organization.mobile.learn.bookmarks);
                CustomTabConfig bookmarks = new CustomTabConfig();
                bookmarks.label = label == null ? context.getString(R.string.screen_label_mybookmarks) : label;
                bookmarks.type = "bookmarks";
                bookmarks.index = organization.mobile.learn.bookmarks.index;
                customTabs.add(bookmarks);
            }
            if (null != organization.mobile.learn.assignments) {
                // The preference key uses the organizationId argument, not organization.id, so
                // callers must pass the matching id. The value is written whenever the assignments
                // entry exists, hidden or not.
                PresentationUtility.saveBooleanPreference(context, "is_my_assignment_enable_learn_" + organizationId, organization.mobile.learn.assignments.visible);
                if (organization.mobile.learn.assignments.visible) {
                    String label = resolveMenuLabel(context, organization.mobile.learn.assignments);
                    CustomTabConfig assignments = new CustomTabConfig();
                    assignments.label = label == null ? context.getString(R.string.screen_label_myassignments) : label;
                    assignments.type = "assignments";
                    assignments.index = organization.mobile.learn.assignments.index;
                    customTabs.add(assignments);
                }
            }
            customTabs = sortTabsByIndex(customTabs);
        }
        return customTabs;
    }


    /**
     * Me-tab content tabs from myContent, up to nine of them, sorted by configured index. The
     * result is null when meTabV2, meTabContent or myContent is missing. The type strings are the
     * same keys getMeTabLabel accepts for these entries, such as "videos" for livestreams.
     */
    public static List<CustomTabConfig> buildMeContentTabs(Organization organization, Context context) {
        List<CustomTabConfig> customTabs = null;

        if (organization != null && organization.mobile != null && organization.mobile.meTabV2 != null && organization.mobile.meTabV2.meTabContent != null && organization.mobile.meTabV2.meTabContent.myContent != null) {
            customTabs = new ArrayList<>();
            if (organization.mobile.meTabV2.meTabContent.myContent.mySmartbites != null && organization.mobile.meTabV2.meTabContent.myContent.mySmartbites.visible) {
                String label = resolveMenuLabel(context, organization.mobile.meTabV2.meTabContent.myContent.mySmartbites);
                CustomTabConfig smartbite = new CustomTabConfig();
                smartbite.label = label == null ? context.getString(R.string.profile_my_contents_smartbites) : label;
                smartbite.type = "smartbite";
                smartbite.index = organization.mobile.meTabV2.meTabContent.myContent.mySmartbites.index;
                customTabs.add(smartbite);
            }

            if (organization.mobile.meTabV2.meTabContent.myContent.myPathways != null && organization.mobile.meTabV2.meTabContent.myContent.myPathways.visible) {
                String label = resolveMenuLabel(context, organization.mobile.meTabV2.meTabContent.myContent.myPathways);
                CustomTabConfig pathways = new CustomTabConfig();
                pathways.label = label == null ? context.getString(R.string.profile_my_contents_pathways) : label;
                pathways.type = "pathways";
                pathways.index = organization.mobile.meTabV2.meTabContent.myContent.myPathways.index;
                customTabs.add(pathways);
            }

            if (organization.mobile.meTabV2.meTabContent.myContent.myLivestreams != null && organization.mobile.meTabV2.meTabContent.myContent.myLivestreams.visible) {
                String label = resolveMenuLabel(context, organization.mobile.meTabV2.meTabContent.myContent.myLivestreams);
                CustomTabConfig videos = new CustomTabConfig();
                videos.label = label == null ? context.getString(R.string.profile_my_contents_livestreams) : label;
                // "videos" is the type given to the livestreams entry, matching getMeTabLabel.
                videos.type = "videos";
                videos.index = organization.mobile.meTabV2.meTabContent.myContent.myLivestreams.index;
                customTabs.add(videos);
            }

            if (organization.mobile.meTabV2.meTabContent.myContent.myPitches != null && organization.mobile.meTabV2.meTabContent.myContent.myPitches.visible) {
                String label = resolveMenuLabel(context, organization.mobile.meTabV2.meTabContent.myContent.myPitches);
                CustomTabConfig pitch = new CustomTabConfig();
                pitch.label = label == null ? context.getString(R.string.home_tab_title_my_pitch) : label;
                pitch.type = "pitches";
                pitch.index = organization.mobile.meTabV2.meTabContent.myContent.myPitches.index;
                customTabs.add(pitch);
            }
            if (organization.mobile.meTabV2.meTabContent.myContent.sharedWithMeCard != null && organization.mobile.meTabV2.meTabContent.myContent.sharedWithMeCard.visible) {
                String label = resolveMenuLabel(context, organization.mobile.meTabV2.meTabContent.myContent.sharedWithMeCard);
                CustomTabConfig shared = new CustomTabConfig();
                shared.label = label == null ? context.getString(R.string.profile_my_contents_shared_with_me) : label;
                shared.type = "shared";
                shared.index = organization.mobile.meTabV2.meTabContent.myContent.sharedWithMeCard.index;
                customTabs.add(shared);
            }
            if (organization.mobile.meTabV2.meTabContent.myContent.sharedWithTeamCard != null && organization.mobile.meTabV2.meTabContent.myContent.sharedWithTeamCard.visible) {
                String label = resolveMenuLabel(context, organization.mobile.meTabV2.meTabContent.myContent.sharedWithTeamCard);
                CustomTabConfig shared = new CustomTabConfig();
                shared.label = label == null ? context.getString(R.string.profile_my_contents_shared_with_team) : label;
                shared.type = "team_shared";
                shared.index = organization.mobile.meTabV2.meTabContent.myContent.sharedWithTeamCard.index;
                customTabs.add(shared);
            }
            if (organization.mobile.meTabV2.meTabContent.myContent.myCompletedCard != null && organization.mobile.meTabV2.meTabContent.myContent.myCompletedCard.visible) {
                String label = resolveMenuLabel(context, organization.mobile.meTabV2.meTabContent.myContent.myCompletedCard);
                CustomTabConfig completed = new CustomTabConfig();
                completed.label = label == null ? context.getString(R.string.profile_my_contents_completed_by_me) : label;
                completed.type = "completed";
                completed.index = organization.mobile.meTabV2.meTabContent.myContent.myCompletedCard.index;
                customTabs.add(completed);
            }
            if (organization.mobile.meTabV2.meTabContent.myContent.myPrivateCard != null && organization.mobile.meTabV2.meTabContent.myContent.myPrivateCard.visible) {
                String label = resolveMenuLabel(context, organization.mobile.meTabV2.meTabContent.myContent.myPrivateCard);
                CustomTabConfig myPrivateCard = new CustomTabConfig();
                myPrivateCard.label = label == null ? context.getString(R.string.profile_my_contents_private_cards) : label;
                myPrivateCard.type = "private";
                myPrivateCard.index = organization.mobile.meTabV2.meTabContent.myContent.myPrivateCard.index;
                customTabs.add(myPrivateCard);
            }
            if (organization.mobile.meTabV2.meTabContent.myContent.myJourneys != null && organization.mobile.meTabV2.meTabContent.myContent.myJourneys.visible) {
                String label = resolveMenuLabel(context, organization.mobile.meTabV2.meTabContent.myContent.myJourneys);
                CustomTabConfig smartbite = new CustomTabConfig();
                smartbite.label = label == null ? context.getString(R.string.profile_my_contents_journey) : label;
                smartbite.type = "journey";
                smartbite.index = organization.mobile.meTabV2.meTabContent.myContent.myJourneys.index;
                customTabs.add(smartbite);
            }
            customTabs = sortTabsByIndex(customTabs);
        }
        return customTabs;
    }

    /**
     * Discover tabs from orgDiscoverCustomTab, sorted and then paged. A null organization gets the
     * built-in default tabs. An organization without a discover list leaves customTabs null, and
     * paging passes that null through. offset and limit follow sublistByOffsetAndLimit; for
     * example, offset 0 with limit -1 returns every tab.
     */
    public static List<CustomTabConfig> buildDiscoverTabsPage(Organization organization, Context context, int offset, int limit) {
        List<CustomTabConfig> customTabs = null;
        if (organization != null) {
            if (organization.orgDiscoverCustomTab != null && organization.orgDiscoverCustomTab.size() > 0) {
                customTabs = new ArrayList<CustomTabConfig>();
                for (OrgLabelMenuConfig feedCustomTab : organization.orgDiscoverCustomTab) {
                    // Only keys that begin with "discover" are considered. This prefix test is
                    // case-sensitive, unlike the lowercased type tests below.
                    if (feedCustomTab.visible
                            && feedCustomTab.carouselsKey != null
                            && feedCustomTab.carouselsKey.startsWith("discover")) {
                        String label = resolveMenuLabel(context, feedCustomTab);
                        CustomTabConfig feed = new CustomTabConfig();
                        // The substring tests run in this order and the first match wins, so a key
                        // containing both "users" and "channels" becomes users. An entry that
                        // matches none of them keeps a null type but is still added.
                        if (feedCustomTab.carouselsKey.toLowerCase(Locale.US).contains("users")) {
                            feed.type = "users";
                        } else if (feedCustomTab.carouselsKey.toLowerCase(Locale.US).contains("channels")) {
                            feed.type = "channels";
                        } else if (feedCustomTab.carouselsKey.toLowerCase(Locale.US).contains("videos")) {
                            feed.type = "videos";
                        } else if (feedCustomTab.carouselsKey.toLowerCase(Locale.US).contains("pathways")) {
                            feed.type = "pathways";
                        } else if (feedCustomTab.carouselsKey.toLowerCase(Locale.US).contains("journeys")) {
                            feed.type = "journeys";
                        } else if (feedCustomTab.carouselsKey.toLowerCase(Locale.US).contains("courses")) {
                            feed.type = "courses";
                        } else if (feedCustomTab.carouselsKey.toLowerCase(Locale.US).contains("featuredproviders")) {
                            feed.type = "featuredproviders";
                        } else if (feedCustomTab.carouselsKey.toLowerCase(Locale.US).contains("virtuallabproviders")) {
                            feed.type = "virtuallabproviders";
                        } else if (feedCustomTab.carouselsKey.toLowerCase(Locale.US).contains("trending")) {
                            feed.type = "trending";
                        } else if (feedCustomTab.carouselsKey.contains("discover/carousel")) {
                            String customCourseId[] = feedCustomTab.carouselsKey.split("/");
                            feed.id = customCourseId[customCourseId.length - 1];
                            if (feedCustomTab.carouselsKey.contains("discover/carousel/customCarousel/channel")) {
                                feed.type = "carouselchannel";
                            } else if (feedCustomTab.carouselsKey.contains("discover/carousel/customCarousel/card")) {
                                feed.type = "carouselcard";
                            } else if (feedCustomTab.carouselsKey.contains("discover/carousel/customCarousel/user")) {
                                feed.type = "carouselUser";
                            } else {
                                feed.type = "carousel";
                            }
                        }
                        // A missing or empty label falls back to the type in upper case, so
                        // "trending" becomes "TRENDING". An entry with a null type keeps a null
                        // label. toUpperCase here uses the default locale.
                        if ((null == label || label.isEmpty()) && null != feed.type) {
                            label = feed.type.toUpperCase();
                        }
                        feed.label = label;
                        feed.index = feedCustomTab.index;
                        customTabs.add(feed);
                    }
                }
                customTabs = sortTabsByIndex(customTabs);
            }
        } else {
            // A null organization gets the seven built-in tabs, which are then paged like
            // configured ones.
            customTabs = buildDiscoverDefaultTabs(context);
        }
        // Paging runs after sorting, so offset counts positions in index order.
        return sublistByOffsetAndLimit(customTabs, offset, limit);
    }

    // A limit of -1 means no limit; invalid arguments return the list unchanged
    private static <T> List<T> sublistByOffsetAndLimit(List<T> list, int offset, int limit) {
        // Worked cases for a list of seven: offset 2 with limit 3 gives subList(2,5); offset 5
        // with limit 10 is clamped to subList(5,7); offset 7 or more gives an empty view; offset 0
        // with limit 0 is empty; offset -1 or limit -2 returns the list itself. Results other than
        // the list itself are subList views that share storage with the source list.
        if (offset < 0 || limit < -1) {
            return list;
        }
        try {
            if (null == list) {
                return list;
            }
            if (offset > 0) {
                // An offset at or past the end returns an empty view before subList can be asked
                // for an out-of-range start.
                if (offset >= list.size()) {
                    return list.subList(0, 0);
                }
                if (limit > -1) {
                    // Math.min clamps the end to the list size, so a limit larger than what
                    // remains just returns the tail.
                    return list.subList(offset, Math.min(limit + offset, list.size()));
                } else {
                    return list.subList(offset, list.size());
                }
            } else {
                if (limit > -1) {
                    return list.subList(0, Math.min(limit, list.size()));
                } else {
                    return list.subList(0, list.size());
                }
            }
        } catch (Throwable ex) {
            // Any throwable from subList is logged when logging is enabled, and the whole list is
            // returned.
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getSubListBasedOnOffsetAndLimit ==>> " + ex.getMessage());
            }
        }
        return list;
    }

    public static List<Topic> getDefaultTopics(Organization organization) {
        // Returns the organization's defaultTopics field as held, or null when the organization is
        // null.
        return organization != null ? organization.defaultTopics : null;
    }

    /**
     * Returns "" when the organization, mobile or mobile.create is missing or the optionType is
     * unknown. A known type whose entry resolves to nothing gives null from resolveMenuLabel, so
     * callers may see either value.
     */
    public static String getCreateOptionLabel(Context context, Organization organization, String optionType) {
        String label = "";

        if (organization != null && organization.mobile != null && organization.mobile.create != null) {
            switch (optionType) {
                case "live_stream_type":
                    label = resolveMenuLabel(context, organization.mobile.create.livestream);
                    break;
                case "perfect_your_pitch_type":
                    label = resolveMenuLabel(context, organization.mobile.create.perfectYourPitch);
                    break;
                case "ama_type":
                    label = resolveMenuLabel(context, organization.mobile.create.ama);
                    break;
                case "create_smart_bite_type":
                    label = resolveMenuLabel(context, organization.mobile.create.createSmartbite);
                    break;
                default:
                    break;
            }
        }

        return label;
    }

    public static int getCreateOptionIndex(Organization organization, String optionType) {
        // -1 signals missing config or an unknown optionType. For the four known types the
        // matching create entry is read directly, so it must be non-null once mobile.create
        // exists.
        int index = -1;
        if (organization != null && organization.mobile != null && organization.mobile.create != null) {
            switch (optionType) {
                case "live_stream_type":
                    index = organization.mobile.create.livestream.index;
                    break;
                case "perfect_your_pitch_type":
                    index = organization.mobile.create.perfectYourPitch.index;
                    break;
                case "ama_type":
                    index = organization.mobile.create.ama.index;
                    break;
                case "create_smart_bite_type":
                    index = organization.mobile.create.createSmartbite.index;
                    break;
                default:
                    break;
            }
        }
        return index;
    }

    /**
     * Built-in discover tabs with fixed indices 0 to 6, already in ascending order, so no sort is
     * applied. Their types match those that buildDiscoverTabsPage derives from carousel keys.
     */
    public static List<CustomTabConfig> buildDiscoverDefaultTabs(Context context) {
        List<CustomTabConfig> customTabs = new ArrayList<CustomTabConfig>();
        CustomTabConfig allchannels = new CustomTabConfig();
        allchannels.label = context.getString(R.string.channels);
        allchannels.type = "channels";
        allchannels.index = 0;
        customTabs.add(allchannels);
        CustomTabConfig allVideos = new CustomTabConfig();
        allVideos.label = context.getString(R.string.streams);
        allVideos.type = "videos";
        allVideos.index = 1;
        customTabs.add(allVideos);
        CustomTabConfig suggestedUsers = new CustomTabConfig();
        suggestedUsers.label = context.getString(R.string.influencers_and_experts);
        suggestedUsers.type = "users";
        suggestedUsers.index = 2;
        customTabs.add(suggestedUsers);
        CustomTabConfig pathways = new CustomTabConfig();
        pathways.label = context.getString(R.string.pathways);
        pathways.type = "pathways";
        pathways.index = 3;
        customTabs.add(pathways);
        CustomTabConfig courses = new CustomTabConfig();
        courses.label = context.getString(R.string.courses_header);
        courses.type = "courses";
        courses.index = 4;
        customTabs.add(courses);
        CustomTabConfig featuredproviders = new CustomTabConfig();
        featuredproviders.label = context.getString(R.string.discover_premium_content);
        featuredproviders.type = "featuredproviders";
        featuredproviders.index = 5;
        customTabs.add(featuredproviders);
        CustomTabConfig trending = new CustomTabConfig();
        trending.label = context.getString(R.string.discover_trending_content);
        trending.type = "trending";
        trending.index = 6;
        customTabs.add(trending);
        return customTabs;
    }

    /**
     * Unlike isSettingVisible, a missing hideCourseInstructor entry gives false here; the result
     * is true only when the entry exists with visible set.
     */
    public static boolean isHideCourseInstructorEnabled(Organization organization) {
        return null != organization
                && organization.mobile != null
                && organization.mobile.settings != null
                && organization.mobile.settings.hideCourseInstructor != null
                && organization.mobile.settings.hideCourseInstructor.visible;
    }

    /**
     * Three fixed pitch-screen tabs, elevator, team and my pitch, indexed 0, 1 and 2 in insertion
     * order. Their types are screen_type_* strings, separate from the content types used
     * elsewhere.
     */
    public static List<CustomTabConfig> buildPitchScreenTabs(Context context) {
        List<CustomTabConfig> customTabs = new ArrayList<CustomTabConfig>();
        CustomTabConfig elevatorPitchScreen = new CustomTabConfig();
        elevatorPitchScreen.label = context.getString(R.string.home_tab_title_elevator_pitch);
        elevatorPitchScreen.type = "screen_type_elevator_pitch_tab";
        elevatorPitchScreen.index = customTabs.size();
        customTabs.add(elevatorPitchScreen);

        CustomTabConfig teamPitchScreen = new CustomTabConfig();
        teamPitchScreen.label = context.getString(R.string.home_tab_title_team_pitch);
        teamPitchScreen.type = "screen_type_team_pitch_tab";
        teamPitchScreen.index = customTabs.size();
        customTabs.add(teamPitchScreen);

        CustomTabConfig myPitchScreen = new CustomTabConfig();
        myPitchScreen.label = context.getString(R.string.home_tab_title_my_pitch);
        myPitchScreen.type = "screen_type_my_pitch_tab";
        myPitchScreen.index = customTabs.size();
        customTabs.add(myPitchScreen);
        return customTabs;
    }

    /**
     * False by default. A null meTabV2, a missing stats or sections block, a missing entry or an
     * unknown key all give false; only an entry present with visible true gives true. Most keys
     * read meTabStats, while "group" reads meTabSections.
     */
    public static boolean isMeTabStatVisible(Organization organization, String key) {
        boolean isVisible = false;

        if (organization != null && organization.mobile != null && organization.mobile.meTabV2 != null) {
            switch (key) {
                case "following":
                    isVisible = organization.mobile.meTabV2.meTabStats != null
                            && organization.mobile.meTabV2.meTabStats.meTabStatsFollowing != null
                            && organization.mobile.meTabV2.meTabStats.meTabStatsFollowing.visible;
                    break;
                case "followers":
                    isVisible = organization.mobile.meTabV2.meTabStats != null
                            && organization.mobile.meTabV2.meTabStats.meTabStatsFollowers != null
                            && organization.mobile.meTabV2.meTabStats.meTabStatsFollowers.visible;
                    break;
                case "careerAdvisor":
                    isVisible = organization.mobile.meTabV2.meTabStats != null
                            && organization.mobile.meTabV2.meTabStats.meCareerAdvisor != null
                            && organization.mobile.meTabV2.meTabStats.meCareerAdvisor.visible;
                    break;
                case "leaderboard":
                    isVisible = organization.mobile.meTabV2.meTabStats != null
                            && organization.mobile.meTabV2.meTabStats.meLeaderboard != null
                            && organization.mobile.meTabV2.meTabStats.meLeaderboard.visible;
                    break;
                case "expertise":
                    isVisible = organization.mobile.meTabV2.meTabStats != null
                            && organization.mobile.meTabV2.meTabStats.meExpertise != null
                            && organization.mobile.meTabV2.meTabStats.meExpertise.visible;
                    break;

                case "interest":
                    isVisible = organization.mobile.meTabV2.meTabStats != null
                            && organization.mobile.meTabV2.meTabStats.meInterest != null
                            && organization.mobile.meTabV2.meTabStats.meInterest.visible;
                    break;
                case "smartbiteScore":
                    isVisible = organization.mobile.meTabV2.meTabStats != null
                            && organization.mobile.meTabV2.meTabStats.meTabStatsSmartbiteScore != null
                            && organization.mobile.meTabV2.meTabStats.meTabStatsSmartbiteScore.visible;
                    break;
                case "group":
                    isVisible = organization.mobile.meTabV2.meTabSections != null
                            && organization.mobile.meTabV2.meTabSections.meTabSectionsMyGroups != null
                            && organization.mobile.meTabV2.meTabSections.meTabSectionsMyGroups.visible;
                    break;
            }
        }
        return isVisible;
    }

    /**
     * Same default-false rule for profile sections under meTabContent.profile. Unknown keys and
     * missing entries give false.
     */
    public static boolean isMeProfileSectionVisible(Organization organization, String key) {
        boolean isVisible = false;
        if (organization != null && organization.mobile != null && organization.mobile.meTabV2 != null
                && organization.mobile.meTabV2.meTabContent != null
                && organization.mobile.meTabV2.meTabContent.profile != null) {
            switch (key) {
                case "profileScore":
                    isVisible = organization.mobile.meTabV2.meTabContent.profile.profileScore != null
                            && organization.mobile.meTabV2.meTabContent.profile.profileScore.visible;
                    break;
                case "clcOverview":
                    isVisible = organization.mobile.meTabV2.meTabContent.profile.clcOverview != null
                            && organization.mobile.meTabV2.meTabContent.profile.clcOverview.visible;
                    break;
                case "clcBadges":
                    isVisible = organization.mobile.meTabV2.meTabContent.profile.clcBadges != null
                            && organization.mobile.meTabV2.meTabContent.profile.clcBadges.visible;
                    break;
                case "pathwayBadges":
                    isVisible = organization.mobile.meTabV2.meTabContent.profile.pathwayBadges != null
                            && organization.mobile.meTabV2.meTabContent.profile.pathwayBadges.visible;
                    break;
            }
        }

        return isVisible;
    }

    /**
     * Me-screen section tabs added in the fixed order profile, channel, my_content. Unlike the
     * other builders, the result is never null: it is an empty list when config is missing. No
     * index is assigned and no sort runs, so the returned order is the insertion order.
     */
    public static List<CustomTabConfig> buildMeSectionTabs(Organization organization, Context context) {
        List<CustomTabConfig> customTabs = new ArrayList<>();

        if (organization != null && organization.mobile != null && organization.mobile.meTabV2 != null &&
                organization.mobile.meTabV2.meTabSections != null) {
            if (organization.mobile.meTabV2.meTabSections.meTabSectionsProfile != null &&
                    organization.mobile.meTabV2.meTabSections.meTabSectionsProfile.visible) {
                String label = resolveMenuLabel(context, organization.mobile.meTabV2.meTabSections.meTabSectionsProfile);
                CustomTabConfig profile = new CustomTabConfig();
                profile.label = label == null ? context.getString(R.string.profile) : label;
                profile.type = "profile";
                customTabs.add(profile);
            }

            // The channel section comes from myContent.myChannels, the same entry that
            // isMyChannelsVisible tests, and not from meTabSections.
            if (null != organization.mobile.meTabV2.meTabContent) {
                if (organization.mobile.meTabV2.meTabContent.myContent != null
                        && null != organization.mobile.meTabV2.meTabContent.myContent.myChannels
                        && organization.mobile.meTabV2.meTabContent.myContent.myChannels.visible) {
                    String label = resolveMenuLabel(context, organization.mobile.meTabV2.meTabContent.myContent.myChannels);
                    CustomTabConfig channel = new CustomTabConfig();
                    channel.label = label == null ? context.getString(R.string.profile_my_contents_channels) : label;
                    channel.type = "channel";
                    customTabs.add(channel);
                }
            }

            // meTabSections is already known to be non-null from the enclosing condition, so
            // reading its my-content entry here is safe.
            if (organization.mobile != null && organization.mobile.meTabV2 != null &&
                    organization.mobile.meTabV2.meTabSections.meTabSectionsMyContent != null &&
                    organization.mobile.meTabV2.meTabSections.meTabSectionsMyContent.visible) {
                CustomTabConfig myContent = new CustomTabConfig();
                String label = resolveMenuLabel(context, organization.mobile.meTabV2.meTabSections.meTabSectionsMyContent);
                myContent.label = label == null ? context.getString(R.string.profile_screen_my_content_section_title) : label;
                myContent.type = "my_content";
                customTabs.add(myContent);
            }
        }

        return customTabs;
    }

    /**
     * Two fixed curate filter tabs, ALL then UGC, indexed 0 and 1. Their upper-case types are
     * separate from the lower-case screen types.
     */
    public static List<CustomTabConfig> buildCurateTabs(Context context) {
        List<CustomTabConfig> curateTab = new ArrayList<>();
        CustomTabConfig allTab = new CustomTabConfig();
        allTab.label = context.getString(R.string.curate_tab_all_label);
        allTab.type = "ALL";
        allTab.index = curateTab.size();
        curateTab.add(allTab);

        CustomTabConfig ugcTab = new CustomTabConfig();
        ugcTab.label = context.getString(R.string.curate_tab_ugc_label);
        ugcTab.type = "UGC";
        ugcTab.index = curateTab.size();
        curateTab.add(ugcTab);
        return curateTab;
    }

    public static boolean isChannelsTopMenuVisible(Organization organization) {
        boolean isVisible = false;
        // True only when topMenu.channels exists and is visible. This ignores the five-tab cap in
        // buildTopMenuTabs, so it can be true while no channels tab is built.
        isVisible = organization != null && organization.mobile != null && organization.mobile.topMenu != null
                && organization.mobile.topMenu.channels != null
                && organization.mobile.topMenu.channels.visible;
        return isVisible;
    }

    public static boolean isMyChannelsVisible(Organization organization) {
        boolean isVisible = false;
        // Same condition that buildMeSectionTabs uses for its channel tab, except that
        // meTabSections is not required here.
        if (organization != null && organization.mobile != null && organization.mobile.meTabV2 != null
                && organization.mobile.meTabV2.meTabContent != null
                && organization.mobile.meTabV2.meTabContent.myContent != null
                && organization.mobile.meTabV2.meTabContent.myContent.myChannels != null
                && organization.mobile.meTabV2.meTabContent.myContent.myChannels.visible) {
            isVisible = true;
        }
        return isVisible;
    }

    public static boolean isMyAssignmentsVisible(Organization organization) {
        boolean isVisible = false;
        // Reads mobile.learn.assignments straight from the config rather than the preference flag
        // that buildLearnTabs stores for the same entry.
        if (organization != null && organization.mobile != null && organization.mobile.learn != null && organization.mobile.learn.assignments != null && organization.mobile.learn.assignments.visible) {
            isVisible = true;
        }
        return isVisible;
    }
}
